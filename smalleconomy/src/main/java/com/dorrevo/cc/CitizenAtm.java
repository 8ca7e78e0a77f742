/*
 * A reduced banker menu with a balance entry and fixed 20 withdraw and deposit entries. Unlike the
 * ATM, it always works on the clicking player's own card, with no separate owner. menu builds and
 * opens the inventory, and evento handles a click by the item's material. Each handled click
 * cancels the inventory event first, so the item stays in the menu, then closes the menu and moves
 * the money.
 */
package com.dorrevo.cc;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CitizenAtm {

	
	/**
	 * Requires an account under the player's name. Otherwise the player gets a message and nothing
	 * opens.
	 */
	public static void menu(Player player) {

		if (EconManager.hasAccount(player.getName())) {

			// Only slots 0, 2 and 3 are filled.
			Inventory myInventory = Bukkit.createInventory(null, 9, "Banker");

			ItemStack bilancio = new ItemStack(Material.PAPER);
			ItemMeta meta = bilancio.getItemMeta();
			meta.setDisplayName("Balance");
			bilancio.setItemMeta(meta);

			ItemStack ritira = new ItemStack(Material.IRON_BLOCK);
			ItemMeta meta2 = ritira.getItemMeta();
			meta2.setDisplayName("Withdraw 20$");
			ritira.setItemMeta(meta2);

			ItemStack aggiungi = new ItemStack(Material.DIAMOND_BLOCK);
			ItemMeta meta3 = aggiungi.getItemMeta();
			meta3.setDisplayName("Deposit 20$");
			aggiungi.setItemMeta(meta3);

			myInventory.setItem(0, bilancio);
			myInventory.setItem(2, ritira);
			myInventory.setItem(3, aggiungi);

			// Open the banker inventory to the player
			player.openInventory(myInventory);

		} else {
			player.sendMessage(ChatColor.RED + "You need a DebitCard to talk with a banker!");

		}

	}
	
	/**
	 * item must be non-null, since getType() is called at once. event must be an
	 * InventoryInteractEvent, because each handled branch casts it to one.
	 */
	public static void evento(Player p, ItemStack item, Inventory inventory, Event event) {
		if (item.getType() == Material.PAPER) {
			((InventoryInteractEvent) event).setCancelled(true);
			p.closeInventory();
			p.sendMessage(ChatColor.BLUE + "[Banker]" + ChatColor.GREEN + "You have " + ChatColor.RED + EconManager.getBalance(p.getName()) + ChatColor.GREEN + " in you card. Did you want to deposit?");
		}
		if (item.getType() == Material.IRON_BLOCK) {
			((InventoryInteractEvent) event).setCancelled(true);
			p.closeInventory();
			
			double amount = 20;
			// Example: a card at 30 drops to 10, and the player's economy balance rises by 20.
			if(EconManager.getBalance(p.getName()) >= amount) {
				EconManager.setBalance(p.getName(), EconManager.getBalance(p.getName())-amount);
				SmallEconomy.econ.depositPlayer(p.getName(), amount);
				p.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "You removed " + ChatColor.RED + amount + ChatColor.GREEN + " from your DebitCard!");
			} else {
				p.sendMessage(ChatColor.RED + "You have no sufficent money in your card!");
			}
		}
		if (item.getType() == Material.DIAMOND_BLOCK) {
			((InventoryInteractEvent) event).setCancelled(true);
			p.closeInventory();
			
			double amount = 20;
			// The deposit requires 20 in the economy balance and credits the card before
			// withdrawing from the economy.
			if (SmallEconomy.econ.getBalance(p.getName()) >= amount ) {
				EconManager.setBalance(p.getName(), EconManager.getBalance(p.getName())+amount);
				SmallEconomy.econ.withdrawPlayer(p.getName(), amount);
				p.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "You added " + ChatColor.RED + amount + ChatColor.GREEN + " to your DebitCard!");
			} else {
				p.sendMessage(ChatColor.RED+"You have no sufficent money!");
			}
		}
	}

}
