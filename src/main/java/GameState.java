/*
 * The canvas runs the game on the thread that GameMIDlet starts: run() repaints about 15 times a
 * second. Each paint() handles the one key or tap stored since the last frame, ticks GameLogic
 * while play shows with no transition, and paints the current screen through MenuRenderer. It then
 * paints the transition toward target over the screen. Its static fields are the state that
 * MenuRenderer, GameLogic and Progress read and change. select() asks for a change by setting
 * target, which paintTransition receives each frame until the transition ends. The save is one
 * record store holding the chapter and stage to play next.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The game's state, its art, its save, and its canvas: each frame handles the waiting key or tap,
 * plays a frame of the stage, paints the screen and runs the curtains.
 */
public final class GameState extends Canvas implements Runnable {
	/**
	 * Screens. NEW_GAME to EXIT are the main menu's entries plus 5.
	 */
	public static final byte SCREEN_MAIN_MENU = 0;
	public static final byte SCREEN_PRESS_KEY = 1;
	public static final byte SCREEN_STORY = 2;
	public static final byte SCREEN_SOUND = 3;
	public static final byte SCREEN_LANGUAGE = 4;
	public static final byte SCREEN_NEW_GAME = 5;
	public static final byte SCREEN_OPTIONS = 6;
	public static final byte SCREEN_HELP = 7;
	public static final byte SCREEN_ABOUT = 8;
	public static final byte SCREEN_EXIT = 9;
	public static final byte SCREEN_CONTINUE = 10;
	public static final byte SCREEN_FINISH = 11;
	public static final byte SCREEN_PLAY = 12;
	public static final byte SCREEN_PAUSE_MENU = 13;
	public static final byte SCREEN_QUIT = 14;
	public static final byte SCREEN_RESULTS = 15;
	public static final byte SCREEN_GAME_OVER = 16;
	/**
	 * Frames a blink of the selected entry lasts.
	 */
	private static final int BLINK_FRAMES = 8;
	/**
	 * The back input, beside the game actions that keys and taps give.
	 */
	private static final int BACK = -1;
	/**
	 * Key codes that handleInput turns into FIRE and BACK before it looks at the game action.
	 */
	private static final int LEFT_SOFT_KEY = -6;
	private static final int RIGHT_SOFT_KEY = -7;
	/**
	 * Name of the record store; its record 1 holds two bytes, chapter then stage.
	 */
	private static final String SAVE = "save";

	public static byte screen;
	/**
	 * The highlighted entry; select() keeps it inside each screen's range, and a tap on a row sets
	 * it directly.
	 */
	public static int menuIndex;
	/**
	 * Holds the hero or help page that was showing when back was pressed.
	 */
	public static int subMode;
	public static int animTick;
	/**
	 * Touch mode: the canvas has pointer events. The menus then show no selection.
	 */
	public static boolean compact;
	/**
	 * Not 0 while the game is hidden or paused; animations, curtains and the clock then stand.
	 */
	public static int paused;
	/**
	 * A select press waiting for the press-key screen or the results; the pause menu asked for.
	 */
	public static boolean actionPending;
	public static boolean quitPending;
	public static boolean saveExists;
	/**
	 * Chapter (1-3) and stage (1-3) in play.
	 */
	public static byte chapter = 1;
	public static int stage = 1;
	/**
	 * The chapter whose game-over message the message screen shows.
	 */
	public static int messageType;
	/**
	 * Set by the menus when a screen wants drawing afresh; this canvas draws every frame whole.
	 */
	public static boolean dirty;
	public static boolean redrawNeeded;
	public static boolean skipFade;
	public static boolean languagePending;
	/**
	 * Frames to wait before play, and steps of loading left; both 0, as nothing loads in steps.
	 */
	public static int fadeDelay;
	public static int loadingStep;

