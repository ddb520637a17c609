/**
 * Input waiting for the next frame. The canvas stores each key here and handles it on the next
 * frame, so that a screen switch (reset) drops a press that was meant for the screen before.
 */
public final class InputState {
	/**
	 * The key code pressed since the last frame, and its game action; 0 when there is none.
	 */
	public static int key;
	/**
	 * A game action such as Canvas.FIRE, from getGameAction; it is also 0 when the canvas rejects
	 * the key code.
	 */
	public static int action;
	/**
	 * Sound on or off, as picked on the sound screen.
	 */
	public static boolean toggleOn = true;
	/**
	 * The stage icon that the info menu shows, 0 to 3.
	 */
	public static int selectedIndex;

	// Drops the waiting key. GameState.actionPending is left alone.
	public static void reset() {
		// GameState.handleInput calls this each frame except on the play screen, where
		// GameLogic.tick does.
		key = 0;
		action = 0;
	}
}
