// Stand-in of the game server's plug-in API (1.9), see README.md: only what the plug-in calls.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity {

	public final Set<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(Set<String> permissions) {
		super(EntityType.PLAYER);
		this.permissions = new HashSet<String>(permissions);
	}

	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}
}
