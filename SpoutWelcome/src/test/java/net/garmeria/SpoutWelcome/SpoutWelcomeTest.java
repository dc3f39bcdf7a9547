/*
 * Tests the welcome plugin end to end. Each test writes page files and an optional config.yml into
 * a temporary server folder, builds a Server there and loads the compiled plugin, which enables
 * it. Players are created directly, and their joins and button clicks are fired as
 * SpoutCraftEnableEvent and ButtonClickEvent through the plugin manager. Results are checked
 * against Server.screen's text of the open popup, and against log lines caught from the shared
 * "Minecraft" logger by a handler attached before each test and removed after it.
 */
package net.garmeria.SpoutWelcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.getspout.spoutapi.event.screen.ButtonClickEvent;
import org.getspout.spoutapi.event.spout.SpoutCraftEnableEvent;
import org.getspout.spoutapi.gui.Button;
import org.getspout.spoutapi.gui.GenericContainer;
import org.getspout.spoutapi.gui.GenericListWidget;
import org.getspout.spoutapi.gui.GenericPopup;
import org.getspout.spoutapi.player.SpoutPlayer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the plugin as the server enables it, with events fired through the plugin manager.
 */
public class SpoutWelcomeTest {
	/**
	 * Indexes of Back and of Next/Finish among the children of the popup's first widget, which is
	 * the button row that click reads.
	 */
	private static final int BACK = 0, NEXT = 1;
	/**
	 * Three pages named a, b and c; pass those names to start so that their files exist.
	 */
	private static final String THREE_PAGES = "page1:\n  file: a.txt\npage2:\n  file: b.txt\npage3:\n  file: c.txt\n";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Messages of every record the handler receives, in order; Log's lines arrive with their
	 * [SpoutWelcome] prefix.
	 */
	private final List<String> log = new ArrayList<String>();
	private final Handler handler = new Handler() {
		public void publish(LogRecord record) {
			log.add(record.getMessage());
		}
		public void flush() {}
		public void close() {}
	};
	private Server server;
	private SpoutWelcome plugin;

	@Before
	public void listen() {
		Logger.getLogger("Minecraft").addHandler(handler);
	}

	@After
	public void stopListening() {
		// The Minecraft logger is shared by the whole JVM, so without this each test's handler
		// would stay attached and keep collecting later tests' records.
		Logger.getLogger("Minecraft").removeHandler(handler);
	}

	/** Writes each page file X.txt with the lines X1 and X2, and config.yml unless null, then enables the plugin. */
	private void start(String config, String... pages) throws Exception {
		// This is the same plugins/<name> folder that Server.load gives the plugin as its data
		// folder, so the page files and config.yml land in the plugin's data folder.
		File data = folder.newFolder("plugins", "SpoutWelcome");
		// Page a gets a.txt holding a1, a blank line and a2; the expected screens list only a1 and
		// a2, so the blank line must not show.
		for(String page : pages) Files.writeString(new File(data, page + ".txt").toPath(), page + "1\n\n" + page + "2\n");
		if(config != null) Files.writeString(new File(data, "config.yml").toPath(), config);
		server = new Server(folder.getRoot());
		// Loads from the compiled classes and plugin.yml in target/classes, so the build must have
		// run first; load also enables the plugin.
		plugin = (SpoutWelcome) server.load(new File("target/classes"));
	}

	/**
	 * Fires the join event alone: the player is not added to the Server's console player table,
	 * and each call makes a new player with an empty screen.
	 */
	private SpoutPlayer join(String name) {
		SpoutPlayer player = new SpoutPlayer(name, new World("world"));
		server.getPluginManager().callEvent(new SpoutCraftEnableEvent(player));
		return player;
	}

	/**
	 * Takes the button from the popup's first widget, the button row, and sends the click even
	 * when that button is disabled, unlike the console's click.
	 */
	private void click(SpoutPlayer player, GenericPopup popup, int button) {
		GenericContainer buttons = (GenericContainer) popup.getWidgets().get(0);
		server.getPluginManager().callEvent(new ButtonClickEvent(player, (Button) buttons.getChildren().get(button)));
	}

	/**
	 * Needs an open popup; with none, the helper above gets null and fails.
	 */
	private void click(SpoutPlayer player, int button) {
		click(player, player.getMainScreen().getActivePopup(), button);
	}

	/**
	 * Expected screen text is the button row, then the list's items; for example, page("b", true,
	 * " Next >>") gives [<< Back ], [ Next >>], b1 and b2 on four lines.
	 */
	private static String page(String page, boolean back, String next) {
		return "[<< Back ]" + (back ? "" : " (disabled)") + "\n[" + next + "]\n" + page + "1\n" + page + "2";
	}

