/*
 * Reacts to a player using a sign: the first line, compared without case, picks a balance message,
 * the ATM menu or a payment menu. The event is cast to PlayerInteractEvent, and the lines are read
 * from the sign argument while the block type check uses the event's clicked block.
 */
package com.dorrevo.cc;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerInteractEvent;

public class SignHandler {
	public static void SignManager(Event e, Player p, Sign sign){
		
		 if(((PlayerInteractEvent) e).getClickedBlock() == null){
            return;
        }
        if(((PlayerInteractEvent)e).getClickedBlock().getType().equals(Material.SIGN_POST) || ((PlayerInteractEvent) e).getClickedBlock().getType().equals(Material.WALL_SIGN)){
        	
        	if (sign.getLine(0).equalsIgnoreCase("[CardBal]")) {
        		p.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "You have " + ChatColor.RED + EconManager.getBalance(p.getName()) + ChatColor.GREEN + " in your DebitCard!");
        	}
        	
        	if (sign.getLine(0).equalsIgnoreCase("[ATM]")) {
        		Bancomat.menu(p);
        	}
        	
        	if (sign.getLine(0).equalsIgnoreCase("[POS]")) {
        	    sign.getLine(1);
        	    // For [POS] the second line names the payee, who must be online; that player
        	    // becomes the menu's title and the clicking player its viewer.
        	    Player pla = Bukkit.getServer().getPlayer(sign.getLine(1));
        	    if (pla == null) {
        	    	p.sendMessage(ChatColor.RED + sign.getLine(1) + " is not online!");
        	    	return;
        	    }
              Pos.menu(pla, p);
        	}
        	}
        }
}
