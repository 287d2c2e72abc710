// Stand-in of the game server's plug-in API (1.9), see README.md: only what the plug-in calls.
package org.bukkit.entity;

public class Monster extends LivingEntity {

	public Monster(EntityType type) {
		super(type);
	}
}
