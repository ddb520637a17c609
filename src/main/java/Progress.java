/**
 * How the stage in play ended, what was collected, and the save record.
 */
public final class Progress {
	/**
	 * A stage was cleared: stage 1 or 2 (stageCleared), stage 3 (chapterCleared), or stage 3 of
	 * chapter 3 (finished). gameOver: the stage was lost.
	 */
	public static boolean stageCleared;
	public static boolean chapterCleared;
	public static boolean finished;
	/**
	 * Set by GameLogic; begin() and prepareGame clear all four, and GameState leaves play on the
	 * frame that any is set.
	 */
	public static boolean gameOver;
	/**
	 * Items collected in this stage, and over the whole game.
	 */
	public static short maxReveal;
	/**
	 * Cleared only by prepareGame, so it adds up across the stages of one game.
	 */
	public static int totalScore;
	/**
	 * The save record last read or written: chapter and stage to play next.
	 */
	public static byte[] data;
	/**
	 * Kept for the level engine, which is not part of this code; the stand-in leaves it empty.
	 */
	public static Object cache;
}
