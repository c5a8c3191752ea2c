// Stand-in for Play services' GoogleApiAvailabilityLight (plain, for this project's app set ID client).
package l2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class g_2 {
    private static final g_2 INSTANCE = new g_2();

    private g_2() {
    }

    public static g_2 f() {
        return INSTANCE;
    }

    // 0 when Play services is installed at minVersion or newer, 2 when older, 1 when missing.
    public int h(Context context, int minVersion) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return info.getLongVersionCode() >= minVersion ? 0 : 2;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
