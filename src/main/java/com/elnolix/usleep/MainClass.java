/*
 * Enables the plugin: runs setup for the config and then the messages, calling each one's update
 * when its stored version is not 3, then binds the BedTP command to its executor.
 */
package com.elnolix.usleep;

import com.elnolix.usleep.cmds.BedTP;
import com.elnolix.usleep.configmanager.Config;
import com.elnolix.usleep.configmanager.Messages;

import org.bukkit.plugin.java.JavaPlugin;

public class MainClass extends JavaPlugin {
	
	@Override
	public void onEnable() {
		
		//Config
		Config.setup();
		if (Config.getVersion() != 3) {
			Config.update();
		}
		
		//Messages
		Messages.setup();
		if (Messages.getVersion() != 3) {
			Messages.update();
		}
		
		//Commands
		getCommand("BedTP").setExecutor(new BedTP());
	}

}
