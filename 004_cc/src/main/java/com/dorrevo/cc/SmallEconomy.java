/*
 * Starts the plugin on the server and routes player events to the card's handlers. On enable it
 * registers itself as an event listener, binds the Vault economy into the static econ field that
 * EconCommand reads, and registers the Banker trait when Citizens is present. It then attaches an
 * executor to each command, creates the EconManager and loads stored balances; on disable it saves
 * them. Sign clicks go to SignHandler, clicks in inventories titled ATM, Banker or Sure? go to the
 * matching handler once the player has the needed permission, and NPC right-clicks go to Citizen.
 */
package com.dorrevo.cc;

import java.io.IOException;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.event.NPCRightClickEvent;
import net.citizensnpcs.api.trait.TraitInfo;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.mcstats.Metrics;

public class SmallEconomy extends JavaPlugin implements Listener {
	
    /**
     * Stays null when Vault or an economy provider is absent; the deposit and withdraw commands
     * call it directly.
     */
    public static Economy econ = null;
    
    public void onEnable() {

        PluginManager pm = this.getServer().getPluginManager();
        pm.registerEvents(this, this);
        setupEconomy();
        setupCitizens();
        getLogger().info("Loading accounts...");
        

        
        // Each command gets its own EconCommand, but the class keeps no instance fields, only a
        // static one, so the separate instances behave as one.
        getCommand("cpay").setExecutor(new EconCommand()); // Started the main commands
        getCommand("chelp").setExecutor(new EconCommand());
        getCommand("caccount").setExecutor(new EconCommand());
        getCommand("cregister").setExecutor(new EconCommand());
        getCommand("cadd").setExecutor(new EconCommand());
        getCommand("cremove").setExecutor(new EconCommand());
        getCommand("creload").setExecutor(new EconCommand());
        getCommand("caddto").setExecutor(new EconCommand());
        // Balances are loaded only after EconManager has been constructed with this plugin.
        new EconManager(this);
        SLAPI.loadBalances();
        getLogger().info("Plugin loaded!");
        getLogger().info("Version 1.7 for craftbukkit 1.7.9 R2.0 - spigot 1.7.9 (1.8 cp.)");


        // Metrics reporting is optional: an IOException while starting it is logged and the plugin
        // stays enabled.
        try {
            Metrics metrics = new Metrics(this);
            metrics.start();
        } catch (IOException ioException) {
            // Failed to submit the stats :-(
            getLogger().info("Failed to send stats!");
        }
    }
    private void setupCitizens() {
		// The trait is registered only when Citizens is both loaded and enabled, so Banker NPCs
		// depend on that plugin.
		if ((getServer().getPluginManager().getPlugin("Citizens") != null) && getServer().getPluginManager().getPlugin("Citizens").isEnabled()) {
            CitizensAPI.getTraitFactory().registerTrait(TraitInfo.create(Citizen.class).withName("Banker"));
		
    }}
    public void onDisable() {
        getLogger().info("Plugin disabled!");
        // Balances held in memory are written out as the plugin shuts down.
        SLAPI.saveBalances();
    }
    /**
     * Attempts to setup an Economy for the server, using Vault!
     *@return Whether or not the setup was successful.
     */
     private boolean setupEconomy() {
         // Vault must be installed and an economy must be registered with the services manager; if
         // either is missing this returns false and econ stays null.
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
     public void signInteract(final PlayerInteractEvent e) {
         final Player p = e.getPlayer();
         // getClickedBlock is null for clicks in the air, hence the null check before the type
         // test; only the two sign block types pass.
         if (e.getClickedBlock() != null && (e.getClickedBlock().getType().equals(Material.SIGN_POST) || e.getClickedBlock().getType().equals(Material.WALL_SIGN))) {
             if(p.hasPermission("debitcard.sign.use")) {
            	 // The cast to Sign is valid because the block type was just checked.
            	 final Sign sign = (Sign) e.getClickedBlock().getState();
                 SignHandler.SignManager(e, p, sign);
             }
             else
            	 p.sendMessage(ChatColor.RED+"No permissions!");
         }
     }
     
     @EventHandler
     public void onInventoryClick(InventoryClickEvent event) {
         final Player player = (Player) event.getWhoClicked();
         ItemStack clicked = event.getCurrentItem();
         Inventory inventory = event.getInventory();
         
        // Inventories are told apart by title alone: ATM needs debitcard.atm.use, while Banker and
        // Sure? share debitcard.npc.
        if(inventory.getName().equals("ATM")) {
        	 if(player.hasPermission("debitcard.atm.use")) {
        		 
        		 Bancomat.evento(player, clicked, inventory, event);
        		 
            }
        	 else
        	 {
        		 player.sendMessage(ChatColor.RED+"No permissions!");
        	 }
 
            }
           
        if(inventory.getName().equals("Banker")) {
       	 if(player.hasPermission("debitcard.npc")) {
       		 
       		 CitizenAtm.evento(player, clicked, inventory, event);
       		 
           }
       	 else
       	 {
       		 player.sendMessage(ChatColor.RED+"No permissions!");
       	 }

           }
          
        if(inventory.getName().equals("Sure?")) {
       	 if(player.hasPermission("debitcard.npc")) {
       		 
       		 SureVer.evento(player, clicked, inventory, event);
       		 
           }
       	 else
       	 {
       		 player.sendMessage(ChatColor.RED+"No permissions!");
       	 }
         }
          
     }
     /**
      * Every Citizens NPC right-click is passed unfiltered to Citizen.clicked.
      */
     @EventHandler
     public void click(NPCRightClickEvent event) {
     	Citizen.clicked(event);
     }

}
