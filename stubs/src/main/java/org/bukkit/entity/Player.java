//Stand-in for the Bukkit API
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

/**
 * Has only three methods, whereas Bukkit's Player also inherits from Entity, Permissible and more.
 */
public interface Player extends CommandSender {

	boolean hasPermission(String name);

	boolean teleport(Location location);

	Location getBedSpawnLocation();

}
