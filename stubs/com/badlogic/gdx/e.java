// Stand-in for libGDX, by the app's names: the statics that AndroidLiveWallpaperService sets.
package com.badlogic.gdx;

import android.content.Context;
import android.os.Vibrator;

public class e
{
	/** The app, whose assets the textures and sounds are read from. */
	public static Context a;
	public static Graphics b;
	public static Input d;
	public static GL h;

	public static class Graphics
	{
		public int width;
		public int height;
		public float delta;

		/** Seconds since the last frame. */
		public float c()
		{
			return delta;
		}
	}

	public static class Input
	{
		public b_2 processor;

		/** Sets the processor that touches go to. */
		public void a(b_2 processor)
		{
			this.processor = processor;
		}

		/** Vibrates for the given milliseconds. */
		public void a(int milliseconds)
		{
			((Vibrator)a.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
		}
	}

	/** There is no GL here: these draw nothing. */
	public static class GL
	{
		public void glClearColor(float red, float green, float blue, float alpha)
		{
		}

		public void glClear(int mask)
		{
		}
	}
}
