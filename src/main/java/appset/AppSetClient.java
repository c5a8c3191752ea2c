/*
 * Fetches the app set ID through a Play services GoogleApi. a() first checks that the installed
 * Play services meet a minimum version and returns a failed Task with status 17 if they do not.
 * Otherwise it queues a read call whose body is GetAppSetIdCall. The static block builds the Api
 * descriptor once per class load, pairing the client builder with its key, and every instance
 * shares that descriptor.
 */
package appset;

import android.content.Context;

import com.google.android.gms.appset.AppSetFeatures;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class AppSetClient extends GoogleApi<Api.ApiOptions.NoOptions> implements AppSetIdClient {
    private static final Api.ClientKey<AppSetApiClient> clientKey;
    private static final Api<Api.ApiOptions.NoOptions> appSetApi;
    private static final Api.AbstractClientBuilder<AppSetApiClient, Api.ApiOptions.NoOptions> clientBuilder;
    private final Context context;
    private final GoogleApiAvailabilityLight availability;

    static {
        // The key and builder are created before the Api, because the Api constructor takes both
        // of them.
        clientKey = new Api.ClientKey<>();
        clientBuilder = new AppSetApiClientBuilder();
        appSetApi = new Api<>("AppSet.API", clientBuilder, clientKey);
    }

    AppSetClient(Context context, GoogleApiAvailabilityLight googleApiAvailabilityLight) {
        super(context, appSetApi, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
        this.context = context;
        this.availability = googleApiAvailabilityLight;
    }

    @Override
    public final Task<AppSetIdInfo> a() {
        // Any result other than 0 (success) becomes a failed Task rather than a thrown exception.
        // AppSetIdWrapper treats status 17 as the signal to switch to its fallback client.
        if (this.availability.isGooglePlayServicesAvailable(this.context, 212800000) != 0) {
            return Tasks.forException(new ApiException(new Status(17)));
        }
        return doRead(TaskApiCall.builder().setFeatures(AppSetFeatures.ALL).run(new GetAppSetIdCall(this))
                .setAutoResolveMissingFeatures(false).setMethodKey(27601).build());
    }
}
