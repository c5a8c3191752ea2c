// Stand-in for the 2D engine's InputProcessor under the short names GameScreen implements.
package app.core;

public interface l_2 extends InputProcessor {

    boolean k(int x, int y, int pointer);

    boolean f(int x, int y);

    boolean i(char character);

    boolean j(float amountX, float amountY);

    @Override
    default boolean touchDragged(int x, int y, int pointer) {
        return k(x, y, pointer);
    }

    @Override
    default boolean mouseMoved(int x, int y) {
        return f(x, y);
    }

    @Override
    default boolean keyTyped(char character) {
        return i(character);
    }

    @Override
    default boolean scrolled(float amountX, float amountY) {
        return j(amountX, amountY);
    }

}
