// Stand-in for the 2D engine's OrthographicCamera. Every camera of the app is y-down and
// screen-sized, so drawing is in view pixels; the matrix is kept for the renderers, not applied.
package graphics;

import android.graphics.Matrix;

public class OrthographicCamera {

    // position
    public final Vector3 a = new Vector3();
    // combined projection and view
    public final Matrix f = new Matrix();

    private float viewportWidth;
    private float viewportHeight;
    private boolean yDown;

    public OrthographicCamera(float viewportWidth, float viewportHeight) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
    }

    public void setToOrtho(boolean yDown, float viewportWidth, float viewportHeight) {
        this.yDown = yDown;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        a.k(viewportWidth / 2f, viewportHeight / 2f, 0f);
        b();
    }

    // update: world to view pixels
    public void b() {
        f.setTranslate(viewportWidth / 2f - a.x, viewportHeight / 2f - a.y);
        if (!yDown) {
            f.postScale(1f, -1f, 0f, viewportHeight / 2f);
        }
    }

}
