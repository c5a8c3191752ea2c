// Stand-in for the 2D engine's GlyphLayout: the size of a line of text in a font.
package g2d;

public class GlyphLayout {

    // width
    public float d;
    // height (cap height)
    public float e;

    public void setText(BitmapFont font, String text) {
        d = font.width(text);
        e = font.capHeight();
    }

}
