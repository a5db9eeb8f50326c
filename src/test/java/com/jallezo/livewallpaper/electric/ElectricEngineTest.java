/*
 * Runs ElectricEngine inside the wallpaper host under Robolectric and checks each job through the
 * engine's package-visible fields. start() takes the host through Android's create, surface and
 * resize calls. frames() lets the main looper run the host's 16 ms frames, and touch() sends
 * screen-space motion events. Tests change those fields directly to switch features off mid-test.
 */
package com.jallezo.livewallpaper.electric;

import static android.os.Looper.getMainLooper;
import static com.jallezo.livewallpaper.electric.ElectricEngine.EngineState.Running;
import static com.jallezo.livewallpaper.electric.ElectricEngine.EngineState.Setup;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.mock.audio.MockSound;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.jallezo.core.Display;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;

import java.lang.reflect.Method;
import java.time.Duration;

/**
 * The jobs, through the wallpaper service as Android runs it, on a 480x800 portrait surface.
 */
@RunWith(RobolectricTestRunner.class)
public class ElectricEngineTest
{
	ElectricWallpaperService service;
	WallpaperService.Engine host;
	ElectricEngine engine;
	/**
	 * Counts plays of the mock thunder installed by the touch test.
	 */
	int thunder = 0;
	
	void start()
	{
		// The order matters: onCreate makes the listener, and onSurfaceCreated installs Gdx and
		// calls create(). Only after that can a resize reach the listener.
		service = Robolectric.setupService(ElectricWallpaperService.class);
		host = service.onCreateEngine();
		host.onCreate(host.getSurfaceHolder());
		host.onSurfaceCreated(host.getSurfaceHolder());
		host.onSurfaceChanged(host.getSurfaceHolder(), 0, 480, 800);
		// The cast finds the engine as the input processor it registered during create().
		engine = (ElectricEngine)Gdx.input.getInputProcessor();
	}
	
	// The package-name hash check never builds the scene under this package: build it as setup() would.
	void startScene() throws Exception
	{
		start();
		Method createScene = ElectricEngine.class.getDeclaredMethod("createScene");
		createScene.setAccessible(true);
		createScene.invoke(engine);
		// Running is set by hand so later checks can see a key or a turned screen send it back to
		// Setup.
		engine.state = Running;
	}
	
	void frames(int milliseconds)
	{
		// While the surface is visible, the host posts a frame every 16 ms on this looper, so
		// idling runs those frames.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
	}
	
	void touch(int action, int x, int y)
	{
		// Coordinates are screen pixels, with y pointing down.
		host.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}
	
	@Test
	public void theServiceStartsRunsFramesAndStops()
	{
		start();
		host.onVisibilityChanged(true);
		frames(50);
		// Frames reached setup(), which hands the smooth setting (on by default) to the textures
		assertTrue(engine.assets.glowTexture.getMinFilter() == TextureFilter.Linear && engine.assets.sparkTexture.getMagFilter() == TextureFilter.Linear);
		host.onOffsetsChanged(0.5f, 0, 0.25f, 0, -240, 0);
		// Hiding drops the pending frame before onDestroy disposes the engine, leaving it in Setup
		// with no particles.
		host.onVisibilityChanged(false);
		host.onDestroy();
		assertEquals(Setup, engine.state);
		assertNull(engine.particles);
	}
	
	@Test
	public void settingsAreReadAtStart()
	{
		RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
			.putBoolean("custom_color", true).putInt("select_color", 0xFF123456)
			.putString("quantity", "7").putString("speed", "2.5").putString("fps", "30")
			.putBoolean("rotation", false).putBoolean("touch", false)
			.putBoolean("vibration", false).putBoolean("sound", false).commit();
		start();
		assertEquals(0xFF123456, ColorScheme.SelectedColor);
		assertEquals(7, engine.particleCount);
		assertEquals(2.5f, engine.speed, 0);
		// 1000 / 30 in whole milliseconds is 33.
		assertEquals(33, engine.frameDelay);
		assertFalse(engine.rotationEnabled || engine.touchEnabled || engine.vibrationEnabled || engine.soundEnabled);
	}
	
	@Test
	public void aChangedSettingIsReadAlone() throws Exception
	{
		startScene();
		SharedPreferences preferences = engine.preferences;
		preferences.edit().putString("speed", "3").putString("fps", "50").putString("color", "2")
			.putString("quantity", "7").putBoolean("rotation", false).putBoolean("touch", false)
			.putBoolean("vibration", false).putBoolean("sound", false)
			.putBoolean("custom_color", true).putInt("select_color", 0xFF123456).commit();
		// Only the named key is applied: speed changes, while fps 50 waits for its own key, which
		// then gives 1000 / 50 = 20.
		engine.onSharedPreferenceChanged(preferences, "speed");
		assertEquals(3f, engine.speed, 0);
		assertEquals(40, engine.frameDelay);
		engine.onSharedPreferenceChanged(preferences, "fps");
		assertEquals(20, engine.frameDelay);
		engine.onSharedPreferenceChanged(preferences, "rotation");
		engine.onSharedPreferenceChanged(preferences, "touch");
		engine.onSharedPreferenceChanged(preferences, "vibration");
		engine.onSharedPreferenceChanged(preferences, "sound");
		assertFalse(engine.rotationEnabled || engine.touchEnabled || engine.vibrationEnabled || engine.soundEnabled);
		assertEquals(20, engine.particleCount);
		assertEquals(Running, engine.state);
		
		// Each key here marks a rebuild; the state is put back to Running first so that each one
		// is checked alone.
		String rebuilds[] = { "color", "quantity", "smooth", "select_color" };
		for(String key : rebuilds)
		{
			engine.state = Running;
			engine.onSharedPreferenceChanged(preferences, key);
			assertEquals(key, Setup, engine.state);
		}
		assertEquals(7, engine.particleCount);
		assertEquals(0xFF123456, ColorScheme.SelectedColor);
		preferences.edit().putBoolean("custom_color", false).commit();
		engine.onSharedPreferenceChanged(preferences, "custom_color");
		// Without custom colour the committed code "2" rules, the colour RulesTest ties to code 2.
		assertEquals(0xFFFF1919, ColorScheme.SelectedColor);
	}
	
