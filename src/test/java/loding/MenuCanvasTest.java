/*
 * Drives the menu from outside as a user would: start launches MainMidlet in the headless emulator
 * and polls until a MenuCanvas is shown, key and tap feed events through act, and screen reads
 * pixels back from the emulator's display image. Each test then checks colours at fixed points,
 * such as the row highlight, the overlay focus bar at the top or bottom edge, the loading screen
 * and the text box, and the last two tests call the ImageUtil helpers directly.
 */
package loding;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEDeviceDisplay;

import unnamed.ImageUtil;

/**
 * Starts MainMidlet in the headless emulator (176 x 220) and reads what it shows. The colours are
 * those of the placeholder images.
 */
public class MenuCanvasTest {

	private static final String DEFAULT = "org/microemu/device/default/device.xml";
	private static final String ASHA = "org/microemu/device/default/asha501.xml";

	private static final int MENU_BACKGROUND = 0x203040, SELECTION = 0xFFA000, UNSELECT = 0x606060;
	private static final int[] ROWS = { 0xC04040, 0x40C040, 0x4040C0, 0xC0C040, 0xC040C0 };
	private static final int[] ENTRIES = { 0x800000, 0x008000, 0x000080, 0x808000, 0x800080 };
	private static final int ABOUT = 0x2080FF, EXIT = 0xFF4040, BACK = 0x00C0C0, ABOUT_IMAGE = 0x80FF80;
	private static final int FOCUS = 0xFFFF00, LOADING = 0x000000;

	private MainMidlet midlet;
	private MenuCanvas canvas;
	private Display display;

	@Before
	public void startDefault() throws Exception {
		start(DEFAULT);
	}

	private void start(String device) throws Exception {
		// Cleared first so the poll below waits for the new instance and not one left by an
		// earlier start.
		MainMidlet.midletobject = null;
		canvas = null;
		Headless.main(new String[] { "--device", device, "--appclassloader", "system", "loding.MainMidlet" });
		// Up to 100 polls 50 ms apart, about five seconds.
		for (int i = 0; i < 100 && canvas == null; i++) {
			Thread.sleep(50);
			midlet = MainMidlet.midletobject;
			if (midlet != null && Display.getDisplay(midlet).getCurrent() instanceof MenuCanvas) {
				display = Display.getDisplay(midlet);
				canvas = (MenuCanvas) display.getCurrent();
			}
		}
		act(() -> canvas.repaint());
	}

	/** Runs the action on the emulator's event thread and waits until the repaint it asks for is done. */
	private void act(Runnable action) throws InterruptedException {
		CountDownLatch painted = new CountDownLatch(1);
		display.callSerially(() -> {
			action.run();
			// Queued from inside the event thread after the action, so it runs behind the repaint
			// the action requested.
			display.callSerially(painted::countDown);
		});
		assertTrue(painted.await(5, TimeUnit.SECONDS));
	}

	private void key(int keyCode) throws InterruptedException {
		act(() -> canvas.keyPressed(keyCode));
	}

	private void tap(int x, int y) throws InterruptedException {
		act(() -> canvas.pointerPressed(x, y));
	}

