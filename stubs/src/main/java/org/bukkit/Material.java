// Stand-in for the Bukkit API (no Bukkit jar is served here): the materials that the plug-in names.
package org.bukkit;

public enum Material {
	AIR, STONE, COBBLESTONE, IRON_BLOCK, DIAMOND_BLOCK, EMERALD_BLOCK, QUARTZ_BLOCK, REDSTONE, FENCE_GATE,
	SIGN_POST, WALL_SIGN, PAPER, BOOK_AND_QUILL, WRITTEN_BOOK
}
