// Stand-in for the 2D engine's ShapeRenderer (the members the readable screens call).
package glutils;

import android.graphics.Matrix;

public class ShapeRenderer {

    // set projection matrix: the cameras' matrix is the identity, see OrthographicCamera
    public void E(Matrix projection) {
    }

    // dispose
    public void a() {
    }

}
