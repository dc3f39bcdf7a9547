// Stand-in of the Spout API (no registry serves it): a player who joined with the Spoutcraft client.
package org.getspout.spoutapi.player;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.getspout.spoutapi.gui.MainScreen;

public class SpoutPlayer extends Player {
	private final MainScreen mainScreen = new MainScreen();

	public SpoutPlayer(String name, World world) {
		super(name, world);
	}

	public MainScreen getMainScreen() {
		return mainScreen;
	}

	public void closeActiveWindow() {
		mainScreen.closePopup();
	}
}
