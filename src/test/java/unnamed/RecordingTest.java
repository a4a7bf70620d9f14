/*
 * Checks what saving or abandoning a recording does during a playback session. Each test starts a
 * session with Phone.play or Phone.karaoke and presses -7 on it before opening its options. The
 * test then follows SaveScreen or RecordScreen to its end, and checks the stored playlist and that
 * recording is off.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextBox;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

public class RecordingTest {

	@Before
	public void start() throws Exception {
		Phone.start();
	}

	/** Types the name in the box and presses its OK. */
	private void name(SaveScreen save, String name) throws Exception {
		TextBox box = Phone.await(TextBox.class);
		box.setString(name);
		// A fresh OK command is passed to the SaveScreen with the box as its source.
		save.commandAction(new Command("OK", Command.OK, 1), box);
	}

	@Test
	public void saveRecordingWritesTheTracksPlayedWhileRecording() throws Exception {
		String[] tracks = {Phone.addTrack("A.wav", 1), Phone.addTrack("B.wav", 1)};
		AppState session = Phone.play(2, tracks);
		session.keyPressed(-7);
		// Polls up to 100 times at 50 ms, about five seconds, until current leaves 0, so the
		// second one-second track is playing before recording is saved.
		for(int i = 0; i < 100 && session.current == 0; i++){
			Thread.sleep(50);
		}
		session.keyPressed(-6);
		Phone.await(OptionsCanvas.class).keyPressed(-5);
		SaveScreen save = Phone.await(SaveScreen.class);
		save.keyPressed(-6);
		name(save, "Mix");
		Phone.await(MainMenuCanvas.class);
		// Both tracks played during recording are saved, in play order.
		assertArrayEquals(tracks, LoadPlaylistCanvas.readPlaylist("Mix"));
		assertFalse(session.recording);
	}

	@Test
	public void mainMenuWhileRecordingAsksAndNoSavesNothing() throws Exception {
		AppState session = Phone.play(2, new String[]{Phone.addTrack("A.wav", 1)});
		session.keyPressed(-7);
		session.keyPressed(-6);
		OptionsCanvas options = Phone.await(OptionsCanvas.class);
		options.keyPressed(-2);
		options.keyPressed(-2);
		options.keyPressed(-5);
		Phone.await(RecordScreen.class).keyPressed(-7);
		Phone.await(MainMenuCanvas.class);
		// Taking RecordScreen's -7 path to the main menu writes no record store.
		assertNull(RecordStore.listRecordStores());
		assertFalse(session.recording);
	}

	@Test
	public void changeLoopWhileRecordingSavesThenOpensTheLoops() throws Exception {
		AppState session = Phone.karaoke();
		session.keyPressed(-7);
		session.keyPressed(-6);
		OptionsCanvas options = Phone.await(OptionsCanvas.class);
		options.keyPressed(-2);
		options.keyPressed(-5);
		Phone.await(RecordScreen.class).keyPressed(-6);
		SaveScreen save = Phone.await(SaveScreen.class);
		save.keyPressed(-5);
		name(save, "Loops");
		Phone.await(LoopChangeScreen.class);
		// A karaoke recording stores the loop's resource path as its single entry.
		assertArrayEquals(new String[]{"/com/ins/res/loops/Loop1.wav"}, LoadPlaylistCanvas.readPlaylist("Loops"));
	}
}
