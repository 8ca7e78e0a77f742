// Stand-in for the Bukkit API (no Bukkit jar is served here): a player acting on a window; a
// cancelled event leaves the window's items where they are.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryInteractEvent extends Event {

	private final Player who;
	private final Inventory inventory;
	private boolean cancelled;

	public InventoryInteractEvent(Player who, Inventory inventory) {
		this.who = who;
		this.inventory = inventory;
	}

	public Player getWhoClicked() {
		return who;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
