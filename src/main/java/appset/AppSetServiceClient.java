package appset;

import android.os.IBinder;
import android.os.Parcel;

public final class AppSetServiceClient extends AppSetServiceProxy {
    AppSetServiceClient(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.appset.internal.IAppSetService");
    }

    /**
     * The parcel order must match what the service reads: the request pair first, then the
     * callback.
     */
    public final void requestAppSetId(i2.d_2 stringPair, AppSetIdCallback appSetIdCallback) {
        Parcel obtainParcel = obtainParcel();
        c_2.b(obtainParcel, stringPair);
        c_2.c(obtainParcel, appSetIdCallback);
        transactAndCheck(1, obtainParcel);
    }
}