	public static Image leftIcon;
	public static Image rightIcon;
	public static Image selectedMark;
	public static Image plainMark;
	public static Image arrowLeft;
	public static Image arrowRight;
	public static Image arrowBoth;
	public static Image imageA;
	public static Image imageB;
	public static Image imageC;
	public static Image backdrop;
	public static Image barImage;
	public static Image titleImage;
	public static Image toggleOn;
	public static Image toggleOff;
	public static Image stageIcon0;
	public static Image stageIcon1;
	public static Image stageIcon2;
	public static Image stageIcon3;
	/**
	 * The stage's playfield, drawn by GameLogic when the stage loads.
	 */
	public static Image playfield;
	public static Sprite background;
	public static Sprite foreground;
	public static Sprite leftSprite;
	public static Sprite rightSprite;
	public static Sprite animA;
	public static Sprite animB;
	public static Sprite animC;
	public static Sprite curtainTop;
	public static Sprite curtainBottom;
	/**
	 * A tap waiting for the next frame; -1 when there is none.
	 */
	private static int cursorX = -1;
	private static int cursorY = -1;
	/**
	 * The running transition's target, or -1 when none runs.
	 */
	static int target;
	/**
	 * The frame loop runs while it is this thread.
	 */
	Thread loop;
	/**
	 * Used only by the exit screen, to end the application.
	 */
	private final GameMIDlet midlet;

	GameState(GameMIDlet midlet) {
		this.midlet = midlet;
		// getWidth and getHeight then cover the whole display, which paint() blacks out before it
		// clips to 128 × 147.
		setFullScreenMode(true);
		compact = hasPointerEvents();
		leftIcon = image("icon_left");
		rightIcon = image("icon_right");
		selectedMark = image("mark_on");
		plainMark = image("mark_off");
		arrowLeft = image("arrow_left");
		arrowRight = image("arrow_right");
		arrowBoth = image("arrow_both");
		imageA = image("hero_a");
		imageB = image("hero_b");
		imageC = image("hero_c");
		backdrop = image("backdrop");
		barImage = image("bar");
		titleImage = image("title");
		toggleOn = image("toggle_on");
		toggleOff = image("toggle_off");
		stageIcon0 = image("stage0");
		stageIcon1 = image("stage1");
		stageIcon2 = image("stage2");
		stageIcon3 = image("stage3");
		background = new Sprite(image("bg"));
		foreground = new Sprite(image("fg"));
		leftSprite = new Sprite(image("sprite_left"));
		rightSprite = new Sprite(image("sprite_right"));
		animA = heroAnimation("anim_a");
		animB = heroAnimation("anim_b");
		animC = heroAnimation("anim_c");
		curtainTop = new Sprite(image("curtain_top"));
		curtainBottom = new Sprite(image("curtain_bottom"));
		// A new start begins on the press-key screen, with its transition running.
		screen = SCREEN_PRESS_KEY;
		menuIndex = 0;
		paused = 0;
		actionPending = false;
		quitPending = false;
		Language.current = 0;
		MenuRenderer.inGame = false;
		MenuRenderer.confirmNewGame = false;
		Progress.finished = false;
		Progress.gameOver = false;
		Progress.chapterCleared = false;
		Progress.stageCleared = false;
		InputState.reset();
		clearCursor();
		// With target set, the first frames paint the transition into the press-key screen.
		target = SCREEN_PRESS_KEY;
	}

	private static Image image(String name) {
		try {
			// Images load from the root of the application's resources: image("bar") reads
			// /bar.png.
			return Image.createImage("/" + name + ".png");
		} catch (IOException ex) {
			// A missing image stops the constructor with an unchecked exception that names it.
			throw new RuntimeException(name + ": " + ex);
		}
	}

	// A hero's animation on the hero screen: frames as wide as they are tall, left of the bars.
	private static Sprite heroAnimation(String name) {
		Image frames = image(name);
		// Sprite cuts the strip into square frames: a 96 × 32 image gives three 32 × 32 frames,
		// and Sprite rejects a width that is not a multiple of the height.
		Sprite sprite = new Sprite(frames, frames.getHeight(), frames.getHeight());
		sprite.setPosition(16, 84);
		return sprite;
	}

	public void run() {
		// pauseApp and destroyApp set loop to null and startApp installs a new thread, so an older
		// thread leaves at its next check instead of running beside the new one.
		while (loop == Thread.currentThread()) {
			long start = System.currentTimeMillis();
			repaint();
			// serviceRepaints waits for paint() to finish, so the time measured below includes the
			// whole frame.
			serviceRepaints();
			// Worked: a frame lasts 1000 / 15 = 66 ms. If painting took 50 ms the thread sleeps 16
			// ms, and a frame that overran still sleeps 1 ms.
			long rest = 1000 / GameLogic.FPS - (System.currentTimeMillis() - start);
			try {
				Thread.sleep(rest > 0 ? rest : 1);
			} catch (InterruptedException ex) {
				return;
			}
		}
	}

	protected void hideNotify() {
		// paint() still runs while paused; GameLogic.tick and the end of a transition check this
		// flag.
		paused = 1;
	}

