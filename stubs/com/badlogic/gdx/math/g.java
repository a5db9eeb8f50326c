// Stand-in for libGDX, by the app's names: a 2D vector.
package com.badlogic.gdx.math;

public class g
{
	public float d;
	public float e;

	public g()
	{
	}

	public g(float x, float y)
	{
		d = x;
		e = y;
	}
}
