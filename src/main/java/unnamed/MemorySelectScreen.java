package unnamed;

import com.ins.midlet.MobiDJMidlet;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Lists the tracks of phone memory (0) or the memory card (1); fire plays the selected one.
 */
public final class MemorySelectScreen extends Canvas {
	static final String[] LIST_IMAGES = {"Background", "SelectLoopDark", "SelectLoopLight"};
	/**
	 * Rows on one page of a list, 26 px apart from y=40.
	 */
	private static final int PAGE = 9;

	private MobiDJMidlet midlet;
	private Display display;
	private OptionsCanvas options;
	private Image[] images;
	private Vector tracks = new Vector();
	private String[] names;
	private String title;
	private int selectedIndex;

	public MemorySelectScreen(MobiDJMidlet midlet, OptionsCanvas options, int memory){
		this.midlet = midlet;
		this.options = options;
		display = Display.getDisplay(midlet);
		images = loadImages(midlet, LIST_IMAGES);
		title = (memory == 0)? "Phone Memory" : "Memory Card";
		// Only the top level of the root is listed; subfolders are not searched.
		listTracks((memory == 0)? "C:/" : "E:/", tracks);
		names = fileNames(tracks);
	}

	protected final void showNotify(){
		// The alert waits until this screen has been shown, then returns to the options menu.
		if(tracks.isEmpty()){
			midlet.alert("No tracks found.");
			showAlert(midlet, options);
		}
	}

	public final void paint(Graphics g){
		drawList(g, images, title, names, selectedIndex, "", "Back");
	}

	// -7: right soft key, -5: fire, -1/-2: up/down
	public final void keyPressed(int keyCode){
		// Fire on an empty list does nothing, since selectedIndex 0 would be out of range.
		if(keyCode == -5 && !tracks.isEmpty()){
			AppState.startSession(midlet, 2, new String[]{(String) tracks.elementAt(selectedIndex)});
		}else if(keyCode == -7){
			display.setCurrent(options);
		}else{
			selectedIndex = move(keyCode, selectedIndex, names.length);
			repaint();
		}
	}

	/**
	 * Shows the MIDlet's alert, then next, after the screen being shown is current: an alert set
	 * while a screen is being shown would be replaced by that screen.
	 */
	static void showAlert(final MobiDJMidlet midlet, final Displayable next){
		// callSerially runs after pending repaints and screen changes have been served.
		Display.getDisplay(midlet).callSerially(new Runnable(){
			public void run(){
				Display.getDisplay(midlet).setCurrent(midlet.altmsg, next);
			}
		});
	}

	/**
	 * Adds the file URLs of the audio files at the top of a root, such as "C:/", to tracks; a
	 * missing root adds none.
	 */
	static void listTracks(String root, Vector tracks){
		try{
			FileConnection dir = (FileConnection) Connector.open("file:///" + root, Connector.READ);
			Enumeration files = dir.list();
			while(files.hasMoreElements()){
				String file = (String) files.nextElement();
				// Extensions match in any case, so "SONG.MP3" counts, but the URL keeps the file's
				// own case.
				String name = file.toLowerCase();
				if(name.endsWith(".wav") || name.endsWith(".mid") || name.endsWith(".mp3")){
					tracks.addElement("file:///" + root + file);
				}
			}
			dir.close();
		}catch(IOException e){
			// A missing root or a failed read adds no more tracks; any added before the failure
			// stay.
			e.printStackTrace();
		}
	}

	static String[] fileNames(Vector tracks){
		String[] names = new String[tracks.size()];
		for(int i = 0; i < names.length; i++){
			names[i] = AppState.fileName((String) tracks.elementAt(i));
		}
		return names;
	}

	static Image[] loadImages(MobiDJMidlet midlet, String[] names){
		Image[] images = new Image[names.length];
		try{
			for(int i = 0; i < names.length; i++){
				images[i] = Image.createImage("/com/ins/res/images/" + names[i] + ".png");
			}
		}catch(IOException e){
			midlet.alert("Can't load the Application due to unavalablity of resources.");
			Display.getDisplay(midlet).setCurrent(midlet.altmsg);
		}
		return images;
	}

	/**
	 * Up and down move the selection of a list of count rows and wrap; other keys keep it.
	 */
	static int move(int keyCode, int selected, int count){
		// A count of 0 keeps the selection, so an empty list stays at 0.
		if(keyCode == -1 && count > 0){
			return (selected == 0)? count - 1 : selected - 1;
		}
		if(keyCode == -2 && count > 0){
			return (selected == count - 1)? 0 : selected + 1;
		}
		return selected;
	}

	/**
	 * Draws a list screen with the LIST_IMAGES: the selected row has the dark marker and orange
	 * text, the others the light marker and grey text; the page that holds the selected row shows.
	 */
	static void drawList(Graphics g, Image[] images, String title, String[] items, int selected, String left, String right){
		g.drawImage(images[0], 0, 0, Graphics.TOP | Graphics.LEFT);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		g.setColor(255, 255, 255);
		g.drawString(title, 120, 12, Graphics.TOP | Graphics.HCENTER);
		// Integer division gives the first row of the page: with PAGE 9, selection 12 shows rows 9
		// to 17.
		int first = selected / PAGE * PAGE;
		for(int i = first; i < items.length && i < first + PAGE; i++){
			// The last row of a page, row 8, sits at y 248, above the soft keys at y 300.
			int y = 40 + (i - first) * 26;
			g.drawImage((i == selected)? images[1] : images[2], 50, y, Graphics.TOP | Graphics.LEFT);
			if(i == selected){
				g.setColor(255, 102, 0);
			}else{
				g.setColor(160, 160, 160);
			}
			// The text baseline is 15 px below the marker's top and 25 px right of its left edge.
			g.drawString(items[i], 75, y + 15, Graphics.LEFT | Graphics.BASELINE);
		}
		OptionsCanvas.drawSoftKeys(g, left, right);
	}
}
