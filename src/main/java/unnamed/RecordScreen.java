package unnamed;

import com.ins.midlet.MobiDJMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Asks whether to save the recording before the session goes on to next: 1 exit, 6 the options
 * of the session, 7 the loop choice, any other the main menu.
 */
public final class RecordScreen extends Canvas {
	private MobiDJMidlet midlet;
	private int next;
	private AppState parent;
	private Image[] images;

	public RecordScreen(MobiDJMidlet midlet, int next, AppState parent){
		this.midlet = midlet;
		this.next = next;
		this.parent = parent;
		images = MemorySelectScreen.loadImages(midlet, DeleteConfirmScreen.BOX_IMAGES);
	}

	public final void paint(Graphics g){
		DeleteConfirmScreen.drawBox(g, images, "Save recording?", "Yes", "No");
	}

	// -6/-7: left/right soft key, -5: fire
	public final void keyPressed(int keyCode){
		// Yes hands over to SaveScreen, which calls goOn itself once the save succeeds or is
		// cancelled.
		if(keyCode == -6 || keyCode == -5){
			// Narrowed to byte for SaveScreen; the values goOn tests (1, 6, 7) all fit.
			SaveScreen save = new SaveScreen(midlet, (byte) next, parent);
			save.setFullScreenMode(true);
			Display.getDisplay(midlet).setCurrent(save);
		}else if(keyCode == -7){
			goOn(midlet, next, parent);
		}
	}

	/**
	 * Ends the recording and goes on to next.
	 */
	static void goOn(MobiDJMidlet midlet, int next, AppState parent){
		// Cleared before every branch, so the flag is off even when the MIDlet exits.
		parent.recording = false;
		if(next == 1){
			midlet.exitMidlet();
			// Returns so that no new screen is shown after exit.
			return;
		}
		Canvas s;
		if(next == 6){
			s = new OptionsCanvas(midlet, parent, false);
		}else if(next == 7){
			s = new LoopChangeScreen(midlet);
		}else{
			s = new MainMenuCanvas(midlet);
		}
		s.setFullScreenMode(true);
		Display.getDisplay(midlet).setCurrent(s);
	}
}
