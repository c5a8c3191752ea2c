// Stand-in for the 2D engine's AssetManager: queued assets are loaded one per update, so a
// loading screen can show progress. Atlases are .pack files, fonts are TrueType files.
package assets;

import android.graphics.Typeface;

import app.core.Gdx;
import g2d.BitmapFont;
import g2d.TextureAtlas;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssetManager {

    private final List<String> queue = new ArrayList<>();
    private final Map<String, Class<?>> types = new HashMap<>();
    private final Map<String, Object> loaded = new HashMap<>();

    public void load(String name, Class<?> type) {
        queue.add(name);
        types.put(name, type);
    }

    public void load(String name, Class<?> type, loaders.BitmapFontLoader.BitmapFontParameter parameter) {
        // The font parameter is dropped here, unlike the engine, which hands it to its font
        // loader.
        load(name, type);
    }

    // loads the next queued asset, true once all are loaded
    public boolean update() {
        if (loaded.size() < queue.size()) {
            String name = queue.get(loaded.size());
            try {
                loaded.put(name, types.get(name) == BitmapFont.class
                        ? new BitmapFont(Typeface.createFromAsset(Gdx.files.internal(name).assets, name))
                        : new TextureAtlas(Gdx.files.internal(name)));
            } catch (IOException e) {
                throw new RuntimeException("Couldn't load asset " + name, e);
            }
        }
        return loaded.size() == queue.size();
    }

    // 0 to 1
    public float getProgress() {
        return queue.isEmpty() ? 1f : (float) loaded.size() / queue.size();
    }

    public <T> T get(String name, Class<T> type) {
        // An unloaded name gives null here, where the engine's get throws.
        return type.cast(loaded.get(name));
    }

    public void dispose() {
        // Only forgets the names; the loaded fonts and atlases are not disposed, unlike the
        // engine's dispose.
        queue.clear();
        loaded.clear();
    }

}
