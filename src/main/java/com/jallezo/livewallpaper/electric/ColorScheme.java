package com.jallezo.livewallpaper.electric;

import android.graphics.Color;

/*
 * ColorScheme serves as a place to organize color pallettes.
 */
public class ColorScheme 
{
	// Easy access to the color set selected
	static public int SelectedColor = Color.WHITE;
	
	// Selects a color from its preference code
	static public void setColorByCode(String colorCode)
	{
		// Any code not listed falls back to white. The preferences default to "4", and a null code
		// throws.
		if(colorCode.equals("2"))
		{
			SelectedColor = 0xFFFF1919;
		}
		else if(colorCode.equals("3"))
		{
			SelectedColor = 0xFF1FFF00;
		}
		else if(colorCode.equals("4"))
		{
			SelectedColor = 0xFF00AEFF;
		}
		else if(colorCode.equals("5"))
		{
			SelectedColor = 0xFFFFF000;
		}
		else if(colorCode.equals("6"))
		{
			SelectedColor = 0xFFDE00FF;
		}
		else if(colorCode.equals("7"))
		{
			SelectedColor = 0xFFFF81BB;
		}
		else
		{
			SelectedColor = Color.WHITE;
		}
	}
}
