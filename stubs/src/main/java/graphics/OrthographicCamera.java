// Stand-in for the 2D engine's OrthographicCamera. Every camera of the app is y-down, screen-sized
// and centred on the screen, so its matrix stays the identity and drawing is in view pixels.
package graphics;

import android.graphics.Matrix;

public class OrthographicCamera {

    public final Vector3 position = new Vector3();
    // combined projection and view
    public final Matrix combined = new Matrix();

    public OrthographicCamera(float viewportWidth, float viewportHeight) {
    }

    public void setToOrtho(boolean yDown, float viewportWidth, float viewportHeight) {
    }

    /**
     * Empty here; the engine's update recomputes combined from position.
     */
    public void update() {
    }

}
