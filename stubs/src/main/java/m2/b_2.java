// Stand-in for Play services' ApiException (plain, for this project's app set ID client).
package m2;

import com.google.android.gms.common.api.Status;

public class b_2 extends Exception {
    private final int statusCode;

    public b_2(Status status) {
        super(status.getStatusCode() + ": ");
        this.statusCode = status.getStatusCode();
    }

    public int b() {
        return statusCode;
    }
}
