// Stand-in for Play services' TaskCompletionSource (plain, for this project's app set ID client).
package g3;

import java.util.Objects;

public final class i_2<T> {
    private final h_2<T> task = new h_2<>();

    public h_2<T> getTask() {
        return task;
    }

    public void setResult(T result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, Objects.requireNonNull(exception));
    }
}
