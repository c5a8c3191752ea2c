/*
 * Makes a view draw in software by giving it a software layer.
 */
package app.device;

import android.view.View;

public class ViewUtils {

    public static void disableHardwareAcceleration(View view) {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

}
