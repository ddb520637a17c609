/*
 * Creates the canvas once and shows it, then gives each start a new frame-loop thread. Pausing or
 * destroying sets loop to null, which ends GameState.run at its next check.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The game's MIDlet: shows the canvas full screen and runs its frame loop.
 */
public final class GameMIDlet extends MIDlet {
	private GameState canvas;

	protected void startApp() {
		if (canvas == null) {
			canvas = new GameState(this);
			Display.getDisplay(this).setCurrent(canvas);
		}

		GameState.paused = 0;
		canvas.loop = new Thread(canvas);
		canvas.loop.start();
	}

	protected void pauseApp() {
		GameState.paused = 1;
		canvas.loop = null;
	}

	protected void destroyApp(boolean unconditional) {
		if (canvas != null) {
			canvas.loop = null;
		}
	}
}
