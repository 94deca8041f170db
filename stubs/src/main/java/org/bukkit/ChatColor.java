// Stand-in for the Bukkit API's ChatColor (not served here): colour codes of chat text.
package org.bukkit;

public final class ChatColor {
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return text.replaceAll("\\Q" + altColorChar + "\\E(?=[0-9a-fk-orA-FK-OR])", "\u00A7");
	}

	public static String stripColor(String text) {
		return text.replaceAll("\u00A7[0-9a-fk-orA-FK-OR]", "");
	}
}
