package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Text wrapping and image scaling for the menu and its screens.
 */
public final class ImageUtil {

	/**
	 * Breaks the text at spaces into lines no wider than width. A word wider than width stands
	 * alone on its line.
	 */
	public static String[] wrapText(String text, Font font, int width) {
		Vector lines = new Vector();
		String line = "";
		int start = 0;
		while (start <= text.length()) {
			int end = text.indexOf(' ', start);
			if (end < 0) {
				end = text.length();
			}
			String word = text.substring(start, end);
			start = end + 1;
			if (word.length() == 0) {
				continue;
			}
			if (line.length() == 0) {
				line = word;
			} else if (font.stringWidth(line + " " + word) > width) {
				lines.addElement(line);
				line = word;
			} else {
				line = line + " " + word;
			}
		}
		if (line.length() > 0) {
			lines.addElement(line);
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}

	public static int percentOf(int value, int percent) {
		return value * percent / 100;
	}

	/**
	 * Scales the source to exactly width x height by sampling its pixels, alpha kept.
	 */
	public static Image resizeImage(Image source, int width, int height) {
		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();
		int[] sourcePixels = new int[sourceWidth * sourceHeight];
		source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);

		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			int row = (y * sourceHeight / height) * sourceWidth;
			for (int x = 0; x < width; x++) {
				pixels[y * width + x] = sourcePixels[row + x * sourceWidth / width];
			}
		}
		return Image.createRGBImage(pixels, width, height, true);
	}
}
