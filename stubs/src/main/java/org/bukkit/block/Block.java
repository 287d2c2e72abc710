// Stand-in of the game server's plug-in API (1.9), see README.md: only what the plug-in calls.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public class Block {

	private final Material type;
	private final byte data;
	private final Block above;

	// The stand-in knows only the block above this one: AIR when none is given.
	public Block(Material type, byte data, Block above) {
		this.type = type;
		this.data = data;
		this.above = above;
	}

	public Material getType() {
		return type;
	}

	public int getTypeId() {
		return type.getId();
	}

	public BlockState getState() {
		return new BlockState(new MaterialData(type, data));
	}

	public Block getRelative(BlockFace face, int distance) {
		return above != null ? above : new Block(Material.AIR, (byte) 0, null);
	}
}
