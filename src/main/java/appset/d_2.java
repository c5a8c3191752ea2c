package appset;

import android.content.Context;
import android.os.IBinder;

final class d_2 implements m2.a_2.Client {
    private final String packageName;
    private AppSetServiceClient service;

    d_2(Context context) {
        this.packageName = context.getPackageName();
    }

    @Override
    public String getStartServiceAction() {
        return "com.google.android.gms.appset.service.START";
    }

    @Override
    public void onServiceConnected(IBinder binder) {
        this.service = new AppSetServiceClient(binder);
    }

    AppSetServiceClient getService() {
        return this.service;
    }

    String getPackageName() {
        return this.packageName;
    }
}
