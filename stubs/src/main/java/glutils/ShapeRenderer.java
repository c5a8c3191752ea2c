// Stand-in for the 2D engine's ShapeRenderer (the members the readable screens call).
package glutils;

import android.graphics.Matrix;

public class ShapeRenderer {

    protected Matrix projection;

    // set projection matrix
    public void E(Matrix projection) {
        this.projection = projection;
    }

    // dispose
    public void a() {
    }

}
