// Stand-in of the game server's plug-in API (1.9), see README.md: only what the plug-in calls.
package org.bukkit;

public class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}
}
