// Stand-in for Play services' TaskCompletionSource (plain, for this project's app set ID client).
package com.google.android.gms.tasks;

import java.util.Objects;

public final class TaskCompletionSource<T> {
    private final Task<T> task = new Task<>();

    public Task<T> getTask() {
        return task;
    }

    public void setResult(T result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, Objects.requireNonNull(exception));
    }
}
