// Stand-in of the Spout API (no registry serves it): a widget that holds others.
package org.getspout.spoutapi.gui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GenericContainer extends Widget {
	private final List<Widget> children = new ArrayList<>();
	private ContainerType layout;

	public void addChild(Widget child) {
		children.add(child);
	}

	public void addChildren(Widget[] children) {
		this.children.addAll(Arrays.asList(children));
	}

	public List<Widget> getChildren() {
		return children;
	}

	/**
	 * The layout is only stored and children are never arranged, unlike Spout.
	 */
	public void setLayout(ContainerType layout) {
		this.layout = layout;
	}
}
