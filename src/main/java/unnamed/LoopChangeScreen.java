/*
 * Shows a paged list of three loop names. Fire starts a mode-3 session on the bundled WAV that
 * matches the row, and Back builds a new main menu.
 */
package unnamed;

import com.ins.midlet.MobiDJMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Lists the bundled loops; fire starts a Karaoke session on the selected one.
 */
public final class LoopChangeScreen extends Canvas {
	private static final String[] LOOPS = {"Loop 1", "Loop 2", "Loop 3"};
	private MobiDJMidlet midlet;
	private Image[] images;
	private int selectedIndex;

	public LoopChangeScreen(MobiDJMidlet midlet){
		this.midlet = midlet;
		images = MemorySelectScreen.loadImages(midlet, MemorySelectScreen.LIST_IMAGES);
	}

	public final void paint(Graphics g){
		// The left soft key has an empty label, and keyPressed handles no -6.
		MemorySelectScreen.drawList(g, images, "Change Loop", LOOPS, selectedIndex, "", "Back");
	}

	// -7: right soft key, -5: fire, -1/-2: up/down
	public final void keyPressed(int keyCode){
		if(keyCode == -5){
			// The row maps to its file by number: row 0 plays Loop1.wav, row 2 Loop3.wav.
			AppState.startSession(midlet, 3, new String[]{"/com/ins/res/loops/Loop" + (selectedIndex + 1) + ".wav"});
		}else if(keyCode == -7){
			MainMenuCanvas mainMenu = new MainMenuCanvas(midlet);
			mainMenu.setFullScreenMode(true);
			Display.getDisplay(midlet).setCurrent(mainMenu);
		}else{
			selectedIndex = MemorySelectScreen.move(keyCode, selectedIndex, LOOPS.length);
			repaint();
		}
	}
}
