// Stand-in for libGDX, by the app's names: the sprite batch. There is no GL here: it draws nothing.
package com.badlogic.gdx.graphics.g2d;

public class c
{
	/** Sets the projection matrix. */
	public void a(float[] matrix)
	{
	}

	/** Enables blending. */
	public void f()
	{
	}

	/** Begins a batch. */
	public void b()
	{
	}

	/** Ends a batch. */
	public void d()
	{
	}

	/** Sets the blend function. */
	public void a(int source, int destination)
	{
	}

	/** Sets the tint. */
	public void a(float red, float green, float blue, float alpha)
	{
	}

	/** Draws a region, scaled and rotated about its origin. */
	public void a(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float degrees)
	{
	}
}
