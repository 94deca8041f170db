// Stand-in for the Bukkit API's Bukkit (not served here): hands on to the running stand-in Server.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.entity.Player;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static Server getPluginManager() {
		return server;
	}

	/**
	 * Only an exact name, in any case, is found in this stub, unlike Bukkit, which also matches
	 * the beginning of a name.
	 */
	public static Player getPlayer(String name) {
		for (Player p : server.online.values()) {
			if (p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		return null;
	}

	public static Player getPlayer(UUID id) {
		return server.online.get(id);
	}

	public static OfflinePlayer getOfflinePlayer(UUID id) {
		Player online = getPlayer(id);
		return online != null ? online : () -> server.seen.get(id);
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.online.values();
	}

	public static World getWorld(String name) {
		return server.world.getName().equals(name) ? server.world : null;
	}
}
