/*
 * Receives binder transactions under the app set callback descriptor and turns transaction code 1
 * into a call to onAppSetIdResult, which subclasses implement.
 */
package appset;

import android.os.Parcel;

import com.google.android.gms.appset.AppSetInfoParcel;
import com.google.android.gms.common.api.Status;

public abstract class AppSetIdCallbackStub extends BaseStub implements AppSetIdCallback {
    public AppSetIdCallbackStub() {
        super("com.google.android.gms.appset.internal.IAppSetIdCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Returning false leaves every other transaction code unhandled.
        if (code != 1) {
            return false;
        }
        // The arguments are read in the order the sender wrote them: the status first, then the
        // info parcel.
        onAppSetIdResult(ParcelUtils.readParcelable(data, Status.CREATOR), ParcelUtils.readParcelable(data, AppSetInfoParcel.CREATOR));
        return true;
    }
}
