/*
 * Draws a paged menu of the names in AppSettings.effectNames, perPage buttons at a time, with
 * previous and next page buttons on top and a privacy button in the bottom-right corner. Touch
 * down hit-tests the buttons and records a hover code. Drag keeps the button pressed only while
 * the finger stays on that same button, and touch up turns a held press into a pending selection.
 * render draws the frame, then acts on that selection after the batch ends. layout() must run
 * first because every position and the font scale come from it.
 */
package app.game;

import android.opengl.GLES20;
import android.view.KeyEvent;

import app.core.Gdx;
import app.core.InputProcessor;
import app.core.Screen;

import graphics.Color;
import graphics.OrthographicCamera;

import g2d.BitmapFont;
import g2d.GlyphLayout;
import g2d.SpriteBatch;

public class MenuScreen implements Screen,InputProcessor{

    
	   /**
	    * Only stores the app; sizes and positions wait for show(), once Assets are loaded.
	    */
	   public MenuScreen(GameApp gameState){

		   this.game = gameState;

	   }

	   //rendering stuff
	   private SpriteBatch stage; 
     private OrthographicCamera camera;
	   

     GameApp game;

     


	   //layout settings
	   private static float itemX;
	   /**
	    * topY is the top of the page buttons; row i of the list sits at topY + rowHeight*(i+1),
	    * one row below them.
	    */
	   private static float topY;
	   private static float rowHeight;

	   /**
	    * Page buttons are centred on the quarter and three-quarter points of the screen width.
	    */
	   private static float prevX;
	   private static float nextX;

     private static final float[] angles = {0f, 90f, 180f, 270f};
	 
	 
	   //button currently hovered
	   private int hover;

	   //private variables used for menu navigation
	   private int selectedIndex;
     /**
      * page runs from 0 to maxPage and wraps at both ends; with 24 names and perPage 5, maxPage is
      * (24-1)/5 = 4.
      */
     private int page;
     private int maxPage;
     private int row;
	   private int visibleCount;
	   private int itemCount = 5;//initialized from effect names
     private int perPage = 5;//how many buttons to show at one time

     /**
      * fontScale is found once in layout() and reapplied every frame, because fontStyle is the
      * shared font data that other screens also rescale.
      */
     private static float fontScale;
     private static GlyphLayout textLayout;
     private static BitmapFont.BitmapFontData fontStyle;

     /**
      * Set on the first show and when effect 6 or 7 is chosen; render() consumes it at the end of
      * the frame.
      */
     private boolean cameraRequested;
     private boolean initialized;

     /**
      * The privacy button is anchored to the bottom-right corner with the blank button's size; its
      * hit area runs to the screen edge.
      */
     private static float privacyX;
     private static float privacyY;

     private static String privacyLabel = "Privacy Policy";

     

    //layout is computed on show, on resize and when requested

