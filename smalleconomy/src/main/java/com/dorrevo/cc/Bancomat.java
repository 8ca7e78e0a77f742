/*
 * Shows a nine-slot "ATM" menu and carries out whichever entry the player clicks. menu fills the
 * slots with named items for the balance, fixed deposits and withdrawals of 20 and 50, and an info
 * entry. evento recognises the clicked entry by its material alone. Money moves between two
 * balances: the card balance kept through EconManager under the owner name passed in, and the
 * clicking player's balance in SmallEconomy.econ. The menu must be opened first so that the
 * clicked items exist, and the caller supplies the item and the owner.
 */
package com.dorrevo.cc;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Bancomat {
	
		/**
		 * Opens the menu only when an account exists under the player's own name. Otherwise the
		 * player gets a red message and no inventory opens.
		 */
		public static void menu(Player player) {
			
			if (EconManager.hasAccount(player.getName())) {
				// MENU Creator
		        Inventory myInventory = Bukkit.createInventory(null, 9, "ATM");
		        
		        // Each entry is a plain item with a display name. evento tests only
		        // item.getType(), so each material here has to match the branch in evento that
		        // handles it.
		        ItemStack bilancio = new ItemStack(Material.PAPER);
		        ItemMeta bilancioMeta = bilancio.getItemMeta();
		        bilancioMeta.setDisplayName("Balance");
		        bilancio.setItemMeta(bilancioMeta);
		        
		        ItemStack ritira = new ItemStack(Material.IRON_BLOCK);
		        ItemMeta ritiraMeta = ritira.getItemMeta();
		        ritiraMeta.setDisplayName("Withdraw 20$");
		        ritira.setItemMeta(ritiraMeta);
		        
		        ItemStack aggiungi = new ItemStack(Material.DIAMOND_BLOCK);
		        ItemMeta aggiungiMeta = aggiungi.getItemMeta();
		        aggiungiMeta.setDisplayName("Deposit 20$");
		        aggiungi.setItemMeta(aggiungiMeta);
		        
		        ItemStack about = new ItemStack(Material.EMERALD_BLOCK);
		        ItemMeta aboutMeta = about.getItemMeta();
		        aboutMeta.setDisplayName("About");
		        about.setItemMeta(aboutMeta);
		        
		        ItemStack ritira2 = new ItemStack(Material.STONE);
		        ItemMeta ritira2Meta = ritira2.getItemMeta();
		        ritira2Meta.setDisplayName("Withdraw 50$");
		        ritira2.setItemMeta(ritira2Meta);
		        
		        ItemStack aggiungi2 = new ItemStack(Material.COBBLESTONE);
		        ItemMeta aggiungi2Meta = aggiungi2.getItemMeta();
		        aggiungi2Meta.setDisplayName("Deposit 50$");
		        aggiungi2.setItemMeta(aggiungi2Meta);
		        
		        ItemStack riottieni = new ItemStack(Material.BOOK_AND_QUILL);
		        ItemMeta riottieniMETA = riottieni.getItemMeta();
		        // Unlike the other entries, this name is built from colour codes, red then
		        // strikethrough, so it shows red and struck through.
		        riottieniMETA.setDisplayName(ChatColor.RED + "" + ChatColor.STRIKETHROUGH + "Get an other card");
		        riottieni.setItemMeta(riottieniMETA);
		        
		        // Slots 0, 2, 3, 4, 5, 6 and 8 are filled, and slots 1 and 7 stay empty.
		        myInventory.setItem(0, bilancio);
		        myInventory.setItem(2, ritira);
		        myInventory.setItem(3, aggiungi);
		        
		        myInventory.setItem(4, ritira2);
		        myInventory.setItem(5, aggiungi2);
		        
		        myInventory.setItem(6, riottieni);
		        myInventory.setItem(8, about);
		        
 
		        // Open the ATM inventory to the player
		        player.openInventory(myInventory);
				
			} else {
				
				player.sendMessage(ChatColor.RED + "You need a DebitCard to use an ATM!");
				
			}
		}
		
		/**
		 * Tests the clicked item's material against one independent if per material, with no else
		 * between them. The card balance is always read and written under owner, while economy
		 * money goes to or from p, so the two can be different players. Example: with owner's card
		 * at 35, an IRON_BLOCK click sets the card to 15 and deposits 20 to p.
		 */
		public static void evento(Player p, ItemStack item, Inventory inventory, Event event, String owner) {
			
			// A null or AIR item falls into this empty branch, so a click on an empty slot does
			// nothing.
			if (item == null || item.getType() == Material.AIR) {
				
			}  else {
				
				// Closes the menu before messaging, and reports the owner's card balance rather
				// than p's.
				if (item.getType() == Material.PAPER) {
			        p.closeInventory();
					p.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "You have " + ChatColor.RED + EconManager.getBalance(owner) + ChatColor.GREEN + " in you card.");
				}
	        	if (item.getType() == Material.BOOK_AND_QUILL); {


				}
	        	// Withdraws 20 only if the card holds at least 20. Example: a card at 19.5 gets
	        	// the refusal message and neither balance changes.
	        	if (item.getType() == Material.IRON_BLOCK) {
	        		p.closeInventory();
	        		
					double amount = 20;
					p.sendMessage(SLAPI.getBalance(owner)+ "");
					if (EconManager.getBalance(owner) >= amount) {
						p.sendMessage(EconManager.getBalance(owner)+ "");
						// The card is debited before the economy deposit, each step as its own
						// call.
						EconManager.setBalance(owner, EconManager.getBalance(owner) - amount);
						SmallEconomy.econ.depositPlayer(p.getName(), amount);
						p.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "You have withdrawn " + ChatColor.RED + amount + ChatColor.GREEN + " from your DebitCard!");
					} else {
						p.sendMessage(ChatColor.RED + "There are no sufficent money in the card!");
					}
				}
	        	// A deposit checks p's economy balance, not the card. Example: p has 25, so the
	        	// card gains 20 and p keeps 5.
	        	if (item.getType() == Material.DIAMOND_BLOCK) {
	        		p.closeInventory();
	        		
					double amount = 20;
					if (SmallEconomy.econ.getBalance(p.getName()) >= amount) {
						EconManager.setBalance(owner, EconManager.getBalance(owner) + amount);
						SmallEconomy.econ.withdrawPlayer(p.getName(), amount);
						p.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "You loaded " + ChatColor.RED + amount + ChatColor.GREEN + " to your DebitCard!");
					} else {
						p.sendMessage(ChatColor.RED + "You have no sufficent money!");
					}
				}
	        	// Same as the 20 withdrawal but for 50, and without the extra balance messages.
	        	if (item.getType() == Material.STONE) {
	        		p.closeInventory();
	        		
					double amount = 50;
					if (EconManager.getBalance(owner) >= amount) {
						EconManager.setBalance(owner, EconManager.getBalance(owner) - amount);
						SmallEconomy.econ.depositPlayer(p.getName(), amount);
						p.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "You have withdrawn " + ChatColor.RED + amount + ChatColor.GREEN + " from your DebitCard!");
					} else {
						p.sendMessage(ChatColor.RED + "There are no sufficent money in the card!");
					}
				}
	        	// Same as the 20 deposit but for 50. It requires at least 50 in p's economy
	        	// balance.
	        	if (item.getType() == Material.COBBLESTONE) {
	        		p.closeInventory();
	        		
					double amount = 50;
					if (SmallEconomy.econ.getBalance(p.getName()) >= amount) {
						EconManager.setBalance(owner, EconManager.getBalance(owner) + amount);
						SmallEconomy.econ.withdrawPlayer(p.getName(), amount);
						p.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "You loaded " + ChatColor.RED + amount + ChatColor.GREEN + " to your DebitCard!");
					} else {
						p.sendMessage(ChatColor.RED + "You have no sufficent money!");
					}
				}
	        	// The info entry only closes the menu and prints four fixed lines. No balance is
	        	// touched.
	        	if (item.getType() == Material.EMERALD_BLOCK) {
	        		p.closeInventory();
	        		p.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.RED + "---------------------------");
	        		p.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "DebitCard plugin version 2.0");
	        		p.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "http://www.debitcard.example/");
	        		p.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.RED + "---------------------------");
				}
	        	// A QUARTZ_BLOCK prints a short statement with the owner name and the owner's card
	        	// balance.
	        	if (item.getType() == Material.QUARTZ_BLOCK) {
	        		p.closeInventory();
	        		p.sendMessage(ChatColor.GREEN + "-------------" + ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "-------------");
	        		p.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "Account holder: " + ChatColor.RED + owner);
	        		p.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "You have " + ChatColor.RED + EconManager.getBalance(owner) + ChatColor.GREEN + " in you card.");
				}
			}
		}

}
