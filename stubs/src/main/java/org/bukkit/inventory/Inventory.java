// Stand-in for the Bukkit API (no Bukkit jar is served here): a window or a player's slots. An
// empty slot reads as an AIR item.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {

	private final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title) {
		this.title = title;
		this.items = new ItemStack[size];
	}

	public String getName() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int index) {
		// Bukkit returns null for an empty slot.
		return items[index] == null ? new ItemStack(Material.AIR) : items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	public int firstEmpty() {
		for (int i = 0; i < items.length; i++) {
			if (getItem(i).getType() == Material.AIR) {
				return i;
			}
		}
		return -1;
	}

	/** Puts each item in the first empty slot; returns those that found none, by argument index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < add.length; i++) {
			int slot = firstEmpty();
			if (slot == -1) {
				left.put(i, add[i]);
			} else {
				items[slot] = add[i];
				added(slot, add[i]);
			}
		}
		return left;
	}

	protected void added(int slot, ItemStack item) {
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("\"" + title + "\":");
		for (int i = 0; i < items.length; i++) {
			if (getItem(i).getType() != Material.AIR) {
				text.append(" [").append(i).append("] ").append(items[i]);
			}
		}
		return text.toString();
	}
}
