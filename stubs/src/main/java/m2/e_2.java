// Stand-in for Play services' GoogleApi (plain, for this project's app set ID client).
package m2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.c_2;

import g3.h_2;
import g3.i_2;

public class e_2<O extends m2.a_2.d_2> {
    private final Context context;
    private final m2.a_2<O> api;

    public e_2(Context context, m2.a_2<O> api, O options, a_2 settings) {
        this.context = context;
        this.api = api;
    }

    // Binds the API's service in Play services and runs the call on the connected client.
    @SuppressWarnings("unchecked")
    public <T> h_2<T> e(c_2 call) {
        i_2<T> source = new i_2<>();
        m2.a_2.Client client = api.getClientBuilder().buildClient(context);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                if (binder == null) {
                    onNullBinding(name);
                    return;
                }
                source.getTask().g(task -> {
                    context.unbindService(this);
                    return task;
                });
                try {
                    client.onServiceConnected(binder);
                    ((RemoteCall<m2.a_2.Client, T>) call.getRemoteCall()).run(client, source);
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
                source.setException(new b_2(new Status(17)));
            }
        };
        Intent intent = new Intent(client.getStartServiceAction()).setPackage("com.google.android.gms");
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            source.setException(new b_2(new Status(17)));
        }
        return source.getTask();
    }

    // Stand-in for GoogleApi.Settings.
    public static final class a_2 {
        public static final a_2 c = new a_2();

        private a_2() {
        }
    }
}
