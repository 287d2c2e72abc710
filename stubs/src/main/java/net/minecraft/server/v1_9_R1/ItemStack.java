// Stand-in of the game server's 1.9 implementation, see README.md: only what the plug-in calls.
package net.minecraft.server.v1_9_R1;

import org.bukkit.Material;

public class ItemStack {

	private final Material type;
	private final short data;

	public ItemStack(Material type, short data) {
		this.type = type;
		this.data = data;
	}

	// The material's words capitalised, with a non-zero data value after a space: "Coal Ore", "Wool 14".
	public String getName() {
		String name = "";
		for (String word : type.name().split("_")) {
			name += " " + word.charAt(0) + word.substring(1).toLowerCase();
		}
		return name.substring(1) + (data == 0 ? "" : " " + data);
	}
}
