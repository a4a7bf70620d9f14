package unnamed;

import com.ins.midlet.MobiDJMidlet;

/**
 * The Karaoke session: the first bundled loop, repeated.
 */
public final class KaraokeScreen extends AppState {

	public KaraokeScreen(MobiDJMidlet midlet){
		super(midlet, new String[]{"/com/ins/res/loops/Loop1.wav"});
		// This is set after super, because the AppState constructor leaves the static mode as it
		// was.
		mode = 3;
	}
}
