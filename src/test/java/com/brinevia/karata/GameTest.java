/*
 * Drives the app through its screens: the level buttons, the drawn opening, a move string that
 * plays nothing, a red move made by taps with the computer's reply, and restart. After the move,
 * the boards of the game screen, master and computer must agree. A second test checks that the
 * broadcast receivers start their services.
 */
package com.brinevia.karata;

import static com.brinevia.karata.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.brinevia.Board;
import com.brinevia.TMove;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {
	private static final int RED = Color.rgb(220, 20, 20), GREEN = Color.rgb(20, 180, 20);

	@Test
	public void aMoveOnTheBoardIsAnsweredByTheComputer() throws Exception {
		main menu = startMenu();
		// A depth of 4 before any click shows that the process globals have set it.
		assertEquals("the process globals ran", 4, helper._depth);
		click(menu, "btnhard");
		assertEquals(6, helper._depth);
		click(menu, "btnmedium");
		assertEquals(4, helper._depth);
		click(menu, "btneasy");
		assertEquals(2, helper._depth);
		player game = startGame(menu);

		String opening = new Board().toString();
		assertEquals(opening, game._game.toString());
		Bitmap shown = frame();
		// square samples the centre pixel of a square: (4,1) is an empty dark square and (4,0) a
		// light one.
		assertEquals(Color.GRAY, square(shown, 4, 1));
		assertEquals(Color.rgb(160, 82, 45), square(shown, 4, 0));
		assertEquals(RED, square(shown, 6, 1));
		assertEquals(GREEN, square(shown, 1, 0));
		// Below the eight rows of squares lies the strip that shows whose turn it is.
		float strip = 8 * player._piece_height;
		assertTrue("red's turn", shows(shown, RED, strip, shown.getHeight()));
		assertTrue("the word Turn", shows(shown, Color.GREEN, strip, shown.getHeight()));

		// a move string that makes no move leaves the turn with red
		anywheresoftware.b4a.objects.collections.Map bad = new anywheresoftware.b4a.objects.collections.Map();
		bad.Initialize();
		bad.Put(helper._user, helper._black);
		bad.Put(helper._action, helper._move);
		// A single square is not a move, so sending it and then movecomplete must leave red to
		// play.
		bad.Put(helper._strmove, "(6,1)");
		player._send(bad);
		bad.Put(helper._action, helper._movecomplete);
		player._send(bad);
		idle(100);
		assertEquals(helper._black, master._currentuser);

		// near the left edges of the squares
		tap(6.5, 1.05);
		tap(5.5, 2.05);
		// 1.5 seconds lets the messages between modules and the computer's reply run.
		idle(1500);
		Board expected = new Board();
		expected.makeAMove(new TMove().StrToMove("(6,1)->(5,2)"));
		TMove answer = master._lastmove;
		// The reply must start on a piece of the computer's side, code -1, and be one of that
		// side's legal moves after red's move.
		assertEquals(-1, expected.getBoard()[answer.getPos().getX()][answer.getPos().getY()]);
		assertTrue(expected.findMoves(-1).toString().contains(answer.toString()));
		expected.makeAMove(answer);
		assertEquals(expected.toString(), game._game.toString());
		assertEquals(expected.toString(), master._game.toString());
		assertEquals(expected.toString(), computer._game.toString());
		assertEquals("red's turn again", helper._black, player._currentuser);
		assertEquals(RED, square(frame(), 5, 2));

		click(game, "btnrestart");
		idle(200);
		assertEquals(opening, game._game.toString());
		assertEquals(RED, square(frame(), 6, 1));
	}

	@Test
	public void broadcastsStartTheirServices() {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(app, master.master_BR.class));
		idle(10);
		// Each broadcast to a receiver starts its service, and master's start intent carries the
		// b4a_internal_intent extra.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(master.class.getName(), started.getComponent().getClassName());
		assertNotNull(started.getParcelableExtra("b4a_internal_intent"));
		app.sendBroadcast(new Intent(app, computer.computer_BR.class));
		idle(10);
		assertEquals(computer.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
