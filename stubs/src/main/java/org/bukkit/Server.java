// Stand-in of a Bukkit server running Spout, with players on the Spoutcraft client (no registry serves them):
// it loads one plug-in jar by its plugin.yml and takes console lines for the players' actions.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.getspout.spoutapi.event.screen.ButtonClickEvent;
import org.getspout.spoutapi.event.spout.SpoutCraftEnableEvent;
import org.getspout.spoutapi.gui.GenericButton;
import org.getspout.spoutapi.gui.GenericContainer;
import org.getspout.spoutapi.gui.GenericLabel;
import org.getspout.spoutapi.gui.GenericListWidget;
import org.getspout.spoutapi.gui.GenericPopup;
import org.getspout.spoutapi.gui.ListWidgetItem;
import org.getspout.spoutapi.gui.Widget;
import org.getspout.spoutapi.player.SpoutPlayer;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit, where Server is an interface the server software implements, this is a class that
 * also loads one plug-in, takes console lines and renders a player's popup as text.
 */
public class Server {
	private static final String USAGE = "usage: join NAME | NAME /LABEL ARGS... | /LABEL ARGS... | click NAME next|back|finish | esc NAME | quit NAME | stop";
	private final File folder;
	private final World world = new World("world");
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, SpoutPlayer> players = new HashMap<>();
	private Map<?, ?> commands;
	private JavaPlugin plugin;

	public Server(File folder) {
		this.folder = folder;
		Bukkit.server = this;
	}

	public File getWorldContainer() {
		return folder;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Loads the plug-in from its jar (or folder of classes) by the plugin.yml there, and enables it. */
	public JavaPlugin load(File jar) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description;
		try(InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		commands = (Map<?, ?>) description.getOrDefault("commands", Map.of());
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.initialize(this, description, new File(folder, "plugins" + File.separator + description.get("name")));
		plugin.onEnable();
		return plugin;
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		Server server = new Server(new File("."));
		server.load(new File(args[0]));
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = console.readLine()) != null && !line.trim().equals("stop");) {
			server.handle(line.trim().split("\\s+"));
		}
		server.plugin.onDisable();
	}

	private void handle(String[] words) throws IOException {
		if(words[0].startsWith("/")) {
			command(new CommandSender() {}, words, 0);
			return;
		}
		boolean typed = words.length > 1 && words[1].startsWith("/");
		if(!typed && (!words[0].matches("join|click|esc|quit") || words.length != (words[0].equals("click") ? 3 : 2))) {
			System.out.println(USAGE);
			return;
		}
		String name = typed ? words[0] : words[1];
		if(words[0].equals("join")) players.put(name, new SpoutPlayer(name, world));
		SpoutPlayer player = players.get(name);
		if(player == null) {
			System.out.println(name + " is not online");
			return;
		}
		if(typed) command(player, words, 1);
		else switch(words[0]) {
			case "join" -> pluginManager.callEvent(new SpoutCraftEnableEvent(player));
			case "click" -> click(player, words[2]);
			case "esc" -> player.closeActiveWindow();
			default -> {
				players.remove(name);
				// Quitting only creates an empty NAME.dat, where a real server saves the player's
				// data.
				File data = new File(folder, world.getName() + File.separator + "players" + File.separator + name + ".dat");
				data.getParentFile().mkdirs();
				data.createNewFile();
				System.out.println(name + " left the game");
				return;
			}
		}
		System.out.println(name + "'s screen:\n" + screen(player));
	}

	private void command(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1).toLowerCase();
		// Only the exact label from plugin.yml matches here; Bukkit also dispatches a command by
		// the aliases plugin.yml lists for it.
		if(!commands.containsKey(label)) System.out.println("Unknown command: /" + label);
		else plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, at + 1, words.length));
	}

	private void click(SpoutPlayer player, String word) {
		GenericPopup popup = player.getMainScreen().getActivePopup();
		GenericButton button = popup == null ? null : (GenericButton) widgets(popup.getWidgets())
				.filter(widget -> widget instanceof GenericButton b && b.getText().replaceFirst("^\\W+", "").toLowerCase().startsWith(word.toLowerCase()))
				.findFirst().orElse(null);
		if(button == null) System.out.println("No button " + word + " to click");
		else if(!button.isEnabled()) System.out.println("[" + button.getText() + "] is disabled");
		else pluginManager.callEvent(new ButtonClickEvent(player, button));
	}

	private static Stream<Widget> widgets(List<Widget> widgets) {
		return widgets.stream().flatMap(widget -> widget instanceof GenericContainer c ? widgets(c.getChildren()) : Stream.of(widget));
	}

	/** What the player's screen shows: each widget of the open popup, its text line by line, buttons in brackets. */
	public static String screen(SpoutPlayer player) {
		GenericPopup popup = player.getMainScreen().getActivePopup();
		if(popup == null) return "no popup open";
		return widgets(popup.getWidgets()).map(widget -> {
			if(widget instanceof GenericListWidget list) return list.getItems().stream().map(ListWidgetItem::getTitle).collect(Collectors.joining("\n"));
			if(widget instanceof GenericButton b) return "[" + b.getText() + (b.isEnabled() ? "]" : "] (disabled)");
			return widget instanceof GenericLabel label ? label.getText() : "";
		}).collect(Collectors.joining("\n"));
	}
}
