/*
 * Runs a point-of-sale menu: menu opens a nine-slot view of five fixed payment buttons, and evento
 * turns a click on one into a card payment through Pay.pay. The receiver does not come from the
 * view. It is the name that Text.write stored in lastPOS.txt, read back on every click. That name
 * must therefore be written before the buyer clicks, and each new write changes who receives later
 * payments. Buttons are told apart only by their material.
 */
package com.dorrevo.cc;

import java.io.FileNotFoundException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

@SuppressWarnings("deprecation")
public class Pos {
	private static SmallEconomy plugin = EconManager.getPlugin();
	/**
	 * p only supplies the title "<name>'s POS", while player is both the one checked for an
	 * account and the one who sees the view. e is not read.
	 */
	public static void menu(Player p, Event e, Player player) {
		if(EconManager.hasAccount(player.getName())) {
			{
			     Inventory myInventory = Bukkit.createInventory(null, 9, p.getName() + "'s POS");
			     ItemStack bilancio = new ItemStack(Material.GOLD_BLOCK);   
			     ItemMeta meta = bilancio.getItemMeta();
			             meta.setDisplayName("Pay 10$");
			             bilancio.setItemMeta(meta);
			             
				 ItemStack ritira = new ItemStack(Material.IRON_BLOCK);   
				 ItemMeta meta2 = ritira.getItemMeta();
				         meta2.setDisplayName("Pay 20$");
				         ritira.setItemMeta(meta2);
				         
				 ItemStack aggiungi = new ItemStack(Material.DIAMOND_BLOCK);   
				 ItemMeta meta3 = aggiungi.getItemMeta();
				 		 meta3.setDisplayName("Pay 30$");
				         aggiungi.setItemMeta(meta3);
				         
				 ItemStack about = new ItemStack(Material.EMERALD_BLOCK);   
				 ItemMeta meta8 = about.getItemMeta();
				 		 meta8.setDisplayName("Pay 40$");
				         about.setItemMeta(meta8);
				         
				 ItemStack ritira2 = new ItemStack(Material.STONE);   
				 ItemMeta meta4 = ritira2.getItemMeta();
				         meta4.setDisplayName("Pay 50$");
				         ritira2.setItemMeta(meta4);
				         
				         
			     // Slot order is 10, 20, 30, 50, 40, so stone (50) sits before emerald (40).
			     myInventory.setItem(0, bilancio);
			     myInventory.setItem(1, ritira);
				 myInventory.setItem(2, aggiungi);
				 myInventory.setItem(3, ritira2);
				 myInventory.setItem(4, about);
				 player.openInventory(myInventory);
	             }
		}

		else {
			player.sendMessage( ChatColor.RED +  "You do not have an account. Ask to your bank to register a card for you!");
		}
	}
	/**
	 * p is the payer. The file is read before any material test, so every call reads it. If the
	 * file is missing, the stack trace is printed and s stays null.
	 */
	public static void evento(Player p, ItemStack item, Inventory inventory, Event event) {
		String s = null;
		try {
			s = Text.read();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// pl is null when the stored player is offline, and Pay.pay then reports that to the
		// payer.
		Player pl = Bukkit.getServer().getPlayer(s);
		// Amounts by material: gold 10, iron 20, diamond 30, emerald 40, stone 50, matching the
		// labels set in menu.
		if (item.getType() == Material.GOLD_BLOCK){
            ((InventoryInteractEvent) event).setCancelled(true);
            Pay.pay(p, pl, 10.0);
    }
		if (item.getType() == Material.IRON_BLOCK){
            Bukkit.getServer().getPlayer(inventory.getName());
            Pay.pay(p, pl, 20.0);
            ((InventoryInteractEvent) event).setCancelled(true);
		}
		if (item.getType() == Material.DIAMOND_BLOCK){
            Bukkit.getServer().getPlayer(inventory.getName());
            Pay.pay(p, pl, 30.0);
            ((InventoryInteractEvent) event).setCancelled(true);
		}
		if (item.getType() == Material.EMERALD_BLOCK){
            Bukkit.getServer().getPlayer(inventory.getName());
            Pay.pay(p, pl, 40.0);
            ((InventoryInteractEvent) event).setCancelled(true);
		}
		if (item.getType() == Material.STONE){
            Bukkit.getServer().getPlayer(inventory.getName());
            Pay.pay(p, pl, 50.0);
            ((InventoryInteractEvent) event).setCancelled(true);
            
	}
	}
}
