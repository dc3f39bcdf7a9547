package net.garmeria.SpoutWelcome.Listeners;

import java.io.File;

import net.garmeria.SpoutWelcome.SpoutWelcome;
import net.garmeria.SpoutWelcome.Util.ConfigManager;
import net.garmeria.SpoutWelcome.Util.Log;

import org.bukkit.Bukkit;
import org.getspout.spoutapi.event.spout.SpoutCraftEnableEvent;
import org.getspout.spoutapi.event.spout.SpoutListener;
import org.getspout.spoutapi.player.SpoutPlayer;

public class SpoutWelcomeSpoutListener extends SpoutListener {
	private SpoutWelcome plugin;
	
	public SpoutWelcomeSpoutListener(SpoutWelcome instance) {
		plugin = instance;
	}
	
	@Override
	public void onSpoutCraftEnable(SpoutCraftEnableEvent event) {
		SpoutPlayer player = event.getPlayer();
		String name = player.getName();
		// Builds the world's folder path to look for the player's saved data file.
		String worldDir = Bukkit.getServer().getWorldContainer().getPath() + File.separator + player.getWorld().getName();

		//Show the popup every time unless the first time only flag is set
		if(ConfigManager.getInstance().shouldShowEveryTime()) {
			// With firsttimeonly unset or false, every Spout login gets the popup.
			plugin.addInstance(player);
		} else {
			//Otherwise check to see if player has logged in before
			File file = new File(worldDir + File.separator + "players" + File.separator + name + ".dat");
			
			//If they haven't logged in before then do the popup
			if(!file.exists()) {
				plugin.addInstance(player);
				Log.info(player.getName() + " logged in for the first time with Spout. Showing them welcome screen");
			}
		}
	}
}
