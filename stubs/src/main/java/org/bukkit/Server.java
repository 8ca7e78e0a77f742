// Stand-in for the Bukkit API (no Bukkit jar is served here): what a plug-in asks of its server.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {

	/** The online player of that name, regardless of case, or null. */
	Player getPlayer(String name);

	PluginManager getPluginManager();

	ServicesManager getServicesManager();

	BukkitScheduler getScheduler();
}
