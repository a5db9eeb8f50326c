// Stand-in for libGDX, by the app's names: the orthographic camera.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.e;
import com.badlogic.gdx.math.h;

public class g
{
	/** Viewport width and height in world units. */
	public float j;
	public float k;
	/** The position: the world point at the viewport's centre. */
	public final h a = new h();
	/** The combined matrix, column-major, for the batch. */
	public final float[] f = new float[16];

	public g(float viewportWidth, float viewportHeight)
	{
		j = viewportWidth;
		k = viewportHeight;
	}

	/** Updates the combined matrix from the viewport and the position. */
	public void a()
	{
		f[0] = 2 / j;
		f[5] = 2 / k;
		f[10] = 1;
		f[12] = -2 * a.a / j;
		f[13] = -2 * a.b / k;
		f[15] = 1;
	}

	/** Turns surface pixels (origin top-left, y down) into world units, in place. */
	public void a(h screen)
	{
		screen.a(a.a + (screen.a / e.b.width - 0.5f) * j, a.b + (0.5f - screen.b / e.b.height) * k, screen.c);
	}
}
