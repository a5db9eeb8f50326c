/*
 * Checks the building blocks without the wallpaper host: colour codes, a spark's reach, aim and
 * spin, the glow's pulse and Display's orientation swap. ColorScheme and Display hold static
 * state, so each test sets what it reads.
 */
package com.jallezo.livewallpaper.electric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jallezo.core.Display;

import org.junit.Test;

/**
 * The rules that the jobs rest on.
 */
public class RulesTest
{
	@Test
	public void colorCodesSelectTheirColorsAndOthersWhite()
	{
		String codes[] = { "2", "3", "4", "5", "6", "7", "1" };
		int colors[] = { 0xFFFF1919, 0xFF1FFF00, 0xFF00AEFF, 0xFFFFF000, 0xFFDE00FF, 0xFFFF81BB, 0xFFFFFFFF };
		for(int i = 0; i < codes.length; i++)
		{
			ColorScheme.setColorByCode(codes[i]);
			assertEquals(codes[i], colors[i], ColorScheme.SelectedColor);
		}
	}
	
	@Test
	public void aSparkReachesTouchesWithin500UnitsOfItsTipAndPointsAtThem()
	{
		Spark spark = new Spark(0, 0, 64, 100);
		spark.rotation = 90;
		spark.update(0);
		// Rotation 90 points the tip to the left
		assertEquals(-100, spark.position.x, 0.001f);
		assertTrue(spark.checkTouch(-100, 499));
		// Reach is measured from the tip at (−100, 0) and stops short of 500.
		assertFalse(spark.checkTouch(-100, 500));
		assertFalse(spark.touched);
		
		// Drawn at its angle, the spark points along (-sin, cos) at the touch
		float touches[][] = { { 30, 0 }, { 0, 30 }, { -18, -24 } };
		for(float touch[] : touches)
		{
			assertTrue(spark.checkTouch(touch[0], touch[1]));
			assertEquals(30, spark.distance, 0.001f);
			assertEquals(touch[0] / 30, -(float)Math.sin(Math.toRadians(spark.angle)), 0.001f);
			assertEquals(touch[1] / 30, (float)Math.cos(Math.toRadians(spark.angle)), 0.001f);
		}
	}
	
	@Test
	public void aSparkWrapsToZeroPast360()
	{
		Spark spark = new Spark(0, 0, 64, 100);
		spark.spinSpeed = 12;
		spark.rotation = 340;
		spark.spin(1);
		assertEquals(352, spark.rotation, 0.001f);
		spark.spin(1);
		// 352 + 12 = 364 gives 0, not 4: past 360 the rotation resets instead of carrying the
		// overshoot.
		assertEquals(0, spark.rotation, 0);
	}
	
	@Test
	public void theGlowPulsesBetweenItsBounds()
	{
		FadingSprite glow = new FadingSprite(0, 0, 256, 256);
		glow.setPulse(0.2f, 1f, 2f, true);
		glow.update(1, true);
		// 0.8 over 2 s is 0.4 a second, so one second gives 0.6.
		assertEquals(0.6f, glow.alpha, 0.001f);
		glow.update(1, false);
		assertEquals(0.6f, glow.alpha, 0.001f);
		glow.update(1.5f, true);
		// 1.2 clamps to 1, and the loop turns the pulse downward.
		assertEquals(1f, glow.alpha, 0.001f);
		glow.update(1, true);
		assertEquals(0.6f, glow.alpha, 0.001f);
		
		glow.setPulse(0.2f, 1f, 2f, false);
		glow.update(3, true);
		glow.update(1, true);
		// Without loop, the clamp stops the pulse, so later updates keep 1.
		assertEquals(1f, glow.alpha, 0.001f);
	}
	
	@Test
	public void theDisplayTurnsItsBaseSizeWithTheOrientation()
	{
		Display.setBaseSize(800, 480);
		Display.setLandscape(false);
		assertEquals(480, Display.getWidth());
		assertEquals(800, Display.getHeight());
		assertEquals(800, Display.getSize());
		Display.setLandscape(true);
		assertEquals(800, Display.getWidth());
		assertEquals(480, Display.getHeight());
	}
}
