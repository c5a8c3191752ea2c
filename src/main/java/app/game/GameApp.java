/*
 * Acts as the app root. create() stores a fresh SaveData in AppSettings.currentEffect, builds the
 * four screens, each holding this app so it can switch screens and reach the platform callback,
 * and starts on the splash screen. dispose() tells the platform "torchOff", releases each screen's
 * resources and finally the shared Assets.
 */
package app.game;

import app.core.Game;

/**

  Main app entry point extends Game

  Creates the screens and hands platform actions to the callback.

 * @see Game
*/

public class GameApp extends Game {
    
   //screens

	public SplashScreen splashScreen;

    public MenuScreen menuScreen;

    public WarningScreen warningScreen;

    public GameScreen gameScreen;

   //receives platform specific actions by name
    public StringCallback platform;

    
    public GameApp(StringCallback platform){

        this.platform = platform;

    }


@Override
public void create() {

    AppSettings.currentEffect = new SaveData();

    splashScreen = new SplashScreen(this);
    
    menuScreen = new MenuScreen(this);

    gameScreen = new GameScreen(this);

    warningScreen = new WarningScreen(this);
    
    // The splash screen goes first because it loads the shared Assets that the other screens draw
    // with.
    setScreen(splashScreen);
    
   

} 

@Override
    public void dispose(){

        platform.onResult("torchOff");

        if(gameScreen != null){

        gameScreen.releaseResources();

    }
        
       if(splashScreen != null){ 

        splashScreen.dispose();

       }

       if(menuScreen != null){ 

        menuScreen.dispose();

       }

       if(warningScreen != null){ 

        warningScreen.dispose();

       }
    


       // Assets are released last, after every screen that draws with them.
       Assets.disposeAssets();

    }

    @Override
    public void resume(){

        super.resume();

    }

    @Override
    public void pause(){

        super.pause();

    }



@Override
    public void resize(int width, int height) {

        super.resize(width, height);

    }

    


@Override
    public void render() {
        
    super.render();
}


	
    
}
