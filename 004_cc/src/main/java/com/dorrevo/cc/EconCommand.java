/*
 * Handles the plugin's chat commands for a per-player card balance kept through EconManager,
 * branching on the command name so one executor serves every command. Registration opens an
 * account at 10 and gives the holder a written book. The pay, deposit, withdraw and credit
 * commands parse an amount, reject non-numbers and non-positive values, then adjust balances with
 * getBalance and setBalance. Deposit and withdraw move the same amount between the card and the
 * Vault economy in SmallEconomy.econ, so that field must be set before those commands run. Reload
 * and deposit write balances out through SLAPI and read them back.
 */
package com.dorrevo.cc;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;

public class EconCommand implements CommandExecutor {
	
	private static SmallEconomy plugin = EconManager.getPlugin();
	
	 /**
	  * Every path returns true, so Bukkit never prints the command's usage text; problems are
	  * reported to the sender as red messages instead.
	  */
	 public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		 
		 // Each command is tested in its own if rather than an else chain; since the names differ,
		 // at most one block does work per call.
		 if (command.getName().equalsIgnoreCase("cregister")) {
			 if (args.length == 0 || args[0].isEmpty()) {
				 sender.sendMessage(ChatColor.RED+"Please define a player!");
				 return true;
			 }
			 // getPlayer resolves only online players, so this command cannot open an account for
			 // someone offline.
			 final Player target = Bukkit.getServer().getPlayer(args[0]);
			 if (target == null) {
				 sender.sendMessage(ChatColor.RED+"Player not online!");
				 return true;
			 }
			 if(!EconManager.hasAccount(target.getName())) {
				 sender.sendMessage(ChatColor.BLUE+"[DebitCard]"+ChatColor.GREEN+"New holder "+ChatColor.RED+target.getName());
				 target.sendMessage(ChatColor.BLUE+"[DebitCard]"+ChatColor.RED+sender.getName()+ChatColor.GREEN+" has registered a Debit Card for you.");
				 // New accounts start at 10 and are keyed by the resolved player name rather than
				 // the typed argument.
				 EconManager.setBalance(target.getName(), 10);
				 
				
				 
				 // The book serves as a visible card: titled with the holder's name, authored
				 // DebitCard, with the holder on page one and a second page appended after
				 // setPages.
				 ItemStack book = new ItemStack(Material.WRITTEN_BOOK);
				 
				 BookMeta bookMeta = (BookMeta) book.getItemMeta();
				 
				 bookMeta.setTitle(ChatColor.RED+target.getName());
				 
				 bookMeta.setAuthor(ChatColor.BLUE+"DebitCard");
				 
				 bookMeta.setPages(Arrays.asList(new String[] {ChatColor.GRAY+"Account holder: "+target.getName()+"."}));
				 
				 bookMeta.addPage(ChatColor.GRAY+"Expiration: 09/2019");

				 
				 // getItemMeta hands back a copy, so the edited meta has to be written back before
				 // the book goes into the inventory.
				 book.setItemMeta(bookMeta);
				 
				 target.getInventory().addItem(book);
			 }
			 else
				 sender.sendMessage(ChatColor.RED+"Player has already an account!");
		 }
		 
		 
		 if (command.getName().equalsIgnoreCase("chelp")) {
			 sender.sendMessage(ChatColor.GREEN+"-------------"+ChatColor.BLUE+"[DebitCard]"+ChatColor.GREEN+"-------------");
			 
			 sender.sendMessage(ChatColor.BLUE+"[DebitCard]"+ChatColor.GREEN+"Pay: "+ChatColor.GRAY+"/cpay [player] [money]");
			 
			 sender.sendMessage(ChatColor.BLUE+"[DebitCard]"+ChatColor.GREEN+"Account: "+ChatColor.GRAY+"/caccount");
			 
			 sender.sendMessage(ChatColor.BLUE+"[DebitCard]"+ChatColor.GREEN+"Deposit: "+ChatColor.GRAY+"/cadd [money]");
			 
			 sender.sendMessage(ChatColor.BLUE+"[DebitCard]"+ChatColor.GREEN+"Withdraw: "+ChatColor.GRAY+"/cremove [money]");
		 }
		 
