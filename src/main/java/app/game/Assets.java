package app.game;

import assets.AssetManager;

import graphics.Texture;

import g2d.BitmapFont;
import g2d.TextureAtlas;
import g2d.TextureRegion;

/**

 * Holds / maintains main game resources throughout the lifecycle of the app
 * 
*/

public class Assets {

        //static final fields indexing into the menu and game sprite frames array
		public static final int BG = 0;
        /**
         * Index constants match positions in spriteNames, so LOGO 17 is "logo".
         */
        public static final int BLANKBUTTON = 1;
        public static final int NEXTBUTTON = 2;
     
      public static final int LOGO= 17;


   public static TextureRegion[] sprites;
   public static float[] spriteWidths;
   public static float[] spriteHeights;

    public static BitmapFont font;
    
    /**
     * This order defines every sprite index. Inserting a name shifts all later indices.
     */
    public static final String[] spriteNames = {"bg","blankbutton","nextbutton","previousbutton","flare","swirl","trippy3","trippy4","trippy5","lighter","heart1","heart2","heart3","heart4","heart5","heart6","heart7","logo","zero","one","two","three","four","five","six","seven","eight","nine","colon","pump1","pump2","pump3","pump4","pump5","pump6","pump7","pump8","pump9"};

     //sprites taken from the menu atlas
      public static final int[] menuSprites = {BG,BLANKBUTTON,NEXTBUTTON,LOGO};


 
    

   	public static TextureAtlas gameAtlas;
    public static TextureAtlas menuAtlas;
    

    public static AssetManager assets; 

	
	  //release the asset manager and everything it loaded

   public static void disposeAssets(){

   	if(assets != null){

   		assets.dispose();

   	}

   	// Set to null so a repeat call does nothing.
   	assets = null;

	}
	
	
    /**
     * Must run only after the manager has finished loading all three queued files.
     */
    public static void loadAssets(){

    	font = assets.get("david.fnt",BitmapFont.class);

    	font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

    	gameAtlas = assets.get("game.pack",TextureAtlas.class);

    	menuAtlas = assets.get("menu.pack",TextureAtlas.class);


    	//load in menu screen graphics and ui
        
    	sprites = new TextureRegion[spriteNames.length];
        spriteWidths = new float[spriteNames.length];
        spriteHeights = new float[spriteNames.length];

        
         int i;
        
         boolean menu;
         int j;
        // Sprites listed in menuSprites come from menu.pack and all others from game.pack.
        // previousbutton (3) is not listed, so it comes from the game atlas.
        for(i = 0;i < spriteNames.length;i++){


         	menu=false; 
         for(j = 0;j < menuSprites.length;j++){

        
         	//check if index of current sprite to load corresponds to a menu sprite
       	if(menuSprites[j] == i){

       		menu = true;

       	}

         }    
             
            if(!menu){
       
             sprites[i] = gameAtlas.findRegion(spriteNames[i]);

            }else{

             sprites[i] = menuAtlas.findRegion(spriteNames[i]);


            }

           // Flipped vertically to suit the y-down cameras.
           sprites[i].flip(false,true);

          
        }

        
        
      


    }

    //separate recompute method since recalled multiple times
    public static void computeSizes(){

       int i = 0;

        // Needs loadAssets first. A 64 px region at scale 1.5 becomes 96.
        while(i < sprites.length){

            
        spriteWidths[i] = sprites[i].getRegionWidth() * AppSettings.scale;
        
         spriteHeights[i] = sprites[i].getRegionHeight() *  AppSettings.scale;
         i++;

       
     }


    }


    


}
