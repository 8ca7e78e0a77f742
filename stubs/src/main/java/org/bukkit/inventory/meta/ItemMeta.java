// Stand-in for the Bukkit API (no Bukkit jar is served here): an item's name.
package org.bukkit.inventory.meta;

import org.bukkit.ChatColor;

public class ItemMeta {

	private String displayName;

	public void setDisplayName(String name) {
		displayName = name;
	}

	@Override
	public String toString() {
		return displayName == null ? "" : " \"" + ChatColor.stripColor(displayName) + "\"";
	}
}
