// Stand-in for Play services' Task (plain, for this project's app set ID client).
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

public final class Task<T> {
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    Task() {
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized T getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            // A plain RuntimeException wraps the failure here; the library throws
            // RuntimeExecutionException.
            throw new RuntimeException(exception);
        }
        return result;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    // Nothing in this project cancels a task.
    public boolean isCanceled() {
        return false;
    }

    public synchronized Exception getException() {
        return exception;
    }

    // Continues with the task the continuation returns, once this one is complete.
    public <R> Task<R> continueWithTask(Continuation<T, R> continuation) {
        Task<R> next = new Task<>();
        // The continuation runs on the thread that completes this task; the library runs it on the
        // main thread.
        whenComplete(() -> {
            Task<R> source;
            try {
                source = continuation.then(this);
            } catch (RuntimeException e) {
                next.complete(null, e);
                return;
            }
            source.whenComplete(() -> next.complete(source.result, source.exception));
        });
        return next;
    }

    void complete(T result, Exception exception) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
    }

    private void whenComplete(Runnable listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return;
            }
        }
        listener.run();
    }
}
