package com.dorrevo.cc;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Moves money between two online players by name, after checks on the payee, the amount and the
 * payer's balance.
 */
public class Pos 
{
	public static void paga(String pagante, String ricevente, Double amount) {
		@SuppressWarnings("deprecation")
		Player pag = Bukkit.getPlayer(pagante); //pagante
		Player ricev = Bukkit.getPlayer(ricevente); //ricevente
		if(ricev == null || !ricev.isOnline()) { //se il ricevente non è online...
			pag.sendMessage(ChatColor.RED + ricevente + " is not online!");
			return;
		}
		else if (amount == null || !(amount > 0)) {
			pag.sendMessage(ChatColor.RED + "Invalid amount!");
			return;
		}
		else if (EconManager.getBalance(pag.getName()) < amount) {
			pag.sendMessage(ChatColor.RED + "You don't have enough money!");
			return;
		}
		else {
		pag.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "Waiting for the transaction system...");
		ricev.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "Waiting for the transaction system...");
		// The server's scheduler runs the rest two seconds (40 ticks) later, so the server goes on
		// meanwhile.
		Bukkit.getScheduler().scheduleSyncDelayedTask(EconManager.getPlugin(), new Runnable() {
			public void run() {
				pag.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "You paid " + amount + " to " + ricev.getName());
				ricev.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "You received " + amount + " from " + pag.getName());
				// Balances are read again after the wait rather than reusing the earlier check, so the new
				// values start from what is stored now; the payee's after the payer's, as both may be one.
				Double payerBalance = EconManager.getBalance(pag.getName());
				EconManager.setBalance(pag.getName(), payerBalance - amount);
				Double payeeBalance = EconManager.getBalance(ricev.getName());
				EconManager.setBalance(ricev.getName(), payeeBalance + amount);
			}
		}, 40L);
		}
	}
}
