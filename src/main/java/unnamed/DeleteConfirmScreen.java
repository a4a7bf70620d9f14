/*
 * Shows a yes/no box with the given prompt. Yes or fire deletes the named record store when type
 * is 1 and then opens a new DJMixerCanvas; No shows the previous screen again. drawBox is shared
 * with RecordScreen and SaveScreen, which load the same BOX_IMAGES so that images[0] is the full
 * background and images[1] the small box.
 */
package unnamed;

import com.ins.midlet.MobiDJMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Asks before deleting; type 1 is a playlist, the record store of that name.
 */
public final class DeleteConfirmScreen extends Canvas {
	static final String[] BOX_IMAGES = {"Background", "SmallBkg"};
	private MobiDJMidlet midlet;
	private Display display;
	private Displayable previousScreen;
	private byte type;
	private String prompt;
	private String name;
	private Image[] images;

	public DeleteConfirmScreen(MobiDJMidlet midlet, Displayable previousScreen, byte type, String prompt, String name){
		this.midlet = midlet;
		this.previousScreen = previousScreen;
		this.type = type;
		this.prompt = prompt;
		this.name = name;
		display = Display.getDisplay(midlet);
		images = MemorySelectScreen.loadImages(midlet, BOX_IMAGES);
	}

	public final void paint(Graphics g){
		drawBox(g, images, prompt, "Yes", "No");
	}

	// -6/-7: left/right soft key, -5: fire
	public final void keyPressed(int keyCode){
		if(keyCode == -6 || keyCode == -5){
			// The next screen is built before the delete, so both success and failure lead to it,
			// the failure by way of the alert.
			DJMixerCanvas playlistMenu = new DJMixerCanvas(midlet);
			playlistMenu.setFullScreenMode(true);
			try{
				if(type == 1){
					// Any other type deletes nothing and goes straight on.
					RecordStore.deleteRecordStore(name);
				}
				display.setCurrent(playlistMenu);
			}catch(RecordStoreException e){
				midlet.alert("Can't delete " + name + ".");
				// The alert is dismissed onto the playlist menu, not back to this prompt.
				display.setCurrent(midlet.altmsg, playlistMenu);
			}
		}else if(keyCode == -7){
			display.setCurrent(previousScreen);
		}
	}

	/**
	 * Draws a question screen with the BOX_IMAGES: the prompt in the small box, and soft keys.
	 */
	static void drawBox(Graphics g, Image[] images, String prompt, String left, String right){
		g.drawImage(images[0], 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(images[1], 120, 124, Graphics.TOP | Graphics.HCENTER);
		g.setColor(72, 63, 69);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		g.drawString(prompt, 120, 165, Graphics.HCENTER | Graphics.BASELINE);
		OptionsCanvas.drawSoftKeys(g, left, right);
	}
}
