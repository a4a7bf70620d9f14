package com.ins.midlet;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.SplashCanvas;

/**
 * The start class: shows the splash, which goes on to the main menu by itself.
 */
public final class MobiDJMidlet extends MIDlet {
	/**
	 * The last alert made by alert(String); callers show it themselves.
	 */
	public Alert altmsg;

	protected void startApp(){
		SplashCanvas splash = new SplashCanvas(this);
		splash.setFullScreenMode(true);
		Display.getDisplay(this).setCurrent(splash);
	}

	protected void pauseApp(){
	}

	protected void destroyApp(boolean unconditional){
	}

	public void alert(String text){
		// This only builds the alert. Each call replaces altmsg, so show it before the next call.
		altmsg = new Alert("Error", text, null, AlertType.ERROR);
	}

	public void exitMidlet(){
		destroyApp(true);
		// notifyDestroyed does not call destroyApp itself, so destroyApp is called first.
		notifyDestroyed();
	}
}
