// Stand-in of the Spout API (no registry serves it): a player's Spoutcraft client is ready.
package org.getspout.spoutapi.event.spout;

import org.bukkit.event.Event;
import org.getspout.spoutapi.player.SpoutPlayer;

public class SpoutCraftEnableEvent extends Event {
	private final SpoutPlayer player;

	public SpoutCraftEnableEvent(SpoutPlayer player) {
		this.player = player;
	}

	public SpoutPlayer getPlayer() {
		return player;
	}
}
