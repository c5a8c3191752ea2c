// Stand-in for Play services' GoogleApiAvailabilityLight (plain, for this project's app set ID client).
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class GoogleApiAvailabilityLight {
    private static final GoogleApiAvailabilityLight INSTANCE = new GoogleApiAvailabilityLight();

    private GoogleApiAvailabilityLight() {
    }

    public static GoogleApiAvailabilityLight getInstance() {
        return INSTANCE;
    }

    // 0 when Play services is installed at minVersion or newer, 2 when older, 1 when missing.
    public int isGooglePlayServicesAvailable(Context context, int minVersion) {
        try {
            // A disabled or wrongly signed install still passes here; the library reports both.
            PackageInfo info = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return info.getLongVersionCode() >= minVersion ? 0 : 2;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
