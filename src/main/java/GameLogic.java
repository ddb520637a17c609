/*
 * Plays one stage. begin() readies the stage: it loads the tile sheet and draws the playfield
 * image when needed, then clears the end flags, clock, moves and count. GameState calls tick()
 * once a frame while the play screen shows and no transition runs. tick() first counts down the
 * stage card, then acts on the one waiting input and advances the clock. The outcome is left in
 * Progress flags, which GameState's frame reads to leave play, and paint() draws the playfield,
 * the player and the counts.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The play of a stage: chapter GameState.chapter, stage GameState.stage.
 * STAND-IN: the level engine is not part of this code. This class keeps for real the members that
 * the menus use (start, the clock, score, needsLoad, stageBegun and the stage's data) and stands in
 * for the rest with a plain playfield: each arrow key is one move, FIRE collects one, '#' clears
 * the stage and '*' loses it.
 */
public final class GameLogic {
	/**
	 * Frames a second, and the frames that the stage's card stays up: about two seconds.
	 */
	public static final int FPS = 15;
	/**
	 * Counted down by tick only on unpaused frames, so a pause holds the card: 2 × 15 = 30 frames.
	 */
	private static final int CARD_FRAMES = 2 * FPS;
	/**
	 * The playfield is COLS × ROWS cells of 8 px, under a 16 px line for the clock and counts.
	 */
	private static final int COLS = 16;
	private static final int ROWS = 16;
	/**
	 * The clock of the stage in play.
	 */
	public static int minutes;
	public static int seconds;
	/**
	 * Moves made in this stage. The results rate it: the fewer, the better.
	 */
	public static int score;
	/**
	 * needsLoad: the stage's data must be loaded afresh. stageBegun: the stage in play has been
	 * begun; false makes the next entry to play begin it from a clean slate.
	 */
	public static boolean needsLoad = true;
	/**
	 * Only begin() sets stageBegun and prepareGame clears it, so going back to play from the pause
	 * menu keeps the stage where it was.
	 */
	public static boolean stageBegun;
	/**
	 * The stage's tiles (one per cell), the player's cell (column, row), and the tile sheet.
	 */
	public static byte[] levelData;
	/**
	 * Null until the first begin(), which puts the player on cell (8, 8); move() keeps both values
	 * within 0 to 15.
	 */
	public static int[] mapData;
	public static Image cache;
	/**
	 * Whether the clock runs, the frames counted towards its next second, and the frames that the
	 * stage's card has still to show.
	 */
	static boolean running;
	private static int frames;
	/**
	 * While above 0, GameState paints the stage card instead of the playfield.
	 */
	static int cardTicks;

	// Starts the clock, or sets it going again from where it stopped.
	public static void start() {
		running = true;
	}

	// Begins the stage from a clean slate: flags, clock, moves, count, and the card.
	static void begin() {
		// Otherwise the tiles and playfield image of the last load are reused.
		if (needsLoad || levelData == null) {
			load();
		}

		Progress.stageCleared = false;
		Progress.chapterCleared = false;
		Progress.finished = false;
		Progress.gameOver = false;
		Progress.maxReveal = 0;
		minutes = 0;
		seconds = 0;
		frames = 0;
		score = 0;
		// The clock stands through the card; tick() starts it when cardTicks reaches 0.
		running = false;
		mapData = new int[]{COLS >> 1, ROWS >> 1};
		cardTicks = CARD_FRAMES;
		stageBegun = true;
	}

	// Makes the stage's tiles from its chapter and stage and draws them into the playfield.
	private static void load() {
		try {
			cache = Image.createImage("/tiles.png");
		} catch (IOException ex) {
			throw new RuntimeException(ex.toString());
		}

		levelData = new byte[COLS * ROWS];
		GameState.playfield = Image.createImage(128, 147);
		Graphics graphics = GameState.playfield.getGraphics();
		graphics.setColor(0, 0, 0);
		graphics.fillRect(0, 0, 128, 147);
		// Worked: chapter 1, stage 1 gives seed 4. Cell 7 gives (28 + 0) % 7 = 0, so tile 1, and
		// cell 16 gives (64 + 1) % 7 = 2, so tile 0.
		int seed = GameState.chapter * 3 + GameState.stage;
		for (int i = 0; i < levelData.length; i++) {
			levelData[i] = (byte) ((i * seed + i / COLS) % 7 == 0 ? 1 : 0);
			// The tile value picks its 8 px column of the sheet; cell 17 lands at (8, 24), row 1
			// under the 16 px line.
			graphics.drawRegion(cache, levelData[i] * 8, 0, 8, 8, 0, i % COLS * 8, 16 + i / COLS * 8, Graphics.TOP | Graphics.LEFT);
		}

		// Reached only when the sheet loaded, so a failed load is tried again on the next begin().
		needsLoad = false;
	}

