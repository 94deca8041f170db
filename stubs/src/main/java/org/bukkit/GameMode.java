// Stand-in for the Bukkit API's GameMode (not served here).
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE
}
