//Stand-in for the Bukkit API: the server's players, commands and console
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;

public final class Bukkit {

	//Keyed by lower-case name
	static final Map<String, Player> players = new HashMap<>();
	static final Map<String, PluginCommand> commands = new HashMap<>();
	static final ConsoleCommandSender console = message -> System.out.println("[console] " + message);

	//Case ignored; null when that player is not online
	public static Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public static PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public static ConsoleCommandSender getConsoleSender() {
		return console;
	}

}
