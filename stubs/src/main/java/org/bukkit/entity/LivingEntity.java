// Stand-in of the game server's plug-in API (1.9), see README.md: only what the plug-in calls.
package org.bukkit.entity;

public class LivingEntity {

	private final EntityType type;
	// The player who killed it, if one did.
	public Player killer;

	public LivingEntity(EntityType type) {
		this.type = type;
	}

	public EntityType getType() {
		return type;
	}

	public Player getKiller() {
		return killer;
	}
}
