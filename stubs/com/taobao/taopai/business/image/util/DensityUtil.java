/** Stand-in for the image editor SDK's DensityUtil: turns dp into pixels with the context's display density. */
package com.taobao.taopai.business.image.util;

import android.content.Context;

public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
