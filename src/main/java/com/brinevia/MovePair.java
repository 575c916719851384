/*
 * Node of a backward-linked move path: each node holds a square and its predecessor.
 */
package com.brinevia;

public class MovePair {
	Point Pos;

	MovePair From;
	
	public MovePair(MovePair from,Point pos){
		Pos = pos;
		From = from;
		
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("[" + Pos);
		sb.append("]");
		return sb.toString();
	}
	
}
