/*
 * Base for binder proxies. obtainParcel starts each request with the interface token.
 * transactAndCheck sends the request, surfaces any exception the remote side wrote into the reply,
 * and recycles both parcels.
 */
package appset;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class AppSetServiceProxy implements IInterface {
    private final String descriptor;
    private final IBinder binder;

    protected AppSetServiceProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = "com.google.android.gms.appset.internal.IAppSetService";
    }

    protected final Parcel obtainParcel() {
        Parcel obtain = Parcel.obtain();
        // The receiving stub checks this token before reading the rest of the parcel, so it has to
        // be written first.
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    protected final void transactAndCheck(int i, Parcel parcel) {
        try {
            Parcel data = Parcel.obtain();
            try {
                this.binder.transact(1, parcel, data, 0);
                // readException rethrows an exception recorded by the remote side. The finally
                // block recycles both parcels whether or not anything throws.
                data.readException();
            } finally {
                parcel.recycle();
                data.recycle();
            }
        } catch (Throwable th) {
            // Every throwable, checked or not, is rethrown unchanged, so callers need no throws
            // clause.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
