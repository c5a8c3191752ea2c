// Stand-in for Play services' Api (plain, for this project's app set ID client).
package m2;

import android.content.Context;
import android.os.IBinder;

public final class a_2<O extends a_2.d_2> {
    private final a_3<?, O> builder;

    // The name and key only identify the API in Play services; the stand-in needs the builder.
    public <C extends Client> a_2(String name, a_3<C, O> builder, g_2<C> key) {
        this.builder = builder;
    }

    public a_3<?, O> getClientBuilder() {
        return builder;
    }

    // A client bound to a Play services service.
    public interface Client {
        String getStartServiceAction();

        void onServiceConnected(IBinder binder);
    }

    public abstract static class a_3<C extends Client, O extends d_2> {
        public abstract C buildClient(Context context);
    }

    public static final class g_2<C extends Client> {
    }

    public interface d_2 {
        c_2 a = new c_2();

        final class c_2 implements d_2 {
            private c_2() {
            }
        }
    }
}
