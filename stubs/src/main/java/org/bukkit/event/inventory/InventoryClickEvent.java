// Stand-in for the Bukkit API (no Bukkit jar is served here): a click on a window's slot.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryInteractEvent {

	private final int slot;

	public InventoryClickEvent(Player who, Inventory inventory, int slot) {
		super(who, inventory);
		this.slot = slot;
	}

	public InventoryType.SlotType getSlotType() {
		return slot >= 0 && slot < getInventory().getSize() ? InventoryType.SlotType.CONTAINER : InventoryType.SlotType.OUTSIDE;
	}

	/** The item in the slot clicked; null outside the window. */
	public ItemStack getCurrentItem() {
		return getSlotType() == InventoryType.SlotType.OUTSIDE ? null : getInventory().getItem(slot);
	}
}
