// Stand-in for the Bukkit API's Player (not served here): an online player of the stand-in Server.
package org.bukkit.entity;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.BlockFace;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements OfflinePlayer, CommandSender {
	private final String name;
	private final UUID id;
	private final PrintStream out;
	private final PlayerInventory inventory = new PlayerInventory();
	public final Set<String> permissions = new HashSet<>();
	public GameMode gameMode = GameMode.SURVIVAL;
	public boolean flying;
	private Location location;

	public Player(String name, Location spawn, PrintStream out) {
		this.name = name;
		this.id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.location = spawn;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return id;
	}

	public void sendMessage(String message) {
		out.println("[" + name + "] " + ChatColor.stripColor(message));
	}

	/**
	 * Only nodes added by the perm console line count in this stub; Bukkit also grants a
	 * permission's declared default, such as to operators.
	 */
	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	public Location getLocation() {
		return location.clone();
	}

	public boolean teleport(Location to) {
		location = to.clone();
		return true;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public boolean isFlying() {
		return flying;
	}

	/**
	 * Bukkit takes this from the client; this stub checks whether the block below is solid.
	 */
	public boolean isOnGround() {
		return location.getBlock().getRelative(BlockFace.DOWN).getType().isSolid();
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void updateInventory() {
		// no client to send the inventory to
	}

	public boolean isOnline() {
		return Bukkit.getPlayer(id) == this;
	}
}
