// Stand-in for the 2D engine's GlyphLayout under the short name GameScreen uses.
package s0;

import g2d.BitmapFont;
import g2d.GlyphLayout;

public class d_2 extends GlyphLayout {

    // set text
    public void g(BitmapFont font, String text) {
        setText(font, text);
    }

}
