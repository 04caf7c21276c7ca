/*
 * Handles the BedTP command. With no argument, a player is teleported to their own bed spawn; with
 * a name, they go to that online player's bed spawn. Permission node names are read from Config,
 * and every reply text comes from Messages. Each reply is prefixed with Core.Prefix, with '&'
 * colour codes translated. Console senders only get the NoConsole reply.
 */
package com.elnolix.usleep.cmds;

import com.elnolix.usleep.configmanager.Config;
import com.elnolix.usleep.configmanager.Messages;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BedTP implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sndr, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("BedTP")) {
			
			//Player check
			if (sndr instanceof Player) {
				
				//Cast
				Player p = (Player) sndr;
				
				//Own bed
				if (args.length == 0) {
					// The permission node is read from Config on each use, so a reloaded config
					// takes effect without re-registering the command.
					if (p.hasPermission(Config.get().getString("Commands.BedTP.UseSelfPerm"))) {
						//Teleports the player
						try {
							// Any exception thrown while looking up the bed spawn or teleporting
							// is caught below and answered with the Error message instead of a
							// confirmation.
							p.teleport(p.getBedSpawnLocation());
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.get().getString("Core.Prefix") + Messages.get().getString("Commands.BedTP.Teleport")));
						//Something went wrong!
						} catch (Exception ex) {
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.get().getString("Core.Prefix") + Messages.get().getString("Commands.BedTP.Error")));
						}
					//No permission
					} else {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.get().getString("Core.Prefix") + Messages.get().getString("Core.NoPerms").replaceAll("%perm%", Config.get().getString("Commands.BedTP.UseSelfPerm"))));
					}
				//Other bed
				} else {
					// Only args[0] is used, and any further arguments are ignored.
					if (p.hasPermission(Config.get().getString("Commands.BedTP.UseOtherPerm"))) {
						//If player is not online
						if (Bukkit.getPlayer(args[0]) == null) {
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.get().getString("Core.Prefix") + Messages.get().getString("Core.PlayerNotFound")));
						} else {
							//Teleports the player
							try {
								p.teleport(Bukkit.getPlayer(args[0]).getBedSpawnLocation());
								// %player% is replaced with the name exactly as typed, not the
								// matched player's name.
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.get().getString("Core.Prefix") + Messages.get().getString("Commands.BedTP.TeleportOther").replaceAll("%player%", args[0])));
							//Something went wrong!
							} catch (Exception ex) {
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.get().getString("Core.Prefix") + Messages.get().getString("Commands.BedTP.Error")));
							}
						}
					//No permission
					} else {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.get().getString("Core.Prefix") + Messages.get().getString("Core.NoPerms").replaceAll("%perm%", Config.get().getString("Commands.BedTP.UseOtherPerm"))));
					}
				}
			//Not a player
			} else {
				sndr.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.get().getString("Core.Prefix") + Messages.get().getString("Core.NoConsole")));
			}
		}
		
		// Returning true in every branch stops Bukkit from showing the command's usage message.
		return true;
	}

}
