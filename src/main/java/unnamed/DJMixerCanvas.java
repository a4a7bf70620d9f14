/*
 * Draws a playlist start screen with two image buttons, New Playlist and Load Playlist, over a
 * background and speaker picture, and sends key presses on to other canvases. The integer
 * screenState picks what paint draws: 1 is the button menu and 2 is a timed notice that no
 * playlist exists. keyPressed changes selectedButton or screenState and calls repaint, and paint
 * reads those fields to draw. The notice counts its own repaints in messageTicks and switches back
 * to state 1 by itself.
 */
package unnamed;

import com.ins.midlet.MobiDJMidlet;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class DJMixerCanvas extends Canvas {
    private Display display;
    private MobiDJMidlet midlet;
    private Image buttonShadowImage;
    private Image smallBackgroundImage;
    private int messageTicks;
    private Image backgroundImage;
    private boolean needsBackground;
    private Image buttonImage;
    private int selectedButton;
    private int screenState;
    private Image speakerImage;

    public DJMixerCanvas(final MobiDJMidlet midlet) {
        this.midlet = midlet;
        // The display is fetched before loadResources runs because its error path calls setCurrent
        // on it.
        this.display = Display.getDisplay(midlet);
        this.loadResources();
    }

    private void loadResources() {
        // Set so that the first paint draws the full background before any buttons.
        this.needsBackground = true;
        this.selectedButton = 0;
        try {
            this.backgroundImage = Image.createImage("/com/ins/res/images/Background.png");
            this.buttonImage = Image.createImage("/com/ins/res/images/Button1.png");
            this.buttonShadowImage = Image.createImage("/com/ins/res/images/Button1Shadder.png");
            this.speakerImage = Image.createImage("/com/ins/res/images/SelectProfileSpeaker.png");
            this.smallBackgroundImage = Image.createImage("/com/ins/res/images/SmallBkg.png");
        }
        catch (IOException ex) {
            // If one image fails to load, the images after it stay null; screenState is still set
            // to 1 below.
            this.midlet.alert("Can't load the Application due to unavalablity of resources.");
            this.display.setCurrent(this.midlet.altmsg);
        }
        this.screenState = 1;
        this.messageTicks = 0;
    }

    public final void paint(final Graphics g) {
        if (this.needsBackground) {
            // The full background is drawn only when needsBackground is set, on each show and
            // after the message, so later repaints draw buttons over the old frame instead of
            // redrawing the whole screen.
            g.drawImage(this.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            // The speaker is drawn only together with the background, so repaints that only redraw
            // buttons leave it as it was.
            this.drawSpeaker(g);
            this.needsBackground = false;
        }
        // In state 2 the buttons and soft keys are not drawn again; the message box is drawn over
        // whatever is already on screen.
        if (this.screenState == 1) {
            drawSoftKeys(g, "Help", "Back");
            this.drawButtons(g);
        }
        else if (this.screenState == 2) {
            this.drawEmptyMessage(g);
        }
    }

    protected final void showNotify() {
        // Returning to this canvas from another screen forces the next paint to redraw the
        // background and speaker.
        this.needsBackground = true;
    }

    private void drawSpeaker(final Graphics g) {
        g.drawImage(this.speakerImage, 120, 64, Graphics.TOP | Graphics.HCENTER);
    }

    private void drawButtons(final Graphics g) {
        g.setColor(255, 255, 255);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.drawImage(this.buttonImage, 16, 232, Graphics.TOP | Graphics.LEFT);
        g.drawString("New Playlist", 63, 238, Graphics.TOP | Graphics.HCENTER);
        g.drawImage(this.buttonImage, 123, 232, Graphics.TOP | Graphics.LEFT);
        g.drawString("Load Playlist", 170, 238, Graphics.TOP | Graphics.HCENTER);
        // The shadow is drawn after the button and its label, so it lies over the selected one;
        // only one of the two checks can match.
        if (this.selectedButton == 0) {
            g.drawImage(this.buttonShadowImage, 16, 232, Graphics.TOP | Graphics.LEFT);
        }
        if (this.selectedButton == 1) {
            g.drawImage(this.buttonShadowImage, 123, 232, Graphics.TOP | Graphics.LEFT);
        }
    }

    // Shows the message for six repaints, then returns to the menu.
    private void drawEmptyMessage(final Graphics g) {
        // With ticks 0 to 5 the box is drawn, then paint sleeps 750 ms and requests another
        // repaint, so the notice lasts about 6 × 750 = 4500 ms before tick 6 takes the else
        // branch.
        if (this.messageTicks < 6) {
            g.drawImage(this.smallBackgroundImage, 120, 124, Graphics.TOP | Graphics.HCENTER);
            g.setColor(72, 63, 69);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            // Each line is centred on x 120 inside the small background box.
            g.drawString("PlayList doesnot exist.", 120, 150, Graphics.BASELINE | Graphics.HCENTER);
            g.drawString("Create New Playlist.", 120, 176, Graphics.BASELINE | Graphics.HCENTER);
            this.delayAndRepaint(750);
        }
        else {
            this.screenState = 1;
            // Setting this makes the next paint cover the message box with the full background.
            this.needsBackground = true;
            this.repaint();
        }
        ++this.messageTicks;
    }

    private void delayAndRepaint(final int time) {
        try {
            // This sleep runs inside paint, so the paint call does not return until the delay
            // ends; after an interrupt the stack trace is printed and the repaint is still
            // requested.
            Thread.sleep(time);
        }
        catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        this.repaint();
    }

    private static void drawSoftKeys(final Graphics g, final String left, final String right) {
        g.setColor(255, 255, 255);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.drawString(left, 6, 300, Graphics.TOP | Graphics.LEFT);
        g.drawString(right, 234, 300, Graphics.TOP | Graphics.RIGHT);
    }

    // -3/-4: left/right, -5: select, -6/-7: left/right soft key
    public final void keyPressed(final int keyCode) {
        switch (keyCode) {
            case -3: {
                if (this.screenState == 1) {
                    // With only two buttons, left and right both toggle: 0 becomes 1 and 1 becomes
                    // 0.
                    this.selectedButton = ((this.selectedButton == 0) ? 1 : (this.selectedButton - 1));
                    this.repaint();
                }
                break;
            }
            case -4: {
                if (this.screenState == 1) {
                    this.selectedButton = ((this.selectedButton == 1) ? 0 : (this.selectedButton + 1));
                    this.repaint();
                }
                break;
            }
            case -5: {
                if (this.screenState == 1) {
                    if (this.selectedButton == 0) {
                        final NewPlaylistCanvas newPlaylistCanvas = new NewPlaylistCanvas(this.midlet);
                        newPlaylistCanvas.setFullScreenMode(true);
                        this.display.setCurrent(newPlaylistCanvas);
                    }
                    if (this.selectedButton == 1) {
                        // listRecordStores returns null when the suite has no record stores;
                        // otherwise every store name is passed as a playlist together with the
                        // count.
                        final String[] playlists = RecordStore.listRecordStores();
                        if (playlists != null) {
                            final LoadPlaylistCanvas loadPlaylistCanvas = new LoadPlaylistCanvas(this.midlet, playlists, playlists.length);
                            loadPlaylistCanvas.setFullScreenMode(true);
                            this.display.setCurrent(loadPlaylistCanvas);
                            // Leaving here skips the switch to the message state below.
                            break;
                        }
                        this.screenState = 2;
                        this.messageTicks = 0;
                        this.repaint();
                    }
                }
                break;
            }
            case -6: {
                if (this.screenState == 1) {
                    // The left soft key, labelled "Help" by drawSoftKeys, opens BackCanvas and
                    // passes this canvas to it.
                    final BackCanvas backCanvas = new BackCanvas(this.midlet, this);
                    backCanvas.setFullScreenMode(true);
                    this.display.setCurrent(backCanvas);
                }
                break;
            }
            case -7: {
                if (this.screenState == 1) {
                    // The right soft key, labelled "Back", opens the main menu. Other key codes,
                    // and every key while in state 2, are ignored.
                    final MainMenuCanvas mainMenuCanvas = new MainMenuCanvas(this.midlet);
                    mainMenuCanvas.setFullScreenMode(true);
                    this.display.setCurrent(mainMenuCanvas);
                }
                break;
            }
        }
    }
}
