// Stand-in for mcstats' Metrics (no mcstats jar is served here): does nothing, as there is no stats
// service to send to.
package org.mcstats;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class Metrics {

	public Metrics(Plugin plugin) throws IOException {
	}

	public boolean start() {
		return false;
	}
}
