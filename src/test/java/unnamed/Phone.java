package unnamed;

import static org.junit.Assert.fail;

import com.ins.midlet.MobiDJMidlet;

import java.io.ByteArrayInputStream;
import java.io.File;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStore;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;

/**
 * The real MIDlet, started once headless in this JVM, and the phone's memory folders.
 */
final class Phone {
	/**
	 * The emulator's folder for the phone memory C:; addTrack's URLs point into it.
	 */
	static final File PHONE_MEMORY = new File(System.getProperty("user.home"), ".microemulator/filesystem/C:");
	static MobiDJMidlet midlet;
	static Displayable firstScreen;
	static Displayable secondScreen;

	static synchronized MobiDJMidlet start() throws Exception {
		if(midlet == null){
			PHONE_MEMORY.mkdirs();
			// E: is created beside C:, so both memory folders exist before the emulator starts.
			new File(PHONE_MEMORY.getParentFile(), "E:").mkdirs();
			// On its own thread so this method can go on to poll for the MIDlet while the emulator
			// runs.
			new Thread(() -> Headless.main(new String[]{"--appclassloader", "system", "--rms", "memory",
					"--impl", "org.microemu.cldc.file.FileSystem", "com.ins.midlet.MobiDJMidlet"})).start();
			// Display.getDisplay is not thread-safe: the test asks for it only once the MIDlet has its own.
			for(int i = 0; i < 200 && (MIDletBridge.getCurrentMIDlet() == null
					|| MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).getDisplayAccess() == null); i++){
				Thread.sleep(50);
			}
			// After at most 200 × 50 ms = 10 s; if the MIDlet never appeared, the cast gives null.
			midlet = (MobiDJMidlet) MIDletBridge.getCurrentMIDlet();
			// Caught only on the first call, since later calls skip this block; StartTest reads
			// them.
			firstScreen = await(SplashCanvas.class);
			secondScreen = await(MainMenuCanvas.class);
		}
		// Runs on every call, so each test starts with an empty phone memory and no playlists.
		for(File track : PHONE_MEMORY.listFiles()){
			track.delete();
		}
		String[] stores = RecordStore.listRecordStores();
		// listRecordStores returns null when there are no stores, hence the check; tests rely on
		// that null.
		for(int i = 0; stores != null && i < stores.length; i++){
			RecordStore.deleteRecordStore(stores[i]);
		}
		return midlet;
	}

	/** Waits until the phone shows a screen of that type, or that screen itself. */
	static <T> T await(Class<T> type, Object screen) throws InterruptedException {
		Displayable current = null;
		// At most 300 × 50 ms = 15 s before the test fails.
		for(int i = 0; i < 300; i++){
			current = Display.getDisplay(midlet).getCurrent();
			// A null screen accepts any instance of the type; otherwise only that very object.
			if(type.isInstance(current) && (screen == null || screen == current)){
				return type.cast(current);
			}
			Thread.sleep(50);
		}
		fail("expected " + type.getSimpleName() + " but the phone shows " + current);
		// Never reached, since fail throws; needed so the method compiles.
		return null;
	}

	static <T> T await(Class<T> type) throws InterruptedException {
		return await(type, null);
	}

	static <T extends Displayable> T show(T screen) throws InterruptedException {
		Display.getDisplay(midlet).setCurrent(screen);
		// Waits for that same object, since setCurrent may take effect later.
		return await((Class<T>) screen.getClass(), screen);
	}

	/**
	 * Waits until the phone's top 60 rows hold one colour, as the blank background leaves them
	 * once it is drawn again over the last screen.
	 */
	static boolean redrawn() throws InterruptedException {
		DeviceDisplay display = DeviceFactory.getDevice().getDeviceDisplay();
		// One buffer for 60 full-width rows; a width of 240 gives 14400 pixels.
		int[] screen = new int[60 * display.getFullWidth()];
		for(int i = 0; i < 60; i++){
			display.getDisplayImage().getRGB(screen, 0, display.getFullWidth(), 0, 0, display.getFullWidth(), 60);
			int n = 0;
			// Counts leading pixels equal to the first; reaching the end means the rows are one
			// colour.
			while(n < screen.length && screen[n] == screen[0]){
				n++;
			}
			if(n == screen.length){
				return true;
			}
			Thread.sleep(50);
		}
		return false;
	}

	/** Writes a silent WAV of that length into phone memory and returns its file URL. */
	static String addTrack(String name, float seconds) throws Exception {
		AudioFormat format = new AudioFormat(8000, 16, 1, true, false);
		// For example, 0.5 s gives 4000 frames, and at 2 bytes each, 8000 zero bytes of silence.
		int frames = (int) (8000 * seconds);
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[frames * 2]), format, frames),
				AudioFileFormat.Type.WAVE, new File(PHONE_MEMORY, name));
		// The C: root of this URL is the PHONE_MEMORY folder.
		return "file:///C:/" + name;
	}

	/** Starts a session on the tracks as a screen of the program does, and waits until it plays. */
	static AppState play(int mode, String[] tracks) throws InterruptedException {
		Displayable before = Display.getDisplay(midlet).getCurrent();
		AppState.startSession(midlet, mode, tracks);
		AppState session = await(AppState.class);
		// If a session was already showing, await would return it at once, so this waits up to 5 s
		// for a different one.
		for(int i = 0; i < 100 && session == before; i++){
			Thread.sleep(50);
			session = await(AppState.class);
		}
		return playing(session);
	}

	/** Main menu, Karaoke. */
	static KaraokeScreen karaoke() throws InterruptedException {
		MainMenuCanvas menu = show(new MainMenuCanvas(midlet));
		menu.keyPressed(-4);
		menu.keyPressed(-5);
		return playing(await(KaraokeScreen.class));
	}

	/** Waits until the session has started its first track. */
	static <T extends AppState> T playing(T session) throws InterruptedException {
		// Up to 100 × 50 ms = 5 s; the session is returned even if its player is still null.
		for(int i = 0; i < 100 && session.player == null; i++){
			Thread.sleep(50);
		}
		return session;
	}
}
