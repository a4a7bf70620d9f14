package unnamed;

import com.ins.midlet.MobiDJMidlet;

/**
 * Help for the options menu of a playing session; Back returns to that menu.
 */
public final class OptionsHelpScreen extends BackCanvas {

	public OptionsHelpScreen(MobiDJMidlet midlet, OptionsCanvas options){
		// Back returns to options, the menu that opened this help.
		super(midlet, options, new String[]{"Up/Down: choose an option", "Fire or Select: do it",
				"Save Recording: while recording", "Cancel: back to the music"});
	}
}
