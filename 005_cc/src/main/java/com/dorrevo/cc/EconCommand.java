/*
 * Handles the card commands on one executor by checking the command name against each supported
 * name in turn, reading and writing per-name balances through EconManager. Registration opens an
 * account with a starting balance and hands the player a written book as a card. Payments move
 * amounts between two account entries, while cadd and cremove move money between the Vault economy
 * in SmallEconomy.econ and the sender's account. Each branch reports only through chat messages,
 * and onCommand returns true on every path, so Bukkit never prints the command's usage text.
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
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (command.getName().equalsIgnoreCase("cregister")) {
			if(args.length == 0 || args[0].isEmpty()) {
				sender.sendMessage(ChatColor.RED+"Please define a player!");
				return true;
			}
			// The account key is the resolved player.getName() rather than args[0]; Bukkit's
			// getPlayer can match a partial name, and the stored key is the full name.
			Player player = Bukkit.getServer().getPlayer(args[0]);
			if(player == null) {
				sender.sendMessage(ChatColor.RED+"Player not online!");
				return true;
			}
			if(EconManager.hasAccount(player.getName()) == false) {
				sender.sendMessage(ChatColor.BLUE+"[CreditCard]"+ChatColor.GREEN+"New holder "+ChatColor.RED+player.getName());
				player.sendMessage(ChatColor.BLUE+"[CreditCard]"+ChatColor.RED+sender.getName()+ChatColor.GREEN+" has register a Credit Card for you.");
				// Every new account starts at 10.
				EconManager.setBalance(player.getName(), 10);
		        // The book acts as the card token: its coloured title and author mark the holder,
		        // and its one page names the account.
		        ItemStack book = new ItemStack(Material.WRITTEN_BOOK);
		        BookMeta bookMeta = (BookMeta) book.getItemMeta();
		        bookMeta.setTitle(ChatColor.RED + player.getName());
		        bookMeta.setAuthor(ChatColor.BLUE + "CreditCard");
		        bookMeta.setPages(Arrays.asList(new String[] { ChatColor.GRAY + "Account: "+ChatColor.GREEN+player.getName() }));
		        book.setItemMeta(bookMeta);
		        player.getInventory().addItem(new ItemStack[] { book });
			} else {
				sender.sendMessage(ChatColor.RED + "Player has already an account!");
			}	
		}
		if(command.getName().equalsIgnoreCase("chelp")) {
			sender.sendMessage(ChatColor.GREEN + "-------------"+ChatColor.BLUE+"[CreditCard]"+ChatColor.GREEN+"-------------");
			sender.sendMessage(ChatColor.BLUE+"[CreditCard]"+ChatColor.GREEN+"Pay: "+ChatColor.GRAY+"/cpay [player] [money]");
			sender.sendMessage(ChatColor.BLUE+"[CreditCard]"+ChatColor.GREEN+"Account: "+ChatColor.GRAY+"/caccount");
			sender.sendMessage(ChatColor.BLUE+"[CreditCard]"+ChatColor.GREEN+"Add: "+ChatColor.GRAY+"/cadd [money]");
			sender.sendMessage(ChatColor.BLUE+"[CreditCard]"+ChatColor.GREEN+"Remove: "+ChatColor.GRAY+"/cremove [money]");

		}
		if(command.getName().equalsIgnoreCase("cpay")) {
			// An empty or missing target gets the same reply as an unknown account.
			if(args.length == 0 || args[0].isEmpty()) {
				sender.sendMessage(ChatColor.RED+"Player does not have an account");
				return true;
			}
			if(EconManager.hasAccount(args[0]) == false) {
				sender.sendMessage(ChatColor.RED+"Player does not have an account");
				return true;
			} else {
				double amount = 0;
				try {
				// A missing args[1] throws ArrayIndexOutOfBoundsException, which this broad catch
				// reports as not a number.
				amount = Double.parseDouble(args[1]);
				} catch (Exception e ) {
					sender.sendMessage(ChatColor.RED+"You must enter a number!");
					return true;
				}
				// Zero passes this check; only negative amounts are turned away.
				if(amount < 0) {
					sender.sendMessage(ChatColor.RED+"You must enter a positive number!");
					return true;
				}
				// Example: a sender balance of 25 and /cpay Bob 10 leaves the sender at 15, then
				// adds 10 to Bob's entry.
				if(EconManager.getBalance(sender.getName()) >= amount) {
					EconManager.setBalance(sender.getName(), EconManager.getBalance(sender.getName()) - amount);
					sender.sendMessage(ChatColor.BLUE+"[CreditCard]"+ChatColor.GREEN+"You just paid "+ChatColor.RED+amount+ChatColor.GREEN+" to "+ChatColor.RED+args[0]);
					// The recipient is credited under the name exactly as typed, after the sender
					// is debited; only an online recipient gets a message.
					EconManager.setBalance(args[0], EconManager.getBalance(args[0]) + amount);
					Player player = Bukkit.getServer().getPlayer(args[0]);
					if(player != null) {
						player.sendMessage(ChatColor.BLUE+"[CreditCard]"+ChatColor.GREEN+"You received "+ChatColor.RED+amount+ChatColor.GREEN+" from "+ChatColor.RED+sender.getName());
					}
				} else {
					sender.sendMessage(ChatColor.RED+"You have no sufficent money in your card!");
				}
				
			}
		}
		if(command.getName().equalsIgnoreCase("caccount")) {
			sender.sendMessage(ChatColor.GREEN+"-------------"+ChatColor.BLUE+"[CreditCard]"+ChatColor.GREEN+"-------------");
			sender.sendMessage(ChatColor.BLUE+"[CreditCard]"+ChatColor.GREEN+"Account holder: "+ChatColor.RED+sender.getName());
			sender.sendMessage(ChatColor.BLUE+"[CreditCard]"+ChatColor.GREEN+"You have "+ChatColor.RED+EconManager.getBalance(sender.getName())+ChatColor.GREEN+" in you card.");
		}
		if(command.getName().equalsIgnoreCase("cadd")) {
			// A sender without an account gets no reply at all.
			if(EconManager.hasAccount(sender.getName()) == true) {
				double amount = 0;
				try {
					amount = Double.parseDouble(args[0]);
				} catch (Exception e ) {
					sender.sendMessage(ChatColor.RED+"You must enter a number!");
					return true;
				}
				if(amount < 0) {
					sender.sendMessage(ChatColor.RED+"You must enter a positive number!");
					return true;
				}
				// The Vault balance is checked and withdrawn before the card is credited. Example:
				// Vault 100, card 5, /cadd 30 gives Vault 70 and card 35.
				if(SmallEconomy.econ.getBalance(sender.getName()) >= amount) {
					SmallEconomy.econ.withdrawPlayer(sender.getName(), amount);
					Double ac = EconManager.getBalance(sender.getName());
					EconManager.setBalance(sender.getName(), ac + amount);
					// Balances are written to storage and then read back straight away.
					SLAPI.saveBalances();
					SLAPI.loadBalances();
					// The echo shows the raw argument, so "30" prints as typed rather than as
					// 30.0.
					sender.sendMessage(ChatColor.BLUE+"[CreditCard]"+ChatColor.GREEN+"You added "+ChatColor.RED+args[0]+ChatColor.GREEN+" to your CreditCard!");
				} else {
					sender.sendMessage(ChatColor.RED+"You have no sufficent money!");
				}
			}
		}
		if(command.getName().equalsIgnoreCase("cremove")) {
			if(EconManager.hasAccount(sender.getName()) == true) {
				double amount = 0;
				try {
					amount = Double.parseDouble(args[0]);
				} catch (Exception e ) {
					sender.sendMessage(ChatColor.RED+"You must enter a number!");
					return true;
				}
				if(amount < 0) {
					sender.sendMessage(ChatColor.RED+"You must enter a positive number!");
					return true;
				}
				// This is the reverse of cadd: the card is debited first, then the same amount
				// goes into Vault.
				if(EconManager.getBalance(sender.getName()) >= amount) {
					EconManager.setBalance(sender.getName(), EconManager.getBalance(sender.getName()) - amount);
					SmallEconomy.econ.depositPlayer(sender.getName(), amount);
					sender.sendMessage(ChatColor.BLUE+"[CreditCard]"+ChatColor.GREEN+"You removed "+ChatColor.RED+args[0]+ChatColor.GREEN+" from your CreditCard!");
				} else {
					sender.sendMessage(ChatColor.RED+"You have no sufficent money in your card!");
				}
			}
		}
	return true;
	}
	
}
