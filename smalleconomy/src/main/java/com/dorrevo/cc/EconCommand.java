/*
 * Serves every plugin command from a single executor, picking the action by comparing the command
 * name case-insensitively in a row of independent if blocks. Card balances are read and written
 * through EconManager, persistence goes through SLAPI, and the economy balance lives in
 * SmallEconomy.econ. Transfers between card and economy follow one pattern: check the source
 * balance, then change one side and then the other. The method always returns true, so Bukkit
 * never prints a command's usage text.
 */
package com.dorrevo.cc;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class EconCommand implements CommandExecutor {

	public boolean onCommand(CommandSender cs, Command command, String s, String[] args){

		// Everyone sees the player commands, and the operator commands are shown only when the
		// sender is an op.
		if(command.getName().equalsIgnoreCase("chelp")) {
			cs.sendMessage(ChatColor.GREEN + "-------------" + ChatColor.BLUE+"[DebitCard]"+ChatColor.GREEN + "-------------");
			cs.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "Pay: " + ChatColor.GRAY + "/cpay [player] [money]");
			cs.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "Account: " + ChatColor.GRAY + "/caccount");
			cs.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "Deposit: " + ChatColor.GRAY + "/cadd [money]");
			cs.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "Withdraw: " + ChatColor.GRAY + "/cremove [money]");
			if (cs.isOp()) { // If is OP
				cs.sendMessage("");
				cs.sendMessage(ChatColor.GREEN + "-------------OPERATOR COMMANDS-------------"); 
				cs.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "Register an account: " + ChatColor.GRAY + "/cregister [player]");
				cs.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "Deposit in player account: " + ChatColor.GRAY + "/caddto [player] [money]");
				cs.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.RED + "Delete a player account: " + ChatColor.GRAY + "/cdel [player]");
			}
		}

		// Saves before loading, so balances held in memory are written out before the stored data
		// is read back.
		if (command.getName().equalsIgnoreCase("creload")) {
			// Save
			SLAPI.saveBalances();
			
			// Load
			SLAPI.loadBalances();
			
			cs.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "Plugin reloaded!");
		}
		
		
		if(command.getName().equalsIgnoreCase("cdel")) {
			// Arguments are checked before permission. A sender without debitcard.del is told to
			// define a player if none is given, but gets no message when refused.
			if (args.length == 0 || args[0].isEmpty() || args[0] == "") {
				cs.sendMessage(ChatColor.RED+"Please define a player!");
				return true;
			}
			if (!cs.hasPermission("debitcard.del")) {
				return true;
			}
			String owner = args[0];
			if(!EconManager.hasAccount(owner)) {
				cs.sendMessage(ChatColor.RED+owner+" does not have an account!");
				return true;
			}
			EconManager.deleteAccount(owner);
			cs.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + owner + "'s account deleted!");
		}
		
		// Add to another player!
		if (command.getName().equalsIgnoreCase("caddto")) {
			// caddto only credits the receiver and debits no one. A missing receiver or amount
			// returns silently.
			if (args.length == 0 || args[0].isEmpty()) {
				return true;
			} else {
				String ricevente = args[0];
				if(EconManager.hasAccount(ricevente)) {
					if (args.length < 2 || args[1].isEmpty()) {
						return true;
					}
					double amount = 0;
					try {
						amount = Double.parseDouble(args[1]);
					} catch(Exception e) {
						cs.sendMessage(ChatColor.RED + "You must enter a number!");
						return true;
					}
					// Written as a negated test so that "NaN", which Double.parseDouble accepts,
					// is also rejected, because every comparison with NaN is false.
					if (!(amount > 0)) {
						cs.sendMessage(ChatColor.RED + "Please enter a number bigger than 0!");
						return true;
					}
					// Example: a balance of 12.5 and an argument of "7.5" gives 20.0.
					Double ac = EconManager.getBalance(ricevente);
					EconManager.setBalance(ricevente, ac+amount);
					cs.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "You sended " + ChatColor.RED + amount + ChatColor.GREEN + " to " + ricevente + "!");
				} else {
					cs.sendMessage(ChatColor.RED+"The player does not have an account!");
				}
			}
		}
		
		// Register New Account!
		if(command.getName().equalsIgnoreCase("cregister")) {

			if (args.length == 0 || args[0].isEmpty()) {
				return true;
			}
			// Only online players are found. Any other name makes the command return without a
			// message.
			Player target = Bukkit.getServer().getPlayer(args[0]);
			if (target==null) {
				return true;
			}
			NewAccount.generate(target, cs);
		}
		
		// Upgrade
		if(command.getName().equalsIgnoreCase("cupgrade")) {

			if (args.length == 0 || args[0].isEmpty()) {
				return true;
			}
			// Same lookup as cregister, then hands off to Upgrade.upgrade.
			Player target = Bukkit.getServer().getPlayer(args[0]);
			if (target==null) {
				return true;
			}
			Upgrade.upgrade(target, cs);
		}

		// Only players can pay, and both a recipient and an amount are required. Missing arguments
		// end the command silently.
		if(command.getName().equalsIgnoreCase("cpay")) {
			if (!(cs instanceof Player)) {
				return true;
			}
			if (args.length < 2) {
				return true;
			}
			if (args[0].isEmpty()) {
				return true;
			}
			if (args[0].equals("")) {
				return true;
			}
			if (args[1].isEmpty()) {
				return true;
			}
			if (args[1].equals("")) {
				return true;
			}
			// The recipient must already have an account, or the payment would credit a name with
			// no account.
			if (!EconManager.hasAccount(args[0])) {
				cs.sendMessage(ChatColor.RED + "Player does not have an account");
				return true;
			}
			// When SLAPI.cardSys() is on, the sender must be holding a written book whose title
			// matches the sender's stored id.
			if (SLAPI.cardSys()) {
				if (!BookAnalizer.isPlayerCard(cs.getName())) {
					cs.sendMessage(ChatColor.RED + "This is not your card!");
					return true;
				}
			}
			double amount = 0;
			
			try {
				amount = Double.parseDouble(args[1]);
			} catch(Exception e) {
				cs.sendMessage(ChatColor.RED + "You must enter a number!");
				return true;
			}
			
			// Funds are checked before the sign of the amount, so a negative amount passes here
			// and is refused at the next check. Example: with a balance of 30, paying 50 is
			// refused, while paying 10 leaves 20.
			if (EconManager.getBalance(cs.getName()) < amount) {
				// Meno di quello che vuoi dare!
				cs.sendMessage(ChatColor.RED + "You have no sufficent money in your card!");
				return true;
			}
			if (!(amount > 0)) {
				cs.sendMessage(ChatColor.RED + "Please enter a number bigger than 0!");
				return true;
			}
			// The sender is debited before the recipient is credited. The credit re-reads the
			// balance, so paying yourself leaves the balance unchanged.
			EconManager.setBalance(cs.getName(), EconManager.getBalance(cs.getName()) - amount);
			cs.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "You just paid " + ChatColor.RED + amount + " to " + args[0]);
			EconManager.setBalance(args[0], EconManager.getBalance(args[0])+ amount);
			Player target = Bukkit.getServer().getPlayer(args[0]);
			// Only an online recipient is told about the payment, but the credit happens either
			// way.
			if (target != null) {
				target.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "You received " + ChatColor.RED + amount + " from " + cs.getName());
			}
		}
		// Prints the sender's own holder line and card balance. It does not check for an account
		// first.
		if(command.getName().equalsIgnoreCase("caccount")) {
			cs.sendMessage(ChatColor.GREEN + "-------------" + ChatColor.BLUE+"[DebitCard]"+ChatColor.GREEN + "-------------");
			cs.sendMessage(ChatColor.BLUE+"[DebitCard]"+ChatColor.GREEN + "Account holder: " + ChatColor.RED + cs.getName());
			cs.sendMessage(ChatColor.BLUE+"[DebitCard]"+ChatColor.GREEN + "You have " + ChatColor.RED + EconManager.getBalance(cs.getName()) + ChatColor.GREEN + " in you card.");
		}
		// Moves economy money onto the card. A sender without an account gets no reply.
		if(command.getName().equalsIgnoreCase("cadd")) {
			if (EconManager.hasAccount(cs.getName())) {
				double amount = 0;
				try {
					// With no argument, args[0] throws, and the catch of any Exception turns that
					// into the "must enter a number" reply.
					amount = Double.parseDouble(args[0]);
				} catch(Exception e) {
					cs.sendMessage(ChatColor.RED + "You must enter a number!");
					return true;
				}
				if (amount <= 0) {
					cs.sendMessage(ChatColor.RED + "Please enter a number bigger than 0!");
					return true;
				}
				// Withdraws from the economy before crediting the card, then saves and reloads
				// balances. The reply echoes the raw argument text, not the parsed number.
				if (SmallEconomy.econ.getBalance(cs.getName()) >= amount) {
					SmallEconomy.econ.withdrawPlayer(cs.getName(), amount);
					Double ac = EconManager.getBalance(cs.getName());
					EconManager.setBalance(cs.getName(), ac+amount);
					// Save
					SLAPI.saveBalances();
					// Load
					SLAPI.loadBalances();
					cs.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "You added " + ChatColor.RED + args[0] + ChatColor.GREEN + " to your DebitCard!");
				} else {
					cs.sendMessage(ChatColor.RED + "You have no sufficent money!");
				}
			}
		}
		// The reverse of cadd: the card is debited, then the economy is credited. Balances are not
		// saved afterwards.
		if(command.getName().equalsIgnoreCase("cremove")) {
			if (EconManager.hasAccount(cs.getName())) {
				double amount = 0;
				try {
					amount = Double.parseDouble(args[0]);
				} catch(Exception e) {
					cs.sendMessage(ChatColor.RED + "You must enter a number!");
					return true;
				}
				if (amount <= 0) {
					cs.sendMessage(ChatColor.RED + "Please enter a number bigger than 0!");
					return true;
				}
				// Example: with a card at 40, "/cremove 15" leaves 25 on the card and adds 15 to
				// the economy balance.
				if (EconManager.getBalance(cs.getName()) >= amount) {
					EconManager.setBalance(cs.getName(), EconManager.getBalance(cs.getName())-amount);
					SmallEconomy.econ.depositPlayer(cs.getName(), amount);
					cs.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "You removed " + ChatColor.RED + args[0] + ChatColor.GREEN + " from your DebitCard!");
				} else {
					cs.sendMessage(ChatColor.RED + "You have no sufficent money in your card!");
				}
			}
		}
		// Returning true for every command, including unknown names and early exits, keeps Bukkit
		// from showing usage text.
		return true;
	}
}
