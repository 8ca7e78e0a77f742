package com.dorrevo.cc;

import org.bukkit.ChatColor;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class sg {
public static void SignManager(Event e, Player p, Sign sign){
	if (sign.getLine(0).equalsIgnoreCase("[CardBal]")) {
		p.sendMessage(ChatColor.BLUE + "[DebitCard]"+ChatColor.GREEN+"You have "
				+ChatColor.RED+EconManager.getBalance(p.getName())+ChatColor.GREEN+" in your DebitCard!");
	}
	
	if (sign.getLine(0).equalsIgnoreCase("[ATM]")) {
		Bancomat.menu(p);
	}
	
	
}
}
