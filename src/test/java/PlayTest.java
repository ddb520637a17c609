/*
 * Plays whole games through Phone: picks a hero, passes the story and tutorial, then uses the '#'
 * and '*' keys to end a stage as cleared or lost. The tests check score, clock, the results
 * reveal, chapter and stage progress, the save, and the finish and game-over screens. The helpers
 * chain: play reaches the hero screen and calls pickAndPlay, passCard waits out the stage card,
 * clearAndGoOn and finish step through stages, and quit returns to the main menu through the pause
 * menu.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Test;

public class PlayTest {
	@After
	public void settle() {
		Phone.settle();
	}

	// From the start through the hero pick, the story and the tutorial into play, past the card.
	private static void play(int hero) throws InterruptedException {
		Phone.toMainMenu(false);
		Phone.key(Phone.FIRE);
		Phone.until(GameState.SCREEN_NEW_GAME);
		pickAndPlay(hero);
	}

	// From the hero screen through the story and the tutorial into play, past the card.
	private static void pickAndPlay(int hero) {
		// Hero i is picked with i RIGHTs and plays chapter i + 1.
		for (int i = 0; i < hero; i++) {
			Phone.key(Phone.RIGHT);
		}

		Phone.key(Phone.FIRE);
		Phone.until(GameState.SCREEN_STORY);
		// As in MenuFlowTest, five FIREs turn the story's pages into the tutorial and three more
		// step the tutorial into play.
		for (int i = 0; i < 8; i++) {
			Phone.key(Phone.FIRE);
		}

		Phone.until(GameState.SCREEN_PLAY);
		passCard();
	}

	// The stage's card stays for two seconds; the clock starts after it.
	private static void passCard() {
		// Thirty frames in all are the card's two seconds: after 29 the clock is still at 0, and
		// the 30th starts it.
		Phone.frames(29);
		assertEquals(0, GameLogic.seconds);
		Phone.frame();
		assertTrue(GameLogic.running);
	}

	// Plays chapter 3 through to the finish screen.
	private static void finish() throws InterruptedException {
		// Hero 2 plays chapter 3; stages 1 and 2 are cleared, and clearing stage 3 of this chapter
		// ends on the finish screen, not the results.
		play(2);
		clearAndGoOn();
		passCard();
		clearAndGoOn();
		passCard();
		Phone.key('#');
		assertEquals(GameState.SCREEN_FINISH, GameState.screen);
	}

	// Clears the stage, then completes the results and goes on.
	private static void clearAndGoOn() {
		Phone.key('#');
		assertEquals(GameState.SCREEN_RESULTS, GameState.screen);
		// The first FIRE completes the results reveal and the second goes on to the next stage.
		Phone.key(Phone.FIRE);
		Phone.key(Phone.FIRE);
	}

	// From play through the pause menu and the quit question's yes to the main menu.
	private static void quit() {
		// BACK opens the pause menu, two DOWNs reach its third entry, quit, and FIRE opens the
		// question; FIRE on the entry it opens on answers yes.
		Phone.key(Phone.BACK);
		Phone.key(Phone.DOWN);
		Phone.key(Phone.DOWN);
		Phone.key(Phone.FIRE);
		Phone.key(Phone.FIRE);
		Phone.until(GameState.SCREEN_MAIN_MENU);
	}

	@Test
	public void aClearedStageShowsResultsFromTheKeysAndGoesOnToStage2() throws InterruptedException {
		play(0);
		// Only the three FIREs count as moves here, giving score 3.
		Phone.key(Phone.UP);
		Phone.key(Phone.UP);
		Phone.key(Phone.LEFT);
		Phone.key(Phone.FIRE);
		Phone.key(Phone.FIRE);
		Phone.key(Phone.FIRE);
		// The six key frames and 39 more make 45 frames of play; the pause test counts 30 frames
		// as two seconds, so the clock reads 3 seconds.
		Phone.frames(39);
		Phone.key('#');
		assertEquals(GameState.SCREEN_RESULTS, GameState.screen);
		assertEquals(3, GameLogic.score);
		assertEquals(3, Progress.maxReveal);
		assertEquals(3, Progress.totalScore);
		assertEquals(0, GameLogic.minutes);
		assertEquals(3, GameLogic.seconds);
		// One frame into the results, two of the three figures are revealed; FIRE reveals the
		// third and shows the stats, a second FIRE goes on.
		Phone.frame();
		assertEquals(2, MenuRenderer.revealCount);
		assertFalse(MenuRenderer.showStats);
		Phone.key(Phone.FIRE);
		assertTrue(MenuRenderer.showStats);
		assertEquals(3, MenuRenderer.revealCount);
		assertEquals(GameState.SCREEN_RESULTS, GameState.screen);
		Phone.key(Phone.FIRE);
		assertEquals(GameState.SCREEN_PLAY, GameState.screen);
		assertEquals(1, GameState.chapter);
		assertEquals(2, GameState.stage);
		// Stage 2 starts with score, reveal and clock at zero, while totalScore keeps the 3 won.
		assertEquals(0, GameLogic.score + Progress.maxReveal + GameLogic.seconds);
		assertEquals(3, Progress.totalScore);
		passCard();
	}

	@Test
	public void stage3GoesOnToTheNextChapter() throws InterruptedException {
		play(0);
		clearAndGoOn();
		passCard();
		clearAndGoOn();
		passCard();
		assertEquals(3, GameState.stage);
		// Clearing stage 3 of chapter 1 goes straight into chapter 2, stage 1.
		clearAndGoOn();
		assertEquals(2, GameState.chapter);
		assertEquals(1, GameState.stage);
		assertEquals(GameState.SCREEN_PLAY, GameState.screen);
	}

	@Test
	public void aLostStageEndsOnTheGameOverMessageThenTheMainMenu() throws InterruptedException {
		play(1);
		Phone.key(Phone.FIRE);
		Phone.key(Phone.FIRE);
		// The '*' key ends the stage as lost; the results still take two FIREs before the
		// game-over message.
		Phone.key('*');
		assertEquals(GameState.SCREEN_RESULTS, GameState.screen);
		Phone.key(Phone.FIRE);
		assertEquals(GameState.SCREEN_RESULTS, GameState.screen);
		Phone.key(Phone.FIRE);
		assertEquals(GameState.SCREEN_GAME_OVER, GameState.screen);
		assertEquals(2, GameState.messageType);
		// dropOffset grows by one each frame: 1 after the key's own frame, 6 after five more.
		assertEquals(1, MenuRenderer.dropOffset);
		Phone.frames(5);
		assertEquals(6, MenuRenderer.dropOffset);
		Phone.key(Phone.FIRE);
		Phone.until(GameState.SCREEN_MAIN_MENU);
		assertFalse(Progress.gameOver);
		assertFalse(MenuRenderer.inGame);
	}

	@Test
	public void chapter3Stage3FinishesAndPlayAgainStartsOver() throws InterruptedException {
		finish();
		// The finish screen opens on play again, index 0, which starts over at chapter 1, stage 1.
		assertEquals(0, GameState.menuIndex);
		Phone.key(Phone.FIRE);
		Phone.until(GameState.SCREEN_PLAY);
		assertEquals(1, GameState.chapter);
		assertEquals(1, GameState.stage);
		assertFalse(Progress.finished);
		passCard();
	}

	// Left for the main menu, the finish screen leaves the next game to the hero picked.
	@Test
	public void afterTheFinishANewGamePlaysTheChapterPicked() throws InterruptedException {
		finish();
		// DOWN then FIRE leaves for the main menu; the save makes its first entry open the
		// continue screen, where DOWN, FIRE picks a new game and UP, FIRE confirms it.
		Phone.key(Phone.DOWN);
		Phone.key(Phone.FIRE);
		Phone.until(GameState.SCREEN_MAIN_MENU);
		Phone.key(Phone.FIRE);
		Phone.until(GameState.SCREEN_CONTINUE);
		Phone.key(Phone.DOWN);
		Phone.key(Phone.FIRE);
		Phone.key(Phone.UP);
		Phone.key(Phone.FIRE);
		Phone.until(GameState.SCREEN_NEW_GAME);
		pickAndPlay(2);
		assertEquals(3, GameState.chapter);
		assertEquals(1, GameState.stage);
	}

	@Test
	public void thePauseMenuHoldsTheClockAndItsSoundScreenReturnsToIt() throws InterruptedException {
		play(0);
		Phone.frames(30);
		assertEquals(2, GameLogic.seconds);
		Phone.key(Phone.BACK);
		assertEquals(GameState.SCREEN_PAUSE_MENU, GameState.screen);
		// Sixty frames in the pause menu leave the clock at 2 seconds; fifteen frames of play
		// after resuming add one.
		Phone.frames(60);
		Phone.key(Phone.DOWN);
		Phone.key(Phone.FIRE);
		assertEquals(GameState.SCREEN_SOUND, GameState.screen);
		Phone.key(Phone.DOWN);
		Phone.key(Phone.FIRE);
		assertFalse(InputState.toggleOn);
		assertEquals(GameState.SCREEN_PAUSE_MENU, GameState.screen);
		assertEquals(2, GameLogic.seconds);
		Phone.key(Phone.FIRE);
		assertEquals(GameState.SCREEN_PLAY, GameState.screen);
		Phone.frames(15);
		assertEquals(3, GameLogic.seconds);
	}

	@Test
	public void quittingAsksNoReturnsToPauseYesToTheMainMenu() throws InterruptedException {
		play(0);
		Phone.key(Phone.BACK);
		Phone.key(Phone.DOWN);
		Phone.key(Phone.DOWN);
		Phone.key(Phone.FIRE);
		assertEquals(GameState.SCREEN_QUIT, GameState.screen);
		assertEquals(1, GameState.menuIndex);
		Phone.key(Phone.DOWN);
		Phone.key(Phone.FIRE);
		assertEquals(GameState.SCREEN_PAUSE_MENU, GameState.screen);
		Phone.key(Phone.BACK);
		assertEquals(GameState.SCREEN_PLAY, GameState.screen);
		quit();
		assertFalse(MenuRenderer.inGame);
		assertFalse(GameState.quitPending);
	}

	@Test
	public void aClearedStageIsSavedContinuedAndDeletedByNewGame() throws InterruptedException {
		play(1);
		clearAndGoOn();
		quit();
		// The save, not the values in memory, decides where continue goes: chapter and stage are
		// overwritten with 1, yet play resumes at chapter 2, stage 2.
		GameState.chapter = 1;
		GameState.stage = 1;
		Phone.key(Phone.FIRE);
		Phone.until(GameState.SCREEN_CONTINUE);
		Phone.key(Phone.FIRE);
		Phone.until(GameState.SCREEN_PLAY);
		assertEquals(2, GameState.chapter);
		assertEquals(2, GameState.stage);
		passCard();

		quit();
		Phone.key(Phone.FIRE);
		Phone.until(GameState.SCREEN_CONTINUE);
		Phone.key(Phone.DOWN);
		Phone.key(Phone.FIRE);
		assertTrue(MenuRenderer.confirmNewGame);
		// FIRE on the confirmation's first highlighted entry closes it with the record stores
		// kept; FIRE reopens it and UP, FIRE deletes them.
		Phone.key(Phone.FIRE);
		assertFalse(MenuRenderer.confirmNewGame);
		assertNotNull(RecordStore.listRecordStores());
		Phone.key(Phone.FIRE);
		Phone.key(Phone.UP);
		Phone.key(Phone.FIRE);
		Phone.until(GameState.SCREEN_NEW_GAME);
		// listRecordStores returns null once no record store is left.
		assertNull(RecordStore.listRecordStores());
		Phone.key(Phone.BACK);
		Phone.until(GameState.SCREEN_MAIN_MENU);
		// With no save left, the main menu's first entry opens the hero screen directly.
		Phone.key(Phone.FIRE);
		Phone.until(GameState.SCREEN_NEW_GAME);
	}

	// The rating changes from a to e past 20, 35, 70 and 100 moves, and only there.
	@Test
	public void theRatingChangesOnlyAtItsBounds() throws InterruptedException {
		Phone.start(false);
		// Draws the results with the stats already shown and nothing left to reveal, so only
		// GameLogic.score changes between the screens compared.
		MenuRenderer.cleanedUp = true;
		MenuRenderer.showStats = true;
		Progress.maxReveal = 0;
		int[] moves = new int[]{0, 20, 21, 35, 36, 70, 71, 100, 101, 500};
		int[][] screens = new int[moves.length][];
		for (int i = 0; i < moves.length; i++) {
			GameLogic.score = moves[i];
			MenuRenderer.paintResults(Phone.cleared());
			screens[i] = Phone.pixels();
		}

		for (int i = 1; i < moves.length; i++) {
			// Pairs at even i must differ and pairs at odd i must match: i 2 compares 20 with 21
			// and expects a change, i 3 compares 21 with 35 and expects none.
			assertEquals(moves[i - 1] + " and " + moves[i], i % 2 == 0, !Arrays.equals(screens[i - 1], screens[i]));
		}
	}

	@Test
	public void theClockCountsSecondsIntoMinutes() throws InterruptedException {
		play(0);
		// 59 seconds of frames from the clock's start give 0:59; two seconds more roll over to
		// 1:01.
		Phone.frames(59 * GameLogic.FPS);
		assertEquals(0, GameLogic.minutes);
		assertEquals(59, GameLogic.seconds);
		Phone.frames(2 * GameLogic.FPS);
		assertEquals(1, GameLogic.minutes);
		assertEquals(1, GameLogic.seconds);
	}
}
