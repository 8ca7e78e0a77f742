/*
 * Links the written book a player holds to an account, with the book's title serving as the card
 * id. isPlayerCard compares that title with the id stored for the player. getCardOwner resolves
 * the title to an account owner through SLAPI.
 */
package com.dorrevo.cc;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;

public class BookAnalizer {
	
	
    /**
     * The named player must be online, because pl is used without a null check.
     */
    public static boolean isPlayerCard(String player_name) {
    	
		Player pl = Bukkit.getPlayer(player_name);
    	
    	ItemStack inHand = pl.getItemInHand();
    	if (inHand.getType().toString() == "WRITTEN_BOOK") {
    		
    		BookMeta imeta = (BookMeta) inHand.getItemMeta();
        	
        	// The title is the id written into the book by NewAccount.generate.
        	String book_id = imeta.getTitle().toString();
        	String user_id = SLAPI.getId(pl.getName());
        	
        	if (user_id.equals(book_id)) {
        		// Questa carta è di questo player
	        	return true;
        	}
    		
    	}
    	return false;
    }
	
    public static String getCardOwner(Player pl) {
    	
    	ItemStack inHand = pl.getItemInHand();
    	if (inHand.getType().toString() == "WRITTEN_BOOK") {
    		BookMeta imeta = (BookMeta) inHand.getItemMeta();
    		String book_id = imeta.getTitle().toString();
    		return SLAPI.getOwner(book_id);
     	}
    	// An empty string means the held item is not a written book.
    	return "";
    }

}
