// Stand-in for Play services' AppSetIdClient (plain, for this project's app set ID client).
package com.google.android.gms.appset;

import com.google.android.gms.tasks.Task;

public interface AppSetIdClient {
    // the app set ID info; a() is the name this project's callers use
    Task<AppSetIdInfo> a();
}
