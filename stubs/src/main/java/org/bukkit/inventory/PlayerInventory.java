// Stand-in for the Bukkit API's PlayerInventory (not served here): 36 slots, slot 0 the main hand.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class PlayerInventory {
	public final ItemStack[] contents = new ItemStack[36];
	{
		Arrays.setAll(contents, slot -> new ItemStack(Material.AIR, 0));
	}

	public ItemStack getItemInMainHand() {
		return contents[0];
	}

	public int firstEmpty() {
		for (int slot = 0; slot < contents.length; slot++) {
			if (contents[slot].getType() == Material.AIR) {
				return slot;
			}
		}
		return -1;
	}

	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			int slot = firstEmpty();
			if (slot >= 0) {
				contents[slot] = item;
			}
		}
	}
}
