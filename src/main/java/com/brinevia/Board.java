/*
 * Holds an 8×8 checkers position as signed piece codes, lists legal moves, applies and reverts
 * them, and picks moves by depth-limited minimax with alpha-beta pruning. Move lists come from
 * findMoves. getValidPoints applies the forced-capture filter, then a recursive search over
 * getMoves and emptyAfterOpp builds backward MovePair paths. reversed turns those paths into
 * forward TMove chains. makeMove walks such a chain, clearing jumped squares and recording each
 * overwritten cell as a TStore, and unMakeMove restores those cells in reverse. Search and move
 * generation edit the one shared board array in place and put cells back before returning.
 */
package com.brinevia;

import android.util.Log;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

@BA.ShortName("Karata")
@BA.Version(4.1f)

public class Board {
	/**
	 * Board edge length; Evaluate indexes columns 0–7 directly, so it assumes 8.
	 */
	private int SIZE = 8;
	/**
	 * Set by gameOver; initialize resets it to EMPTY, meaning no winner yet.
	 */
	private int Winner = -1;
	/**
	 * Indexed board[x][y] with x as the row; rows 0–1 start white and the last two rows start
	 * black (see initialize).
	 */
	private int board[][];
	/**
	 * Forward steps for an uncrowned black man: toward row 0, where it is crowned.
	 */
	private int blackchecks[][]=new int[][]{ {-1,-1},{-1,1} };
	/**
	 * Forward steps for an uncrowned white man: toward row SIZE-1, where it is crowned.
	 */
	private int whitechecks[][]=new int[][] { {1,-1},{1,1} };
	/**
	 * All four directions, used by kings and by men when capturing, so men may capture backward.
	 */
	private int alldiagonals[][]=new int[][]{ {-1,-1},{-1,1},{1,-1},{1,1} };

	public Board(){
		board = new int[SIZE][SIZE];
		initialize();
	}

	/**
	 * True only when each side has exactly one piece left and both are kings; any man, or a second
	 * piece on either side, makes it false.
	 */
	public boolean checkDraw(){
		int black=0;
		int white=0;
		boolean blackking = false;
		boolean whiteking = false;
		for (int i = 0; i < SIZE; i++)
			for (int j = 0; j < SIZE; j++) {
				int p = board[i][j];
				if (p != Player.EMPTY) {
					if (p == Player.BLACK)
						black++;	
					else if (p == Player.BLACKKING) {
						black++;
						blackking = true;
					} else if (p == Player.WHITE)
						white++;
					else if (p == Player.WHITEKING) {
						white++;
						whiteking = true;
					}
				}
			}
		return (black == 1 && white == 1) && blackking && whiteking;
	}

	/**
	 * Ends the game when a side has no legal move. White is checked first, so if neither side can
	 * move, black is recorded as winner.
	 */
	public boolean gameOver(){
		ArrayList<TMove> blacks = findMoves(Player.BLACK);
		ArrayList<TMove> whites = findMoves(Player.WHITE);
    	int black = blacks.size();
    	int white = whites.size();
		if (white == 0) {
			Winner = Player.BLACK;
			return true;
		} else if (black == 0) {
			Winner = Player.WHITE;
			return true;
		} else
			return false;
	}

	public int getWinner() {
		return Winner;
	}

	/**
	 * Kings and men of one colour count as the same side; for EMPTY or any other code only equal
	 * values match.
	 */
	private boolean samePlayer(int piece, int otherPiece){
		if (piece == Player.BLACK || piece == Player.BLACKKING)
			return (otherPiece == Player.BLACK || otherPiece == Player.BLACKKING);
		else if (piece == Player.WHITE || piece == Player.WHITEKING)
			return (otherPiece == Player.WHITE || otherPiece == Player.WHITEKING);
		else return (piece == otherPiece);
	}

