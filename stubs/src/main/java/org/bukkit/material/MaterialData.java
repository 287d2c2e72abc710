// Stand-in of the game server's plug-in API (1.9), see README.md: only what the plug-in calls.
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class MaterialData {

	private final Material type;
	private final byte data;

	public MaterialData(Material type, byte data) {
		this.type = type;
		this.data = data;
	}

	// The item form of the block: its data value becomes the durability.
	public ItemStack toItemStack() {
		return new ItemStack(type, 0, data);
	}
}
