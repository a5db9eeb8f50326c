// Stand-in for libGDX, by the app's names: the application listener.
package com.badlogic.gdx;

public abstract class h
{
	/** Create. */
	public abstract void a();

	/** Resize. */
	public abstract void a(int width, int height);

	/** Render. */
	public abstract void c();

	/** Pause. */
	public abstract void d();

	/** Resume. */
	public abstract void e();

	/** Dispose. */
	public abstract void f();
}