	@Test
	public void enableWritesDefaultsAndLoadsPages() throws Exception {
		start(null, "welcome");
		// With no config.yml, enabling writes the defaults into the data folder.
		assertEquals("firsttimeonly: false\npage1:\n  file: welcome.txt\n",
				Files.readString(new File(plugin.getDataFolder(), "config.yml").toPath()));
		assertTrue(log.contains("[SpoutWelcome] Loaded welcome.txt"));
		plugin.onDisable();
		assertEquals("[SpoutWelcome] SpoutWelcome v1.0 is now disabled!", log.get(log.size() - 1));
	}

	@Test
	public void everyJoinShowsPageOne() throws Exception {
		start(null, "welcome");
		// Steve has a saved player file, yet with firsttimeonly false he still gets the popup on
		// each join.
		new File(folder.newFolder("world", "players"), "Steve.dat").createNewFile();
		SpoutPlayer steve = join("Steve");
		// A single page opens with Back disabled and Finish.
		assertEquals(page("welcome", false, "Finish"), Server.screen(steve));
		steve.closeActiveWindow();
		assertEquals(page("welcome", false, "Finish"), Server.screen(join("Steve")));
	}

	@Test
	public void firstTimeOnlyShowsOnlyNewPlayers() throws Exception {
		start("firsttimeonly: true\npage1:\n  file: welcome.txt\n", "welcome");
		// Old has a .dat file in world/players, so he counts as seen before; New has none.
		new File(folder.newFolder("world", "players"), "Old.dat").createNewFile();
		assertEquals("no popup open", Server.screen(join("Old")));
		assertEquals(page("welcome", false, "Finish"), Server.screen(join("New")));
		assertTrue(log.contains("[SpoutWelcome] New logged in for the first time with Spout. Showing them welcome screen"));
	}

	@Test
	public void swelcomeOpensThePopupForPlayersOnly() throws Exception {
		start(null, "welcome");
		SpoutPlayer steve = new SpoutPlayer("Steve", new World("world"));
		// A sender that is not a player gets true back but no popup, while Steve gets the popup
		// from the command without any join event.
		assertTrue(plugin.onCommand(new CommandSender() {}, new Command("swelcome"), "swelcome", new String[0]));
		assertEquals("no popup open", Server.screen(steve));
		assertTrue(plugin.onCommand(steve, new Command("swelcome"), "swelcome", new String[0]));
		assertEquals(page("welcome", false, "Finish"), Server.screen(steve));
	}

	@Test
	public void finishOrEscapeClosesAndForgetsThePopup() throws Exception {
		start(THREE_PAGES, "a", "b", "c");
		SpoutPlayer steve = join("Steve");
		// Next twice reaches page c, and the third click is Finish, which closes the popup.
		click(steve, NEXT);
		click(steve, NEXT);
		click(steve, NEXT);
		assertEquals("no popup open", Server.screen(steve));

		// A new join opens page a again; after that popup is closed directly, a click sent to it
		// must not turn the page, so its list still starts with a1.
		GenericPopup popup = join("Steve").getMainScreen().getActivePopup();
		popup.close();
		assertEquals("no popup open", Server.screen(steve));
		click(steve, popup, NEXT);
		assertEquals("a1", ((GenericListWidget) popup.getWidgets().get(1)).getItems().get(0).getTitle());
	}

	@Test
	public void missingPageFileShowsAnErrorPageAndStopsLoading() throws Exception {
		// The config names missing.txt for page 2 and only a.txt and c.txt are written; page 2
		// becomes an error page with Finish, since loading stops there, and c.txt is never loaded.
		start(THREE_PAGES.replace("b.txt", "missing.txt"), "a", "c");
		SpoutPlayer steve = join("Steve");
		click(steve, NEXT);
		assertEquals("[<< Back ]\n[Finish]\n" + new File(plugin.getDataFolder(), "missing.txt").getPath() + " does not exist",
				Server.screen(steve));
		assertFalse(log.contains("[SpoutWelcome] Loaded c.txt"));
	}

	@Test
	public void backAndNextStepThroughThePages() throws Exception {
		// Back is disabled only on page a and Next becomes Finish only on page c; going back and
		// then forward again returns the same pages.
		start(THREE_PAGES, "a", "b", "c");
		SpoutPlayer steve = join("Steve");
		assertEquals(page("a", false, " Next >>"), Server.screen(steve));
		click(steve, NEXT);
		assertEquals(page("b", true, " Next >>"), Server.screen(steve));
		click(steve, NEXT);
		assertEquals(page("c", true, "Finish"), Server.screen(steve));
		click(steve, BACK);
		assertEquals(page("b", true, " Next >>"), Server.screen(steve));
		click(steve, BACK);
		assertEquals(page("a", false, " Next >>"), Server.screen(steve));
		click(steve, NEXT);
		assertEquals(page("b", true, " Next >>"), Server.screen(steve));
	}
}
