// Stand-in of the game server's plug-in API (1.9), see README.md: only what the plug-in calls.
package org.bukkit.event.inventory;

public enum InventoryType {
	// CRAFTING is the player's own 2x2 grid.
	WORKBENCH, CRAFTING
}
