// Stand-in of the Spout API (no registry serves it): what a click event names.
package org.getspout.spoutapi.gui;

public interface Button {
}
