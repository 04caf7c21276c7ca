package com.elnolix.usleep.configmanager;

import com.elnolix.usleep.MainClass;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {
	
	/**
	 * Resolved when the class first loads, so the plugin instance must exist before Config is
	 * first used.
	 */
	private static MainClass plugin = MainClass.getPlugin(MainClass.class);

	//The config and its file
	public static FileConfiguration cfg;
	public static File file;
	
	//Prepares the configuration file
	public static void setup() {
		
		//Checks if the plugin directory exist and if not, creates it
		if (!plugin.getDataFolder().exists()) {
			plugin.getDataFolder().mkdir();
		}
		
		//Checks if the file exist and if not, copies it from the source
		file = new File(plugin.getDataFolder(), "config.yml");
		if (!file.exists()) {
			// The bundled default is copied only when no file is present, so user edits are kept.
			plugin.saveResource("config.yml", false);
		}
		
		//Loads it
		cfg = YamlConfiguration.loadConfiguration(file);
	}
	
	//Updates the configuration to the current version
	public static void update() {
		
		//Current config version
		int ver = 3;

		// Logged on every call, whatever the stored version is.
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&lu&9&lSleep&8: &7Updated config.yml from &cv" + getVersion() + " &7to &bv" + ver + "&7."));
		
		// Only versions 1 and 2 gain keys. Any other value just has Version overwritten with 3.
		if (getVersion() == 1) {
			get().set("Visuals.Titles" , true);
			get().set("Visuals.UseActionBar", true);
			get().set("Events.PercentSleep.PlaySound", true);
			get().set("Bed.UseSelfPerm", "us.bed");
			get().set("Bed.UseOtherPerm", "us.bed.other");
			get().set("Commands.BedTP.UseSelfPerm", "us.bedtp");
			get().set("Commands.BedTP.UseOtherPerm", "us.bedtp.other");
			get().set("SuperVanish.IgnoreVanished", true);
		} else if (getVersion() == 2) {
			get().set("Commands.BedTP.UseSelfPerm", "us.bedtp");
			get().set("Commands.BedTP.UseOtherPerm", "us.bedtp.other");
			get().set("SuperVanish.IgnoreVanished", true);
		}
		
		get().set("Version", ver);
		// Reloading after the save makes cfg match what was written to disk.
		save();
		reload();
	}
	
	//Returns the config itself
	public static FileConfiguration get() {
		return cfg;
	}
	
	//Returns the current version
	public static int getVersion() {
		// Returns 0 when the key is absent.
		return get().getInt("Version");
	}
	
	//Saves the config.yml file
	public static void save() {
		try {
			cfg.save(file);
		} catch (IOException e) {
			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&lu&9&lSleep: &8[&cWarning&8] &eCould not save config.yml file!"));
		}
	}
	
	//Reloads the config.yml file
	public static void reload() {
		cfg = YamlConfiguration.loadConfiguration(file);
	}

	
	

}
