/*
 * Animates a spark beam pivoting on the center point it inherits from Bounds, its length carried
 * in height. spin() turns it, update() ages the animation and moves its tip, and draw() renders
 * the current frame. checkTouch() compares a touch with the tip and, on a hit, makes draw()
 * stretch the beam from the center to the touch point until touched is cleared.
 */
package com.jallezo.livewallpaper.electric;

import android.graphics.Color;

import com.jallezo.core.Bounds;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class Spark extends Bounds
{
	Animation<TextureRegion> region;
	
	float degToRad = 0.017444445f;
	
	float age = 0;	
	float dx;
	float dy;
	float distSq;
	boolean touched = false;
	float spinSpeed = 0;
	float rotation = 0;
	
	float alpha = 1.0f;
	float red = 1.0f;
	float green = 1.0f;
	float blue = 1.0f;

	float localX;
	float localY;
	float localDistSq;
	float angle;
	float distance;
	
	Vector2 tmp = new Vector2();
	final Vector2 position;
	
	public Spark(float x, float y, float width, float height) 
	{
		super(x, y, width, height);
		this.position = new Vector2(x,y);
	}
	
	public void update(float deltaTime)
	{
		age += deltaTime;		
		// The tip sits height units from center; rotation 0 points straight up, and rotation 90
		// puts it at center.x - height.
		position.x = (height * MathUtils.sinDeg(-rotation))+ center.x;
		position.y = (height * MathUtils.cosDeg(-rotation))+ center.y;
	}
	
	public void spin(float delta)
	{		
		rotation +=  spinSpeed * delta;
		// Reaching 360 resets to 0 and drops any overshoot.
		if ( rotation >= 360.0f ) {
			rotation = 0;
		}
	}
	
	public void draw(SpriteBatch batch)
	{
		batch.setColor(red, green, blue, alpha);
		// The origin (width/2, 0) is the beam's bottom middle, so it pivots on center; a touched
		// beam uses the touch distance and angle instead of height and rotation.
		if(this.touched==true)
		{
			batch.draw(	region.getKeyFrame(this.age, true), 
						this.center.x - this.width/2,
						this.center.y,
						this.width/2, 0,
						this.width, this.distance, 1, 1, 
						this.angle); 
		}
		else
		{
			batch.draw(	region.getKeyFrame(this.age, true), 
						this.center.x - this.width/2,
						this.center.y,
						this.width/2, 0,
						this.width, this.height, 1, 1, 
						this.rotation);
		}
	}
	
	public void setColor(int argb)
	{
		// Alpha in the ARGB value is ignored; only the RGB channels are scaled to 0..1.
		this.red = Color.red(argb) / 255f;
		this.green = Color.green(argb) / 255f;
		this.blue = Color.blue(argb) / 255f;
	}
		
	public boolean checkTouch(float x, float y)
	{
		boolean result = false;
	
		// The hit test measures from the moving tip, while the bend below is measured from the
		// center.
		this.dx = x - position.x;
		this.dy = y - position.y;		
		this.distSq = (this.dx * this.dx) + (this.dy * this.dy);
		
		// touch within 500 units of the spark's tip
		if ( this.distSq < 250000.0f)
		{
			this.touched = true;
			this.localX = x - this.center.x;
			this.localY = y - this.center.y;
			this.localDistSq = this.localX * this.localX + this.localY * this.localY;
			this.distance = (float)Math.sqrt(this.localDistSq);
			
			// Non-positive angles are shifted into 0..360,
			// then 90 is subtracted: -45 becomes 315 - 90 = 225.
			this.angle = MathUtils.atan2(this.localY, this.localX) * MathUtils.radiansToDegrees;
			// atan2 counts from the +x axis, but rotation 0 draws upward, so 90 is subtracted: a
			// touch straight above gives 90 - 90 = 0.
			this.angle = (this.angle > 0 ? this.angle : (360.0f + this.angle)) - 90;
			result = true;
		}
		else
		{	
			this.touched = false;
		}
		
		return result;
	}
}
