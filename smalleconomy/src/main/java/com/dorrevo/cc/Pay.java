/*
 * Moves card balance from one online player to another. It first checks that the receiver is
 * online and has an account and that the payer's card covers the amount; any failed check sends a
 * red message and changes nothing.
 */
package com.dorrevo.cc;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Pay {
	
	/**
	 * The payer is debited and told, then the receiver is credited and told. Example: payer 40
	 * paying 30 ends at 10 and the receiver gains 30; a payer with 25 is refused.
	 */
	public static void pay (Player pagante, Player ricevente, Double amount) {
		 if(ricevente == null) {
			 pagante.sendMessage(ChatColor.RED + "Error: The player is not online!");
			 return;
		 }
		 if(!EconManager.hasAccount(ricevente.getName())) {
			 pagante.sendMessage(ChatColor.RED + "Player does not have an account");
             return;
		 }
		 if(EconManager.getBalance(pagante.getName()) < amount) {
			 pagante.sendMessage(ChatColor.RED +  "You have no sufficent money in your card!");
			 return;
		 }
		 
		 EconManager.setBalance(pagante.getName(),(EconManager.getBalance(pagante.getName()) - amount));
		 pagante.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN +"You just paid " + ChatColor.RED + amount + " to " + ricevente.getName() );
		 EconManager.setBalance(ricevente.getName(), (EconManager.getBalance(ricevente.getName()) + amount));
		 // The receiver is looked up by name again only to send the notice.
		 Player target = Bukkit.getServer().getPlayer(ricevente.getName());
		 target.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "You received " + ChatColor.RED + amount + " from " + pagante.getName());
}
}
