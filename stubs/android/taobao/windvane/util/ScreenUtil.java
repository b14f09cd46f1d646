/** Stand-in for the WindVane web container's ScreenUtil: the screen's size in pixels. */
package android.taobao.windvane.util;

import android.content.res.Resources;

public class ScreenUtil {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** getScreenHeight */
    public static int a() {
        return getScreenHeight();
    }
}
