/*
 * Manual console checks for the checkers engine. Each testN builds a Board, either the default
 * one, one cleared with test_clear, or one parsed from a text grid with StrToBoard, then calls one
 * engine feature and prints the result. The features are move generation, draw and game-over
 * checks, capture detection, best-move search and move-string round trips. displayArray renders a
 * raw int grid in the same row/column layout as the text grids. main runs only test8.
 */
package com.brinevia;

import java.util.ArrayList;
import java.util.Calendar;

public class Starter {
	/**
	 * Writes Player.EMPTY into the first SIZE by SIZE cells of the array that getBoard returns,
	 * and returns the same Board so calls can be chained. SIZE larger than either dimension throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static Board test_clear(Board b,int SIZE)
	{
		int[][] arr=b.getBoard();
		for(int i=0;i<SIZE;i++)
			for(int j=0;j<SIZE;j++)
				arr[i][j]=Player.EMPTY;
		return b;
	}
	public static void test9()
	{
		Board b=test_clear(new Board(),8);
		int[][]board=b.getBoard();
		// Leaves exactly one king per side on an otherwise empty grid as the input for checkDraw.
		board[0][3]=Player.BLACKKING;
		board[2][7]=Player.WHITEKING;
		System.out.println("Draw "+b.checkDraw());
	}
	public static void test8()
	{
		Board b=test_clear(new Board(),8);
		int[][] board=b.getBoard();
		board[3][0]=Player.BLACK;
		board[3][6]=Player.BLACK;
		board[5][0]=Player.BLACK;
		// A single white man at row 6, column 5, surrounded by black pieces, is the only white
		// piece, so findMoves(WHITE) can only list moves for it.
		board[6][5]=Player.WHITE;
		board[7][4]=Player.BLACKKING;
		System.out.println(b);
		ArrayList<TMove> whites = b.findMoves(Player.WHITE);
		System.out.println("White size: "+whites.size());
		
	}
	public static void test7()
	{
		Board b=new Board();
		System.out.println(b);
		ArrayList<TMove> whites=b.findMoves(Player.WHITE);
		for(TMove move:whites)
		{
			System.out.println(move);
		}
	}
	public static void test6()
	{
		// Each row starts with its index and a bar, followed by one two-letter cell code per
		// column, in the layout displayArray prints. For example, BK in row 0 sits at arr[0][3].
		String str="0|  --  --  --  BK  --  --  --  -- \n"+
				"1|  --  --  --  --  --  --  --  -- \n"+
				"2|  --  --  --  --  --  --  --  -- \n"+
				"3|  BP  --  --  --  --  --  --  -- \n"+
				"4|  --  --  --  --  --  --  --  WP \n"+
				"5|  BP  --  --  --  WP  --  --  -- \n"+
				"6|  --  --  --  --  --  --  --  BP \n"+
				"7|  --  --  --  --  --  --  --  -- ";
		Board b=new Board();
		int[][] arr=b.StrToBoard(str);
		displayArray(arr);
		b.setBoard(arr);
		System.out.println(b);
		// Game-over status is printed before both sides' move lists, so the two can be compared
		// for this position.
		boolean over=b.gameOver();
		System.out.println(over);
		ArrayList<TMove> blacks;
	
		blacks=b.findMoves(Player.BLACK);
		ArrayList<TMove> whites=b.findMoves(Player.WHITE);
		System.out.println(blacks.size()+", "+whites.size());
	
	}
	public static void test5()
	{
		Point p1=new Point(5,4);
		Point p2=new Point(5,4);
		System.out.println(p1.toString()+","+p2+" are equal ?"+p2.equals(p1));
	}
	public static void test1()
	{
		
		Board b=new Board();
		System.out.println(b);
		int depth=6;
		// Wall-clock milliseconds before and after the depth-6 search give the elapsed time
		// printed at the end.
		Long date=Calendar.getInstance().getTimeInMillis();
		TMove move=b.FindBestMove(Player.WHITE,depth);
		System.out.println("Finding best move");
		// Validity is checked for the first hop only, from the move's Pos to the Pos of its next
		// node.
		if(move!=null)
			System.out.println("Valid Move "+move+" "+b.validMove(move.Pos, move.To.Pos, Player.WHITE));
		else
			System.out.println("No move.");
		Long date2=Calendar.getInstance().getTimeInMillis();
		System.out.println("Time "+(date2-date)+"ms");
	}
	public static void test2()
	{
		// Nodes are linked from the end of the path backwards, so m2 is the head. Its toString
		// gives "(0,0)->(1,1)->(2,4)".
		TMove m0=new TMove(null,new Point(2,4));
		TMove m1=new TMove(m0,new Point(1,1));
		TMove m2=new TMove(m1,new Point(0,0));
		String s=m2.toString();
		System.out.println(s);
		// Parses that string back into a new chain, which is printed for comparison with the
		// original.
		TMove m3=m2.StrToMove(s);
		System.out.println("reversed : "+m3);
	}
	public static void test4()
	{
		String str="0|  --  WP  --  WP  --  WP  --  -- \n"+
					"1|  WP  --  --  --  WP  --  WP  -- \n"+
					"2|  --  --  --  --  --  --  --  WP \n"+
					"3|  --  --  --  --  WP  --  --  -- \n"+
					"4|  --  --  --  --  --  BP  --  BP \n"+
					"5|  --  --  --  --  BP  --  --  -- \n"+
					"6|  --  BP  --  --  --  --  --  -- \n"+
					"7|  BP  --  BP  --  BP  --  BP  -- ";
		Board b=new Board();
		int[][] arr=b.StrToBoard(str);
		displayArray(arr);
		b.setBoard(arr);
		System.out.println(b);
		ArrayList<TMove> moves=b.findMoves(Player.BLACK);
		for(TMove move:moves)
		{
			System.out.println(move);
		}
		// The point (4,5) holds a black man (BP in row 4, column 5) in the grid above.
		System.out.println("Eat "+b.mustEat(Player.BLACK,new Point(4,5)));
	}
	public static void test3()
	{
		Board b=new Board();
		String s=b.toString();
		System.out.println(s);
		// Feeds Board.toString output straight into StrToBoard, so the two printouts show whether
		// the text format round-trips.
		int[][]board=b.StrToBoard(s);
		s=displayArray(board);
		System.out.println(s);
		
	
		
	}
	public static String displayArray(int[][] board)
	{
		StringBuilder sb=new StringBuilder();
		for(int i=0;i<board.length;i++)
		{
			sb.append(i+"| ");
			// Every row uses the column count of row 0, so the grid must be rectangular and have
			// at least one row.
			for(int j=0;j<board[0].length;j++)
			{
				// Only the four piece codes get labels. Every other value prints as empty.
				if(board[i][j]==Player.BLACK)
					sb.append(" BP ");
				else if(board[i][j]==Player.WHITE)
					sb.append(" WP ");
				else if(board[i][j]==Player.WHITEKING)
					sb.append(" WK ");
				else if(board[i][j]==Player.BLACKKING)
					sb.append(" BK ");
				else
					sb.append(" -- ");
			}
			sb.append("\n");
		}
		// The footer labels the columns 0 to n-1 under the cells.
		sb.append("x|y");
		for(int i=0;i<board[0].length;i++)
		{
			
			sb.append("  "+i+" ");
		}
		// The text is printed here and also returned, so test3, which prints the return value too,
		// shows it twice.
		System.out.println(sb.toString());
		
		return sb.toString();
	}
	public static void main(String[] args) {
		test8();
	}

}
