// Stand-in for the 2D engine's Gdx under the short name GameScreen uses.
package j0;

public class i_2 extends app.core.Gdx {
}
