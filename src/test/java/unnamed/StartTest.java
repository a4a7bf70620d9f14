/*
 * Checks the start-up screens and the back paths from the main menu. Each test runs on a fresh
 * Phone.start.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class StartTest {

	@Before
	public void start() throws Exception {
		Phone.start();
	}

	@Test
	public void startsOnTheSplashWhichOpensTheMainMenu() throws Exception {
		// Phone records the first and second screens that were shown.
		assertTrue(Phone.firstScreen instanceof SplashCanvas);
		assertTrue(Phone.secondScreen instanceof MainMenuCanvas);
	}

	@Test
	public void mainMenuOpensDjMixerAndKaraoke() throws Exception {
		MainMenuCanvas menu = Phone.show(new MainMenuCanvas(Phone.midlet));
		menu.keyPressed(-5);
		Phone.await(DJMixerCanvas.class);
		Phone.karaoke();
		assertEquals(3, AppState.mode);
	}

	@Test
	public void helpBackReturns() throws Exception {
		MainMenuCanvas menu = Phone.show(new MainMenuCanvas(Phone.midlet));
		menu.keyPressed(-6);
		Phone.await(MainHelpScreen.class).keyPressed(-7);
		MainMenuCanvas newMenu = Phone.await(MainMenuCanvas.class);
		// Help's back builds a new MainMenuCanvas instead of restoring the one left.
		assertNotSame(menu, newMenu);

		newMenu.keyPressed(-5);
		DJMixerCanvas playlists = Phone.await(DJMixerCanvas.class);
		playlists.keyPressed(-6);
		Phone.await(BackCanvas.class).keyPressed(-7);
		// BackCanvas's -7 returns to the very same DJMixerCanvas and has it redrawn.
		assertSame(playlists, Phone.await(DJMixerCanvas.class));
		assertTrue(Phone.redrawn());
	}
}
