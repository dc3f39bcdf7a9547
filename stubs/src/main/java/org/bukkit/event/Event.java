// Stand-in of the Bukkit API (no registry serves it): an event, with the old event system's types.
package org.bukkit.event;

public abstract class Event {
	public enum Type { CUSTOM_EVENT }

	public enum Priority { Normal }

	/**
	 * Every event reports CUSTOM_EVENT here; old Bukkit returned the type its constructor was
	 * given.
	 */
	public Type getType() {
		return Type.CUSTOM_EVENT;
	}
}
