package appset;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class AppSetIdCallbackStub extends b_2 implements AppSetIdCallback {
    public AppSetIdCallbackStub() {
        super("com.google.android.gms.appset.internal.IAppSetIdCallback");
    }

    @Override
    protected final boolean K(int i, Parcel parcel, Parcel parcel2, int flags) {
        if (i != 1) {
            return false;
        }
        onAppSetIdResult(c_2.a(parcel, Status.CREATOR), c_2.a(parcel, i2.f_2.CREATOR));
        return true;
    }
}