	/**
	 * Accepts p2 if it is an empty square reached anywhere along one of the chains findMoves
	 * builds from p1, so a landing square in the middle of a multi-jump also passes. owner goes to
	 * mustEat to decide whether only captures are searched.
	 */
	public boolean validMove(Point p1, Point p2, int owner){
		if (!inBoard(p1) || !inBoard(p2))
			return false;
		// Cheap filters before the search: p2 must lie on a diagonal through p1 and be empty.
		if (Math.abs(p1.x-p2.x) != Math.abs(p1.y-p2.y)) 
			return false;
		if(board[p2.x][p2.y]!=Player.EMPTY)
			return false;
		ArrayList<TMove> moves = findMoves(owner,p1);
		for(TMove move : moves){
			TMove to = move.To;
			// Walks the forward chain after the start square; captured squares are on the chain
			// too but fail the emptiness check above.
			while (to != null) {
				if (to.Pos.equals(p2)){
					return true; 
				}
				to = to.To;
			}
		}
		return false;
	}

	/**
	 * Builds a single-segment TMove chain for makeMove. A one-square move becomes start→end, a
	 * two-square move inserts the midpoint as the captured square, and a longer king move inserts
	 * the first opponent on the way, if any. Returns null when the move is not valid or fits none
	 * of these cases.
	 */
	public TMove generateMove(Point p1, Point p2){
		if (!inBoard(p1) || !inBoard(p2))
			return null;
		// The piece code at p1 drives both the validity check and whether the king branch applies.
		int player = board[p1.x][p1.y];
		if (validMove(p1, p2, player)) {
			Log.d("B4A", "valid move");
			// Example: (5,2)→(3,4) gives (5,2)→(4,3)→(3,4). makeMove clears (4,3) only if it is
			// occupied, so a king moving two squares over an empty midpoint is also handled.
			if (Math.abs(p1.x - p2.x) == 2) {
				TMove m3 = new TMove(null, p2);
				// mid point
				int midx = (p1.x + p2.x) / 2;
				int midy = (p1.y + p2.y) / 2;
				TMove m2 = new TMove(m3, new Point(midx, midy));
				return new TMove(m2, p1);
			} else if (Math.abs(p1.x - p2.x) == 1) {
				TMove m2 = new TMove(null, p2);
				return new TMove(m2, p1);
			} else if (player == Player.BLACKKING
					|| player == Player.WHITEKING) {
				if (Math.abs(p1.x - p2.x) > 2) {
					TMove m2;
					int oppox = p1.x;
					int oppoy = p1.y;
					int dirx = p2.x > p1.x ? 1 : -1;
					int diry = p2.y > p1.y ? 1 : -1;
					boolean found_opponent = false;
					// Stops at p2 or at the first opponent; on a diagonal both coordinates reach
					// p2 together.
					while (oppox != p2.x && oppoy != p2.y) {
						oppox += dirx;
						oppoy += diry;
						if (isOpponent(player, new Point(oppox, oppoy))) {
							found_opponent = true;
							break;
						}
					}
					// With no opponent on the path, the chain is a plain slide start→p2.
					if (found_opponent) {
						TMove m3 = new TMove(null, p2);

						// captured piece
						m2 = new TMove(m3, new Point(oppox, oppoy));
					} else
						m2 = new TMove(null, p2);

					return new TMove(m2, p1);
				}
			}
		}
		return null;
	}

	/**
	 * Places white men on rows 0–1 and black men on the last two rows, on squares where row+column
	 * is odd, giving 8 men per side. Example: (0,1) and (1,0) are white, (7,0) and (6,1) are
	 * black.
	 */
	public void initialize(){
		Winner = Player.EMPTY;
    	for (int i=0; i<SIZE; i++){
    		for (int j=0; j<SIZE; j++){
    			board[i][j] = Player.EMPTY;
    		}
    	}
    	for (int i=0; i<2; i++){
    		for (int j=0; j<SIZE; j++){
    			if ((i + j) % 2 ==1) board[i][j]=Player.WHITE;
    		}
    	}
    	for (int i=SIZE-2; i<SIZE; i++){
    		for (int j=0; j<SIZE; j++){
    			if ((i + j) % 2 ==1) board[i][j] = Player.BLACK;
    		}
    	}
	}

