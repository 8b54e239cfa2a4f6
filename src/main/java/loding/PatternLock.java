/*
 * Draws a framed, scrollable box of text: setText wraps the text to contentWidth and returns to
 * the top, draw paints the frame, a scroll thumb and the visible lines, and scrollUp and
 * scrollDown move the view by one line. contentWidth must be set before setText, since wrapping
 * reads it.
 */
package loding;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.ImageUtil;

/**
 * A framed box of wrapped text with a scroll bar at its right. MenuCanvas sets its sizes.
 */
public class PatternLock {

	public int width, height;
	public int contentWidth, contentHeight;
	public int border = 1;
	public int padding = 2;
	public int scrollBarWidth = 4;

	private int x, y;
	private String[] lines = new String[0];
	private int firstLine = 0;
	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setText(String text) {
		lines = ImageUtil.wrapText(text, font, contentWidth);
		firstLine = 0;
	}

	private int visibleLines() {
		// Counts whole lines only: contentHeight 80 and a 13 pixel font give 6.
		return contentHeight / font.getHeight();
	}

	public void draw(Graphics g) {
		g.drawRect(x, y, width - 1, height - 1);

		// The thumb's height and place show the visible lines' share of the whole text.
		int barY = y + border;
		int barHeight = height - 2 * border;
		int thumbY = barY;
		int thumbHeight = barHeight;
		if (lines.length > visibleLines()) {
			// Example: bar 86 high, 20 lines, 6 visible, firstLine 14 gives a thumb 60 below barY
			// and 25 high.
			thumbY = barY + barHeight * firstLine / lines.length;
			thumbHeight = barHeight * visibleLines() / lines.length;
		}
		g.fillRect(x + width - border - scrollBarWidth, thumbY, scrollBarWidth, thumbHeight);

		int contentX = x + border + padding;
		int contentY = y + border + padding;
		g.setFont(font);
		g.setClip(contentX, contentY, contentWidth, contentHeight);
		for (int i = firstLine; i < lines.length && i < firstLine + visibleLines(); i++) {
			g.drawString(lines[i], contentX, contentY + (i - firstLine) * font.getHeight(),
					Graphics.TOP | Graphics.LEFT);
		}
	}

	public void scrollUp() {
		if (firstLine > 0) {
			firstLine--;
		}
	}

	public void scrollDown() {
		// Stops once the last line is in view.
		if (firstLine + visibleLines() < lines.length) {
			firstLine++;
		}
	}
}
