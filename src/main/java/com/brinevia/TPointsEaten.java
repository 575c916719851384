/*
 * Pairs a list of points with a flag saying whether a capture is required.
 */
package com.brinevia;

import java.util.ArrayList;

public class TPointsEaten
{
	public boolean mustEat;
	public ArrayList<Point> points;
	public TPointsEaten(ArrayList<Point> points,boolean eat)
	{
		this.points=points;
		this.mustEat=eat;
	}
}
