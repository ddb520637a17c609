/*
 * Calls each public static MenuRenderer method whose name starts with "paint" and that takes one
 * argument, on both devices, in five languages and for five entries. paint sets the shared static
 * state every painter reads from the entry number, draws 100 frames onto a screen cleared to
 * black, and fails unless some pixel differs from the first.
 */
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import javax.microedition.lcdui.Graphics;

import org.junit.Test;

public class PaintersTest {
	// Every painter of MenuRenderer draws a 128 x 147 screen for each entry, in each language,
	// with keys and with touch.
	@Test
	public void everyPainterDrawsInEveryLanguageAndMode() throws Exception {
		for (int mode = 0; mode < 2; mode++) {
			Phone.start(mode == 1);
			for (int language = 0; language < 5; language++) {
				Method[] methods = MenuRenderer.class.getMethods();
				for (int m = 0; m < methods.length; m++) {
					// getMethods returns only public methods, so a private painter is never tried.
					if (Modifier.isStatic(methods[m].getModifiers()) && methods[m].getName().startsWith("paint") && methods[m].getParameterTypes().length == 1) {
						for (int entry = 0; entry < 5; entry++) {
							paint(methods[m], language, entry);
						}
					}
				}
			}
		}
	}

	private static void paint(Method painter, int language, int entry) throws Exception {
		String where = painter.getName() + ", language " + language + ", entry " + entry;
		Language.current = language;
		GameState.menuIndex = entry;
		// subMode takes entry % 3, so it stays within 0 to 2 while the other values run 0 to 4.
		GameState.subMode = entry % 3;
		GameState.messageType = entry;
		GameState.chapter = (byte) entry;
		MenuRenderer.phase = (byte) entry;
		MenuRenderer.phaseTicks = 0;
		MenuRenderer.typedChars = 0;
		MenuRenderer.typedBoxChars = 0;
		MenuRenderer.dropOffset = 0;
		MenuRenderer.revealCount = 0;
		Progress.maxReveal = 45;
		Graphics graphics = Phone.cleared();
		// The story, the results and the message change from frame to frame.
		for (int frame = 0; frame < 100; frame++) {
			painter.invoke(null, new Object[]{graphics});
		}

		int[] pixels = Phone.pixels();
		boolean drawn = false;
		// A screen left all one colour, such as the black from cleared, fails the check.
		for (int i = 1; i < pixels.length; i++) {
			drawn |= pixels[i] != pixels[0];
		}

		assertTrue(where, drawn);
	}
}
