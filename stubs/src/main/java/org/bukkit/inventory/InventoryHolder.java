// Stand-in for the Bukkit API (no Bukkit jar is served here): whatever owns an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
}
