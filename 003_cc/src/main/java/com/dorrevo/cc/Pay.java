/*
 * Moves a sum from one player's card to another's, both looked up in EconManager by name. It stops
 * with a message to the payer when the receiver is offline, has no account, or the payer's card is
 * short.
 */
package com.dorrevo.cc;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Pay {
	public static void pay(Player cs, Player r, Double amount){
		if (r == null){
			cs.sendMessage(ChatColor.RED + "Error: The player is not online!");
			return;
		}
		if (!EconManager.hasAccount(r.getName())){
	           cs.sendMessage(ChatColor.RED + "Player does not have an account");
		 return;
		}
		// A balance equal to the amount passes, so a card of 10 paying 10 ends at 0.
		if (EconManager.getBalance(cs.getName()) < amount){
		  cs.sendMessage(ChatColor.RED + "You have no sufficent money in your card!");
		return;
		}else{
		  
		  EconManager.setBalance(cs.getName(), EconManager.getBalance(cs.getName()) - amount);
		  cs.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "You just paid " + ChatColor.RED + amount + " to " + r.getName());
		  
		  //Deposit Money
		  
		  EconManager.setBalance(r.getName(), EconManager.getBalance(r.getName()) + amount);
		  Player target = Bukkit.getServer().getPlayer(r.getName());
		  target.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "You received " + ChatColor.RED + amount + " from " + cs.getName());
		  
		}
	}	
}
