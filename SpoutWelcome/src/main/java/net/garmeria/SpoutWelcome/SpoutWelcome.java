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
 * Plugin entry point that owns the per-player welcome GUIs and routes button clicks to them.
 * Keeps one open welcome popup per player name; a new popup for the same name replaces the old
 * entry.
 */
public class SpoutWelcome extends JavaPlugin {
	private ConfigManager configManager;
	/**
	 * Keyed by player name, so at most one GUI per player; adding again for the same name replaces
	 * the earlier GUI in the map.
	 */
	private HashMap<String, SpoutWelcomeGUI> instances = new HashMap<String, SpoutWelcomeGUI>();
	
	/**
	 * Method run when the plugin is disabled/reloaded
	 * 
	 * Prints a message to logger.
	 *
	 */
	@Override
	public void onDisable() {
		Log.info(this + " is now disabled!");
	}

	/**
	 * Method run when the plugin is enabled the first time/reloaded.
	 * 
	 * Sets up the config and registers the listeners.
	 */
	@Override
	public void onEnable() {
		/**
		 * Interfaces with the Config file to get settings.
		 */
		// Must run before any SpoutWelcomeGUI is built, since the GUI reads
		// ConfigManager.getInstance().
		configManager = new ConfigManager(this);
		SpoutWelcomeSpoutListener spoutListener = new SpoutWelcomeSpoutListener(this);

		PluginManager pm = getServer().getPluginManager();
		
		/**
		 * Register events that we're listening for.
		 */
		pm.registerEvent(Event.Type.CUSTOM_EVENT, spoutListener, Event.Priority.Normal, this);
		
		/**
		 * Register this plugin to listen for custom button events from the SpoutWelcomeGUI's.
		 */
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

	/**
	 * Creates and associates a new instance of SpoutWelcomeGUI with the player.
	 * 
	 * @param player
	 */
	public void addInstance(SpoutPlayer player) {
		// The constructor attaches the popup to the player at once, so calling this opens the
		// screen immediately.
		instances.put(player.getName(), new SpoutWelcomeGUI(this, player));
	}

	public void removeInstance(SpoutPlayer player) {
		instances.remove(player.getName());
	}
	
	/**
	 * Removes this player's instance of the SpoutWelcomeGUI.
	 * 
	 * @param player
	 */
	public void removeInstance(String player) {
		// Removing an absent name is a no-op; this only drops the map entry and does not close any
		// popup.
		instances.remove(player);
	}
	
	/**
	 * Listen for button clicks on the GUI screen.
	 * 
	 */
	private class SpoutWelcomeScreenListener extends ScreenListener {
		@Override
		public void onButtonClick(ButtonClickEvent event) {
			String player = event.getPlayer().getName();
			// Clicks from players without an open welcome popup are ignored.
			/**
			 * If the player doesn't have an instance then discard the event.
			 * Otherwise tell their SpoutWelcomeGUI about the button click.
			 */
			if(instances.containsKey(player)) {
				instances.get(player).handleClick(event.getButton());
			}
		}
	}
}