	protected void showNotify() {
		paused = 0;
	}

	protected void keyPressed(int keyCode) {
		// Only the last press before a frame is kept; an earlier one in the same frame is
		// overwritten.
		InputState.key = keyCode;
		try {
			InputState.action = getGameAction(keyCode);
		} catch (IllegalArgumentException ex) {
			// A code that the canvas rejects still counts as a key, with no game action.
			InputState.action = 0;
		}
	}

	protected void pointerPressed(int x, int y) {
		cursorX = x;
		cursorY = y;
	}

	// One frame: the waiting input, a frame of play, the screen, then the curtains.
	protected void paint(Graphics graphics) {
		if (++animTick == BLINK_FRAMES) {
			animTick = 0;
		}

		// The whole display is cleared to black, then drawing is limited to the 128 × 147 area
		// that every screen uses.
		graphics.setClip(0, 0, getWidth(), getHeight());
		graphics.setColor(0, 0, 0);
		graphics.fillRect(0, 0, getWidth(), getHeight());
		graphics.setClip(0, 0, 128, 147);
		// Input goes first so that the keys GameLogic.tick reads are this frame's.
		handleInput();
		if (screen == SCREEN_PLAY && target < 0) {
			GameLogic.tick();
			if (Progress.stageCleared || Progress.chapterCleared || Progress.finished || Progress.gameOver) {
				// Any end flag leaves play through MenuRenderer's entry 0; begin() and prepareGame
				// clear the flags again.
				MenuRenderer.onSelect(0);
			}
		}

		// The transition is painted after the screen, so its curtains lie on top.
		paintScreen(graphics);
		if (target >= 0) {
			MenuRenderer.paintTransition(graphics, target);
			// A transition ends when the curtains are open again, or when it started play and
			// left them shut.
			if (target == SCREEN_PLAY && MenuRenderer.inGame || MenuRenderer.scrollTop == -147 && paused == 0) {
				target = -1;
			}
		}
	}

	private static void paintScreen(Graphics graphics) {
		switch (screen) {
			case SCREEN_MAIN_MENU:
				MenuRenderer.paintMainMenu(graphics);
				break;
			case SCREEN_NEW_GAME:
				MenuRenderer.paintHeroPick(graphics);
				break;
			case SCREEN_OPTIONS:
				MenuRenderer.paintOptionsMenu(graphics);
				break;
			case SCREEN_HELP:
				MenuRenderer.paintHelp(graphics);
				break;
			case SCREEN_ABOUT:
				MenuRenderer.paintAbout(graphics);
				break;
			case SCREEN_EXIT:
				MenuRenderer.paintExitMenu(graphics);
				break;
			case SCREEN_STORY:
				// Phases 0 to 4 are story pages that select() steps through with FIRE; later
				// phases are the tutorial.
				if (MenuRenderer.phase <= 4) {
					MenuRenderer.paintIntro(graphics);
				} else {
					MenuRenderer.paintTutorial(graphics);
				}
				break;
			case SCREEN_SOUND:
				MenuRenderer.paintSoundMenu(graphics);
				break;
			case SCREEN_LANGUAGE:
				MenuRenderer.paintLangMenu(graphics);
				break;
			case SCREEN_CONTINUE:
				MenuRenderer.paintContinue(graphics);
				break;
			case SCREEN_FINISH:
				MenuRenderer.paintFinish(graphics);
				break;
			case SCREEN_PLAY:
				if (GameLogic.cardTicks > 0) {
					MenuRenderer.paintStageCard(graphics);
				} else {
					GameLogic.paint(graphics);
				}
				break;
			case SCREEN_PAUSE_MENU:
				MenuRenderer.paintPauseMenu(graphics);
				break;
			case SCREEN_QUIT:
				MenuRenderer.paintQuitMenu(graphics);
				break;
			case SCREEN_RESULTS:
				MenuRenderer.paintResults(graphics);
				break;
			case SCREEN_GAME_OVER:
				MenuRenderer.paintMessage(graphics);
				break;
		}
	}

