package appset;

import android.content.Context;

import com.google.android.gms.common.api.Status;

import g3.h_2;

public final class AppSetClient extends m2.e_2<m2.a_2.d_2.c_2> implements i2.b_2 {
    private static final m2.a_2.g_2<d_2> clientKey;
    private static final m2.a_2<m2.a_2.d_2.c_2> appSetApi;
    private static final m2.a_2.a_3<d_2, m2.a_2.d_2.c_2> clientBuilder;
    private final Context context;
    private final l2.g_2 availability;

    static {
        m2.a_2.g_2<d_2> clientKey2 = new m2.a_2.g_2<>();
        clientKey = clientKey2;
        clientBuilder = new n_2();
        appSetApi = new m2.a_2<>("AppSet.API", clientBuilder, clientKey2);
    }

    AppSetClient(Context context, l2.g_2 googleApiAvailabilityLight) {
        super(context, appSetApi, m2.a_2.d_2.a, m2.e_2.a_2.c);
        this.context = context;
        this.availability = googleApiAvailabilityLight;
    }

    @Override
    public final h_2<i2.c_2> a() {
        // A nonzero check result for 212800000 fails the task with status 17. The wrapper then
        // falls back.
        if (this.availability.h(this.context, 212800000) != 0) {
            return g3.k_2.b(new m2.b_2(new Status(17)));
        }
        return e(com.google.android.gms.common.api.internal.c_2.a().d(i2.h_2.a).b(new m_2(this)).c(false).e(27601)
                .a());
    }
}
