// Stand-in for the 2D engine's Screen.
package app.core;

public interface Screen {

    // show
    void e();

    void render(float delta);

    void resize(int width, int height);

    // resume
    void b();

    // pause
    void c();

    // hide
    void n();

}
