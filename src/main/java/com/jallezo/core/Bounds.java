package com.jallezo.core;

import com.badlogic.gdx.math.g;

/**
 * A box placed by its centre.
 */
public class Bounds
{
	public final g center;
	public float width;
	public float height;
	
	public Bounds(float x, float y, float width, float height)
	{
		this.center = new g(x, y);
		this.width = width;
		this.height = height;
	}
}
