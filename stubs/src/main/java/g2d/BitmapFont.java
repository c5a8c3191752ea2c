// Stand-in for the 2D engine's BitmapFont: a TrueType font drawn with an Android Paint, scaled by
// its data's scale. Text is placed by the top of its capitals, as on a y-down camera.
package g2d;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import graphics.Color;
import graphics.Texture;

public class BitmapFont {

    // text size in pixels at scale 1
    private static final float BASE_SIZE = 32f;

    private final BitmapFontData data = new BitmapFontData();
    /**
     * A blank one-pixel region here; the engine's font returns its glyph page, which its text is
     * drawn from.
     */
    private final TextureRegion region = new TextureRegion(new Texture(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();

    public BitmapFont(Typeface typeface) {
        paint.setTypeface(typeface);
        paint.setColor(0xffffffff);
    }

    public BitmapFontData getData() {
        return data;
    }

    public TextureRegion getRegion() {
        return region;
    }

    public void setColor(Color color) {
        setColor(color.r, color.g, color.b, color.a);
    }

    public void setColor(float r, float g, float b, float a) {
        paint.setColor(Color.argb(r, g, b, a));
    }

    public void draw(SpriteBatch batch, String text, float x, float y) {
        // Returns nothing here; the engine's draw returns the laid-out GlyphLayout.
        batch.canvas.drawText(text, x, y + capHeight(), sized());
    }

    float width(String text) {
        return sized().measureText(text);
    }

    float capHeight() {
        sized().getTextBounds("H", 0, 1, bounds);
        return bounds.height();
    }

    private Paint sized() {
        paint.setTextSize(BASE_SIZE * data.scale);
        return paint;
    }

    public static class BitmapFontData {
        float scale = 1f;

        public void setScale(float scale) {
            this.scale = scale;
        }
    }

}
