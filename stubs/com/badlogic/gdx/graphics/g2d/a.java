// Stand-in for libGDX, by the app's names: an animation of frames.
package com.badlogic.gdx.graphics.g2d;

public class a
{
	final float frameDuration;
	final TextureRegion[] frames;

	public a(float frameDuration, TextureRegion... frames)
	{
		this.frameDuration = frameDuration;
		this.frames = frames;
	}

	/** The frame for that time: wrapping round when looping, else holding the last. */
	public TextureRegion a(float time, boolean looping)
	{
		int index = (int)(time / frameDuration);
		return frames[looping ? index % frames.length : Math.min(index, frames.length - 1)];
	}
}
