/*
 * Gathers the audio files of C:/ and then E:/ into one list and keeps a marked flag for each row.
 * On Save it asks for a name in a TextBox, then writes the marked locators to a record store.
 * tracks, names and marked share indexes, all fixed at construction. SaveScreen also uses nameBox
 * and savePlaylist, and its commandAction follows the same pattern as the one here.
 */
package unnamed;

import com.ins.midlet.MobiDJMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Lists the tracks of phone memory and the memory card; fire marks them, and Save writes the
 * marked ones as a playlist under a typed name.
 */
public final class NewPlaylistCanvas extends Canvas implements CommandListener {
	private MobiDJMidlet midlet;
	private Display display;
	private Image[] images;
	private Vector tracks = new Vector();
	private String[] names;
	private boolean[] marked;
	private int selectedIndex;
	private TextBox nameBox;

	public NewPlaylistCanvas(MobiDJMidlet midlet){
		this.midlet = midlet;
		display = Display.getDisplay(midlet);
		images = MemorySelectScreen.loadImages(midlet, MemorySelectScreen.LIST_IMAGES);
		MemorySelectScreen.listTracks("C:/", tracks);
		MemorySelectScreen.listTracks("E:/", tracks);
		names = MemorySelectScreen.fileNames(tracks);
		// All rows start unmarked. An empty list gives an empty array, which keyPressed checks
		// before toggling.
		marked = new boolean[names.length];
	}

	public final void paint(Graphics g){
		String[] rows = new String[names.length];
		for(int i = 0; i < rows.length; i++){
			// Marked rows are drawn with a "+ " prefix. The array is rebuilt on every paint, so it
			// follows the flags.
			rows[i] = (marked[i]? "+ " : "") + names[i];
		}
		MemorySelectScreen.drawList(g, images, "New Playlist", rows, selectedIndex, "Save", "Back");
	}

	/**
	 * Returns the marked locators in list order, so phone memory tracks come before card tracks.
	 */
	private Vector markedTracks(){
		Vector chosen = new Vector();
		for(int i = 0; i < marked.length; i++){
			if(marked[i]){
				chosen.addElement(tracks.elementAt(i));
			}
		}
		return chosen;
	}

	// -6/-7: left/right soft key, -5: fire, -1/-2: up/down
	public final void keyPressed(int keyCode){
		if(keyCode == -5 && marked.length > 0){
			marked[selectedIndex] = !marked[selectedIndex];
		}else if(keyCode == -6){
			if(markedTracks().isEmpty()){
				midlet.alert("Mark the tracks of the playlist first.");
				display.setCurrent(midlet.altmsg, this);
				return;
			}
			nameBox = nameBox(this);
			display.setCurrent(nameBox);
		}else if(keyCode == -7){
			DJMixerCanvas playlists = new DJMixerCanvas(midlet);
			playlists.setFullScreenMode(true);
			display.setCurrent(playlists);
		}else{
			selectedIndex = MemorySelectScreen.move(keyCode, selectedIndex, names.length);
		}
		// Every key except a rejected Save repaints, so a toggled mark or a moved selection shows.
		repaint();
	}

	public void commandAction(Command c, Displayable d){
		// Cancel returns to this list with its marks kept. A failed save needs nothing more here,
		// since savePlaylist already shows its alert over the box.
		if(c.getCommandType() != Command.OK){
			display.setCurrent(this);
		}else if(savePlaylist(midlet, nameBox, markedTracks())){
			DJMixerCanvas playlists = new DJMixerCanvas(midlet);
			playlists.setFullScreenMode(true);
			display.setCurrent(playlists);
		}
	}

	static TextBox nameBox(CommandListener listener){
		TextBox box = new TextBox("Playlist name", "", 32, TextField.ANY);
		box.addCommand(new Command("OK", Command.OK, 1));
		box.addCommand(new Command("Cancel", Command.CANCEL, 1));
		box.setCommandListener(listener);
		return box;
	}

	/**
	 * Writes the tracks' locators as the record store named in the box, in order, replacing a
	 * playlist of that name. An empty name, or a failed write, shows the alert over the box.
	 */
	static boolean savePlaylist(MobiDJMidlet midlet, TextBox nameBox, Vector tracks){
		String name = nameBox.getString();
		try{
			if(name.length() == 0){
				// Thrown here so an empty name goes through the same catch and its message becomes
				// the alert text.
				throw new RecordStoreException("Type a name for the playlist.");
			}
			try{
				// Deleting first replaces an old playlist of that name and lets the new store
				// number its records from 1, which readPlaylist relies on.
				RecordStore.deleteRecordStore(name);
			}catch(RecordStoreNotFoundException e){
				// A new playlist.
			}
			RecordStore store = RecordStore.openRecordStore(name, true);
			for(int i = 0; i < tracks.size(); i++){
				byte[] data = ((String) tracks.elementAt(i)).getBytes();
				store.addRecord(data, 0, data.length);
			}
			store.closeRecordStore();
			return true;
		}catch(RecordStoreException e){
			midlet.alert(e.getMessage());
			Display.getDisplay(midlet).setCurrent(midlet.altmsg, nameBox);
			return false;
		}
	}
}
