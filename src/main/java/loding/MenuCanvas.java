/*
 * A full-screen MIDlet canvas that draws a five-row main menu and, after a row is chosen, a
 * loading phase followed by a detail screen holding a scrollable text view. The integer
 * screenState drives everything: paint draws by state, while keyPressed, pointerPressed and
 * commandAction change it. A tap on a menu row sets selectedIndex and then replays the select key
 * (-5) through keyPressed, so touch and keys share one path. Selecting stores selectedLevel and
 * enters state 11; paint polls the overlay's loading animation and calls enterScreen when it ends,
 * which turns selectedLevel into a detail state. The MenuOverlay is drawn over the screens and
 * receives each key code and, unless the exit button was hit, each tap.
 */
package loding;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.MenuOverlay;
import smapps.ScreenListener;
import unnamed.ImageUtil;

public final class MenuCanvas extends Canvas implements CommandListener, ScreenListener {

	/**
	 * Shared overlay that is drawn on every screen except the loading state, runs the loading
	 * animation in state 11 and takes focus moves from the arrow keys.
	 */
	private MenuOverlay menuOverlay;

	/**
	 * Created only when MainMidlet.isNokiaAsha501() is true; on that device this soft-key command
	 * takes the place of the drawn back and exit buttons.
	 */
	private Command backCommand;

	/**
	 * One text view reused by all five detail screens; the select key swaps its text and moves it
	 * to lockY before loading starts.
	 */
	private PatternLock lockView;

	/**
	 * Set to the chosen row plus one (1 to 5) by the select key; enterScreen maps it to a detail
	 * state and then resets it to -1.
	 */
	private int selectedLevel;

	/**
	 * 0 is the menu, screenPattern through screenAboutImage (1 to 6) are the content screens, and
	 * 11 is the loading phase.
	 */
	private int screenState = 0;

	private int unusedFlag = 0;

	private MainMidlet midlet;

	/**
	 * These values must stay distinct from 0 and 11, because paint and the input handlers compare
	 * screenState against those literals as well as against these fields.
	 */
	private int screenPattern = 1;
	private int screenFace = 2;
	private int screenSingle = 3;
	private int screenMulti = 4;
	private int screenOther = 5;
	private int screenAboutImage = 6;

	private Image aboutButton;
	private Image exitButton;

	private Image aboutImage;

	private String[] lockLabels;
	private String[] menuLabels;

