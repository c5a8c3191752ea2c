/*
 * a() returns a task that is already complete, carrying scope 1 and the same UUID on every call
 * for this install.
 */
package appset;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

// Fallback client: an app-scoped ID made on first use and kept in the app's preferences.
final class FallbackAppSetIdClient implements AppSetIdClient {
    private static final String KEY = "app_set_id";
    private final Context context;

    private FallbackAppSetIdClient(Context context) {
        this.context = context;
    }

    static AppSetIdClient create(Context context) {
        // The application context is kept, so the client holds no activity.
        return new FallbackAppSetIdClient(context.getApplicationContext());
    }

    @Override
    public Task<AppSetIdInfo> a() {
        SharedPreferences prefs = this.context.getSharedPreferences("app_set_id", Context.MODE_PRIVATE);
        String id;
        // The class lock makes the check and the create one atomic step, so two first calls at
        // once cannot each make and store a different UUID. apply updates the in-memory
        // preferences at once, so a later call sees the ID before it reaches disk.
        synchronized (FallbackAppSetIdClient.class) {
            id = prefs.getString(KEY, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString(KEY, id).apply();
            }
        }
        TaskCompletionSource<AppSetIdInfo> source = new TaskCompletionSource<>();
        source.setResult(new AppSetIdInfo(id, 1));
        return source.getTask();
    }
}
