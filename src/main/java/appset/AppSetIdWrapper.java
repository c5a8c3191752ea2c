/*
 * Combines two app set ID sources. The Play services client is asked first, and when it fails with
 * certain ApiException status codes the fallback client is asked instead. Two other codes are
 * replaced with readable error messages. Successes, cancellations and all other failures pass
 * through unchanged. Both clients are built in the constructor from the same context.
 */
package appset;

import android.content.Context;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class AppSetIdWrapper implements AppSetIdClient {
    private final AppSetIdClient primaryClient;
    private final AppSetIdClient fallbackClient;

    public AppSetIdWrapper(Context context) {
        this.primaryClient = new AppSetClient(context, GoogleApiAvailabilityLight.getInstance());
        this.fallbackClient = FallbackAppSetIdClient.create(context);
    }

    @Override
    public final Task<AppSetIdInfo> a() {
        return primaryClient
                .a()
                .continueWithTask(task -> {
                    // Successful or cancelled tasks skip the status checks and are returned as
                    // they are, and so are failures whose exception is not an ApiException.
                    if (!task.isSuccessful() && !task.isCanceled()) {
                        Exception exception = task.getException();
                        if (exception instanceof ApiException) {
                            switch (((ApiException) exception).getStatusCode()) {
                                // For these codes the fallback client's Task becomes the result in
                                // place of the failed one.
                                case 43001:
                                case 43002:
                                case 43003:
                                    return this.fallbackClient.a();
                                case 43000:
                                    return Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                                case 15:
                                    return Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
                                // AppSetClient.a() reports status 17 when the Play services
                                // availability check fails, so that case also falls through to the
                                // fallback client.
                                case 17:
                                    return this.fallbackClient.a();
                            }
                        }
                    }
                    // Unlisted status codes also end up here, so the caller still sees the
                    // original ApiException.
                    return task;
                });
    }
}
