// Stand-in for the Bukkit API (no Bukkit jar is served here): a plug-in by its name.
package org.bukkit.plugin;

public interface Plugin {

	String getName();
}
