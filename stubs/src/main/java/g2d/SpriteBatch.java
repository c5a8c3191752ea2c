// Stand-in for the 2D engine's SpriteBatch: draws regions on the frame's Canvas, tinted by the
// batch colour. Regions flipped for the app's y-down cameras are drawn upright.
package g2d;

import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import app.core.Gdx;
import graphics.Color;

public class SpriteBatch {

    Canvas canvas;
    private final Paint paint = new Paint();
    private final RectF box = new RectF();

    // the cameras' matrix is the identity, see OrthographicCamera
    public void setProjectionMatrix(Matrix projection) {
    }

    /**
     * No check for a batch already begun; the engine's begin throws IllegalStateException then.
     */
    public void begin() {
        canvas = Gdx.graphics.canvas;
    }

    /**
     * Likewise end never checks that begin ran, which the engine's end does.
     */
    public void end() {
        canvas = null;
    }

    // the Canvas always blends
    public void enableBlending() {
    }

    public void dispose() {
    }

    public void setColor(Color color) {
        setColor(color.r, color.g, color.b, color.a);
    }

    public void setColor(float r, float g, float b, float a) {
        paint.setColorFilter(new LightingColorFilter(Color.argb(r, g, b, 1f) & 0xffffff, 0));
        paint.setAlpha(Color.argb(0f, 0f, 0f, a) >>> 24);
    }

    public void draw(TextureRegion region, float x, float y, float width, float height) {
        draw(region, x, y, 0f, 0f, width, height, 1f, 1f, 0f);
    }

    // scaled and rotated around x + originX, y + originY
    public void draw(TextureRegion region, float x, float y, float originX, float originY, float width,
            float height, float scaleX, float scaleY, float degrees) {
        canvas.save();
        canvas.translate(x + originX, y + originY);
        canvas.rotate(degrees);
        canvas.scale(scaleX, scaleY);
        canvas.translate(-originX, -originY);
        canvas.scale(region.flipX ? -1f : 1f, region.flipY ? 1f : -1f, width / 2f, height / 2f);
        box.set(0f, 0f, width, height);
        paint.setFilterBitmap(region.texture.linear);
        canvas.drawBitmap(region.texture.bitmap, region.bounds, box, paint);
        canvas.restore();
    }

}
