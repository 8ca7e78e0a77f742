/*
 * Handles four chat commands over a balance store kept by EconManager and keyed by player name.
 * They register a holder with a starting balance and a book, print help, move money between two
 * names, and show a balance. One executor serves all four and branches on the command's real name,
 * not on the alias typed. Each branch checks its arguments and, on the first failure, sends a red
 * message and returns early. Every path returns true, so the server never prints the command's
 * usage text.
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

public class EconCommand implements CommandExecutor{
	private static SmallEconomy plugin = EconManager.getPlugin();
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label,
			String[] args) {
		if ((command.getName().equalsIgnoreCase("cregister"))) {
			if (args.length == 0 || args[0].isEmpty()) {
				sender.sendMessage(ChatColor.RED + "Error: Please define a player!");
				return true;
			}
			// Bukkit resolves the argument to an online player, and that player's own name then
			// keys the account. The target must be online because the card book goes into their
			// inventory.
			Player player = Bukkit.getServer().getPlayer(args[0]);
			if (player == null) {
				sender.sendMessage(ChatColor.RED + "Error: The player is not online!");
				return true;
			}
			// Only a name without an account is set up, so an existing holder's balance is never
			// reset to 10.0.
			if (EconManager.hasAccount(player.getName()) == false) {			
				sender.sendMessage(ChatColor.BLUE + "[CreditCard]" + ChatColor.GREEN + "New holder " + ChatColor.RED + player.getName());
				player.sendMessage(ChatColor.BLUE + "[CreditCard]" + ChatColor.RED + sender.getName() + ChatColor.GREEN + " has register a Credit Card for you.");
				EconManager.setBalance(player.getName(), 10.0);
				// The written book acts as the visible card, titled with the holder's name.
				ItemStack book = new ItemStack( Material.WRITTEN_BOOK );
				BookMeta bookMeta = (BookMeta) book.getItemMeta();
				bookMeta.setTitle(ChatColor.RED + player.getName());
				bookMeta.setAuthor(ChatColor.BLUE + "CreditCard");
				bookMeta.setPages(Arrays.asList(ChatColor.GRAY + "This is your CreditCard.")); // Set the pages.
				book.setItemMeta(bookMeta); // Set the book meta to the ItemStack.
				player.getInventory().addItem(book);
			} else {
				sender.sendMessage(ChatColor.RED + "Error: Player has already an account!");
			}
		}
		if ((command.getName().equalsIgnoreCase("chelp"))) {
			sender.sendMessage(ChatColor.GREEN + "-------------" + ChatColor.BLUE + "[CreditCard]" + ChatColor.GREEN + "-------------");
			sender.sendMessage(ChatColor.BLUE + "[CreditCard]" + ChatColor.GREEN + "Pay: " + ChatColor.GRAY + "/cpay [player] [money]");
			sender.sendMessage(ChatColor.BLUE + "[CreditCard]" + ChatColor.GREEN + "Account: " + ChatColor.GRAY +  "/caccount");
		}
		if ((command.getName().equalsIgnoreCase("cpay"))) {	
			// A missing payee gets the same reply as an unknown one.
			if (args.length == 0 || args[0].isEmpty()) {
				sender.sendMessage(ChatColor.RED + "Error: Player does not have an account");
				return true;
			}
			if (EconManager.hasAccount(args[0]) == false) {
				sender.sendMessage(ChatColor.RED + "Error: Player does not have an account");
				return true;
			}
			double amount = 0;
			// A missing amount argument throws an index exception, and the same catch turns it
			// into the number message.
			try {
				amount = Double.parseDouble(args[1]);
			} catch (Exception e) {
				sender.sendMessage(ChatColor.RED + "You must enter a number!");
				return true;
			}
			// Double.parseDouble accepts "NaN" and "Infinity", so they are rejected here along
			// with zero and negatives such as "-5".
			if (Double.isNaN(amount) || Double.isInfinite(amount) || amount <= 0) {
				sender.sendMessage(ChatColor.RED + "You must enter a positive number!");
				return true;
			}
			if (EconManager.getBalance(sender.getName()) < amount) {
				sender.sendMessage(ChatColor.RED + "You have no sufficent money!");
				return true;
			}
			// The sender is debited before the payee is credited, and each step rereads the stored
			// balance. For example, a sender with 25.0 who pays 10 drops to 15.0, and a payee
			// holding 10.0 rises to 20.0. If a player pays themselves, the debit and then the
			// credit leave the balance unchanged.
			EconManager.setBalance(sender.getName(), EconManager.getBalance(sender.getName()) - amount);
			sender.sendMessage(ChatColor.BLUE + "[CreditCard]" + ChatColor.GREEN + "You just paid " + ChatColor.RED + amount + " to " + args[0]);
			EconManager.setBalance(args[0], EconManager.getBalance(args[0]) + amount);
			Player player = Bukkit.getServer().getPlayer(args[0]);
			// The recipient may be offline
			if (player != null) {
				player.sendMessage(ChatColor.BLUE + "[CreditCard]" + ChatColor.GREEN + "You received " + ChatColor.RED + amount + " from " + sender.getName());
			}
		}
		if ((command.getName().equalsIgnoreCase("caccount"))) {
			// With no argument the sender's own balance is shown. Otherwise the named player must
			// be online, and their balance is shown to the sender.
			if (args.length == 0 || args[0].isEmpty()) {
				sender.sendMessage(ChatColor.GREEN + "-------------" + ChatColor.BLUE + "[CreditCard]" + ChatColor.GREEN + "-------------");
				sender.sendMessage(ChatColor.BLUE + "[CreditCard]" + ChatColor.GREEN + "Account holder: " + ChatColor.RED +  sender.getName());
				sender.sendMessage(ChatColor.BLUE + "[CreditCard]" + ChatColor.GREEN + "You have " + ChatColor.RED + EconManager.getBalance(sender.getName()) + ChatColor.GREEN + " in you card.");
			} else {
				Player player = Bukkit.getServer().getPlayer(args[0]);
				if (player == null) {
					sender.sendMessage(ChatColor.RED + "Error: The player is not online!");
					return true;
				}
				sender.sendMessage(ChatColor.GREEN + "-------------" + ChatColor.BLUE + "[CreditCard]" + ChatColor.GREEN + "-------------");
				sender.sendMessage(ChatColor.BLUE + "[CreditCard]" + ChatColor.GREEN + "Account holder: " + ChatColor.RED +  player.getName());
				sender.sendMessage(ChatColor.BLUE + "[CreditCard]" + ChatColor.GREEN + "You have " + ChatColor.RED + EconManager.getBalance(player.getName()) + ChatColor.GREEN + " in you card.");
			}
		}
		return true;
	}

}
