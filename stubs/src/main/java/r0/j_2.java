// Stand-in for the 2D engine's OrthographicCamera under the short names GameScreen uses.
package r0;

public class j_2 extends graphics.OrthographicCamera {

    public j_2(float viewportWidth, float viewportHeight) {
        super(viewportWidth, viewportHeight);
    }

    // set to ortho
    public void a(boolean yDown, float viewportWidth, float viewportHeight) {
        setToOrtho(yDown, viewportWidth, viewportHeight);
    }

}
