// Stand-in of the game server's plug-in API (1.9), see README.md: only what the plug-in calls.
package org.bukkit.inventory;

public class Recipe {

	private final ItemStack result;

	public Recipe(ItemStack result) {
		this.result = result;
	}

	public ItemStack getResult() {
		return result;
	}
}
