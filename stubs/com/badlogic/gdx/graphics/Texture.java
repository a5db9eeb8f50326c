// Stand-in for libGDX: a texture, read from an image in the app's assets.
package com.badlogic.gdx.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.badlogic.gdx.e;

import java.io.IOException;
import java.io.InputStream;

public class Texture
{
	public final int width;
	public final int height;
	/** Linear (smooth) filtering when set, nearest when not. */
	public boolean linear;

	public Texture(String asset)
	{
		try (InputStream in = e.a.getAssets().open(asset))
		{
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			width = bitmap.getWidth();
			height = bitmap.getHeight();
		}
		catch (IOException ex)
		{
			throw new RuntimeException(asset, ex);
		}
	}
}
