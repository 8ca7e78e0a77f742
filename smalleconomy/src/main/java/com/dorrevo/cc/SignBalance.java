/*
 * Reads the player's card balance from EconManager and sends it as one chat line.
 */
package com.dorrevo.cc;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class SignBalance {

	public static void menu(Player p) {
		 Double amount = EconManager.getBalance(p.getName());
		 p.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "You have " + ChatColor.RED + amount + ChatColor.GREEN + " in your card.");
}
}
