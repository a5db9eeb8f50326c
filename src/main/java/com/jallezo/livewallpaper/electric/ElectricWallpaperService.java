/*
 * Android builds each wallpaper engine through this service, and each engine gets its own new
 * ElectricEngine, handed this service.
 */
package com.jallezo.livewallpaper.electric;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.ApplicationListener;

/**
 * The wallpaper service: each of its engines runs an ElectricEngine.
 */
public class ElectricWallpaperService extends AndroidLiveWallpaperService
{
	@Override
	public ApplicationListener createListener()
	{
		return new ElectricEngine(this);
	}
}
