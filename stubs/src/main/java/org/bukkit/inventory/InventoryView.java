// Stand-in of the game server's plug-in API (1.9), see README.md: only what the plug-in calls.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;

// A crafting grid: slot 0 is the result, slots 1 on the ingredients; an empty slot holds AIR.
public class InventoryView {

	private final Player player;
	private final InventoryType type;
	private final ItemStack[] slots = new ItemStack[10];

	public InventoryView(Player player, InventoryType type) {
		this.player = player;
		this.type = type;
		Arrays.fill(slots, new ItemStack(Material.AIR, 0));
	}

	public Player getPlayer() {
		return player;
	}

	public InventoryType getType() {
		return type;
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}
}
