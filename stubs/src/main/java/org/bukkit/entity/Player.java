// Stand-in for the Bukkit API (no Bukkit jar is served here): a player, whose screen is a stream
// of lines: chat as "[NAME] text" without colour codes, and what happens to them as "* NAME ...".
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {

	private final String name;
	private final PrintStream screen;
	private final PlayerInventory inventory = new PlayerInventory(this);
	private final Map<String, Boolean> permissions = new HashMap<String, Boolean>();
	private boolean op;
	private boolean online;
	private Inventory openInventory;

	public Player(String name, PrintStream screen) {
		this.name = name;
		this.screen = screen;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		if (online) {
			screen.println("[" + name + "] " + ChatColor.stripColor(message));
		}
	}

	/** Shows the player something that happens to them. */
	public void notice(String text) {
		if (online) {
			screen.println("* " + name + " " + ChatColor.stripColor(text));
		}
	}

	@Override
	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	/** A permission set for this player wins; an operator has every other one. */
	@Override
	public boolean hasPermission(String permission) {
		Boolean set = permissions.get(permission);
		// Operators even get default-false permissions; Bukkit denies those.
		return set != null ? set : op;
	}

	public void setPermission(String permission, boolean value) {
		permissions.put(permission, value);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItem(inventory.getHeldItemSlot());
	}

	public Inventory getOpenInventory() {
		// Null with no window open; Bukkit gives the player's own view.
		return openInventory;
	}

	public void openInventory(Inventory window) {
		closeInventory();
		openInventory = window;
		notice("opens window " + window);
	}

	public void closeInventory() {
		if (openInventory != null) {
			notice("closes window \"" + openInventory.getName() + "\"");
			openInventory = null;
		}
	}
}
