/*
 * Handles the card economy's chat commands by checking the command name against each branch in
 * turn. Card balances are read and written through EconManager by player name, while cadd and
 * cremove move money between a card and the server economy held in SmallEconomy.econ. Each branch
 * checks its arguments, reports any problem to the sender and stops, and every path returns true.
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

	@Override
	public boolean onCommand(CommandSender cs, Command command, String label, String[] args) {
		// Registration needs an online target. A card is only created when the target has no
		// account: it starts at 10.0 and comes with a written book titled with the holder's name.
		if (command.getName().equalsIgnoreCase("cregister")) {
			// An empty first argument is treated the same as no argument.
			if (args.length == 0 || args[0].isEmpty()) {
				cs.sendMessage(ChatColor.RED + "Please define a player!");
				return true;
			}
			Player target = Bukkit.getServer().getPlayer(args[0]);
			if (target == null) {
				cs.sendMessage(ChatColor.RED + "Player not online!");
				return true;
			}
			// For an existing account, only an error is sent, so the balance is not reset.
			if (EconManager.hasAccount(target.getName()) == false) {
				cs.sendMessage(ChatColor.BLUE + "[CreditCard]" + ChatColor.GREEN + "New holder " + ChatColor.RED + target.getName());
				target.sendMessage(ChatColor.BLUE + "[CreditCard]" + ChatColor.RED + cs.getName() + ChatColor.GREEN + " has register a Credit Card for you.");

				EconManager.setBalance(target.getName(), 10.0);
				ItemStack book = new ItemStack(Material.WRITTEN_BOOK);
				BookMeta bookMeta = (BookMeta) book.getItemMeta();
				bookMeta.setTitle(ChatColor.RED + target.getName());
				bookMeta.setAuthor(ChatColor.BLUE + "CreditCard");
				bookMeta.setPages(Arrays.asList(ChatColor.GRAY + "This is your CreditCard."));
				book.setItemMeta(bookMeta);
				target.getInventory().addItem(new ItemStack[] { book });

			}else {
				cs.sendMessage(ChatColor.RED + "Player has already an account!");
			}

		}

		// Usage help is open to any sender and reads no arguments.
		if (command.getName().equalsIgnoreCase("chelp")) {
			cs.sendMessage(ChatColor.GREEN + "-------------" + ChatColor.BLUE + "[CreditCard]" + ChatColor.GREEN + "-------------");
			cs.sendMessage(ChatColor.BLUE + "[CreditCard]" + ChatColor.GREEN + "Pay: " + ChatColor.GRAY + "/cpay [player] [money]");
			cs.sendMessage(ChatColor.BLUE + "[CreditCard]" + ChatColor.GREEN + "Account: " + ChatColor.GRAY + "/caccount");
			cs.sendMessage(ChatColor.BLUE + "[CreditCard]" + ChatColor.GREEN + "Add: " + ChatColor.GRAY + "/cadd [money]");
			cs.sendMessage(ChatColor.BLUE + "[CreditCard]" + ChatColor.GREEN + "Remove: " + ChatColor.GRAY + "/cremove [money]");
		}

		// The recipient must already have an account; it does not need to be online.
		if (command.getName().equalsIgnoreCase("cpay")) {
			if (args.length == 0 || args[0].isEmpty()) {
				cs.sendMessage(ChatColor.RED + "Player does not have an account");
				return true;
			}
			if(EconManager.hasAccount(args[0]) == false) {
				cs.sendMessage(ChatColor.RED + "Player does not have an account");
				return true;
			}
			double Pay = 0;
			// A missing second argument throws ArrayIndexOutOfBoundsException, which the generic
			// catch reports as "You must enter a number!".
			try {
				Pay = Double.parseDouble(args[1]);
			}catch(Exception e){
				cs.sendMessage(ChatColor.RED + "You must enter a number!");
				return true;
			}
			// NaN needs its own test because every comparison with NaN is false, so neither the
			// negative test nor the balance test below would stop it. Zero is allowed.
			if (Double.isNaN(Pay) || Pay < 0) {
				cs.sendMessage(ChatColor.RED + "You must enter a valid amount!");
				return true;
			}
			if (EconManager.getBalance(cs.getName()) < Pay) {
				cs.sendMessage(ChatColor.RED + "You have no sufficent money!");
				return true;
			}

			// The sender is debited before the recipient's balance is read. For self-payment this
			// nets to zero: with 50 and a payment of 20, 30 is written, then 30 + 20 = 50.
			EconManager.setBalance(cs.getName(), EconManager.getBalance(cs.getName()) - Pay);
			cs.sendMessage(ChatColor.BLUE + "[CreditCard]" + ChatColor.GREEN + "You just paid " + ChatColor.RED + Pay + " to " + args[0]);
			EconManager.setBalance(args[0], EconManager.getBalance(args[0]) + Pay);
			// An offline recipient is still credited but gets no message.
			Player target = Bukkit.getServer().getPlayer(args[0]);
			if (target != null) {
				target.sendMessage(ChatColor.BLUE + "[CreditCard]" + ChatColor.GREEN + "You received " + ChatColor.RED + Pay + " from " + cs.getName());
			}
		}

		// Shows the balance stored under the sender's own name.
		if (command.getName().equalsIgnoreCase("caccount")) {

			cs.sendMessage(ChatColor.GREEN + "-------------" + ChatColor.BLUE + "[CreditCard]" + ChatColor.GREEN + "-------------");
			cs.sendMessage(ChatColor.BLUE + "[CreditCard]" + ChatColor.GREEN + "Account holder: " + ChatColor.RED
					+ cs.getName());
			cs.sendMessage(ChatColor.BLUE + "[CreditCard]" + ChatColor.GREEN + "You have " + ChatColor.RED
					+ EconManager.getBalance(cs.getName()) + ChatColor.GREEN + " in you card.");

		}

		//ADD TO CARD //VAULT REMOVE FROM PLAYER AMOUNT OF MONEY
		if (command.getName().equalsIgnoreCase("cadd")) {

			// Senders without an account get no reply. The amount must be covered by the server
			// economy: with 100 there and 10 on the card, adding 25 leaves 75 and 35.
			if (EconManager.hasAccount(cs.getName())) {
				double Amount = 0;
				try {
					Amount = Double.parseDouble(args[0]);
				}catch(Exception e){
					cs.sendMessage(ChatColor.RED + "You must enter a number!");
					return true;
				}
				if (Double.isNaN(Amount) || Amount < 0) {
					cs.sendMessage(ChatColor.RED + "You must enter a valid amount!");
					return true;
				}
				if (SmallEconomy.econ.getBalance(cs.getName()) >= Amount) {
					SmallEconomy.econ.withdrawPlayer(cs.getName(), Amount);
					Double currentBalance = EconManager.getBalance(cs.getName());

					EconManager.setBalance(cs.getName(), currentBalance + Amount);
					// Saving comes first, so the load runs after the new card balance has been
					// written.
					SLAPI.saveBalances();
					SLAPI.loadBalances();

					// This echoes the raw argument, not the parsed value: "1e1" is shown as typed
					// while 10.0 is added.
					cs.sendMessage(ChatColor.BLUE + "[CreditCard]" + ChatColor.GREEN + "You added " + ChatColor.RED + args[0] + ChatColor.GREEN + " to your CreditCard!");

				} else {
					cs.sendMessage(ChatColor.RED + "You have no sufficent money!");
				}
			}
		}

		// This is the reverse of cadd: the card must cover the amount, which is then deposited
		// into the server economy. No save or load follows here.
		if (command.getName().equalsIgnoreCase("cremove")) {

			if (EconManager.hasAccount(cs.getName())) {
				double Amount = 0;
				try {
					Amount = Double.parseDouble(args[0]);
				}catch(Exception e){
					cs.sendMessage(ChatColor.RED + "You must enter a number!");
					return true;
				}
				if (Double.isNaN(Amount) || Amount < 0) {
					cs.sendMessage(ChatColor.RED + "You must enter a valid amount!");
					return true;
				}
				if (EconManager.getBalance(cs.getName()) >= Amount) {
					EconManager.setBalance(cs.getName(), EconManager.getBalance(cs.getName()) - Amount);
					SmallEconomy.econ.depositPlayer(cs.getName(), Amount);
					cs.sendMessage(ChatColor.BLUE + "[CreditCard]" + ChatColor.GREEN + "You removed " + ChatColor.RED + args[0] + ChatColor.GREEN + " from your CreditCard!");

				} else {
					cs.sendMessage(ChatColor.RED + "You have no sufficent money in your card!");
				}
			}
		}

		// Returning true for every command means Bukkit never prints the command's usage text.
		return true;

	}
}
