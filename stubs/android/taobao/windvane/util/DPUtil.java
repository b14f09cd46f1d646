/** Stand-in for the WindVane web container's DPUtil: density-independent pixels to pixels, with the screen's density. */
package android.taobao.windvane.util;

import android.content.res.Resources;

public class DPUtil {
    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dip2px(float dp) {
        return (int) (dp * getDensity() + 0.5f);
    }

    /** dip2px */
    public static int a(float dp) {
        return dip2px(dp);
    }

    public static int px2dip(float px) {
        return (int) (px / getDensity() + 0.5f);
    }
}
