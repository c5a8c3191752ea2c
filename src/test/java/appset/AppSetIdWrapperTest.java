package appset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.appset.AppSetService;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import g3.h_2;

@RunWith(RobolectricTestRunner.class)
public class AppSetIdWrapperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void givesServiceIdOrAppScopedFallback() {
        i2.c_2 fallback = appSetId().getResult();
        assertEquals(1, fallback.getScope());
        assertEquals(fallback.getId(), appSetId().getResult().getId());
        PlayServices.install(app);
        i2.c_2 info = appSetId().getResult();
        assertEquals(2, info.getScope());
        assertNotEquals(fallback.getId(), info.getId());
    }

    @Test
    public void failsOrFallsBackByStatus() {
        assertEquals("Failed to get app set ID due to an internal error. Please try again later.",
                answerWith(43000).i().getMessage());
        assertEquals("The operation to get app set ID timed out. Please try again later.",
                answerWith(15).i().getMessage());
        for (int status : new int[] {43001, 43002, 43003}) {
            assertEquals(1, answerWith(status).getResult().getScope());
        }
        PlayServices.install(app, 212799999, new AppSetService());
        assertEquals(1, appSetId().getResult().getScope());
    }

    private h_2<i2.c_2> appSetId() {
        h_2<i2.c_2> task = new AppSetIdWrapper(app).a();
        shadowOf(Looper.getMainLooper()).idle();
        return task;
    }

    // Installs a service that answers every request with the given status and no ID.
    private h_2<i2.c_2> answerWith(int status) {
        PlayServices.install(app, 212800000, new b_2("com.google.android.gms.appset.internal.IAppSetService") {
            @Override
            protected boolean K(int code, Parcel data, Parcel reply, int flags) {
                c_2.a(data, i2.d_2.CREATOR);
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
