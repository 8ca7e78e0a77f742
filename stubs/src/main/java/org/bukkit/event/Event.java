// Stand-in for the Bukkit API (no Bukkit jar is served here): something that listeners are told of.
package org.bukkit.event;

public abstract class Event {

	public String getEventName() {
		return getClass().getSimpleName();
	}
}
