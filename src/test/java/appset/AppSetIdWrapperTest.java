/*
 * Robolectric tests of AppSetIdWrapper in which each request is started and the main looper is
 * then drained, so the task has finished before its result is read. They install Play services
 * through PlayServices and check, by status and version, whether the ID comes from the service
 * with scope 2, from the fallback with scope 1, or as a failure with a message.
 */
package appset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.appset.AppSetIdRequestParams;
import com.google.android.gms.appset.AppSetService;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSetIdWrapperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void givesServiceIdOrAppScopedFallback() {
        AppSetIdInfo fallback = appSetId().getResult();
        assertEquals(1, fallback.getScope());
        // A second call gives the same fallback ID, which shows the ID is stored rather than made
        // anew.
        assertEquals(fallback.getId(), appSetId().getResult().getId());
        PlayServices.install(app);
        AppSetIdInfo info = appSetId().getResult();
        assertEquals(2, info.getScope());
        // Installing the service switches the source: the scope becomes 2 and the ID differs from
        // the stored fallback.
        assertNotEquals(fallback.getId(), info.getId());
    }

    @Test
    public void failsOrFallsBackByStatus() {
        assertEquals("Failed to get app set ID due to an internal error. Please try again later.",
                answerWith(43000).getException().getMessage());
        assertEquals("The operation to get app set ID timed out. Please try again later.",
                answerWith(15).getException().getMessage());
        for (int status : new int[] {43001, 43002, 43003}) {
            // These statuses don't fail the task; each of them yields a fallback ID.
            assertEquals(1, answerWith(status).getResult().getScope());
        }
        PlayServices.install(app, 212799999, new AppSetService());
        // The same service at version 212799999, one below the default that install uses, still
        // gives scope 1.
        assertEquals(1, appSetId().getResult().getScope());
    }

    private Task<AppSetIdInfo> appSetId() {
        Task<AppSetIdInfo> task = new AppSetIdWrapper(app).a();
        // This runs the posted binding and callbacks; without it, getResult would throw on the
        // unfinished task.
        shadowOf(Looper.getMainLooper()).idle();
        return task;
    }

    // Installs a service that answers every request with the given status and no ID.
    private Task<AppSetIdInfo> answerWith(int status) {
        PlayServices.install(app, 212800000, new BaseStub("com.google.android.gms.appset.internal.IAppSetService") {
            @Override
            protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
                // The arguments are read in request order: first the params behind their presence
                // flag, then the callback binder. queryLocalInterface finds the callback object
                // because the client and this stub share one process.
                ParcelUtils.readParcelable(data, AppSetIdRequestParams.CREATOR);
                ((AppSetIdCallback) data.readStrongBinder().queryLocalInterface(
                        "com.google.android.gms.appset.internal.IAppSetIdCallback"))
                        .onAppSetIdResult(new Status(status), null);
                reply.writeNoException();
                return true;
            }
        });
        return appSetId();
    }
}