	private String[] faceLabels;
	private String[] singleLabels;
	private String[] multiLabels;
	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);

	private int screenWidth, screenHeight;

	/**
	 * All five rows are scaled to the same size, so the layout and hit tests use the height of
	 * menuImages[0] for every row.
	 */
	private Image menuImages[];
	/**
	 * Index 0 is the backing drawn behind unselected rows, index 1 the highlight drawn behind the
	 * selected row.
	 */
	private Image selectorImages[];
	private Image splashBackground;
	private Image background;

	private Image patternImage;
	private Image faceImage;
	private Image singleImage;
	private Image multiImage;
	private Image otherImage;

	private int menuY[];
	private static Image backButtonImage;

	private int menuCount = 5;

	private int backButtonX, backButtonY;
	private int exitButtonX, exitButtonY;
	private int aboutButtonX, aboutButtonY;
	/**
	 * Centre y of the first row, because paint draws rows with VCENTER anchoring.
	 */
	private int menuStartY;
	private int menuGap;
	/**
	 * 0 to 4 picks a row; -1 means focus moved up into the overlay and menuCount means it moved
	 * down past the last row, and in both cases no row is highlighted.
	 */
	private int selectedIndex;
	private int lockY;
	/**
	 * Y of the last press; each drag compares against it, not against the previous drag point, to
	 * choose the scroll direction.
	 */
	private int pressY = 0;
	private int dragCount = 0;
	/**
	 * About screen focus: 0 none, 1 after up (overlay top focused), 2 after down (overlay bottom
	 * focused).
	 */
	private int helpState = 0;


	public MenuCanvas(MainMidlet midlet) {
		setFullScreenMode(true);

		this.screenWidth = this.getWidth();
		this.screenHeight = this.getHeight();

		this.midlet = midlet;
		lockView = new PatternLock();

		menuLabels = ImageUtil.wrapText(Labels.patternText, font, screenWidth - 20);

		// lock view: 96% of the width, upper half of the screen minus a margin
		int lockWidth = ImageUtil.percentOf(screenWidth, 96);
		int lockHeight = (screenHeight / 2) - 10;
		lockView.width = lockWidth;
		lockView.height = lockHeight;
		// Width loses border and padding on both sides plus the scroll bar; height loses only
		// border and padding. At 320 pixels high lockHeight is 320 / 2 - 10 = 150.
		lockView.contentWidth = lockWidth - 2 * lockView.border - 2 * lockView.padding - lockView.scrollBarWidth;
		lockView.contentHeight = lockHeight - 2 * lockView.border - 2 * lockView.padding;

		lockView.setPosition(ImageUtil.percentOf(screenWidth, 2), screenHeight / 2);

		menuOverlay = MenuOverlay.create(this.midlet, screenWidth, screenHeight,
				this, this, MainMidlet.isRFWP);

		// An IOException from any resource is printed and construction continues, leaving later
		// images and menuGap unset.
		try {

			this.menuImages = new Image[menuCount];
			this.menuImages[0] = Image.createImage("/res/menu/1.png");
			// Each row is 95% of the width by 13% of the height; on a 240x320 screen that is
			// 228x41.
			this.menuImages[0] = ImageUtil.resizeImage(menuImages[0], screenWidth * 95 / 100, screenHeight * 13 / 100);

			this.menuImages[1] = Image.createImage("/res/menu/2.png");
			this.menuImages[1] = ImageUtil.resizeImage(menuImages[1], screenWidth * 95 / 100, screenHeight * 13 / 100);

			this.menuImages[2] = Image.createImage("/res/menu/3.png");
			this.menuImages[2] = ImageUtil.resizeImage(menuImages[2], screenWidth * 95 / 100, screenHeight * 13 / 100);

			this.menuImages[3] = Image.createImage("/res/menu/4.png");
			this.menuImages[3] = ImageUtil.resizeImage(menuImages[3], screenWidth * 95 / 100, screenHeight * 13 / 100);

			this.menuImages[4] = Image.createImage("/res/menu/5.png");
			this.menuImages[4] = ImageUtil.resizeImage(menuImages[4], screenWidth * 95 / 100, screenHeight * 13 / 100);


			selectorImages = new Image[2];
			selectorImages[0] = Image.createImage("/res/menu/unselect.png");
			// The backings are larger than the rows so they frame them: 232x44 unselected and
			// 240x51 selected on a 240x320 screen.
			selectorImages[0] = ImageUtil.resizeImage(selectorImages[0], screenWidth * 97 / 100, screenHeight * 14 / 100);
			selectorImages[1] = Image.createImage("/res/menu/selection.png");
			selectorImages[1] = ImageUtil.resizeImage(selectorImages[1], screenWidth, screenHeight * 16 / 100);

			this.patternImage = Image.createImage("/res/game/patternlock.png");
			this.faceImage = Image.createImage("/res/game/face.png");
			this.singleImage = Image.createImage("/res/game/single.png");
			this.multiImage = Image.createImage("/res/game/multi.png");
			this.otherImage = Image.createImage("/res/game/other.png");

			this.backButtonImage = Image.createImage("/res/menu/back.png");
			this.backButtonImage = ImageUtil.resizeImage(this.backButtonImage,
					(screenWidth * 16) / 100, (screenHeight * 10) / 100);

			this.splashBackground = Image.createImage("/res/splash/bg.png");
			this.splashBackground = ImageUtil.resizeImage(this.splashBackground,
					screenWidth, screenHeight);

			this.background = Image.createImage("/res/splash/1.jpg");
			this.background = ImageUtil.resizeImage(this.background, screenWidth,
					screenHeight);

			this.aboutButton = Image.createImage("/res/menu/about.png");
			this.aboutButton = ImageUtil.resizeImage(this.aboutButton,
					(screenWidth * 16) / 100, (screenHeight * 10) / 100);

			this.exitButton = Image.createImage("/res/menu/exit.png");
			this.exitButton = ImageUtil.resizeImage(this.exitButton,
					(screenWidth * 16) / 100, (screenHeight * 10) / 100);

			this.aboutImage = Image.createImage("/res/menu/aboutimage.png");
			this.aboutImage = ImageUtil.resizeImage(this.aboutImage, screenWidth * 83
					/ 100, screenHeight * 50 / 100);

			this.patternImage = ImageUtil.resizeImage(this.patternImage, screenWidth * 53 / 100, screenHeight * 32 / 100);
			this.faceImage = ImageUtil.resizeImage(this.faceImage, screenWidth * 53 / 100, screenHeight * 32 / 100);
			this.singleImage = ImageUtil.resizeImage(this.singleImage, screenWidth * 53 / 100, screenHeight * 32 / 100);
			this.multiImage = ImageUtil.resizeImage(this.multiImage, screenWidth * 53 / 100, screenHeight * 32 / 100);
			this.otherImage = ImageUtil.resizeImage(this.otherImage, screenWidth * 53 / 100, screenHeight * 32 / 100);

			// The five label arrays are wrapped only on screens shorter than 240 pixels and
			// otherwise stay null.
			if (screenHeight < 240) {
				menuLabels = ImageUtil.wrapText(Labels.patternText, font, screenWidth - 20);
				lockLabels = ImageUtil.wrapText(Labels.faceText, font, screenWidth - 20);

				faceLabels = ImageUtil.wrapText(Labels.singleText, font, screenWidth - 20);
				singleLabels = ImageUtil.wrapText(Labels.multiText, font, screenWidth - 20);
				multiLabels = ImageUtil.wrapText(Labels.otherText, font, screenWidth - 20);
			}

			// 3% of the height, for example 9 pixels on a 320-pixel screen.
			this.menuGap = (screenHeight * 3) / 100;

		} catch (IOException e) {
			e.printStackTrace();
		}
		// On this device the BACK soft key leaves the screen, and paint skips drawing the exit and
		// back buttons.
		if (MainMidlet.isNokiaAsha501()) {
			backCommand = new Command("BACK", Command.BACK, 1);
			addCommand(backCommand);
			setCommandListener(this);
		}

		// Five rows plus four gaps: 5 * 41 + 4 * 9 = 241 on 240x320, so menuStartY = (320 - 241) /
		// 2 = 39, then + 41 / 2 = 59, the first row's centre.
		int totalHeight = menuCount * (this.menuImages[0].getHeight()) + (this.menuCount - 1) * (this.menuGap);
		this.menuStartY = (this.screenHeight - totalHeight) / 2;

		this.menuStartY += this.menuImages[0].getHeight() / 2;

		menuY = new int[menuCount];

		menuY[0] = (screenHeight * 11) / 100 + 2;
		menuY[1] = (screenHeight * 26) / 100;
		menuY[2] = (screenHeight * 41) / 100;
		menuY[3] = (screenHeight * 56) / 100;
		menuY[4] = (screenHeight * 71) / 100;

		// Back and exit share the bottom-right spot; exit is drawn only on the menu and back only
		// on the other screens, so they never appear together.
		backButtonX = (screenWidth * 83) / 100;
		backButtonY = (screenHeight * 90) / 100;

		aboutButtonX = (screenWidth * 2) / 100;
		aboutButtonY = (screenHeight * 90) / 100;

		exitButtonX = (screenWidth * 83) / 100;
		exitButtonY = (screenHeight * 90) / 100;

		lockY = (screenHeight * 45) / 100;

	}

	protected final void paint(Graphics g) {

		// The canvas is handed to the overlay on every paint before it is drawn.
		menuOverlay.setCanvas(this);

		// y steps by one row height plus menuGap, the same spacing pointerPressed uses for its hit
		// boxes.
		int y = this.menuStartY;
		int x = (this.screenWidth) / 2;

		if (screenState == 0) {
			g.drawImage(splashBackground, 0, 0, 0);

			menuOverlay.setLoading(false);
			menuOverlay.draw(g, 0, 0);

			for (int i = 0; i < this.menuCount; i++) {

				// The row matching selectedIndex gets selectorImages[1] (selection) and every other
				// row gets selectorImages[0] (unselect).
				if (selectedIndex == i) {
					g.drawImage(selectorImages[1], x, y, Graphics.HCENTER
							| Graphics.VCENTER);
				} else {
					g.drawImage(selectorImages[0], x, y, Graphics.HCENTER
							| Graphics.VCENTER);
				}

				g.drawImage(menuImages[i], x, y, Graphics.HCENTER
						| Graphics.VCENTER);
				y = y + menuGap + menuImages[0].getHeight();
			}

			g.drawImage(aboutButton, aboutButtonX, aboutButtonY, 0);

			if (!MainMidlet.isNokiaAsha501()) {
				g.drawImage(exitButton, exitButtonX, exitButtonY, 0);
			}
			return;
		} else if (screenState == screenPattern) {
			// Each detail screen draws the full background, the overlay, its header image at y =
			// 40 and the text view in white.
			g.drawImage(background, 0, 0, 0);

			menuOverlay.setLoading(false);
			menuOverlay.draw(g, 0, 0);
			g.drawImage(patternImage, screenWidth / 2, 40,
					Graphics.HCENTER | Graphics.TOP);

			g.setColor(0xFFFFFF);
			lockView.draw(g);
			g.setClip(0, 110, screenWidth, screenHeight);

			g.setClip(0, 0, screenWidth, screenHeight);

			if (!MainMidlet.isNokiaAsha501()) {
				g.drawImage(backButtonImage, backButtonX, backButtonY, 0);
			}
			return;
		} else if (screenState == screenFace) {
			g.drawImage(background, 0, 0, 0);
			g.drawImage(faceImage, screenWidth / 2, 40, Graphics.HCENTER
					| Graphics.TOP);

			menuOverlay.setLoading(false);
			menuOverlay.draw(g, 0, 0);

			g.setColor(0xFFFFFF);
			lockView.draw(g);
			g.setClip(0, 0, screenWidth, screenHeight);
			g.setClip(0, 0, screenWidth, screenHeight);
			if (!MainMidlet.isNokiaAsha501()) {
				g.drawImage(backButtonImage, backButtonX, backButtonY, 0);
			}
			return;
		} else if (screenState == screenSingle) {
			g.drawImage(background, 0, 0, 0);

			menuOverlay.setLoading(false);
			menuOverlay.draw(g, 0, 0);
			g.drawImage(singleImage, screenWidth / 2, 40, Graphics.HCENTER
					| Graphics.TOP);
			g.setColor(0xFFFFFF);
			lockView.draw(g);
			g.setClip(0, 0, screenWidth, screenHeight);
			g.setClip(0, 0, screenWidth, screenHeight);

			if (!MainMidlet.isNokiaAsha501()) {
				g.drawImage(backButtonImage, backButtonX, backButtonY, 0);
			}
			return;
		} else if (screenState == screenMulti) {
			g.drawImage(background, 0, 0, 0);

			menuOverlay.setLoading(false);
			menuOverlay.draw(g, 0, 0);
			g.drawImage(multiImage, screenWidth / 2, 40, Graphics.HCENTER
					| Graphics.TOP);

			g.setColor(0xFFFFFF);
			lockView.draw(g);
			g.setClip(0, 0, screenWidth, screenHeight);
			g.setClip(0, 0, screenWidth, screenHeight);
			if (!MainMidlet.isNokiaAsha501()) {
				g.drawImage(backButtonImage, backButtonX, backButtonY, 0);
			}
			return;
		}

		else if (screenState == screenOther) {
			System.out.println("screen about");
			g.drawImage(background, 0, 0, 0);

			menuOverlay.setLoading(false);
			menuOverlay.draw(g, 0, 0);
			g.drawImage(otherImage, screenWidth / 2, 40, Graphics.HCENTER
					| Graphics.TOP);

			g.setColor(0xFFFFFF);
			lockView.draw(g);
			g.setClip(0, 0, screenWidth, screenHeight);
			g.setClip(0, 0, screenWidth, screenHeight);
			if (!MainMidlet.isNokiaAsha501()) {
				g.drawImage(backButtonImage, backButtonX, backButtonY, 0);
			}
			return;
		}

		else if (screenState == screenAboutImage) {
			g.drawImage(background, 0, 0, 0);
			menuOverlay.setLoading(false);
			menuOverlay.draw(g, 0, 0);
			g.drawImage(aboutImage, (screenWidth * 10) / 100,
					(screenHeight * 20) / 100, 0);

			if (!MainMidlet.isNokiaAsha501()) {
				g.drawImage(backButtonImage, backButtonX, backButtonY, 0);
			}
			return;
		}

		else if (screenState == 11) {
			menuOverlay.setLoading(true);
			// the overlay reports false once loading has finished
			if (!(menuOverlay.drawLoading(g))) {
				enterScreen();
			}
			return;
		}
	}

	/**
	 * Runs in every state except the menu; every fourth drag event scrolls the text view one step,
	 * upward when the finger is above the press point.
	 */
	protected final void pointerDragged(int x,  int y) {
		if (screenState != 0 || screenState == screenAboutImage) {
			dragCount++;

			if ((dragCount % 4) == 0) {
				if (pressY > y) {
					lockView.scrollUp();
				} else {
					lockView.scrollDown();
				}

			}
		}
		this.repaint();
	}

	protected final void pointerPressed(int x, int y) {
		// Resets the drag baseline so each gesture counts its own drag events from zero.
		pressY = y;
		dragCount = 0;

		if (screenState == 0) {
			// Hit boxes use strict comparisons, so edges and the gaps between rows select nothing.
			// On 240x320: initialX = 6, initialY = 59 - 20 = 39, row 0 spans 39 to 80 and row 1
			// spans 89 to 130.
			int initialX = (this.screenWidth - menuImages[0].getWidth()) / 2;
			int imgH = menuImages[0].getHeight();
			int initialY = menuStartY - menuImages[0].getHeight() / 2;

			if (x > initialX && x < screenWidth - initialX && y > initialY
					&& y < initialY + imgH) {
				selectedIndex = 0;
				// Replaying the select key moves to the loading state and also passes -5 to the
				// overlay and repaints.
				keyPressed(-5);

			}

			if (x > initialX && x < screenWidth - initialX
					&& y > initialY + menuGap + imgH
					&& y < initialY + (imgH * 2) + menuGap) {
				selectedIndex = 1;
				keyPressed(-5);

			}

			if (x > initialX && x < screenWidth - initialX
					&& y > initialY + (menuGap * 2) + (imgH * 2)
					&& y < initialY + ((imgH * 3) + (menuGap * 2))) {
				selectedIndex = 2;
				keyPressed(-5);

			}

			if (x > initialX && x < screenWidth - initialX
					&& y > initialY + (menuGap * 3) + (imgH * 3)
					&& y < initialY + ((imgH * 4) + (menuGap * 3))) {
				selectedIndex = 3;
				keyPressed(-5);

			}

			if (x > initialX && x < screenWidth - initialX
					&& y > initialY + (menuGap * 4) + (imgH * 4)
					&& y < initialY + ((imgH * 5) + (menuGap * 4))) {
				selectedIndex = 4;
				keyPressed(-5);

			}

			// The about button opens the about screen directly, without the loading phase.
			if (x > aboutButtonX && x < aboutButtonX + aboutButton.getWidth()
					&& y > aboutButtonY
					&& y < (aboutButtonY + aboutButton.getHeight())) {
				screenState = screenAboutImage;
			}

			if (!MainMidlet.isNokiaAsha501()) {
				if (x > exitButtonX
						&& x < exitButtonX + exitButton.getWidth()
						&& y > exitButtonY
						&& y < (exitButtonY + exitButton.getHeight())) {
					MainMidlet.midletobject.midpStop();
					// The back check below covers the same spot and would stop the MIDlet again.
					return;
				}
			}
		}

		// Checked in every state, including the menu on devices where the exit check above did not
		// return.
		if (!MainMidlet.isNokiaAsha501()) {
			if (x > backButtonX && x < (backButtonX + backButtonImage.getWidth())
					&& y > backButtonY
					&& y < (backButtonY + backButtonImage.getHeight())) {
				// Back resets the overlay focus and helpState; the explicit assignment also leaves
				// the loading state, where -7 changes nothing.
				this.keyPressed(-7);
				screenState = 0;
			}
		}

		// The overlay gets the tap after the canvas has handled it, so both can react to one
		// press.
		menuOverlay.handlePointer(x, y);

		this.repaint();
	}

	/**
	 * Treats -1 and -2 as up and down, -5 as select, -7 as back and -6 as the about shortcut;
	 * every code is then passed to the overlay and a repaint follows.
	 */
	protected final void keyPressed(int keyCode) {
		if (keyCode == -1) {
			if (screenState == 0) {

				// Moving up from row 0 gives -1 and focuses the overlay top; the next down press
				// returns to row 0, since -1 is below menuCount - 1.
				if (selectedIndex > 0) {
					selectedIndex--;
					// Clears the overlay's focus when its selected index is not -1, so focus
					// returns to the menu rows.
					if (menuOverlay.getSelectedIndex() != -1) {
						menuOverlay.setFocus(false, false);
					}
				} else {
					selectedIndex = -1;
					menuOverlay.setFocus(true, false);
				}

			} else if (screenState == screenOther || screenState == screenPattern || screenState == screenFace
					|| screenState == screenSingle || screenState == screenMulti) {

				// On detail screens the arrows scroll the text and also move the overlay focus to
				// its top or bottom.
				lockView.scrollUp();
				menuOverlay.setFocus(true, false);

			} else if (screenState == screenAboutImage) {
				// From 0, up gives 1 and down then returns to 0; pressing up again while at 1 does
				// nothing.
				if (helpState == 0) {
					menuOverlay.setFocus(true, false);
					helpState = 1;
				} else if (helpState == 2) {
					menuOverlay.setFocus(false, false);
					helpState = 0;
				}
			}
		} else if (keyCode == -2) {

			if (screenState == 0) {
				if (selectedIndex < menuCount - 1) {
					selectedIndex++;
					System.out.println("+++Down Key11111116");
					if (menuOverlay.getSelectedIndex() != -1) {
						menuOverlay.setFocus(false, false);
					}
				} else {
					// Moving down from row 4 sets selectedIndex to 5, so no row is highlighted; up
					// then returns to row 4.
					selectedIndex = menuCount;
					menuOverlay.setFocus(false, true);
				}
			} else if (screenState == screenOther || screenState == screenPattern || screenState == screenFace
					|| screenState == screenSingle || screenState == screenMulti) {
				lockView.scrollDown();
				menuOverlay.setFocus(false, true);

			} else if (screenState == screenAboutImage) {
				if (helpState == 0) {
					menuOverlay.setFocus(false, true);
					helpState = 2;
				} else if (helpState == 1) {
					menuOverlay.setFocus(false, false);
					helpState = 0;
				}
			}
		} else if (keyCode == -5) {

			// Row index i gives selectedLevel i + 1; an index of -1 or 5 matches no branch and
			// nothing is selected.
			if (selectedIndex == 0) {
				screenState = 11;
				selectedLevel = 1;
				lockView.setText(Labels.patternText);

				lockView.setPosition(ImageUtil.percentOf(screenWidth, 2), lockY);

			} else if (selectedIndex == 1) {
				screenState = 11;
				selectedLevel = 2;
				lockView.setText(Labels.faceText);

				lockView.setPosition(ImageUtil.percentOf(screenWidth, 2), lockY);

			} else if (selectedIndex == 2) {
				screenState = 11;
				selectedLevel = 3;
				lockView.setText(Labels.singleText);

				lockView.setPosition(ImageUtil.percentOf(screenWidth, 2), lockY);

			} else if (selectedIndex == 3) {
				screenState = 11;
				selectedLevel = 4;
				lockView.setText(Labels.multiText);

				lockView.setPosition(ImageUtil.percentOf(screenWidth, 2), lockY);

			} else if (selectedIndex == 4) {
				screenState = 11;
				selectedLevel = 5;
				lockView.setText(Labels.otherText);

				lockView.setPosition(ImageUtil.percentOf(screenWidth, 2), lockY);

			}
		} else if (keyCode == -7) {

			// Back returns from a content screen to the menu and stops the MIDlet from the menu;
			// in the loading state it does nothing.
			if (screenState == screenOther || screenState == screenPattern
					|| screenState == screenFace || screenState == screenSingle
					|| screenState == screenMulti
					|| screenState == screenAboutImage) {
				menuOverlay.setFocus(false, false);
				helpState = 0;
				screenState = 0;
			} else if (this.screenState == 0) {
				MainMidlet.midletobject.midpStop();
			}
		} else if (keyCode == -6) {
			System.out.println("left sof key");
			// The left soft key opens the about screen only from the menu.
			if (this.screenState == 0) {
				System.out.println("left sof key111111");
				this.screenState = screenAboutImage;
			}
		}

		menuOverlay.handleKey(keyCode);
		this.repaint();
	}

	/**
	 * Called by paint when loading finishes; resetting selectedLevel to -1 means a second call
	 * leaves screenState unchanged.
	 */
	public final void enterScreen() {

		if (selectedLevel == 1) {
			screenState = screenPattern;

		} else if (selectedLevel == 2) {
			screenState = screenFace;

		} else if (selectedLevel == 3) {
			screenState = screenSingle;

		} else if (selectedLevel == 4) {
			screenState = screenMulti;

		} else if (selectedLevel == 5) {
			screenState = screenOther;

		}
		 else if (selectedLevel == 6) {
				screenState = screenAboutImage;

		}

		selectedLevel = -1;

		System.out.println("screen " + screenState);
		repaint();
	}



	public final void refresh() {
		this.repaint();

	}

	/**
	 * Handles the BACK command added only on that device.
	 */
	public final void commandAction(Command command, Displayable displayable) {
		if (command == backCommand) {
			// On the menu the MIDlet is stopped here and the method returns, without passing the
			// key to the overlay or repainting as keyPressed(-7) would.
			if (screenState == 0) {
				MainMidlet.midletobject.midpStop();
				return;
			}

			keyPressed(-7);
		}
	}
}
