package com.dorrevo.cc;

import java.util.HashMap;
import java.util.Set;

/**
 * Card balances of the running server by player name; SLAPI saves them to and loads them from the
 * plugin config.
 */
public class EconManager {
	
	private static SmallEconomy plugin;
	/**
	 * Keyed by the exact player name, so names that differ only in case are separate accounts.
	 */
	private static HashMap<String, Double> bal = new HashMap<String, Double>();
	
	/**
	 * Building one sets the shared plugin. Other classes read it once at their own class load, so
	 * this must run first.
	 */
	public EconManager(SmallEconomy instance) {
		plugin = instance;
	}
	
	public static SmallEconomy getPlugin() {
		return plugin;
	}
	
	public static boolean hasAccount(String player) {
		return bal.containsKey(player);
	}
	
	public static double getBalance(String player) {
		// A name with no account reads as 0, as SLAPI.getBalance does.
		if (!bal.containsKey(player)) {
			return 0.00;
		}
		return bal.get(player);
	}
	
	public static void setBalance(String player, double amount) {
		bal.put(player, amount);
	}
	
	public static void deleteAccount(String player) {
		bal.remove(player);
	}
	
	/**
	 * This is the live key set, so removing from it deletes accounts.
	 */
	public static Set<String> getAccounts() {
		return bal.keySet();
	}
}
