/*
 * Checks GameState.onScreenChanged on one started MIDlet: for the story, results and game-over
 * screens, it fills the MenuRenderer counters and flags with leftover values, sets the screen
 * directly and calls onScreenChanged. Every counter must then read zero and every flag false.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScreenStateTest {
	@BeforeClass
	public static void start() throws InterruptedException {
		Phone.start(false);
	}

	// The state that MenuRenderer never resets starts afresh when its screen is entered again.
	@Test
	public void enteringAScreenStartsItsStateAfresh() {
		MenuRenderer.phase = 3;
		MenuRenderer.phaseTicks = 80;
		MenuRenderer.typedChars = 40;
		MenuRenderer.typedBoxChars = 30;
		GameState.screen = GameState.SCREEN_STORY;
		// Setting screen directly starts no transition, so onScreenChanged alone does the reset.
		GameState.onScreenChanged();
		assertEquals(0, MenuRenderer.phase);
		assertEquals(0, MenuRenderer.phaseTicks);
		assertEquals(0, MenuRenderer.typedChars);
		assertEquals(0, MenuRenderer.typedBoxChars);

		MenuRenderer.revealCount = 7;
		MenuRenderer.showStats = true;
		MenuRenderer.showTimer = true;
		MenuRenderer.showScore = true;
		MenuRenderer.cleanedUp = true;
		GameState.screen = GameState.SCREEN_RESULTS;
		GameState.onScreenChanged();
		assertEquals(0, MenuRenderer.revealCount);
		assertFalse(MenuRenderer.showStats || MenuRenderer.showTimer || MenuRenderer.showScore || MenuRenderer.cleanedUp);

		MenuRenderer.dropOffset = 120;
		GameState.chapter = 2;
		GameState.screen = GameState.SCREEN_GAME_OVER;
		GameState.onScreenChanged();
		assertEquals(0, MenuRenderer.dropOffset);
		// messageType comes from chapter 2, the same value that PlayTest's lost game in chapter 2
		// shows.
		assertEquals(2, GameState.messageType);
	}
}
