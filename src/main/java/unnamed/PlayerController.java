package unnamed;

import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/**
 * Plays one track for a session. There is one player at a time, held statically: a new
 * controller releases the last one's.
 */
final class PlayerController {
	static Player player;
	private PlayerListener session;

	/**
	 * Plays a resource path or a file URL; a track that can't be played is reported to the
	 * session as ERROR, with the locator.
	 */
	PlayerController(String locator, boolean loop, PlayerListener session){
		// The previous track's player is closed before this one is built, so two never play at
		// once.
		release();
		this.session = session;
		try{
			InputStream in;
			if(locator.startsWith("file:")){
				FileConnection file = (FileConnection) Connector.open(locator, Connector.READ);
				in = file.openInputStream();
				file.close();
			}else{
				in = getClass().getResourceAsStream(locator);
			}
			String name = locator.toLowerCase();
			// The type comes from the extension: .mid is MIDI, .mp3 is MPEG, and anything else is
			// treated as WAV.
			String type = name.endsWith(".mid")? "audio/midi" : name.endsWith(".mp3")? "audio/mpeg" : "audio/x-wav";
			player = Manager.createPlayer(in, type);
			// The listener is added before start so that the END_OF_MEDIA of a short track is not
			// missed.
			player.addPlayerListener(session);
			player.realize();
			if(loop){
				// A loop count of -1 repeats without end; only mode 3 sessions pass loop.
				player.setLoopCount(-1);
			}
			player.start();
		}catch(Exception e){
			release();
			// player has been released here, so the session gets a null Player with the locator as
			// data.
			session.playerUpdate(null, PlayerListener.ERROR, locator);
		}
	}

	public void stop(){
		if(player != null){
			// MicroEmulator reports a stop as END_OF_MEDIA, so the session is detached first and
			// starts no next track. It also closes a stopped player on its sound thread, racing the
			// close that follows, so the player is closed here, which stops it.
			player.removePlayerListener(session);
			player.close();
		}
	}

	public void close(){
		if(player != null){
			player.close();
		}
	}

	static void release(){
		if(player != null){
			player.close();
			player = null;
		}
	}
}
