// Stand-in for Play services' app set features (plain, for this project's app set ID client).
package com.google.android.gms.appset;

public final class AppSetFeatures {
    public static final String[] ALL = {"app_set_id"};

    private AppSetFeatures() {
    }
}
