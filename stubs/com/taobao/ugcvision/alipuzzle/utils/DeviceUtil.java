/** Stand-in for the picture-collage library's device helper (alipuzzle): dp to pixels on the device's screen. */
package com.taobao.ugcvision.alipuzzle.utils;

import android.content.Context;

public class DeviceUtil {

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
