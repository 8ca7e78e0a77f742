/*
 * Acts on a clicked sign according to its first line. "[CardBal]" shows the player's EconManager
 * balance. "[ATM]" opens Bancomat.menu, either at once or, when mustUseCard is on, only while a
 * written book is held. The book is then checked as the player's own card, or as someone else's
 * card if allowCardStole is on, in which case the owner is warned when online.
 */
package com.dorrevo.cc;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class SignHandler
{
  public static void SignManager(Event e, Player p, Sign sign)
  {
	  // Sign text is matched without regard to case.
	  if (sign.getLine(0).equalsIgnoreCase("[CardBal]"))
    {
    	p.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "You have " + ChatColor.RED + EconManager.getBalance(p.getName()) + ChatColor.GREEN + " in your card.");
    }
    if (sign.getLine(0).equalsIgnoreCase("[ATM]")) {
    	if(!SLAPI.cardSys()) {
    		Bancomat.menu(p);
    	}
    	else {
        ItemStack inHand = p.getItemInHand();
        // The held item is checked by the name of its type, so only a written book gets past this
        // point.
        if (inHand.getType().toString() == "WRITTEN_BOOK") {
        	
	        if(BookAnalizer.isPlayerCard(p.getName())) {
	        	Bancomat.menu(p);
	        }
	        else {
	        	if(SLAPI.stoleSys()) {
	        		String ownerName = BookAnalizer.getCardOwner(p);
	        		// When no owner is found for the book, the click does nothing and no message
	        		// is sent.
	        		if(ownerName == "") return;
	        		p.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "This is not your card, card owner has been notified");
	        		Player owner = Bukkit.getPlayer(ownerName);
	        		if ((owner != null) && (owner.isOnline())) {
	        		owner.sendMessage(ChatColor.RED + "Someone is using your DebitCard!");
	        		}
	        		Bancomat.menu(p);
	        	}
	        	else {
	        		p.sendMessage(ChatColor.RED + "This is not your card!");
	        	}
	        }
        }
        else {
      		p.sendMessage(ChatColor.RED + "You must use your DebitCard in order to use an ATM!");
      		return;
      	}
    	}
    }
  }
}
