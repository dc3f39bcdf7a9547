// Stand-in of the Spout API (no registry serves it): where a widget is placed from.
package org.getspout.spoutapi.gui;

public enum WidgetAnchor { TOP_CENTER, CENTER_CENTER, BOTTOM_CENTER }
