package tb;

import android.content.Context;

/**
 * Screen sizes in pixels, read from the context's display metrics.
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
