// Stand-in for the 2D engine's TextureRegion: a rectangle of a texture, in texture pixels.
package g2d;

import android.graphics.Rect;

import graphics.Texture;

public class TextureRegion {

    final Texture texture;
    final Rect bounds;
    boolean flipX;
    boolean flipY;

    public TextureRegion(Texture texture) {
        this(texture, 0, 0, texture.bitmap.getWidth(), texture.bitmap.getHeight());
    }

    public TextureRegion(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        this.bounds = new Rect(x, y, x + width, y + height);
    }

    public void flip(boolean x, boolean y) {
        flipX ^= x;
        flipY ^= y;
    }

    public int getRegionWidth() {
        return bounds.width();
    }

    public int getRegionHeight() {
        return bounds.height();
    }

    public Texture getTexture() {
        return texture;
    }

}
