/*
 * Shows a nine-slot "Sure?" menu with a redstone "Yes" item and a fence gate "No" item, then
 * handles a click on either one. Both choices cancel the event and close the menu, and "Yes" also
 * sets the player's balance to zero.
 */
package com.dorrevo.cc;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SureVer {
	public static void menu(Player player) {
	    Inventory myInventory = Bukkit.createInventory(null, 9, "Sure?");

	    ItemStack yes = new ItemStack(Material.REDSTONE);
	    ItemMeta meta = yes.getItemMeta();
	    meta.setDisplayName("Yes");
	    yes.setItemMeta(meta);
	    

	    ItemStack no = new ItemStack(Material.FENCE_GATE);
	    ItemMeta meta2 = no.getItemMeta();
	    meta2.setDisplayName("No");
	    no.setItemMeta(meta2);
	   
	    
	    myInventory.setItem(3, yes);
	    myInventory.setItem(4, no);
	   
	    player.openInventory(myInventory);
	}
	/**
	 * Items are matched by material alone, so any redstone or fence gate item triggers these
	 * branches. The event must be an InventoryInteractEvent, or the casts throw
	 * ClassCastException.
	 */
	public static void evento (Player p, ItemStack item, Inventory inventory, Event event){
		 if(item.getType() == Material.REDSTONE) {
			 
		        // The balance is keyed by player name.
		        EconManager.setBalance(p.getName(), 0.0);
		        ((InventoryInteractEvent) event).setCancelled(true);
		        p.closeInventory();
		  }
		  
		  if(item.getType() == Material.FENCE_GATE) {
		        ((InventoryInteractEvent) event).setCancelled(true);
		        p.closeInventory();
		  }
	}
}
