// Stand-in for the 2D engine's SpriteBatch under the short names GameScreen uses.
package s0;

import g2d.SpriteBatch;
import g2d.TextureRegion;
import graphics.Color;

public class k_2 extends SpriteBatch {

    // draw
    public void t(TextureRegion region, float x, float y, float width, float height) {
        draw(region, x, y, width, height);
    }

    // draw scaled and rotated
    public void u(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
            float scaleX, float scaleY, float degrees) {
        draw(region, x, y, originX, originY, width, height, scaleX, scaleY, degrees);
    }

    // set colour
    public void A(Color color) {
        setColor(color);
    }

    // set colour
    public void z(float r, float g, float b, float a) {
        setColor(r, g, b, a);
    }

}