	 private void layout(){

        itemCount = AppSettings.effectNames.length;

       

        // Offsets the page buttons down by AppSettings.brightness plus 100 scaled units, e.g. 20 +
        // 1.5*100 = 170.
        topY = (AppSettings.brightness + (AppSettings.scale * 100));


        // Touch mode leaves less gap per row: with height 1000, speed 0 and topY 100, rows are
        // 900/7.5 = 120 apart instead of 900/6 = 150.
        if (AppSettings.touchMode){

        rowHeight = (((AppSettings.height - AppSettings.speed) - topY) / (perPage + 2.5f));

        }else{

        rowHeight = (((AppSettings.height - AppSettings.speed) - topY) / (perPage + 1f));

        }

        
        itemX = (AppSettings.width - Assets.spriteWidths[1])/2f;
         

        prevX = (AppSettings.width/4f) - (Assets.spriteWidths[3]/2f);
        nextX = ((AppSettings.width/4f) * 3f) - (Assets.spriteWidths[2]/2f);

        textLayout = new GlyphLayout();
        fontStyle = new BitmapFont.BitmapFontData();

        // The fresh BitmapFontData is discarded; fontStyle now points at Assets.font's own data,
        // so setScale below resizes the shared font.
        fontStyle = Assets.font.getData();

        String s = "<-Back";

        int j = 0;

        float a = 0.01f;

        //grow the font until the text is 40% of the previous button height

        do{

            // Scale starts at 0.02 and steps by 0.01; the 5000 cap stops at a scale of 50.01 if
            // the text never reaches the target height.
            j++;

            a+=0.01f;
                    
            fontStyle.setScale(a);

            textLayout.setText(Assets.font,s);



        }while((textLayout.height < Assets.spriteHeights[3] * 0.4f) && (j < 5000));

        //saved for updating below
        
        fontScale = a;

        //last page index
        maxPage = (itemCount - 1)/perPage;

        // privacyX and privacyY put the button's far corner exactly on the screen's bottom-right
        // corner.
        privacyX=AppSettings.width - Assets.spriteWidths[1];

        privacyY = AppSettings.height - Assets.spriteHeights[1];
      

   }
       
       
	   @Override
	   public void show() {

	   //set up view and rendering

	  camera = new OrthographicCamera(AppSettings.width,AppSettings.height);
  
  	// A y-down projection, so drawing y matches the screenY that the touch handlers compare
  	// against, and the flipped sprite regions draw upright.
  	camera.setToOrtho(true,AppSettings.width,AppSettings.height);
	
	camera.position.set(AppSettings.width/2f,AppSettings.height/2f,0);      
  	
  	camera.update();

    // One batch serves every showing; dispose() releases it.
    if(stage == null){
    stage = new SpriteBatch();
    }

  // The camera is new on every show, so the batch must take its matrix again.
  stage.setProjectionMatrix(camera.combined);

  Gdx.input.setInputProcessor(this);
  Gdx.input.setCatchBackKey(true);

  // Drops a selection left over from before the screen was hidden.
  selectPending = false;

 
  //show an ad at most once a minute
  if( ! AppSettings.autoPlay){
  // At most one "showAd" per 60000 ms since AppSettings.lastTapTime, which is then restamped;
  // autoPlay skips both the ad and the banner.
  if(System.currentTimeMillis() > AppSettings.lastTapTime + 60000){

   AppSettings.lastTapTime =System.currentTimeMillis();
   game.platform.onResult("showAd");

  }
 }

 if( ! AppSettings.autoPlay){
 game.platform.onResult("showBanner");

}


  // Cleared so that only this one showing skips the ads.
  AppSettings.autoPlay = false;


   // Must run before render, which reads every position it sets.
   layout();


   // Only the first show requests the camera; later showings request it through effect choices.
   if(! initialized){

    initialized = true;
    cameraRequested = true;

   }

  


	   }


