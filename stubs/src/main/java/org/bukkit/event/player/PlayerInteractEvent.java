// Stand-in of the game server's plug-in API (1.9), see README.md: only what the plug-in calls.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent {

	private final Player player;
	private final Action action;
	private final Block clicked;

	public PlayerInteractEvent(Player player, Action action, Block clicked) {
		this.player = player;
		this.action = action;
		this.clicked = clicked;
	}

	public Player getPlayer() {
		return player;
	}

	public Action getAction() {
		return action;
	}

	public Block getClickedBlock() {
		return clicked;
	}
}
