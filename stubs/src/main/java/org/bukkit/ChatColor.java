// Stand-in for the Bukkit API (no Bukkit jar is served here): the colour codes that the plug-in uses.
package org.bukkit;

public enum ChatColor {
	GRAY('7'), BLUE('9'), GREEN('a'), RED('c'), STRIKETHROUGH('m');

	public static final char COLOR_CHAR = '\u00A7';

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return new String(new char[] { COLOR_CHAR, code });
	}

	public static String stripColor(String input) {
		// Null throws; Bukkit gives null.
		return input.replaceAll(COLOR_CHAR + "[0-9a-fk-or]", "");
	}
}
