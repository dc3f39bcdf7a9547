// Stand-in of the Spout API (no registry serves it): a widget that shows text.
package org.getspout.spoutapi.gui;

public class GenericLabel extends Widget {
	private String text;
	private WidgetAnchor align;

	public GenericLabel(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public Widget setText(String text) {
		this.text = text;
		return this;
	}

	public Widget setAlign(WidgetAnchor align) {
		this.align = align;
		return this;
	}
}
