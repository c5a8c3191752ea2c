// Stand-in for the ad SDK's MobileAds (plain: nothing to initialise here).
package n1;

import android.content.Context;

public class o_2 {

    // initialize
    public static void a(Context context, t1.c_2 listener) {
        listener.a(new t1.b_2());
    }

}
