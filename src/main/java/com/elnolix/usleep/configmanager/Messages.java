package com.elnolix.usleep.configmanager;

import com.elnolix.usleep.MainClass;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Messages {
	
	/**
	 * As in Config, the plugin instance must exist before this class is first used.
	 */
	private static MainClass plugin = MainClass.getPlugin(MainClass.class);

	//The messages and its file
	public static FileConfiguration cfg;
	public static File file;
	
	//Prepares the messages file
	public static void setup() {
		
		//Checks if the plugin directory exist and if not, creates it
		if (!plugin.getDataFolder().exists()) {
			plugin.getDataFolder().mkdir();
		}
		
		//Checks if the file exist and if not, copies it from the source
		file = new File(plugin.getDataFolder(), "messages.yml");
		if (!file.exists()) {
			plugin.saveResource("messages.yml", false);
		}
		
		//Loads it
		cfg = YamlConfiguration.loadConfiguration(file);
	}
	
	//Adds the new messages and updates the message file to the current version
	public static void update() {
		
		//Current message version
		int ver = 3;
		
		//Does not contain the version number, treated as version 1
		if (!get().contains("Version")) {
			get().set("Events.PercentSleep.Title", "&7&lPlayers sleeping");
			get().set("Events.PercentSleep.SubTitle", "&b&l%current%&7&l/&9&l%required%");
			get().set("Commands.BedTP.Teleport", "&bYou have been teleported to &eyour &bbed.");
			get().set("Commands.BedTP.TeleportOther", "&bYou have been teleported to &e%player%'s &bbed.");
			get().set("Commands.BedTP.Error", "&cBed is missing or obstructed.");
			get().set("Core.PlayerNotFound", "&cThat player is not online.");
			// A file without a Version key is treated as v1 and gets every added message,
			// including the sleep title and subtitle that the v2 branch does not add.
			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&lu&9&lSleep&8: &7Updated messages.yml from &cv1 &7to &bv" + ver + "&7."));
		//Has a version number
		} else { 
			// v3 or any other number adds nothing and logs nothing; only Version is rewritten.
			if (getVersion() == 2) {
				get().set("Commands.BedTP.Teleport", "&bYou have been teleported to &eyour &bbed.");
				get().set("Commands.BedTP.TeleportOther", "&bYou have been teleported to &e%player%'s &bbed.");
				get().set("Commands.BedTP.Error", "&cBed is missing or obstructed.");
				get().set("Core.PlayerNotFound", "&cThat player is not online.");
				Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&lu&9&lSleep&8: &7Updated messages.yml from &cv2 &7to &bv" + ver + "&7."));
			}
		}
		
		get().set("Version", ver);
		// A failed save is only logged, and the reload below then reads back the file as it was.
		save();
		reload();
	}
	
	//Returns the current version
	public static int getVersion() {
		// Returns 0 when Version is absent, which is why update() checks contains first.
		return get().getInt("Version");
	}
	
	//Returns the messages itself
	public static FileConfiguration get() {
		return cfg;
	}
	
	//Saves the messages.yml file
	public static void save() {
		try {
			cfg.save(file);
		} catch (IOException e) {
			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&lu&9&lSleep: &8[&cWarning&8] &eCould not save messages.yml file!"));
		}
	}
	
	//Reloads the messages.yml file
	public static void reload() {
		cfg = YamlConfiguration.loadConfiguration(file);
	}

}
