/*
 * Shows a Save/Cancel box, and Save or fire opens the shared name TextBox. Both a successful save
 * of the session's recordedTracks and Cancel hand over to RecordScreen.goOn, which turns recording
 * off and opens the screen chosen by next.
 */
package unnamed;

import com.ins.midlet.MobiDJMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

/**
 * Saves the session's recording as a playlist under a typed name, then goes on to next as
 * RecordScreen does.
 */
public final class SaveScreen extends Canvas implements CommandListener {
	private MobiDJMidlet midlet;
	private byte next;
	private AppState parent;
	private Image[] images;
	private TextBox nameBox;

	public SaveScreen(MobiDJMidlet midlet, byte next, AppState parent){
		this.midlet = midlet;
		this.next = next;
		this.parent = parent;
		images = MemorySelectScreen.loadImages(midlet, DeleteConfirmScreen.BOX_IMAGES);
	}

	public final void paint(Graphics g){
		DeleteConfirmScreen.drawBox(g, images, "Save recording", "Save", "Cancel");
	}

	// -6/-7: left/right soft key, -5: fire
	public final void keyPressed(int keyCode){
		if(keyCode == -6 || keyCode == -5){
			// A new box is made each time, starting empty.
			nameBox = NewPlaylistCanvas.nameBox(this);
			Display.getDisplay(midlet).setCurrent(nameBox);
		}else if(keyCode == -7){
			RecordScreen.goOn(midlet, next, parent);
		}
	}

	public void commandAction(Command c, Displayable d){
		// Cancel in the box comes back to this screen. A failed save leaves the alert over the
		// box, so a new name can be typed.
		if(c.getCommandType() != Command.OK){
			Display.getDisplay(midlet).setCurrent(this);
		}else if(NewPlaylistCanvas.savePlaylist(midlet, nameBox, parent.recordedTracks)){
			RecordScreen.goOn(midlet, next, parent);
		}
	}
}
