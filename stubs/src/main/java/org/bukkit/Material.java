// Stand-in of the game server's plug-in API (1.9), see README.md: only what the plug-in calls.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), SAND(12), GRAVEL(13), GOLD_ORE(14), IRON_ORE(15),
	COAL_ORE(16), LOG(17), LEAVES(18), WOOL(35), DIAMOND_ORE(56), REDSTONE_ORE(73), CLAY(82),
	IRON_SPADE(256), IRON_PICKAXE(257), IRON_AXE(258), BOW(261), IRON_SWORD(267), WOOD_SWORD(268), WOOD_SPADE(269),
	WOOD_PICKAXE(270), WOOD_AXE(271), STONE_SWORD(272), STONE_SPADE(273), STONE_PICKAXE(274), STONE_AXE(275),
	DIAMOND_SWORD(276), DIAMOND_SPADE(277), DIAMOND_PICKAXE(278), DIAMOND_AXE(279), GOLD_SWORD(283), GOLD_SPADE(284),
	BOWL(281), GOLD_PICKAXE(285), GOLD_AXE(286), WOOD_HOE(290), STONE_HOE(291), IRON_HOE(292), DIAMOND_HOE(293), GOLD_HOE(294),
	PAINTING(321), ITEM_FRAME(389);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	// Null for an id that no material has.
	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) return material;
		}
		return null;
	}
}
