// Stand-in of the Spout API (no registry serves it): a Spoutcraft player's screen, with at most one popup.
package org.getspout.spoutapi.gui;

public class MainScreen {
	public static final int WIDTH = 427, HEIGHT = 240;
	GenericPopup popup;

	public void attachPopupScreen(GenericPopup popup) {
		this.popup = popup;
		popup.screen = this;
	}

	public GenericPopup getActivePopup() {
		return popup;
	}

	public void closePopup() {
		if(popup != null) popup.close();
	}

	public int getWidth() {
		return WIDTH;
	}

	public int getHeight() {
		return HEIGHT;
	}
}
