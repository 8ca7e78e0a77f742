/*
 * Offers a one-row payment menu that pays a fixed sum to the player named in its title. menu takes
 * the payee first and the viewer second, titles the inventory with the payee's name and opens it
 * for the viewer. evento later reads that title back, finds the online player of that name and
 * hands the transfer to Pay.pay, choosing the sum by the clicked item's material.
 */
package com.dorrevo.cc;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Pos {
	private static SmallEconomy plugin = EconManager.getPlugin();
	   public static void menu(Player p, Player player){
		   
	        // The title is the only link to the payee, so a name the server cannot resolve to an
	        // online player gives Pay.pay a null receiver, which it reports.
	        Inventory myInventory = Bukkit.createInventory(null, 9, p.getName());
	       
	        
	        //Pay 10$
	        ItemStack bilancio = new ItemStack(Material.GOLD_BLOCK);
	        ItemMeta meta = bilancio.getItemMeta();
	        meta.setDisplayName("Pay 10$");
	        bilancio.setItemMeta(meta);
	        
	        //Pay 20$
	        ItemStack ritira = new ItemStack(Material.IRON_BLOCK);
	        ItemMeta meta2 = ritira.getItemMeta();
	        meta2.setDisplayName("Pay 20$");
	        ritira.setItemMeta(meta2);
	        
	        ItemStack aggiungi = new ItemStack(Material.DIAMOND_BLOCK);
	        ItemMeta meta3 = aggiungi.getItemMeta();
	        meta3.setDisplayName("Pay 30$");
	        aggiungi.setItemMeta(meta3);
	        
	        //Pay 40$
	        ItemStack about = new ItemStack(Material.EMERALD_BLOCK);
	        ItemMeta meta8 = about.getItemMeta();
	        meta8.setDisplayName("Pay 40$");
	        about.setItemMeta(meta8);
	        
	        //Pay 50$
	        ItemStack ritira2 = new ItemStack(Material.STONE);
	        ItemMeta meta4 = ritira2.getItemMeta();
	        meta4.setDisplayName("Pay 50$");
	        ritira2.setItemMeta(meta4);
	        
	        //Add all items to the inventory and open it
	        myInventory.setItem(0, bilancio);
	        myInventory.setItem(2, ritira);
	        myInventory.setItem(3, aggiungi);
	        myInventory.setItem(4, ritira2);

	        myInventory.setItem(8, about);
	        player.openInventory(myInventory);
	} 
	   public static void evento(Player p, ItemStack item, Inventory inventory, Event event){
		   // Materials map to sums: gold 10, iron 20, diamond 30, emerald 40, stone 50; several of
		   // them mean other actions in the ATM menu.
		   if(item.getType() == Material.GOLD_BLOCK){    
			        Player r = Bukkit.getServer().getPlayer(inventory.getName());
				    Pay.pay(p, r, 10d); 
				    }
		   if(item.getType() == Material.IRON_BLOCK){    
			   Player r = Bukkit.getServer().getPlayer(inventory.getName());
				    Pay.pay(p, r, 20d); 
		    }
		   if(item.getType() == Material.DIAMOND_BLOCK){    
			   Player r = Bukkit.getServer().getPlayer(inventory.getName());
				    Pay.pay(p, r, 30d); 
		    }
		   if(item.getType() == Material.EMERALD_BLOCK){    
			   Player r = Bukkit.getServer().getPlayer(inventory.getName());
				    Pay.pay(p, r, 40d); 
		    }
		   if(item.getType() == Material.STONE){    
			   Player r = Bukkit.getServer().getPlayer(inventory.getName());
				    Pay.pay(p, r, 50d); 
		    }
	   }
}
