package unnamed;

import com.ins.midlet.MobiDJMidlet;

/**
 * Help for the main menu; Back opens a new main menu.
 */
public final class MainHelpScreen extends BackCanvas {

	public MainHelpScreen(MobiDJMidlet midlet){
		// No previous screen is kept; keyPressed below builds a new main menu instead.
		super(midlet, null, new String[]{"Left/Right: DJ Mixer or Karaoke", "Fire: open the mode",
				"Help: this screen", "Exit: leave the app"});
	}

	public final void keyPressed(int keyCode){
		if(keyCode == -7){
			MainMenuCanvas mainMenu = new MainMenuCanvas(midlet);
			mainMenu.setFullScreenMode(true);
			display.setCurrent(mainMenu);
		}
	}
}
