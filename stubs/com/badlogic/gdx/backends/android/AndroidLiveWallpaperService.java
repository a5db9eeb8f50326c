// Stand-in for libGDX's Android backend: the live wallpaper service. Each engine hosts the listener
// that the app makes, hands it the surface, touches and offsets, and runs its frames on the main
// thread while visible. libGDX's headless backend loads the natives and the files from the class
// path; graphics, input and audio come from the engine, and there is no GL.
package com.badlogic.gdx.backends.android;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.audio.MockSound;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public abstract class AndroidLiveWallpaperService extends WallpaperService
{
	/** No GL: shaders compile and link, and drawing draws nothing. */
	static final GL20 gl = (GL20)Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class }, (proxy, method, args) ->
	{
		if (method.getName().matches("glGet(Shader|Program)iv"))
		{
			((IntBuffer)args[2]).put(0, 1);
		}
		Class<?> type = method.getReturnType();
		return type == int.class ? 1 : type == boolean.class ? false : type == String.class ? "" : null;
	});

	/** Makes the listener of a new engine. */
	public abstract ApplicationListener createListener();

	@Override
	public Engine onCreateEngine()
	{
		return new ListenerEngine();
	}

	class ListenerEngine extends Engine implements Runnable
	{
		final Handler handler = new Handler(Looper.getMainLooper());
		final Surface graphics = new Surface();
		final Touches input = new Touches();
		final Sounds audio = new Sounds();
		ApplicationListener listener;
		long lastFrame;

		@Override
		public void onCreate(SurfaceHolder holder)
		{
			setTouchEventsEnabled(true);
			listener = createListener();
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder)
		{
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			// No headless frames: they run here
			config.updatesPerSecond = -1;
			new HeadlessApplication(new ApplicationAdapter() {}, config);
			Gdx.graphics = graphics;
			Gdx.input = input;
			Gdx.audio = audio;
			Gdx.gl = Gdx.gl20 = gl;
			listener.create();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height)
		{
			graphics.width = width;
			graphics.height = height;
			listener.resize(width, height);
		}

		@Override
		public void onVisibilityChanged(boolean visible)
		{
			if (visible)
			{
				listener.resume();
				lastFrame = SystemClock.uptimeMillis();
				handler.post(this);
			}
			else
			{
				handler.removeCallbacks(this);
				listener.pause();
			}
		}

		/** One frame; the next follows 16 ms on while visible. */
		@Override
		public void run()
		{
			long now = SystemClock.uptimeMillis();
			graphics.delta = (now - lastFrame) / 1000f;
			lastFrame = now;
			listener.render();
			handler.postDelayed(this, 16);
		}

		@Override
		public void onTouchEvent(MotionEvent event)
		{
			// Touches reach the processor at once, on the caller's thread; libGDX's own Android
			// input queues them and hands them over at the start of the next frame.
			int x = (int)event.getX(), y = (int)event.getY(), pointer = event.getPointerId(event.getActionIndex());
			// Only down, move and up for the pointer at the action index reach the processor.
			// libGDX's own Android input also reports extra fingers going down or up, cancelled
			// touches, and every pointer of a move.
			switch (event.getActionMasked())
			{
				case MotionEvent.ACTION_DOWN:
					input.processor.touchDown(x, y, pointer, 0);
					break;
				case MotionEvent.ACTION_MOVE:
					input.processor.touchDragged(x, y, pointer);
					break;
				case MotionEvent.ACTION_UP:
					input.processor.touchUp(x, y, pointer, 0);
					break;
			}
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset)
		{
			if (listener instanceof AndroidWallpaperListener)
			{
				((AndroidWallpaperListener)listener).offsetChange(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
			}
		}

		@Override
		public void onDestroy()
		{
			handler.removeCallbacks(this);
			listener.dispose();
		}
	}

	/** The surface's size, and the seconds since the last frame. */
	static class Surface extends MockGraphics
	{
		int width;
		int height;
		float delta;

		@Override
		public int getWidth()
		{
			return width;
		}

		@Override
		public int getHeight()
		{
			return height;
		}

		@Override
		public float getDeltaTime()
		{
			return delta;
		}
	}

	/** Touches go to the processor, vibration to Android's Vibrator. */
	class Touches extends MockInput
	{
		InputProcessor processor;

		@Override
		public void setInputProcessor(InputProcessor processor)
		{
			this.processor = processor;
		}

		@Override
		public InputProcessor getInputProcessor()
		{
			return processor;
		}

		@Override
		public void vibrate(int milliseconds)
		{
			((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(milliseconds);
		}
	}

	/** Sounds read from the app's assets and played through Android's SoundPool. */
	class Sounds extends MockAudio
	{
		final SoundPool pool = new SoundPool.Builder().build();

		@Override
		public Sound newSound(FileHandle file)
		{
			try (AssetFileDescriptor descriptor = getAssets().openFd(file.path()))
			{
				int id = pool.load(descriptor, 1);
				return new MockSound()
				{
					@Override
					public long play()
					{
						return pool.play(id, 1, 1, 1, 0, 1);
					}
				};
			}
			catch (IOException ex)
			{
				throw new GdxRuntimeException(file.path(), ex);
			}
		}
	}
}
