// Stand-in for libGDX's Android backend: the live wallpaper listener.
package com.badlogic.gdx.backends.android;

public interface AndroidWallpaperListener
{
	void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset);

	/** Whether the wallpaper shows as a preview: this host can't tell, and never calls it. */
	void previewStateChange(boolean isPreview);
}
