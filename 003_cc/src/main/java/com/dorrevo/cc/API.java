/*
 * Static helpers read and change a player's card balance in EconManager, keyed by player name, and
 * open the ATM menu.
 */
package com.dorrevo.cc;

import org.bukkit.entity.Player;

public class API {
	public static double PlayerBalance(Player p){
		double amount = 0.0;
		amount = EconManager.getBalance(p.getName());
		return amount;
	}
	
	public static boolean GivePlayer(Player p, Double amount){
		if (EconManager.hasAccount(p.getName())){
			EconManager.setBalance(p.getName(), EconManager.getBalance(p.getName()) + amount);
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Subtracts without comparing the amount to the balance; false means only that no account
	 * exists.
	 */
	public static boolean TakePlayer(Player p, Double amount){
		if (EconManager.hasAccount(p.getName())){
			EconManager.setBalance(p.getName(), EconManager.getBalance(p.getName()) - amount);
			return true;
		}else{
			return false;
		}
	}
	
	public static void OpenAtm(Player p){
		Bancomat.menu(p);
	}
}
