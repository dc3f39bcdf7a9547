package net.garmeria.SpoutWelcome;

import java.util.HashMap;

import net.garmeria.SpoutWelcome.Listeners.SpoutWelcomeSpoutListener;
import net.garmeria.SpoutWelcome.Util.ConfigManager;
import net.garmeria.SpoutWelcome.Util.Log;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.getspout.spoutapi.event.screen.ButtonClickEvent;
import org.getspout.spoutapi.event.screen.ScreenListener;
import org.getspout.spoutapi.player.SpoutPlayer;

/**
 * Keeps one open welcome popup per player name; a new popup for the same name replaces the old
 * entry.
 */
public class SpoutWelcome extends JavaPlugin {
	private ConfigManager configManager;
	private HashMap<String, SpoutWelcomeGUI> instances = new HashMap<String, SpoutWelcomeGUI>();
	
	@Override
	public void onDisable() {
		Log.info(this + " is now disabled!");
	}

	@Override
	public void onEnable() {
		// Must run before any SpoutWelcomeGUI is built, since the GUI reads
		// ConfigManager.getInstance().
		configManager = new ConfigManager(this);
		SpoutWelcomeSpoutListener spoutListener = new SpoutWelcomeSpoutListener(this);

		PluginManager pm = getServer().getPluginManager();
		
		pm.registerEvent(Event.Type.CUSTOM_EVENT, spoutListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.CUSTOM_EVENT, new SpoutWelcomeScreenListener(), Event.Priority.Normal, this);
		Log.info(this +" is now enabled!");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(sender instanceof Player) {
			if(cmd.getName().equalsIgnoreCase("swelcome")) {
				// This cast assumes every Player sender is a SpoutPlayer.
				SpoutPlayer player = (SpoutPlayer)sender;
				addInstance(player);				
			}
		}
		// Returns true even for non-players, so no usage message is ever shown.
		return true;
	}

	public void addInstance(SpoutPlayer player) {
		instances.put(player.getName(), new SpoutWelcomeGUI(this, player));
	}

	public void removeInstance(SpoutPlayer player) {
		instances.remove(player.getName());
	}
	
	private class SpoutWelcomeScreenListener extends ScreenListener {
		@Override
		public void onButtonClick(ButtonClickEvent event) {
			String player = event.getPlayer().getName();
			// Clicks from players without an open welcome popup are ignored.
			if(instances.containsKey(player)) {
				instances.get(player).handleClick(event.getButton());
			}
		}
	}
}