	private int max(int a,int b){
		return (a<=b)? b : a;
	}

	private int min(int a,int b){
		return (a<b)? a : b;
	}

	/**
	 * Static score from black's side. Black pieces add their positive codes (man 1, king 5) and
	 * white pieces add their negative codes. ±5000 marks a side with no pieces left; otherwise the
	 * side to move counts its own material double.
	 */
	private int Evaluate(boolean maximising){
		int whitecount=0;
		int blackcount=0;
		for (int i=0; i<SIZE; i++)
		{
			blackcount+=max(board[i][0],0) + max(board[i][1],0) + max(board[i][2],0) + max(board[i][3],0) +
					max(board[i][4],0) + max(board[i][5],0) + max(board[i][6],0) + max(board[i][7],0);
			whitecount+=min(board[i][0],0) + min(board[i][1],0) + min(board[i][2],0) + min(board[i][3],0) +
					min(board[i][4],0) + min(board[i][5],0) + min(board[i][6],0) + min(board[i][7],0);
		}
		// No white material scores 5000 and no black material scores -5000; MinMax treats any
		// |score| above 4500 as terminal.
		if (whitecount==0) return 5000;
		if (blackcount==0) return -5000;
		// Example: black 3 men and 1 king (8) against white 2 men (-2) gives 16-2=14 when
		// maximising and -4+8=4 when minimising.
		if (maximising)
			return blackcount*2+whitecount;
		else return whitecount*2+blackcount;

	}

	/**
	 * Scores each legal root move by applying it, searching replies with the opponent to move at
	 * depth 1, and undoing it, so the board is unchanged on return. Alpha-beta bounds restart at
	 * (-5000, 5000) for each root move.
	 */
	private ArrayList<TScoreMove> FindBestMoveHelp(int player, int Depth) {
		ArrayList<TScoreMove> Result = new ArrayList<TScoreMove>();
		ArrayList<TMove> moves = findMoves(player);
		boolean maximising = (player == Player.BLACK || player == Player.BLACKKING);
		for(TMove tempMove : moves){
		    ArrayList<TStore> storelist=makeMove(tempMove);
		    int score = MinMax(!maximising,1,Depth,-5000,5000);
		    unMakeMove(storelist);
			TScoreMove ScoreRec = new TScoreMove();
			ScoreRec.move = tempMove;
			ScoreRec.score = score;
		    Result.add(ScoreRec);
		}
		
		return Result;
	}
	
	/**
	 * Picks the highest score for black or the lowest for white. On an equal score, a later move
	 * replaces the current pick with about 1/5 chance, which varies play between ties. Returns
	 * null if player has no legal moves.
	 */
	public TMove FindBestMove(int player, int Depth) {
		boolean isblack = (player == Player.BLACK || player == Player.BLACKKING);
		TMove Result=null;
		int score;
		// Extreme sentinels, so the first scored move replaces them.
		if (isblack) score=Integer.MIN_VALUE; else score=Integer.MAX_VALUE;
		
			System.out.println("Depth "+Depth);
			ArrayList<TScoreMove> moves=FindBestMoveHelp(player,Depth);
			Random rand = new Random();
			rand.setSeed(Calendar.getInstance().getTimeInMillis());
			for (TScoreMove move: moves){
				if (isblack){
					if (move.score>score){
						score=move.score;
						Result=move.move;
					} else if(move.score == score){
						int b = Math.abs(rand.nextInt()) % 5;
						if (b == 0){
							Result = move.move;
						}
					}
					
				}else{
					if (move.score<score){
						score=move.score;
						Result=move.move;
					} else if(move.score == score){
						int b = Math.abs(rand.nextInt()) % 5;
						if (b == 0){
							Result = move.move;
						}						
					}
				}
			}
		
		return Result;

	}

