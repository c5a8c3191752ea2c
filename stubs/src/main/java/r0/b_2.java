// Stand-in for the 2D engine's Color under the short name GameScreen uses.
package r0;

public class b_2 extends graphics.Color {

    public b_2(float r, float g, float b, float a) {
        super(r, g, b, a);
    }

}
