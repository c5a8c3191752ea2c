/*
 * Sends the app set ID request over binder. requestAppSetId packs the request parameters and the
 * callback binder into a parcel and sends it. The result arrives later through the callback, not
 * in the reply.
 */
package appset;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.appset.AppSetIdRequestParams;

public final class AppSetServiceClient extends AppSetServiceProxy {
    AppSetServiceClient(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.appset.internal.IAppSetService");
    }

    public final void requestAppSetId(AppSetIdRequestParams requestParams, AppSetIdCallback appSetIdCallback) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, requestParams);
        ParcelUtils.writeBinder(obtainParcel, appSetIdCallback);
        transactAndCheck(1, obtainParcel);
    }
}