	/**
	 * Black maximises and white minimises. Leaves are positions past TarDepth or with one side out
	 * of material, scored by Evaluate with a depth adjustment. A node whose side has no moves
	 * returns its starting value of ±512.
	 */
	private int MinMax(boolean maximising,int CurDepth,int TarDepth,int Alpha, int Beta) {
        int score = Evaluate(maximising);
        int player = (maximising) ? Player.BLACK : Player.WHITE;
		// Example with TarDepth 1: the call at CurDepth 1 expands replies, and each child at
		// CurDepth 2 is a leaf.
		if (CurDepth > TarDepth || Math.abs(score) > 4500) {
			// Subtracts CurDepth when black is to move and adds it when white is; e.g. 14 at depth
			// 2 with black to move becomes 12.
			score = score + ((maximising) ? -1 : 1)*CurDepth;
			return score;
		}

 		ArrayList<TMove> moves = findMoves(player);
 		
		if (maximising) {
            // Each child score is also shifted by 3*CurDepth against this node's side before
            // comparison.
            score=-512;
			for(TMove tempMove : moves){
			    // Each child is undone before the next is tried, since all of them share the one
			    // board array.
			    ArrayList<TStore> storelist=makeMove(tempMove);
			    int score1 = MinMax(false,CurDepth+1,TarDepth,Alpha,Beta);
                score1-=3*CurDepth;
			    score = Math.max(score,score1);
			    unMakeMove(storelist);
			    Alpha = Math.max(score, Alpha);
		        // Cut-off: the minimiser above already holds a line scoring at most Beta, so the
		        // remaining siblings cannot change the result.
		        if (Beta <= Alpha) break;
			}
		}else{
			score=512;
			for(TMove tempMove : moves){
			    ArrayList<TStore> storelist=makeMove(tempMove);
			    int score1 = MinMax(true,CurDepth+1,TarDepth,Alpha,Beta);
                score1+=3*CurDepth;
			    score = Math.min(score,score1);
			    unMakeMove(storelist);
			    Beta = Math.min(score, Beta);
		        // Same cut-off from the minimiser's side.
		        if (Beta <= Alpha) break;
			}
		}
		return score;	
	}

	/**
	 * Returns the live array, not a copy; writes through it change this board.
	 */
	public int[][] getBoard(){
		return board;
	}

	/**
	 * B4A entry point for undo: copies the TStore entries from the List given by makeAMove, then
	 * restores them.
	 */
	public void unMakeMove(List storelist) {
		ArrayList<TStore> store = new ArrayList<TStore>(); 
		for (int i=0;i<storelist.getSize();i++) {
			TStore item = (TStore)storelist.Get(i);
			store.add(item);
		}
		unMakeMove(store);
	}

	/**
	 * Restores cells last-to-first. When a capture chain ends on its start square, the
	 * destination's EMPTY is written first and the origin's piece, recorded first, is written
	 * last.
	 */
	private void unMakeMove(ArrayList<TStore> storelist) {
		for (int i=storelist.size()-1; i>=0; i--){
			TStore store = storelist.get(i);
			board[store.x][store.y] = store.player;
		}
	}

	@Override
	public Board clone(){
		Board copy = new Board();
		int[][] copyBoard = copy.getBoard();
		for (int i=0;i<SIZE;i++){
			for(int j=0;j<SIZE;j++){
				copyBoard[i][j] = board[i][j];
			}
		}
		return copy;		
	}

	/**
	 * Applies move and returns its undo record as a B4A List for unMakeMove(List).
	 */
	public List makeAMove(TMove move) {
		ArrayList<TStore> store = makeMove(move);
		List items = new List();
		items.Initialize();
		for (TStore item : store) {
			items.Add(item);
		}
		return items;
	}

