// Stand-in for the 2D engine's InputProcessor.
package app.core;

public interface InputProcessor {

    boolean touchDown(int x, int y, int pointer, int button);

    boolean touchUp(int x, int y, int pointer, int button);

    boolean keyDown(int keycode);

    boolean keyUp(int keycode);

    boolean touchDragged(int x, int y, int pointer);

    boolean mouseMoved(int x, int y);

    boolean keyTyped(char character);

    boolean scrolled(float amountX, float amountY);

}
