// Stand-in for libGDX, by the app's names: a 3D vector.
package com.badlogic.gdx.math;

public class h
{
	public float a;
	public float b;
	public float c;

	/** Sets x, y and z, and returns this vector. */
	public h a(float x, float y, float z)
	{
		a = x;
		b = y;
		c = z;
		return this;
	}
}
