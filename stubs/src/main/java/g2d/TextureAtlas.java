// Stand-in for the 2D engine's TextureAtlas: reads a one-page .pack text file (page image, then
// region names each followed by indented xy: and size: lines).
package g2d;

import app.core.Gdx;
import graphics.Texture;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class TextureAtlas {

    private final Map<String, TextureRegion> regions = new HashMap<>();

    public TextureAtlas(Gdx.FileHandle packFile) throws IOException {
        String folder = packFile.path.contains("/") ? packFile.path.substring(0, packFile.path.lastIndexOf('/') + 1) : "";
        Texture page = null;
        String name = null;
        int[] xy = null;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(packFile.read(), "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String entry = line.trim();
                if (entry.isEmpty()) {
                    continue;
                }
                if (!entry.contains(":")) {
                    if (page == null) {
                        page = new Texture(Gdx.files.internal(folder + entry));
                    } else {
                        name = entry;
                    }
                } else if (name != null && entry.startsWith("xy:")) {
                    xy = numbers(entry);
                } else if (name != null && entry.startsWith("size:")) {
                    int[] size = numbers(entry);
                    // A repeated name replaces the earlier region; the engine's findRegion returns
                    // the first.
                    regions.put(name, new TextureRegion(page, xy[0], xy[1], size[0], size[1]));
                }
            }
        }
    }

    private static int[] numbers(String entry) {
        String[] parts = entry.substring(entry.indexOf(':') + 1).split(",");
        return new int[] {Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
    }

    public TextureRegion findRegion(String name) {
        return regions.get(name);
    }

}
