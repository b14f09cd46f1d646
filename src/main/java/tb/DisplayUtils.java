/*
 * Reads the default display's full metrics through the window service and gives back only the
 * height.
 */
package tb;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * The display's real size in pixels, system bars included.
 */
public class DisplayUtils {

    public static int getDisplayHeight(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics, unlike getMetrics, does not take the system bars' space off the size.
        manager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }
}
