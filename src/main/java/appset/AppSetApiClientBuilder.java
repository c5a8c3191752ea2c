/*
 * Builds an AppSetApiClient from a context, for an API that takes no options.
 */
package appset;

import android.content.Context;

import com.google.android.gms.common.api.Api;

final class AppSetApiClientBuilder extends Api.AbstractClientBuilder<AppSetApiClient, Api.ApiOptions.NoOptions> {
    @Override
    public AppSetApiClient buildClient(Context context) {
        return new AppSetApiClient(context);
    }
}
