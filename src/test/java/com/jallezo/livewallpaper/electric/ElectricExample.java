/*
 * Walks the wallpaper through Android's lifecycle on the host and prints the engine's state at
 * each step. It asserts nothing, so it fails only if a call throws.
 */
package com.jallezo.livewallpaper.electric;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.service.wallpaper.WallpaperService;

import com.badlogic.gdx.Gdx;
import com.jallezo.core.Display;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The example: starts the wallpaper as Android would, shows it on a 480x800 surface for two seconds
 * of frames, hides and destroys it, and prints what it sees. mvn test -Dtest=ElectricExample
 */
@RunWith(RobolectricTestRunner.class)
public class ElectricExample
{
	@Test
	public void run()
	{
		ElectricWallpaperService service = Robolectric.setupService(ElectricWallpaperService.class);
		WallpaperService.Engine host = service.onCreateEngine();
		host.onCreate(host.getSurfaceHolder());
		host.onSurfaceCreated(host.getSurfaceHolder());
		// The engine is taken from Gdx.input, which holds the host's input from onSurfaceCreated
		// on.
		ElectricEngine engine = (ElectricEngine)Gdx.input.getInputProcessor();
		System.out.println("Created: " + engine.particleCount + " sparks, colour " + Integer.toHexString(ColorScheme.SelectedColor));
		host.onSurfaceChanged(host.getSurfaceHolder(), 0, 480, 800);
		System.out.println("Surface 480x800: display " + Display.getWidth() + "x" + Display.getHeight());
		host.onVisibilityChanged(true);
		// Two seconds of idling runs the host's 16 ms frames, about 125 renders.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		System.out.println("Shown for 2 s of frames: state " + engine.state + ", sparks " + engine.particles);
		// Hiding first removes the pending frame, so no frame runs after onDestroy disposes the
		// engine.
		host.onVisibilityChanged(false);
		System.out.println("Hidden");
		host.onDestroy();
		System.out.println("Destroyed");
	}
}
