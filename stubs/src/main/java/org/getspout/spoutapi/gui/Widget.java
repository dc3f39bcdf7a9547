// Stand-in of the Spout API (no registry serves it): a widget's size, place and state.
package org.getspout.spoutapi.gui;

/**
 * The Spout API declares Widget as an interface; here it is a plain class.
 */
public class Widget {
	private int x, y, width, height;
	private WidgetAnchor anchor;
	private boolean enabled = true, dirty;

	public Widget setWidth(int width) {
		this.width = width;
		return this;
	}

	public Widget setHeight(int height) {
		this.height = height;
		return this;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public Widget shiftXPos(int x) {
		this.x += x;
		return this;
	}

	public Widget shiftYPos(int y) {
		this.y += y;
		return this;
	}

	public Widget setAnchor(WidgetAnchor anchor) {
		this.anchor = anchor;
		return this;
	}

	public Widget setEnabled(boolean enabled) {
		this.enabled = enabled;
		return this;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public Widget setDirty(boolean dirty) {
		this.dirty = dirty;
		return this;
	}
}
