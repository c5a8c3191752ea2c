// Stand-in for the 2D engine's Texture: an Android Bitmap decoded from the assets.
package graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.core.Gdx;

import java.io.IOException;
import java.io.InputStream;

public class Texture {

    public enum TextureFilter { Linear }

    public final Bitmap bitmap;
    public boolean linear;

    public Texture(Gdx.FileHandle file) {
        try (InputStream in = file.read()) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load texture " + file.path, e);
        }
    }

    public Texture(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Only magFilter is kept, as a flag; the engine's sets both GL filters.
     */
    public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
        linear = magFilter == TextureFilter.Linear;
    }

    public void dispose() {
        bitmap.recycle();
    }

}
