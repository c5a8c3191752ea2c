// Stand-in for the ad SDK's banner AdView: a plain View of the banner's size that shows nothing
// (no ads are fetched here).
package n1;

import android.content.Context;
import android.view.View;

public class i_2 extends View {

    private g_2 size = g_2.o;

    public i_2(Context context) {
        super(context);
    }

    public void setAdSize(g_2 size) {
        this.size = size;
    }

    public void setAdUnitId(String adUnitId) {
    }

    // destroy
    public void a() {
    }

    // load
    public void b(f_2 request) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(size.widthInPixels(getContext()), size.b(getContext()));
    }

}
