// Stand-in of the game server's plug-in API (1.9), see README.md: only what the plug-in calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final int type;
	private final int amount;
	private final short durability;
	private final ItemMeta meta = new ItemMeta();

	public ItemStack(int type) {
		this(type, 1, (short) 0);
	}

	public ItemStack(int type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this(type.getId(), amount, damage);
	}

	// Null for an id that no material has.
	public Material getType() {
		return Material.getMaterial(type);
	}

	public short getDurability() {
		return durability;
	}

	// A copy of the meta, or null for AIR.
	public ItemMeta getItemMeta() {
		if (getType() == Material.AIR) return null;
		ItemMeta copy = new ItemMeta();
		copy.setLore(meta.getLore());
		return copy;
	}

	// Stores a copy of the meta.
	public boolean setItemMeta(ItemMeta itemMeta) {
		meta.setLore(itemMeta == null ? null : itemMeta.getLore());
		return true;
	}

	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount, durability);
		copy.setItemMeta(meta);
		return copy;
	}
}