	// Turns the waiting key or tap into UP, DOWN, LEFT, RIGHT, FIRE (select) or BACK, and acts on
	// it for the screen shown. Play's other keys stay in InputState for GameLogic.
	private void handleInput() {
		int input;
		// A tap wins over a key pressed in the same frame, and the soft keys are checked before
		// their game action.
		if (cursorX >= 0) {
			input = tapInput(cursorX, cursorY);
		} else if (InputState.key == LEFT_SOFT_KEY) {
			input = FIRE;
		} else if (InputState.key == RIGHT_SOFT_KEY) {
			input = BACK;
		} else {
			input = InputState.action;
		}

		if (screen == SCREEN_PRESS_KEY) {
			// Any key or tap counts here, whether or not a transition runs; the input is not
			// otherwise used.
			if (cursorX >= 0 || InputState.key != 0) {
				actionPending = true;
			}
		} else if (screen == SCREEN_PLAY && target < 0) {
			if (input == BACK) {
				quitPending = true;
				MenuRenderer.onSelect(0);
			}

			// The key is not reset here: it stays in InputState for GameLogic.tick, which reads
			// and resets it later in this frame.
			clearCursor();
			return;
		} else if (target < 0) {
			// During a transition the input reaches no screen and is dropped below, not kept for
			// later.
			select(input);
		}

		clearCursor();
		InputState.reset();
	}

	private void select(int input) {
		switch (screen) {
			case SCREEN_MAIN_MENU:
				// Main menu entries 0 to 4; FIRE passes the entry's index as target.
				move(input, UP, DOWN, 0, 4);
				if (input == FIRE) {
					target = menuIndex;
				}
				break;
			case SCREEN_NEW_GAME:
				move(input, LEFT, RIGHT, 0, 2);
				if (input == FIRE) {
					// Worked: the third hero, index 2, starts chapter 3 at stage 1.
					chapter = (byte) (menuIndex + 1);
					stage = 1;
					target = menuIndex;
				} else if (input == BACK) {
					subMode = menuIndex;
					menuIndex = 4;
					target = 4;
				}
				break;
			case SCREEN_OPTIONS:
				move(input, UP, DOWN, 0, 1);
				if (input == FIRE) {
					target = menuIndex;
				} else if (input == BACK) {
					menuIndex = 2;
					target = 2;
				}
				break;
			case SCREEN_HELP:
				move(input, LEFT, RIGHT, 0, 2);
				if (input == BACK) {
					subMode = menuIndex;
					menuIndex = 3;
					target = 3;
				}
				break;
			case SCREEN_ABOUT:
			case SCREEN_GAME_OVER:
				if (input == FIRE || input == BACK) {
					target = 0;
				}
				break;
			case SCREEN_EXIT:
				move(input, UP, DOWN, 1, 2);
				if (input == FIRE && menuIndex == 1) {
					// destroyApp drops the loop thread before notifyDestroyed tells the platform
					// that the MIDlet has ended.
					midlet.destroyApp(true);
					midlet.notifyDestroyed();
				} else if (input == FIRE || input == BACK) {
					target = 0;
				}
				break;
			case SCREEN_STORY:
				if (MenuRenderer.phase <= 4) {
					if (input == FIRE) {
						++MenuRenderer.phase;
						MenuRenderer.phaseTicks = 0;
						MenuRenderer.typedChars = 0;
						MenuRenderer.typedBoxChars = 0;
						menuIndex = 0;
					}
				} else {
					// Tutorial pages 0 to 2: FIRE goes on a page, and FIRE on page 2 starts play
					// with menuIndex 3.
					move(input, LEFT, RIGHT, 0, 2);
					if (input == FIRE && menuIndex < 2) {
						++menuIndex;
					} else if (input == FIRE) {
						menuIndex = 3;
						target = SCREEN_PLAY;
					}
				}
				break;
			case SCREEN_SOUND:
				move(input, UP, DOWN, 1, 2);
				if (input == FIRE) {
					// Entry 1 turns sound on and entry 2 turns it off.
					InputState.toggleOn = menuIndex == 1;
				}

				// With inGame set, the choice goes to onSelect; otherwise a transition with target
				// 0 runs.
				if ((input == FIRE || input == BACK) && MenuRenderer.inGame) {
					MenuRenderer.onSelect(menuIndex);
				} else if (input == FIRE || input == BACK) {
					target = 0;
				}
				break;
			case SCREEN_LANGUAGE:
				// The last entry is 4 when Spanish is on offer, else 3 with Italian, else 2.
				move(input, LEFT, RIGHT, 0, TextRenderer.hasSpanish ? 4 : TextRenderer.hasItalian ? 3 : 2);
				if (input == FIRE || input == BACK) {
					target = 0;
				}
				break;
			case SCREEN_CONTINUE:
				move(input, UP, DOWN, 0, 1);
				// Two modes. While the question shows, entry 0 sets target 0 and entry 1 withdraws
				// the question. Otherwise entry 0 continues into play and entry 1 raises the
				// question.
				if (input == FIRE && MenuRenderer.confirmNewGame) {
					if (menuIndex == 0) {
						target = 0;
					} else {
						MenuRenderer.confirmNewGame = false;
					}
				} else if (input == FIRE && menuIndex == 0) {
					menuIndex = SCREEN_PLAY;
					target = SCREEN_PLAY;
				} else if (input == FIRE) {
					MenuRenderer.confirmNewGame = true;
				} else if (input == BACK && !MenuRenderer.confirmNewGame) {
					target = 0;
				}
				break;
			case SCREEN_FINISH:
				move(input, UP, DOWN, 0, 1);
				if (input == FIRE) {
					// Both entries set the same target; the chosen one stays in menuIndex.
					target = SCREEN_FINISH;
				}
				break;
			case SCREEN_PAUSE_MENU:
				move(input, UP, DOWN, 0, 2);
				if (input == FIRE) {
					MenuRenderer.onSelect(menuIndex);
				} else if (input == BACK) {
					// BACK acts as entry 0.
					MenuRenderer.onSelect(0);
				}
				break;
			case SCREEN_QUIT:
				move(input, UP, DOWN, 1, 2);
				if (input == FIRE && menuIndex == 1) {
					target = 0;
				} else if (input == FIRE || input == BACK) {
					// BACK passes the highlighted entry to onSelect, whichever it is.
					MenuRenderer.onSelect(menuIndex);
				}
				break;
			case SCREEN_RESULTS:
				if (input == FIRE) {
					actionPending = true;
					MenuRenderer.onSelect(0);
				}
				break;
		}
	}

