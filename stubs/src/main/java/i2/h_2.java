// Stand-in for Play services' app set features (plain, for this project's app set ID client).
package i2;

public final class h_2 {
    public static final String[] a = {"app_set_id"};

    private h_2() {
    }
}
