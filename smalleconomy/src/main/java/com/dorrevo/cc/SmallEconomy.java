/*
 * Plugin entry point, and also the listener for sign and inventory clicks. onEnable registers
 * events, looks up a Vault economy, points every command at EconCommand and loads settings.yml and
 * id.yml, filling in default options. It then builds EconManager and loads balances through SLAPI,
 * which reads the plugin from EconManager, so that order is required. Sign clicks go to
 * SignHandler. Clicks in the "ATM" inventory go to Bancomat.evento, with the account name chosen
 * by the card options. onDisable saves balances and IDs.
 */
package com.dorrevo.cc;

import java.io.File;
import java.io.IOException;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.mcstats.Metrics;

public class SmallEconomy extends JavaPlugin implements Listener{

	File settings;
	public static FileConfiguration settingsConfig;
	File ids;
	public static FileConfiguration idConfig;
	/**
	 * Set only by setupEconomy; stays null when Vault or an economy provider is missing.
	 */
	public static Economy econ = null; //prendo economy
	
	@Override
	public void onEnable() {
		PluginManager pm = this.getServer().getPluginManager(); //prendo plugin manager
		pm.registerEvents(this, this);
		// The result is not used, so enabling goes on without Vault.
		setupEconomy();
		getLogger().info("Loading accounts...");
		// Each command gets its own EconCommand instance.
		this.getCommand("cpay").setExecutor(new EconCommand());
		this.getCommand("chelp").setExecutor(new EconCommand());
		this.getCommand("caccount").setExecutor(new EconCommand());
		this.getCommand("cregister").setExecutor(new EconCommand());
		this.getCommand("cupgrade").setExecutor(new EconCommand());
		this.getCommand("cadd").setExecutor(new EconCommand());
		this.getCommand("cremove").setExecutor(new EconCommand());
		this.getCommand("creload").setExecutor(new EconCommand());
		this.getCommand("caddto").setExecutor(new EconCommand());
		this.getCommand("cdel").setExecutor(new EconCommand());
		getLogger().info("Loading settings...");
		settings = new File(this.getDataFolder(), "settings.yml"); //inizializzo file yaml settings
		// A settings file that does not exist yet loads as an empty configuration.
		settingsConfig = YamlConfiguration.loadConfiguration(settings);
		ids = new File(this.getDataFolder(), "id.yml");
		idConfig = YamlConfiguration.loadConfiguration(ids);
		// Saving here creates settings.yml before any defaults are added.
		saveSettingsConfig(); //salvo
		// All three defaults are written only when allowCardStole is absent, so a file that has
		// that key but lacks the others keeps them unset.
		if(!settingsConfig.contains("options.allowCardStole")) { //se non contiene, imposto i valori predefiniti
			settingsConfig.set("options.allowCardStole", false);
			settingsConfig.set("options.hackableAtms", false);
			settingsConfig.set("options.mustUseCard", false);
		}
		// Saved again so newly set defaults reach the file.
		saveSettingsConfig();
		saveIdConfig();
		// Built only for its constructor's side effects.
		new EconManager(this);
		SLAPI.loadBalances(); //carico
        this.getLogger().info("Plugin loaded!");
		getLogger().info("Version 2.0 for Spigot 1.9");
		try
	    {
	      // Sending stats is optional; an IOException is only logged and enabling finishes anyway.
	      Metrics metrics = new Metrics(this);
	      metrics.start();
	    }
	    catch (IOException e)
	    {
	      getLogger().info("Failed to send stats!");
	    }
		return;
	}
	
	@Override
	public void onDisable() {
		getLogger().info("Plugin disabled!"); //salvo
		// saveBalances calls saveConfig for config.yml; id.yml is saved separately below.
		SLAPI.saveBalances();
		saveIdConfig();
		return;
	}
	
	/**
	 * Returns false when the Vault plugin is absent or no Economy service is registered, leaving
	 * econ null.
	 */
	private boolean setupEconomy() //inizializzo vault
	{
	        if (getServer().getPluginManager().getPlugin("Vault") == null) {
	            return false;
	        }
	        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
	        if (rsp == null) {
	        	return false;
	        }
	        econ = rsp.getProvider();
	        return (econ != null);
	}
	
	
	 @EventHandler
	 public void signInteract(PlayerInteractEvent e)
	 {
	   Player p = e.getPlayer(); //prendo chi ha eseguito l'evento
	   if (e.getClickedBlock() == null)
	     return; //nulla? ritorna e basta
	   // Only standing and wall signs are handled; other blocks are ignored without a message.
	   if ((e.getClickedBlock().getType().equals(Material.SIGN_POST)) || (e.getClickedBlock().getType().equals(Material.WALL_SIGN))) //se ha cliccato al cartello
	   {
	    if (p.hasPermission("debitcard.sign.use"))
	     {
	       Sign sign = (Sign)e.getClickedBlock().getState(); //prendo lo stato al blocco
	       SignHandler.SignManager(e, p, sign); //sign ability
	     }
	    else { //NOPERM
	      p.sendMessage(ChatColor.RED + "No permissions!");
	     }
	   }
	 }
	 
	 @EventHandler
	 public void onInventoryClick(final InventoryClickEvent event) {
	     // Clicks outside any slot are dropped before the clicker is cast to Player.
	     if (event.getSlotType() == InventoryType.SlotType.OUTSIDE) {
	         return; //clic fuori dall'inventario
	     }
	     final Player player = (Player)event.getWhoClicked(); //il player che ha cliccato
	     final ItemStack clicked = event.getCurrentItem(); //l'item
	     final Inventory inventory = event.getInventory();
	     @SuppressWarnings("deprecation")
		String name = inventory.getName();
	     // The ATM menu is recognised only by its title. The click is cancelled before the
	     // permission check, so items in it cannot be moved even by players without permission.
	     if (name.equals("ATM")) {
	         event.setCancelled(true); //cancella l'evento
	          if (player.hasPermission("debitcard.atm.use")) {
	        	  // The account passed on is the player's own when cards are not required or the
	        	  // card is theirs, and the card owner's when allowCardStole is on.
	        	  if(!SLAPI.cardSys()) {
	        		  Bancomat.evento(player, clicked, inventory, event, player.getName());
	        	  }
	        	  else {
	        		  if(BookAnalizer.isPlayerCard(player.getName())) {
	        			  Bancomat.evento(player, clicked, inventory, event, player.getName());
	        		  }
	        		  else {
	        			  if(SLAPI.stoleSys()) { //carta di un altro giocatore, uso il conto del proprietario
	        				  String ownerName = BookAnalizer.getCardOwner(player);
	        				  // With no owner found the click is ignored, but it stays cancelled.
	        				  if(ownerName == "") return;
	        				  else {
	        					  Bancomat.evento(player, clicked, inventory, event, ownerName);
	        				  }
	        			  }
	        			  else {
	        				  player.closeInventory();
							  player.sendMessage(ChatColor.RED + "This is not your card!");
	        			  }
	        		  }
	        	  }
			}
	          else {
	        	player.sendMessage(ChatColor.RED + "No permissions!");
	         }
	      }
	 }
	 
	    /**
	     * Save errors are printed and not rethrown, so callers go on regardless.
	     */
	    public void saveSettingsConfig() {
	    	try {
				settingsConfig.save(settings);
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
	    
	    public void saveIdConfig() {
	    	try {
				idConfig.save(ids);
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
}
