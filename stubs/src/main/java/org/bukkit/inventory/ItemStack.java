// Stand-in for the Bukkit API's ItemStack (not served here).
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private Material type;
	private final int amount;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public int getAmount() {
		return amount;
	}

	public ItemStack clone() {
		return new ItemStack(type, amount);
	}

	/**
	 * This gives text such as 5 diamond, unlike Bukkit's ItemStack{DIAMOND x 5} form.
	 */
	public String toString() {
		return amount + " " + type.name().toLowerCase();
	}
}
