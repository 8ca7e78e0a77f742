// Stand-in for the Bukkit API (no Bukkit jar is served here).
package org.bukkit.event;

public interface Listener {
}
