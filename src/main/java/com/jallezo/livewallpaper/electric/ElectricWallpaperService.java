package com.jallezo.livewallpaper.electric;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.h;

/**
 * The wallpaper service: each of its engines runs an ElectricEngine.
 */
public class ElectricWallpaperService extends AndroidLiveWallpaperService
{
	@Override
	public h createListener()
	{
		return new ElectricEngine(this);
	}
}
