// Stand-in of the Bukkit API (no registry serves it): a command that plugin.yml lists.
package org.bukkit.command;

/**
 * Built from a name alone here, whereas Bukkit's Command is abstract.
 */
public class Command {
	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