	/**
	 * Applies a forward TMove chain. It empties the origin, walks each segment clearing any
	 * occupied square it passes, and places the piece on the final square. Each overwritten cell
	 * is recorded, in order, before it changes.
	 */
	private ArrayList<TStore> makeMove(TMove move) {
		ArrayList<TStore> storelist = new ArrayList<TStore>();
		TMove next = move.To;
		TMove prev = move;

		int player = board[prev.Pos.x][prev.Pos.y];
		TStore store = new TStore(prev.Pos.x, prev.Pos.y, player);
		storelist.add(store);
		// Emptying the origin first keeps the segment walk from recording the moving piece as a
		// capture.
		board[prev.Pos.x][prev.Pos.y] = Player.EMPTY;
		while (next != null){

			int curx = prev.Pos.x;
			int cury = prev.Pos.y;
			int dirx = (next.Pos.x > curx) ? 1 : -1;
			int diry = (next.Pos.y > cury) ? 1 : -1;

			// Covers the segment from its start up to its end, not including the end. The end is
			// checked as the next segment's start, or recorded below if it is the last.
			while (curx != next.Pos.x && cury != next.Pos.y) {
				
				if(!isEmpty(curx,cury)){
					// the move eats an opponent piece
					TStore store1 = new TStore(curx, cury, board[curx][cury]);
					storelist.add(store1);
					board[curx][cury] = Player.EMPTY;
				}
				curx += dirx;
				cury += diry;

			}
			prev = next;
			next = next.To;
		}
		// Records the destination's current content so undo can restore it. The man is crowned
		// only if the final square is on the far row.
		TStore store1 = new TStore(prev.Pos.x, prev.Pos.y, board[prev.Pos.x][prev.Pos.y]);
		storelist.add(store1);
		// then place the piece in the end
		if (player==Player.BLACK && prev.Pos.x==0){
			// it becomes a king
			board[prev.Pos.x][prev.Pos.y]=Player.BLACKKING;
		} else if(player==Player.WHITE && prev.Pos.x==SIZE-1){
			// it becomes a king
			board[prev.Pos.x][prev.Pos.y]=Player.WHITEKING;
		} else board[prev.Pos.x][prev.Pos.y] = player;
		return storelist;
	}
	
	
	/**
	 * B4A wrapper around findMoves(player).
	 */
	public List findAllMoves(int player) {
		ArrayList<TMove> moves = findMoves(player);
		List res = new List();
		res.Initialize();
		for (TMove move : moves) {
			res.Add(move);
		}
		return res;
	}

	/**
	 * B4A wrapper giving the squares of pieces that may move; when any piece can capture, only
	 * capturing pieces are listed.
	 */
	public List getValidStartPoints(int player) {
		TPointsEaten pe = getValidPoints(player);
		List res = new List();
		res.Initialize();
		for (Point p : pe.points) {
			res.Add(p);
		}
		return res;
	}

	/**
	 * Splits the player's pieces into those that can capture and the rest, and returns the
	 * capturers with mustEat true if there are any. player must be BLACK or WHITE: a king code
	 * matches no piece here, while kings are included through pointisblack.
	 */
	private TPointsEaten getValidPoints(int player) {
		ArrayList<Point> others = new ArrayList<Point>();
		ArrayList<Point> eaters = new ArrayList<Point>();
		for (int i = 0; i < SIZE; i++) {
			for (int j = 0; j < SIZE; j++) {
				if (board[i][j] == Player.EMPTY)
					continue;
				boolean pointisblack = (board[i][j] == Player.BLACK
						|| board[i][j] == Player.BLACKKING);

				if (player == Player.BLACK && pointisblack
						|| player == Player.WHITE && !pointisblack) {
					Point point = new Point(i, j);
					if (mustEat(board[i][j], point)) {
						eaters.add(point);
					} else {
						others.add(point);
					}
				}
			}
		}
		if (eaters.size() > 0) {
			return new TPointsEaten(eaters, true);
		} else
			return new TPointsEaten(others, false);

	}

	/**
	 * Moves for the one piece at startpos. Captures are forced only when that piece itself can
	 * capture, whatever the other pieces of its side can do.
	 */
	public ArrayList<TMove> findMoves(int player,Point startpos) {
		MovePair start=new MovePair(null, startpos);
		ArrayList<MovePair> res1 = new ArrayList<MovePair>();
		boolean opponentsOnly = mustEat(player,startpos);
		findMoves(startpos, start, res1, opponentsOnly);
		return reversed(res1);
	}

