package app.game;

import android.opengl.GLES20;

import app.core.Gdx;
import app.core.Screen;

import assets.AssetManager;

import loaders.BitmapFontLoader;

import graphics.OrthographicCamera;
import graphics.Texture;

import g2d.BitmapFont;
import g2d.SpriteBatch;
import g2d.TextureAtlas;
import g2d.TextureRegion;

/**

 * Handles the loading screen of the app.
 * 
 * It creates the asset manager, queues the game assets
 * and shows the loading progress.
 * 
 */
public class SplashScreen implements Screen
{
 
	/**
	 * These are static, so both the constructor and show() reset them.
	 */
	private static boolean assetsLoaded;
	private static boolean splashFinished;


	   //splash image and progress bar rendering
	   private SpriteBatch stage; 
		private OrthographicCamera camera;
		private Texture logoTexture;
		private TextureRegion logoRegion;
		private TextureRegion progressRegion;

		//reference to the app instance
		GameApp game;


	 //loading progress reported by the asset manager
	 //and the animated progress shown on screen
		float loadProgress;
		
		float progress;

		 float logoWidth;
		 float logoHeight;
		

		@Override
		public void show() {


		 AppSettings.lastTapTime= System.currentTimeMillis();

		AppSettings.updateScreenMetrics();

		  camera = new OrthographicCamera(AppSettings.width,AppSettings.height);
	
	camera.setToOrtho(true,AppSettings.width,AppSettings.height);

	camera.position.set(AppSettings.width/2f,AppSettings.height/2f,0);      
	
	camera.update();

		stage = new SpriteBatch();

		stage.setProjectionMatrix(camera.combined);

		logoTexture = new Texture(Gdx.files.internal("debugLogo.png"));
		logoTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// Regions are in texture pixels: the logo is 1024 by 460 from the top-left, and the
		// progress strip starts at y 491. Both are flipped to suit the y-down camera.
		logoRegion = new TextureRegion(logoTexture,0, 0, 1024, 460);
		logoRegion.flip(false, true);

		progressRegion = new TextureRegion(logoTexture,0, 491, 480, 511);
		progressRegion.flip(false, true);

		Assets.assets = new AssetManager();
		
		logoWidth = AppSettings.width;
		// The logo keeps the 1024:460 ratio. Width 800 gives a height of about 359.4.
		logoHeight = (logoWidth/1024f) * 460f;



		 Assets.assets.load("menu.pack",TextureAtlas.class);
       Assets.assets.load("game.pack",TextureAtlas.class);
    
   		//instance is not kept
   		new m0.a_2();

   		BitmapFontLoader.BitmapFontParameter param = new BitmapFontLoader.BitmapFontParameter();
                
                param.flip = true;

        Assets.assets.load("david.fnt",BitmapFont.class,param);

  
   assetsLoaded = false;
   splashFinished = false;

   // Restarts the ad timer, so MenuScreen shows no ad in the first minute.
   AppSettings.lastTapTime= System.currentTimeMillis();



		}

 
	 public void dispose(){

        if(stage !=null){

         stage.dispose();

        }



        if(logoTexture !=null){

         logoTexture.dispose();

        }

	   }

	  @Override
	   public void resume(){

	   }


	
  @Override
  public void pause(){

	
  }

	@Override
	public void render (float delta)
	{
	// Checked before drawing, so the frame that fills the bar is still drawn.
	if(splashFinished){

	game.setScreen(game.warningScreen);
	

     }else{


		//do these tasks only once

		if(Assets.assets.update() && ! assetsLoaded)
		{
			
			//constants that can only be computed once the assets
			//have finished loading
			
			Assets.loadAssets();


			// computeSizes reads sprites, so it must follow loadAssets. assetsLoaded limits both
			// to one run.
			Assets.computeSizes();

			
		    assetsLoaded = true;

			

		}
		
		
		loadProgress = Assets.assets.getProgress();

		 Gdx.gl.glClearColor( 0, 0, 0, 1 );
            //color buffer bit
            Gdx.gl.glClear(GLES20.GL_COLOR_BUFFER_BIT);
          

        //update splash screen
        stage.begin();
       
          //splash prompt
        stage.draw(logoRegion,(AppSettings.width - logoWidth)/2f, (AppSettings.height - logoHeight)/2f,logoWidth,logoHeight);
		
		 //animate loading progress instead of jumping to it
		progress += (delta * loadProgress);

		//dont let progress exceed true progress

		if(progress > loadProgress){

			// Each frame progress climbs by delta times loadProgress. At loadProgress 1, a 0.016 s
			// frame adds 0.016, about a second from empty to full.
			progress = loadProgress;

		}

		// This needs loadProgress to reach 1, since progress never exceeds it.
		if(progress >= 1){

   
     splashFinished = true;

   
	}

		//progress bar dynamic scaling
		 
		stage.draw(progressRegion,AppSettings.width/10f, AppSettings.height - ((AppSettings.height/20f)*3f), (AppSettings.width - ((AppSettings.width/10f)*2f)) * progress, AppSettings.height/20f);
		// The bar above starts at width/10, is up to 80% wide and height/20 tall, with its top
		// 3/20 above the bottom. At 1000 by 800 that gives x 100, full width 800, y 680 and height
		// 40.
		stage.end();

		
}
			
		

	}
	

	

	@Override
	public void hide()
	{
		
	}



	@Override
	public void resize (int width, int height)
	{
		
	}

	

	//create screen
	public SplashScreen(GameApp gameState){

		this.game = gameState;

		assetsLoaded=false;
		splashFinished = false;

		

	}

	

	
}
