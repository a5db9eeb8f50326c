package com.jallezo.livewallpaper.electric;

import android.graphics.Color;

import com.jallezo.core.Bounds;
import com.badlogic.gdx.math.g;

/**
 * Drawn from its centre out to a tip. height is the spark's length, and rotation is in degrees.
 */
public class Spark extends Bounds
{
	com.badlogic.gdx.graphics.g2d.a region;
	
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
	
	g tmp = new g();
	final g position;
	
	public Spark(float x, float y, float width, float height) 
	{
		super(x, y, width, height);
		this.position = new g(x,y);
	}
	
	public void update(float deltaTime)
	{
		age += deltaTime;		
		// The tip position is used for touch hit tests.
		position.d = (height * com.badlogic.gdx.math.b.a(-rotation))+ center.d;
		position.e = (height * com.badlogic.gdx.math.b.b(-rotation))+ center.e;
	}
	
	public void spin(float delta)
	{		
		rotation +=  spinSpeed * delta;
		// The wrap resets to 0, so any overshoot past 360 is dropped.
		if ( rotation >= 360.0f ) {
			rotation = 0;
		}
	}
	
	public void draw(com.badlogic.gdx.graphics.g2d.c batch)
	{
		batch.a(red, green, blue, alpha);
		if(this.touched==true)
		{
			// While touched, the spark stretches to the touch distance and points at the touch
			// instead of following rotation.
			batch.a(	region.a(this.age, true), 
						this.center.d - this.width/2,
						this.center.e,
						this.width/2, 0,
						this.width, this.distance, 1, 1, 
						this.angle); 
		}
		else
		{
			batch.a(	region.a(this.age, true), 
						this.center.d - this.width/2,
						this.center.e,
						this.width/2, 0,
						this.width, this.height, 1, 1, 
						this.rotation);
		}
	}
	
	public void setColor(int argb)
	{
		// Alpha in argb is ignored; alpha keeps its own value.
		this.red = Color.red(argb) / 255f;
		this.green = Color.green(argb) / 255f;
		this.blue = Color.blue(argb) / 255f;
	}
		
	public boolean checkTouch(float x, float y)
	{
		boolean result = false;
	
		this.dx = x - position.d;
		this.dy = y - position.e;		
		this.distSq = (this.dx * this.dx) + (this.dy * this.dy);
		
		// touch within 500 units of the spark's tip
		if ( this.distSq < 250000.0f)
		{
			this.touched = true;
			this.localX = x - this.center.d;
			this.localY = y - this.center.e;
			this.localDistSq = this.localX * this.localX + this.localY * this.localY;
			this.distance = (float)Math.sqrt(this.localDistSq);
			
			// 57.295776 converts radians to degrees. Non-positive angles are shifted into 0..360,
			// then 90 is subtracted: -45 becomes 315 - 90 = 225.
			this.angle = com.badlogic.gdx.math.b.a(this.localY, this.localX) * 57.295776f;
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
