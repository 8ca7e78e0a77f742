/*
 * Gives a registered, online player a card id and the written book that holds it. Four checks run
 * first, each sending cs a message and returning before anything changes: online, has an account,
 * has no id yet, has a free inventory slot. A random id from NumGen.rand is then stored through
 * SLAPI and written into the book, which goes into the player's inventory.
 */
package com.dorrevo.cc;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;

public class Upgrade
{
  public static void upgrade(Player target, CommandSender cs)
  {
    if (!target.isOnline())
    {
    	cs.sendMessage(ChatColor.RED + "Player not online!");
    	return;
    }
    if (!EconManager.hasAccount(target.getName()))
    {
    	cs.sendMessage(ChatColor.RED + "Player does not have an account, use /cregister instead!");
    	return;
    }
    // getId returns an empty string for players with no id, so any other value means the account
    // was already upgraded.
    if (!SLAPI.getId(target.getName()).equals(""))
    {
    	cs.sendMessage(ChatColor.RED + "Player is already upgraded and ready to play DebitCard's 2.0 features!");
    	return;
    }
    // firstEmpty gives -1 when no slot is free; checking this first means the book is never added
    // to a full inventory.
    if (target.getInventory().firstEmpty() == -1)
    	
    {
    	cs.sendMessage(ChatColor.RED + "Player's inventory is full!");
    	return;
    }
      int randomid = NumGen.rand();
      String rand = Integer.toString(randomid);
      target.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "Account upgraded.");
      
      // setId stores the pair only when this id is not already used by someone.
      SLAPI.setId(rand, target.getName());
      
      ItemStack book = new ItemStack(Material.WRITTEN_BOOK);
      BookMeta bookMeta = (BookMeta)book.getItemMeta();
      // The book's title carries the id; the author and holder page are shown text.
      bookMeta.setTitle(rand);
      bookMeta.setAuthor(ChatColor.BLUE + "DebitCard");
      bookMeta.setPages(Arrays.asList(new String[] { ChatColor.GRAY + "Account holder: " + target.getName() + "." }));
      bookMeta.addPage(ChatColor.GRAY + "Expiration: 09/2019");
      
      book.setItemMeta(bookMeta);
      target.getInventory().addItem(book);
    
  }
}
