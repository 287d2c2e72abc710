// Stand-in of the game server's plug-in API (1.9), see README.md: only what the plug-in calls.
package org.bukkit.command;

import org.bukkit.ChatColor;

public class ConsoleCommandSender {

	public void sendMessage(String message) {
		System.out.println(ChatColor.stripColor(message));
	}
}
