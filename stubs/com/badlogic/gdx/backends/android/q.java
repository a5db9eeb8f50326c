// Stand-in for libGDX, by the app's names: the live wallpaper listener.
package com.badlogic.gdx.backends.android;

public interface q
{
	/** Offsets changed. */
	void a(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset);

	/** The wallpaper hidden (true) or shown (false). */
	void a(boolean paused);
}
