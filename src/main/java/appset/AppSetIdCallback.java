/*
 * Binder callback through which the service returns a status and the app set data.
 */
package appset;

import android.os.IInterface;

import com.google.android.gms.appset.AppSetInfoParcel;
import com.google.android.gms.common.api.Status;

public interface AppSetIdCallback extends IInterface {
    void onAppSetIdResult(Status status, AppSetInfoParcel appSetInfo);
}
