// Stand-in for the ad SDK's FullScreenContentCallback.
package n1;

public interface l_2 {

    // clicked
    void a();

    // dismissed
    void b();

    // failed to show
    void c(a_2 error);

    // impression
    void d();

    // shown
    void e();

}
