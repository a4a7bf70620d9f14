/*
 * Shows a paged list of playlist names. Fire reads the selected playlist's records and starts a
 * mode-2 session on them, Options opens PlaylistMenuCanvas for that name, and Back builds a new
 * DJMixerCanvas. readPlaylist is also used by PlaylistDetailScreen.
 */
package unnamed;

import com.ins.midlet.MobiDJMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Lists the playlists; fire plays the selected one and Options opens its menu.
 */
public final class LoadPlaylistCanvas extends Canvas {
	private MobiDJMidlet midlet;
	private Display display;
	private Image[] images;
	private String[] playlists;
	private int selectedIndex;

	public LoadPlaylistCanvas(MobiDJMidlet midlet, String[] playlists, int count){
		this.midlet = midlet;
		display = Display.getDisplay(midlet);
		images = MemorySelectScreen.loadImages(midlet, MemorySelectScreen.LIST_IMAGES);
		this.playlists = new String[count];
		// Only the first count names are kept, so count must not exceed the array's length; the
		// caller's array may be longer.
		System.arraycopy(playlists, 0, this.playlists, 0, count);
	}

	public final void paint(Graphics g){
		MemorySelectScreen.drawList(g, images, "Load Playlist", playlists, selectedIndex, "Options", "Back");
	}

	// -6/-7: left/right soft key, -5: fire, -1/-2: up/down
	public final void keyPressed(int keyCode){
		if(keyCode == -5){
			String[] tracks = readPlaylist(playlists[selectedIndex]);
			// An empty result covers both a store with no records and one that could not be opened
			// or read.
			if(tracks.length == 0){
				midlet.alert("The playlist has no tracks.");
				display.setCurrent(midlet.altmsg, this);
			}else{
				AppState.startSession(midlet, 2, tracks);
			}
		}else if(keyCode == -6){
			PlaylistMenuCanvas menu = new PlaylistMenuCanvas(midlet, this, playlists[selectedIndex]);
			menu.setFullScreenMode(true);
			display.setCurrent(menu);
		}else if(keyCode == -7){
			DJMixerCanvas playlistMenu = new DJMixerCanvas(midlet);
			playlistMenu.setFullScreenMode(true);
			display.setCurrent(playlistMenu);
		}else{
			selectedIndex = MemorySelectScreen.move(keyCode, selectedIndex, playlists.length);
			repaint();
		}
	}

	/**
	 * The tracks' locators, one a record, in the order they were written; none when the store
	 * can't be read.
	 */
	static String[] readPlaylist(String name){
		try{
			RecordStore store = RecordStore.openRecordStore(name, false);
			String[] tracks = new String[store.getNumRecords()];
			for(int i = 0; i < tracks.length; i++){
				// Record IDs are taken as 1 to n: savePlaylist deletes a store before writing it,
				// so a fresh store numbers its records from 1 with no gaps.
				tracks[i] = new String(store.getRecord(i + 1));
			}
			store.closeRecordStore();
			return tracks;
		}catch(RecordStoreException e){
			e.printStackTrace();
			return new String[0];
		}
	}
}
