/*
 * Shows one player a paged welcome popup built from ConfigManager's shared page list. The
 * constructor lays out a text list and a Back/Next row, attaches the popup to the player's main
 * screen and shows the first page; handleClick moves the pages iterator and update redraws from
 * it. Data must hold at least one page for the first pages.next() call.
 */
package net.garmeria.SpoutWelcome;

import java.util.List;
import java.util.ListIterator;

import net.garmeria.SpoutWelcome.Util.ConfigManager;

import org.getspout.spoutapi.gui.Button;
import org.getspout.spoutapi.gui.ContainerType;
import org.getspout.spoutapi.gui.GenericButton;
import org.getspout.spoutapi.gui.GenericContainer;
import org.getspout.spoutapi.gui.GenericListWidget;
import org.getspout.spoutapi.gui.GenericPopup;
import org.getspout.spoutapi.gui.ListWidgetItem;
import org.getspout.spoutapi.gui.Widget;
import org.getspout.spoutapi.gui.WidgetAnchor;
import org.getspout.spoutapi.player.SpoutPlayer;

public class SpoutWelcomeGUI extends GenericPopup {
	private final GenericButton nextButton;
	private final GenericButton backButton;
	private final GenericListWidget textBox = new GenericListWidget();
	private ConfigManager config = ConfigManager.getInstance();
	private SpoutWelcome plugin;
	private SpoutPlayer player;
	private final List<List<String>> data;
	/**
	 * Lines of the page on screen; update drains this iterator, so a fresh one is set before each
	 * redraw.
	 */
	private ListIterator<String> lines;
	/**
	 * Cursor over data that stands just after the page on screen, so previousIndex() is that
	 * page's index.
	 */
	private ListIterator<List<String>> pages;
	
	public SpoutWelcomeGUI(SpoutWelcome plugin, SpoutPlayer player) {
		this.plugin = plugin;
		this.player = player;
		this.data = config.getData();
		this.pages = data.listIterator();
		
		GenericContainer buttonBox = new GenericContainer();

		// Integer percent units of the screen: a max width of 427 gives 4, so the text box is 380
		// wide.
		int widthScale = this.getMaxWidth() / 100;
		int heightScale = this.getMaxHeight() / 100;
		
		this.backButton = new GenericButton("<< Back ");
		this.backButton.setAnchor(WidgetAnchor.CENTER_CENTER);
		this.backButton.setEnabled(false);
		this.nextButton = new GenericButton(" Next >>");
		this.nextButton.setAnchor(WidgetAnchor.CENTER_CENTER);
		
		this.textBox.setWidth(widthScale * 95).setHeight(heightScale * 90);
		this.textBox.setAnchor(WidgetAnchor.TOP_CENTER);
		this.textBox.shiftXPos(-this.textBox.getWidth() /2);
				
		buttonBox.addChildren(new Widget[]{this.backButton, this.nextButton});
		buttonBox.setLayout(ContainerType.HORIZONTAL);
		buttonBox.setWidth(widthScale * 40).setHeight(heightScale * 10);
		buttonBox.setAnchor(WidgetAnchor.TOP_CENTER);
		// Puts the button row just under the text box and centers it horizontally.
		buttonBox.shiftYPos(this.textBox.getHeight()).shiftXPos(-buttonBox.getWidth() / 2);
		this.attachWidget(plugin, buttonBox);
		this.attachWidget(plugin, this.textBox);
		
		if(config.getNumberOfPages() == 1) {
			this.nextButton.setText("Finish").setDirty(true);
		}
		
		this.player.getMainScreen().attachPopupScreen(this);
		
		this.lines = pages.next().listIterator();
		this.update();
	}
	
	private void update() {
		this.textBox.clear();
		while(this.lines.hasNext()) {
			this.textBox.addItem(new ListWidgetItem(this.lines.next(), ""));
		}
		
		// The iterator stands after the page shown, so that page is the previous index.
		this.backButton.setEnabled(pages.previousIndex() > 0);
		this.nextButton.setText(pages.hasNext() ? " Next >>" : "Finish");
	}
	
	public void handleClick(Button button) {
		if(button.equals(this.nextButton)) {
			if(!pages.hasNext()) {
				// On the last page Next reads Finish, and a click closes the window without
				// redrawing.
				player.closeActiveWindow();
				return;
			}
			this.lines = pages.next().listIterator();
		} else if(button.equals(this.backButton)) {
			// Steps back over the page shown, leaving the iterator after the page before it.
			pages.previous();
			// Example: with page index 2 shown the cursor is 3; previous() moves it to 2,
			// previousIndex() is 1, so page index 1 is loaded.
			this.lines = data.get(pages.previousIndex()).listIterator();
		} else return;
		this.update();
	}
	
	@Override
	public boolean close() {
		// Without the map entry, the plugin's listener discards later clicks from this player.
		this.plugin.removeInstance(this.player);
		return super.close();
	}
}
