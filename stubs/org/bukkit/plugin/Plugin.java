// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public interface Plugin {

	void onEnable();

	boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
