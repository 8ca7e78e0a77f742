/*
 * Builds a nine-slot ATM inventory for players who hold a card account and reacts to clicks on its
 * icons by the clicked item's material. menu checks EconManager.hasAccount before opening the
 * view. evento is called with the clicked item and the click event; it cancels the event so the
 * icon stays put, closes the view and then acts. Withdraw buttons move a fixed sum from the card
 * balance kept by EconManager into SmallEconomy.econ, and deposit buttons move it the other way.
 * The remaining buttons only print balance or account text, so the icon-to-action mapping is split
 * between the layout in menu and the material tests in evento.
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

@SuppressWarnings("deprecation")
public class Bancomat {

	/**
	 * Taken from EconManager when the class is first loaded, so EconManager must be able to supply
	 * the plugin by then.
	 */
	private static SmallEconomy plugin = EconManager.getPlugin();
	/**
	 * Players without a card account get a red message and never see the view.
	 */
	public static void menu(Player player) {
		if(EconManager.hasAccount(player.getName())) {
			{
			     // The view has no holder and the fixed title ATM.
			     Inventory myInventory = Bukkit.createInventory(null, 9, "ATM");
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
				         
				 ItemStack about = new ItemStack(Material.EMERALD_BLOCK);   
				 ItemMeta meta8 = about.getItemMeta();
				 		 meta8.setDisplayName("About");
				         about.setItemMeta(meta8);
				         
				 ItemStack ritira2 = new ItemStack(Material.STONE);   
				 ItemMeta meta4 = ritira2.getItemMeta();
				         meta4.setDisplayName("Withdraw 50$");
				         ritira2.setItemMeta(meta4);
				         
				 ItemStack aggiungi2 = new ItemStack(Material.COBBLESTONE);   
				 ItemMeta meta5 = aggiungi2.getItemMeta();
				 		 meta5.setDisplayName("Deposit 50$");
				 		aggiungi2.setItemMeta(meta5); 
				 		
				 ItemStack info = new ItemStack(Material.QUARTZ_BLOCK);   
				 ItemMeta meta6 = info.getItemMeta();
				 		 meta6.setDisplayName("Account informations");
				 		info.setItemMeta(meta6); 
				         
			     // Slots 1 and 7 stay empty: Balance is at 0, the withdraw and deposit pairs are
			     // in 2 to 5, account info is at 6 and About is at 8.
			     myInventory.setItem(0, bilancio);
			     myInventory.setItem(2, ritira);
				 myInventory.setItem(3, aggiungi);
				 myInventory.setItem(4, ritira2);
				 myInventory.setItem(5, aggiungi2);
				 myInventory.setItem(6, info);
				 myInventory.setItem(8, about);
				 player.openInventory(myInventory);
	             }
		}
		else {
			player.sendMessage(ChatColor.RED + "You need a DebitCard to use a ATM!");
		}
	}
	/**
	 * Dispatches only on item.getType(), so item must not be null. The event must be an
	 * InventoryInteractEvent, because every matching branch casts it. The inventory argument is
	 * not read, so the caller decides which clicks count as ATM clicks.
	 */
	public static void evento(Player p, ItemStack item, Inventory inventory, Event event) {
		if (item.getType() == Material.PAPER){
            ((InventoryInteractEvent) event).setCancelled(true);
            p.closeInventory();
            p.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "You have " + ChatColor.RED + EconManager.getBalance(p.getName()) + ChatColor.GREEN + " in you card.");
    }
		// Withdraw checks the card balance, not the econ one. Example: card 35 becomes 15 and econ
		// gains 20; card 19 is refused and nothing changes.
		if (item.getType() == Material.IRON_BLOCK){
            ((InventoryInteractEvent) event).setCancelled(true);
            p.closeInventory();
            double amount = 0;
			// Always 20.0, which matches the hard-coded 20.0 in the reply.
			amount = Double.parseDouble("20");
			if(EconManager.getBalance(p.getName()) >= amount ) {
                EconManager.setBalance(p.getName(), (EconManager.getBalance(p.getName()) - amount));
				SmallEconomy.econ.depositPlayer(p.getName(), amount);
				p.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "You removed " + ChatColor.RED + "20.0" + ChatColor.GREEN + " from your DebitCard!");
				}
			else {
				p.sendMessage(ChatColor.RED + "You have no sufficent money in your card!");
			}
	}
		// Deposit tests the econ balance, then adds to the card and withdraws from econ. Example:
		// econ 25 and card 5 become econ 5 and card 25.
		if (item.getType() == Material.DIAMOND_BLOCK){
	            ((InventoryInteractEvent) event).setCancelled(true);
	            p.closeInventory();
	            double amount = 0;
				amount = Double.parseDouble("20");
				if(SmallEconomy.econ.getBalance(p.getName()) >= amount ) {
					EconManager.setBalance(p.getName(),(EconManager.getBalance(p.getName()) + amount));
					SmallEconomy.econ.withdrawPlayer(p.getName(), amount);
					p.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN +"You added " + ChatColor.RED + "20.0" + ChatColor.GREEN + " to your DebitCard!");
					}
				else {
					p.sendMessage(ChatColor.RED + "You have no sufficent money!");
				}
		}
		// Same flow as the 20 withdraw with 50. A card holding exactly 50 passes, because the test
		// is >=.
		if (item.getType() == Material.STONE){
	            ((InventoryInteractEvent) event).setCancelled(true);
	            p.closeInventory();
	            double amount = 0;
				amount = Double.parseDouble("50");
				if(EconManager.getBalance(p.getName()) >= amount ) {
					EconManager.setBalance(p.getName(), (EconManager.getBalance(p.getName()) - amount));
					SmallEconomy.econ.depositPlayer(p.getName(), amount);
					p.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN +"You removed " + ChatColor.RED + "50.0" + ChatColor.GREEN + " from your DebitCard!");
					}
				else {
					p.sendMessage(ChatColor.RED + "You have no sufficent money in your card!");
				}
		}
		// Same flow as the 20 deposit with 50, again gated on the econ balance.
		if (item.getType() == Material.COBBLESTONE){
	            ((InventoryInteractEvent) event).setCancelled(true);
	            p.closeInventory();
	            double amount = 0;
				amount = Double.parseDouble("50");
				if(SmallEconomy.econ.getBalance(p.getName()) >= amount ) {
					EconManager.setBalance(p.getName(),(EconManager.getBalance(p.getName()) + amount));
					SmallEconomy.econ.withdrawPlayer(p.getName(), amount);
					p.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "You added " + ChatColor.RED + "50.0" + ChatColor.GREEN + " to your DebitCard!");
					}
				else {
					p.sendMessage(ChatColor.RED + "You have no sufficent money!");
				}
		}
		// Prints fixed plugin details and touches no balance.
		if (item.getType() == Material.EMERALD_BLOCK){
			((InventoryInteractEvent) event).setCancelled(true);
			p.closeInventory();
			p.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.RED + "---------------------------");
            p.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "DebitCard plugin version 1.5");
            p.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "http://www.plugin-site.example/");
            p.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.RED + "---------------------------");
	}
		// Shows the holder's name and the card balance read from EconManager.
		if (item.getType() == Material.QUARTZ_BLOCK){
			((InventoryInteractEvent) event).setCancelled(true);
			p.closeInventory();
			p.sendMessage(ChatColor.GREEN + "-------------" + ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "-------------");
			p.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "Account holder: " + ChatColor.RED + p.getName());
			p.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "You have " + ChatColor.RED + EconManager.getBalance(p.getName()) + ChatColor.GREEN + " in you card.");
	}
	}
}
