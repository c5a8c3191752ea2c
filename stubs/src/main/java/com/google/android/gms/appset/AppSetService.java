// Stand-in for Play services' app set service (plain, for this project's app set ID client).
package com.google.android.gms.appset;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.UUID;

// Answers every request with a developer-scoped ID (scope 2) made once per service.
public final class AppSetService extends Binder {
    /**
     * A new UUID per service object, so the ID changes whenever the service is recreated; Play
     * services keeps the app set ID across restarts.
     */
    private final String id = UUID.randomUUID().toString();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface("com.google.android.gms.appset.internal.IAppSetService");
        if (data.readInt() != 0) {
            AppSetIdRequestParams.CREATOR.createFromParcel(data);
        }
        IBinder callback = data.readStrongBinder();
        Parcel result = Parcel.obtain();
        try {
            result.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetIdCallback");
            result.writeInt(1);
            new Status(0).writeToParcel(result, 0);
            result.writeInt(1);
            new AppSetInfoParcel(id, 2).writeToParcel(result, 0);
            callback.transact(1, result, null, FLAG_ONEWAY);
        } finally {
            result.recycle();
        }
        reply.writeNoException();
        return true;
    }
}
