// Stand-in of the Spout API (no registry serves it): a popup screen that holds widgets.
package org.getspout.spoutapi.gui;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class GenericPopup {
	private final List<Widget> widgets = new ArrayList<>();
	MainScreen screen;

	public void attachWidget(JavaPlugin plugin, Widget widget) {
		widgets.add(widget);
	}

	public List<Widget> getWidgets() {
		return widgets;
	}

	public int getMaxWidth() {
		return MainScreen.WIDTH;
	}

	public int getMaxHeight() {
		return MainScreen.HEIGHT;
	}

	/** Takes the popup off the player's screen. */
	public boolean close() {
		if(screen != null && screen.popup == this) screen.popup = null;
		return true;
	}
}
