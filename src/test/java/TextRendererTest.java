/*
 * Tests TextRenderer on the screen that Phone provides, comparing whole pixel arrays. Phone.start
 * runs once before any drawing. Each case draws onto the Graphics returned by Phone.cleared and
 * then reads the result with Phone.pixels. Expected images come from plain drawText calls, so
 * wrapping, anchoring and styles are checked against the single-line renderer.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import org.junit.BeforeClass;
import org.junit.Test;

public class TextRendererTest {
	private static final String[] TEXT = new String[]{"aaaa bbbb cccc"};
	private static final int TOP_LEFT = Graphics.TOP | Graphics.LEFT;
	private static int lineHeight;

	@BeforeClass
	public static void start() throws InterruptedException {
		Phone.start(false);
		lineHeight = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL).getHeight();
	}

	// The lines that drawWrapped should give, drawn one by one.
	private static int[] lines(String[] lines) {
		Graphics graphics = Phone.cleared();
		for (int i = 0; i < lines.length; i++) {
			// Each line sits one font height below the last, starting at 4,10, the same origin
			// that wrapped passes to drawWrapped.
			TextRenderer.drawText(graphics, 0, lines[i], 4, 10 + i * lineHeight, TOP_LEFT, -1);
		}

		return Phone.pixels();
	}

	private static int[] wrapped(int width, int maxLines, int maxChars) {
		TextRenderer.drawWrapped(Phone.cleared(), 0, TEXT, 4, 10, width, maxLines, 0, 0, maxChars, true);
		return Phone.pixels();
	}

	@Test
	public void wrapsWordsIntoTheWidthAndStopsAtMaxLines() {
		assertArrayEquals(lines(new String[]{"aaaa bbbb cccc"}), wrapped(120, 7, 100));
		// At width 30 no two words fit together, so each word takes its own line.
		assertArrayEquals(lines(new String[]{"aaaa", "bbbb", "cccc"}), wrapped(30, 7, 100));
		assertArrayEquals(lines(new String[]{"aaaa", "bbbb"}), wrapped(30, 2, 100));
	}

	@Test
	public void revealsOnlyTheFirstCharacters() {
		// A limit of 6 characters reveals "aaaa", the space and one "b", so the second line shows
		// only "b".
		assertArrayEquals(lines(new String[]{"aaaa", "b"}), wrapped(30, 7, 6));
		assertArrayEquals(lines(new String[0]), wrapped(30, 7, 0));
	}

	// Every anchor puts the text where TOP | LEFT at the matching corner puts it.
	@Test
	public void anchorsPlaceTextAsMidpGraphicsDoes() {
		Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		int width = font.stringWidth("Anchor");
		TextRenderer.drawText(Phone.cleared(), 0, "Anchor", 20, 30, TOP_LEFT, -1);
		int[] topLeft = Phone.pixels();
		// Each row holds an anchor and an x,y point. For example, HCENTER|VCENTER shifts the point
		// right by half the width and down by half the line height.
		int[][] anchored = new int[][]{
				{Graphics.HCENTER | Graphics.VCENTER, 20 + (width >> 1), 30 + (lineHeight >> 1)},
				{Graphics.RIGHT | Graphics.BOTTOM, 20 + width, 30 + lineHeight},
				{Graphics.LEFT | Graphics.BASELINE, 20, 30 + font.getBaselinePosition()}};
		for (int i = 0; i < anchored.length; i++) {
			TextRenderer.drawText(Phone.cleared(), 0, "Anchor", anchored[i][1], anchored[i][2], anchored[i][0], -1);
			assertArrayEquals("anchor " + anchored[i][0], topLeft, Phone.pixels());
		}
	}

	@Test
	public void eachStyleLooksDifferent() {
		int[][] styles = new int[6][];
		// Each of the six styles is compared with every earlier one, so every pair must draw
		// different pixels.
		for (int style = 0; style < 6; style++) {
			TextRenderer.drawText(Phone.cleared(), style, "Ab 12", 10, 10, TOP_LEFT, -1);
			styles[style] = Phone.pixels();
			for (int other = 0; other < style; other++) {
				assertFalse("styles " + other + " and " + style, Arrays.equals(styles[other], styles[style]));
			}
		}
	}
}