	private int[] screen(int x, int y, int width, int height) {
		int[] rgb = new int[width * height];
		((J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay()).getDisplayImage()
				.getRGB(rgb, 0, width, x, y, width, height);
		for (int i = 0; i < rgb.length; i++) {
			rgb[i] &= 0xFFFFFF;
		}
		return rgb;
	}

	private int pixel(int x, int y) {
		return screen(x, y, 1, 1)[0];
	}

	private int[] textBox() {
		// Covers x 3 to 170 and y 110 to 197, the area below the rows where an opened entry shows
		// its text.
		return screen(3, 110, 168, 88);
	}

	private static int rowY(int row) {
		// Rows sit 34 pixels apart: row 0 at y 42, row 4 at y 178.
		return 42 + row * 34;
	}

	private void assertRowSelected(int selected) {
		for (int row = 0; row < 5; row++) {
			assertEquals(ROWS[row], pixel(88, rowY(row)));
			// Pixel 4 shows the highlight marker and pixel 88 the row image; selected -1 checks
			// that no row is highlighted.
			assertEquals(row == selected ? SELECTION : UNSELECT, pixel(4, rowY(row)));
		}
	}

	/** Opens the entry the select key or a tap led to: the loading screen first, then the entry. */
	private void assertEntryOpens(int entry) throws InterruptedException {
		// Checked straight after the event, while the black loading screen is still up.
		assertEquals(LOADING, pixel(88, 20));
		// Polls up to 100 times 20 ms, since the loading screen stays for a set time before the
		// entry appears.
		for (int i = 0; i < 100 && pixel(88, 60) != ENTRIES[entry]; i++) {
			Thread.sleep(20);
		}
		// An empty action waits for any repaint still queued before the final check.
		act(() -> { });
		assertEquals(ENTRIES[entry], pixel(88, 60));
	}

	/** Runs the action that should stop the MIDlet and hand the emulator back to its launcher. */
	private void assertStops(Runnable action) throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		display.callSerially(() -> {
			action.run();
			done.countDown();
		});
		assertTrue(done.await(5, TimeUnit.SECONDS));
		assertTrue(destroyed());
		assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
	}

	private boolean destroyed() {
		return MIDletBridge.getMIDletContext(midlet) == null;
	}

	@Test
	public void startShowsTheMenu() {
		assertRowSelected(0);
		assertEquals(ABOUT, pixel(10, 205));
		assertEquals(EXIT, pixel(160, 205));
	}

	@Test
	public void menuKeysMoveTheHighlightAndHandFocusToTheOverlay() throws Exception {
		// Key codes as the asserts show: -1 up, -2 down, -5 select, -6 left soft key, -7 right
		// soft key.
		key(-2);
		assertRowSelected(1);
		// Up past row 0 leaves no row highlighted and puts the yellow focus bar at the top edge.
		key(-1);
		key(-1);
		assertRowSelected(-1);
		assertEquals(FOCUS, pixel(88, 0));
		key(-2);
		assertRowSelected(0);
		assertEquals(MENU_BACKGROUND, pixel(88, 0));
		// Five downs from row 0 pass row 4 and move focus to the bottom edge.
		for (int i = 0; i < 5; i++) {
			key(-2);
		}
		assertRowSelected(-1);
		assertEquals(FOCUS, pixel(88, 219));
		key(-1);
		assertRowSelected(4);
		assertEquals(MENU_BACKGROUND, pixel(88, 219));
	}

	@Test
	public void selectKeyAndTapOpenEachEntryWithItsOwnText() throws Exception {
		int[][] texts = new int[5][];
		for (int entry = 0; entry < 5; entry++) {
			key(-5);
			assertEntryOpens(entry);
			assertEquals(BACK, pixel(160, 205));
			texts[entry] = textBox();
			for (int other = 0; other < entry; other++) {
				assertFalse(Arrays.equals(texts[other], texts[entry]));
			}
			key(-7);
			key(-2);
		}
		// A tap on row 2 opens the same text as the select key did.
		tap(88, rowY(2));
		assertEntryOpens(2);
		assertArrayEquals(texts[2], textBox());
	}

	@Test
	public void keysAndDragScrollTheTextAndStopAtBothEnds() throws Exception {
		key(-5);
		assertEntryOpens(0);
		int[] first = textBox();
		key(-1);
		assertArrayEquals(first, textBox());

		// every fourth drag event scrolls: down from the press point scrolls towards the end
		tap(88, 120);
		for (int y = 124; y <= 136; y += 4) {
			int dragY = y;
			act(() -> canvas.pointerDragged(88, dragY));
		}
		assertFalse(Arrays.equals(first, textBox()));
		key(-1);
		// One key up restores the first view, so the four drags scrolled exactly one line.
		assertArrayEquals(first, textBox());

		int[] before;
		int presses = 0;
		do {
			before = textBox();
			key(-2);
			presses++;
		} while (!Arrays.equals(before, textBox()) && presses < 50);
		assertTrue(presses > 1 && presses < 50);
		key(-1);
		assertFalse(Arrays.equals(before, textBox()));
	}

