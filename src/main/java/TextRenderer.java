/*
 * Draws strings in one of six font-and-colour styles, turning any Graphics anchor into a top-left
 * position before the single drawString call. drawWrapped lays paragraphs out line by line, asks
 * lineEnd where each line stops, and passes each visible slice to drawText with the style's own
 * colour. FONTS and COLORS are indexed by the same style number, so style must be 0 to 5.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws the game's text in six styles. It places each string itself, so every MIDP anchor works,
 * VCENTER too, which a phone's drawString refuses.
 */
public final class TextRenderer {
	/**
	 * Whether languages 4 and 3 can be shown. The string table holds all five, so both are true;
	 * the language screen stops where these stop.
	 */
	public static boolean hasSpanish = true;
	public static boolean hasItalian = true;
	/**
	 * Styles 0 to 5: 0 body text, 1 labels, 2 highlighted labels and titles, 3 to 5 large figures
	 * in rising colours.
	 */
	private static final Font[] FONTS = new Font[]{
			Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL),
			Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM),
			Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM),
			Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE),
			Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE),
			Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE)};
	/**
	 * Parallel to FONTS: entry i is the colour drawText uses for style i when color is -1.
	 */
	private static final int[] COLORS = new int[]{0xFFFFFF, 0xE0E0E0, 0xFFE040, 0xFFFFFF, 0xFFA020, 0xFF3030};

	/**
	 * Draws text at (x, y) with a Graphics anchor. color -1 takes the style's own colour.
	 */
	public static void drawText(Graphics graphics, int style, String text, int x, int y, int anchor, int color) {
		// A style outside 0 to 5 throws ArrayIndexOutOfBoundsException here, before anything is
		// drawn.
		Font font = FONTS[style];
		if ((anchor & Graphics.HCENTER) != 0) {
			// The shift halves the width and rounds down: a 41-pixel string at x 64 starts at 64 -
			// 20 = 44.
			x -= font.stringWidth(text) >> 1;
		} else if ((anchor & Graphics.RIGHT) != 0) {
			x -= font.stringWidth(text);
		}

		// Vertical offsets are measured from the font's top; for BASELINE the baseline position is
		// subtracted, so the string's baseline lands on y.
		if ((anchor & Graphics.VCENTER) != 0) {
			y -= font.getHeight() >> 1;
		} else if ((anchor & Graphics.BOTTOM) != 0) {
			y -= font.getHeight();
		} else if ((anchor & Graphics.BASELINE) != 0) {
			y -= font.getBaselinePosition();
		}

		graphics.setFont(font);
		graphics.setColor(color == -1 ? COLORS[style] : color);
		// x and y are already top-left, so the anchor passed here is always TOP | LEFT; passing
		// the caller's anchor would shift the text a second time.
		graphics.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Draws the paragraphs from (x, y), each on a new line, broken at spaces into lines no wider
	 * than width when wrap is set. Lines before firstLine are skipped, at most maxLines are drawn,
	 * lineGap pixels apart beyond the font height, and only the first maxChars characters show,
	 * for the typewriter reveal.
	 */
	public static void drawWrapped(Graphics graphics, int style, String[] paragraphs, int x, int y, int width, int maxLines, int firstLine, int lineGap, int maxChars, boolean wrap) {
		Font font = FONTS[style];
		// Counts every line laid out, skipped ones included, across all paragraphs, so firstLine
		// and maxLines index one running count. An empty paragraph never enters the loop and takes
		// no line.
		int line = 0;
		for (int p = 0; p < paragraphs.length; p++) {
			String text = paragraphs[p];
			int start = 0;
			// maxChars is shared by all paragraphs: once it reaches zero or below, no later
			// paragraph draws anything.
			while (start < text.length() && maxChars > 0) {
				int end = wrap ? lineEnd(font, text, start, width) : text.length();
				// The window check comes after end is found but before drawing, so the loop
				// returns as soon as line firstLine + maxLines would start.
				if (line >= firstLine + maxLines) {
					return;
				}

				if (line >= firstLine) {
					drawText(graphics, style, text.substring(start, Math.min(end, start + maxChars)), x, y + (line - firstLine) * (font.getHeight() + lineGap), Graphics.TOP | Graphics.LEFT, -1);
				}

				// The whole line's length is charged even when only part of it was drawn, so
				// maxChars may go negative and end the reveal.
				maxChars -= end - start;
				++line;
				start = end;
				// Spaces at the break are skipped so the next line starts on a word; each costs
				// one character of the reveal, so maxChars keeps matching positions in the text.
				while (start < text.length() && text.charAt(start) == ' ') {
					++start;
					--maxChars;
				}
			}
		}
	}

	// The end of the line that starts at start: after the last word that fits, or after the
	// characters that fit when a single word is wider than the line.
	private static int lineEnd(Font font, String text, int start, int width) {
		// end moves forward one word at a time while the text from start to the next space still
		// fits; fit is used only when no whole word fits.
		int end = start;
		int fit = start;
		while (end < text.length()) {
			// Searching from end + 1 skips the space that ends the previous word; the width
			// measured runs from start up to, not including, the next space.
			int next = text.indexOf(' ', end + 1);
			if (next < 0) {
				next = text.length();
			}

			if (font.substringWidth(text, start, next - start) > width) {
				break;
			}

			end = next;
		}

		// For "ab cd" where "ab" fits but "ab cd" does not, end is 2; drawWrapped then skips the
		// space and starts the next line at 3.
		if (end > start) {
			return end;
		}

		while (fit < text.length() && font.substringWidth(text, start, fit + 1 - start) <= width) {
			++fit;
		}

		// At least one character is returned even if it alone is wider than width, so drawWrapped
		// always advances and never loops forever.
		return fit > start ? fit : start + 1;
	}
}
