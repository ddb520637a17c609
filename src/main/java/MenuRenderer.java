/*
 * Paints the menu, story, message, hero-choice and result screens on a 128 × 147 view. It also
 * runs the curtain transition between screens and reacts to a confirm press. Each paint method
 * reads shared static state: GameState (screen, menuIndex, subMode, compact, paused, images and
 * sprites), Language.current and StringTable. It draws through TextRenderer and Overlay, and
 * several paint methods also advance counters kept in this class: the blink flag, intro ticks,
 * typing counts, message scroll and the result reveal. paintTransition is called repeatedly with a
 * target. It closes two curtain sprites, switches GameState.screen while they are shut, and
 * reopens them. onSelect moves between the results, play, pause, sound and quit screens and drops
 * level data on the way.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Has only static members, so every counter and flag below keeps its value across screens and
 * calls. Whatever must start fresh has to be reset explicitly, for example by onSelect or by the
 * screen-change code.
 */
public final class MenuRenderer {
	/**
	 * Top curtain's y. -147 puts it one full view height above the screen (open), and 0 means
	 * fully closed. paintTransition moves it in 24 px steps between the two.
	 */
	public static int scrollTop = -147;
	/**
	 * Bottom curtain's y, mirroring scrollTop: 147 is open below the view and 0 is closed.
	 */
	public static int scrollBottom = 147;
	/**
	 * False while the curtains are closing or waiting shut for a screen switch. True once a switch
	 * has set it and the curtains are reopening. paintTransition sets it back to false when
	 * scrollTop reaches -147.
	 */
	private static boolean scrolling = false;
	/**
	 * Set true when a transition enters play from the finish screen or from a SCREEN_PLAY target.
	 * Set false when one returns to the main menu or the new-game screen.
	 */
	public static boolean inGame = false;
	/**
	 * Read by paintContinue and paintTransition. When set, leaving the continue screen resets
	 * progress and opens the new-game screen. This class clears it only when a save is found on
	 * the way into the continue screen.
	 */
	public static boolean confirmNewGame = false;
	/**
	 * Value counted up on the results screen, one per paintResults call until it equals
	 * Progress.maxReveal. onSelect can jump it straight to that maximum to skip the count.
	 */
	public static short revealCount = 0;
	/**
	 * Result reveal flags, raised in the order timer, score, stats by paintResults; onSelect sets
	 * all three at once when a press skips the count.
	 */
	public static boolean showStats = false;
	public static boolean showTimer = false;
	public static boolean showScore = false;
	/**
	 * Intro page: 0 is the scrolling backdrop, 1 to 3 are the speaker pages, and any value from 4
	 * up is the closing page.
	 */
	public static byte phase = 0;
	/**
	 * Tick count within the current intro page; paintIntro compares it against thresholds of 10,
	 * 40, 70 and 90.
	 */
	public static int phaseTicks = 0;
	/**
	 * Whether the selected menu row uses font 2 (true) or font 1 (false) on this frame.
	 */
	private static boolean blinkOn = false;
	/**
	 * Characters revealed so far of the main intro text on the current page, passed to drawWrapped
	 * as the count to draw.
	 */
	public static int typedChars = 0;
	/**
	 * Characters revealed of the boxed text on intro page 0. It is kept apart from typedChars
	 * because that page types two texts at different times.
	 */
	public static int typedBoxChars = 0;
	/**
	 * Intro layout in pixels: 12 px side margin, 14 px line height and 6 px padding. A full-width
	 * box is therefore 128 - 24 = 104 px wide and starts 14 px down.
	 */
	private static int marginX = 12;
	private static int lineHeight = 14;
	private static int padding = 6;
	/**
	 * Horizontal scroll of the intro backdrop, from 0 up to the backdrop width.
	 */
	private static int scrollOffset;
	/**
	 * Upward scroll of the message text in pixels. paintMessage adds one per unpaused call, and
	 * nothing in this class resets it.
	 */
	public static int dropOffset;
	/**
	 * Guards the one-time release of play data in paintResults. Nothing in this class sets it back
	 * to false.
	 */
	public static boolean cleanedUp;

	// Flips the highlight of the selected entry once per animation tick.
	private static void toggleBlink() {
		// Reads animTick without advancing it. At any tick other than zero the highlight keeps its
		// current font.
		if (GameState.animTick == 0) {
			blinkOn = !blinkOn;
		}
	}

	/**
	 * Five-entry main menu. Rows sit at y = 29, 50, 71, 92 and 113, 21 px apart, each with a mark
	 * image centred at x = 62 and a mainLabels text at x = 42. menuIndex 0 to 4 picks the row that
	 * gets selectedMark and the blinking font. Compact mode draws all five plain, with no
	 * highlight and no left icon.
	 */
	public static void paintMainMenu(Graphics graphics) {
		// Runs before any drawing so the highlighted label uses this frame's blink state.
		toggleBlink();
		// Backdrop layers: the background at the origin, then the foreground moved so its bottom
		// edge rests on y = 147, the bottom of the view. Most screens below repeat these four
		// calls.
		GameState.background.setPosition(0, 0);
		GameState.background.paint(graphics);
		GameState.foreground.setPosition(0, 147 - GameState.foreground.getHeight());
		GameState.foreground.paint(graphics);
		if (!GameState.compact) {
			// Anchor 36 is LEFT|BOTTOM, so the icon's bottom-left corner sits at (0, 147), the
			// view's bottom-left corner.
			graphics.drawImage(GameState.leftIcon, 0, 147, 36);
			if (GameState.menuIndex == 0) {
				// Anchor 3 is HCENTER|VCENTER, centring each mark on (62, row y).
				graphics.drawImage(GameState.selectedMark, 62, 29, 3);
				graphics.drawImage(GameState.plainMark, 62, 50, 3);
				graphics.drawImage(GameState.plainMark, 62, 71, 3);
				graphics.drawImage(GameState.plainMark, 62, 92, 3);
				graphics.drawImage(GameState.plainMark, 62, 113, 3);
				// Selected row: font 2 on blink frames and font 1 otherwise, so it flashes between
				// the two.
				if (blinkOn) {
					TextRenderer.drawText(graphics, 2, StringTable.mainLabels[0][Language.current], 42, 29, 6, -1);
				} else {
					TextRenderer.drawText(graphics, 1, StringTable.mainLabels[0][Language.current], 42, 29, 6, -1);
				}

				TextRenderer.drawText(graphics, 1, StringTable.mainLabels[1][Language.current], 42, 50, 6, -1);
				TextRenderer.drawText(graphics, 1, StringTable.mainLabels[2][Language.current], 42, 71, 6, -1);
				TextRenderer.drawText(graphics, 1, StringTable.mainLabels[3][Language.current], 42, 92, 6, -1);
				TextRenderer.drawText(graphics, 1, StringTable.mainLabels[4][Language.current], 42, 113, 6, -1);
			} else if (GameState.menuIndex == 1) {
				graphics.drawImage(GameState.plainMark, 62, 29, 3);
				graphics.drawImage(GameState.selectedMark, 62, 50, 3);
				graphics.drawImage(GameState.plainMark, 62, 71, 3);
				graphics.drawImage(GameState.plainMark, 62, 92, 3);
				graphics.drawImage(GameState.plainMark, 62, 113, 3);
				TextRenderer.drawText(graphics, 1, StringTable.mainLabels[0][Language.current], 42, 29, 6, -1);
				if (blinkOn) {
					TextRenderer.drawText(graphics, 2, StringTable.mainLabels[1][Language.current], 42, 50, 6, -1);
				} else {
					TextRenderer.drawText(graphics, 1, StringTable.mainLabels[1][Language.current], 42, 50, 6, -1);
				}

				TextRenderer.drawText(graphics, 1, StringTable.mainLabels[2][Language.current], 42, 71, 6, -1);
				TextRenderer.drawText(graphics, 1, StringTable.mainLabels[3][Language.current], 42, 92, 6, -1);
				TextRenderer.drawText(graphics, 1, StringTable.mainLabels[4][Language.current], 42, 113, 6, -1);
			} else if (GameState.menuIndex == 2) {
				graphics.drawImage(GameState.plainMark, 62, 29, 3);
				graphics.drawImage(GameState.plainMark, 62, 50, 3);
				graphics.drawImage(GameState.selectedMark, 62, 71, 3);
				graphics.drawImage(GameState.plainMark, 62, 92, 3);
				graphics.drawImage(GameState.plainMark, 62, 113, 3);
				TextRenderer.drawText(graphics, 1, StringTable.mainLabels[0][Language.current], 42, 29, 6, -1);
				TextRenderer.drawText(graphics, 1, StringTable.mainLabels[1][Language.current], 42, 50, 6, -1);
				if (blinkOn) {
					TextRenderer.drawText(graphics, 2, StringTable.mainLabels[2][Language.current], 42, 71, 6, -1);
				} else {
					TextRenderer.drawText(graphics, 1, StringTable.mainLabels[2][Language.current], 42, 71, 6, -1);
				}

				TextRenderer.drawText(graphics, 1, StringTable.mainLabels[3][Language.current], 42, 92, 6, -1);
				TextRenderer.drawText(graphics, 1, StringTable.mainLabels[4][Language.current], 42, 113, 6, -1);
			} else if (GameState.menuIndex == 3) {
				graphics.drawImage(GameState.plainMark, 62, 29, 3);
				graphics.drawImage(GameState.plainMark, 62, 50, 3);
				graphics.drawImage(GameState.plainMark, 62, 71, 3);
				graphics.drawImage(GameState.selectedMark, 62, 92, 3);
				graphics.drawImage(GameState.plainMark, 62, 113, 3);
				TextRenderer.drawText(graphics, 1, StringTable.mainLabels[0][Language.current], 42, 29, 6, -1);
				TextRenderer.drawText(graphics, 1, StringTable.mainLabels[1][Language.current], 42, 50, 6, -1);
				TextRenderer.drawText(graphics, 1, StringTable.mainLabels[2][Language.current], 42, 71, 6, -1);
				if (blinkOn) {
					TextRenderer.drawText(graphics, 2, StringTable.mainLabels[3][Language.current], 42, 92, 6, -1);
				} else {
					TextRenderer.drawText(graphics, 1, StringTable.mainLabels[3][Language.current], 42, 92, 6, -1);
				}

				TextRenderer.drawText(graphics, 1, StringTable.mainLabels[4][Language.current], 42, 113, 6, -1);
			} else if (GameState.menuIndex == 4) {
				graphics.drawImage(GameState.plainMark, 62, 29, 3);
				graphics.drawImage(GameState.plainMark, 62, 50, 3);
				graphics.drawImage(GameState.plainMark, 62, 71, 3);
				graphics.drawImage(GameState.plainMark, 62, 92, 3);
				graphics.drawImage(GameState.selectedMark, 62, 113, 3);
				TextRenderer.drawText(graphics, 1, StringTable.mainLabels[0][Language.current], 42, 29, 6, -1);
				TextRenderer.drawText(graphics, 1, StringTable.mainLabels[1][Language.current], 42, 50, 6, -1);
				TextRenderer.drawText(graphics, 1, StringTable.mainLabels[2][Language.current], 42, 71, 6, -1);
				TextRenderer.drawText(graphics, 1, StringTable.mainLabels[3][Language.current], 42, 92, 6, -1);
				if (blinkOn) {
					TextRenderer.drawText(graphics, 2, StringTable.mainLabels[4][Language.current], 42, 113, 6, -1);
				} else {
					TextRenderer.drawText(graphics, 1, StringTable.mainLabels[4][Language.current], 42, 113, 6, -1);
				}
			}
		} else {
			// Compact layout: every row plain and nothing highlighted, whatever menuIndex holds.
			graphics.drawImage(GameState.plainMark, 62, 29, 3);
			graphics.drawImage(GameState.plainMark, 62, 50, 3);
			graphics.drawImage(GameState.plainMark, 62, 71, 3);
			graphics.drawImage(GameState.plainMark, 62, 92, 3);
			graphics.drawImage(GameState.plainMark, 62, 113, 3);
			TextRenderer.drawText(graphics, 1, StringTable.mainLabels[0][Language.current], 42, 29, 6, -1);
			TextRenderer.drawText(graphics, 1, StringTable.mainLabels[1][Language.current], 42, 50, 6, -1);
			TextRenderer.drawText(graphics, 1, StringTable.mainLabels[2][Language.current], 42, 71, 6, -1);
			TextRenderer.drawText(graphics, 1, StringTable.mainLabels[3][Language.current], 42, 92, 6, -1);
			TextRenderer.drawText(graphics, 1, StringTable.mainLabels[4][Language.current], 42, 113, 6, -1);
		}

	}

