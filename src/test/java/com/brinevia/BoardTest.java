/*
 * Unit tests of the checkers engine in Board: the opening, move generation with forced and chained
 * captures, flying kings, playing and undoing moves, promotion, game end, draws, the search, text
 * forms and the console program. Positions are built from row, column, piece triples, and moves
 * are compared by their text, which lists every square passed, jumped pieces included.
 */
package com.brinevia;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.objects.collections.List;

// Board logs through android.util.Log, so the engine runs under Robolectric too.
@RunWith(RobolectricTestRunner.class)
public class BoardTest {
	private static final int B = Player.BLACK, BK = Player.BLACKKING, W = Player.WHITE, WK = Player.WHITEKING;

	/** An empty board with the given pieces: x, y, piece, ... */
	private static Board board(int... pieces) {
		Board b = Starter.test_clear(new Board(), 8);
		// Reads three values per piece; a count that is not a multiple of three ends in an
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < pieces.length; i += 3)
			b.setPlayer(pieces[i], pieces[i + 1], pieces[i + 2]);
		return b;
	}

	private static java.util.List<String> texts(ArrayList<TMove> moves) {
		java.util.List<String> result = new ArrayList<String>();
		for (TMove move : moves)
			result.add(move.toString());
		return result;
	}

	private static int[][] copy(int[][] cells) {
		// Each row is cloned because clone on an int[][] copies only the outer array, and the
		// snapshot would otherwise change along with the board.
		int[][] result = new int[cells.length][];
		for (int i = 0; i < cells.length; i++)
			result[i] = cells[i].clone();
		return result;
	}

	@Test
	public void newGamePutsWhiteOnRowsZeroAndOneAndBlackOnRowsSixAndSeven() {
		int[][] cells = new Board().getBoard();
		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 8; j++) {
				// Pieces stand only where row plus column is odd, white on rows 0 and 1 and black
				// on rows 6 and 7, four to a row; for example, (0,1) is white and (0,0) is empty.
				int expected = (i + j) % 2 == 0 ? Player.EMPTY : i < 2 ? W : i > 5 ? B : Player.EMPTY;
				assertEquals("(" + i + "," + j + ")", expected, cells[i][j]);
			}
	}

	@Test
	public void sideMovesInTheOpening() {
		Board b = new Board();
		// Black moves toward row 0; its men on row 7 are blocked by those on row 6, and (6,7) at
		// the edge has one move, which gives seven in all.
		assertEquals(Arrays.asList("(6,1)->(5,0)", "(6,1)->(5,2)", "(6,3)->(5,2)", "(6,3)->(5,4)", "(6,5)->(5,4)",
				"(6,5)->(5,6)", "(6,7)->(5,6)"), texts(b.findMoves(B)));
		assertEquals(7, b.findAllMoves(W).getSize());
		List starts = b.getValidStartPoints(B);
		// Start points are not filtered by whether a piece can move, so the four blocked men on
		// row 7 count too.
		assertEquals("every black piece may be tapped", 8, starts.getSize());
		assertEquals(new Point(6, 1), starts.Get(0));
	}

	@Test
	public void captureIsForcedForTheWholeSide() {
		Board b = board(5, 2, B, 6, 7, B, 4, 3, W, 0, 1, W);
		// Black at (5,2) can jump white at (4,3) to the empty (3,4), so the plain move of (6,7) is
		// left out.
		assertEquals(Arrays.asList("(5,2)->(4,3)->(3,4)"), texts(b.findMoves(B)));
		List starts = b.getValidStartPoints(B);
		assertEquals(1, starts.getSize());
		assertEquals(new Point(5, 2), starts.Get(0));
	}

	@Test
	public void capturesChainAndMenCaptureBackwards() {
		Board b = board(6, 1, B, 5, 2, W, 3, 4, W);
		assertEquals(Arrays.asList("(6,1)->(5,2)->(4,3)->(3,4)->(2,5)"), texts(b.findMoves(B)));
		b = board(3, 2, B, 4, 3, W);
		// A man also captures backwards: black moves toward row 0 but here lands on row 5.
		assertEquals(Arrays.asList("(3,2)->(4,3)->(5,4)"), texts(b.findMoves(B)));
		// the chain goes on past a neighbour that cannot be jumped, and does not stop before it
		b = board(6, 1, B, 5, 2, W, 3, 2, W, 2, 1, W, 3, 4, W);
		// From (4,3) the white at (3,2) cannot be jumped because (2,1) is occupied, so the chain
		// turns to (3,4).
		assertEquals(Arrays.asList("(6,1)->(5,2)->(4,3)->(3,4)->(2,5)"), texts(b.findMoves(B)));
	}

	@Test
	public void kingsFlyAlongTheDiagonalsAndCaptureFromAfar() {
		Board b = board(7, 0, BK, 0, 1, W);
		// White at (0,1) is off the king's diagonal, so the king may slide to any of the seven
		// squares from (6,1) to (0,7).
		assertEquals(7, b.findMoves(B).size());
		b = board(7, 0, BK, 3, 4, W);
		// The king takes (3,4) from four squares away and may land on any empty square behind it.
		assertEquals(Arrays.asList("(7,0)->(3,4)->(2,5)", "(7,0)->(3,4)->(1,6)", "(7,0)->(3,4)->(0,7)"),
				texts(b.findMoves(B)));
		assertTrue(b.mustEat(BK, new Point(7, 0)));
	}

	@Test
	public void onePiecesMovesAndWhetherItMustEat() {
		Board b = new Board();
		assertEquals(Arrays.asList("(6,1)->(5,0)", "(6,1)->(5,2)"), texts(b.findMoves(B, new Point(6, 1))));
		assertFalse(b.mustEat(B, new Point(6, 1)));
		b.setPlayer(5, 2, W);
		assertTrue(b.mustEat(B, new Point(6, 1)));
		assertEquals(Arrays.asList("(6,1)->(5,2)->(4,3)"), texts(b.findMoves(B, new Point(6, 1))));
	}

	@Test
	public void tappedMovesAreCheckedAndBuilt() {
		Board b = new Board();
		assertTrue(b.validMove(new Point(6, 1), new Point(5, 2), B));
		// A two-row step that jumps nothing is rejected, and (5,1) is not on a diagonal from
		// (6,1).
		assertFalse(b.validMove(new Point(6, 1), new Point(4, 3), B));
		assertFalse(b.validMove(new Point(6, 1), new Point(5, 1), B));
		assertEquals("(6,1)->(5,2)", b.generateMove(new Point(6, 1), new Point(5, 2)).toString());
		assertNull(b.generateMove(new Point(6, 1), new Point(6, 1)));

		b = board(5, 2, B, 4, 3, W);
		assertEquals("(5,2)->(4,3)->(3,4)", b.generateMove(new Point(5, 2), new Point(3, 4)).toString());
		b = board(7, 0, BK, 3, 4, W);
		assertEquals("(7,0)->(3,4)->(1,6)", b.generateMove(new Point(7, 0), new Point(1, 6)).toString());
		assertNull("a king that must capture may not slide", b.generateMove(new Point(7, 0), new Point(5, 2)));
	}

	@Test
	public void aMoveIsPlayedAndTakenBackExactly() {
		Board b = board(5, 2, B, 4, 3, W, 0, 1, W);
		int[][] before = copy(b.getBoard());
		List store = b.makeAMove(new TMove().StrToMove("(5,2)->(4,3)->(3,4)"));
		assertEquals(Player.EMPTY, b.getBoard()[5][2]);
		assertEquals(Player.EMPTY, b.getBoard()[4][3]);
		assertEquals(B, b.getBoard()[3][4]);
		b.unMakeMove(store);
		assertArrayEquals(before, b.getBoard());

		b = board(6, 1, B, 5, 2, W, 3, 4, W);
		before = copy(b.getBoard());
		store = b.makeAMove(b.findMoves(B).get(0));
		assertEquals(B, b.getBoard()[2][5]);
		assertEquals(0, b.getBoard()[5][2] + b.getBoard()[3][4]);
		b.unMakeMove(store);
		assertArrayEquals(before, b.getBoard());
	}

	@Test
	public void menBecomeKingsOnTheFarRow() {
		Board b = board(1, 2, B, 6, 5, W);
		int[][] before = copy(b.getBoard());
		List black = b.makeAMove(new TMove().StrToMove("(1,2)->(0,1)"));
		List white = b.makeAMove(new TMove().StrToMove("(6,5)->(7,4)"));
		assertEquals(BK, b.getBoard()[0][1]);
		assertEquals(WK, b.getBoard()[7][4]);
		// The moves are undone in the reverse order of play, and each undo puts a man, not a king,
		// back on its square.
		b.unMakeMove(white);
		b.unMakeMove(black);
		assertArrayEquals(before, b.getBoard());
	}

	@Test
	public void theGameEndsWhenASideCannotMove() {
		Board b = new Board();
		assertFalse(b.gameOver());
		b = board(4, 3, B);
		assertTrue(b.gameOver());
		assertEquals(B, b.getWinner());
		b = board(4, 3, W, 0, 1, B);
		// The black man on row 0 has nowhere to go in its direction and nothing to capture, so
		// white wins.
		assertTrue("black is blocked on its last row", b.gameOver());
		assertEquals(W, b.getWinner());
		b = board(4, 3, W, 5, 4, B, 6, 5, B);
		assertFalse(b.gameOver());
	}

	@Test
	public void aDrawIsOneKingAgainstOneKing() {
		assertTrue(board(0, 3, BK, 2, 7, WK).checkDraw());
		assertFalse(board(0, 3, BK, 2, 7, W).checkDraw());
		// A draw needs exactly one king on each side; a man or a second king rules it out.
		assertFalse(board(0, 3, BK, 4, 3, BK, 2, 7, WK).checkDraw());
	}

	@Test
	public void theComputerTakesTheBetterCapture() {
		// One white man can take two red men in a chain, the other only one.
		Board b = board(2, 1, W, 3, 2, B, 5, 4, B, 2, 7, W, 3, 6, B);
		int[][] before = copy(b.getBoard());
		// The chain from (2,1) takes (3,2) and (5,4), while (2,7) could take only (3,6); at depth
		// 2 the search picks the double capture.
		assertEquals("(2,1)->(3,2)->(4,3)->(5,4)->(6,5)", b.FindBestMove(W, 2).toString());
		assertArrayEquals("the search leaves the board as it was", before, b.getBoard());
	}

	@Test
	public void textFormsRoundTrip() {
		Board b = board(0, 3, BK, 2, 7, WK, 3, 0, B, 4, 7, W);
		assertArrayEquals(b.getBoard(), b.StrToBoard(b.toString()));
		Board copy = b.clone();
		assertArrayEquals(b.getBoard(), copy.getBoard());
		copy.setPlayer(3, 0, Player.EMPTY);
		assertEquals(B, b.getBoard()[3][0]);

		TMove move = new TMove().StrToMove("(6,1)->(5,2)->(4,3)");
		assertEquals(new Point(6, 1), move.getPos());
		assertEquals(new Point(4, 3), move.getTo().getTo().getPos());
		// A move is a linked chain of squares: getTo gives the next square and is null after the
		// last.
		assertNull(move.getTo().getTo().getTo());
		assertEquals("(6,1)->(5,2)->(4,3)", move.toString());
	}

	@Test
	public void movesNeedTwoWholeSquares() {
		assertNull(new TMove().StrToMove("(5,4)"));
		assertNull(new TMove().StrToMove("(5,4)->("));
		assertNull(new TMove().StrToMove("(5,4)->(3)"));
	}

	@Test
	public void theConsoleProgramCountsWhitesMoves() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is captured and restored in finally, so a failure in main still leaves System.out
		// as it was for later tests.
		System.setOut(new PrintStream(printed));
		try {
			Starter.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// The program prints a board with a black king on row 7, column 4, above the x|y heading,
		// and ends with the number of white's moves.
		assertTrue(printed.toString(), printed.toString().contains("7|  --  --  --  --  BK  --  --  -- \nx|y"));
		assertTrue(printed.toString().trim().endsWith("White size: 1"));
	}
}
