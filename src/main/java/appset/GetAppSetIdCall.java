/*
 * Makes one request for the app set ID on the connected client: it sends the package name to the
 * service and passes the answer to an AppSetIdTaskCallback tied to the task source.
 */
package appset;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.appset.AppSetIdRequestParams;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

final class GetAppSetIdCall implements RemoteCall<AppSetApiClient, AppSetIdInfo> {
    private final AppSetClient appSetClient;

    GetAppSetIdCall(AppSetClient appSetClient) {
        this.appSetClient = appSetClient;
    }

    @Override
    public void run(AppSetApiClient client, TaskCompletionSource<AppSetIdInfo> source) {
        client.getService().requestAppSetId(new AppSetIdRequestParams(null, client.getPackageName()),
                new AppSetIdTaskCallback(this.appSetClient, source));
    }
}
