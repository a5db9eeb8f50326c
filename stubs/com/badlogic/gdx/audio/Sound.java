// Stand-in for libGDX: a sound, read from the app's assets and played through Android's SoundPool.
package com.badlogic.gdx.audio;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import com.badlogic.gdx.e;

import java.io.IOException;

public class Sound
{
	final SoundPool pool = new SoundPool.Builder().build();
	final int id;

	public Sound(String asset)
	{
		try (AssetFileDescriptor file = e.a.getAssets().openFd(asset))
		{
			id = pool.load(file, 1);
		}
		catch (IOException ex)
		{
			throw new RuntimeException(asset, ex);
		}
	}

	/** Plays it once. */
	public void a()
	{
		pool.play(id, 1, 1, 1, 0, 1);
	}
}
