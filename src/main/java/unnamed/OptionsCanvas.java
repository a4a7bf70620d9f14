/*
 * In-session options menu shown over the screen held in parent, with five actions drawn as stacked
 * buttons 37 pixels apart. The static recordingActive flag, set by the constructor, decides
 * whether the first item, Save Recording, can be chosen. When it is false that row is drawn faded,
 * and the selection starts at and wraps back to index 1. The state field switches paint and
 * keyPressed between the menu (1) and a chooser between phone memory and memory card (2). Actions
 * that leave the session stop and close parent's player, call PlayerController.release and then
 * parent.clearSession before showing the next screen.
 */
package unnamed;

import com.ins.midlet.MobiDJMidlet;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class OptionsCanvas extends Canvas {
	/**
	 * Static, so it is shared by all instances and overwritten by each new OptionsCanvas.
	 */
	public static boolean recordingActive;
	
	private int selectedIndex;
	private MobiDJMidlet midlet;
	private Image background;
	private Image optionButton;
	private Image optionButtonFader;
	private Image optionButtonShadder;
	private Image smallBackground;
	private Image selectLoopDark;
	private Image selectLoopLight;
	private Display display;
	private AppState parent;
	private PlayerController player;
	/**
	 * Per-instance array; init sets item 1 to "Change Loop" when AppState.mode is 3.
	 */
	private String[] menuItems = {"Save Recording","Change Track","Main Menu","Help","Exit"};
	/**
	 * Set in init to 6 for mode 2 or 7 for mode 3. It picks what Change Track opens and is passed
	 * on to RecordScreen.
	 */
	private int trackMode;
	/**
	 * 1 shows the menu and 2 shows the memory chooser; keyPressed ignores the soft keys in state
	 * 2.
	 */
	private int state;
	private int memorySelection;
	
	public OptionsCanvas(MobiDJMidlet midlet, AppState parent, boolean recActive){
		this.midlet = midlet;
		this.parent = parent;
		OptionsCanvas.recordingActive = recActive;
		init();
	}
	
	private void init(){
		// Index 0 is only selectable while recording, so otherwise the selection starts on Change
		// Track.
		selectedIndex = (recordingActive)? 0:1; 
		// The player is taken from parent once, here; stopPlayer uses this reference later.
		player = parent.player;
		display = Display.getDisplay(midlet);	
		try{
			background = Image.createImage("/com/ins/res/images/Background.png"); 
			optionButton = Image.createImage("/com/ins/res/images/OptionButton.png");
			optionButtonFader = Image.createImage("/com/ins/res/images/OptionButtonFadder.png");
			optionButtonShadder = Image.createImage("/com/ins/res/images/OptionButtonShadder.png");
			smallBackground = Image.createImage("/com/ins/res/images/SmallBkg.png");
			selectLoopDark = Image.createImage("/com/ins/res/images/SelectLoopDark.png");
			selectLoopLight = Image.createImage("/com/ins/res/images/SelectLoopLight.png");
		}catch(IOException e){
			e.printStackTrace();
			midlet.alert("Can't load the Application due to unavalablity of resources.");
			display.setCurrent(midlet.altmsg);
		}
		
		if(AppState.mode == 2){
			trackMode = 6;
			menuItems[1] = "Change Track";
		}else if(AppState.mode == 3){
			trackMode = 7;
			menuItems[1] = "Change Loop";
		}
		
		state = 1;
	}
	
	public final void paint(Graphics g){
		if(state == 1){
			g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
			drawSoftKeys(g, "Select", "Cancel");
			drawMenu(g);
		}else if(state == 2){
			// The full background is not redrawn in state 2, so the chooser panel is drawn over
			// the last menu frame.
			drawMemoryChoice(g);
		}
	}
	
	private void drawMenu(Graphics g){
		g.setColor(0, 0, 0);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, 
                Font.SIZE_SMALL));
		for(int i=0;i < 5;i++){
			// Example: item 2's button top is 75 + 2 * 37 = 149 and its text sits 5 pixels lower,
			// at 154.
			g.drawImage(optionButton, 120, 75 + i * 37, Graphics.TOP | Graphics.HCENTER);
			g.drawString(menuItems[i], 120, 80 + i * 37, Graphics.TOP | Graphics.HCENTER);							
		}
		
		drawSelectionFrame(g);
		// The fader is drawn after the selection frame, over row 0, so it covers Save Recording
		// when no recording is active.
		if(!recordingActive){
			drawOptionFader(g);
		}
	}
	
	private void drawSelectionFrame(Graphics g){
		if(recordingActive){
				
		}
		g.drawImage(optionButtonShadder, 120, 75 + selectedIndex * 37, Graphics.TOP | Graphics.HCENTER);
	}
	
	private void drawOptionFader(Graphics g){
		g.drawImage(optionButtonFader, 120, 75, Graphics.TOP | Graphics.HCENTER);
	}
	
	static void drawSoftKeys(Graphics g, String left, String right){
		g.setColor(255, 255, 255);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                Font.SIZE_SMALL));
		g.drawString(left, 6, 300, Graphics.TOP | Graphics.LEFT);
		g.drawString(right, 234, 300, Graphics.TOP | Graphics.RIGHT);
	}
	
	/**
	 * memorySelection 0 gives Phone Memory the dark loop image and orange text; 1 swaps both the
	 * images and the colours onto Memory Card.
	 */
	private void drawMemoryChoice(Graphics g){
		g.drawImage(smallBackground, 120, 124, Graphics.TOP | Graphics.HCENTER);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, 
                Font.SIZE_SMALL));
		if(memorySelection == 0){
			g.drawImage(selectLoopDark, 50, 135, Graphics.TOP | Graphics.LEFT);
			g.drawImage(selectLoopLight, 50, 161, Graphics.TOP | Graphics.LEFT);
			g.setColor(255, 102, 0);
			g.drawString("Phone Memory", 75, 150, Graphics.LEFT | Graphics.BASELINE);
			g.setColor(72,63,69);
			g.drawString("Memory Card", 75, 176, Graphics.LEFT | Graphics.BASELINE);
		}else{
			g.drawImage(selectLoopLight, 50, 135, Graphics.TOP | Graphics.LEFT);
			g.drawImage(selectLoopDark, 50, 161, Graphics.TOP | Graphics.LEFT);
			g.setColor(72,63,69);
			g.drawString("Phone Memory", 75, 150, Graphics.LEFT | Graphics.BASELINE);
			g.setColor(255, 102, 0);
			g.drawString("Memory Card", 75, 176, Graphics.LEFT | Graphics.BASELINE);
		}
	}

	// -6/-7: left/right soft key, -5: fire, -1/-2: up/down
	public final void keyPressed(int keyCode){
		switch(keyCode){
		case (-6):
			if(state == 1){
				activateSelection();
			}
		break;
		case (-7):
			if(state == 1){
				// Cancel returns to parent without stopping or releasing the player.
				display.setCurrent(parent);
			}
		break;
		case (-1):
			if(state == 1){
				// Example: while recording, up from 0 wraps to 4; otherwise up from 1 wraps to 4,
				// so index 0 is skipped.
				if(recordingActive){
					if(selectedIndex == 0){
						selectedIndex = 4;
					}else{
						selectedIndex--;
					}
				}else{
					if(selectedIndex == 1){
						selectedIndex = 4;
					}else{
						selectedIndex--;
					}
				}
			}else if(state == 2){
				// There are only two choices, so up and down both just toggle.
				memorySelection = (memorySelection==0)? 1:0;
			}
			repaint();
		break;
		case (-2):
			if(state == 1){
				if(recordingActive){
					if(selectedIndex == 4){
						selectedIndex = 0;
					}else{
						selectedIndex++;
					}
				}else{
					if(selectedIndex == 4){
						selectedIndex = 1;
					}else{
						selectedIndex++;
					}
				}
			}else if(state == 2){
				memorySelection = (memorySelection==0)? 1:0;
			}
			repaint();
		break;
		case (-5):
			if(state == 1){
				activateSelection();
			}else if(state == 2){
				// The chooser receives this, so it can come back here, along with the chosen
				// memory index, 0 or 1.
				MemorySelectScreen memSel = new MemorySelectScreen(midlet, this, memorySelection);
				memSel.setFullScreenMode(true);
				display.setCurrent(memSel);
			}
		break;
		}
	}
	
	private void activateSelection(){
		//save recording
		if(selectedIndex == 0 && recordingActive){
			// Every branch that leaves the session keeps this order: stop and close, release, then
			// clearSession.
			stopPlayer();
			resetPlayer();
			parent.clearSession();
			SaveScreen save = new SaveScreen(midlet,(byte)5,parent);
			save.setFullScreenMode(true);
			display.setCurrent(save);	
		}
		
		//change track
		if(selectedIndex == 1){
			stopPlayer();
			resetPlayer();
			parent.clearSession();
			Canvas s;
			// While parent is recording, Change Track goes to RecordScreen with trackMode.
			// Otherwise mode 6 stays on this canvas and opens the memory chooser on Phone Memory,
			// and mode 7 opens LoopChangeScreen.
			if (parent.recording){
				s=new RecordScreen(midlet, trackMode, parent);
				s.setFullScreenMode(true);
				display.setCurrent(s);	
			
			}else if(trackMode == 6){
				state = 2;
				memorySelection = 0;
				repaint();
			}else if(trackMode == 7){
			  s =new LoopChangeScreen(midlet);
			  s.setFullScreenMode(true);
			  display.setCurrent(s);
			}
				
		}
		
		//main menu
		if(selectedIndex == 2){
			stopPlayer();
			resetPlayer();
			parent.clearSession();
			Canvas s;
			// While recording, Main Menu and Exit both go through RecordScreen, passing 2 and 1
			// respectively, rather than going straight to the menu or exiting.
			if(parent.recording){
				 s = new RecordScreen(midlet,2,parent);
			}else{
				 s = new MainMenuCanvas(midlet);	
			}
			s.setFullScreenMode(true);
			display.setCurrent(s);	
		}
		
		//help
		if(selectedIndex == 3){
			// Help leaves the player running and passes this, so the help screen can return to the
			// menu.
			OptionsHelpScreen helpOptions = new OptionsHelpScreen(midlet, this);
			helpOptions.setFullScreenMode(true);
			display.setCurrent(helpOptions);	
		}
		
		//exit
		if(selectedIndex == 4){
			stopPlayer();
			resetPlayer();
			parent.clearSession();
			if(parent.recording){
				RecordScreen rs = new RecordScreen(midlet,1,parent);
				rs.setFullScreenMode(true);
				display.setCurrent(rs);						
			}else{
				midlet.exitMidlet();
			}
		}
	}
	
	private void stopPlayer(){
		player.stop();
		player.close();
	}
	
	private void resetPlayer(){
		PlayerController.release();
	}
}
