package com.brinevia;

import anywheresoftware.b4a.BA;

/**
 * A square of the board: x is the row and y the column.
 */
@BA.ShortName("Point")
public class Point {
	/**
	 * x is the row and y the column, so (6,1) is row 6, column 1, as in the move strings.
	 */
	public int x;
	public int y;

	public Point() {

	}

	public Point(int x, int y) {
		initialize(x, y);
	}

	public void initialize(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Point))
			return false;
		Point p = (Point) other;
		return p.x == x && p.y == y;
	}

	@Override
	public int hashCode() {
		// (2,3) hashes to 65. No two squares of the 8x8 board collide, since y stays below 31.
		return x * 31 + y;
	}

	@Override
	public String toString() {
		return "(" + x + "," + y + ")";
	}
}
