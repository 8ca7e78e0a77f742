// Stand-in for the Bukkit API (no Bukkit jar is served here): where in a window a click lands.
package org.bukkit.event.inventory;

public class InventoryType {

	public enum SlotType {
		CONTAINER, OUTSIDE
	}
}
