// Stand-in for the Bukkit API.
package org.bukkit.plugin;

public interface PluginManager {

	void disablePlugin(Plugin plugin);
}
