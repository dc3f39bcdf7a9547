// Stand-in of the Spout API (no registry serves it): a labelled button.
package org.getspout.spoutapi.gui;

public class GenericButton extends GenericLabel implements Button {
	public GenericButton(String text) {
		super(text);
	}
}
