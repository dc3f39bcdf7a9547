/*
 * Loads the plugin config, writing defaults to disk, and reads each configured page file into a
 * list of non-empty lines. All loading happens in the constructor, which then publishes itself as
 * the shared instance, so it must run before any GUI is built. getData hands out the list itself,
 * so callers share it.
 */
package net.garmeria.SpoutWelcome.Util;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.garmeria.SpoutWelcome.SpoutWelcome;

import org.bukkit.configuration.file.FileConfiguration;

public final class ConfigManager {
	private static ConfigManager instance;
	private SpoutWelcome plugin;
	private FileConfiguration config;
	private List<List<String>> data;
	private int numberOfPages;
	
	public ConfigManager(SpoutWelcome instance) {
		this.data = new ArrayList<List<String>>();
		// Grows by one per page file loaded, so two loaded files give 3.
		this.numberOfPages = 1;
		this.plugin = instance;
		this.config = this.plugin.getConfig();
		this.config.options().copyDefaults(true);
		this.plugin.saveConfig();
		this.processPages();
		// Set last, so getInstance returns null until a constructor has finished.
		ConfigManager.instance = this; 
	}

	public static ConfigManager getInstance() {
		return instance;
	}
	
	public List<List<String>> getData() {
		return this.data;
	}

	public int getNumberOfPages() {
		return this.numberOfPages;
	}

	public String getPage(int page) {
		// Page numbers are 1-based: getPage(1) joins the lines at data index 0 with newlines.
		return String.join("\n", this.data.get(page - 1));
	}

	public boolean shouldShowEveryTime() {
		// With the key absent getBoolean gives false, so the popup shows every time.
		return !this.config.getBoolean("firsttimeonly");
	}

	private void processPages() {
		String path;
		File file;
		int page = 1;
		
		// Walks page1, page2 and so on, stopping at the first number with no value, so numbering
		// must have no gaps.
		while((this.config.getString("page" + page) != null)) {
			path = "page" + page + ".file";
			// Each pageN.file value is a path relative to the plugin's data folder.
			file = new File(this.plugin.getDataFolder().getPath() + File.separator + this.config.getString(path));
			if(file.exists()) {
				this.data.add(this.getLinesFromFile(file));
				Log.info("Loaded " + file.getName());
				this.numberOfPages++;
				page++;
			} else {
				Log.severe(file.getName() + " does not exist!");
				Log.severe(file.getAbsolutePath());
				String errorString = file.getPath() + " does not exist";
				List<String> errorArray = new ArrayList<String>();
				errorArray.add(errorString);
				this.data.add(errorArray);
				// A missing file leaves a one-line error page in its place and ends loading, so
				// later pages are not read.
				return;
			}
		}
	}
	
	private List<String> getLinesFromFile(File file) {
	    ArrayList<String> lines = new ArrayList<String>();

	    try {
	    	BufferedReader br;
	    	String strLine;
	    	
	    	br = new BufferedReader(new InputStreamReader(new DataInputStream(new FileInputStream(file))));
	    	
	    	while ((strLine = br.readLine()) != null)  
	    		if(!strLine.isEmpty())
	    			lines.add(strLine);
	        
	        br.close();
	    } catch (Exception e) {
	    	// After a read error the lines read so far are still returned.
	    	Log.severe("Error reading file " + file.getPath());
	    	e.printStackTrace();
	    }
		return lines;
	}
}
