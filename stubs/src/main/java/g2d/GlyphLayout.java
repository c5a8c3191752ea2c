// Stand-in for the 2D engine's GlyphLayout: the size of a line of text in a font.
package g2d;

public class GlyphLayout {

    public float width;
    // the cap height
    public float height;

    public void setText(BitmapFont font, String text) {
        // Newlines are not broken into lines here, unlike the engine.
        width = font.width(text);
        height = font.capHeight();
    }

}
