// Stand-in for the 2D engine's Screen under the short names GameScreen implements.
package app.core;

public interface o_2 extends Screen {

    // render
    void h(float delta);

    // resize
    void d(int width, int height);

    @Override
    default void render(float delta) {
        h(delta);
    }

    @Override
    default void resize(int width, int height) {
        d(width, height);
    }

}
