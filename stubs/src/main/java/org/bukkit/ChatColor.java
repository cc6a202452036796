// Stand-in for the server's API (Bukkit 1.13.2): chat colours, whose toString is the colour code.
package org.bukkit;

public enum ChatColor {
	DARK_GREEN('2'), DARK_AQUA('3'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'), DARK_GRAY('8'), BLUE('9'),
	GREEN('a'), AQUA('b'), RED('c'), YELLOW('e'), WHITE('f'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}

	/** The text without its colour codes. */
	public static String stripColor(String text) {
		return text.replaceAll("\u00A7.", "");
	}
}