		 if (command.getName().equalsIgnoreCase("creload")) {
			 // Balances are saved before they are loaded again, so the load follows the latest
			 // save.
			 SLAPI.saveBalances();
			 SLAPI.loadBalances();
			 sender.sendMessage(ChatColor.BLUE+"[DebitCard]"+ChatColor.GREEN+"Plugin reloaded!");
		 }
		 
		 if (command.getName().equalsIgnoreCase("cpay")) {
		        if (args.length == 0 || args[0].isEmpty()) { //caso in cui non ha inserito nessuno
		            sender.sendMessage(ChatColor.RED + "Player does not have an account");
		            return true;
		        }
		        // The receiver is looked up by the name as typed, unlike cregister, which uses the
		        // resolved player name.
		        if (!EconManager.hasAccount(args[0])) {
		            sender.sendMessage(ChatColor.RED + "Player does not have an account");
		            return true;
		        }
		        double amount = 0;
		        // A missing second argument throws ArrayIndexOutOfBoundsException, which this
		        // catch also handles, so it gets the same not-a-number reply.
		        try {
		        amount = Double.parseDouble(args[1]);
		        }
		        catch(Exception e) {
		        	sender.sendMessage(ChatColor.RED+"You must enter a number!");
		        	return true;
		        }
		        // The negated comparison also rejects NaN, which Double.parseDouble accepts,
		        // because NaN > 0 is false; zero and negatives fail the same way.
		        if (!(amount > 0)) {
		        	sender.sendMessage(ChatColor.RED+"You must enter a positive number!");
		        	return true;
		        }
		        // Example: with a card balance of 10, paying 4 passes, while paying 12 is refused
		        // and nothing changes.
		        if(EconManager.getBalance(sender.getName()) < amount) {
		        	sender.sendMessage(ChatColor.RED+"You have no sufficent money in your card!");
		        	return true;
		        }
		        // The sender is debited before the receiver is credited, each from a fresh
		        // getBalance read; with 10 and 4 the sender ends at 6 and the receiver gains 4.
		        EconManager.setBalance(sender.getName(), EconManager.getBalance(sender.getName())-amount);
		        sender.sendMessage(ChatColor.BLUE+"[DebitCard]"+ChatColor.GREEN+"You just paid "+ChatColor.RED+amount+" to " +args[0]);
		        EconManager.setBalance(args[0], (EconManager.getBalance(args[0])+amount));
		        Player target = Bukkit.getServer().getPlayer(args[0]);
		        // the receiver may hold an account while offline
		        if (target != null)
		        	target.sendMessage(ChatColor.BLUE+"[DebitCard]"+ChatColor.GREEN+"You received "+ChatColor.RED+amount+" from "+sender.getName());
		    }
		 
		 // Reports the sender's name and the card balance EconManager returns for it.
		 if (command.getName().equalsIgnoreCase("caccount")) {
		        sender.sendMessage(ChatColor.GREEN+"-------------"+ChatColor.BLUE+"[DebitCard]"+ChatColor.GREEN+"-------------");

		        sender.sendMessage(ChatColor.BLUE+"[DebitCard]"+ ChatColor.GREEN + "Account holder: "+ChatColor.RED + sender.getName());

		        sender.sendMessage(ChatColor.BLUE+"[DebitCard]"+ ChatColor.GREEN + "You have "+ChatColor.RED + EconManager.getBalance(sender.getName())+ChatColor.GREEN+" in you card.");

		 }
		 
