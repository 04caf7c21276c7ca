//Stand-in for a Minecraft server: enables the plugin that plugin.yml names, then runs console lines
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

	//A joined player, with a bed or none
	private static class OnlinePlayer implements Player {

		private final String name;
		private final Location bed;
		private final Set<String> perms = new HashSet<>();

		OnlinePlayer(String name, Location bed) {
			this.name = name;
			this.bed = bed;
		}

		@Override
		public void sendMessage(String message) {
			System.out.println("[" + name + "] " + message);
		}

		@Override
		public boolean hasPermission(String node) {
			// Only nodes added by a perm line count here, unlike Bukkit, where operators and the
			// defaults a plugin declares for a permission also grant it.
			return perms.contains(node);
		}

		@Override
		public boolean teleport(Location location) {
			if (location == null) {
				throw new IllegalArgumentException("location");
			}
			System.out.println("[" + name + "] is now at " + location);
			return true;
		}

		@Override
		public Location getBedSpawnLocation() {
			// The bed given at join is returned as it was, whereas Bukkit gives null once that bed
			// is broken or blocked.
			return bed;
		}

	}

	//The first argument is the plugins folder
	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		Map<String, Object> desc = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		for (String name : ((Map<String, Object>) desc.get("commands")).keySet()) {
			Bukkit.commands.put(name.toLowerCase(), new PluginCommand(name));
		}
		File plugins = new File(args.length > 0 ? args[0] : "plugins");
		plugins.mkdirs();
		JavaPlugin.load((String) desc.get("main"), new File(plugins, (String) desc.get("name"))).onEnable();
		
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = console.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			try {
				if (words[0].equals("join")) {
					Location bed = words.length > 4 ? new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])) : null;
					Bukkit.players.put(words[1].toLowerCase(), new OnlinePlayer(words[1], bed));
				} else if (words[0].equals("perm")) {
					((OnlinePlayer) Bukkit.getPlayer(words[1])).perms.add(words[2]);
				} else if (words.length > 1) {
					CommandSender sender = words[0].equals("console") ? Bukkit.console : Bukkit.getPlayer(words[0]);
					PluginCommand command = Bukkit.getPluginCommand(words[1]);
					if (command == null) {
						sender.sendMessage("Unknown command.");
					} else {
						command.execute(sender, words[1], Arrays.copyOfRange(words, 2, words.length));
					}
				}
			//As a server does, a failed line is logged and the next one read
			} catch (RuntimeException ex) {
				System.out.println("[console] " + line + ": " + ex);
			}
		}
	}

}
