// Stand-in for Play services' RemoteCall (plain, for this project's app set ID client).
package com.google.android.gms.common.api.internal;

public interface RemoteCall<C, T> {
    void run(C client, g3.i_2<T> source);
}
