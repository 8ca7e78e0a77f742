// Stand-in for the Bukkit API (no Bukkit jar is served here): a player's 36 slots and the one held.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class PlayerInventory extends Inventory {

	private final Player owner;
	private int heldItemSlot;

	public PlayerInventory(Player owner) {
		super(36, "Inventory");
		this.owner = owner;
	}

	public int getHeldItemSlot() {
		return heldItemSlot;
	}

	public void setHeldItemSlot(int slot) {
		// Unchecked; Bukkit allows only 0-8.
		heldItemSlot = slot;
	}

	@Override
	protected void added(int slot, ItemStack item) {
		owner.notice("receives " + item + " in slot " + slot);
	}
}
