/*
 * Exercises playback sessions: karaoke looping, moving through the options screens, switching
 * loops or tracks, advancing at a track's end, reporting unplayable files and releasing the
 * player. Each test begins with Phone.start and reaches a session through Phone.karaoke,
 * Phone.play or AppState.startSession. It then inspects the static AppState.mode and
 * PlayerController.player alongside the session's fields.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.media.PlayerListener;

import org.junit.Before;
import org.junit.Test;

public class SessionTest {

	@Before
	public void start() throws Exception {
		Phone.start();
	}

	@Test
	public void karaokeRepeatsTheFirstLoop() throws Exception {
		KaraokeScreen session = Phone.karaoke();
		assertEquals(3, AppState.mode);
		assertEquals("/com/ins/res/loops/Loop1.wav", session.tracks[0]);
		final boolean[] ended = {false};
		// Listens on the shared player and flags any END_OF_MEDIA event.
		PlayerController.player.addPlayerListener((player, event, data) -> ended[0] |= PlayerListener.END_OF_MEDIA.equals(event));
		Thread.sleep(1500);
		// After 1.5 seconds no end-of-media event may have fired, which is how the test checks
		// that the loop repeats.
		assertFalse(ended[0]);
	}

	@Test
	public void optionsHelpAndCancelReturn() throws Exception {
		AppState session = Phone.karaoke();
		session.keyPressed(-6);
		OptionsCanvas options = Phone.await(OptionsCanvas.class);
		options.keyPressed(-2);
		options.keyPressed(-2);
		options.keyPressed(-5);
		Phone.await(OptionsHelpScreen.class).keyPressed(-7);
		// Help's -7 brings back the same OptionsCanvas, and -7 on the options then brings back the
		// same session.
		assertSame(options, Phone.await(OptionsCanvas.class));
		options.keyPressed(-7);
		assertSame(session, Phone.await(AppState.class));
	}

	@Test
	public void changeLoopPlaysTheChosenLoop() throws Exception {
		Phone.karaoke().keyPressed(-6);
		Phone.await(OptionsCanvas.class).keyPressed(-5);
		LoopChangeScreen loops = Phone.await(LoopChangeScreen.class);
		loops.keyPressed(-2);
		loops.keyPressed(-5);
		AppState session = Phone.await(AppState.class);
		assertEquals(3, AppState.mode);
		assertEquals("/com/ins/res/loops/Loop2.wav", session.tracks[0]);
	}

	@Test
	public void changeTrackPlaysTheChosenFileOfTheChosenMemory() throws Exception {
		String track = Phone.addTrack("A.wav", 0.5f);
		AppState first = Phone.play(2, new String[]{track});
		first.keyPressed(-6);
		OptionsCanvas options = Phone.await(OptionsCanvas.class);
		options.keyPressed(-5);
		options.keyPressed(-2);
		options.keyPressed(-5);
		// The entry reached after -2 finds no tracks and reports it in an Alert.
		assertEquals("No tracks found.", Phone.await(Alert.class).getString());
		// After -1, the same select opens MemorySelectScreen, whose first file is the added track.
		options.keyPressed(-1);
		options.keyPressed(-5);
		Phone.await(MemorySelectScreen.class).keyPressed(-5);
		AppState session = Phone.await(AppState.class);
		// Choosing a track builds a new AppState rather than reusing the old one.
		assertTrue(session != first);
		assertEquals(2, AppState.mode);
		assertEquals(track, session.tracks[0]);
	}

	@Test
	public void aSessionGoesOnToTheNextTrackAtTheEnd() throws Exception {
		AppState session = Phone.play(2, new String[]{Phone.addTrack("A.wav", 0.3f), Phone.addTrack("B.wav", 0.3f)});
		// Same polling as elsewhere: up to about five seconds for the 0.3-second first track to
		// end.
		for(int i = 0; i < 100 && session.current == 0; i++){
			Thread.sleep(50);
		}
		assertEquals(1, session.current);
	}

	@Test
	public void aTrackThatCannotPlayIsNamedInAnAlert() throws Exception {
		AppState.startSession(Phone.midlet, 2, new String[]{"file:///C:/Missing.wav"});
		// The alert gives only the file name after the last slash, not the full URL.
		assertEquals("Can't play Missing.wav", Phone.await(Alert.class).getString());
	}

	@Test
	public void mainMenuReleasesThePlayer() throws Exception {
		Phone.play(2, new String[]{Phone.addTrack("A.wav", 2)}).keyPressed(-6);
		OptionsCanvas options = Phone.await(OptionsCanvas.class);
		options.keyPressed(-2);
		options.keyPressed(-5);
		Phone.await(MainMenuCanvas.class);
		// Going to the main menu leaves the static player null.
		assertNull(PlayerController.player);
	}
}
