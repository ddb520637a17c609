/*
 * Test harness that all test classes share. start boots the MIDlet, waits for its GameState canvas
 * and stops the canvas's own loop thread, so only the test moves time on by calling paint through
 * frame. key and tap deliver input and then run one frame; until and settle run frames until
 * GameState.target shows no transition; pixels reads the off-screen 128 x 147 image that frame,
 * cleared and the painters draw into.
 */
import java.util.concurrent.CountDownLatch;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game's MIDlet in MicroEmulator's headless mode and drives its canvas frame by frame:
 * the frame loop is stopped, and each frame is one paint of the canvas.
 */
final class Phone {
	/**
	 * Key codes passed to keyPressed as they stand; digits and characters such as '#' go in as
	 * their own char codes.
	 */
	static final int UP = -1;
	static final int DOWN = -2;
	static final int LEFT = -3;
	static final int RIGHT = -4;
	static final int FIRE = -5;
	static final int SELECT = -6;
	static final int BACK = -7;
	static GameState canvas;
	/**
	 * Every frame paints into this image, not onto the display.
	 */
	static Image screen;

	// Starts the MIDlet on the keypad device, or on MicroEmulator's default device, which has touch.
	static void start(boolean touch) throws InterruptedException {
		System.setProperty("java.awt.headless", "true");
		String device = touch ? "device.xml" : "keypad.xml";
		// The system class loader loads GameMIDlet, so the tests read and set the same static
		// fields the game uses.
		Headless.main(new String[]{"--appclassloader", "system", "--rms", "memory", "--device", "org/microemu/device/default/" + device, "GameMIDlet"});

		screen = Image.createImage(128, 147);
		// The emulator shows the canvas on its event thread.
		Display display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
		// Polls at most 100 times, 20 ms apart: about two seconds for the canvas to become
		// current.
		for (int i = 0; i < 100 && !(display.getCurrent() instanceof GameState); i++) {
			Thread.sleep(20);
		}

		canvas = (GameState) display.getCurrent();
		// The loop is stopped before the first test frame, so no frame runs outside the test.
		stopLoop();
		canvas.serviceRepaints();
		GameState.paused = 0;
	}

	private static void stopLoop() throws InterruptedException {
		Thread loop = canvas.loop;
		// The field is cleared first; join then blocks until the loop thread has ended.
		canvas.loop = null;
		loop.join();
	}

	// Pauses and resumes the MIDlet as the emulator's window does when it is minimised and restored;
	// stops the frame loop that the resume starts, and waits until the display's events, and those
	// that they queue in turn, have been handled.
	static void pauseAndResume() throws Exception {
		MIDletAccess midlet = MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet());
		midlet.pauseApp();
		midlet.startApp();
		stopLoop();
		final Display display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
		final CountDownLatch handled = new CountDownLatch(1);
		// The inner task is queued only when the outer one runs, so it comes after any events the
		// earlier ones queued, and the count reaches zero only then.
		display.callSerially(new Runnable() {
			public void run() {
				display.callSerially(new Runnable() {
					public void run() {
						handled.countDown();
					}
				});
			}
		});
		// Waits without a time limit.
		handled.await();
	}

	// Starts the MIDlet and presses a key on the press-key screen: the main menu, its curtains open.
	static void toMainMenu(boolean touch) throws InterruptedException {
		start(touch);
		frames(10);
		key(FIRE);
		until(GameState.SCREEN_MAIN_MENU);
	}

	static Graphics frame() {
		Graphics graphics = screen.getGraphics();
		canvas.paint(graphics);
		return graphics;
	}

	static void frames(int count) {
		for (int i = 0; i < count; i++) {
			frame();
		}
	}

	// Frames until the screen shows and no transition runs; fails after 300 frames.
	static void until(byte screenWanted) {
		for (int i = 0; i < 300; i++) {
			frame();
			// Both must hold: the screen wanted, and no transition still running toward another.
			if (GameState.screen == screenWanted && !moving()) {
				return;
			}
		}

		throw new AssertionError("screen " + GameState.screen + ", wanted " + screenWanted);
	}

	// Lets a running transition finish, so that the next start finds the curtains at rest.
	static void settle() {
		for (int i = 0; i < 300 && moving(); i++) {
			frame();
		}
	}

	// Whether a transition runs.
	static boolean moving() {
		// A negative target means no transition is under way.
		return GameState.target >= 0;
	}

	// A key press, handled on the next frame.
	static void key(int keyCode) {
		canvas.keyPressed(keyCode);
		frame();
	}

	// The screen's pixels, to compare two frames.
	static int[] pixels() {
		// Row by row, 128 pixels to a row, so two frames compare with Arrays.equals.
		int[] rgb = new int[128 * 147];
		screen.getRGB(rgb, 0, 128, 0, 0, 128, 147);
		return rgb;
	}

	static Graphics cleared() {
		Graphics graphics = screen.getGraphics();
		graphics.setColor(0, 0, 0);
		graphics.fillRect(0, 0, 128, 147);
		return graphics;
	}

	static void tap(int x, int y) {
		canvas.pointerPressed(x, y);
		frame();
	}
}
