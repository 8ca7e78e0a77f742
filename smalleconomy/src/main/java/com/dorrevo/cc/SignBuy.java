/*
 * Charges a buyer's card for a sign purchase, credits the receiving player and returns whether the
 * payment went through.
 */
package com.dorrevo.cc;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class SignBuy {

	/**
	 * pl receives and p pays. Example: p with 15 and amount 10 ends at 5, pl gains 10 and the
	 * method returns true. A p with 8 gets false and nothing changes, and so does an offline pl.
	 */
	public static boolean buy(Double amount, Player pl, Player p) {
    	if(!pl.isOnline()) {
    		p.sendMessage(ChatColor.RED + "Error: The player is not online!");
    		return false;
    		}
 
    	if(EconManager.getBalance(p.getName()) >= amount) {
            EconManager.setBalance(p.getName(), EconManager.getBalance(p.getName()) - amount);
            EconManager.setBalance(pl.getName(), EconManager.getBalance(pl.getName()) + amount);
            p.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "You paid " + ChatColor.RED + amount + ChatColor.GREEN + " to " + pl.getName());
            pl.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + " " + ChatColor.RED + p.getName() + ChatColor.GREEN + " has paid " + ChatColor.RED + amount + ChatColor.GREEN + " to your sign!");
    	}
    	else {
    		p.sendMessage(ChatColor.RED + "You have no sufficent money in your card!");
    		return false;
    		}
		return true;
}
}
