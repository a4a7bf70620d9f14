/*
 * Drives the playlist screens through key presses and checks what ends up in the record store.
 * Each test starts on a fresh phone that holds two half-second tracks. It then uses newPlaylist to
 * save a playlist named Mix, and playlistMenu to reach the options of the first stored playlist.
 * Phone.await hands back the screen each step leads to, so every await also checks that the
 * navigation arrived where expected.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

public class PlaylistTest {
	private Command ok;
	private String[] tracks;

	@Before
	public void start() throws Exception {
		Phone.start();
		ok = new Command("OK", Command.OK, 1);
		// Keeps the identifiers Phone.addTrack returns, so saved playlists can be compared against
		// them.
		tracks = new String[]{Phone.addTrack("A.wav", 0.5f), Phone.addTrack("B.wav", 0.5f)};
	}

	private DJMixerCanvas djMixer() throws Exception {
		return Phone.show(new DJMixerCanvas(Phone.midlet));
	}

	/** DJ Mixer, New Playlist, marks every track and saves them under the name. */
	private void newPlaylist(String name) throws Exception {
		djMixer().keyPressed(-5);
		NewPlaylistCanvas list = Phone.await(NewPlaylistCanvas.class);
		list.keyPressed(-5);
		list.keyPressed(-2);
		list.keyPressed(-5);
		list.keyPressed(-6);
		TextBox box = Phone.await(TextBox.class);
		box.setString(name);
		// The hand-made OK command goes to the list's commandAction, with the box as source, so
		// the list reads the name from the box.
		list.commandAction(ok, box);
		// Returning only once DJMixerCanvas is current lets callers read the stored playlist
		// straight away.
		Phone.await(DJMixerCanvas.class);
	}

	/** DJ Mixer, Load Playlist, Options on the first playlist. */
	private PlaylistMenuCanvas playlistMenu() throws Exception {
		DJMixerCanvas menu = djMixer();
		menu.keyPressed(-4);
		menu.keyPressed(-5);
		Phone.await(LoadPlaylistCanvas.class).keyPressed(-6);
		return Phone.await(PlaylistMenuCanvas.class);
	}

	@Test
	public void newPlaylistWritesTheMarkedTracksUnderTheTypedName() throws Exception {
		djMixer().keyPressed(-5);
		NewPlaylistCanvas list = Phone.await(NewPlaylistCanvas.class);
		// Saving before any track is marked gives an Alert and creates no record store.
		list.keyPressed(-6);
		Phone.await(Alert.class);
		assertNull(RecordStore.listRecordStores());

		list.keyPressed(-2);
		list.keyPressed(-5);
		list.keyPressed(-6);
		TextBox box = Phone.await(TextBox.class);
		// The box is submitted while still empty, which again gives an Alert and leaves no store.
		list.commandAction(ok, box);
		Phone.await(Alert.class);
		assertNull(RecordStore.listRecordStores());

		box.setString("Mix");
		list.commandAction(ok, box);
		Phone.await(DJMixerCanvas.class);
		String[] saved = LoadPlaylistCanvas.readPlaylist("Mix");
		assertEquals(1, saved.length);
		// Only one track was marked, and the check accepts either track rather than relying on
		// which one the cursor sat on.
		assertTrue(saved[0].equals(tracks[0]) || saved[0].equals(tracks[1]));
	}

	@Test
	public void loadPlaylistPlaysTheChosenPlaylist() throws Exception {
		DJMixerCanvas menu = djMixer();
		menu.keyPressed(-4);
		menu.keyPressed(-5);
		// With no playlist stored yet, the same DJMixerCanvas must still be current after the
		// pause.
		Thread.sleep(300);
		assertSame(menu, Display.getDisplay(Phone.midlet).getCurrent());

		newPlaylist("Mix");
		String[] saved = LoadPlaylistCanvas.readPlaylist("Mix");
		menu = djMixer();
		menu.keyPressed(-4);
		menu.keyPressed(-5);
		Phone.await(LoadPlaylistCanvas.class).keyPressed(-5);
		AppState session = Phone.await(AppState.class);
		assertEquals(2, AppState.mode);
		// The session plays exactly the stored tracks, in stored order.
		assertArrayEquals(saved, session.tracks);
	}

	@Test
	public void deleteAsksAndYesRemovesThePlaylist() throws Exception {
		newPlaylist("Mix");
		PlaylistMenuCanvas menu = playlistMenu();
		menu.keyPressed(-2);
		menu.keyPressed(-5);
		// The -7 answer keeps the playlist: the same menu comes back and the one record store
		// remains.
		Phone.await(DeleteConfirmScreen.class).keyPressed(-7);
		assertSame(menu, Phone.await(PlaylistMenuCanvas.class));
		assertEquals(1, RecordStore.listRecordStores().length);

		menu.keyPressed(-5);
		// The -6 answer deletes it, returning to DJMixerCanvas with no record store left.
		Phone.await(DeleteConfirmScreen.class).keyPressed(-6);
		Phone.await(DJMixerCanvas.class);
		assertNull(RecordStore.listRecordStores());
	}

	@Test
	public void detailShowsTheTracks() throws Exception {
		newPlaylist("Mix");
		PlaylistMenuCanvas menu = playlistMenu();
		menu.keyPressed(-2);
		menu.keyPressed(-2);
		menu.keyPressed(-5);
		PlaylistDetailScreen detail = Phone.await(PlaylistDetailScreen.class);
		// Two names, one per track that newPlaylist marked.
		assertEquals(2, detail.names.length);
		detail.keyPressed(-7);
		assertSame(menu, Phone.await(PlaylistMenuCanvas.class));
		assertTrue(Phone.redrawn());
	}
}
