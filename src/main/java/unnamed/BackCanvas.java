/*
 * Draws a background, a Help title and its lines of text. On the right soft key it shows again the
 * screen it was given, as it is, rather than building a new one.
 */
package unnamed;

import com.ins.midlet.MobiDJMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Help screen: a few lines on the keys of the screen that opened it; Back returns there.
 * MainHelpScreen and OptionsHelpScreen hand it their own lines.
 */
public class BackCanvas extends Canvas {
	MobiDJMidlet midlet;
	Display display;
	private Displayable previousScreen;
	private String[] lines;
	private Image background;

	/**
	 * Uses the generic key lines; subclasses pass their own through the package-private
	 * constructor.
	 */
	public BackCanvas(MobiDJMidlet midlet, Displayable previousScreen){
		this(midlet, previousScreen, new String[]{"Left/Right: choose a button", "Up/Down: choose an item",
				"Fire or Select: open it", "Back or Cancel: go back"});
	}

	BackCanvas(MobiDJMidlet midlet, Displayable previousScreen, String[] lines){
		this.midlet = midlet;
		this.previousScreen = previousScreen;
		this.lines = lines;
		display = Display.getDisplay(midlet);
		// Only the first image of the loaded array is kept.
		background = MemorySelectScreen.loadImages(midlet, new String[]{"Background"})[0];
	}

	public final void paint(Graphics g){
		g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.setColor(255, 255, 255);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		g.drawString("Help", 120, 40, Graphics.TOP | Graphics.HCENTER);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		for(int i = 0; i < lines.length; i++){
			// Rows are 24 px apart from y=80, so the fourth line sits at 80 + 3 * 24 = 152. Lines
			// are not wrapped or paged.
			g.drawString(lines[i], 12, 80 + i * 24, Graphics.TOP | Graphics.LEFT);
		}
		g.drawString("Back", 234, 300, Graphics.TOP | Graphics.RIGHT);
	}

	// -7: right soft key
	public void keyPressed(int keyCode){
		if(keyCode == -7){
			display.setCurrent(previousScreen);
		}
	}
}
