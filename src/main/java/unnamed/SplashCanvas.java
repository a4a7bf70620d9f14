/*
 * Timed start-up sequence: each paint draws one frame, sleeps, then calls repaint, so painting
 * drives itself from the disclaimer through the two alternating splash images and on to the main
 * menu.
 */
package unnamed;

import com.ins.midlet.MobiDJMidlet;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas {
	private MobiDJMidlet midlet;
	private Image splash1;
	private Image splash2;
	private Image disclaimer;
	private Display display;
	private boolean showingSplash1;
	private boolean showingDisclaimer;
	/**
	 * Counts the paints within the current phase and is incremented at the end of every paint.
	 */
	private int frame = 0;
	
	public SplashCanvas(MobiDJMidlet midlet){
		this.midlet = midlet;
		display = Display.getDisplay(midlet);
		loadImages();
	}
	
	private void loadImages(){
		showingSplash1 = true;
		try {
			splash1 = Image.createImage("/com/ins/res/images/Splash1.png");
			splash2 = Image.createImage("/com/ins/res/images/Splash2.png");
			disclaimer = Image.createImage("/com/ins/res/images/Disclaimer.png");
		} catch (IOException e) {
			midlet.alert("Can't load the Application due to unavalablity of resources.");
			display.setCurrent(midlet.altmsg);
		}
		showingDisclaimer = true;
	}
	
	// Shows the disclaimer first, then alternates the two splash images before opening the main menu.
	public final void paint(Graphics g){
		if(showingDisclaimer){
			// The disclaimer shows on frames 0 to 5, six paints of about 300 ms each.
			if(frame < 6){
				g.drawImage(disclaimer, 0, 0, Graphics.TOP | Graphics.LEFT);
				pauseAndFlip(300);	
			}else{
				showingDisclaimer = false;
				// This reset comes before the frame++ below, so the splash phase starts at 1 and
				// draws frames 1 to 10 before frame 11 opens the main menu.
				frame = 0;
				repaint();
			}

		}else{
			if(frame < 11){
				if(showingSplash1){
					g.drawImage(splash1, 0, 0, Graphics.TOP | Graphics.LEFT);
				}else{
					g.drawImage(splash2, 0, 0, Graphics.TOP | Graphics.LEFT);
				}
				pauseAndFlip(400);
			}else{
				MainMenuCanvas mainMenu = new MainMenuCanvas(midlet);
				mainMenu.setFullScreenMode(true);
				display.setCurrent(mainMenu);
			} 
		}
		frame++;
	}
	
	
	private void pauseAndFlip(int time){
		// This also toggles during the disclaimer. Six toggles there bring it back to true, so the
		// splash phase opens on splash1.
		if(showingSplash1){
			showingSplash1 = false;
		}else{
			showingSplash1 = true;
		}
		try {
			// The sleep runs inside paint, so the UI thread is blocked for each pause.
			Thread.sleep(time);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		repaint();
	}
}