	/**
	 * Two-entry options menu with optionLabels 0 and 1 on rows at y = 50 and 92. menuIndex 0 or 1
	 * picks the blinking row, which onSelect's partner paintTransition reads as target when
	 * leaving. Both corner icons are drawn, and compact mode keeps only the right one.
	 */
	public static void paintOptionsMenu(Graphics graphics) {
		toggleBlink();
		GameState.background.setPosition(0, 0);
		GameState.background.paint(graphics);
		GameState.foreground.setPosition(0, 147 - GameState.foreground.getHeight());
		GameState.foreground.paint(graphics);
		if (!GameState.compact) {
			// Anchor 40 is RIGHT|BOTTOM, pinning the icon's bottom-right corner to (128, 147).
			graphics.drawImage(GameState.rightIcon, 128, 147, 40);
			graphics.drawImage(GameState.leftIcon, 0, 147, 36);
			if (GameState.menuIndex == 0) {
				graphics.drawImage(GameState.selectedMark, 62, 50, 3);
				graphics.drawImage(GameState.plainMark, 62, 92, 3);
				if (blinkOn) {
					TextRenderer.drawText(graphics, 2, StringTable.optionLabels[0][Language.current], 42, 50, 6, -1);
				} else {
					TextRenderer.drawText(graphics, 1, StringTable.optionLabels[0][Language.current], 42, 50, 6, -1);
				}

				TextRenderer.drawText(graphics, 1, StringTable.optionLabels[1][Language.current], 42, 92, 6, -1);
			} else if (GameState.menuIndex == 1) {
				graphics.drawImage(GameState.plainMark, 62, 50, 3);
				graphics.drawImage(GameState.selectedMark, 62, 92, 3);
				TextRenderer.drawText(graphics, 1, StringTable.optionLabels[0][Language.current], 42, 50, 6, -1);
				if (blinkOn) {
					TextRenderer.drawText(graphics, 2, StringTable.optionLabels[1][Language.current], 42, 92, 6, -1);
				} else {
					TextRenderer.drawText(graphics, 1, StringTable.optionLabels[1][Language.current], 42, 92, 6, -1);
				}
			} else if (GameState.menuIndex == 2) {
				graphics.drawImage(GameState.plainMark, 62, 50, 3);
				graphics.drawImage(GameState.plainMark, 62, 92, 3);
				TextRenderer.drawText(graphics, 1, StringTable.optionLabels[0][Language.current], 42, 50, 6, -1);
				TextRenderer.drawText(graphics, 2, StringTable.optionLabels[1][Language.current], 42, 92, 6, -1);
				TextRenderer.drawText(graphics, 1, StringTable.optionLabels[1][Language.current], 42, 92, 6, -1);
			}
		} else {
			graphics.drawImage(GameState.rightIcon, 128, 147, 40);
			graphics.drawImage(GameState.plainMark, 62, 50, 3);
			graphics.drawImage(GameState.plainMark, 62, 92, 3);
			TextRenderer.drawText(graphics, 1, StringTable.optionLabels[0][Language.current], 42, 50, 6, -1);
			TextRenderer.drawText(graphics, 1, StringTable.optionLabels[1][Language.current], 42, 92, 6, -1);
		}

	}

