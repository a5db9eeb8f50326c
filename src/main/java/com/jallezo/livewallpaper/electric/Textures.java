/*
 * loadTextures must run once Gdx is up and before setSmooth, which touches both textures. The glow
 * texture serves whole as backgroundRegion, the spark sheet is cut into a 4x4 grid with one
 * Animation per row, and the thunder comes from Gdx.audio.
 */
package com.jallezo.livewallpaper.electric;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The wallpaper's art from assets/: the glow, four spark animations cut from the rows of one sheet,
 * and the thunder sound.
 */
public class Textures
{
	// The sheet holds four rows of this many frames
	static final int FRAMES_PER_ROW = 4;
	
	Texture glowTexture;
	Texture sparkTexture;
	TextureRegion backgroundRegion;
	Animation<TextureRegion> frameSetA;
	Animation<TextureRegion> frameSetB;
	Animation<TextureRegion> frameSetC;
	Animation<TextureRegion> frameSetD;
	Sound thunderSound;
	
	public void loadTextures()
	{
		glowTexture = new Texture("glow.png");
		backgroundRegion = new TextureRegion(glowTexture, 0, 0, glowTexture.getWidth(), glowTexture.getHeight());
		sparkTexture = new Texture("sparks.png");
		frameSetA = loadFrameSet(0);
		frameSetB = loadFrameSet(1);
		frameSetC = loadFrameSet(2);
		frameSetD = loadFrameSet(3);
		thunderSound = Gdx.audio.newSound(Gdx.files.internal("thunder.wav"));
	}
	
	// One row of the sheet, a frame every tenth of a second
	private Animation<TextureRegion> loadFrameSet(int row)
	{
		// Integer division drops leftover pixels: a 256x256 sheet gives 64x64 frames, and row 2
		// starts at y 128.
		int width = sparkTexture.getWidth() / FRAMES_PER_ROW, height = sparkTexture.getHeight() / 4;
		TextureRegion frames[] = new TextureRegion[FRAMES_PER_ROW];
		
		for(int i = 0; i < frames.length; i++)
		{
			frames[i] = new TextureRegion(sparkTexture, i * width, row * height, width, height);
		}
		// Each frame lasts 0.1 s, so a row's four frames take 0.4 s.
		return new Animation<TextureRegion>(0.1f, frames);
	}
	
	/**
	 * Takes the smooth setting: linear filtering when it is on, nearest when it is off.
	 */
	public void setSmooth(boolean smooth)
	{
		TextureFilter filter = smooth ? TextureFilter.Linear : TextureFilter.Nearest;
		// Minification and magnification take the same filter.
		glowTexture.setFilter(filter, filter);
		sparkTexture.setFilter(filter, filter);
	}
}
