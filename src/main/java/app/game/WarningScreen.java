/*
 * Shows a seizure warning over the logo sprite until the user taps. layout() enlarges the shared
 * font until the last warning line fills 90% of the width and derives the line spacing from it.
 * render draws the lines centred, going down from two thirds of the height, then switches to the
 * menu on a recorded tap. The back or escape key sets AppSettings.soundReactive, which render or
 * resume turns into an exit.
 */
package app.game;

import android.opengl.GLES20;
import android.view.KeyEvent;

import app.core.Gdx;
import app.core.InputProcessor;
import app.core.Screen;

import glutils.ShapeRenderer;

import graphics.Color;
import graphics.OrthographicCamera;

import g2d.BitmapFont;
import g2d.GlyphLayout;
import g2d.SpriteBatch;

public class WarningScreen implements Screen,InputProcessor{

   GameApp game; 
    
    public WarningScreen(GameApp gameState){

        this.game = gameState;


    }

	  
       //rendering stuff
	   private SpriteBatch stage; 
     private OrthographicCamera camera;

     /**
      * The last entry also sets the font size in layout(), so editing it resizes all lines.
      */
     private static final String[] WARNING_LINES = {
            "Seizure Warning!",
            "Flashing or blinking lights",
            "can cause epileptic seizures",
            "Do not use this app near anyone",
            "who may be susceptible to seizures!",
            "Tap to continue, or press home to exit."
        };

     private static GlyphLayout textLayout;
     private int i; // line index while drawing
     private float lineSpacing;
     private float textTop;
     private boolean tapped;
     private String currentLine;

     private ShapeRenderer background;

    

    

     private void layout(){

       

    textLayout = new GlyphLayout();
    
    BitmapFont.BitmapFontData fontStyle = new BitmapFont.BitmapFontData();
    BitmapFont font = Assets.font;
    // fontStyle becomes the shared data of Assets.font, so the scale set here persists for other
    // screens until they set their own.
    fontStyle = font.getData();

    // Fitting uses the last entry by position; a longer line elsewhere would be wider than 90% of
    // the screen.
    String longestLine = WARNING_LINES[WARNING_LINES.length - 1];
    int j = 0;
    float a = 0.01f;

        //grow the font until the last line fills 90% of the width
        do {
            // Scale steps by 0.01 from 0.02; 5000 steps is the cap if the width target is never
            // met.
            j++;
            a += 0.01f;
            fontStyle.setScale(a);
            textLayout.setText(Assets.font, longestLine);
        } while ((textLayout.width < AppSettings.width * 0.9f) 
                && (j < 5000));

        lineSpacing = textLayout.height * 1.35f;
        // Text starts two thirds down: at 800 on a screen 1200 high.
        textTop = AppSettings.height / 1.5f;
        

   }

     @Override
    public boolean touchDown (int x, int y, int pointer, int button) {

        // Consumed without action; continuing needs the finger's release.
        return true;

    }

    @Override
    public boolean touchUp (int x, int y, int pointer, int button) {

        // Only records the tap; render() switches screens after drawing.
        tapped = true;

        return true;

    }

    @Override
    public boolean keyDown(int keycode) {
        
        //back or escape key
        if (keycode == KeyEvent.KEYCODE_BACK || keycode == KeyEvent.KEYCODE_ESCAPE ) {
            
            // Handled both in render and in resume().
            AppSettings.soundReactive = true;

        }

    return true;

   }

    @Override
    public void resume(){

        

          // Exits here too, so a flag set by keyDown is honoured when the app resumes.
          if(AppSettings.soundReactive){

         AppSettings.soundReactive = false; 

         Gdx.app.exit();                             

       }

    }

    @Override
    public void resize (int width, int height) {

 // Metrics first, then sprite sizes from the new scale, then the text layout.
 AppSettings.updateScreenMetrics();
        Assets.computeSizes();

        

        layout();

        // The camera exists only after show() has run.
        camera.setToOrtho(true, AppSettings.width, AppSettings.height);
     camera.position.set(AppSettings.width/2f,AppSettings.height/2f,0);
   camera.update();

  
    stage.setProjectionMatrix(camera.combined);
    background.setProjectionMatrix(camera.combined);


    }

    
    @Override 
    public boolean mouseMoved (int x, int y) {

        return false;
        
    }

    @Override 
    public boolean keyTyped (char character) {
       
        //app doesnt handle any text input

        return true;
        
    }

        @Override
    public boolean keyUp(int keycode) {

        return true;
        

    }    

     @Override

    public boolean scrolled (float x, float y) {

        
        return false;

    }

     @Override

    public boolean touchDragged (int x, int y, int pointer) {
       
        return true;

    }


	  @Override
	   public void show() {

	   //set up view and rendering

	  camera = new OrthographicCamera(AppSettings.width,AppSettings.height);
  
     
  	camera.setToOrtho(true,AppSettings.width,AppSettings.height);      
  
  
  	camera.position.set(AppSettings.width/2f,AppSettings.height/2f,0);      
  	camera.update();

    stage = new SpriteBatch();

  stage.setProjectionMatrix(camera.combined);

  Gdx.input.setInputProcessor(this);
  Gdx.input.setCatchBackKey(true);

  background = new ShapeRenderer();
    background.setProjectionMatrix(camera.combined);


   // Clears a tap left from a previous showing.
   tapped = false;

   layout();


	   }


     @Override
     public void render(float delta){

         Gdx.gl.glClearColor(0, 0, 0, 1);

         //color and depth buffer bits
         Gdx.gl.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

  

        stage.begin();


        // Blending lets the transparent edges of the glyphs show the logo beneath.
        stage.enableBlending();
     
       
       // Black text on the full-screen LOGO sprite.
       Assets.font.setColor(Color.BLACK);

          stage.draw(Assets.sprites[Assets.LOGO], 0, 0, AppSettings.width, AppSettings.height);


     i=0;
          
         while(i < WARNING_LINES.length){

         currentLine = WARNING_LINES[i];

        textLayout.setText(Assets.font, currentLine);
        // Each line is centred horizontally and placed i lineSpacing units below textTop.
        Assets.font.draw(stage, currentLine, (AppSettings.width - textLayout.width) / 2, textTop + (i * lineSpacing));
          
         i++;

        }

          // Colours go back to white because the font's colour carries into other screens.
          stage.setColor(Color.WHITE);
          Assets.font.setColor(Color.WHITE);
        

          stage.end();

          
          if(tapped){

            tapped = false;

            // Switching after stage.end() keeps the screen change outside the batch.
            game.setScreen(game.menuScreen);

          }


       if(AppSettings.soundReactive){

         AppSettings.soundReactive = false; 

         Gdx.app.exit();                             

       }
     

     }

     

       
      
	

    
	   @Override
	   public void pause(){

	   }

	   @Override
	   public void hide(){

	   }     



  
	   /**
	    * Releases this screen's batch and shape renderer; the shared font and sprites stay with
	    * Assets.
	    */
	   public void dispose(){

        if(stage !=null){

         stage.dispose();

        }
  
   if (background != null) {

    background.dispose();

   }
    

	     
    

	   }
}
