/*
 * Reads a playlist through LoadPlaylistCanvas.readPlaylist and shows its file names as a paged
 * list titled with the name and count, such as "Mix, tracks: 3". Only up, down and Back do
 * anything.
 */
package unnamed;

import com.ins.midlet.MobiDJMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A playlist's name, its number of tracks and each track's file name.
 */
public final class PlaylistDetailScreen extends Canvas {
	private Display display;
	private Displayable previousScreen;
	private Image[] images;
	private String title;
	String[] names;
	private int selectedIndex;

	public PlaylistDetailScreen(MobiDJMidlet midlet, Displayable previousScreen, String playlistName){
		this.previousScreen = previousScreen;
		display = Display.getDisplay(midlet);
		images = MemorySelectScreen.loadImages(midlet, MemorySelectScreen.LIST_IMAGES);
		String[] tracks = LoadPlaylistCanvas.readPlaylist(playlistName);
		Vector locators = new Vector();
		// fileNames takes a Vector, so the array is copied into one in order.
		for(int i = 0; i < tracks.length; i++){
			locators.addElement(tracks[i]);
		}
		names = MemorySelectScreen.fileNames(locators);
		// A store that cannot be read gives 0 tracks and an empty list.
		title = playlistName + ", tracks: " + names.length;
	}

	public final void paint(Graphics g){
		MemorySelectScreen.drawList(g, images, title, names, selectedIndex, "", "Back");
	}

	// -7: right soft key, -1/-2: up/down
	public final void keyPressed(int keyCode){
		if(keyCode == -7){
			display.setCurrent(previousScreen);
		}else{
			// With no tracks, move keeps the selection at 0.
			selectedIndex = MemorySelectScreen.move(keyCode, selectedIndex, names.length);
			repaint();
		}
	}
}
