// Stand-in for the Bukkit API's World (not served here): one flat world, stone below y 64, air from there up.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public class World {
	private final Map<String, Material> blocks = new HashMap<>();

	public String getName() {
		return "world";
	}

	public int getMaxHeight() {
		return 256;
	}

	public Material getType(int x, int y, int z) {
		return blocks.getOrDefault(x + " " + y + " " + z, y < 64 ? Material.STONE : Material.AIR);
	}

	public void setType(int x, int y, int z, Material type) {
		blocks.put(x + " " + y + " " + z, type);
	}
}
