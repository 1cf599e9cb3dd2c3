// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {

	private static Server server;

	public static Server getServer(){
		return server;
	}

	/**
	 * Overwrites any earlier server, unlike Bukkit, which throws once one is set.
	 */
	public static void setServer(Server server){
		Bukkit.server = server;
	}

	public static Player getPlayer(String name){
		return server.getPlayer(name);
	}
}
