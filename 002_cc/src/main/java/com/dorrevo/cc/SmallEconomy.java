/*
 * Routes the four commands to EconCommand executors, then creates EconManager with this plugin and
 * loads balances through SLAPI. On disable, balances are saved back through SLAPI.
 */
package com.dorrevo.cc;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;
import org.mcstats.Metrics;

public class SmallEconomy extends JavaPlugin {

	
	
    public void onEnable(){
    	getLogger().info("Loading accounts...");
    	getCommand("cpay").setExecutor(new EconCommand());
    	getCommand("chelp").setExecutor(new EconCommand());
    	getCommand("caccount").setExecutor(new EconCommand());
    	getCommand("cregister").setExecutor(new EconCommand());
    	new EconManager(this);
    	SLAPI.loadBalances();
    	getLogger().info("Plugin loaded!");
    	try {
    	    // If metrics fail to start, that only skips statistics; the plugin still runs.
    	    Metrics metrics = new Metrics(this);
    	    metrics.start();
    	} catch (IOException e) {
    	    // Metrics could not be started; ignored.
    	 }

    }
    
    public void onDisable(){
		getLogger().info("Plugin disabled!");
		SLAPI.saveBalances();
    }
    
}
