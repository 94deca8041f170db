/*
 * Teleports a player to their partner, moves the held item from one partner to the other, and
 * stores a shared home. Homes are written under each partner's UUID in Marriage.yml and copied
 * into an in-memory map, which tpHome falls back to when the stored section cannot be read.
 * Outside creative mode, a teleport first goes through getSafeLocation and isSafeGround.
 */
package me.neo.BCWedding.Utilitys;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.neo.BCWedding.Marriage;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PartnerClass {

	/**
	 * Block types that are rejected in the two blocks above the ground block.
	 */
	private static final List<Material> UNSAFE_TYPES = Arrays.asList(Material.LAVA, Material.WATER, Material.CACTUS);

	/**
	 * Keyed by player UUID and filled only by setHome, so it is empty after a restart.
	 */
	private HashMap<UUID, Location> home = new HashMap<>();
	private Marriage pl;
	{
		pl = Marriage.getInstance();
	}

	public void tpToPartner(Player p, Player partner) {
		Location destination = partner.getLocation();
		// Creative players skip the ground checks and go to the partner's exact position.
		if (p.getGameMode() == GameMode.CREATIVE) {
			p.teleport(partner.getLocation());
			pl.sendConfigMessage(p, "teleport");
			pl.sendConfigMessage(partner, "teleportpartner");

		} else {
			destination = getSafeLocation(destination);
			// The teleport is also refused when the partner is not on the ground, unless the
			// teleporting player is flying.
			if (destination == null || (!partner.isOnGround() && !p.isFlying())) {
				pl.sendConfigMessage(p, "unsafe");
				return;
			}
			p.teleport(destination);
			pl.sendConfigMessage(p, "teleport");
			pl.sendConfigMessage(partner, "teleportpartner");

		}

	}

	private Location getSafeLocation(Location destination) {
		World world = destination.getWorld();
		Block block = destination.getBlock();

		// Returns null for a block outside 0 to the world's maximum height.
		if (block == null || block.getY() < 0 || block.getY() > world.getMaxHeight()) {
			return null;
		}

		// If the block below the destination counts as ground, the destination is kept as it is.
		// Otherwise y moves up by one whole block, e.g. 64.5 in block 64 becomes 65.
		if (isSafeGround(block.getRelative(BlockFace.DOWN))) {
			return destination;
		}
		Location target = destination.clone();
		target.setY(block.getY() + 1);
		return target;
	}

	/**
	 * A block counts as ground when it is solid, water or lava, and the two blocks above it, where
	 * the player stands, are not lava, water or cactus.
	 */
	private boolean isSafeGround(Block block) {
		return (block.getType().isSolid() || block.getType() == Material.WATER || block.getType() == Material.LAVA)
				&& !UNSAFE_TYPES.contains(block.getRelative(0, 1, 0).getType())
				&& !UNSAFE_TYPES.contains(block.getRelative(0, 2, 0).getType());
	}

	public void giftItemPartner(Player p, Player partner) {
		// The copy is taken before the hand is cleared, so it keeps the type and amount used for
		// the gift and the messages.
		ItemStack inHand = p.getInventory().getItemInMainHand().clone();

		// This only looks for a fully empty slot; a partial stack that could take the item does
		// not count.
		if (partnerInventoryFull(partner)) {
			pl.sendConfigMessage(p, "full", partner.getName());
			pl.sendConfigMessage(partner, "fullpartner", p.getName());
			return;
		}
		p.getInventory().getItemInMainHand().setType(Material.AIR);
		p.updateInventory();
		partner.getInventory().addItem(inHand);
		partner.updateInventory();
		pl.sendConfigMessage(p, "gift", String.valueOf(inHand.getAmount()), inHand.getType().name().toLowerCase());
		pl.sendConfigMessage(partner, "giftreceive", String.valueOf(inHand.getAmount()),
				inHand.getType().name().toLowerCase());
	

	}

	private boolean partnerInventoryFull(Player partner) {
		return partner.getInventory().firstEmpty() == -1;
	}

	/**
	 * A null partner means the partner is offline. The partner's UUID is then read from
	 * Marriage.yml and must parse for UUID.fromString. Both players get the same serialized
	 * location, and the file is saved before anyone is told.
	 */
	public void setHome(Player p, Player partner) {
		Location loc = p.getLocation();
		
		if (partner == null) {
			String offline = pl.utility.getOfflinePartner(p);
			pl.getMarryConfig().set(offline + ".location", loc.serialize());
			pl.getMarryConfig().set(p.getUniqueId().toString() + ".location", loc.serialize());

			pl.saveMarryConfig();

			pl.sendConfigMessage(p, "homeset", "set");
			home.put(p.getUniqueId(), p.getLocation());
			home.put(UUID.fromString(offline), p.getLocation());
		} else {
		
			pl.getMarryConfig().set(partner.getUniqueId().toString() + ".location", loc.serialize());
			pl.getMarryConfig().set(p.getUniqueId().toString() + ".location", loc.serialize());
			pl.saveMarryConfig();

			pl.sendConfigMessage(p, "homeset", "set");
			pl.sendConfigMessage(partner, "homeset", "set by " + p.getName());
			home.put(p.getUniqueId(), p.getLocation());
			home.put(partner.getUniqueId(), p.getLocation());
		}
	}

	/**
	 * A player has a home when <uuid>.location is present in Marriage.yml; the in-memory map is
	 * not checked.
	 */
	public boolean noHome(Player p) {
		return pl.getMarryConfig().getString(p.getUniqueId().toString() + ".location") == null;

	}

	
	
	/**
	 * Rebuilds the location from the saved key/value map. Any exception, such as a missing
	 * section, falls through to the cached entry.
	 */
	public void tpHome(Player p) {
		try {
		Location loc = Location.deserialize(
				pl.getMarryConfig().getConfigurationSection(p.getUniqueId().toString() + ".location").getValues(false));
		p.teleport(loc);
		}catch(Exception e) {
		// fall back to the home cached in memory
		p.teleport(home.get(p.getUniqueId()));
		}
	}

}
