// Stand-in for the Bukkit API (see README).
package org.bukkit.command;

public interface CommandSender {

	String getName();

	void sendMessage(String message);
}
