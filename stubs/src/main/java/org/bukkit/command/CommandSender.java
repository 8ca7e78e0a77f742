// Stand-in for the Bukkit API (no Bukkit jar is served here): the console or a player.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	String getName();

	boolean isOp();

	boolean hasPermission(String name);
}
