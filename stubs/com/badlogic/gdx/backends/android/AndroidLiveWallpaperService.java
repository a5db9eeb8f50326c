// Stand-in for libGDX: the live wallpaper service. Each engine hosts the listener that the app
// makes, hands it the surface, touches and offsets, and runs its frames on the main thread while
// visible.
package com.badlogic.gdx.backends.android;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.badlogic.gdx.e;
import com.badlogic.gdx.h;

public abstract class AndroidLiveWallpaperService extends WallpaperService
{
	/** Makes the listener of a new engine. */
	public abstract h createListener();

	@Override
	public Engine onCreateEngine()
	{
		return new ListenerEngine();
	}

	class ListenerEngine extends Engine implements Runnable
	{
		final Handler handler = new Handler(Looper.getMainLooper());
		final e.Graphics graphics = new e.Graphics();
		final e.Input input = new e.Input();
		final e.GL gl = new e.GL();
		h listener;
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
			e.a = AndroidLiveWallpaperService.this;
			e.b = graphics;
			e.d = input;
			e.h = gl;
			listener.a();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height)
		{
			graphics.width = width;
			graphics.height = height;
			listener.a(width, height);
		}

		@Override
		public void onVisibilityChanged(boolean visible)
		{
			if (visible)
			{
				listener.e();
				lastFrame = SystemClock.uptimeMillis();
				handler.post(this);
			}
			else
			{
				handler.removeCallbacks(this);
				listener.d();
			}
			if (listener instanceof q)
			{
				((q)listener).a(!visible);
			}
		}

		/** One frame; the next follows 16 ms on while visible. */
		@Override
		public void run()
		{
			long now = SystemClock.uptimeMillis();
			graphics.delta = (now - lastFrame) / 1000f;
			lastFrame = now;
			listener.c();
			handler.postDelayed(this, 16);
		}

		@Override
		public void onTouchEvent(MotionEvent event)
		{
			int x = (int)event.getX(), y = (int)event.getY(), pointer = event.getPointerId(event.getActionIndex());
			switch (event.getActionMasked())
			{
				case MotionEvent.ACTION_DOWN:
					input.processor.a(x, y, pointer, 0);
					break;
				case MotionEvent.ACTION_MOVE:
					input.processor.a(x, y, pointer);
					break;
				case MotionEvent.ACTION_UP:
					input.processor.b(x, y, pointer, 0);
					break;
			}
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset)
		{
			if (listener instanceof q)
			{
				((q)listener).a(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
			}
		}

		@Override
		public void onDestroy()
		{
			handler.removeCallbacks(this);
			listener.f();
		}
	}
}
