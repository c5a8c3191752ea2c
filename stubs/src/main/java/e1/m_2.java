// Stand-in for the 2D engine's ShapeRenderer under the short names GameScreen uses: filled or
// outlined shapes on the frame's Canvas; outlines and lines take the GL line width.
package e1;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.core.Gdx;
import glutils.ShapeRenderer;
import graphics.Color;

public class m_2 extends ShapeRenderer {

    public enum a_2 { Filled, Line }

    private final Paint paint = new Paint();
    private final Path path = new Path();
    private Canvas canvas;

    // begin
    public void n(a_2 type) {
        canvas = Gdx.b.canvas;
        paint.setStyle(type == a_2.Filled ? Paint.Style.FILL : Paint.Style.STROKE);
    }

    // end
    public void x() {
        canvas = null;
    }

    // set colour
    public void C(float r, float g, float b, float a) {
        paint.setColor(Color.argb(r, g, b, a));
    }

    // set colour
    public void D(Color color) {
        C(color.r, color.g, color.b, color.a);
    }

    // rectangle
    public void A(float x, float y, float width, float height) {
        canvas.drawRect(x, y, x + width, y + height, lined());
    }

    // circle
    public void t(float x, float y, float radius) {
        canvas.drawCircle(x, y, radius, lined());
    }

    // line
    public void y(float x1, float y1, float x2, float y2) {
        canvas.drawLine(x1, y1, x2, y2, lined());
    }

    // triangle
    public void F(float x1, float y1, float x2, float y2, float x3, float y3) {
        path.rewind();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        path.close();
        canvas.drawPath(path, lined());
    }

    // ellipse in the box
    public void v(float x, float y, float width, float height) {
        canvas.drawOval(x, y, x + width, y + height, lined());
    }

    private Paint lined() {
        paint.setStrokeWidth(Gdx.g.lineWidth);
        return paint;
    }

}
