package unnamed;

import com.ins.midlet.MobiDJMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/**
 * A playing session: plays its tracks in order, or repeats its one loop in mode 3, and records
 * the tracks that start while recording is on.
 */
public class AppState extends Canvas implements PlayerListener {
	/**
	 * 2: tracks from the memory or a playlist, the DJ Mixer; 3: a loop, Karaoke. Set by the
	 * screen that starts the session.
	 */
	public static int mode;
	public PlayerController player;
	public boolean recording;
	/**
	 * The tracks that started while recording; SaveScreen writes them as a playlist.
	 */
	Vector recordedTracks = new Vector();
	private MobiDJMidlet midlet;
	private Display display;
	private Image[] images;
	String[] tracks;
	int current;
	private boolean ended;

	public AppState(MobiDJMidlet midlet, String[] tracks){
		this.midlet = midlet;
		this.tracks = tracks;
		display = Display.getDisplay(midlet);
		images = MemorySelectScreen.loadImages(midlet, new String[]{"Background"});
	}

	/**
	 * The static mode is set before the session is built, because play reads it when showNotify
	 * starts the first track.
	 */
	static void startSession(MobiDJMidlet midlet, int mode, String[] tracks){
		AppState.mode = mode;
		AppState session = new AppState(midlet, tracks);
		session.setFullScreenMode(true);
		Display.getDisplay(midlet).setCurrent(session);
	}

	static String fileName(String locator){
		return locator.substring(locator.lastIndexOf('/') + 1);
	}

	// The first track starts once the session is shown, so that an alert about it comes after it.
	protected final void showNotify(){
		// player is set even when the track failed to play, so showing the session again does not
		// retry it.
		if(player == null){
			play(0);
		}
	}

	/**
	 * The track is recorded before its player is built, so a track that fails to play still goes
	 * into the recording.
	 */
	private void play(int index){
		current = index;
		if(recording){
			recordedTracks.addElement(tracks[index]);
		}
		player = new PlayerController(tracks[index], mode == 3, this);
		repaint();
	}

	public final void playerUpdate(Player p, String event, Object data){
		// A failing track is not skipped: ERROR shows the alert and the session stays on that
		// track. Once clearSession sets ended, no next track starts.
		if(PlayerListener.END_OF_MEDIA.equals(event) && !ended && current + 1 < tracks.length){
			play(current + 1);
		}else if(PlayerListener.ERROR.equals(event)){
			midlet.alert("Can't play " + fileName(String.valueOf(data)));
			MemorySelectScreen.showAlert(midlet, this);
		}
	}

	public void clearSession(){
		ended = true;
	}

	public final void paint(Graphics g){
		g.drawImage(images[0], 0, 0, Graphics.TOP | Graphics.LEFT);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		g.setColor(255, 255, 255);
		g.drawString("Now Playing", 120, 120, Graphics.TOP | Graphics.HCENTER);
		g.setColor(255, 102, 0);
		g.drawString(fileName(tracks[current]), 120, 145, Graphics.TOP | Graphics.HCENTER);
		if(recording){
			g.setColor(255, 0, 0);
			g.drawString("REC", 234, 6, Graphics.TOP | Graphics.RIGHT);
		}
		OptionsCanvas.drawSoftKeys(g, "Options", recording? "Stop" : "Record");
	}

	// -6/-7: left/right soft key
	public final void keyPressed(int keyCode){
		if(keyCode == -6){
			OptionsCanvas options = new OptionsCanvas(midlet, this, recording);
			options.setFullScreenMode(true);
			display.setCurrent(options);
		}else if(keyCode == -7){
			recording = !recording;
			if(recording){
				// A new recording drops the last one and begins with the track already playing,
				// which play will not add because that track started earlier.
				recordedTracks = new Vector();
				recordedTracks.addElement(tracks[current]);
			}
			repaint();
		}
	}
}
