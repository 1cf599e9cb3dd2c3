// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	public Server getServer(){
		return Bukkit.getServer();
	}

	/**
	 * A plain class-named logger here; Bukkit's plugin logger prefixes the plugin name.
	 */
	public Logger getLogger(){
		return Logger.getLogger(getClass().getName());
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		return false;
	}
}