	/**
	 * One frame of play: the card, then the keys waiting in InputState and the clock. Nothing
	 * advances while GameState.paused.
	 */
	static void tick() {
		if (GameState.paused != 0) {
			return;
		}

		// Keys pressed during the card are dropped so they do not act once play starts; the frame
		// that ends the card starts the clock but is not counted.
		if (cardTicks > 0) {
			InputState.reset();
			if (--cardTicks == 0) {
				start();
			}

			return;
		}

		// Only one input acts each frame, in this order: the '#' and '*' key codes come before the
		// game actions.
		if (InputState.key == '#') {
			clear();
		} else if (InputState.key == '*') {
			Progress.gameOver = true;
			running = false;
		} else if (InputState.action == Canvas.FIRE) {
			++Progress.maxReveal;
			++Progress.totalScore;
		} else if (InputState.action == Canvas.UP || InputState.action == Canvas.DOWN || InputState.action == Canvas.LEFT || InputState.action == Canvas.RIGHT) {
			// A move counts even when the player stands at the edge and move() leaves it in place.
			++score;
			move(InputState.action);
		}

		// Cleared here so the same press is not handled again next frame; in play,
		// GameState.handleInput leaves the keys to this method.
		InputState.reset();
		// Worked: at 0:59 with frames at 14, the next running frame makes frames 15, then seconds
		// 60, which rolls over to 1:00.
		if (running && ++frames == FPS) {
			frames = 0;
			if (++seconds == 60) {
				seconds = 0;
				++minutes;
			}
		}
	}

	private static void move(int action) {
		if (action == Canvas.LEFT && mapData[0] > 0) {
			--mapData[0];
		} else if (action == Canvas.RIGHT && mapData[0] < COLS - 1) {
			++mapData[0];
		} else if (action == Canvas.UP && mapData[1] > 0) {
			--mapData[1];
		} else if (action == Canvas.DOWN && mapData[1] < ROWS - 1) {
			++mapData[1];
		}
	}

	// The stage is cleared: stage 1 or 2 goes on to the next stage, stage 3 to the next chapter,
	// and chapter 3's stage 3 finishes the game. The save takes the stage to play next.
	private static void clear() {
		running = false;
		// GameState.chapter and stage are not changed here. Worked: clearing chapter 2, stage 3
		// saves chapter 3, stage 1, and chapter 3's stage 3 writes no save.
		if (GameState.stage != 3) {
			Progress.stageCleared = true;
			GameState.writeSave(GameState.chapter, GameState.stage + 1);
		} else if (GameState.chapter != 3) {
			Progress.chapterCleared = true;
			GameState.writeSave(GameState.chapter + 1, 1);
		} else {
			Progress.finished = true;
		}
	}

	// The playfield, the player, the clock, the moves and the count, and the back icon; nothing
	// before the stage has loaded, when the canvas shows its black.
	static void paint(Graphics graphics) {
		// Both are set by begin(), so this return covers any frame before the first stage begins.
		if (GameState.playfield == null || mapData == null) {
			return;
		}

		graphics.drawImage(GameState.playfield, 0, 0, Graphics.TOP | Graphics.LEFT);
		graphics.setColor(255, 224, 64);
		// A 6 × 6 square inset 1 px in its cell: cell (8, 8) fills from (65, 81).
		graphics.fillRect(mapData[0] * 8 + 1, 16 + mapData[1] * 8 + 1, 6, 6);
		// Seconds are padded to two digits, minutes are not: 3 minutes 7 seconds shows 3:07.
		TextRenderer.drawText(graphics, 0, minutes + ":" + (seconds < 10 ? "0" : "") + seconds, 2, 1, Graphics.TOP | Graphics.LEFT, -1);
		TextRenderer.drawText(graphics, 0, "" + score, 64, 1, Graphics.TOP | Graphics.HCENTER, -1);
		TextRenderer.drawText(graphics, 2, "" + Progress.maxReveal, 126, 1, Graphics.TOP | Graphics.RIGHT, -1);
		graphics.drawImage(GameState.rightIcon, 128, 147, Graphics.RIGHT | Graphics.BOTTOM);
	}
}
