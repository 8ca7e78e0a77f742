/*
 * Keeps player balances and card IDs in the plugin's main config and reads the three card options
 * from settingsConfig. Balances live under "balance.<player>"; loadBalances copies them into
 * EconManager at startup, and saveBalances writes them back and saves the file. Card IDs are kept
 * as a two-way map, "ids.<id>" to player and "pls.<player>" to id.
 */
package com.dorrevo.cc;

public class SLAPI {
	
	/**
	 * Read once, when the class is first used; in onEnable that first use comes after new
	 * EconManager(this).
	 */
	private static SmallEconomy plugin = EconManager.getPlugin();
	
	public static boolean hasAccount(String player) {
		return plugin.getConfig().contains("balance." + player);
	}
	
	public static void setBalance(String player, double amount) {
		plugin.getConfig().set("balance." + player, amount);
	}
	
	public static double getBalance(String player) {
		// With no balance section at all the result is 0.00; a missing player under an existing
		// section gets getDouble's default of 0.
		if (!plugin.getConfig().contains("balance")) {
			return 0.00;
		}
		return plugin.getConfig().getDouble("balance." + player);
	}
	
	public static void saveBalances() {
		// Written anew from EconManager, so a deleted account leaves the config too.
		plugin.getConfig().set("balance", null);
		for (String player : EconManager.getAccounts()) {
			setBalance(player, EconManager.getBalance(player));
		}
		plugin.saveConfig();
	}
	
	public static void loadBalances() {
		if (!plugin.getConfig().contains("balance")) {
			return;
		}
		for (String player : plugin.getConfig().getConfigurationSection("balance").getKeys(false)) {
			EconManager.setBalance(player, getBalance(player));
		}
	}
	
	public static void setId(String id, String pl) {
		// An id already present is left as it is, with no error, and both directions are written
		// together so getId and getOwner stay in step.
		if(!plugin.getConfig().contains("ids." + id)) {
			plugin.getConfig().set("ids." + id, pl);
			plugin.getConfig().set("pls." + pl, id);
		}
	}
	
	public static String getId(String pl) {
		if(plugin.getConfig().contains("pls." + pl)) {
		return plugin.getConfig().getString("pls." + pl);
		}
		// An empty string means "no id"; callers test for it.
		return "";
	}
	
	public static String getOwner(String id) {
		if (plugin.getConfig().contains("ids." + id)) {
		return plugin.getConfig().getString("ids." + id);
		}
		return "";
	}
	
	public static boolean stoleSys() {
		return SmallEconomy.settingsConfig.getBoolean("options.allowCardStole");
	}
	
	public static boolean hackSys() {
		return SmallEconomy.settingsConfig.getBoolean("options.hackableAtms");
	}
	
	public static boolean cardSys() {
		return SmallEconomy.settingsConfig.getBoolean("options.mustUseCard");
	}
}
