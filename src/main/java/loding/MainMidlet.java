/*
 * Starts the application: the constructor stores the instance in midletobject, startApp creates
 * one MenuCanvas on the first call and shows it, and midpStop ends the MIDlet.
 */
package loding;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The start: shows one MenuCanvas.
 */
public class MainMidlet extends MIDlet {

	public static MainMidlet midletobject;

	public static boolean isRFWP = false;

	private MenuCanvas menuCanvas;

	public MainMidlet() {
		midletobject = this;
	}

	/**
	 * The Asha 501's microedition.platform starts with "Nokia501".
	 */
	public static boolean isNokiaAsha501() {
		String platform = System.getProperty("microedition.platform");
		return platform != null && platform.startsWith("Nokia501");
	}

	protected void startApp() {
		// Created only once, so resuming after a pause shows the same canvas.
		if (menuCanvas == null) {
			menuCanvas = new MenuCanvas(this);
		}
		Display.getDisplay(this).setCurrent(menuCanvas);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	public void midpStop() {
		destroyApp(true);
		notifyDestroyed();
	}
}