	/**
	 * Legal moves for player, each a forward TMove chain from the piece's square through captured
	 * and landing squares in order.
	 */
	public ArrayList<TMove> findMoves(int player) {
		
		ArrayList<MovePair> res = new ArrayList<MovePair>();
		TPointsEaten pe = getValidPoints(player);
		for (Point p: pe.points){
			MovePair start=new MovePair(null, p);
			ArrayList<MovePair> res1 = new ArrayList<MovePair>();
			findMoves(p, start, res1,pe.mustEat);
			res.addAll(res1);
		}
		return reversed(res);
	}

	/**
	 * Turns backward MovePair paths into forward TMove chains; e.g. the path C→B→A, with A the
	 * start, becomes A→B→C.
	 */
	private ArrayList<TMove> reversed(ArrayList<MovePair> res) {
		ArrayList<TMove> results = new ArrayList<TMove>();
		for (MovePair move : res) {
			MovePair from = move.From;
			TMove mov1 = new TMove(null, move.Pos);
			while (from != null) {
				TMove mov2 = new TMove(mov1, from.Pos);
				from = from.From;
				mov1 = mov2;
			}
			results.add(mov1);
		}

		return results;
	}

	/**
	 * True if the piece code given could capture from pos now. Kings look past empty squares to
	 * the first piece on each diagonal, which must be an opponent with an empty square directly
	 * behind it. Men need an adjacent opponent with an empty square beyond, in any direction.
	 */
	public boolean mustEat(int player, Point pos) {
		int[][] checks = alldiagonals;
		// there is an enemy first
		// then it is empty
		if (player != Player.WHITE && player != Player.BLACK) {
			for (int[] check : checks) {
				int newposx = check[0] + pos.x;
				int newposy = check[1] + pos.y;
				int afterx = newposx + check[0];
				int aftery = newposy + check[1];
				// The square beyond must be on the board, so an opponent on the edge is never
				// capturable.
				while (inBoard(afterx, aftery)) {
					boolean meetOpp = isOpponent(player, newposx, newposy);
					boolean meetEmpAfter = isEmpty(afterx, aftery);
					if (meetOpp && meetEmpAfter)
						return true;

					// An own piece, or an opponent with no space behind, ends the scan in that
					// direction.
					if (meetOpp || samePlayer(player,board[newposx][newposy]))
						break;
					newposx += check[0];
					newposy += check[1];
					afterx = newposx + check[0];
					aftery = newposy + check[1];
				}
			}
			return false;
		} else {
			for (int[] check : checks) {
				int newposx = check[0] + pos.x;
				int newposy = check[1] + pos.y;
				int afterx = newposx + check[0];
				int aftery = newposy + check[1];
				if (inBoard(afterx, aftery)
						&& isOpponent(player, newposx, newposy)
						&& isEmpty(afterx, aftery))
					return true;
			}
		}
		return false;
	}

	/**
	 * Depth-first search of the moves of the piece at pos, appending finished paths to results.
	 * start is the path so far, and opponentsOnly limits getMoves to captures.
	 */
	private void findMoves(Point pos, MovePair start, ArrayList<MovePair> results,
			boolean opponentsOnly) {
		int player = board[pos.x][pos.y];
		if (player == Player.EMPTY)
			return;
		ArrayList<MovePair> moves = getMoves(pos, opponentsOnly);
		// Lifting the piece makes its origin count as empty during the search; it is put back at
		// the end.
		board[pos.x][pos.y] = Player.EMPTY;	
		for (MovePair move : moves) {
			MovePair step = new MovePair(start, move.Pos);
			if (isEmpty(move.Pos)){
				// A plain step is offered only when the piece has no capture available.
				if (!mustEat(player,pos))
					results.add(step);
				continue;
			}
			if (!isOpponent(player, move.Pos))
				continue;

			// Squares the piece can land on after jumping move.Pos, continuing away from pos.
			ArrayList<Point> more = emptyAfterOpp(move.Pos, pos,player);
			if (more.size() == 0){ 
				// can not jump this one; the chain so far is a finished move only if no other capture goes on
				if (start.From!=null && !mustEat(player,pos)) results.add(start);
				continue;
			}
			int opponent = board[move.Pos.x][move.Pos.y];
			// The captured opponent is lifted for this branch so landing search and deeper jumps
			// see its square empty and cannot jump it twice.
			board[move.Pos.x][move.Pos.y] = Player.EMPTY;
			for (Point move2 : more) {
				// The piece is placed on the landing square for now so mustEat can check further
				// captures from there; it keeps its man code, so it is not crowned mid-chain.
				board[move2.x][move2.y] = player;
				MovePair jump = new MovePair(step, move2);
				if(!mustEat(player,move2)){
					results.add(jump);
				}else
					findMoves(move2, jump, results, true); // must eat something if we can
				board[move2.x][move2.y] = Player.EMPTY;
			}
			board[move.Pos.x][move.Pos.y] = opponent;
		}
		// Puts the moving piece back, so the board is unchanged after generation.
		board[pos.x][pos.y] = player;
	}

