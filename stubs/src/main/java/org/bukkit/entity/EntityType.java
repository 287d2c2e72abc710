// Stand-in of the game server's plug-in API (1.9), see README.md: only what the plug-in calls.
package org.bukkit.entity;

public enum EntityType {
	PLAYER(-1, "Player", false), CREEPER(50, "Creeper", true), SKELETON(51, "Skeleton", true),
	SPIDER(52, "Spider", true), ZOMBIE(54, "Zombie", true), PIG(90, "Pig", false), SHEEP(91, "Sheep", false),
	COW(92, "Cow", false), CHICKEN(93, "Chicken", false);

	private final int id;
	private final String name;
	// Whether one of this type dies as a Monster rather than as an Animals.
	public final boolean hostile;

	EntityType(int id, String name, boolean hostile) {
		this.id = id;
		this.name = name;
		this.hostile = hostile;
	}

	public int getTypeId() {
		return id;
	}

	public String getName() {
		return name;
	}

	// Null for an id that no type has.
	public static EntityType fromId(int id) {
		for (EntityType type : values()) {
			if (type.id == id) return type;
		}
		return null;
	}
}
