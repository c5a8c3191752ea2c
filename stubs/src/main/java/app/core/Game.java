// Stand-in for the 2D engine's Game: hands the backend's calls on to the current screen.
package app.core;

public abstract class Game {

    protected Screen screen;

    public abstract void create();

    public void dispose() {
        if (screen != null) {
            screen.hide();
        }
    }

    public void resume() {
        if (screen != null) {
            screen.resume();
        }
    }

    public void pause() {
        if (screen != null) {
            screen.pause();
        }
    }

    public void render() {
        if (screen != null) {
            screen.render(Gdx.graphics.getDeltaTime());
        }
    }

    public void resize(int width, int height) {
        if (screen != null) {
            screen.resize(width, height);
        }
    }

    public void setScreen(Screen screen) {
        if (this.screen != null) {
            this.screen.hide();
        }
        this.screen = screen;
        if (screen != null) {
            screen.show();
            screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        }
    }

    public Screen getScreen() {
        return screen;
    }

}
