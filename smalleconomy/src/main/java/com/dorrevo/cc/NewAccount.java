/*
 * Registers an account for an online player who has none. It draws a numeric id, sets the starting
 * card balance, stores the id against the player through SLAPI, and gives the player a written
 * book whose title is that id. BookAnalizer later reads the title back to identify the card.
 */
package com.dorrevo.cc;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;

public class NewAccount {

	public static void generate(Player target, CommandSender cs) {
		// An existing account is never overwritten. The sender is told instead.
		if (!EconManager.hasAccount(target.getName())) {
			// Player offline!
			if (!target.isOnline()) { 
				cs.sendMessage(ChatColor.RED+"Player not online!");
				return;
			}
			// Se devo creare un account
			int randomid = NumGen.rand();
			String rand = Integer.toString(randomid);
			
			cs.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "New holder " + ChatColor.RED + target.getName() + ", id " + randomid);
			target.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.RED + cs.getName() + ChatColor.GREEN + " has registered a Debit Card for you.");
			// Every new account starts with a card balance of 10.0.
			EconManager.setBalance(target.getName(), 10.0);

			// Salvo ID
			SLAPI.setId(rand, target.getName());
			
			// Rilascio l' item
			ItemStack book = new ItemStack(Material.WRITTEN_BOOK);

			BookMeta bookMeta = (BookMeta) book.getItemMeta();
			// The title must be exactly the id string, because card checks compare it with the
			// stored id.
			bookMeta.setTitle(rand);
			bookMeta.setAuthor(ChatColor.BLUE + "DebitCard");
			bookMeta.setPages(Arrays.asList(new String[] { ChatColor.GRAY + "Account holder: " + target.getName() + "." }));
			bookMeta.addPage(ChatColor.GRAY + "Expiration: 09/2019");
			book.setItemMeta(bookMeta);
			// The book is added to the target's inventory only after the account and id exist.
			target.getInventory().addItem(book);
		} else {
			cs.sendMessage(ChatColor.RED + "Player has already an account!");
		}
	}
	
}