	/**
	 * Three-page help. menuIndex 0, 1 and 2 pick the page title playLabels[0], [1] or [2] with
	 * body text [3], [4] or [5]. menuIndex 3 draws the same pages but chooses them by subMode.
	 * Compact mode swaps the middle page's body for playLabels[6]. Each page ends with an arrow
	 * image and red '<' and '>' hints: right only on the first page, both on the middle, left only
	 * on the last.
	 */
	public static void paintHelp(Graphics graphics) {
		// Used to put the font back after the large arrow glyphs. It holds the platform default
		// font, not whatever font graphics had on entry.
		Font origFont = Font.getDefaultFont();
		GameState.background.setPosition(0, 0);
		GameState.background.paint(graphics);
		GameState.foreground.setPosition(0, 147 - GameState.foreground.getHeight());
		GameState.foreground.paint(graphics);
		graphics.drawImage(GameState.rightIcon, 128, 147, 40);
		if (GameState.menuIndex == 0) {
			TextRenderer.drawText(graphics, 2, StringTable.playLabels[0][Language.current], 64, 29, 3, -1);
			// Body box per language: language 3 gets the widest box (x 11, y 40, width 116),
			// languages 2 and 4 use x 18, y 50, width 92, and all others x 25, y 50, width 86. The
			// last drawWrapped argument is the full string length, so the whole text shows at
			// once.
			if (Language.current == 2 || Language.current == 3 || Language.current == 4) {
				if (Language.current == 3) {
					TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.playLabels[3][Language.current]}, 11, 40, 116, 7, 0, 0, StringTable.playLabels[3][Language.current].length(), true);
				} else {
					TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.playLabels[3][Language.current]}, 18, 50, 92, 7, 0, 0, StringTable.playLabels[3][Language.current].length(), true);
				}
			} else {
				TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.playLabels[3][Language.current]}, 25, 50, 86, 7, 0, 0, StringTable.playLabels[3][Language.current].length(), true);
			}

			// arrowRight is centred at (64, 126). The '>' uses anchor 72 = BASELINE|RIGHT, so its
			// right edge lies at 64 plus the arrow width, e.g. x = 74 for a 10 px arrow.
			graphics.drawImage(GameState.arrowRight, 64, 126, 3);
			graphics.setColor(255, 0, 0);
			// Face 0, style 1 and size 16 are Font.FACE_SYSTEM, STYLE_BOLD and SIZE_LARGE.
			graphics.setFont(Font.getFont(0, 1, 16));
			graphics.drawString(">", 64 + GameState.arrowRight.getWidth(), 126, 72);
			graphics.setFont(origFont);
		} else if (GameState.menuIndex == 1) {
			TextRenderer.drawText(graphics, 2, StringTable.playLabels[1][Language.current], 64, 29, 3, -1);
			if (!GameState.compact) {
				if (Language.current == 2 || Language.current == 3 || Language.current == 4) {
					if (Language.current == 3) {
						TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.playLabels[4][Language.current]}, 11, 40, 116, 7, 0, 0, StringTable.playLabels[4][Language.current].length(), true);
					} else {
						TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.playLabels[4][Language.current]}, 18, 50, 92, 7, 0, 0, StringTable.playLabels[4][Language.current].length(), true);
					}
				} else {
					TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.playLabels[4][Language.current]}, 25, 50, 86, 7, 0, 0, StringTable.playLabels[4][Language.current].length(), true);
				}
			} else if (Language.current == 2 || Language.current == 3 || Language.current == 4) {
				TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.playLabels[6][Language.current]}, 18, 50, 92, 7, 0, 0, StringTable.playLabels[6][Language.current].length(), true);
			} else {
				TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.playLabels[6][Language.current]}, 25, 50, 86, 7, 0, 0, StringTable.playLabels[6][Language.current].length(), true);
			}

			// Middle page shows both hints. '<' uses anchor 68 = BASELINE|LEFT with its left edge
			// at 64 minus the arrowRight width, so the two glyphs sit equally far from the centre.
			// The spacing uses arrowRight's width even though arrowBoth is the image drawn.
			graphics.drawImage(GameState.arrowBoth, 64, 126, 3);
			graphics.setColor(255, 0, 0);
			graphics.setFont(Font.getFont(0, 1, 16));
			graphics.drawString(">", 64 + GameState.arrowRight.getWidth(), 126, 72);
			graphics.drawString("<", 64 - GameState.arrowRight.getWidth(), 126, 68);
			graphics.setFont(origFont);
		} else if (GameState.menuIndex == 2) {
			TextRenderer.drawText(graphics, 2, StringTable.playLabels[2][Language.current], 64, 29, 3, -1);
			if (Language.current == 2 || Language.current == 3 || Language.current == 4) {
				if (Language.current == 3) {
					TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.playLabels[5][Language.current]}, 11, 40, 116, 7, 0, 0, StringTable.playLabels[5][Language.current].length(), true);
				} else {
					TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.playLabels[5][Language.current]}, 18, 50, 92, 7, 0, 0, StringTable.playLabels[5][Language.current].length(), true);
				}
			} else {
				TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.playLabels[5][Language.current]}, 25, 50, 86, 7, 0, 0, StringTable.playLabels[5][Language.current].length(), true);
			}

			graphics.drawImage(GameState.arrowLeft, 64, 126, 3);
			graphics.setColor(255, 0, 0);
			graphics.setFont(Font.getFont(0, 1, 16));
			graphics.drawString("<", 64 - GameState.arrowRight.getWidth(), 126, 68);
			graphics.setFont(origFont);
		} else if (GameState.menuIndex == 3) {
			// menuIndex 3 reuses the three pages above, picked by subMode 0, 1 or 2. Any other
			// subMode draws only the backdrop and the right icon.
			if (GameState.subMode == 0) {
				TextRenderer.drawText(graphics, 2, StringTable.playLabels[0][Language.current], 64, 29, 3, -1);
				if (Language.current == 2 || Language.current == 3 || Language.current == 4) {
					if (Language.current == 3) {
						TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.playLabels[3][Language.current]}, 11, 40, 116, 7, 0, 0, StringTable.playLabels[3][Language.current].length(), true);
					} else {
						TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.playLabels[3][Language.current]}, 18, 50, 92, 7, 0, 0, StringTable.playLabels[3][Language.current].length(), true);
					}
				} else {
					TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.playLabels[3][Language.current]}, 25, 50, 86, 7, 0, 0, StringTable.playLabels[3][Language.current].length(), true);
				}

				graphics.drawImage(GameState.arrowRight, 64, 126, 3);
				graphics.setColor(255, 0, 0);
				graphics.setFont(Font.getFont(0, 1, 16));
				graphics.drawString(">", 64 + GameState.arrowRight.getWidth(), 126, 72);
				graphics.setFont(origFont);
			} else if (GameState.subMode == 1) {
				TextRenderer.drawText(graphics, 2, StringTable.playLabels[1][Language.current], 64, 29, 3, -1);
				if (!GameState.compact) {
					if (Language.current == 2 || Language.current == 3 || Language.current == 4) {
						if (Language.current == 3) {
							TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.playLabels[4][Language.current]}, 11, 40, 116, 7, 0, 0, StringTable.playLabels[4][Language.current].length(), true);
						} else {
							TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.playLabels[4][Language.current]}, 18, 50, 92, 7, 0, 0, StringTable.playLabels[4][Language.current].length(), true);
						}
					} else {
						TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.playLabels[4][Language.current]}, 25, 50, 86, 7, 0, 0, StringTable.playLabels[4][Language.current].length(), true);
					}
				} else if (Language.current == 2 || Language.current == 3 || Language.current == 4) {
					TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.playLabels[6][Language.current]}, 18, 50, 92, 7, 0, 0, StringTable.playLabels[6][Language.current].length(), true);
				} else {
					TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.playLabels[6][Language.current]}, 25, 50, 86, 7, 0, 0, StringTable.playLabels[6][Language.current].length(), true);
				}

				graphics.drawImage(GameState.arrowBoth, 64, 126, 3);
				graphics.setColor(255, 0, 0);
				graphics.setFont(Font.getFont(0, 1, 16));
				graphics.drawString(">", 64 + GameState.arrowRight.getWidth(), 126, 72);
				graphics.drawString("<", 64 - GameState.arrowRight.getWidth(), 126, 68);
				graphics.setFont(origFont);
			} else if (GameState.subMode == 2) {
				TextRenderer.drawText(graphics, 2, StringTable.playLabels[2][Language.current], 64, 29, 3, -1);
				if (Language.current == 2 || Language.current == 3 || Language.current == 4) {
					if (Language.current == 3) {
						TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.playLabels[5][Language.current]}, 11, 40, 116, 7, 0, 0, StringTable.playLabels[5][Language.current].length(), true);
					} else {
						TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.playLabels[5][Language.current]}, 18, 50, 92, 7, 0, 0, StringTable.playLabels[5][Language.current].length(), true);
					}
				} else {
					TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.playLabels[5][Language.current]}, 25, 50, 86, 7, 0, 0, StringTable.playLabels[5][Language.current].length(), true);
				}

				graphics.drawImage(GameState.arrowLeft, 64, 126, 3);
				graphics.setColor(255, 0, 0);
				graphics.setFont(Font.getFont(0, 1, 16));
				graphics.drawString("<", 64 - GameState.arrowRight.getWidth(), 126, 68);
				graphics.setFont(origFont);
			}
		}

	}

	/**
	 * Two-choice prompt: settingsLabels[0] as a header at y = 29, with entries [1] and [2] at y =
	 * 50 and 92, all centred at x = 64. Selection is menuIndex 1 or 2, which is what
	 * paintTransition sets on entry. In the full layout any other value leaves out the header and
	 * both rows.
	 */
	public static void paintExitMenu(Graphics graphics) {
		toggleBlink();
		GameState.background.setPosition(0, 0);
		GameState.background.paint(graphics);
		GameState.foreground.setPosition(0, 147 - GameState.foreground.getHeight());
		GameState.foreground.paint(graphics);
		if (!GameState.compact) {
			graphics.drawImage(GameState.rightIcon, 128, 147, 40);
			graphics.drawImage(GameState.leftIcon, 0, 147, 36);
			if (GameState.menuIndex == 1) {
				TextRenderer.drawText(graphics, 0, StringTable.settingsLabels[0][Language.current], 64, 29, 3, -1);
				graphics.drawImage(GameState.selectedMark, 62, 50, 3);
				graphics.drawImage(GameState.plainMark, 62, 92, 3);
				if (blinkOn) {
					TextRenderer.drawText(graphics, 2, StringTable.settingsLabels[1][Language.current], 64, 50, 3, -1);
				} else {
					TextRenderer.drawText(graphics, 1, StringTable.settingsLabels[1][Language.current], 64, 50, 3, -1);
				}

				TextRenderer.drawText(graphics, 1, StringTable.settingsLabels[2][Language.current], 64, 92, 3, -1);
			} else if (GameState.menuIndex == 2) {
				TextRenderer.drawText(graphics, 0, StringTable.settingsLabels[0][Language.current], 64, 29, 3, -1);
				graphics.drawImage(GameState.plainMark, 62, 50, 3);
				graphics.drawImage(GameState.selectedMark, 62, 92, 3);
				TextRenderer.drawText(graphics, 1, StringTable.settingsLabels[1][Language.current], 64, 50, 3, -1);
				if (blinkOn) {
					TextRenderer.drawText(graphics, 2, StringTable.settingsLabels[2][Language.current], 64, 92, 3, -1);
				} else {
					TextRenderer.drawText(graphics, 1, StringTable.settingsLabels[2][Language.current], 64, 92, 3, -1);
				}
			}
		} else {
			// Compact layout: the header and both entries in plain fonts, with the right icon but
			// no left icon.
			graphics.drawImage(GameState.rightIcon, 128, 147, 40);
			graphics.drawImage(GameState.plainMark, 62, 50, 3);
			graphics.drawImage(GameState.plainMark, 62, 92, 3);
			TextRenderer.drawText(graphics, 0, StringTable.settingsLabels[0][Language.current], 64, 29, 3, -1);
			TextRenderer.drawText(graphics, 1, StringTable.settingsLabels[1][Language.current], 64, 50, 3, -1);
			TextRenderer.drawText(graphics, 1, StringTable.settingsLabels[2][Language.current], 64, 92, 3, -1);
		}

	}

	/**
	 * Static page: four aboutLabels lines centred at x = 64, on the same 21 px spacing as the
	 * menus, with only the right icon. It does not call toggleBlink, so the blink flag keeps its
	 * state.
	 */
	public static void paintAbout(Graphics graphics) {
		GameState.background.setPosition(0, 0);
		GameState.background.paint(graphics);
		GameState.foreground.setPosition(0, 147 - GameState.foreground.getHeight());
		GameState.foreground.paint(graphics);
		graphics.drawImage(GameState.rightIcon, 128, 147, 40);
		TextRenderer.drawText(graphics, 0, StringTable.aboutLabels[0][Language.current], 64, 29, 3, -1);
		TextRenderer.drawText(graphics, 0, StringTable.aboutLabels[1][Language.current], 64, 50, 3, -1);
		TextRenderer.drawText(graphics, 0, StringTable.aboutLabels[2][Language.current], 64, 71, 3, -1);
		TextRenderer.drawText(graphics, 0, StringTable.aboutLabels[3][Language.current], 64, 92, 3, -1);
	}

	/**
	 * Language picker. It shows one name from langLabels, indexed by menuIndex alone rather than
	 * by language, with arrow sprites at each side. menuIndex 0 has no left arrow and 4 no right
	 * arrow. At 2 the right arrow needs hasSpanish or hasItalian, and at 3 it needs hasSpanish.
	 */
	public static void paintLangMenu(Graphics graphics) {
		GameState.background.setPosition(0, 0);
		GameState.background.paint(graphics);
		GameState.foreground.setPosition(0, 147 - GameState.foreground.getHeight());
		GameState.foreground.paint(graphics);
		graphics.drawImage(GameState.leftIcon, 0, 147, 36);
		graphics.drawImage(GameState.rightIcon, 128, 147, 40);
		// Both arrows are re-placed on every call: transform 0 (Sprite.TRANS_NONE) on the left, 2
		// (TRANS_MIRROR) on the right, each centred on y = 71. The right one is offset by half of
		// leftSprite's width and height. For a 10 × 8 sprite the left lands at (12, 67) and the
		// right at (111, 67).
		GameState.leftSprite.setTransform(0);
		GameState.leftSprite.setPosition(12, 71 - (GameState.leftSprite.getHeight() >> 1));
		GameState.rightSprite.setTransform(2);
		GameState.rightSprite.setPosition(116 - (GameState.leftSprite.getWidth() >> 1), 71 - (GameState.leftSprite.getHeight() >> 1));
		// Applies the highlighted entry as the current language on every paint, so the name and
		// all other lookups preview it at once. paintTransition copies menuIndex into
		// Language.current again when the screen is left.
		Language.current = GameState.menuIndex;
		if (GameState.menuIndex == 0) {
			TextRenderer.drawText(graphics, 1, StringTable.langLabels[0], 64, 71, 3, -1);
			GameState.rightSprite.paint(graphics);
		} else if (GameState.menuIndex == 1) {
			TextRenderer.drawText(graphics, 1, StringTable.langLabels[1], 64, 71, 3, -1);
			GameState.leftSprite.paint(graphics);
			GameState.rightSprite.paint(graphics);
		} else if (GameState.menuIndex == 2) {
			TextRenderer.drawText(graphics, 1, StringTable.langLabels[2], 64, 71, 3, -1);
			GameState.leftSprite.paint(graphics);
			if (TextRenderer.hasSpanish || TextRenderer.hasItalian) {
				GameState.rightSprite.paint(graphics);
			}
		} else if (GameState.menuIndex == 3) {
			TextRenderer.drawText(graphics, 1, StringTable.langLabels[3], 64, 71, 3, -1);
			GameState.leftSprite.paint(graphics);
			if (TextRenderer.hasSpanish) {
				GameState.rightSprite.paint(graphics);
			}
		} else if (GameState.menuIndex == 4) {
			TextRenderer.drawText(graphics, 1, StringTable.langLabels[4], 64, 71, 3, -1);
			GameState.leftSprite.paint(graphics);
		}

	}

	/**
	 * Sound setting screen on a plain black fill instead of the backdrop. soundLabels[0] is the
	 * header at y = 29, and the settingsLabels[1] and [2] entries sit at y = 58 and 87. menuIndex
	 * 1 or 2 picks the blinking entry and the row the pair of arrows surrounds. Compact mode draws
	 * only the three text lines.
	 */
	public static void paintSoundMenu(Graphics graphics) {
		toggleBlink();
		graphics.setColor(0, 0, 0);
		graphics.fillRect(0, 0, 128, 147);
		if (!GameState.compact) {
			graphics.drawImage(GameState.leftIcon, 0, 147, 36);
			if (GameState.menuIndex == 1) {
				GameState.leftSprite.setTransform(0);
				// The same sprite is painted twice around the selected row. For width w, the
				// unmirrored copy goes to x = 64 + (3w >> 1) - (w >> 1) and the mirrored one to 64
				// - (3w >> 1) - (w >> 1); for w = 8 those are 72 and 48. The y is the row minus a
				// third of the height. The sprite is left with transform 2 afterwards, so other
				// users must set their own.
				GameState.leftSprite.setPosition(64 + (3 * GameState.leftSprite.getWidth() >> 1) - (GameState.leftSprite.getWidth() >> 1), 58 - GameState.leftSprite.getHeight() / 3);
				GameState.leftSprite.paint(graphics);
				GameState.leftSprite.setTransform(2);
				GameState.leftSprite.setPosition(64 - (3 * GameState.leftSprite.getWidth() >> 1) - (GameState.leftSprite.getWidth() >> 1), 58 - GameState.leftSprite.getHeight() / 3);
				GameState.leftSprite.paint(graphics);
				TextRenderer.drawText(graphics, 0, StringTable.soundLabels[0][Language.current], 64, 29, 3, -1);
				if (blinkOn) {
					TextRenderer.drawText(graphics, 2, StringTable.settingsLabels[1][Language.current], 64, 58, 3, -1);
				} else {
					TextRenderer.drawText(graphics, 1, StringTable.settingsLabels[1][Language.current], 64, 58, 3, -1);
				}

				TextRenderer.drawText(graphics, 1, StringTable.settingsLabels[2][Language.current], 64, 87, 3, -1);
			} else if (GameState.menuIndex == 2) {
				GameState.leftSprite.setTransform(0);
				GameState.leftSprite.setPosition(64 + (3 * GameState.leftSprite.getWidth() >> 1) - (GameState.leftSprite.getWidth() >> 1), 87 - GameState.leftSprite.getHeight() / 3);
				GameState.leftSprite.paint(graphics);
				GameState.leftSprite.setTransform(2);
				GameState.leftSprite.setPosition(64 - (3 * GameState.leftSprite.getWidth() >> 1) - (GameState.leftSprite.getWidth() >> 1), 87 - GameState.leftSprite.getHeight() / 3);
				GameState.leftSprite.paint(graphics);
				TextRenderer.drawText(graphics, 0, StringTable.soundLabels[0][Language.current], 64, 29, 3, -1);
				TextRenderer.drawText(graphics, 1, StringTable.settingsLabels[1][Language.current], 64, 58, 3, -1);
				if (blinkOn) {
					TextRenderer.drawText(graphics, 2, StringTable.settingsLabels[2][Language.current], 64, 87, 3, -1);
				} else {
					TextRenderer.drawText(graphics, 1, StringTable.settingsLabels[2][Language.current], 64, 87, 3, -1);
				}
			}
		} else {
			TextRenderer.drawText(graphics, 0, StringTable.soundLabels[0][Language.current], 64, 29, 3, -1);
			TextRenderer.drawText(graphics, 1, StringTable.settingsLabels[1][Language.current], 64, 58, 3, -1);
			TextRenderer.drawText(graphics, 1, StringTable.settingsLabels[2][Language.current], 64, 87, 3, -1);
		}

	}

	/**
	 * Menu with header infoLabels[0] and entries [1] at y = 50 and [3] at y = 92. A middle entry
	 * [2] at y = 71 is drawn only when menuIndex is 2. menuIndex 1 to 3 picks the blinking entry.
	 * After the text, a toggle image and a stage icon show InputState in every layout.
	 */
	public static void paintInfoMenu(Graphics graphics) {
		toggleBlink();
		GameState.background.setPosition(0, 0);
		GameState.background.paint(graphics);
		GameState.foreground.setPosition(0, 147 - GameState.foreground.getHeight());
		GameState.foreground.paint(graphics);
		graphics.drawImage(GameState.rightIcon, 128, 147, 40);
		TextRenderer.drawText(graphics, 0, StringTable.infoLabels[0][Language.current], 64, 29, 3, -1);
		if (!GameState.compact) {
			graphics.drawImage(GameState.leftIcon, 0, 147, 36);
			if (GameState.menuIndex == 1) {
				graphics.drawImage(GameState.selectedMark, 62, 50, 3);
				graphics.drawImage(GameState.plainMark, 62, 92, 3);
				if (blinkOn) {
					TextRenderer.drawText(graphics, 2, StringTable.infoLabels[1][Language.current], 42, 50, 6, -1);
				} else {
					TextRenderer.drawText(graphics, 1, StringTable.infoLabels[1][Language.current], 42, 50, 6, -1);
				}

				TextRenderer.drawText(graphics, 1, StringTable.infoLabels[3][Language.current], 42, 92, 6, -1);
			} else if (GameState.menuIndex == 2) {
				graphics.drawImage(GameState.plainMark, 62, 50, 3);
				graphics.drawImage(GameState.selectedMark, 62, 71, 3);
				graphics.drawImage(GameState.plainMark, 62, 92, 3);
				TextRenderer.drawText(graphics, 1, StringTable.infoLabels[1][Language.current], 42, 50, 6, -1);
				if (blinkOn) {
					TextRenderer.drawText(graphics, 2, StringTable.infoLabels[2][Language.current], 42, 71, 6, -1);
				} else {
					TextRenderer.drawText(graphics, 1, StringTable.infoLabels[2][Language.current], 42, 71, 6, -1);
				}

				TextRenderer.drawText(graphics, 1, StringTable.infoLabels[3][Language.current], 42, 92, 6, -1);
			} else if (GameState.menuIndex == 3) {
				graphics.drawImage(GameState.plainMark, 62, 50, 3);
				graphics.drawImage(GameState.selectedMark, 62, 92, 3);
				TextRenderer.drawText(graphics, 1, StringTable.infoLabels[1][Language.current], 42, 50, 6, -1);
				if (blinkOn) {
					TextRenderer.drawText(graphics, 2, StringTable.infoLabels[3][Language.current], 42, 92, 6, -1);
				} else {
					TextRenderer.drawText(graphics, 1, StringTable.infoLabels[3][Language.current], 42, 92, 6, -1);
				}
			}
		} else {
			graphics.drawImage(GameState.plainMark, 62, 50, 3);
			graphics.drawImage(GameState.plainMark, 62, 92, 3);
			TextRenderer.drawText(graphics, 1, StringTable.infoLabels[1][Language.current], 42, 50, 6, -1);
			TextRenderer.drawText(graphics, 1, StringTable.infoLabels[3][Language.current], 42, 92, 6, -1);
		}

		// Anchor 6 is VCENTER|LEFT, placing the image's left edge at x = 86 beside the first
		// entry.
		if (InputState.toggleOn) {
			graphics.drawImage(GameState.toggleOn, 86, 50, 6);
		} else {
			graphics.drawImage(GameState.toggleOff, 86, 50, 6);
		}

		// selectedIndex 0 to 3 picks one of four icons for the y = 92 row. Any other value draws
		// none.
		if (InputState.selectedIndex == 0) {
			graphics.drawImage(GameState.stageIcon0, 64, 92, 6);
		} else if (InputState.selectedIndex == 1) {
			graphics.drawImage(GameState.stageIcon1, 64, 92, 6);
		} else if (InputState.selectedIndex == 2) {
			graphics.drawImage(GameState.stageIcon2, 64, 92, 6);
		} else if (InputState.selectedIndex == 3) {
			graphics.drawImage(GameState.stageIcon3, 64, 92, 6);
		}

	}

	/**
	 * Draws one story page per phase, timed by phaseTicks, which gains one per call. Nothing in
	 * this method resets phaseTicks, typedChars or typedBoxChars. They must be zeroed when phase
	 * changes, or the next page starts part-timed and part-typed.
	 */
	public static void paintIntro(Graphics graphics) {
		// Clears to black and outlines the view in blue. drawRect covers width + 1 by height + 1
		// pixels, hence 127 × 146 for the 128 × 147 view.
		graphics.setColor(0, 0, 0);
		graphics.fillRect(0, 0, 128, 147);
		graphics.setColor(0, 0, 250);
		graphics.drawRect(0, 0, 127, 146);
		if (phase == 0) {
			++phaseTicks;
			// The backdrop is tiled three times side by side, shifted left by scrollOffset. The
			// offset grows by one per call and wraps to 0 after reaching the backdrop width. For a
			// 100 px backdrop at offset 30, the copies start at x = -30, 70 and 170. All of this
			// is skipped when backdrop is null.
			if (GameState.backdrop != null) {
				graphics.drawImage(GameState.backdrop, -scrollOffset, 0, 0);
				graphics.drawImage(GameState.backdrop, GameState.backdrop.getWidth() - scrollOffset, 0, 0);
				graphics.drawImage(GameState.backdrop, (GameState.backdrop.getWidth() << 1) - scrollOffset, 0, 0);
				if (scrollOffset < GameState.backdrop.getWidth()) {
					++scrollOffset;
				} else {
					scrollOffset = 0;
				}
			}

			// From the 11th call on, storyLabels[4] gains one character per call. It is typed into
			// a strip 3 × 14 = 42 px above the bottom (y = 105), between the corner icons: x = 12
			// + icon width, width = 104 - 2 × icon width.
			if (phaseTicks > 10) {
				++typedChars;
				TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.storyLabels[4][Language.current]}, marginX + GameState.leftIcon.getWidth(), 147 - lineHeight * 3, (128 - (marginX << 1)) - (GameState.leftIcon.getWidth() << 1), 7, 0, 0, typedChars, true);
			}

			// From call 71 the box appears. Its last argument is false through call 89 and true
			// from call 90. Languages 2 to 4 get a six-line box (84 px), and others a five-line
			// box (70 px).
			if (phaseTicks > 70) {
				if (Language.current == 2 || Language.current == 3 || Language.current == 4) {
					if (phaseTicks < 90) {
						Overlay.drawBox(graphics, 10, marginX, lineHeight, 128 - (marginX << 1), lineHeight * 6, 0, false);
					} else {
						Overlay.drawBox(graphics, 10, marginX, lineHeight, 128 - (marginX << 1), lineHeight * 6, 0, true);
					}
				} else if (phaseTicks < 90) {
					Overlay.drawBox(graphics, 10, marginX, lineHeight, 128 - (marginX << 1), lineHeight * 5, 0, false);
				} else {
					Overlay.drawBox(graphics, 10, marginX, lineHeight, 128 - (marginX << 1), lineHeight * 5, 0, true);
				}
			}

			// From call 91 the box text storyLabels[5] types in at (12, 20), one character per
			// call, counted in typedBoxChars so it starts from nothing while the strip text keeps
			// going.
			if (phaseTicks > 90) {
				++typedBoxChars;
				TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.storyLabels[5][Language.current]}, marginX, lineHeight + padding, 128 - (marginX << 1), 7, 0, 0, typedBoxChars, true);
			}
		} else if (phase == 1) {
			// Speaker pages 1 to 3 share one timeline. Box id 1, 2 or 3 appears from call 11, with
			// the false variant through call 39 and true from 40. From call 41 the speaker name is
			// drawn in font 2 at (12, 6), and storyLabels[0], [1] or [2] is typed one character
			// per call at (12, 20), width 104.
			GameState.background.setPosition(0, 0);
			GameState.background.paint(graphics);
			GameState.foreground.setPosition(0, 147 - GameState.foreground.getHeight());
			GameState.foreground.paint(graphics);
			++phaseTicks;
			if (phaseTicks > 10) {
				if (phaseTicks < 40) {
					Overlay.drawBox(graphics, 10, marginX, lineHeight, 128 - (marginX << 1), lineHeight * 6, 1, false);
				} else {
					Overlay.drawBox(graphics, 10, marginX, lineHeight, 128 - (marginX << 1), lineHeight * 6, 1, true);
				}
			}

			if (phaseTicks > 40) {
				++typedChars;
				TextRenderer.drawText(graphics, 2, "RUSLA", marginX, padding, 6, -1);
				TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.storyLabels[0][Language.current]}, marginX, lineHeight + padding, 128 - (marginX << 1), 7, 0, 0, typedChars, true);
			}
		} else if (phase == 2) {
			GameState.background.setPosition(0, 0);
			GameState.background.paint(graphics);
			GameState.foreground.setPosition(0, 147 - GameState.foreground.getHeight());
			GameState.foreground.paint(graphics);
			++phaseTicks;
			if (phaseTicks > 10) {
				if (phaseTicks < 40) {
					Overlay.drawBox(graphics, 10, marginX, lineHeight, 128 - (marginX << 1), lineHeight * 6, 2, false);
				} else {
					Overlay.drawBox(graphics, 10, marginX, lineHeight, 128 - (marginX << 1), lineHeight * 6, 2, true);
				}
			}

			if (phaseTicks > 40) {
				++typedChars;
				TextRenderer.drawText(graphics, 2, "ROBERTO", marginX, padding, 6, -1);
				TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.storyLabels[1][Language.current]}, marginX, lineHeight + padding, 128 - (marginX << 1), 7, 0, 0, typedChars, true);
			}
		} else if (phase == 3) {
			GameState.background.setPosition(0, 0);
			GameState.background.paint(graphics);
			GameState.foreground.setPosition(0, 147 - GameState.foreground.getHeight());
			GameState.foreground.paint(graphics);
			++phaseTicks;
			if (phaseTicks > 10) {
				if (phaseTicks < 40) {
					Overlay.drawBox(graphics, 10, marginX, lineHeight, 128 - (marginX << 1), lineHeight * 6, 3, false);
				} else {
					Overlay.drawBox(graphics, 10, marginX, lineHeight, 128 - (marginX << 1), lineHeight * 6, 3, true);
				}
			}

			if (phaseTicks > 40) {
				++typedChars;
				TextRenderer.drawText(graphics, 2, "MAX FIREHEART", marginX, padding, 6, -1);
				TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.storyLabels[2][Language.current]}, marginX, lineHeight + padding, 128 - (marginX << 1), 7, 0, 0, typedChars, true);
			}
		} else if (phase >= 4) {
			GameState.background.setPosition(0, 0);
			GameState.background.paint(graphics);
			GameState.foreground.setPosition(0, 147 - GameState.foreground.getHeight());
			GameState.foreground.paint(graphics);
			++phaseTicks;
			if (phaseTicks > 10) {
				if (phaseTicks < 40) {
					Overlay.drawBox(graphics, 10, marginX, lineHeight, 128 - (marginX << 1), lineHeight * 7, 4, false);
				} else {
					Overlay.drawBox(graphics, 10, marginX, lineHeight, 128 - (marginX << 1), lineHeight * 7, 4, true);
				}
			}

			if (phaseTicks > 40) {
				++typedChars;
				if (Language.current == 3 || Language.current == 4) {
					TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.storyLabels[3][Language.current]}, marginX, lineHeight + padding, 128 - (marginX << 1), 7, 0, 0, typedChars, true);
				} else {
					TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.storyLabels[3][Language.current]}, marginX + padding, lineHeight + padding, 128 - (marginX << 1) - (padding << 1), 7, 0, 0, typedChars, true);
				}
			}
		}

		// Only the speaker pages add the bar image, bottom-centred just above the icons (anchor 33
		// = HCENTER|BOTTOM). They also add six tags in two columns at x = 6 and x = 122, at y = 6,
		// 12 and 18.
		if (phase > 0 && phase < 4) {
			graphics.drawImage(GameState.barImage, 64, 147 - GameState.leftIcon.getHeight(), 33);
			Overlay.drawTag(graphics, padding, padding, padding >> 1, padding >> 1, "RED");
			Overlay.drawTag(graphics, padding, padding << 1, padding >> 1, padding >> 1, "RED");
			Overlay.drawTag(graphics, padding, padding * 3, padding >> 1, padding >> 1, "RED");
			Overlay.drawTag(graphics, 128 - padding, padding, padding >> 1, padding >> 1, "RED");
			Overlay.drawTag(graphics, 128 - padding, padding << 1, padding >> 1, padding >> 1, "RED");
			Overlay.drawTag(graphics, 128 - padding, padding * 3, padding >> 1, padding >> 1, "RED");
		}

		// Corner icons are drawn last so they stay on top of everything above.
		graphics.drawImage(GameState.leftIcon, 0, 147, 36);
		graphics.drawImage(GameState.rightIcon, 128, 147, 40);
	}

	/**
	 * confirmNewGame hides the right icon. It also replaces the two rows with continueLabels[2]
	 * and [5], under the continueLabels[4] header wrapped at (39, 22) with width 64.
	 */
	public static void paintContinue(Graphics graphics) {
		toggleBlink();
		GameState.background.setPosition(0, 0);
		GameState.background.paint(graphics);
		GameState.foreground.setPosition(0, 147 - GameState.foreground.getHeight());
		GameState.foreground.paint(graphics);
		if (!GameState.compact) {
			// The right icon is hidden while the start-over confirmation is shown, in both
			// layouts.
			if (!confirmNewGame) {
				graphics.drawImage(GameState.rightIcon, 128, 147, 40);
			}

			graphics.drawImage(GameState.leftIcon, 0, 147, 36);
			// menuIndex 0 or 1 puts selectedMark and the blink on the row at y = 71 or y = 92
			// respectively.
			if (GameState.menuIndex == 0) {
				if (!confirmNewGame) {
					graphics.drawImage(GameState.selectedMark, 62, 71, 3);
					graphics.drawImage(GameState.plainMark, 62, 92, 3);
					if (blinkOn) {
						TextRenderer.drawText(graphics, 2, StringTable.continueLabels[0][Language.current], 42, 71, 6, -1);
					} else {
						TextRenderer.drawText(graphics, 1, StringTable.continueLabels[0][Language.current], 42, 71, 6, -1);
					}

					TextRenderer.drawText(graphics, 1, StringTable.continueLabels[1][Language.current], 42, 92, 6, -1);
				} else {
					graphics.drawImage(GameState.selectedMark, 62, 71, 3);
					graphics.drawImage(GameState.plainMark, 62, 92, 3);
					// The header's last argument is its full length, so it appears whole rather
					// than typed.
					TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.continueLabels[4][Language.current]}, 39, 22, 64, 7, 0, 0, StringTable.continueLabels[4][Language.current].length(), true);
					if (blinkOn) {
						TextRenderer.drawText(graphics, 2, StringTable.continueLabels[2][Language.current], 42, 71, 6, -1);
					} else {
						TextRenderer.drawText(graphics, 1, StringTable.continueLabels[2][Language.current], 42, 71, 6, -1);
					}

					TextRenderer.drawText(graphics, 1, StringTable.continueLabels[5][Language.current], 42, 92, 6, -1);
				}
			} else if (GameState.menuIndex == 1) {
				if (!confirmNewGame) {
					graphics.drawImage(GameState.plainMark, 62, 71, 3);
					graphics.drawImage(GameState.selectedMark, 62, 92, 3);
					TextRenderer.drawText(graphics, 1, StringTable.continueLabels[0][Language.current], 42, 71, 6, -1);
					if (blinkOn) {
						TextRenderer.drawText(graphics, 2, StringTable.continueLabels[1][Language.current], 42, 92, 6, -1);
					} else {
						TextRenderer.drawText(graphics, 1, StringTable.continueLabels[1][Language.current], 42, 92, 6, -1);
					}
				} else {
					graphics.drawImage(GameState.plainMark, 62, 71, 3);
					graphics.drawImage(GameState.selectedMark, 62, 92, 3);
					TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.continueLabels[4][Language.current]}, 39, 22, 64, 7, 0, 0, StringTable.continueLabels[4][Language.current].length(), true);
					TextRenderer.drawText(graphics, 1, StringTable.continueLabels[2][Language.current], 42, 71, 6, -1);
					if (blinkOn) {
						TextRenderer.drawText(graphics, 2, StringTable.continueLabels[5][Language.current], 42, 92, 6, -1);
					} else {
						TextRenderer.drawText(graphics, 1, StringTable.continueLabels[5][Language.current], 42, 92, 6, -1);
					}
				}
			} else if (GameState.menuIndex == GameState.SCREEN_PLAY) {
				graphics.drawImage(GameState.plainMark, 62, 71, 3);
				graphics.drawImage(GameState.plainMark, 62, 92, 3);
				if (blinkOn) {
					TextRenderer.drawText(graphics, 2, StringTable.continueLabels[0][Language.current], 42, 71, 6, -1);
				} else {
					TextRenderer.drawText(graphics, 1, StringTable.continueLabels[0][Language.current], 42, 71, 6, -1);
				}

				TextRenderer.drawText(graphics, 1, StringTable.continueLabels[1][Language.current], 42, 92, 6, -1);
			}
		} else {
			if (!confirmNewGame) {
				graphics.drawImage(GameState.rightIcon, 128, 147, 40);
			}

			// Compact layout: the same rows and header as above, all plain, with no left icon.
			graphics.drawImage(GameState.plainMark, 62, 71, 3);
			graphics.drawImage(GameState.plainMark, 62, 92, 3);
			if (GameState.menuIndex == 0) {
				if (!confirmNewGame) {
					TextRenderer.drawText(graphics, 1, StringTable.continueLabels[0][Language.current], 42, 71, 6, -1);
					TextRenderer.drawText(graphics, 1, StringTable.continueLabels[1][Language.current], 42, 92, 6, -1);
				} else {
					TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.continueLabels[4][Language.current]}, 39, 22, 64, 7, 0, 0, StringTable.continueLabels[4][Language.current].length(), true);
					TextRenderer.drawText(graphics, 1, StringTable.continueLabels[2][Language.current], 42, 71, 6, -1);
					TextRenderer.drawText(graphics, 1, StringTable.continueLabels[5][Language.current], 42, 92, 6, -1);
				}
			} else if (GameState.menuIndex == 1) {
				if (!confirmNewGame) {
					TextRenderer.drawText(graphics, 1, StringTable.continueLabels[0][Language.current], 42, 71, 6, -1);
					TextRenderer.drawText(graphics, 1, StringTable.continueLabels[1][Language.current], 42, 92, 6, -1);
				} else {
					TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.continueLabels[4][Language.current]}, 39, 22, 64, 7, 0, 0, StringTable.continueLabels[4][Language.current].length(), true);
					TextRenderer.drawText(graphics, 1, StringTable.continueLabels[2][Language.current], 42, 71, 6, -1);
					TextRenderer.drawText(graphics, 1, StringTable.continueLabels[5][Language.current], 42, 92, 6, -1);
				}
			} else if (GameState.menuIndex == GameState.SCREEN_PLAY) {
				TextRenderer.drawText(graphics, 1, StringTable.continueLabels[0][Language.current], 42, 71, 6, -1);
				TextRenderer.drawText(graphics, 1, StringTable.continueLabels[1][Language.current], 42, 92, 6, -1);
			}
		}

	}

	/**
	 * Choice between three options. It draws a heading from keyLabels[0], then for the shown
	 * option an image at (64, 50), its name keyLabels[4], [5] or [6] at y = 71, its animation, and
	 * three gradient bars labelled keyLabels[1] to [3]. menuIndex 0 to 2 picks the option
	 * directly, and menuIndex 4 picks it by subMode. Each option has its own bar lengths: option 0
	 * uses 40, 23, 10, option 1 uses 10, 40, 23, and option 2 uses 23, 10, 40.
	 */
	public static void paintHeroPick(Graphics graphics) {
		graphics.setColor(0, 0, 0);
		GameState.background.setPosition(0, 0);
		GameState.background.paint(graphics);
		GameState.foreground.setPosition(0, 147 - GameState.foreground.getHeight());
		GameState.foreground.paint(graphics);
		graphics.drawImage(GameState.rightIcon, 128, 147, 40);
		graphics.drawImage(GameState.leftIcon, 0, 147, 36);
		// Languages 1 and 2 split the heading at character 11 into two lines at y = 14 and 24.
		// substring needs the string to be at least 11 characters long or it throws. Other
		// languages draw the heading whole at y = 24.
		if (Language.current != 1 && Language.current != 2) {
			if (Language.current == 2) {
				TextRenderer.drawText(graphics, 1, StringTable.keyLabels[0][Language.current].substring(0, 11), 64, 9, 3, -1);
				TextRenderer.drawText(graphics, 1, StringTable.keyLabels[0][Language.current].substring(11), 64, 24, 3, -1);
			} else {
				TextRenderer.drawText(graphics, 1, StringTable.keyLabels[0][Language.current], 64, 24, 3, -1);
			}
		} else {
			TextRenderer.drawText(graphics, 1, StringTable.keyLabels[0][Language.current].substring(0, 11), 64, 14, 3, -1);
			TextRenderer.drawText(graphics, 1, StringTable.keyLabels[0][Language.current].substring(11), 64, 24, 3, -1);
		}

		if (GameState.menuIndex == 0) {
			graphics.drawImage(GameState.imageA, 64, 50, 3);
			TextRenderer.drawText(graphics, 0, StringTable.keyLabels[4][Language.current], 64, 71, 3, -1);
			// The animation advances only while paused is 0 but is painted either way, so a pause
			// freezes it on its current frame.
			if (GameState.paused == 0) {
				GameState.animA.nextFrame();
			}

			GameState.animA.paint(graphics);
			// Language 4 stacks all three labels first (y = 82, 96, 110), with thin 2 px bars at y
			// = 97, 111 and 125. Other languages put each label 9 px above a 4 px bar (83/92,
			// 97/106, 111/120).
			if (Language.current == 4) {
				// drawGradientBar draws width + 1 columns, so lengths 40, 23 and 10 give bars 41,
				// 24 and 11 px long from x = 67.
				drawGradientBar(graphics, 16580352, 458496, 67, 97, 40, 2, 1);
				drawGradientBar(graphics, 16580352, 458496, 67, 111, 23, 2, 1);
				drawGradientBar(graphics, 16580352, 458496, 67, 125, 10, 2, 1);
				TextRenderer.drawText(graphics, 0, StringTable.keyLabels[1][Language.current], 67, 82, 36, -1);
				TextRenderer.drawText(graphics, 0, StringTable.keyLabels[2][Language.current], 67, 96, 36, -1);
				TextRenderer.drawText(graphics, 0, StringTable.keyLabels[3][Language.current], 67, 110, 36, -1);
			} else {
				TextRenderer.drawText(graphics, 0, StringTable.keyLabels[1][Language.current], 67, 83, 36, -1);
				drawGradientBar(graphics, 16580352, 458496, 67, 92, 40, 4, 1);
				TextRenderer.drawText(graphics, 0, StringTable.keyLabels[2][Language.current], 67, 97, 36, -1);
				drawGradientBar(graphics, 16580352, 458496, 67, 106, 23, 4, 1);
				TextRenderer.drawText(graphics, 0, StringTable.keyLabels[3][Language.current], 67, 111, 36, -1);
				drawGradientBar(graphics, 16580352, 458496, 67, 120, 10, 4, 1);
			}
		} else if (GameState.menuIndex == 1) {
			graphics.drawImage(GameState.imageB, 64, 50, 3);
			TextRenderer.drawText(graphics, 0, StringTable.keyLabels[5][Language.current], 64, 71, 3, -1);
			if (GameState.paused == 0) {
				GameState.animB.nextFrame();
			}

			GameState.animB.paint(graphics);
			if (Language.current == 4) {
				drawGradientBar(graphics, 16580352, 458496, 67, 97, 10, 2, 1);
				drawGradientBar(graphics, 16580352, 458496, 67, 111, 40, 2, 1);
				drawGradientBar(graphics, 16580352, 458496, 67, 125, 23, 2, 1);
				TextRenderer.drawText(graphics, 0, StringTable.keyLabels[1][Language.current], 67, 82, 36, -1);
				TextRenderer.drawText(graphics, 0, StringTable.keyLabels[2][Language.current], 67, 96, 36, -1);
				TextRenderer.drawText(graphics, 0, StringTable.keyLabels[3][Language.current], 67, 110, 36, -1);
			} else {
				TextRenderer.drawText(graphics, 0, StringTable.keyLabels[1][Language.current], 67, 83, 36, -1);
				drawGradientBar(graphics, 16580352, 458496, 67, 92, 10, 4, 1);
				TextRenderer.drawText(graphics, 0, StringTable.keyLabels[2][Language.current], 67, 97, 36, -1);
				drawGradientBar(graphics, 16580352, 458496, 67, 106, 40, 4, 1);
				TextRenderer.drawText(graphics, 0, StringTable.keyLabels[3][Language.current], 67, 111, 36, -1);
				drawGradientBar(graphics, 16580352, 458496, 67, 120, 23, 4, 1);
			}
		} else if (GameState.menuIndex == 2) {
			graphics.drawImage(GameState.imageC, 64, 50, 3);
			TextRenderer.drawText(graphics, 0, StringTable.keyLabels[6][Language.current], 64, 71, 3, -1);
			if (GameState.paused == 0) {
				GameState.animC.nextFrame();
			}

			GameState.animC.paint(graphics);
			if (Language.current == 4) {
				drawGradientBar(graphics, 16580352, 458496, 67, 97, 23, 2, 1);
				drawGradientBar(graphics, 16580352, 458496, 67, 111, 10, 2, 1);
				drawGradientBar(graphics, 16580352, 458496, 67, 125, 40, 2, 1);
				TextRenderer.drawText(graphics, 0, StringTable.keyLabels[1][Language.current], 67, 82, 36, -1);
				TextRenderer.drawText(graphics, 0, StringTable.keyLabels[2][Language.current], 67, 96, 36, -1);
				TextRenderer.drawText(graphics, 0, StringTable.keyLabels[3][Language.current], 67, 110, 36, -1);
			} else {
				TextRenderer.drawText(graphics, 0, StringTable.keyLabels[1][Language.current], 67, 83, 36, -1);
				drawGradientBar(graphics, 16580352, 458496, 67, 92, 23, 4, 1);
				TextRenderer.drawText(graphics, 0, StringTable.keyLabels[2][Language.current], 67, 97, 36, -1);
				drawGradientBar(graphics, 16580352, 458496, 67, 106, 10, 4, 1);
				TextRenderer.drawText(graphics, 0, StringTable.keyLabels[3][Language.current], 67, 111, 36, -1);
				drawGradientBar(graphics, 16580352, 458496, 67, 120, 40, 4, 1);
			}
		} else if (GameState.menuIndex == 4) {
			if (GameState.subMode == 0) {
				graphics.drawImage(GameState.imageA, 64, 50, 3);
				TextRenderer.drawText(graphics, 0, StringTable.keyLabels[4][Language.current], 64, 71, 3, -1);
				if (GameState.paused == 0) {
					GameState.animA.nextFrame();
				}

				GameState.animA.paint(graphics);
				if (Language.current == 4) {
					drawGradientBar(graphics, 16580352, 458496, 67, 97, 40, 2, 1);
					drawGradientBar(graphics, 16580352, 458496, 67, 111, 23, 2, 1);
					drawGradientBar(graphics, 16580352, 458496, 67, 125, 10, 2, 1);
					TextRenderer.drawText(graphics, 0, StringTable.keyLabels[1][Language.current], 67, 82, 36, -1);
					TextRenderer.drawText(graphics, 0, StringTable.keyLabels[2][Language.current], 67, 96, 36, -1);
					TextRenderer.drawText(graphics, 0, StringTable.keyLabels[3][Language.current], 67, 110, 36, -1);
				} else {
					TextRenderer.drawText(graphics, 0, StringTable.keyLabels[1][Language.current], 67, 83, 36, -1);
					drawGradientBar(graphics, 16580352, 458496, 67, 92, 40, 4, 1);
					TextRenderer.drawText(graphics, 0, StringTable.keyLabels[2][Language.current], 67, 97, 36, -1);
					drawGradientBar(graphics, 16580352, 458496, 67, 106, 23, 4, 1);
					TextRenderer.drawText(graphics, 0, StringTable.keyLabels[3][Language.current], 67, 111, 36, -1);
					drawGradientBar(graphics, 16580352, 458496, 67, 120, 10, 4, 1);
				}
			} else if (GameState.subMode == 1) {
				graphics.drawImage(GameState.imageB, 64, 50, 3);
				TextRenderer.drawText(graphics, 0, StringTable.keyLabels[5][Language.current], 64, 71, 3, -1);
				if (GameState.paused == 0) {
					GameState.animB.nextFrame();
				}

				GameState.animB.paint(graphics);
				if (Language.current == 4) {
					drawGradientBar(graphics, 16580352, 458496, 67, 97, 10, 2, 1);
					drawGradientBar(graphics, 16580352, 458496, 67, 111, 40, 2, 1);
					drawGradientBar(graphics, 16580352, 458496, 67, 125, 23, 2, 1);
					TextRenderer.drawText(graphics, 0, StringTable.keyLabels[1][Language.current], 67, 82, 36, -1);
					TextRenderer.drawText(graphics, 0, StringTable.keyLabels[2][Language.current], 67, 96, 36, -1);
					TextRenderer.drawText(graphics, 0, StringTable.keyLabels[3][Language.current], 67, 110, 36, -1);
				} else {
					TextRenderer.drawText(graphics, 0, StringTable.keyLabels[1][Language.current], 67, 83, 36, -1);
					drawGradientBar(graphics, 16580352, 458496, 67, 92, 10, 4, 1);
					TextRenderer.drawText(graphics, 0, StringTable.keyLabels[2][Language.current], 67, 97, 36, -1);
					drawGradientBar(graphics, 16580352, 458496, 67, 106, 40, 4, 1);
					TextRenderer.drawText(graphics, 0, StringTable.keyLabels[3][Language.current], 67, 111, 36, -1);
					drawGradientBar(graphics, 16580352, 458496, 67, 120, 23, 4, 1);
				}
			} else if (GameState.subMode == 2) {
				if (GameState.paused == 0) {
					GameState.animC.nextFrame();
				}

				// For subMode 2 the animation is painted before the image, so the image lies over
				// it wherever the two overlap.
				GameState.animC.paint(graphics);
				graphics.drawImage(GameState.imageC, 64, 50, 3);
				TextRenderer.drawText(graphics, 0, StringTable.keyLabels[6][Language.current], 64, 71, 3, -1);
				if (Language.current == 4) {
					drawGradientBar(graphics, 16580352, 458496, 67, 97, 23, 2, 1);
					drawGradientBar(graphics, 16580352, 458496, 67, 111, 10, 2, 1);
					drawGradientBar(graphics, 16580352, 458496, 67, 125, 40, 2, 1);
					TextRenderer.drawText(graphics, 0, StringTable.keyLabels[1][Language.current], 67, 82, 36, -1);
					TextRenderer.drawText(graphics, 0, StringTable.keyLabels[2][Language.current], 67, 96, 36, -1);
					TextRenderer.drawText(graphics, 0, StringTable.keyLabels[3][Language.current], 67, 110, 36, -1);
				} else {
					TextRenderer.drawText(graphics, 0, StringTable.keyLabels[1][Language.current], 67, 83, 36, -1);
					drawGradientBar(graphics, 16580352, 458496, 67, 92, 23, 4, 1);
					TextRenderer.drawText(graphics, 0, StringTable.keyLabels[2][Language.current], 67, 97, 36, -1);
					drawGradientBar(graphics, 16580352, 458496, 67, 106, 10, 4, 1);
					TextRenderer.drawText(graphics, 0, StringTable.keyLabels[3][Language.current], 67, 111, 36, -1);
					drawGradientBar(graphics, 16580352, 458496, 67, 120, 40, 4, 1);
				}
			}
		}

	}

	/**
	 * Three-entry pause menu with pauseLabels 0 to 2 at y = 29, 50 and 71, laid out like the main
	 * menu. menuIndex 0 to 2 picks the highlighted row. onSelect maps the entries to resume, the
	 * sound screen and the quit prompt.
	 */
	public static void paintPauseMenu(Graphics graphics) {
		toggleBlink();
		graphics.setColor(0, 0, 0);
		GameState.background.setPosition(0, 0);
		GameState.background.paint(graphics);
		GameState.foreground.setPosition(0, 147 - GameState.foreground.getHeight());
		GameState.foreground.paint(graphics);
		if (!GameState.compact) {
			graphics.drawImage(GameState.leftIcon, 0, 147, 36);
			if (GameState.menuIndex == 0) {
				graphics.drawImage(GameState.selectedMark, 62, 29, 3);
				graphics.drawImage(GameState.plainMark, 62, 50, 3);
				graphics.drawImage(GameState.plainMark, 62, 71, 3);
				if (blinkOn) {
					TextRenderer.drawText(graphics, 2, StringTable.pauseLabels[0][Language.current], 42, 29, 6, -1);
				} else {
					TextRenderer.drawText(graphics, 1, StringTable.pauseLabels[0][Language.current], 42, 29, 6, -1);
				}

				TextRenderer.drawText(graphics, 1, StringTable.pauseLabels[1][Language.current], 42, 50, 6, -1);
				TextRenderer.drawText(graphics, 1, StringTable.pauseLabels[2][Language.current], 42, 71, 6, -1);
			} else if (GameState.menuIndex == 1) {
				graphics.drawImage(GameState.plainMark, 62, 29, 3);
				graphics.drawImage(GameState.selectedMark, 62, 50, 3);
				graphics.drawImage(GameState.plainMark, 62, 71, 3);
				TextRenderer.drawText(graphics, 1, StringTable.pauseLabels[0][Language.current], 42, 29, 6, -1);
				if (blinkOn) {
					TextRenderer.drawText(graphics, 2, StringTable.pauseLabels[1][Language.current], 42, 50, 6, -1);
				} else {
					TextRenderer.drawText(graphics, 1, StringTable.pauseLabels[1][Language.current], 42, 50, 6, -1);
				}

				TextRenderer.drawText(graphics, 1, StringTable.pauseLabels[2][Language.current], 42, 71, 6, -1);
			} else if (GameState.menuIndex == 2) {
				graphics.drawImage(GameState.plainMark, 62, 29, 3);
				graphics.drawImage(GameState.plainMark, 62, 50, 3);
				graphics.drawImage(GameState.selectedMark, 62, 71, 3);
				TextRenderer.drawText(graphics, 1, StringTable.pauseLabels[0][Language.current], 42, 29, 6, -1);
				TextRenderer.drawText(graphics, 1, StringTable.pauseLabels[1][Language.current], 42, 50, 6, -1);
				if (blinkOn) {
					TextRenderer.drawText(graphics, 2, StringTable.pauseLabels[2][Language.current], 42, 71, 6, -1);
				} else {
					TextRenderer.drawText(graphics, 1, StringTable.pauseLabels[2][Language.current], 42, 71, 6, -1);
				}
			}
		} else {
			graphics.drawImage(GameState.plainMark, 62, 29, 3);
			graphics.drawImage(GameState.plainMark, 62, 50, 3);
			graphics.drawImage(GameState.plainMark, 62, 71, 3);
			TextRenderer.drawText(graphics, 1, StringTable.pauseLabels[0][Language.current], 42, 29, 6, -1);
			TextRenderer.drawText(graphics, 1, StringTable.pauseLabels[1][Language.current], 42, 50, 6, -1);
			TextRenderer.drawText(graphics, 1, StringTable.pauseLabels[2][Language.current], 42, 71, 6, -1);
		}

	}

	/**
	 * Two-choice prompt with promptLabels[0] as header and [1] and [2] at y = 50 and 92. It uses
	 * the exit prompt's layout but never shows the right icon. Selection is menuIndex 1 or 2, the
	 * value onSelect sets when opening this screen.
	 */
	public static void paintQuitMenu(Graphics graphics) {
		toggleBlink();
		GameState.background.setPosition(0, 0);
		GameState.background.paint(graphics);
		GameState.foreground.setPosition(0, 147 - GameState.foreground.getHeight());
		GameState.foreground.paint(graphics);
		if (!GameState.compact) {
			graphics.drawImage(GameState.leftIcon, 0, 147, 36);
			if (GameState.menuIndex == 1) {
				TextRenderer.drawText(graphics, 0, StringTable.promptLabels[0][Language.current], 64, 29, 3, -1);
				graphics.drawImage(GameState.selectedMark, 62, 50, 3);
				graphics.drawImage(GameState.plainMark, 62, 92, 3);
				if (blinkOn) {
					TextRenderer.drawText(graphics, 2, StringTable.promptLabels[1][Language.current], 64, 50, 3, -1);
				} else {
					TextRenderer.drawText(graphics, 1, StringTable.promptLabels[1][Language.current], 64, 50, 3, -1);
				}

				TextRenderer.drawText(graphics, 1, StringTable.promptLabels[2][Language.current], 64, 92, 3, -1);
			} else if (GameState.menuIndex == 2) {
				TextRenderer.drawText(graphics, 0, StringTable.promptLabels[0][Language.current], 64, 29, 3, -1);
				graphics.drawImage(GameState.plainMark, 62, 50, 3);
				graphics.drawImage(GameState.selectedMark, 62, 92, 3);
				TextRenderer.drawText(graphics, 1, StringTable.promptLabels[1][Language.current], 64, 50, 3, -1);
				if (blinkOn) {
					TextRenderer.drawText(graphics, 2, StringTable.promptLabels[2][Language.current], 64, 92, 3, -1);
				} else {
					TextRenderer.drawText(graphics, 1, StringTable.promptLabels[2][Language.current], 64, 92, 3, -1);
				}
			}
		} else {
			graphics.drawImage(GameState.plainMark, 62, 50, 3);
			graphics.drawImage(GameState.plainMark, 62, 92, 3);
			TextRenderer.drawText(graphics, 0, StringTable.promptLabels[0][Language.current], 64, 29, 3, -1);
			TextRenderer.drawText(graphics, 1, StringTable.promptLabels[1][Language.current], 64, 50, 3, -1);
			TextRenderer.drawText(graphics, 1, StringTable.promptLabels[2][Language.current], 64, 92, 3, -1);
		}

	}

	/**
	 * Selection uses menuIndex 0 and 1, with finishLabels[2] as the header and [3] and [4] as the
	 * entries.
	 */
	public static void paintFinish(Graphics graphics) {
		toggleBlink();
		GameState.background.setPosition(0, 0);
		GameState.background.paint(graphics);
		GameState.foreground.setPosition(0, 147 - GameState.foreground.getHeight());
		GameState.foreground.paint(graphics);
		if (!GameState.compact) {
			// Only the left icon is drawn here; there is no right icon in either layout.
			graphics.drawImage(GameState.leftIcon, 0, 147, 36);
			if (GameState.menuIndex == 0) {
				TextRenderer.drawText(graphics, 0, StringTable.finishLabels[2][Language.current], 64, 29, 3, -1);
				graphics.drawImage(GameState.selectedMark, 62, 50, 3);
				graphics.drawImage(GameState.plainMark, 62, 92, 3);
				if (blinkOn) {
					TextRenderer.drawText(graphics, 2, StringTable.finishLabels[3][Language.current], 64, 50, 3, -1);
				} else {
					TextRenderer.drawText(graphics, 1, StringTable.finishLabels[3][Language.current], 64, 50, 3, -1);
				}

				TextRenderer.drawText(graphics, 1, StringTable.finishLabels[4][Language.current], 64, 92, 3, -1);
			} else if (GameState.menuIndex == 1) {
				TextRenderer.drawText(graphics, 0, StringTable.finishLabels[2][Language.current], 64, 29, 3, -1);
				graphics.drawImage(GameState.plainMark, 62, 50, 3);
				graphics.drawImage(GameState.selectedMark, 62, 92, 3);
				TextRenderer.drawText(graphics, 1, StringTable.finishLabels[3][Language.current], 64, 50, 3, -1);
				if (blinkOn) {
					TextRenderer.drawText(graphics, 2, StringTable.finishLabels[4][Language.current], 64, 92, 3, -1);
				} else {
					TextRenderer.drawText(graphics, 1, StringTable.finishLabels[4][Language.current], 64, 92, 3, -1);
				}
			}
		} else {
			// Compact layout: header and both entries, no mark selected and no blink.
			graphics.drawImage(GameState.plainMark, 62, 50, 3);
			graphics.drawImage(GameState.plainMark, 62, 92, 3);
			TextRenderer.drawText(graphics, 0, StringTable.finishLabels[2][Language.current], 64, 29, 3, -1);
			TextRenderer.drawText(graphics, 1, StringTable.finishLabels[3][Language.current], 64, 50, 3, -1);
			TextRenderer.drawText(graphics, 1, StringTable.finishLabels[4][Language.current], 64, 92, 3, -1);
		}

	}

	/**
	 * Scrolling message screen. GameState.messageType 1, 2 or 3 selects messages[0], [2] or [1]
	 * respectively. The text is wrapped between margins equal to the left icon's width on both
	 * sides and rises one pixel per unpaused call from the bottom of the view. Any other type
	 * shows only the title and the icon.
	 */
	public static void paintMessage(Graphics graphics) {
		graphics.setColor(0, 0, 0);
		graphics.fillRect(0, 0, 128, 147);
		switch (GameState.messageType) {
			case 1:
				if (GameState.paused == 0) {
					++dropOffset;
				}

				// The text's top is at y = 147 - dropOffset, so after 60 unpaused calls it sits at
				// y = 87. The count of 500 lets drawWrapped show the whole text at once instead of
				// typing it.
				TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.messages[0][Language.current]}, GameState.leftIcon.getWidth(), 147 - dropOffset, 128 - (GameState.leftIcon.getWidth() << 1), 7, 0, 0, 500, true);
				break;
			case 2:
				if (GameState.paused == 0) {
					++dropOffset;
				}

				TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.messages[2][Language.current]}, GameState.leftIcon.getWidth(), 147 - dropOffset, 128 - (GameState.leftIcon.getWidth() << 1), 7, 0, 0, 500, true);
				break;
			case 3:
				if (GameState.paused == 0) {
					++dropOffset;
				}

				TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.messages[1][Language.current]}, GameState.leftIcon.getWidth(), 147 - dropOffset, 128 - (GameState.leftIcon.getWidth() << 1), 7, 0, 0, 500, true);
		}

		// A black band 21 px plus the title height is painted over the top after the text, hiding
		// lines that have risen past it. The title is then drawn top-centred at (64, 14) with
		// anchor 17 = HCENTER|TOP. The order text, band, title must be kept for the masking to
		// work.
		graphics.setColor(0, 0, 0);
		graphics.fillRect(0, 0, 128, 21 + GameState.titleImage.getHeight());
		graphics.drawImage(GameState.titleImage, 64, 14, 17);
		graphics.drawImage(GameState.leftIcon, 0, 147, 36);
	}

	/**
	 * Results screen that builds up over several calls. A counter rises to Progress.maxReveal,
	 * then the time, the total score and a letter grade appear beneath it. The counter's font
	 * grows with its value.
	 */
	public static void paintResults(Graphics graphics) {
		// On the first call while cleanedUp is false, drops the playfield, level data and map data
		// and asks for a collection. Only text is drawn afterwards, so none of them are needed
		// here.
		if (!cleanedUp) {
			GameState.playfield = null;
			GameLogic.levelData = null;
			GameLogic.mapData = null;
			System.gc();
			cleanedUp = true;
		}

		graphics.setColor(0, 0, 0);
		graphics.fillRect(0, 0, 128, 147);
		// Once revealCount reaches maxReveal, showTimer is set, and the blocks below then cascade
		// in this same call: the timer block sets showScore, and the score block sets showStats.
		// With maxReveal at 0 and the counter at 0, everything appears on the first call.
		if (revealCount < Progress.maxReveal) {
			++revealCount;
		} else {
			showTimer = true;
		}

		TextRenderer.drawText(graphics, 2, StringTable.scoreLabels[0][Language.current], 64, 16, 3, -1);
		// Counter font steps up with the value: 0 to 19 in font 3, 20 to 39 in font 4, and 40 and
		// above in font 5.
		if (revealCount <= 19) {
			TextRenderer.drawText(graphics, 3, "" + revealCount, 64, 32, 65, -1);
		} else if (revealCount >= 20 && revealCount <= 39) {
			TextRenderer.drawText(graphics, 4, "" + revealCount, 64, 32, 65, -1);
		} else {
			TextRenderer.drawText(graphics, 5, "" + revealCount, 64, 32, 65, -1);
		}

		if (showTimer) {
			TextRenderer.drawText(graphics, 2, StringTable.scoreLabels[1][Language.current], 64, 48, 3, -1);
			// Time as minutes:seconds with the seconds padded to two digits. 3 minutes 7 seconds
			// gives "3:07", and 12 seconds gives "0:12". Minutes are not padded.
			TextRenderer.drawText(graphics, 1, (GameLogic.minutes == 0 ? "0" : "" + GameLogic.minutes) + ":" + (GameLogic.seconds / 10 == 0 ? "0" + GameLogic.seconds : "" + GameLogic.seconds), 64, 64, 65, -1);
			showScore = true;
		}

		if (showScore) {
			TextRenderer.drawText(graphics, 2, StringTable.scoreLabels[2][Language.current], 64, 80, 3, -1);
			TextRenderer.drawText(graphics, 1, "" + Progress.totalScore, 64, 96, 65, -1);
			showStats = true;
		}

		if (showStats) {
			TextRenderer.drawText(graphics, 2, StringTable.scoreLabels[3][Language.current], 64, 112, 3, -1);
			// Grade from GameLogic.score: up to 20 is "a" in font 5, 21 to 35 is "b" in font 4,
			// then 36 to 70 "c", 71 to 100 "d" and over 100 "e", the last three in font 3. A
			// negative score also gets "a".
			if (GameLogic.score <= 20) {
				TextRenderer.drawText(graphics, 5, "a", 64, 128, 65, -1);
			} else if (GameLogic.score > 20 && GameLogic.score <= 35) {
				TextRenderer.drawText(graphics, 4, "b", 64, 128, 65, -1);
			} else if (GameLogic.score > 35 && GameLogic.score <= 70) {
				TextRenderer.drawText(graphics, 3, "c", 64, 128, 65, -1);
			} else if (GameLogic.score > 70 && GameLogic.score <= 100) {
				TextRenderer.drawText(graphics, 3, "d", 64, 128, 65, -1);
			} else if (GameLogic.score > 100) {
				TextRenderer.drawText(graphics, 3, "e", 64, 128, 65, -1);
			}

			// Footer differs by layout: stageLabels[2] normally and [10] in compact mode.
			if (!GameState.compact) {
				TextRenderer.drawText(graphics, 0, StringTable.stageLabels[2][Language.current], 64, 137, 3, -1);
			} else {
				TextRenderer.drawText(graphics, 0, StringTable.stageLabels[10][Language.current], 64, 137, 3, -1);
			}
		}

	}

	/**
	 * Same pages as paintHelp, except the corner icon: pages 0 and 1 show a mirrored rightIcon
	 * at the bottom left, and page 2 shows leftIcon.
	 */
	public static void paintTutorial(Graphics graphics) {
		Font origFont = Font.getDefaultFont();
		GameState.background.setPosition(0, 0);
		GameState.background.paint(graphics);
		GameState.foreground.setPosition(0, 147 - GameState.foreground.getHeight());
		GameState.foreground.paint(graphics);
		if (GameState.menuIndex == 0) {
			// drawRegion with transform 2 (Sprite.TRANS_MIRROR) and anchor 36 (LEFT|BOTTOM) puts
			// the flipped right icon into the bottom-left corner. There is no subMode branch here,
			// so menuIndex 3 draws only the backdrop.
			graphics.drawRegion(GameState.rightIcon, 0, 0, GameState.rightIcon.getWidth(), GameState.rightIcon.getHeight(), 2, 0, 147, 36);
			TextRenderer.drawText(graphics, 2, StringTable.playLabels[0][Language.current], 64, 29, 3, -1);
			if (Language.current == 2 || Language.current == 3 || Language.current == 4) {
				if (Language.current == 3) {
					TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.playLabels[3][Language.current]}, 11, 40, 116, 7, 0, 0, StringTable.playLabels[3][Language.current].length(), true);
				} else {
					TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.playLabels[3][Language.current]}, 18, 50, 92, 7, 0, 0, StringTable.playLabels[3][Language.current].length(), true);
				}
			} else {
				TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.playLabels[3][Language.current]}, 25, 50, 86, 7, 0, 0, StringTable.playLabels[3][Language.current].length(), true);
			}

			graphics.drawImage(GameState.arrowRight, 64, 126, 3);
			graphics.setColor(255, 0, 0);
			graphics.setFont(Font.getFont(0, 1, 16));
			graphics.drawString(">", 64 + GameState.arrowRight.getWidth(), 126, 72);
			graphics.setFont(origFont);
		} else if (GameState.menuIndex == 1) {
			graphics.drawRegion(GameState.rightIcon, 0, 0, GameState.rightIcon.getWidth(), GameState.rightIcon.getHeight(), 2, 0, 147, 36);
			TextRenderer.drawText(graphics, 2, StringTable.playLabels[1][Language.current], 64, 29, 3, -1);
			if (!GameState.compact) {
				if (Language.current == 2 || Language.current == 3 || Language.current == 4) {
					if (Language.current == 3) {
						TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.playLabels[4][Language.current]}, 11, 40, 116, 7, 0, 0, StringTable.playLabels[4][Language.current].length(), true);
					} else {
						TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.playLabels[4][Language.current]}, 18, 50, 92, 7, 0, 0, StringTable.playLabels[4][Language.current].length(), true);
					}
				} else {
					TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.playLabels[4][Language.current]}, 25, 50, 86, 7, 0, 0, StringTable.playLabels[4][Language.current].length(), true);
				}
			} else if (Language.current == 2 || Language.current == 3 || Language.current == 4) {
				TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.playLabels[6][Language.current]}, 18, 50, 92, 7, 0, 0, StringTable.playLabels[6][Language.current].length(), true);
			} else {
				TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.playLabels[6][Language.current]}, 25, 50, 86, 7, 0, 0, StringTable.playLabels[6][Language.current].length(), true);
			}

			graphics.drawImage(GameState.arrowBoth, 64, 126, 3);
			graphics.setColor(255, 0, 0);
			graphics.setFont(Font.getFont(0, 1, 16));
			graphics.drawString(">", 64 + GameState.arrowRight.getWidth(), 126, 72);
			graphics.drawString("<", 64 - GameState.arrowRight.getWidth(), 126, 68);
			graphics.setFont(origFont);
		} else if (GameState.menuIndex == 2) {
			graphics.drawImage(GameState.leftIcon, 0, 147, 36);
			TextRenderer.drawText(graphics, 2, StringTable.playLabels[2][Language.current], 64, 29, 3, -1);
			if (Language.current == 2 || Language.current == 3 || Language.current == 4) {
				if (Language.current == 3) {
					TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.playLabels[5][Language.current]}, 11, 40, 116, 7, 0, 0, StringTable.playLabels[5][Language.current].length(), true);
				} else {
					TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.playLabels[5][Language.current]}, 18, 50, 92, 7, 0, 0, StringTable.playLabels[5][Language.current].length(), true);
				}
			} else {
				TextRenderer.drawWrapped(graphics, 0, new String[]{StringTable.playLabels[5][Language.current]}, 25, 50, 86, 7, 0, 0, StringTable.playLabels[5][Language.current].length(), true);
			}

			graphics.drawImage(GameState.arrowLeft, 64, 126, 3);
			graphics.setColor(255, 0, 0);
			graphics.setFont(Font.getFont(0, 1, 16));
			graphics.drawString("<", 64 - GameState.arrowRight.getWidth(), 126, 68);
			graphics.setFont(origFont);
		}

	}

	/**
	 * Handles a confirm press, checked in this order: finished game, results screen, game
	 * over, plain menus when no level end is pending, else the results screen. Every path ends by
	 * marking the screen dirty and running the collector.
	 */
	public static void onSelect(int index) {
		// Runs before any branch, so even a press that changes nothing clears the cursor and the
		// input state.
		GameState.clearCursor();
		InputState.reset();
		if (Progress.finished) {
			// A finished game overrides every other state. It opens the finish screen on its first
			// entry and drops level, playfield and progress data.
			GameState.screen = GameState.SCREEN_FINISH;
			GameState.menuIndex = 0;
			GameLogic.levelData = null;
			GameLogic.cache = null;
			GameState.playfield = null;
			Progress.data = null;
			Progress.cache = null;
			GameState.onScreenChanged();
		} else if (GameState.screen == GameState.SCREEN_RESULTS) {
			// On the results screen a press acts only once showStats is true and an action is
			// pending. Game over is checked before a cleared chapter, and a cleared chapter before
			// a cleared stage. Each branch clears actionPending, which also keeps the reveal-skip
			// block below from firing.
			if (showStats && Progress.gameOver && GameState.actionPending) {
				GameState.screen = GameState.SCREEN_GAME_OVER;
				GameState.onScreenChanged();
				GameState.menuIndex = 0;
				GameLogic.levelData = null;
				GameLogic.cache = null;
				GameState.playfield = null;
				Progress.data = null;
				Progress.cache = null;
				GameState.actionPending = false;
			} else if (showStats && Progress.chapterCleared && GameState.actionPending) {
				// Cycles the chapter through 1, 2, 3: 1 gives 2, 2 gives 3, and 3 gives 1.
				GameState.chapter = (byte) (GameState.chapter % 3 + 1);
				// A new chapter restarts at stage 1 and forces a level load.
				GameState.stage = 1;
				// Flags the level for loading and marks the stage as not begun, then drops every
				// cached level and progress object before switching to play.
				GameLogic.needsLoad = true;
				GameLogic.stageBegun = false;
				GameLogic.levelData = null;
				GameLogic.cache = null;
				GameState.playfield = null;
				Progress.data = null;
				Progress.cache = null;
				GameState.screen = GameState.SCREEN_PLAY;
				GameState.onScreenChanged();
				GameState.actionPending = false;
			} else if (showStats && Progress.stageCleared && GameState.actionPending) {
				// Stages 1 and 2 advance and return to play. At stage 3 the stage number and the
				// results screen stay as they are, while the level and progress data are still
				// dropped.
				if (GameState.stage != 3) {
					++GameState.stage;
					GameState.screen = GameState.SCREEN_PLAY;
					GameLogic.stageBegun = false;
				}

				GameLogic.levelData = null;
				GameLogic.cache = null;
				GameState.playfield = null;
				Progress.data = null;
				Progress.cache = null;
				GameState.onScreenChanged();
				GameState.actionPending = false;
			}

			// A press while the results are still counting skips the reveal: all three flags are
			// set and revealCount jumps to maxReveal. In compact mode this happens whenever an
			// action is pending, even if showStats is already true.
			if (!GameState.compact && !showStats && GameState.actionPending) {
				showStats = true;
				showTimer = true;
				showScore = true;
				revealCount = Progress.maxReveal;
				GameState.actionPending = false;
			} else if (GameState.compact && GameState.actionPending) {
				showStats = true;
				showTimer = true;
				showScore = true;
				revealCount = Progress.maxReveal;
				GameState.actionPending = false;
			}
		} else if (Progress.gameOver) {
			// A game-over press goes to the results screen and resets the intro and play
			// state. The final else does the same for a cleared stage or chapter.
			GameState.screen = GameState.SCREEN_RESULTS;
			GameState.onScreenChanged();
			GameState.actionPending = false;
			GameState.resetIntro();
			GameState.resetPlay();
		} else if (!Progress.stageCleared && !Progress.chapterCleared) {
			// Pause navigation while no level end is pending. A pending quit during play opens the
			// pause menu, and the sound and quit screens return to it, each on entry 0.
			if (GameState.quitPending && GameState.screen == GameState.SCREEN_PLAY) {
				GameState.screen = GameState.SCREEN_PAUSE_MENU;
				GameState.onScreenChanged();
				GameState.menuIndex = 0;
			} else if (GameState.screen == GameState.SCREEN_SOUND) {
				GameState.screen = GameState.SCREEN_PAUSE_MENU;
				GameState.onScreenChanged();
				GameState.menuIndex = 0;
			} else if (GameState.screen == GameState.SCREEN_QUIT) {
				GameState.screen = GameState.SCREEN_PAUSE_MENU;
				GameState.onScreenChanged();
				GameState.menuIndex = 0;
			} else if (GameState.screen == GameState.SCREEN_PAUSE_MENU) {
				// index is the chosen pause entry. 0 resumes play and starts GameLogic again, 1
				// opens the sound screen and 2 the quit prompt, the latter two with menuIndex 1,
				// the first choice on those screens. Any other value changes nothing.
				if (index == 0) {
					GameState.screen = GameState.SCREEN_PLAY;
					GameState.onScreenChanged();
					GameState.quitPending = false;
					GameLogic.start();
				} else if (index == 1) {
					GameState.screen = GameState.SCREEN_SOUND;
					GameState.onScreenChanged();
					GameState.menuIndex = 1;
				} else if (index == 2) {
					GameState.screen = GameState.SCREEN_QUIT;
					GameState.onScreenChanged();
					GameState.menuIndex = 1;
				}
			}
		} else {
			GameState.screen = GameState.SCREEN_RESULTS;
			GameState.onScreenChanged();
			GameState.actionPending = false;
			GameState.resetIntro();
			GameState.resetPlay();
		}

		// Common exit for every branch: clears redrawNeeded and skipFade, marks the screen dirty,
		// and asks for a collection after the references dropped above.
		GameState.redrawNeeded = false;
		GameState.skipFade = false;
		GameState.dirty = true;
		System.gc();
	}

	public static void paintStageCard(Graphics graphics) {
		graphics.setColor(0, 0, 0);
		graphics.fillRect(0, 0, 128, 147);
		// Chapter 1–3 picks the title/subtitle pairs stageLabels 3/6, 4/7 and 5/8. Any other
		// value shows only the stage line.
		if (GameState.chapter == 1) {
			TextRenderer.drawText(graphics, 1, StringTable.stageLabels[3][Language.current], 64, 50, 3, -1);
			TextRenderer.drawText(graphics, 0, StringTable.stageLabels[6][Language.current], 64, 64, 3, -1);
		} else if (GameState.chapter == 2) {
			TextRenderer.drawText(graphics, 1, StringTable.stageLabels[4][Language.current], 64, 50, 3, -1);
			TextRenderer.drawText(graphics, 0, StringTable.stageLabels[7][Language.current], 64, 64, 3, -1);
		} else if (GameState.chapter == 3) {
			TextRenderer.drawText(graphics, 1, StringTable.stageLabels[5][Language.current], 64, 50, 3, -1);
			TextRenderer.drawText(graphics, 0, StringTable.stageLabels[8][Language.current], 64, 64, 3, -1);
		}

		// The stage number is appended to stageLabels[9], so stage 2 adds "2". This line is drawn
		// for every chapter value.
		TextRenderer.drawText(graphics, 0, StringTable.stageLabels[9][Language.current] + GameState.stage, 64, 78, 3, -1);
	}

	// Slides the two curtain sprites together; once closed, switches to the screen picked by target,
	// then slides them apart again.
	public static void paintTransition(Graphics graphics, int target) {
		// Curtains are painted at their current positions before moving, so each call shows the
		// position reached on the previous call.
		GameState.curtainTop.setPosition(0, scrollTop);
		GameState.curtainTop.paint(graphics);
		GameState.curtainBottom.setPosition(0, scrollBottom);
		GameState.curtainBottom.paint(graphics);
		// Closing phase. Each unpaused call moves each curtain 24 px toward 0 and clamps it there:
		// -147, -123, -99, -75, -51, -27, -3, then 21 clamped to 0, so the curtains shut on the
		// seventh step. While paused they stay where they are.
		if (!scrolling) {
			if (GameState.paused == 0 && scrollTop != 0) {
				scrollTop += 24;
			}

			if (GameState.paused == 0 && scrollBottom != 0) {
				scrollBottom -= 24;
			}

			if (scrollTop > 0) {
				scrollTop = 0;
			}

			if (scrollBottom < 0) {
				scrollBottom = 0;
			}

			// Every branch below acts only when scrollTop is 0, the fully closed state. Setting
			// scrolling then passes the following calls to the reopening branch. Branches that
			// return skip the rest of this call.
			if (GameState.screen == GameState.SCREEN_MAIN_MENU) {
				// From the main menu, target is the chosen row. target + 5 is compared with each
				// screen id, so a branch fires only if its screen id equals the row index plus 5.
				if (target + 5 == GameState.SCREEN_NEW_GAME && scrollTop == 0) {
					GameState.clearCursor();
					// The new-game row checks for a save first. With a save it opens the continue
					// screen with the confirmation off; without one it opens the new-game screen
					// itself.
					GameState.checkSave();
					if (GameState.saveExists) {
						confirmNewGame = false;
						GameState.screen = GameState.SCREEN_CONTINUE;
					} else {
						GameState.screen = (byte) (target + 5);
					}

					GameState.onScreenChanged();
					scrolling = true;
					GameState.menuIndex = 0;
					return;
				}

				if (target + 5 == GameState.SCREEN_OPTIONS && scrollTop == 0) {
					GameState.clearCursor();
					GameState.screen = (byte) (target + 5);
					GameState.onScreenChanged();
					scrolling = true;
					GameState.menuIndex = 0;
					return;
				}

				if (target + 5 == GameState.SCREEN_HELP && scrollTop == 0) {
					GameState.clearCursor();
					GameState.screen = (byte) (target + 5);
					GameState.onScreenChanged();
					scrolling = true;
					GameState.menuIndex = 0;
					return;
				}

				if (target + 5 == GameState.SCREEN_ABOUT && scrollTop == 0) {
					GameState.clearCursor();
					GameState.screen = (byte) (target + 5);
					GameState.onScreenChanged();
					scrolling = true;
					GameState.menuIndex = 0;
					return;
				}

				if (target + 5 == GameState.SCREEN_EXIT && scrollTop == 0) {
					GameState.clearCursor();
					GameState.screen = (byte) (target + 5);
					GameState.onScreenChanged();
					scrolling = true;
					// The exit prompt opens on menuIndex 1, the first of the two choices
					// paintExitMenu draws.
					GameState.menuIndex = 1;
					return;
				}
			} else if (GameState.screen == GameState.SCREEN_NEW_GAME) {
				// Leaving the hero choice: menuIndex 4, the case paintHeroPick drives by subMode,
				// returns to the main menu and resets subMode. Any other index goes on to the
				// story screen.
				if (scrollTop == 0 && GameState.menuIndex == 4) {
					GameState.clearCursor();
					GameState.screen = GameState.SCREEN_MAIN_MENU;
					GameState.onScreenChanged();
					scrolling = true;
					GameState.menuIndex = 0;
					GameState.subMode = 0;
					return;
				}

				if (scrollTop == 0 && GameState.menuIndex != 4) {
					GameState.clearCursor();
					GameState.screen = GameState.SCREEN_STORY;
					GameState.onScreenChanged();
					scrolling = true;
					GameState.menuIndex = 0;
					return;
				}
			} else if (GameState.screen == GameState.SCREEN_STORY) {
				// The story leads into play only when menuIndex is 3. The screen id changes
				// without onScreenChanged and without setting scrolling, so the curtains stay shut
				// on the next call.
				if (scrollTop == 0 && GameState.menuIndex == 3) {
					GameState.screen = GameState.SCREEN_PLAY;
					return;
				}
			} else if (GameState.screen == GameState.SCREEN_OPTIONS) {
				// Options: target 2 returns to the main menu on the options row (menuIndex 1).
				// Target 1 opens the language screen on the current language. Target 0 opens the
				// sound screen with its first choice highlighted. Only the last returns early; the
				// first two fall through to checks that cannot match the same target.
				if (target == 2 && scrollTop == 0) {
					GameState.clearCursor();
					GameState.screen = GameState.SCREEN_MAIN_MENU;
					GameState.onScreenChanged();
					scrolling = true;
					GameState.menuIndex = 1;
				}

				if (target == 1 && scrollTop == 0) {
					GameState.clearCursor();
					GameState.screen = GameState.SCREEN_LANGUAGE;
					GameState.onScreenChanged();
					scrolling = true;
					GameState.menuIndex = Language.current;
				}

				if (target == 0 && scrollTop == 0) {
					GameState.clearCursor();
					GameState.screen = GameState.SCREEN_SOUND;
					GameState.onScreenChanged();
					scrolling = true;
					GameState.menuIndex = 1;
					return;
				}
			} else if (GameState.screen == GameState.SCREEN_SOUND) {
				if (scrollTop == 0) {
					GameState.clearCursor();
					GameState.screen = GameState.SCREEN_OPTIONS;
					GameState.onScreenChanged();
					scrolling = true;
					GameState.menuIndex = 0;
					return;
				}
			} else if (GameState.screen == GameState.SCREEN_HELP) {
				// Help returns to the main menu on the help row (menuIndex 2) only for target 3,
				// and clears subMode.
				if (target == 3 && scrollTop == 0) {
					GameState.clearCursor();
					GameState.screen = GameState.SCREEN_MAIN_MENU;
					GameState.onScreenChanged();
					scrolling = true;
					GameState.menuIndex = 2;
					GameState.subMode = 0;
					return;
				}
			} else if (GameState.screen == GameState.SCREEN_ABOUT) {
				if (scrollTop == 0) {
					GameState.clearCursor();
					GameState.screen = GameState.SCREEN_MAIN_MENU;
					GameState.onScreenChanged();
					scrolling = true;
					GameState.menuIndex = 3;
					return;
				}
			} else if (GameState.screen == GameState.SCREEN_EXIT) {
				if (scrollTop == 0) {
					GameState.clearCursor();
					GameState.screen = GameState.SCREEN_MAIN_MENU;
					GameState.onScreenChanged();
					scrolling = true;
					GameState.menuIndex = 4;
					return;
				}
			} else if (GameState.screen == GameState.SCREEN_LANGUAGE) {
				if (scrollTop == 0) {
					GameState.clearCursor();
					GameState.screen = GameState.SCREEN_OPTIONS;
					GameState.onScreenChanged();
					scrolling = true;
					// Commits the highlighted language before menuIndex is reused for the options
					// row.
					Language.current = GameState.menuIndex;
					GameState.menuIndex = 1;
					GameState.languagePending = false;
					return;
				}
			} else if (GameState.screen == GameState.SCREEN_QUIT) {
				if (scrollTop == 0) {
					GameState.clearCursor();
					GameState.screen = GameState.SCREEN_MAIN_MENU;
					// Quitting returns to the main menu, forces a level load, and drops the cached
					// level data.
					GameLogic.needsLoad = true;
					GameLogic.levelData = null;
					GameLogic.cache = null;
					GameState.onScreenChanged();
					scrolling = true;
					GameState.menuIndex = 0;
					inGame = false;
					GameState.quitPending = false;
					return;
				}
			} else if (GameState.screen == GameState.SCREEN_CONTINUE) {
				if (scrollTop == 0) {
					// With confirmNewGame set, progress is reset and the new-game screen
					// follows. Otherwise target decides between play and the main menu.
					if (confirmNewGame) {
						GameState.clearCursor();
						GameState.screen = GameState.SCREEN_NEW_GAME;
						GameState.resetProgress();
						GameState.onScreenChanged();
						scrolling = true;
						GameState.menuIndex = 0;
						inGame = false;
						return;
					}

					// Continue: target SCREEN_PLAY switches to play without reopening the
					// curtains, as the story branch does. Any other target returns to the main
					// menu.
					if (target == GameState.SCREEN_PLAY) {
						GameLogic.stageBegun = false;
						GameState.screen = GameState.SCREEN_PLAY;
						return;
					}

					GameState.clearCursor();
					GameState.screen = GameState.SCREEN_MAIN_MENU;
					GameState.onScreenChanged();
					scrolling = true;
					GameState.menuIndex = 0;
					inGame = false;
					return;
				}
			} else if (GameState.screen == GameState.SCREEN_FINISH) {
				if (scrollTop == 0) {
					// Finish screen: choice 0 replays only when loadingStep is 0. Otherwise the
					// curtains stay closed and the check repeats on the next call. Choice 1
					// returns to the main menu.
					if (GameState.menuIndex == 0) {
						if (GameState.loadingStep == 0) {
							GameState.prepareGame();
							GameState.screen = GameState.SCREEN_PLAY;
							GameLogic.stageBegun = false;
							GameState.onScreenChanged();
							scrolling = true;
							inGame = true;
							return;
						}
					} else if (GameState.menuIndex == 1) {
						GameState.clearCursor();
						GameState.screen = GameState.SCREEN_MAIN_MENU;
						GameState.onScreenChanged();
						scrolling = true;
						GameState.menuIndex = 0;
						inGame = false;
						return;
					}
				}
			} else if (GameState.screen == GameState.SCREEN_GAME_OVER) {
				if (scrollTop == 0) {
					// Game over always leads back to the main menu, after prepareGame and an input
					// reset, whatever target is.
					GameState.prepareGame();
					InputState.reset();
					GameState.screen = GameState.SCREEN_MAIN_MENU;
					GameState.onScreenChanged();
					scrolling = true;
					inGame = false;
					return;
				}
			} else if (target == GameState.SCREEN_PRESS_KEY) {
				if (scrollTop == 0) {
					// While the curtains are shut, the press-key prompt is drawn at (64, 120) on
					// every call until an action is pending: pressKeyLabels[0] normally, [1] in
					// compact mode. The main menu then opens with skipFade set.
					if (!GameState.compact) {
						GameState.drawPrompt(graphics, StringTable.pressKeyLabels[0][Language.current], 64, 120);
					} else {
						GameState.drawPrompt(graphics, StringTable.pressKeyLabels[1][Language.current], 64, 120);
					}

					if (GameState.actionPending) {
						GameState.menuIndex = 0;
						GameState.actionPending = false;
						scrolling = true;
						GameState.skipFade = true;
						GameState.clearCursor();
						GameState.screen = GameState.SCREEN_MAIN_MENU;
						GameState.onScreenChanged();
						return;
					}
				}
			} else if (target == GameState.SCREEN_PLAY && scrollTop == 0 && GameState.fadeDelay == 0) {
				GameState.prepareGame();
				InputState.reset();
				GameState.onScreenChanged();
				inGame = true;
				GameState.skipFade = false;
				return;
			}
		} else if (scrolling && GameState.screen != GameState.SCREEN_PRESS_KEY) {
			if (scrollTop == 0 && GameState.paused == 0) {
				try {
					Thread.sleep(500L);
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
			}

			// The assignment inside the condition runs only while unpaused, because &&
			// short-circuits. The clamp makes the final value exactly -147 so the test below can
			// end the phase.
			if (GameState.paused == 0 && (scrollTop -= 24) < -147) {
				scrollTop = -147;
			}

			if (GameState.paused == 0 && (scrollBottom += 24) > 147) {
				scrollBottom = 147;
			}

			// Fully open: ends the transition, marks the screen dirty and clears skipFade so the
			// next screen paints normally.
			if (scrollTop == -147) {
				scrolling = false;
				GameState.dirty = true;
				GameState.skipFade = false;
			}
		}
	}

	// Draws a vertical-line gradient from yellow to green, width + 1 lines wide starting at x = 67.
	private static void drawGradientBar(Graphics graphics, int color1, int color2, int x, int y, int width, int height, int unused) {
		int[] c1 = new int[]{252, 255, 0};
		int[] c2 = new int[]{6, 255, 0};
		// Per-column colour steps in 16.16 fixed point: each channel's difference shifted left 16
		// and divided by width. For width 40 the red step is (-246 << 16) / 40 = -403046, and
		// green and blue steps are 0. A width of 0 makes this division throw ArithmeticException.
		int[] increments = new int[]{(c2[0] - c1[0] << 16) / width, (c2[1] - c1[1] << 16) / width, (c2[2] - c1[2] << 16) / width};

		// Walks from the far end back to x = 67. Each column's red is 252 + (dx × step >> 16): 252
		// at dx = 0 and 252 - 246 = 6 at dx = 40. The bar thus runs from (252, 255, 0) on its left
		// to (6, 255, 0) on its right.
		for (int dx = width; dx >= 0; dx--) {
			graphics.setColor((c1[0] + (dx * increments[0] >> 16)) << 16 | (c1[1] + (dx * increments[1] >> 16)) << 8 | c1[2] + (dx * increments[2] >> 16));
			// Each column is a vertical line covering height rows, from y to y + height - 1.
			graphics.drawLine(dx + 67, y, dx + 67, y + height - 1);
		}

	}
}
