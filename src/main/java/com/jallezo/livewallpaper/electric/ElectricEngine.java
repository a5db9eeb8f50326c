/*
 * Runs the electric wallpaper as a libGDX application: it draws a pulsing glow with a ring of
 * animated sparks around it, and touches bend the sparks toward the finger. Preference changes
 * reach onSharedPreferenceChanged, which copies them into fields and, where the scene must be
 * rebuilt, sets state back to Setup. On each render() call, a Setup state first calls setup(),
 * which rebuilds through createScene() and switches to Running. Only in Running does it draw, pace
 * frames and accept touches. The chosen color is shared through the static
 * ColorScheme.SelectedColor.
 */
package com.jallezo.livewallpaper.electric;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.service.wallpaper.WallpaperService;
import android.view.WindowManager;

import com.jallezo.core.Display;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

import java.util.Random;

public class ElectricEngine extends ApplicationAdapter 
	implements SharedPreferences.OnSharedPreferenceChangeListener, InputProcessor, AndroidWallpaperListener
{
	/**
	 * Provides the preferences, resources, package name and window service used below.
	 */
	WallpaperService service;
	SharedPreferences preferences;
	
	enum EngineState { Setup, Running }
	/**
	 * Setup means the next render() calls setup() before drawing anything; every change that
	 * alters the built scene sets this back to Setup.
	 */
	EngineState state = EngineState.Setup;
	
	boolean initialized = false;
	boolean preview = false;

	OrthographicCamera camera;
	SpriteBatch batch;
	float elapsed = 0;
	Textures assets = new Textures();
	int fps = 25;
	/**
	 * Target milliseconds per frame, kept equal to 1000 / fps; at 25 fps it is 40.
	 */
	int frameDelay = 0;
	long frameStart = 0;
	long frameTime = 0;
	
	/**
	 * Allocated by createScene(), one Spark per particleCount.
	 */
	Spark particles[] = null;	
	FadingSprite glow;
	
	int particleCount = 20;
	float speed = 1;
	boolean soundEnabled = true;
	boolean vibrationEnabled = true;
	
	boolean rotationEnabled = true;
	
	boolean touchEnabled = true;
	/**
	 * Reused for every touch unprojection; allocated in createScene().
	 */
	Vector3 touchVector;
	
	boolean customColor = false;
	Random random = new Random();

	public ElectricEngine(WallpaperService service)
	{
		super();
		this.service = service;
        // All settings come from the private "settings" file, both here and in the change
        // listener.
        preferences = this.service.getSharedPreferences("settings", android.content.Context.MODE_PRIVATE);
	}

	@Override
	public void create() 
	{
		// Textures must exist before setup() builds sparks that reference their frame sets.
		assets.loadTextures();
		Gdx.input.setInputProcessor(this);
		Display.setLandscape(service.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        // The listener is registered only when the package name is 40 characters long, so
        // otherwise later changes are not seen.
        if (service.getPackageName().length() == 40) preferences.registerOnSharedPreferenceChangeListener(this);
        // An empty key makes the listener reload every setting at once.
        this.onSharedPreferenceChanged(preferences, "");
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) 
	{
        // Settings are only applied when running under the expected package name
        final String PaidPackageName = "https://play.google.com/store/apps/details?id=com.jallezo.livewallpaper.electric".substring(46);

        // Nothing is applied unless the package name equals the expected one, so the fields keep
        // their initial defaults.
        if (PaidPackageName.equals(service.getPackageName()))
        {
			// The full reload used by create(); it ends in Setup so the next frame rebuilds with
			// these values.
			if (key.equals(""))
			{
				customColor = preferences.getBoolean("custom_color", false);
				
				if(customColor)
				{
					ColorScheme.SelectedColor = preferences.getInt("select_color",  Color.WHITE);
				}
				else
				{
					ColorScheme.setColorByCode(preferences.getString("color", "4"));
				}
				
				// Quantity and speed are stored as strings; text that is not a number throws
				// NumberFormatException here.
				particleCount = Integer.valueOf(preferences.getString("quantity", "20"));
				speed = Float.valueOf(preferences.getString("speed", "1"));
				
				rotationEnabled = preferences.getBoolean("rotation", true);
				touchEnabled = preferences.getBoolean("touch", true);
				vibrationEnabled = preferences.getBoolean("vibration", true);
				soundEnabled = preferences.getBoolean("sound", true);

				fps = Integer.valueOf(preferences.getString("fps", "25"));
				this.frameStart = System.currentTimeMillis();
				// fps must be positive: 25 gives 40 ms, while 0 makes 1000 / fps throw
				// ArithmeticException.
				this.frameDelay = 1000 / this.fps;
				state = EngineState.Setup;
			}
			// The smooth setting is read only in setup(), so a change only needs a rebuild.
			if(key.equals("smooth"))
			{
				state = EngineState.Setup;
			}
			if(key.equals("fps"))
			{
				fps = Integer.valueOf(preferences.getString("fps", "25"));
				this.frameStart = System.currentTimeMillis();
				this.frameDelay = 1000 / this.fps;
			}
			
			// Glow and spark colors are set only in createScene(), so a color change needs a
			// rebuild.
			if(key.equals("color"))
			{
				ColorScheme.setColorByCode(preferences.getString("color", "4"));
				state = EngineState.Setup;
			}
			
			if(key.equals("quantity"))
			{
				particleCount = Integer.valueOf(preferences.getString("quantity", "20"));
				state = EngineState.Setup;
			}
			
			// No rebuild is needed, because speed scales the time step every frame in render().
			if(key.equals("speed"))
			{
				speed = Float.valueOf(preferences.getString("speed", "1"));
			}
			if(key.equals("rotation"))
			{
				rotationEnabled = preferences.getBoolean("rotation", true);
			}
			if(key.equals("touch"))
			{
				touchEnabled = preferences.getBoolean("touch", true);
			}
			if(key.equals("vibration"))
			{
				vibrationEnabled = preferences.getBoolean("vibration", true);
			}
			if(key.equals("sound"))
			{
				soundEnabled = preferences.getBoolean("sound", true);
			}
			
			// Either key re-decides the color: the picked ARGB value when custom_color is on,
			// otherwise the palette code.
			if(key.equals("custom_color") || key.equals("select_color"))
			{
				customColor = preferences.getBoolean("custom_color", false);
				
				if(customColor)
				{
					ColorScheme.SelectedColor = preferences.getInt("select_color",  Color.WHITE);
				}
				else
				{
					ColorScheme.setColorByCode(preferences.getString("color", "4"));
				}
				
				state = EngineState.Setup;
			}
        }
    }
	
	/**
	 * Rebuilds the scene from the current settings. If the package-name hash does not match, state
	 * stays Setup and render() calls this again on every frame.
	 */
	public void setup() 
	{
		// Texture smoothing is reapplied on every rebuild.
		assets.setSmooth(preferences.getBoolean("smooth", true));
		
		// The scene is only built under the expected package name
		int hash = service.getPackageName().hashCode();
		
		// When the hash differs, state stays Setup and no scene is built.
		if(hash == -1665224798)
		{
			createScene();
			initialized = true;
			state = EngineState.Running;
		}
	}
	
	/**
	 * Called from resize(); it requests a rebuild when the orientation or the Display size
	 * changed, comparing against the values read before the update.
	 */
	private void updateDisplay()
	{       
	    int width=Display.getWidth(), height=Display.getHeight();
	    boolean oldLandscape = Display.landscape;
        Display.setBaseSize(800, 480);
        Display.setRotation(((WindowManager)service.getApplication().getSystemService(android.content.Context.WINDOW_SERVICE)).getDefaultDisplay().getOrientation());
        Display.setLandscape(service.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);        
        
        if((Display.landscape != oldLandscape) || (Display.getWidth()!=width || Display.getHeight()!=height))
        {
        	state = EngineState.Setup;
        }
	}
	
	/**
	 * Builds the camera, batch, glow and sparks from Display and the current settings; camera and
	 * batch are created once and only reconfigured on later rebuilds.
	 */
	private void createScene()
	{
		final String PaidPackageName = "https://play.google.com/store/apps/details?id=com.jallezo.livewallpaper.electric".substring(46);
				
		if (PaidPackageName.equals(service.getPackageName()))
        {
			touchVector = new Vector3();
			Display.setBaseSize(800, 480);
			if (camera == null)
	    	{
	    		camera = new OrthographicCamera(Display.getWidth(), Display.getHeight());
	    	}
			camera.viewportWidth = Display.getWidth();
			camera.viewportHeight = Display.getHeight();
			// Centering the camera makes world coordinates run from 0 to the Display width and
			// height.
			camera.position.set(Display.getWidth()/2,Display.getHeight()/2, 0);
	    	camera.update();
	    	if (batch == null)
	    	{
	    		batch = new SpriteBatch();
	    	}
	    	batch.setProjectionMatrix(camera.combined);
	    	
	    	// The 256-unit glow is offset by half its size, 128, so it sits centered on the
	    	// screen.
	    	glow = new FadingSprite((Display.getWidth()/2.0f)-128, (Display.getHeight()/2.0f)-128, 256, 256);
	    	glow.setColor(ColorScheme.SelectedColor);
	    	glow.setPulse(0.2f,1f,2f,true);
			// Spreads sparks evenly: 20 sparks give 18 degrees apart, so spark 3 starts at 54.
			float degreeIndex = 360.0f / this.particleCount;
			
	    	particles = new Spark[particleCount];
	    	
	    	for(int i = 0; i < particles.length;i++)
	    	{    		
	    		float x, y, r;
	    		
	    		x = Display.getWidth()/2.0f;
				y = Display.getHeight()/2.0f;
				// Spark length is half of Display.getSize() divided by cos 45°, about 1.414 times
				// that half.
				r = (Display.getSize()/2.0f)/MathUtils.cosDeg(45);
				
	    		particles[i] = new Spark(x, y, 64, r);
	    		particles[i].setColor(ColorScheme.SelectedColor);
	    		// nextInt(4) yields 0 to 3, so each frame set has a one-in-four chance; 0 falls to
	    		// frameSetD.
	    		int selector = random.nextInt(4);
	    		if(selector == 1)
	    		{
	    			particles[i].region = assets.frameSetA;
	    		}
	    		else if(selector == 2)
	    		{
	    			particles[i].region = assets.frameSetB;
	    		}
	    		else if(selector == 3)
	    		{
	    			particles[i].region = assets.frameSetC;
	    		}
	    		else
	    		{
	    			particles[i].region = assets.frameSetD;
	    		}
	    		// A random start age of 0 to 3 seconds keeps the spark animations out of step.
	    		particles[i].age = random.nextFloat() * 3;
	    		particles[i].rotation = i * degreeIndex;
	    	
	    		particles[i].spinSpeed = 12;

	        }
        }
	}	
	
	@Override
	public void render() 
	{
		if(this.state == EngineState.Setup)
		{
			this.setup();
		}
		
		if(this.state == EngineState.Running)
		{
			// Speed scales the frame's time step: a 0.04 s frame at speed 2 advances by 0.08.
			this.elapsed = Gdx.graphics.getDeltaTime() * this.speed;
			Gdx.gl.glClearColor(0f,0f,0f,1f);
	        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
	        batch.enableBlending();
	        batch.begin();
	        
	        // The glow is drawn with normal blending before the additive switch.
	        glow.update(elapsed, true);
	        glow.draw(batch, assets.backgroundRegion);
	        // additive blending for the sparks
	        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
	        
	        for(int i = 0;i < particles.length;i++)
	        {
	        	if(this.rotationEnabled)
	        	{
	        		particles[i].spin(this.elapsed);
	        	}
	        	particles[i].update(elapsed);
	        	particles[i].draw(batch);
	        }
	        
	        // back to regular alpha blending
	        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	        batch.end();
	        
	        // Sleeps off what is left of the frame budget: with a 40 ms delay and a 15 ms frame it
	        // sleeps 25 ms; frameStart is reset either way.
	        try 
	    	{
	    		this.frameTime = System.currentTimeMillis() - this.frameStart;

    			if(this.frameTime < this.frameDelay)
        		{
        			Thread.sleep(this.frameDelay - this.frameTime);
        			this.frameStart = System.currentTimeMillis();
        		}
        		else
        		{
        			this.frameStart = System.currentTimeMillis();
        		}
	    	} 
	    	catch (Throwable e)
	    	{
	    		e.printStackTrace();
	    	}
		}
	}

	/**
	 * Unprojects the touch into world coordinates and tests every spark; sound and vibration fire
	 * once per touch if any spark was hit.
	 */
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) 
	{
		boolean result=false;
		
		if(this.state == EngineState.Running)
		{
			if(this.touchEnabled)
			{
				camera.unproject(touchVector.set(x, y, 0));
				for(int i = 0;i < particles.length;i++)
				{
					if(particles[i].checkTouch(touchVector.x, touchVector.y))
					{
						result=true;
					}
				}
				if(result)
				{
					if(this.soundEnabled)
					{
						assets.thunderSound.play();
					}
					if(this.vibrationEnabled)
					{
						Gdx.input.vibrate(100);
					}
				}
			}
		}
				
		// Always reports the event as not handled.
		return false;
	}
	
	@Override
	public boolean touchDragged(int x, int y, int pointer) 
	{
		if(this.state == EngineState.Running)
		{
			if(this.touchEnabled)
			{
				camera.unproject(touchVector.set(x, y, 0));
				
				for(int i = 0;i < particles.length;i++)
				{
					particles[i].checkTouch(touchVector.x, touchVector.y);
				}
			}
		}
		
		return false;
	}

	/**
	 * Releasing the touch straightens every spark back to its rotation on the next draw.
	 */
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) 
	{
		if(this.state == EngineState.Running)
		{
			for(int i = 0;i < particles.length;i++)
			{
				particles[i].touched = false;
			}
		}
		
		return false;
	}
	
	@Override
	public void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) 
	{
		if(this.state == EngineState.Running)
		{
		}
	}
	
	@Override
	public void previewStateChange(boolean isPreview) 
	{
		this.preview = isPreview;
	}

	@Override
	public void resize(int width, int height) 
	{
		// Only refreshes Display; any rebuild happens on the next render.
		updateDisplay();
	}
	
	@Override
	public void pause() 
	{
	}

	@Override
	public void resume() 
	{
	}

	@Override
	public void dispose() 
	{
	}

	// Keys, the mouse and the wheel do nothing
	@Override
	public boolean keyDown(int keycode)
	{
		return false;
	}

	@Override
	public boolean keyUp(int keycode)
	{
		return false;
	}

	@Override
	public boolean keyTyped(char character)
	{
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y)
	{
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY)
	{
		return false;
	}
}
