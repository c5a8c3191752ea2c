// Stand-in for the ad SDK's InterstitialAd: loading delivers a blank ad at once, and showing it
// reports shown, then dismissed (plain: no ads are fetched or shown here).
package y1;

import android.app.Activity;
import android.content.Context;

public class a_2 {

    private n1.l_2 callback;

    // load
    public static void b(Context context, String adUnitId, n1.f_2 request, b_2 loadCallback) {
        loadCallback.b(new a_2());
    }

    // set full screen content callback
    public void c(n1.l_2 callback) {
        this.callback = callback;
    }

    // show
    public void e(Activity activity) {
        if (callback != null) {
            callback.e();
            callback.b();
        }
    }

}
