/*
 * Piece codes: black positive, white negative, kings magnitude five, empty zero.
 */
package com.brinevia;

public class Player {
	static final int BLACKKING = 5;
	static final int BLACK = 1;
	static final int WHITEKING = -5;	
	static final int WHITE = -1;
	static final int EMPTY = 0;
}
