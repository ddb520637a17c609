/*
 * Drives the game's menus through Phone with key presses and taps, checking the screen reached,
 * GameState.menuIndex, and the language and sound settings kept. Every test starts the MIDlet anew
 * and reaches the main menu first; open relies on main-menu entry i opening the screen numbered i
 * + 5. After each test settle lets any transition finish.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class MenuFlowTest {
	@After
	public void settle() {
		Phone.settle();
	}

	// Opens main-menu entry index from the main menu's first entry.
	private static void open(int index) {
		for (int i = 0; i < index; i++) {
			Phone.key(Phone.DOWN);
		}

		Phone.key(Phone.SELECT);
		// open(2) waits for screen 7, the help pages that helpPagesTurnAndStopAtTheFirstAndLast
		// turns.
		Phone.until((byte) (index + 5));
	}

	@Test
	public void pressKeyStartReachesTheMainMenu() throws InterruptedException {
		Phone.start(false);
		Phone.frames(10);
		// start(false) uses the keypad device, so the game does not run compact.
		assertEquals(GameState.SCREEN_PRESS_KEY, GameState.screen);
		assertFalse(GameState.compact);
		// A digit key, not only FIRE, leaves the press-key screen.
		Phone.key('5');
		Phone.until(GameState.SCREEN_MAIN_MENU);
		assertEquals(0, GameState.menuIndex);
	}

	// Minimised and restored, the game goes on: the curtains move and the keys act.
	@Test
	public void aPausedGameGoesOnWhenResumed() throws Exception {
		Phone.start(false);
		Phone.frames(3);
		Phone.pauseAndResume();
		// The resume leaves the game unpaused, and the FIRE below still leaves the press-key
		// screen.
		assertEquals(0, GameState.paused);
		Phone.frames(10);
		Phone.key(Phone.FIRE);
		Phone.until(GameState.SCREEN_MAIN_MENU);
	}

	@Test
	public void eachEntryOpensItsScreenAndBackReturnsToIt() throws InterruptedException {
		Phone.toMainMenu(false);
		// Back returns with the entry just left still highlighted, so one DOWN reaches each next
		// entry from the one before.
		for (int entry = 0; entry < 5; entry++) {
			if (entry > 0) {
				Phone.key(Phone.DOWN);
			}

			Phone.key(Phone.FIRE);
			Phone.until((byte) (entry + 5));
			Phone.key(Phone.BACK);
			Phone.until(GameState.SCREEN_MAIN_MENU);
			assertEquals(entry, GameState.menuIndex);
		}

		// DOWN on the last entry keeps it at 4: the menu does not wrap.
		Phone.key(Phone.DOWN);
		assertEquals(4, GameState.menuIndex);
	}

	@Test
	public void theLanguagePickedStaysAndOptionsShowOnLanguage() throws InterruptedException {
		Phone.toMainMenu(false);
		open(1);
		Phone.key(Phone.DOWN);
		Phone.key(Phone.SELECT);
		Phone.until(GameState.SCREEN_LANGUAGE);
		// On the language screen menuIndex follows the language shown; LEFT on the first keeps it
		// at 0.
		Phone.key(Phone.LEFT);
		assertEquals(0, GameState.menuIndex);
		for (int i = 0; i < 6; i++) {
			Phone.key(Phone.RIGHT);
		}

		// Six RIGHTs stop at language 4, the last of the five; two LEFTs then show language 2,
		// which FIRE keeps.
		assertEquals(4, Language.current);
		Phone.key(Phone.LEFT);
		Phone.key(Phone.LEFT);
		Phone.key(Phone.FIRE);
		Phone.until(GameState.SCREEN_OPTIONS);
		assertEquals(2, Language.current);
		// The options menu returns with its language entry, index 1, highlighted.
		assertEquals(1, GameState.menuIndex);
	}

	@Test
	public void theSoundChoiceIsStored() throws InterruptedException {
		Phone.toMainMenu(false);
		open(1);
		Phone.key(Phone.FIRE);
		Phone.until(GameState.SCREEN_SOUND);
		assertEquals(1, GameState.menuIndex);
		// The second entry turns sound off, and the options menu returns on its sound entry, index
		// 0.
		Phone.key(Phone.DOWN);
		Phone.key(Phone.FIRE);
		Phone.until(GameState.SCREEN_OPTIONS);
		assertFalse(InputState.toggleOn);
		assertEquals(0, GameState.menuIndex);
		Phone.key(Phone.FIRE);
		Phone.until(GameState.SCREEN_SOUND);
		// BACK leaves without changing the setting, so sound stays off.
		Phone.key(Phone.BACK);
		Phone.until(GameState.SCREEN_OPTIONS);
		assertFalse(InputState.toggleOn);
		Phone.key(Phone.FIRE);
		Phone.until(GameState.SCREEN_SOUND);
		// Opened again, FIRE on the entry highlighted at once turns sound back on.
		Phone.key(Phone.FIRE);
		Phone.until(GameState.SCREEN_OPTIONS);
		assertTrue(InputState.toggleOn);
	}

	@Test
	public void helpPagesTurnAndStopAtTheFirstAndLast() throws InterruptedException {
		Phone.toMainMenu(false);
		open(2);
		// LEFT on page 0 and RIGHT on the last page, 2, change nothing; BACK returns with the help
		// entry, index 2, highlighted.
		Phone.key(Phone.LEFT);
		assertEquals(0, GameState.menuIndex);
		Phone.key(Phone.RIGHT);
		assertEquals(1, GameState.menuIndex);
		Phone.key(Phone.RIGHT);
		Phone.key(Phone.RIGHT);
		assertEquals(2, GameState.menuIndex);
		Phone.key(Phone.BACK);
		Phone.until(GameState.SCREEN_MAIN_MENU);
		assertEquals(2, GameState.menuIndex);
	}

	@Test
	public void heroPickStoryAndTutorialReachPlayInTheChosenChapter() throws InterruptedException {
		Phone.toMainMenu(false);
		open(0);
		// Three RIGHTs stop at hero 2, the last; hero 2 later plays chapter 3.
		Phone.key(Phone.LEFT);
		Phone.key(Phone.RIGHT);
		Phone.key(Phone.RIGHT);
		Phone.key(Phone.RIGHT);
		assertEquals(2, GameState.menuIndex);
		Phone.key(Phone.SELECT);
		Phone.until(GameState.SCREEN_STORY);
		for (int page = 1; page <= 4; page++) {
			Phone.key(Phone.FIRE);
			// Each FIRE turns one story page; the frame run by key counts as the new page's first
			// tick, and typing restarts at 0.
			assertEquals(page, MenuRenderer.phase);
			assertEquals(1, MenuRenderer.phaseTicks);
			assertEquals(0, MenuRenderer.typedChars);
		}

		// The FIRE after page 4 opens the tutorial on index 0; LEFT after RIGHT comes back to 0,
		// two FIREs reach page 2 and the third starts play.
		Phone.key(Phone.FIRE);
		assertEquals(0, GameState.menuIndex);
		Phone.key(Phone.RIGHT);
		Phone.key(Phone.LEFT);
		assertEquals(0, GameState.menuIndex);
		Phone.key(Phone.FIRE);
		Phone.key(Phone.FIRE);
		assertEquals(2, GameState.menuIndex);
		Phone.key(Phone.FIRE);
		Phone.until(GameState.SCREEN_PLAY);
		assertTrue(MenuRenderer.inGame);
		assertEquals(3, GameState.chapter);
		assertEquals(1, GameState.stage);
	}

	@Test
	public void exitsNoReturnsToTheMainMenuOnExit() throws InterruptedException {
		Phone.toMainMenu(false);
		open(4);
		// The exit question opens on index 1; after DOWN, FIRE goes back to the main menu with
		// exit, entry 4, still highlighted.
		assertEquals(1, GameState.menuIndex);
		Phone.key(Phone.DOWN);
		Phone.key(Phone.FIRE);
		Phone.until(GameState.SCREEN_MAIN_MENU);
		assertEquals(4, GameState.menuIndex);
	}

	@Test
	public void tapsSelectEntriesTurnPagesAndGoBack() throws InterruptedException {
		// The default device has touch, so the game runs compact.
		Phone.start(true);
		assertTrue(GameState.compact);
		Phone.frames(10);
		// Taps use the 128 x 147 screen's coordinates: any tap leaves the press-key screen, and
		// the tap at y 75 opens the help entry.
		Phone.tap(64, 20);
		Phone.until(GameState.SCREEN_MAIN_MENU);
		Phone.tap(60, 75);
		Phone.until(GameState.SCREEN_HELP);
		// A tap near the right edge turns to the next page and one near the left edge turns back.
		Phone.tap(120, 70);
		assertEquals(1, GameState.menuIndex);
		Phone.tap(5, 70);
		assertEquals(0, GameState.menuIndex);
		// A tap in the bottom-right corner goes back, keeping the help entry highlighted; 20
		// pixels below it, the next entry opens the about screen.
		Phone.tap(122, 141);
		Phone.until(GameState.SCREEN_MAIN_MENU);
		assertEquals(2, GameState.menuIndex);
		Phone.tap(60, 95);
		Phone.until(GameState.SCREEN_ABOUT);
	}
}
