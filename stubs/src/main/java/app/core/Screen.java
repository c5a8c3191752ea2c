// Stand-in for the 2D engine's Screen.
package app.core;

public interface Screen {

    void show();

    void render(float delta);

    void resize(int width, int height);

    void resume();

    void pause();

    /**
     * Unlike the engine's Screen, no dispose() is declared.
     */
    void hide();

}
