// Stand-in of the game server's plug-in API (1.9), see README.md: only what the plug-in calls.
package org.bukkit.block;

import org.bukkit.material.MaterialData;

public class BlockState {

	private final MaterialData data;

	public BlockState(MaterialData data) {
		this.data = data;
	}

	public MaterialData getData() {
		return data;
	}
}
