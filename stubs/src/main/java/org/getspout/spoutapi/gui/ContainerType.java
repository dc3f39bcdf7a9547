// Stand-in of the Spout API (no registry serves it): how a container lays out its children.
package org.getspout.spoutapi.gui;

public enum ContainerType { HORIZONTAL }
