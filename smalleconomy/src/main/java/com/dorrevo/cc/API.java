/*
 * Static wrappers that read or change a player's balance, keyed by player name, through
 * EconManager, and that open the ATM menu or save all balances.
 */
package com.dorrevo.cc;

import org.bukkit.entity.Player;

public class API {
	
	public static double PlayerBalance(Player p) {
		return EconManager.getBalance(p.getName());
	}
	
	public static boolean giveToPlayer(Player p, Double amount) {
		if (EconManager.hasAccount(p.getName())) {
			// The stored balance becomes the current balance plus amount; players without an
			// account get false and no change.
			EconManager.setBalance(p.getName(), (EconManager.getBalance(p.getName())+amount));
			return true;
		}
		return false;
	}

	public static boolean takeFromPlayer(Player p, Double amount) {
		if (EconManager.hasAccount(p.getName())) {
			// The difference is stored as computed, so a balance of 5 minus 8 becomes -3.
			EconManager.setBalance(p.getName(), (EconManager.getBalance(p.getName())-amount));
			return true;
		}
		return false;
	}
	
	public static void OpenAtm(Player p) {
		Bancomat.menu(p);
	}
	
	public static void saveAll() {
		SLAPI.saveBalances();
	}
}
