/*
 * Draws the story's text box and colour tags. drawBox keeps its opening height between calls, so
 * when it is called once a frame the box grows from its middle. A change of speaker starts the
 * opening over.
 */
import javax.microedition.lcdui.Graphics;

/**
 * The story's text box and the small coloured tags beside it.
 */
public final class Overlay {
	/**
	 * Border colour of each speaker's box: 0 the opening page, 1 Rusla, 2 Roberto, 3 Max
	 * Fireheart, 4 the last page.
	 */
	private static final int[] SPEAKER_COLORS = new int[]{0x3050C0, 0xC03030, 0x30A040, 0xE08020, 0x3050C0};
	/**
	 * Paired by index with COLORS.
	 */
	private static final String[] COLOR_NAMES = new String[]{"RED", "GREEN", "BLUE", "WHITE"};
	private static final int[] COLORS = new int[]{0xFF0000, 0x00FF00, 0x0000FF, 0xFFFFFF};
	/**
	 * Height the box has opened to so far, and the speaker it belongs to.
	 */
	private static int openHeight;
	/**
	 * -1 matches no speaker, so the first call always starts opening from 0.
	 */
	private static int openSpeaker = -1;

	/**
	 * Draws the box of the given speaker. While ready is false the box opens from its middle,
	 * step pixels taller each call; once ready it stands at full height, ready for text.
	 */
	public static void drawBox(Graphics graphics, int step, int x, int y, int width, int height, int speaker, boolean ready) {
		if (speaker != openSpeaker) {
			openSpeaker = speaker;
			openHeight = 0;
		}

		// Worked: height 40 and step 6 open to 6, 12, ..., 36; then 42 would pass 40, so the box
		// stands at 40.
		if (ready || openHeight + step > height) {
			openHeight = height;
		} else {
			openHeight += step;
		}

		// Subtraction binds before >>: an opening of 12 out of 40 puts the top at y + 14, keeping
		// the box centred.
		int top = y + (height - openHeight >> 1);
		graphics.setColor(0, 0, 32);
		graphics.fillRect(x, top, width, openHeight);
		graphics.setColor(SPEAKER_COLORS[speaker]);
		graphics.drawRect(x, top, width - 1, openHeight - 1);
	}

	// A width × height mark centred on (x, y), in the named colour; an unknown name draws white.
	public static void drawTag(Graphics graphics, int x, int y, int width, int height, String color) {
		int rgb = 0xFFFFFF;
		for (int i = 0; i < COLOR_NAMES.length; i++) {
			if (COLOR_NAMES[i].equals(color)) {
				rgb = COLORS[i];
			}
		}

		graphics.setColor(rgb);
		graphics.fillRect(x - (width >> 1), y - (height >> 1), width, height);
	}
}
