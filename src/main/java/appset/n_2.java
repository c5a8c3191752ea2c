package appset;

import android.content.Context;

final class n_2 extends m2.a_2.a_3<d_2, m2.a_2.d_2.c_2> {
    @Override
    public d_2 buildClient(Context context) {
        return new d_2(context);
    }
}
