package com.brinevia;

/**
 * A square and what stood on it before a move, so that unMakeMove can put it back.
 */
public class TStore {
	int x;
	int y;
	int player;

	public TStore(int x, int y, int player) {
		this.x = x;
		this.y = y;
		this.player = player;
	}
}
