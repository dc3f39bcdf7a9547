package net.garmeria.SpoutWelcome;

import net.garmeria.SpoutWelcome.Util.ConfigManager;

import org.getspout.spoutapi.gui.Button;
import org.getspout.spoutapi.gui.ContainerType;
import org.getspout.spoutapi.gui.GenericButton;
import org.getspout.spoutapi.gui.GenericContainer;
import org.getspout.spoutapi.gui.GenericLabel;
import org.getspout.spoutapi.gui.GenericPopup;
import org.getspout.spoutapi.gui.Widget;
import org.getspout.spoutapi.gui.WidgetAnchor;
import org.getspout.spoutapi.player.SpoutPlayer;

/**
 * One welcome popup for one player, paging through the configured pages starting at page 1.
 */
public class SpoutWelcomeLabelGUI {
	private GenericButton nextButton;
	private GenericButton backButton;
	private GenericLabel text;
	private ConfigManager config = ConfigManager.getInstance();
	private SpoutWelcome spoutWelcome;
	private SpoutPlayer player;
	/**
	 * One-based, because getPage subtracts one; it must stay between 1 and the number of loaded
	 * pages.
	 */
	private int page = 1;
	
	public SpoutWelcomeLabelGUI(SpoutWelcome spoutWelcome, SpoutPlayer player) {
		this.spoutWelcome = spoutWelcome;
		this.player = player;
		
		GenericPopup popup = new GenericPopup();
		GenericContainer buttonBox = new GenericContainer();
		GenericContainer textBox = new GenericContainer();
		
		// Integer division: a screen 427 wide gives a scale of 4, so the 50% label is 200 wide,
		// not 213.
		int widthScale = player.getMainScreen().getWidth()/100;
		int heightScale = player.getMainScreen().getHeight()/100;
		
		/**
		 * Create the text
		 */
		text = new GenericLabel(config.getPage(page));
		text.setWidth(widthScale * 50);
		text.setAlign(WidgetAnchor.TOP_CENTER);
		text.setAnchor(WidgetAnchor.TOP_CENTER);
		
		/**
		 * Create the back button
		 */
		backButton = new GenericButton("<< Back ");
		backButton.setAlign(WidgetAnchor.CENTER_CENTER);
		backButton.setAnchor(WidgetAnchor.CENTER_CENTER);
		// Starts disabled because the GUI always opens on page 1.
		backButton.setEnabled(false);
		
		/**
		 * Create the next button
		 */
		nextButton = new GenericButton(" Next >>");
		nextButton.setAlign(WidgetAnchor.CENTER_CENTER);
		nextButton.setAnchor(WidgetAnchor.CENTER_CENTER);
		
		/**
		 * Add the text to the container
		 */
		textBox.addChild(text);
		textBox.setLayout(ContainerType.HORIZONTAL);		
		textBox.setAnchor(WidgetAnchor.TOP_CENTER);
		textBox.setWidth(widthScale * 50).setHeight(heightScale * 70);
		// A fixed offset of 30, not scaled with the screen like the sizes.
		textBox.shiftYPos(30);
		
		/**
		 * Add the two buttons to the container
		 */
		buttonBox.addChildren(new Widget[]{backButton, nextButton});
		buttonBox.setLayout(ContainerType.HORIZONTAL);
		buttonBox.setAnchor(WidgetAnchor.BOTTOM_CENTER);
		buttonBox.setWidth(widthScale * 35).setHeight(heightScale * 10);
		// A fixed 60 up from the bottom anchor, also not scaled.
		buttonBox.shiftYPos(-60);
		// Shifts the button row left by one button width to offset the horizontal layout of two
		// buttons.
		buttonBox.shiftXPos(-nextButton.getWidth());
		
		/**
		 * Attach everything to the popup screen
		 */
		popup.attachWidget(this.spoutWelcome, buttonBox);
		popup.attachWidget(this.spoutWelcome, textBox);
		
		/**
		 * If there's only 1 page then display finish instead of next.
		 */
		if (config.getNumberOfPages() == 1) {
			nextButton.setText("Finish").setDirty(true);
		}

		/**
		 * Attach popup to the player
		 */
		player.getMainScreen().attachPopupScreen(popup);
	}
	
	/**
	 * Goes to the next page
	 */
	public void nextPage() {
		// Incremented before the check, so clicking on the last page moves past it and ends the
		// session.
		page++;
		
		// Page doesn't exist - close popup
		if (page > config.getNumberOfPages()) {
			// Dropped from the plugin map before closing, so later clicks from this player are
			// discarded.
			spoutWelcome.removeInstance(player.getName());
			player.getMainScreen().closePopup();
			return;
		}
		
		/**
		 * On the final page the next button is switched to finish.
		 * It then checks if the back button is active.
		 * If not the back button will be enabled.
		 * Finally the text will be changed to the new page.
		 */
		if (page == config.getNumberOfPages()) {
			nextButton.setText("Finish").setDirty(true);
		}
		// Back is turned on once, on the first step past page 1; later steps leave it as is.
		if (!backButton.isEnabled()) {
			backButton.setEnabled(true).setDirty(true);
		}
		// getPage joins the page's lines with newlines, so the one label shows the whole page.
		text.setText(config.getPage(page)).setDirty(true);
	}
	
	/**
	 * Goes to the previous page.
	 */
	public void previousPage() {
		// Only reachable through the back button, which is disabled on page 1, keeping the page at
		// 1 or above.
		page--;
		
		/**
		 * If we're on the first page then the back button should be deactivated
		 */
		if (page == 1) {
			// Only page 1 disables Back; other pages keep the enabled state set by nextPage.
			backButton.setEnabled(false).setDirty(true);
		}
		
		// Compares against the exact label set on the final page; both spellings must change
		// together.
		if (nextButton.getText().equals("Finish")) {
			nextButton.setText(" Next >>").setDirty(true);
		}
		
		text.setText(config.getPage(page)).setDirty(true);
	}
	
	/**
	 * Checks the button given and takes action depending on what was passed.
	 * 
	 * @param button
	 */
	public void handleClick(Button button) {
		// Any other button is ignored.
		if (button.equals(nextButton)) {
			nextPage();
		} else if (button.equals(backButton)) {
			previousPage();
		}
	}
}
