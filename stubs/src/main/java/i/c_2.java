// Stand-in for AndroidX's ActivityCompat: hands the calls to the Activity's own methods.
package i;

import android.app.Activity;

public class c_2 {

    // request permissions
    public static void e(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    // should show request permission rationale
    public static boolean f(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

}
