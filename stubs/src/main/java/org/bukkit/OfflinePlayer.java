// Stand-in for the Bukkit API's OfflinePlayer (not served here): a player the server has seen.
package org.bukkit;

public interface OfflinePlayer {
	String getName();
}
