/*
 * A Play services API client that names the service action to bind to and, once bound, wraps the
 * returned binder in an AppSetServiceClient. getService returns null until onServiceConnected has
 * run.
 */
package appset;

import android.content.Context;
import android.os.IBinder;

import com.google.android.gms.common.api.Api;

final class AppSetApiClient implements Api.Client {
    private final String packageName;
    private AppSetServiceClient service;

    AppSetApiClient(Context context) {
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
