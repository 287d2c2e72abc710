// Stand-in of the game server's plug-in API (1.9), see README.md: only what the plug-in calls.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

// The hotbar, slots 0-8; the held slot is the main hand. An empty slot holds AIR.
public class PlayerInventory {

	private final ItemStack[] hotbar = new ItemStack[9];
	private int held;

	public PlayerInventory() {
		Arrays.fill(hotbar, new ItemStack(Material.AIR, 0));
	}

	public ItemStack getItem(int slot) {
		return hotbar[slot];
	}

	public void setItem(int slot, ItemStack item) {
		hotbar[slot] = item;
	}

	public void setHeldItemSlot(int slot) {
		held = slot;
	}

	public ItemStack getItemInMainHand() {
		return hotbar[held];
	}
}
