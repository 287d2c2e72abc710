// Stand-in of the game server's 1.9 implementation, see README.md: only what the plug-in calls.
package org.bukkit.craftbukkit.v1_9_R1.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class CraftItemStack {

	// The server's own copy of a stack; null for AIR or an unknown type.
	public static net.minecraft.server.v1_9_R1.ItemStack asNMSCopy(ItemStack original) {
		Material type = original.getType();
		if (type == null || type == Material.AIR) return null;
		return new net.minecraft.server.v1_9_R1.ItemStack(type, original.getDurability());
	}
}
