// Stand-in of the Spout API (no registry serves it): listens for screen events.
package org.getspout.spoutapi.event.screen;

public class ScreenListener {
	public void onButtonClick(ButtonClickEvent event) {
	}
}
