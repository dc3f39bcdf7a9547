// Stand-in of the Bukkit API (no registry serves it): keeps the listeners and hands them the events.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.plugin.java.JavaPlugin;
import org.getspout.spoutapi.event.screen.ButtonClickEvent;
import org.getspout.spoutapi.event.screen.ScreenListener;
import org.getspout.spoutapi.event.spout.SpoutCraftEnableEvent;
import org.getspout.spoutapi.event.spout.SpoutListener;

public class PluginManager {
	private final Map<Event.Type, List<Object>> listeners = new EnumMap<>(Event.Type.class);

	/**
	 * Priority and plugin are ignored, so listeners run in the order they registered, whereas
	 * Bukkit orders them by priority.
	 */
	public void registerEvent(Event.Type type, Object listener, Event.Priority priority, JavaPlugin plugin) {
		listeners.computeIfAbsent(type, t -> new ArrayList<>()).add(listener);
	}

	public void callEvent(Event event) {
		for(Object listener : listeners.getOrDefault(event.getType(), List.of())) {
			if(listener instanceof SpoutListener spout && event instanceof SpoutCraftEnableEvent enable) spout.onSpoutCraftEnable(enable);
			if(listener instanceof ScreenListener screen && event instanceof ButtonClickEvent click) screen.onButtonClick(click);
		}
	}
}
