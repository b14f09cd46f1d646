/*
 * Reports the screen's short side in pixels, measured once and then cached for the process.
 */
package com.talvario.designercontributionbase.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DeviceUtils {
    // 屏幕尺寸（若横屏表现为高度）
    private static int screenSize;

    public static int getScreenSize(Context context) {
        // Zero means not yet measured. Portrait reads the width and landscape reads the height, so
        // a 1080×1920 screen yields 1080 in either orientation.
        if (screenSize == 0) {
            Resources resources = context.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration config = resources.getConfiguration();

            screenSize = config.orientation == Configuration.ORIENTATION_PORTRAIT ? dm.widthPixels : dm.heightPixels;

            int w = config.orientation == Configuration.ORIENTATION_PORTRAIT ? dm.heightPixels : dm.widthPixels;
        }
        // A non-positive reading is replaced by 720, and a zero reading is measured again on the
        // next call.
        return screenSize <= 0 ? 720 : screenSize;
    }
}
