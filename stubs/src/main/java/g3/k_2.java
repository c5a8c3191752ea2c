// Stand-in for Play services' Tasks (plain, for this project's app set ID client).
package g3;

public final class k_2 {
    private k_2() {
    }

    public static <T> h_2<T> b(Exception exception) {
        i_2<T> source = new i_2<>();
        source.setException(exception);
        return source.getTask();
    }
}
