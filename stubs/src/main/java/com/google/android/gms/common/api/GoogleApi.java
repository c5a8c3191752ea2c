// Stand-in for Play services' GoogleApi (plain, for this project's app set ID client).
package com.google.android.gms.common.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class GoogleApi<O extends Api.ApiOptions> {
    private final Context context;
    private final Api<O> api;

    /**
     * Options and settings are dropped here; only the context and API are kept.
     */
    public GoogleApi(Context context, Api<O> api, O options, Settings settings) {
        this.context = context;
        this.api = api;
    }

    // Binds the API's service in Play services and runs the call on the connected client.
    @SuppressWarnings("unchecked")
    public <T> Task<T> doRead(TaskApiCall call) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        Api.Client client = api.getClientBuilder().buildClient(context);
        // Each call binds its own service connection and unbinds once the task completes; the
        // library shares one managed connection across calls.
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                if (binder == null) {
                    onNullBinding(name);
                    return;
                }
                source.getTask().continueWithTask(task -> {
                    context.unbindService(this);
                    return task;
                });
                try {
                    client.onServiceConnected(binder);
                    ((RemoteCall<Api.Client, T>) call.getRemoteCall()).run(client, source);
                } catch (Exception e) {
                    if (!source.getTask().isComplete()) {
                        source.setException(e);
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }

            @Override
            public void onNullBinding(ComponentName name) {
                context.unbindService(this);
                source.setException(new ApiException(new Status(17)));
            }
        };
        Intent intent = new Intent(client.getStartServiceAction()).setPackage("com.google.android.gms");
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            source.setException(new ApiException(new Status(17)));
        }
        return source.getTask();
    }

    public static final class Settings {
        public static final Settings DEFAULT_SETTINGS = new Settings();

        private Settings() {
        }
    }
}