	@Test
	public void theSceneFansTheSparksAndFramesMoveThem() throws Exception
	{
		startScene();
		Spark spark = engine.particles[3];
		assertEquals(20, engine.particles.length);
		// Sparks fan out 18 degrees apart, so spark 3 starts at 54 and 20 sparks cover 360.
		assertEquals(3 * 18, spark.rotation, 0);
		assertEquals(0xAE / 255f, spark.green, 0);
		// The 256-unit glow is centred on (240, 400), so its corner sits 128 lower on each axis.
		assertEquals(240 - 128, engine.glow.x, 0);
		assertEquals(400 - 128, engine.glow.y, 0);
		// Each spark takes a random frame set: all 20 on set A is one chance in 4^20
		assertTrue(java.util.Arrays.stream(engine.particles).anyMatch(p -> p.region != engine.assets.frameSetA));
		
		float age = spark.age;
		host.onVisibilityChanged(true);
		long start = System.currentTimeMillis();
		// Frames at 0, 16, ... 96 ms: 0.096 seconds of steps at speed 1
		frames(100);
		assertTrue(System.currentTimeMillis() - start >= 6 * engine.frameDelay);
		// 12 degrees a second for 0.096 s adds about 1.15 degrees.
		assertEquals(3 * 18 + 12 * 0.096f, spark.rotation, 0.001f);
		assertEquals(age + 0.096f, spark.age, 0.001f);
		// The glow climbs 0.8 in 2 s, which is 0.4 a second, starting from 0.2.
		assertEquals(0.2f + 0.8f * 0.096f / 2, engine.glow.alpha, 0.001f);
		
		engine.rotationEnabled = false;
		frames(100);
		assertEquals(3 * 18 + 12 * 0.096f, spark.rotation, 0.001f);
	}
	
	@Test
	public void aTouchBendsTheSparksInReach() throws Exception
	{
		startScene();
		engine.assets.thunderSound = new MockSound()
		{
			@Override
			public long play()
			{
				return thunder++;
			}
		};
		// One frame places the tips, 566 units out from the centre (240, 400)
		engine.render();
		ShadowVibrator vibrator = shadowOf((Vibrator)service.getSystemService(Context.VIBRATOR_SERVICE));
		// The centre is out of every tip's reach: no thunder
		touch(MotionEvent.ACTION_DOWN, 240, 400);
		engine.soundEnabled = engine.vibrationEnabled = false;
		// The top edge's middle is the world point (240, 800)
		touch(MotionEvent.ACTION_DOWN, 240, 0);
		// Spark 0 points up, its tip at (240, 966), 166 units off; the touch counts even with
		// sound and vibration off.
		assertTrue(engine.particles[0].touched);
		assertEquals(0, thunder + vibrator.getMilliseconds());
		engine.soundEnabled = engine.vibrationEnabled = true;
		touch(MotionEvent.ACTION_DOWN, 240, 0);
		// Spark 10 points down, its tip at (240, −166), 966 units away.
		assertFalse(engine.particles[10].touched);
		assertEquals(1, thunder);
		// The centre touch earlier played and vibrated nothing; this one does both once, vibrating
		// for 100 ms.
		assertEquals(100, vibrator.getMilliseconds());
		
		touch(MotionEvent.ACTION_MOVE, 480, 400);
		assertFalse(engine.particles[0].touched);
		// The drag re-aims: spark 15's tip at (806, 400) lies 326 units from (480, 400), while
		// spark 0's is about 615 off and lets go.
		assertTrue(engine.particles[15].touched);
		// Pointing right: -90 or 270 degrees
		assertEquals(270, (engine.particles[15].angle + 360) % 360, 0.01f);
		assertEquals(1, thunder);
		
		touch(MotionEvent.ACTION_UP, 480, 400);
		assertFalse(engine.particles[15].touched);
		engine.touchEnabled = false;
		touch(MotionEvent.ACTION_DOWN, 240, 0);
		assertFalse(engine.particles[0].touched);
		assertEquals(1, thunder);
	}
	
	@Test
	public void turningTheScreenMarksARebuild() throws Exception
	{
		startScene();
		host.onSurfaceChanged(host.getSurfaceHolder(), 0, 480, 800);
		assertEquals(Running, engine.state);
		// The qualifier makes the configuration landscape; with the swapped size, it flips Display
		// and marks a rebuild.
		RuntimeEnvironment.setQualifiers("+land");
		host.onSurfaceChanged(host.getSurfaceHolder(), 0, 800, 480);
		assertEquals(800, Display.getWidth());
		assertEquals(480, Display.getHeight());
		assertEquals(Setup, engine.state);
	}
}
