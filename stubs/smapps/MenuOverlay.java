/*
 * Stand-in for the outside ad overlay: it shows no ad. It only marks the end of the screen that
 * has focus and shows a short loading screen.
 */
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class MenuOverlay {

	private static final int LOADING_TIME = 300;

	private int width, height;
	private ScreenListener listener;
	private int selectedIndex = -1;
	private long loadingSince = -1;

	public static MenuOverlay create(MIDlet midlet, int width, int height, Canvas canvas,
			ScreenListener listener, boolean rfwp) {
		MenuOverlay overlay = new MenuOverlay();
		overlay.width = width;
		overlay.height = height;
		overlay.listener = listener;
		return overlay;
	}

	public void setCanvas(Canvas canvas) {
	}

	public void setFocus(boolean top, boolean bottom) {
		selectedIndex = top ? 0 : (bottom ? 1 : -1);
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void draw(Graphics g, int x, int y) {
		g.setColor(0xFFFF00);
		if (selectedIndex == 0) {
			g.fillRect(x, y, width, 2);
		} else if (selectedIndex == 1) {
			g.fillRect(x, y + height - 2, width, 2);
		}
	}

	public void setLoading(boolean loading) {
		if (!loading) {
			loadingSince = -1;
		} else if (loadingSince < 0) {
			loadingSince = System.currentTimeMillis();
		}
	}

	/**
	 * Paints the loading screen and returns true until LOADING_TIME has passed since loading was
	 * switched on.
	 */
	public boolean drawLoading(Graphics g) {
		if (System.currentTimeMillis() - loadingSince >= LOADING_TIME) {
			return false;
		}
		g.setColor(0x000000);
		g.fillRect(0, 0, width, height);
		g.setColor(0xFFFFFF);
		g.drawString("Loading...", width / 2, height / 2, Graphics.HCENTER | Graphics.BASELINE);
		listener.refresh();
		return true;
	}

	public void handleKey(int keyCode) {
	}

	public void handlePointer(int x, int y) {
	}
}
