/*
 * Holds a move together with an integer score, both package-visible.
 */
package com.brinevia;

public class TScoreMove
{
	TMove move;
	int score;
	public TScoreMove()
	{
		
	}
	
}
