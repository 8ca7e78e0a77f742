/*
 * Handles six chat commands, chosen by comparing the command name without case, for a card account
 * kept in EconManager by player name beside the wallet in SmallEconomy.econ. Registration opens an
 * account, payment moves card money between names, and deposit and withdraw move money between
 * wallet and card; the rest only print text. Each command block is independent and at most one
 * matches. The method returns true on every path, so the server never prints the command's usage
 * text.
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
     public boolean onCommand(CommandSender cs, Command command, String s, String[] args) {
    	 /*
    	  * Register a player
    	  */
         if(command.getName().equalsIgnoreCase("cregister")){
        		 // args[0] names the player to register; that player must be online, since the
        		 // account is keyed by the name the server reports.
        		 if (args.length == 0 || args[0].isEmpty()){
        			 cs.sendMessage(ChatColor.RED + "Please define a player!");
        			 return true;
        		 }
        		 Player target = Bukkit.getServer().getPlayer(args[0]);
        		 if (target == null){
        			 cs.sendMessage(ChatColor.RED + "Player not online!");
        			 return true;
        		 }
        		 if (!EconManager.hasAccount(target.getName())){
        			 cs.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "New holder " + ChatColor.RED + target.getName());
        			 target.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.RED +  cs.getName() + ChatColor.GREEN + " has register a Debit Card for you.");
        			 
        			 // A new account starts at 10.0, and an existing one is never reset here.
        			 EconManager.setBalance(target.getName(), 10.0 );
        			 
        			 /*
        			  * Add book to inventory
        			  */
        			 ItemStack book = new ItemStack(Material.WRITTEN_BOOK);
                     // The written book, titled with the holder's name, goes into the target's
                     // inventory alongside the new account.
                     BookMeta bookMeta = (BookMeta) book.getItemMeta();
                     bookMeta.setTitle(ChatColor.RED + target.getName());
                     bookMeta.setAuthor(ChatColor.BLUE + "DebitCard");
                     bookMeta.setPages(Arrays.asList(ChatColor.GRAY + "This is your DebitCard."));
                     book.setItemMeta(bookMeta);
                     target.getInventory().addItem(new ItemStack[] { book });
        		 }else{
        			 cs.sendMessage(ChatColor.RED + "Player has already an account!");
        		 }
         }
         
         
         /*
          *  Command list
          */
         if(command.getName().equalsIgnoreCase("chelp")){
        	 // Only lists commands; nothing checks that the sender has an account.
        	 cs.sendMessage(ChatColor.GREEN + "-------------" + ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "-------------");
             cs.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "Pay: " + ChatColor.GRAY + "/cpay [player] [money]");
             cs.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "Account: " + ChatColor.GRAY + "/caccount");
             cs.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "Deposit: " + ChatColor.GRAY + "/cadd [money]");
             cs.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "Withdraw: " + ChatColor.GRAY + "/cremove [money]");
         }
         
         /*
          * Manage payment
          */
         if(command.getName().equalsIgnoreCase("cpay")){ 
           	    // The recipient is named in args[0] and only needs an account; it may be offline,
           	    // and the online lookup below only decides whether a message is sent.
           	    if (args.length == 0 || args[0].isEmpty()){
           	    	cs.sendMessage(ChatColor.RED + "Player does not have an account");
      	            return true;
           	    }else{
           	     if (!EconManager.hasAccount(args[0])){
      	            cs.sendMessage(ChatColor.RED + "Player does not have an account");
      	            return true;
           	     }
           	    }
           	    double amount = 0.0;
           	    try {
           	    	// A missing args[1] throws ArrayIndexOutOfBoundsException, which this catch
           	    	// also takes, so it reads as "You must enter a number!".
           	    	amount = Double.parseDouble(args[1]);
           	    } catch (Exception e) {
           	    	cs.sendMessage(ChatColor.RED + "You must enter a number!");
      	            return true;
           	    }
           	    // Written as !(amount > 0) so that NaN, which fails every comparison, is rejected
           	    // along with zero and negatives.
           	    if (!(amount > 0)){
           	    	cs.sendMessage(ChatColor.RED + "You must enter a positive number!");
      	            return true;
           	    }
  	            // Only the sender's card is checked. Example: card 30, /cpay Bob 12.5 leaves 17.5
  	            // and adds 12.5 to Bob's card.
  	            if (EconManager.getBalance(cs.getName()) < amount){
  	              cs.sendMessage(ChatColor.RED + "You have no sufficent money in your card!");
    	          return true;
    	        }else{
    	          
    	          // The sender is debited before the recipient is credited, each by reading the
    	          // balance and then setting it on EconManager.
    	          EconManager.setBalance(cs.getName(), EconManager.getBalance(cs.getName()) - amount);
    	          cs.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "You just paid " + ChatColor.RED + amount + " to " + args[0]);
    	          
    	          //Deposit Money
    	          
    	          EconManager.setBalance(args[0], EconManager.getBalance(args[0]) + amount);
    	          Player target = Bukkit.getServer().getPlayer(args[0]);
    	          if (target != null){
    	            target.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "You received " + ChatColor.RED + amount + " from " + cs.getName());
    	          }
    	          
    	        }
            }
         
         /*
          * Get account info
          */
         if(command.getName().equalsIgnoreCase("caccount")){
        	 // Prints the sender's own name and balance; no account check precedes the lookup.
        	 cs.sendMessage(ChatColor.GREEN + "-------------" + ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "-------------");
             cs.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "Account holder: " + ChatColor.RED + cs.getName());
             cs.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "You have " + ChatColor.RED + EconManager.getBalance(cs.getName()) + ChatColor.GREEN + " in you card.");
         }
         
         /*
          * Deposit
          */
         if(command.getName().equalsIgnoreCase("cadd")){ 
        	 // Without an account the command does nothing and sends no message.
        	 if (EconManager.hasAccount(cs.getName())){
        		 
              double amount = 0.0;
              try {
                  amount = Double.parseDouble(args[0]);
              } catch (Exception e) {
                  cs.sendMessage(ChatColor.RED + "You must enter a number!");
                  return true;
              }
             
              if (!(amount > 0)){
                  cs.sendMessage(ChatColor.RED + "You must enter a positive number!");
                  return true;
              }
         	// Deposit tests the wallet, then withdraws from it and adds the same amount to the
         	// card.
         	if (SmallEconomy.econ.getBalance(cs.getName()) >= amount){
            
           	 SmallEconomy.econ.withdrawPlayer(cs.getName(), amount)  ;
           	 
           	 Double ac = EconManager.getBalance(cs.getName());
           	 
             EconManager.setBalance(cs.getName(), ac + amount);
             // After the card change the balances are saved and loaded again through SLAPI;
             // cremove below does neither.
             SLAPI.saveBalances();
             SLAPI.loadBalances();
             // The message repeats args[0] as typed, so /cadd 5.50 shows 5.50, not the parsed 5.5.
             cs.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "You added " + ChatColor.RED + args[0] + ChatColor.GREEN + " to your DebitCard!");
                      
         	}else{
        	cs.sendMessage(ChatColor.RED + "You have no sufficent money!");
           }
           	 
        }
         }
         
         /*
          * Withdraw
          */
         if(command.getName().equalsIgnoreCase("cremove")){ 
          if (EconManager.hasAccount(cs.getName())){
              double amount = 0.0;
              try {
                  amount = Double.parseDouble(args[0]);
              } catch (Exception e) {
                  cs.sendMessage(ChatColor.RED + "You must enter a number!");
                  return true;
              }
              
              if (!(amount > 0)){
                  cs.sendMessage(ChatColor.RED + "You must enter a positive number!");
                  return true;
              }
              // Withdraw tests the card balance, debits it and then deposits the amount to the
              // wallet; as in cadd, a missing args[0] ends in the number message.
              if (EconManager.getBalance(cs.getName()) >= amount){
                  EconManager.setBalance(cs.getName(), EconManager.getBalance(cs.getName()) - amount);
                  SmallEconomy.econ.depositPlayer(cs.getName(), amount);
                  cs.sendMessage(ChatColor.BLUE + "[DebitCard]" + ChatColor.GREEN + "You removed " + ChatColor.RED + args[0] + ChatColor.GREEN + " from your DebitCard!");
              }else{
                  cs.sendMessage(ChatColor.RED + "You have no sufficent money in your card!");  
	          }	
           }
         }
        return true;
     }
}
