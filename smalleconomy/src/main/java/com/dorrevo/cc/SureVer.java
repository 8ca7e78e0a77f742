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

	    ItemStack bilancio = new ItemStack(Material.REDSTONE);
	    ItemMeta meta = bilancio.getItemMeta();
	    meta.setDisplayName("Yes");
	    bilancio.setItemMeta(meta);
	    

	    ItemStack ritira = new ItemStack(Material.FENCE_GATE);
	    ItemMeta meta2 = ritira.getItemMeta();
	    meta2.setDisplayName("No");
	    ritira.setItemMeta(meta2);
	   
	    
	    myInventory.setItem(3, bilancio);
	    myInventory.setItem(4, ritira);
	   
	    player.openInventory(myInventory);
	}
	public static void evento (Player p, ItemStack item, Inventory inventory, Event event){
		 if(item.getType() == Material.REDSTONE) {
			 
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
