// Stand-in for libGDX, by the app's names: math utilities.
package com.badlogic.gdx.math;

public class b
{
	/** Sine of an angle in degrees. */
	public static float a(float degrees)
	{
		return (float)Math.sin(Math.toRadians(degrees));
	}

	/** Cosine of an angle in degrees. */
	public static float b(float degrees)
	{
		return (float)Math.cos(Math.toRadians(degrees));
	}

	/** atan2 in radians. */
	public static float a(float y, float x)
	{
		return (float)Math.atan2(y, x);
	}
}
