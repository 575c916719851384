/*
 * Plays the last capture of a game by taps on the game screen and checks that red is declared the
 * winner and that green game-over text is drawn just above mid-height.
 */
package com.brinevia.karata;

import static com.brinevia.karata.Host.*;
import static org.junit.Assert.*;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.brinevia.Board;
import com.brinevia.Starter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameOverTest {
	@Test
	public void takingTheLastGreenPieceWinsForRed() throws Exception {
		player game = startGame(startMenu());
		// each side's board comes to the position where red takes green's last man
		for (Board b : new Board[] { game._game, master._game, computer._game }) {
			// Each of the three modules keeps its own board, so all three get the same position.
			Starter.test_clear(b, 8);
			b.setPlayer(5, 2, helper._black);
			b.setPlayer(4, 3, helper._white);
		}
		tap(5.5, 2.5);
		tap(3.5, 4.5);
		idle(1000);
		assertTrue(player._gameover);
		assertEquals("Red wins!", player._winner);
		float middle = player._height / 2f;
		assertTrue("Game over! is written", shows(frame(), Color.GREEN, middle - 20, middle));
	}
}