		 if (command.getName().equalsIgnoreCase("cadd")) {
			 // Deposits move money from the Vault economy onto the card; senders without an
			 // account get no reply.
			 if(EconManager.hasAccount(sender.getName())) {
				 double amount = 0;
				 try {
					 amount = Double.parseDouble(args[0]);
				 }
				 catch(Exception e) {
					 sender.sendMessage(ChatColor.RED+"You must enter a number!");
					 return true;
				 }
				 if (!(amount > 0)) {
					 sender.sendMessage(ChatColor.RED+"You must enter a positive number!");
					 return true;
				 }
				 // The Vault balance, not the card, limits a deposit: with 50 in Vault, cadd 20
				 // withdraws 20 there and raises the card by 20.
				 if(SmallEconomy.econ.getBalance(sender.getName()) >= amount) {
					 SmallEconomy.econ.withdrawPlayer(sender.getName(), amount);
					 Double ac = EconManager.getBalance(sender.getName());
					 EconManager.setBalance(sender.getName(), ac+amount);
					 SLAPI.saveBalances();
					 SLAPI.loadBalances();
					 // The message echoes the raw argument rather than the parsed double, so
					 // typing 5 shows 5, not 5.0.
					 sender.sendMessage(ChatColor.BLUE+"[DebitCard]"+ ChatColor.GREEN + "You added "+ChatColor.RED+args[0]+ChatColor.GREEN+" to your DebitCard!");
				 }
				 else
					 sender.sendMessage(ChatColor.RED+"You have no sufficent money!");
			 }
		 }
		 
		 if (command.getName().equalsIgnoreCase("cremove")) {
			 if(EconManager.hasAccount(sender.getName())) {
				 double amount = 0;
				 try {
					 amount = Double.parseDouble(args[0]);
				 }
				 catch(Exception e) {
					 sender.sendMessage(ChatColor.RED+"You must enter a number!");
					 return true;
				 }
				 if (!(amount > 0)) {
					 sender.sendMessage(ChatColor.RED+"You must enter a positive number!");
					 return true;
				 }
				 // Withdrawals run the other way: the card is checked and debited first, then the
				 // same amount is deposited to the Vault account; unlike cadd, nothing is saved
				 // here.
				 if(EconManager.getBalance(sender.getName()) >= amount) {
					 EconManager.setBalance(sender.getName(), EconManager.getBalance(sender.getName()) - amount);
					 SmallEconomy.econ.depositPlayer(sender.getName(), amount);
					 sender.sendMessage(ChatColor.BLUE+"[DebitCard]"+ ChatColor.GREEN + "You removed "+ChatColor.RED+args[0]+ChatColor.GREEN+" from your DebitCard!");
				 }
				 else 
					 sender.sendMessage(ChatColor.RED+"You have no sufficent money in your card!");
			 }
		 }
		 
		 // Credits a named account with no matching debit, so the amount is created rather than
		 // moved; the name is used exactly as typed.
		 if (command.getName().equalsIgnoreCase("caddto")) {
			 if (args.length == 0 || args[0].isEmpty()) {
				 sender.sendMessage(ChatColor.RED+"Please define a player!");
				 return true;
			 }
			 String ricevente = args[0];
			 if(EconManager.hasAccount(ricevente)) {
				 double amount = 0;
				 try {
					 // As in cpay, a missing amount argument ends up in the catch.
					 amount = Double.parseDouble(args[1]);
				 }
				 catch(Exception e) {
					 sender.sendMessage(ChatColor.RED+"You must enter a number!");
					 return true;
				 }
				 if (!(amount > 0)) {
					 sender.sendMessage(ChatColor.RED+"You must enter a positive number!");
					 return true;
				 }
				 Double ac = EconManager.getBalance(ricevente);
				 EconManager.setBalance(ricevente, ac+amount);
				 sender.sendMessage(ChatColor.BLUE+"[DebitCard]"+ ChatColor.GREEN + "You sended "+ChatColor.RED+amount+ChatColor.GREEN+" to "+ricevente+"!");
			 }
			 else
				 sender.sendMessage(ChatColor.RED+"The player does not have an account!");
		 }
		  
		 
		 
		 return true;
	 }

}
