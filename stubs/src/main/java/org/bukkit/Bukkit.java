// Stand-in of the Bukkit API (no registry serves it): the running server.
package org.bukkit;

public final class Bukkit {
	/**
	 * Replaced by each new Server, whereas Bukkit's setServer throws on a second call.
	 */
	static Server server;

	public static Server getServer() {
		return server;
	}
}
