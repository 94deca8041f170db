// Stand-in for the Bukkit API's Material (not served here): a few blocks and items, and which are solid.
package org.bukkit;

public enum Material {
	AIR(false), STONE(true), DIRT(true), CACTUS(true), WATER(false), LAVA(false), DIAMOND(false), APPLE(false);

	private final boolean solid;

	Material(boolean solid) {
		this.solid = solid;
	}

	public boolean isSolid() {
		return solid;
	}
}
