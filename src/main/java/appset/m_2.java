package appset;

import com.google.android.gms.common.api.internal.RemoteCall;

final class m_2 implements RemoteCall<d_2, i2.c_2> {
    private final AppSetClient appSetClient;

    m_2(AppSetClient appSetClient) {
        this.appSetClient = appSetClient;
    }

    @Override
    public void run(d_2 client, g3.i_2<i2.c_2> source) {
        client.getService().requestAppSetId(new i2.d_2(null, client.getPackageName()),
                new AppSetIdTaskCallback(this.appSetClient, source));
    }
}
