/** Stand-in for the share SDK's DensityUtil: density-independent pixels to pixels. */
package com.taobao.share.core.tools;

public class DensityUtil {
    /** dp in pixels, rounded. */
    public static int a(android.content.Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dip2px(android.content.Context a0, float a1) { return 0; }
}
