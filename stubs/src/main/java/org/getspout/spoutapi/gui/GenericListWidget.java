// Stand-in of the Spout API (no registry serves it): a widget that lists items.
package org.getspout.spoutapi.gui;

import java.util.ArrayList;
import java.util.List;

public class GenericListWidget extends Widget {
	private final List<ListWidgetItem> items = new ArrayList<>();

	public void addItem(ListWidgetItem item) {
		items.add(item);
	}

	public void clear() {
		items.clear();
	}

	public List<ListWidgetItem> getItems() {
		return items;
	}
}
