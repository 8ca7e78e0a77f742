/*
 * Acts as the plugin entry point and the sign listener. On enable it registers itself for events
 * and resolves the Vault economy into the static econ that EconCommand uses. It then binds the six
 * commands to separate EconCommand instances, creates EconManager with this plugin, loads stored
 * balances and starts Metrics, ignoring any IOException. Balances are saved on disable.
 * Right-clicking a sign tagged [CardPay] charges the clicking player's card balance, and a sign
 * tagged [CardBal] shows that balance.
 */
package com.dorrevo.cc;

import java.io.IOException;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.mcstats.Metrics;

public class SmallEconomy extends JavaPlugin implements Listener {
    /**
     * This is static so that EconCommand can reach the economy without a plugin reference; it
     * stays null when setupEconomy returns early.
     */
    public static Economy econ = null;

	public void onEnable() {
	    PluginManager pm = getServer().getPluginManager();
	    pm.registerEvents(this, this);
	    setupEconomy();
		getLogger().info("Loading accounts...");
		getCommand("cpay").setExecutor(new EconCommand());
		getCommand("chelp").setExecutor(new EconCommand());
		getCommand("caccount").setExecutor(new EconCommand());
		getCommand("cregister").setExecutor(new EconCommand());
		getCommand("cadd").setExecutor(new EconCommand());
		getCommand("cremove").setExecutor(new EconCommand());
		new EconManager(this);
		SLAPI.loadBalances();
		getLogger().info("Plugin loaded!");
		try {
            Metrics metrics = new Metrics(this);
            metrics.start();
        } catch (IOException e) {
            // Stats are optional; failures are ignored
        }
	}
	
	public void onDisable() {
		getLogger().info("Plugin disabled!");
		SLAPI.saveBalances();
	}
	
	
	   /**
	    * This returns false when Vault is not installed or no Economy provider is registered;
	    * onEnable does not read the result.
	    */
	   private boolean setupEconomy()
	    {
	        if (getServer().getPluginManager().getPlugin("Vault") == null) {
	            return false;
	        }
	        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
	        if (rsp == null) {
	            return false;
	        }
	        econ = rsp.getProvider();
	        return econ != null;
	    }
	

	@EventHandler
	public void signInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// Players without this permission get no response from any sign.
		if(p.hasPermission("creditcard.sign.use")) {
		   // Clicks in the air carry no block, so this guard comes before getType.
		   if(e.getClickedBlock() == null) {
		     return;
		   }
		  if(e.getClickedBlock().getType().equals(Material.SIGN_POST) || e.getClickedBlock().getType().equals(Material.WALL_SIGN)) {
			Sign sign = (Sign)e.getClickedBlock().getState();
		      if(sign.getLine(0).equalsIgnoreCase("[CardPay]")) {
		    	String am = sign.getLine(1);
		        try {
		         double amount = 0;
		         // A bad number here or any later exception falls to the catch and is reported as
		         // an invalid sign.
		         amount = Double.parseDouble(am);
		         if(amount < 0) {
		        	 p.sendMessage(ChatColor.RED+"The sign is invalid or the player is not online!");
		        	 return;
		         }
		         String target = sign.getLine(2);
		         Player pl = Bukkit.getServer().getPlayer(target);
		         // "com" stands for no recipient player; such signs only deduct from the clicker.
		         if(pl == null && !target.equals("com")) {
		        	 p.sendMessage(ChatColor.RED+"The sign is invalid or the player is not online!");
		        	 return;
		         }
		         if(pl != null && !pl.isOnline()) {
		     		String pr = sign.getLine(3);
		    		double pram = 0;
		    		pram = Double.parseDouble(pr);
		    		Double total = amount + pram;
		    		String amountText = new Double(amount).toString();
		    		sign.setLine(3, amountText);
		    		String totals= new Double(total).toString();
		    		sign.setLine(3, totals);
		    		p.sendMessage(ChatColor.BLUE+"[PostePay]"+ChatColor.GREEN+"You paid "+ChatColor.RED+amount+ChatColor.GREEN+" to "+pl.getName());
		    		return;
		         }
		         // A single balance check covers the "com", owner and transfer outcomes below.
		         if(EconManager.getBalance(p.getName()) >= amount) {
		         if(sign.getLine(2).equals("com")) {
		        	 EconManager.setBalance(p.getName(), EconManager.getBalance(p.getName()) - amount);
		        	 p.sendMessage(ChatColor.BLUE+"[CreditCard]"+ChatColor.GREEN+"You paid "+ChatColor.RED+amount+ChatColor.GREEN+" !");
		        	 return;
		         }
		         String dest = sign.getLine(2);
		         // When the sign names the clicker, only a message is sent and no balance changes.
		         if(e.getPlayer().getName().equals(dest)) {
		    		String amountText = new Double(amount).toString();
		        	p.sendMessage(ChatColor.BLUE+"[PostePay]"+ChatColor.GREEN+"You retired "+ChatColor.RED+amountText+ChatColor.GREEN+" from your sign.");
		        	return;
		         }
		         // The payer is debited before the recipient is credited. Example: a payer balance
		         // of 20 and a sign amount of 5 leave the payer at 15 and add 5 to the recipient.
		         EconManager.setBalance(p.getName(), EconManager.getBalance(p.getName()) - amount);
		         EconManager.setBalance(pl.getName(), EconManager.getBalance(pl.getName()) + amount);
		         p.sendMessage(ChatColor.BLUE+"[CreditCard]"+ChatColor.GREEN+"You paid "+ChatColor.RED+amount+ChatColor.GREEN+" to "+pl.getName());
		         pl.sendMessage(ChatColor.BLUE+"[CreditCard]"+ChatColor.GREEN+" "+ChatColor.RED+p.getName()+ChatColor.GREEN+" has paid "+ChatColor.RED+amount+ChatColor.GREEN+" to your sign!");
		         } else {
		        	 p.sendMessage(ChatColor.RED+"You have no sufficent money in your card!");
		         }
		        } catch (Exception ex) {
		        	p.sendMessage(ChatColor.RED+"The sign is invalid or the player is not online!");
		        }
			  }
		      // This check is separate from the [CardPay] one and needs no account check before
		      // showing the balance.
		      if(sign.getLine(0).equalsIgnoreCase("[CardBal]")) {
		    	  p.sendMessage(ChatColor.BLUE+"[CreditCard]"+ChatColor.GREEN+"You have "+ChatColor.RED+EconManager.getBalance(p.getName())+ChatColor.GREEN+" in your CreditCard!");
			   }
		    }
		}
	  }
}