     @Override
     public void render(float delta){

         Gdx.gl.glClearColor(0, 0, 0, 1);

         //color and depth buffer bits
         Gdx.gl.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

  

        stage.begin();

        // Restores this menu's font scale, which WarningScreen's layout also changes on the shared
        // font data.
        fontStyle.setScale(fontScale);

         //background
         stage.draw(Assets.sprites[0],0,0,AppSettings.width,AppSettings.height);

        
          
          // A held button is drawn at half brightness; hover perPage+1 is the previous page
          // button, perPage+2 next, perPage+3 privacy, and 0 to perPage-1 the rows.
          if(pressed && hover == perPage + 1){
           stage.setColor(0.5f,0.5f,0.5f,1);
           Assets.font.setColor(0.5f,0.5f,0.5f,1);
          }else{
           
           stage.setColor(Color.WHITE);
           Assets.font.setColor(Color.WHITE);

          }

        //button for the previous page

        stage.draw(Assets.sprites[3], prevX, topY , Assets.spriteWidths[3],Assets.spriteHeights[3]);

       

        textLayout.setText(Assets.font,"<-Prev");

         
        Assets.font.draw(stage,"<-Prev",prevX + (Assets.spriteWidths[3] - textLayout.width)/2f , topY + ((Assets.spriteHeights[3]/2f) - textLayout.height/2f));

      

          if(pressed && hover == perPage + 2){
           stage.setColor(0.5f,0.5f,0.5f,1);
           Assets.font.setColor(0.5f,0.5f,0.5f,1);

          }else{
           
           stage.setColor(Color.WHITE);
           Assets.font.setColor(Color.WHITE);

          }

         //button for the next page

         stage.draw(Assets.sprites[2], nextX, topY , Assets.spriteWidths[2],Assets.spriteHeights[2]);

        
         textLayout.setText(Assets.font,"Next->");

         
         Assets.font.draw(stage,"Next->",nextX + (Assets.spriteWidths[2] - textLayout.width)/2f , topY + ((Assets.spriteHeights[2]/2f) - textLayout.height/2f));

         //draw visible buttons
         
         visibleCount = perPage;
         //if a full page of buttons isnt available for other pages
           if(itemCount - (page * perPage) < perPage){

             // The last page can hold fewer rows: 24 names on page 4 with perPage 5 leave 24 - 20
             // = 4.
             visibleCount = itemCount - (page * perPage);

           }

         for(row = 0;row < visibleCount;row++){

           if(pressed && row == hover){
           stage.setColor(0.5f,0.5f,0.5f,1);
           Assets.font.setColor(0.5f,0.5f,0.5f,1);

          }else{
           
           stage.setColor(Color.WHITE);
           Assets.font.setColor(Color.WHITE);

          }
         
          stage.draw(Assets.sprites[1], itemX , topY + (rowHeight* (row+1)), Assets.spriteWidths[1],Assets.spriteHeights[1]);

           // Row 2 on page 3 shows name 3*5 + 2 = 17.
           textLayout.setText(Assets.font, AppSettings.effectNames[row + (page * perPage)]);

       
           Assets.font.draw(stage, AppSettings.effectNames[(page * perPage) + row],itemX + (Assets.spriteWidths[1] - textLayout.width)/2f,topY + (rowHeight* (row+1)) + ((Assets.spriteHeights[1]/2f) - textLayout.height/2f));
   

          
         }

          if(pressed && hover == perPage + 3){
           stage.setColor(0.5f,0.5f,0.5f,1);
           Assets.font.setColor(0.5f,0.5f,0.5f,1);

          }else{

           stage.setColor(Color.WHITE);
           Assets.font.setColor(Color.WHITE);

          }

          stage.draw(Assets.sprites[1], privacyX , privacyY , Assets.spriteWidths[1],Assets.spriteHeights[1]);
         textLayout.setText(Assets.font, privacyLabel);

         Assets.font.draw(stage, privacyLabel,privacyX + (Assets.spriteWidths[1] - textLayout.width)/2f,privacyY + ((Assets.spriteHeights[1]/2f) - textLayout.height/2f));
      
          // Colours are left white so later frames and other screens using the shared font start
          // unshaded.
          stage.setColor(Color.WHITE);
          Assets.font.setColor(Color.WHITE);

        stage.end();

    

       // Handled after stage.end(), so screen changes and platform calls happen outside the batch;
       // pressed is cleared so nothing stays greyed.
       if(selectPending){
             
             pressed = false;
             selectPending = false;
  
           
            //actions that depend on hovered button
             //if one of the effect buttons chosen
             //set effect id
             
              if(selectedIndex < perPage){
             
               //effect index takes into account the page
                AppSettings.effectIndex = (page * perPage) + selectedIndex;

                // Effects 6 and 7 request the camera, unless AppSettings.paused is set.
                if(! AppSettings.paused){

              if(AppSettings.effectIndex == 6 || AppSettings.effectIndex == 7){

                cameraRequested = true;

              }
            }
   

                    

              // Indices 20 to 23 only send platform actions and stay on this menu; any other index
              // opens the game screen.
              switch(AppSettings.effectIndex){

                case 20:
                  game.platform.onResult("moreGames");

                  break;

                case 21:
                  game.platform.onResult("shareApp");
                
                 break;

                 case 22:
                  game.platform.onResult("rateApp");
                  
                 break;

                 case 23:
                  game.platform.onResult("lightOfWorld");

                 break;

                 default:
            //set up the fun screen
                 game.setScreen(game.gameScreen);

                }
             
             
               

             }



            //if ones of the previous next button pushed, adjust page index accordingly
             if(selectedIndex == perPage + 1){

              // Going back from page 0 wraps to maxPage, and going next from maxPage wraps to 0.
              page--;

              //roll to last page
              if(page < 0){

                page=maxPage;

              }

             }

             if(selectedIndex == perPage + 2){

              page++;

              //roll to first page
              if(page > maxPage){

                page=0;

              }

             }

             if(selectedIndex == perPage + 3){

                

               game.platform.onResult("privacyP");


             }


       }

       // Set by the back or escape key; cleared before exiting.
       if(AppSettings.soundReactive){

         AppSettings.soundReactive = false; 

         Gdx.app.exit();                              

       }

       // AppSettings.locked asks for a new layout once, then is cleared.
       if(AppSettings.locked){

        AppSettings.locked = false;

        layout();
       

       }



       //ask the platform for the camera

          if(cameraRequested){

            // Cleared even when the request is not sent, so it is not retried in a later frame.
            cameraRequested = false;

             //only if in touch mode
               if(! AppSettings.paused && AppSettings.touchMode){


               game.platform.onResult("RequestCamera");

              }

          }
        

     }

   


	   @Override
	   public boolean touchUp(int screenX, int screenY, int pointer, int button) {
			 
				// Only a press still held at release becomes a selection, so sliding off a button
				// cancels it.
				if(pressed){

          selectedIndex = hover;
        selectPending = true;

         }

       // 100 matches no hover code, so no button stays greyed after release.
       hover = 100;

				return true;

			}

