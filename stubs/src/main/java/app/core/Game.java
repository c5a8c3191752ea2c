// Stand-in for the 2D engine's Game: hands the backend's calls on to the current screen.
package app.core;

public abstract class Game {

    protected Screen screen;

    // create
    public abstract void e();

    // dispose
    public void a() {
        if (screen != null) {
            screen.n();
        }
    }

    // resume
    public void b() {
        if (screen != null) {
            screen.b();
        }
    }

    // pause
    public void c() {
        if (screen != null) {
            screen.c();
        }
    }

    // render
    public void f() {
        if (screen != null) {
            screen.render(Gdx.b.getDeltaTime());
        }
    }

    public void resize(int width, int height) {
        if (screen != null) {
            screen.resize(width, height);
        }
    }

    public void setScreen(Screen screen) {
        if (this.screen != null) {
            this.screen.n();
        }
        this.screen = screen;
        if (screen != null) {
            screen.e();
            screen.resize(Gdx.b.getWidth(), Gdx.b.getHeight());
        }
    }

    public Screen getScreen() {
        return screen;
    }

}
