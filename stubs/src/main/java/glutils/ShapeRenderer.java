// Stand-in for the 2D engine's ShapeRenderer: filled or outlined shapes on the frame's Canvas;
// outlines and lines take the GL line width.
package glutils;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import app.core.Gdx;
import graphics.Color;

public class ShapeRenderer {

    public enum ShapeType { Filled, Line }

    private final Paint paint = new Paint();
    private final Path path = new Path();
    private Canvas canvas;

    // the cameras' matrix is the identity, see OrthographicCamera
    public void setProjectionMatrix(Matrix projection) {
    }

    /**
     * Beginning twice without end is allowed here; the engine's ShapeRenderer throws
     * IllegalStateException.
     */
    public void begin(ShapeType type) {
        canvas = Gdx.graphics.canvas;
        paint.setStyle(type == ShapeType.Filled ? Paint.Style.FILL : Paint.Style.STROKE);
    }

    public void end() {
        canvas = null;
    }

    public void setColor(float r, float g, float b, float a) {
        paint.setColor(Color.argb(r, g, b, a));
    }

    public void setColor(Color color) {
        setColor(color.r, color.g, color.b, color.a);
    }

    public void rect(float x, float y, float width, float height) {
        canvas.drawRect(x, y, x + width, y + height, lined());
    }

    public void circle(float x, float y, float radius) {
        canvas.drawCircle(x, y, radius, lined());
    }

    public void line(float x1, float y1, float x2, float y2) {
        canvas.drawLine(x1, y1, x2, y2, lined());
    }

    public void triangle(float x1, float y1, float x2, float y2, float x3, float y3) {
        path.rewind();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        path.close();
        canvas.drawPath(path, lined());
    }

    // an ellipse in the box
    public void ellipse(float x, float y, float width, float height) {
        canvas.drawOval(x, y, x + width, y + height, lined());
    }

    public void dispose() {
    }

    private Paint lined() {
        paint.setStrokeWidth(Gdx.gl.lineWidth);
        return paint;
    }

}