      private boolean pressed;
      private boolean selectPending;

      @Override
      public boolean touchDown(int screenX, int screenY, int pointer, int button){
			
			  pressed = false;
        // 10 matches no code while perPage is 5; each hit test below overwrites hover, so the last
        // matching region wins.
        hover=10;//value that matches no button

       int visibleCount = perPage;
    
        if(itemCount - (page * perPage) < perPage){

             visibleCount = itemCount - (page * perPage);

           }
         //effect buttons
        for (int i = 0;i < visibleCount;i++){

          
          if(screenY > (topY + (rowHeight*(i+1))) && screenY < (topY + (rowHeight*(i+1)) + Assets.spriteHeights[1]) && screenX > itemX && screenX < itemX + Assets.spriteWidths[1]){

            pressed = true;
            hover = i;

          }

        }

        //previous button hovering

          if(screenY > topY && screenY < (topY + Assets.spriteHeights[3]) && screenX > prevX && screenX < prevX + Assets.spriteWidths[3]){

            pressed = true;
            hover = perPage + 1;

          }

          //next button hovering

          if(screenY > topY && screenY < (topY + Assets.spriteHeights[2]) && screenX > nextX && screenX < nextX + Assets.spriteWidths[2]){

            pressed = true;
            hover = perPage + 2;

          }

          //privacy policy button hovering

        

          if(screenY > privacyY && screenY < AppSettings.height && screenX > privacyX && screenX < AppSettings.width){

            pressed = true;
            hover = perPage + 3;

          }


            

          return true;

          }

       
          @Override
            public boolean touchDragged (int screenX, int screenY, int pointer) {

              // The press is restored only while the finger is over the same button that touchDown
              // chose; hover itself never changes here.
              pressed = false;

              int visibleCount = perPage;
    
              if(itemCount - (page * perPage) < perPage){

             visibleCount = itemCount - (page * perPage);

           }
         //effect buttons
        for (int i = 0;i < visibleCount;i++){

          
          if(screenY > (topY + (rowHeight*(i+1))) && screenY < (topY + (rowHeight*(i+1)) + Assets.spriteHeights[1]) && screenX > itemX && screenX < itemX + Assets.spriteWidths[1]){

            if(hover == i){

            pressed = true;

            }


          }

        }

        //previous button hovering

          if(screenY > topY && screenY < (topY + Assets.spriteHeights[3]) && screenX > prevX && screenX < prevX + Assets.spriteWidths[3]){

            if(hover == perPage + 1){

            pressed = true;

            }


          }

          //next button hovering

          if(screenY > topY && screenY < (topY + Assets.spriteHeights[2]) && screenX > nextX && screenX < nextX + Assets.spriteWidths[2]){

            if(hover == perPage + 2){

            pressed = true;


}


          }

          //privacy policy button hovering

       


          if(screenY > privacyY && screenY < AppSettings.height && screenX > privacyX && screenX < AppSettings.width){

            if(hover == perPage + 3){

            pressed = true;

            }

          }


            

          return true;


                }


   @Override
   public boolean keyDown(int keycode) {
       
       //back or escape key
       if (keycode == KeyEvent.KEYCODE_BACK || keycode == KeyEvent.KEYCODE_ESCAPE ) {
            
            // Only sets the flag; render() or resume() performs the exit.
            AppSettings.soundReactive = true;

        }

        

       

    return true;

   }


    @Override
    public void resume(){

         if(AppSettings.soundReactive){

         AppSettings.soundReactive = false;  

         Gdx.app.exit();                            

       }


    }

    @Override
    public void resize (int width, int height) {

 
    // Order matters: sprite sizes depend on the updated scale, and layout() reads those sizes.
    AppSettings.updateScreenMetrics();
    Assets.computeSizes();
    layout();



    // The camera exists only after show() has run.
    camera.setToOrtho(true, AppSettings.width, AppSettings.height);
     camera.position.set(AppSettings.width/2f,AppSettings.height/2f,0);
   camera.update();


    stage.setProjectionMatrix(camera.combined);

    }

    
    @Override 
    public boolean mouseMoved (int x, int y) {

        
        return false;

    }

        @Override 
    public boolean keyTyped (char character) {

        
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
	   public void pause(){

	   }

	   @Override
	   public void hide(){

	   }

	
    


  
	   /**
	    * Releases only the batch; Assets are released by the app's dispose().
	    */
	   public void dispose(){

        if(stage !=null){

         stage.dispose();

        }

	   }

}
