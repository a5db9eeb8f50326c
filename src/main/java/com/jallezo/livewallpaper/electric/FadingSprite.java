/*
 * Holds a rectangle, a tint and an alpha; update moves the alpha linearly between minAlpha and
 * maxAlpha, and draw puts it on the batch. Until setPulse runs, direction is 0, so update leaves
 * the alpha at 1.
 */
package com.jallezo.livewallpaper.electric;

import android.graphics.Color;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Placed by its lower-left corner. Its alpha can pulse between two values.
 */
public class FadingSprite
{
	float x;
	float y;
	float width;
	float height;
	
	float alpha = 1.0f;
	int color = Color.WHITE;
	
	float minAlpha;
	float maxAlpha;
	float pulseTime;
	boolean loop;
	// 1 while the alpha rises, -1 while it falls, 0 when it does not pulse
	float direction = 0;
	
	public FadingSprite(float x, float y, float width, float height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
	
	public void setColor(int argb)
	{
		this.color = argb;
	}
	
	/**
	 * The alpha goes from min to max in the given seconds, then, when loop is set, back and forth.
	 */
	public void setPulse(float min, float max, float seconds, boolean loop)
	{
		this.minAlpha = min;
		this.maxAlpha = max;
		this.pulseTime = seconds;
		this.loop = loop;
		this.alpha = min;
		this.direction = 1;
	}
	
	public void update(float delta, boolean pulsing)
	{
		if(pulsing && direction != 0)
		{
			// The rate is (max − min) / pulseTime per second: 0.2 to 1 over 2 s adds 0.4 a second.
			alpha += direction * delta * (maxAlpha - minAlpha) / pulseTime;
			if(alpha > maxAlpha || alpha < minAlpha)
			{
				// An overshoot is clipped to the bound and the time past it is dropped: 0.6 plus
				// 0.6 gives 1, then the alpha turns or stops.
				alpha = Math.max(minAlpha, Math.min(maxAlpha, alpha));
				direction = loop ? -direction : 0;
			}
		}
	}
	
	public void draw(SpriteBatch batch, TextureRegion region)
	{
		// Alpha in color is ignored; alpha keeps its own value.
		batch.setColor(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, alpha);
		batch.draw(region, x, y, 0, 0, width, height, 1, 1, 0);
	}
}
