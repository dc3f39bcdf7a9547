// Stand-in of the Bukkit API (no registry serves it): a world, by its folder's name.
package org.bukkit;

public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