	/**
	 * Coordinate form of the colour test; an EMPTY or unknown player code has no opponents.
	 */
	private boolean isOpponent(int player,int x, int y){
		if (player == Player.BLACK || player == Player.BLACKKING){
			return (board[x][y] == Player.WHITE || board[x][y] == Player.WHITEKING);
		}else
		if (player == Player.WHITE || player == Player.WHITEKING){
			return (board[x][y] == Player.BLACK || board[x][y] == Player.BLACKKING);
		}
		return false;
	}

	private boolean isOpponent(int player, Point p) {
		if (board[p.x][p.y] == Player.EMPTY)
			return false;
		if (player == Player.BLACK || player == Player.BLACKKING) {
			return (board[p.x][p.y] == Player.WHITE || board[p.x][p.y] == Player.WHITEKING);
		} else if (player == Player.WHITE || player == Player.WHITEKING) {
			return (board[p.x][p.y] == Player.BLACK || board[p.x][p.y] == Player.BLACKKING);
		}
		return false;
	}

	public boolean isEmpty(Point pos) {
		return (board[pos.x][pos.y] == Player.EMPTY);
	}

	public boolean isEmpty(int x, int y) {
		return (board[x][y] == Player.EMPTY);
	}

	/**
	 * Candidate first steps from pos: empty squares (unless opponentsOnly) and the first opponent
	 * in each direction. Men look one square in their forward directions, or in all four when
	 * capturing. Kings slide along each diagonal until the first occupied square, which is kept
	 * only if it holds an opponent.
	 */
	private ArrayList<MovePair> getMoves(Point pos, boolean opponentsOnly) {
		ArrayList<MovePair> results = new ArrayList<MovePair>();
		int player = board[pos.x][pos.y];
		int[][] checks;
		MovePair from = new MovePair(null, pos);
		if (player == Player.WHITE || player == Player.BLACK) {
			// only the forward directions, unless the piece has to capture
			if (opponentsOnly)
				checks = alldiagonals;
			else if (player == Player.BLACK)
				checks = blackchecks;
			else
				// white
				checks = whitechecks;
			for (int[] check : checks) {
				int newposx = check[0] + pos.x;
				int newposy = check[1] + pos.y;
				if (inBoard(newposx, newposy)) {
					Point newpos = new Point(newposx, newposy);
					MovePair mp = new MovePair(from, newpos);
					if (isEmpty(newpos)){
						if (!opponentsOnly) results.add(mp);
					} else
					if (isOpponent(player,newpos))
						results.add(mp);
				}
			}
		} else {
			checks = alldiagonals;
			for (int[] check : checks) {
				int newposx = check[0] + pos.x;
				int newposy = check[1] + pos.y;
				while (inBoard(newposx,newposy)){
					Point newpos = new Point(newposx, newposy);
					MovePair mp = new MovePair(from, newpos);
					if (isEmpty(newpos)){
						if (!opponentsOnly) results.add(mp);
					}else {
						if (isOpponent(player,newpos))
							results.add(mp);
						break;
					}
					
					newposx += check[0];
					newposy += check[1];
				}
			}
		}
		return results;
	}

