// Stand-in of the game server's plug-in API (1.9), see README.md: only what the plug-in calls.
package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.Recipe;

public class PrepareItemCraftEvent {

	private final Recipe recipe;
	private final InventoryView view;

	public PrepareItemCraftEvent(Recipe recipe, InventoryView view) {
		this.recipe = recipe;
		this.view = view;
	}

	public Recipe getRecipe() {
		return recipe;
	}

	public InventoryView getView() {
		return view;
	}

	// The stand-in's crafting inventory is its view.
	public InventoryView getInventory() {
		return view;
	}
}
