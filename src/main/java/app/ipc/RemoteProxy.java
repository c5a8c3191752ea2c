/*
 * Base for Binder client proxies: a subclass gets a token-stamped request from newRequestParcel,
 * writes its arguments, and passes it to transact, which returns the reply for the caller to read
 * and recycle.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {

	private final IBinder binder;
	private final String descriptor;

	protected RemoteProxy(IBinder binder, String descriptor) {
		this.binder = binder;
		this.descriptor = descriptor;
	}

	/** Sends the request and returns the reply; the request parcel is always recycled. */
	protected final Parcel transact(int method, Parcel request) throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			binder.transact(method, request, reply, 0);
			// Rethrows any exception the remote side wrote into the reply; the catch below then
			// recycles the reply before propagating.
			reply.readException();
		} catch (RuntimeException | RemoteException e) {
			reply.recycle();
			throw e;
		} finally {
			request.recycle();
		}
		return reply;
	}

	@Override
	public final IBinder asBinder() {
		return binder;
	}

	protected final Parcel newRequestParcel() {
		Parcel request = Parcel.obtain();
		request.writeInterfaceToken(descriptor);
		return request;
	}

}
