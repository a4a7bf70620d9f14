/*
 * Main menu with two mode buttons, DJ Mixer and Karaoke, drawn from PNG resources that the
 * constructor loads once. paint draws the background, logo and soft-key labels on the first paint
 * only, then draws both buttons and the highlight for selectedIndex on every paint. keyPressed
 * moves selectedIndex between 0 and 1 with wrap-around. On fire or a soft key it builds the next
 * screen, makes it full-screen and hands it to the Display.
 */
package unnamed;

import com.ins.midlet.MobiDJMidlet;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainMenuCanvas extends Canvas {
	/**
	 * Set true only by init, which runs once from the constructor, and never set back. So every
	 * later paint draws only the buttons over what is already on screen.
	 */
	private boolean firstPaint;
	/**
	 * 0 highlights DJ Mixer and 1 highlights Karaoke; keyPressed keeps it in that range.
	 */
	private int selectedIndex;
	private MobiDJMidlet midlet;
	private Image background;
	private Image button1Shadder;
	private Image button1;
	private Image logo;
	private Display display;

	public MainMenuCanvas(MobiDJMidlet midlet) {
		this.midlet = midlet;
		display = Display.getDisplay(midlet);
		init();
	}
	
	private void init(){
		firstPaint = true;
		selectedIndex = 0;
		try{
			background = Image.createImage("/com/ins/res/images/Background.png"); 
			button1 = Image.createImage("/com/ins/res/images/Button1.png"); 
			button1Shadder = Image.createImage("/com/ins/res/images/Button1Shadder.png"); 
			logo = Image.createImage("/com/ins/res/images/MainScreenImg.png"); 
		}catch(IOException e){
			// If any image fails to load, the alert screen replaces this canvas, and the images
			// not yet loaded stay null.
			midlet.alert("Can't load the Application due to unavalablity of resources.");
			display.setCurrent(midlet.altmsg);
		}
	}
	
	public final void paint(Graphics g){
		if(firstPaint){
			g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
			drawLogo(g);
			drawSoftKeys(g, "Help", "Exit");
			firstPaint = false;
		}
		drawModeButtons(g);	
	}
	
	private void drawLogo(Graphics g){
		g.drawImage(logo, 120, 64, Graphics.TOP | Graphics.HCENTER);
	}
	
	/**
	 * Each label x is its button's left edge plus 47 (16 + 47 = 63, 123 + 47 = 170). The highlight
	 * is drawn last at the button's own top-left, so it lies over the selected button.
	 */
	private void drawModeButtons(Graphics g){
		g.setColor(255, 255, 255);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                Font.SIZE_SMALL));
		
		//DJ Mixer
		g.drawImage(button1, 16, 218, Graphics.TOP | Graphics.LEFT);
		g.drawString("DJ Mixer", 63, 224, Graphics.TOP | Graphics.HCENTER);
		
		//Karaoke
		g.drawImage(button1, 123, 218, Graphics.TOP | Graphics.LEFT);
		g.drawString("Karaoke", 170, 224, Graphics.TOP | Graphics.HCENTER);
		
		//frames
		if(selectedIndex == 0){
			g.drawImage(button1Shadder, 16, 218, Graphics.TOP | Graphics.LEFT);
		}
		
		if(selectedIndex == 1){
			g.drawImage(button1Shadder, 123, 218, Graphics.TOP | Graphics.LEFT);
		}
	}
	
	private static void drawSoftKeys(Graphics g, String left, String right){
		g.setColor(255, 255, 255);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                Font.SIZE_SMALL));
		g.drawString(left, 6, 300, Graphics.TOP | Graphics.LEFT);
		g.drawString(right, 234, 300, Graphics.TOP | Graphics.RIGHT);
	}
	
	// -6/-7: left/right soft key, -5: fire, -3/-4: left/right
	public final void keyPressed(int keyCode){
		switch(keyCode){
		case (-6):
			// A new help screen is built on each press, so no state is carried over from an
			// earlier visit.
			MainHelpScreen mainHelp = new MainHelpScreen(midlet);
			mainHelp.setFullScreenMode(true);
			display.setCurrent(mainHelp);
		break;
		case (-7):
			midlet.exitMidlet();
		break;
		case (-4):
			// Wraps: from 1 the right arrow goes to 0 and from 0 to 1, so the two buttons cycle;
			// the left arrow below does the same in reverse.
			selectedIndex = (selectedIndex == 1)? 0:selectedIndex + 1;  
			repaint();
		break;
		case (-3):
			selectedIndex = (selectedIndex == 0)? 1:selectedIndex - 1;
			repaint();
		break;
		case (-5):
			// DJ Mixer opens its screen, where a new playlist is made or a saved one loaded.
			if(selectedIndex == 0){
				DJMixerCanvas playlist = new DJMixerCanvas(midlet);
				playlist.setFullScreenMode(true);
				display.setCurrent(playlist);
			}
			if(selectedIndex == 1){
				KaraokeScreen karaoke = new KaraokeScreen(midlet);
				karaoke.setFullScreenMode(true);
				display.setCurrent(karaoke);
			}
		break;
		}
	}
}