	@Test
	public void aboutOpensByButtonAndLeftSoftKeyAndMovesOverlayFocus() throws Exception {
		tap(10, 205);
		assertEquals(ABOUT_IMAGE, pixel(88, 100));
		key(-1);
		assertEquals(FOCUS, pixel(88, 0));
		key(-7);
		key(-6);
		assertEquals(ABOUT_IMAGE, pixel(88, 100));
		key(-1);
		assertEquals(FOCUS, pixel(88, 0));
		// Down from the top focus leaves both edges unmarked; a second down marks the bottom.
		key(-2);
		assertNotEquals(FOCUS, pixel(88, 0));
		assertNotEquals(FOCUS, pixel(88, 219));
		key(-2);
		assertEquals(FOCUS, pixel(88, 219));
	}

	@Test
	public void backButtonReturnsToTheMenu() throws Exception {
		key(-6);
		tap(160, 205);
		assertRowSelected(0);
		key(-5);
		assertEntryOpens(0);
		tap(160, 205);
		assertRowSelected(0);
		assertFalse(destroyed());
	}

	@Test
	public void exitButtonAndRightSoftKeyStopTheMidlet() throws Exception {
		assertStops(() -> canvas.pointerPressed(160, 205));
		start(DEFAULT);
		assertStops(() -> canvas.keyPressed(-7));
	}

	@Test
	public void ashaBackCommandReturnsToTheMenuAndThenQuits() throws Exception {
		start(ASHA);
		// On this device no Exit button is drawn at the bottom right; the menu background shows
		// there.
		assertEquals(MENU_BACKGROUND, pixel(160, 205));
		Field field = MenuCanvas.class.getDeclaredField("backCommand");
		field.setAccessible(true);
		Command back = (Command) field.get(canvas);
		key(-5);
		assertEntryOpens(0);
		assertNotEquals(BACK, pixel(160, 205));
		// The first back returns to the menu, the second stops the MIDlet.
		act(() -> canvas.commandAction(back, canvas));
		assertRowSelected(0);
		assertFalse(destroyed());
		assertStops(() -> canvas.commandAction(back, canvas));
	}

	@Test
	public void wrapTextKeepsEveryWordWithinTheWidth() {
		Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		// The double space yields an empty word, which wrapping skips; the long word is wider than
		// the width and stands alone.
		String text = "Draw the pattern unbreakablewordwiderthanthewidth  on the grid of dots";
		int width = font.stringWidth("pattern on the");
		String[] lines = ImageUtil.wrapText(text, font, width);
		String joined = "";
		for (String line : lines) {
			assertTrue(line, font.stringWidth(line) <= width || line.indexOf(' ') < 0);
			joined += " " + line;
		}
		assertEquals(" Draw the pattern unbreakablewordwiderthanthewidth on the grid of dots", joined);
		assertTrue(Arrays.asList(lines).contains("unbreakablewordwiderthanthewidth"));
	}

	@Test
	public void resizeImageGivesExactlyTheSizeAskedFor() {
		// A 2 by 1 source: opaque blue, then green at half alpha.
		Image source = Image.createRGBImage(new int[] { 0xFF0000FF, 0x8000FF00 }, 2, 1, true);
		Image resized = ImageUtil.resizeImage(source, 5, 3);
		assertEquals(5, resized.getWidth());
		assertEquals(3, resized.getHeight());
		int[] rgb = new int[15];
		resized.getRGB(rgb, 0, 5, 0, 0, 5, 3);
		assertEquals(0xFF0000FF, rgb[0]);
		// Last pixel, x 4 and y 2, samples source x 4*2/5 = 1, the green one.
		assertEquals(0x8000FF00, rgb[14]);
	}
}
