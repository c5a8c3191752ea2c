/*
 * Makes Play services appear present: it installs a package with the given version code and routes
 * a bindService for the app set start action to the given binder.
 */
package appset;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.IBinder;

import com.google.android.gms.appset.AppSetService;

// Installs the Play services stand-in (package and app set service) for a Robolectric run.
public final class PlayServices {
    private static final String PACKAGE = "com.google.android.gms";

    public static void install(Context context) {
        // Uses the default version code with a stock AppSetService, which the tests rely on to
        // answer with scope 2.
        install(context, 212800000, new AppSetService());
    }

    static void install(Context context, long versionCode, IBinder service) {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.setLongVersionCode(versionCode);
        shadowOf(context.getPackageManager()).installPackage(info);
        // The action and package must match the ones AppSetApiClient asks for, or the bind finds
        // no service.
        Intent intent = new Intent("com.google.android.gms.appset.service.START").setPackage(PACKAGE);
        shadowOf((Application) context).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(PACKAGE, PACKAGE + ".appset.AppSetService"), service);
    }
}
