package com.dorrevo.cc;

/**
 * Each add counts one more under "shop.<player>.<mat>". A missing entry reads as 0, so the first
 * add stores 1.
 */
public class AddItem {
	/**
	 * This is read once at class load, so EconManager must already hold the plugin by then.
	 */
	private static SmallEconomy plugin = EconManager.getPlugin();
	
//aggiunge un oggetto all'economia
public static void add(String mat, String player, int price) {
	//gli dico che attributo mi serve
	Double att = plugin.getConfig().getDouble("shop."+player+"."+mat);
	//e gli dico che l'attributo è aumentato di 1
	plugin.getConfig().set("shop."+player+"."+mat, (att+1));
}

}
