/*
 * Options menu for one playlist, named by playlistName, with five stacked buttons and a highlight
 * on selectedIndex. Up and down move the highlight over 0 to 4 with wrap-around. Fire or the left
 * soft key calls openSelected, which builds the matching screen full-screen and shows it, passing
 * this to screens that need to come back. The right soft key returns to the previousScreen given
 * to the constructor.
 */
package unnamed;

import com.ins.midlet.MobiDJMidlet;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PlaylistMenuCanvas extends Canvas {
	private boolean firstPaint;
	private int selectedIndex;
	private MobiDJMidlet midlet;
	private Image background;
	private Image optionButton;
	private Image optionButtonShadder;
	private Display display;
	/**
	 * The screen that Cancel returns to, kept exactly as given.
	 */
	private Displayable previousScreen;
	private String[] menuItems = {"New Playlist", "Delete Playlist", "Playlist Detail", "Help", "Main Menu"};
	private String playlistName;

	public PlaylistMenuCanvas(MobiDJMidlet midlet, Displayable previousScreen, String playlistName) {
		this.midlet = midlet;
		display = Display.getDisplay(midlet);
		this.previousScreen = previousScreen;
		this.playlistName = playlistName;
		init();
	}
	
	private void init(){
		firstPaint = true;
		selectedIndex = 0;
		try{
			background = Image.createImage("/com/ins/res/images/Background.png"); 
			optionButton = Image.createImage("/com/ins/res/images/OptionButton.png");
			optionButtonShadder = Image.createImage("/com/ins/res/images/OptionButtonShadder.png");
		}catch(IOException e){
			midlet.alert("Can't load the Application due to unavalablity of resources.");
			display.setCurrent(midlet.altmsg);
		}
	}
	
	/**
	 * The background and soft keys are drawn only on the first paint after the canvas is shown;
	 * later repaints draw only the buttons over what's already on screen.
	 */
	public final void paint(Graphics g){
		if(firstPaint){
			g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
			drawSoftKeys(g, "Select", "Cancel");
			firstPaint = false;
		}
		drawMenu(g);
	}
	
	/**
	 * Runs each time the canvas becomes current again, for example after the delete, detail or
	 * help screens that were given this. Without the reset, the returning paint would skip the
	 * background and soft keys.
	 */
	protected final void showNotify(){
		firstPaint = true;
	}
	
	private void drawMenu(Graphics g){
		g.setColor(0, 0, 0);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, 
                Font.SIZE_SMALL));
		for(int i=0;i < 5;i++){
			g.drawImage(optionButton, 120, 75 + i * 37, Graphics.TOP | Graphics.HCENTER);
			g.drawString(menuItems[i], 120, 80 + i * 37, Graphics.TOP | Graphics.HCENTER);							
		}
		
		drawSelectionFrame(g);
	}
	
	private void drawSelectionFrame(Graphics g){
		// Example: selectedIndex 3 gives top 75 + 3 * 37 = 186, the same top as the Help button,
		// so the highlight lies over it.
		g.drawImage(optionButtonShadder, 120, 75 + selectedIndex * 37, Graphics.TOP | Graphics.HCENTER);
	}
	
	
	private static void drawSoftKeys(Graphics g, String left, String right){
		g.setColor(255, 255, 255);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                Font.SIZE_SMALL));
		g.drawString(left, 6, 300, Graphics.TOP | Graphics.LEFT);
		g.drawString(right, 234, 300, Graphics.TOP | Graphics.RIGHT);
	}
	
	// -6/-7: left/right soft key, -5: fire, -1/-2: up/down
	public final void keyPressed(int keyCode){
		switch(keyCode){
		case (-6):
			openSelected();
		break;
		case (-7):
		    display.setCurrent(previousScreen);
		break;
		case (-1):
			// Example: up from 0 goes to 4, and down (below) from 4 goes to 0.
			selectedIndex = (selectedIndex == 0)? 4:selectedIndex - 1;
			repaint();
		break;
		case (-2):
			selectedIndex = (selectedIndex == 4)? 0:selectedIndex + 1;
			repaint();
		break;
		case (-5):
			openSelected();
		break;
		}
	}
	
	/**
	 * Each index has its own if rather than an else chain; since selectedIndex matches only one
	 * value, exactly one screen opens.
	 */
	private void openSelected(){
		//new
		if(selectedIndex == 0){
			NewPlaylistCanvas newPlaylist = new NewPlaylistCanvas(midlet);
			newPlaylist.setFullScreenMode(true);
			display.setCurrent(newPlaylist);
		}
		
		//delete
		if(selectedIndex == 1){
			// The playlist name goes to the confirm screen twice: once inside the "Delete : "
			// label and once on its own.
			DeleteConfirmScreen confirm = new DeleteConfirmScreen(midlet, this, (byte) 1, "Delete : " + playlistName, playlistName);
			confirm.setFullScreenMode(true);
			display.setCurrent(confirm);
		}
		
		//details
		if(selectedIndex == 2){
			PlaylistDetailScreen details = new PlaylistDetailScreen(midlet, this, playlistName);
			details.setFullScreenMode(true);
			display.setCurrent(details);
		}
		
		//help
		if(selectedIndex == 3){
			BackCanvas back = new BackCanvas(midlet, this);
			back.setFullScreenMode(true);
			display.setCurrent(back);
		}
		
		//main menu
		if(selectedIndex == 4){
			// Main Menu builds a new MainMenuCanvas instead of returning to previousScreen.
			MainMenuCanvas mainMenu = new MainMenuCanvas(midlet);
			mainMenu.setFullScreenMode(true);
			display.setCurrent(mainMenu);
		}
		
	}
}