	/**
	 * dirx and diry point back toward from; skipping each diagonal that shares a component with
	 * that back direction leaves only the straight continuation. Example: from (5,2) to (4,3)
	 * gives back direction (1,-1), so only (-1,1) remains and a man lands on (3,4) if it is empty.
	 * A king gets each empty square on that line until blocked.
	 */
	private ArrayList<Point> emptyAfterOpp(Point to, Point from,int player) {
		ArrayList<Point> results = new ArrayList<Point>();
		int dirx = (to.x > from.x) ? -1 : 1;
		int diry = (to.y > from.y) ? -1 : 1;
		int[][] checks = alldiagonals;
		if (player == Player.WHITE || player == Player.BLACK) {
			for (int[] check : checks) {
				if (check[0] == dirx || check[1] == diry) continue;
				int newposx = check[0] + to.x;
				int newposy = check[1] + to.y;
				Point newpos = new Point(newposx, newposy);
				if (inBoard(newposx, newposy) && isEmpty(newpos)) {
					results.add(newpos);
				} 			
			}
		} else {
			for (int[] check : checks) {
				if (check[0] == dirx || check[1] == diry) continue;
				int newposx = check[0] + to.x;
				int newposy = check[1] + to.y;
				while (inBoard(newposx,newposy)){
					Point newpos = new Point(newposx, newposy);
					if (isEmpty(newpos)) {
						results.add(newpos);
					}else
						break;
					newposx += check[0];
					newposy += check[1];
				}
			}				
		}
		return results;
	}

	/**
	 * Parses text in the layout toString makes into a new array, leaving this board unchanged. "0|
	 * BP  WP " splits into "0|", "BP", "WP ", hence columns[j+1]. Unknown tokens leave a cell
	 * EMPTY, and the x|y footer is ignored since only SIZE rows are read.
	 */
	public int[][] StrToBoard(String text) {
		int[][] result = new int[SIZE][SIZE];

		String[] rows = text.split("\n");
		for (int i = 0; i < SIZE; i++) {
			String[] columns = rows[i].split("  ");
			for (int j = 0; j < SIZE; j++) {
				String column = columns[j + 1];
				column = column.trim();

				switch (column) {
				case "--":
					result[i][j] = Player.EMPTY;
					break;
				case "BP":
					result[i][j] = Player.BLACK;
					break;
				case "BK":
					result[i][j] = Player.BLACKKING;
					break;
				case "WP":
					result[i][j] = Player.WHITE;
					break;
				case "WK":
					result[i][j] = Player.WHITEKING;
					break;
				}
			}

		}
		return result;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (int i=0; i<SIZE; i++){
			sb.append(i+"| ");
			for (int j=0; j<SIZE; j++){
				if (board[i][j]==Player.BLACK) sb.append(" BP ");
				else if(board[i][j]==Player.WHITE) sb.append(" WP ");
				else if(board[i][j]==Player.WHITEKING) sb.append(" WK ");
				else if(board[i][j]==Player.BLACKKING) sb.append(" BK ");
				else sb.append(" -- ");
			}
			sb.append("\n");
		}
		sb.append("x|y");
		for (int i=0; i<SIZE; i++) {
			sb.append("  "+i+" ");
		}

		return sb.toString();
	}

	public boolean inBoard(int x, int y){
		return !(x<0 || x>=SIZE || y<0 || y>=SIZE);
	}

	public boolean inBoard(Point p){
		return !(p.x<0 || p.x>=SIZE || p.y<0 || p.y>=SIZE);
	}

	/**
	 * Stores the given array itself, so later edits through either reference are shared.
	 */
	public void setBoard(int[][] board) {
		this.board = board;
	}

	/**
	 * Writes a raw piece code with no rule checks.
	 */
	public void setPlayer(int x, int y, int owner){
		board[x][y] = owner;
	}
}
