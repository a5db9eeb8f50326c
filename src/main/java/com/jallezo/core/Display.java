/*
 * Keeps one landscape-measured size in static fields shared by every caller, and swaps it for
 * portrait: base 800x480 reads 800 wide in landscape and 480 wide in portrait.
 */
package com.jallezo.core;

/**
 * The display in world units. The base size is given for landscape and turned to the orientation.
 */
public class Display
{
	public static boolean landscape = false;
	static int baseWidth = 0;
	static int baseHeight = 0;
	static int rotation = 0;
	
	public static void setBaseSize(int width, int height)
	{
		baseWidth = width;
		baseHeight = height;
	}
	
	public static void setLandscape(boolean landscape)
	{
		Display.landscape = landscape;
	}
	
	public static void setRotation(int rotation)
	{
		Display.rotation = rotation;
	}
	
	public static int getWidth()
	{
		// Before setBaseSize runs, both getters return 0.
		return landscape ? baseWidth : baseHeight;
	}
	
	public static int getHeight()
	{
		return landscape ? baseHeight : baseWidth;
	}
	
	// The larger side, whatever the orientation
	public static int getSize()
	{
		return Math.max(baseWidth, baseHeight);
	}
}
