// Stand-in of the Spout API (no registry serves it): listens for Spoutcraft events.
package org.getspout.spoutapi.event.spout;

public class SpoutListener {
	public void onSpoutCraftEnable(SpoutCraftEnableEvent event) {
	}
}
