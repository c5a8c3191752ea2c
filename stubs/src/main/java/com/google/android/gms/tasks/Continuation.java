// Stand-in for Play services' Continuation (plain, for this project's app set ID client).
package com.google.android.gms.tasks;

public interface Continuation<T, R> {
    /**
     * The library's then returns the result itself and may throw Exception.
     */
    Task<R> then(Task<T> task);
}
