// Stand-in for Play services' TaskUtil (plain, for this project's app set ID client).
package n2;

import com.google.android.gms.common.api.Status;

public final class k_2 {
    private k_2() {
    }

    public static <T> void a(Status status, T result, g3.i_2<T> source) {
        if (status.isSuccess()) {
            source.setResult(result);
        } else {
            source.setException(new m2.b_2(status));
        }
    }
}