	// Moves menuIndex one entry back or on, within first and last.
	private static void move(int input, int back, int on, int first, int last) {
		// Bounds are inclusive and do not wrap: DOWN on main menu entry 4 leaves it at 4.
		if (input == back && menuIndex > first) {
			--menuIndex;
		} else if (input == on && menuIndex < last) {
			++menuIndex;
		}
	}

	/**
	 * A tap: the bottom-right icon is back; in play nothing else counts. On the help, tutorial and
	 * language screens the left and right thirds turn back and on. Elsewhere a tap selects: the
	 * entry whose row it hits, or the entry already chosen.
	 */
	private static int tapInput(int x, int y) {
		// The icon sits at the bottom-right of the 128 × 147 area: a 16 × 16 icon covers x 112 to
		// 127 and y 131 to 146.
		if (x >= 128 - rightIcon.getWidth() && x < 128 && y >= 147 - rightIcon.getHeight() && y < 147) {
			return BACK;
		}

		if (screen == SCREEN_PLAY) {
			return 0;
		}

		// && binds first, so only the story's tutorial phases join help and language here. 128 / 3
		// is 42 and 128 * 2 / 3 is 85, so x below 42 is LEFT and 85 or more is RIGHT. A tap in the
		// middle falls through to the rows.
		if (screen == SCREEN_HELP || screen == SCREEN_LANGUAGE || screen == SCREEN_STORY && MenuRenderer.phase > 4) {
			if (x < 128 / 3) {
				return LEFT;
			}

			if (x >= 128 * 2 / 3) {
				return RIGHT;
			}
		}

		int[] rows = rows();
		for (int i = 1; i < rows.length; i++) {
			// A row takes taps within 10 px of its y. Worked on the main menu: y 55 lies between
			// 39 and 61, so it picks row 50, entry 0 + 2 - 1 = 1. Rows 21 px apart never both
			// match.
			if (y > rows[i] - 11 && y < rows[i] + 11) {
				menuIndex = rows[0] + i - 1;
			}
		}

		// A tap that hits no row still selects, acting on the entry already highlighted.
		return FIRE;
	}

	// The entry rows of the screen shown: the first entry's index, then the rows' y.
	private static int[] rows() {
		switch (screen) {
			case SCREEN_MAIN_MENU:
				return new int[]{0, 29, 50, 71, 92, 113};
			case SCREEN_OPTIONS:
			case SCREEN_FINISH:
				return new int[]{0, 50, 92};
			case SCREEN_EXIT:
			case SCREEN_QUIT:
				return new int[]{1, 50, 92};
			case SCREEN_SOUND:
				return new int[]{1, 58, 87};
			case SCREEN_CONTINUE:
				return new int[]{0, 71, 92};
			case SCREEN_PAUSE_MENU:
				return new int[]{0, 29, 50, 71};
			default:
				// No rows: the loop in tapInput does not run.
				return new int[]{0};
		}
	}

