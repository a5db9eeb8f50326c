/*
 * Centre is a final reference whose coordinates stay writable, as do width and height.
 */
package com.jallezo.core;

import com.badlogic.gdx.math.Vector2;

/**
 * A box placed by its centre.
 */
public class Bounds
{
	public final Vector2 center;
	public float width;
	public float height;
	
	public Bounds(float x, float y, float width, float height)
	{
		this.center = new Vector2(x, y);
		this.width = width;
		this.height = height;
	}
}
