// Stand-in for the 2D engine's InputProcessor.
package app.core;

public interface InputProcessor {

    // touch down
    boolean a(int x, int y, int pointer, int button);

    // touch up
    boolean g(int x, int y, int pointer, int button);

    // key down
    boolean l(int keycode);

    // key up
    boolean m(int keycode);

    boolean touchDragged(int x, int y, int pointer);

    boolean mouseMoved(int x, int y);

    boolean keyTyped(char character);

    boolean scrolled(float amountX, float amountY);

}
