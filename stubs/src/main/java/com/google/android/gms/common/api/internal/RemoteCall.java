// Stand-in for Play services' RemoteCall (plain, for this project's app set ID client).
package com.google.android.gms.common.api.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

public interface RemoteCall<C, T> {
    /**
     * The library's method is named accept and may throw RemoteException.
     */
    void run(C client, TaskCompletionSource<T> source);
}