	// Drops the waiting tap. actionPending is left alone.
	public static void clearCursor() {
		cursorX = -1;
		cursorY = -1;
	}

	/**
	 * Draws the press-key prompt centred on (x, y).
	 */
	public static void drawPrompt(Graphics graphics, String text, int x, int y) {
		TextRenderer.drawText(graphics, 2, text, x, y, Graphics.HCENTER | Graphics.VCENTER, -1);
	}

	/**
	 * Starts afresh the state of the screen just entered: the story's pages, a stage that play has
	 * still to begin, the results reveal, the game-over message.
	 */
	public static void onScreenChanged() {
		if (screen == SCREEN_STORY) {
			resetIntro();
		} else if (screen == SCREEN_PLAY && !GameLogic.stageBegun) {
			GameLogic.begin();
		} else if (screen == SCREEN_RESULTS) {
			MenuRenderer.revealCount = 0;
			MenuRenderer.showStats = false;
			MenuRenderer.showTimer = false;
			MenuRenderer.showScore = false;
			MenuRenderer.cleanedUp = false;
		} else if (screen == SCREEN_GAME_OVER) {
			MenuRenderer.dropOffset = 0;
			messageType = chapter;
		}
	}

	// The story starts again at its first page, untimed and untyped.
	public static void resetIntro() {
		MenuRenderer.phase = 0;
		MenuRenderer.phaseTicks = 0;
		MenuRenderer.typedChars = 0;
		MenuRenderer.typedBoxChars = 0;
	}

	// The stage in play has ended: its clock stops and no quit is pending.
	public static void resetPlay() {
		GameLogic.running = false;
		quitPending = false;
	}

	/**
	 * Readies a game for play: played again from the finish screen, it starts over at chapter 1,
	 * stage 1; the end flags and the total clear, and the next entry to play loads and begins the
	 * stage.
	 */
	public static void prepareGame() {
		// Only a game played again from the finish screen goes back to chapter 1; otherwise the
		// chapter and stage set by the hero screen or the save stay.
		if (screen == SCREEN_FINISH) {
			chapter = 1;
			stage = 1;
		}

		Progress.finished = false;
		Progress.gameOver = false;
		Progress.chapterCleared = false;
		Progress.stageCleared = false;
		// The game's total is cleared only here; begin() clears the stage's own count.
		Progress.totalScore = 0;
		GameLogic.needsLoad = true;
		GameLogic.stageBegun = false;
	}

	/**
	 * Reads the save: saveExists tells whether there is one, and the chapter and stage it holds
	 * become the ones to play.
	 */
	public static void checkSave() {
		// Opening without create fails when no store exists; that failure is caught below and
		// leaves saveExists false.
		saveExists = false;
		try {
			RecordStore store = RecordStore.openRecordStore(SAVE, false);
			try {
				// Record 1 is the first record added to the store: byte 0 is the chapter, byte 1
				// the stage.
				Progress.data = store.getRecord(1);
				chapter = Progress.data[0];
				stage = Progress.data[1];
				saveExists = true;
			} finally {
				// Closed even when reading the record fails.
				store.closeRecordStore();
			}
		} catch (RecordStoreException ex) {
			// No save.
		}
	}

	// Writes the chapter and stage to play next into the save.
	static void writeSave(int nextChapter, int nextStage) {
		// Progress.data holds the new pair even if the write below fails.
		Progress.data = new byte[]{(byte) nextChapter, (byte) nextStage};
		try {
			RecordStore store = RecordStore.openRecordStore(SAVE, true);
			try {
				// A new store gives its first record the ID 1, so the first save adds it and later
				// saves overwrite it.
				if (store.getNumRecords() == 0) {
					store.addRecord(Progress.data, 0, 2);
				} else {
					store.setRecord(1, Progress.data, 0, 2);
				}
			} finally {
				store.closeRecordStore();
			}
		} catch (RecordStoreException ex) {
			// A failed save is only printed; play goes on.
			ex.printStackTrace();
		}
	}

	// Deletes the save.
	public static void resetProgress() {
		saveExists = false;
		Progress.data = null;
		try {
			// Deleting a store that does not exist throws, and that is caught and ignored.
			RecordStore.deleteRecordStore(SAVE);
		} catch (RecordStoreException ex) {
			// No save.
		}
	}
}
