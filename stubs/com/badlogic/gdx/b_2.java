// Stand-in for libGDX, by the app's names: the input processor.
package com.badlogic.gdx;

public interface b_2
{
	/** Touch down. */
	boolean a(int x, int y, int pointer, int button);

	/** Touch dragged. */
	boolean a(int x, int y, int pointer);

	/** Touch up. */
	boolean b(int x, int y, int pointer, int button);
}
