// Stand-in of the game server's plug-in API (1.9), see README.md: only what the plug-in calls.
package org.bukkit;

public enum ChatColor {
	RED('c'), RESET('r');

	public static final char COLOR_CHAR = '\u00A7';
	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "" + COLOR_CHAR + code;
	}

	// Removes every colour code: the section sign and the character after it. Null stays null.
	public static String stripColor(String input) {
		return input == null ? null : input.replaceAll(COLOR_CHAR + ".?", "");
	}
}
