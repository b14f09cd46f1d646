/*
 * Static camera helpers: read the display's size metrics, and turn sensor x and y readings into a
 * device rotation in degrees.
 */
package com.taobao.android.pissarro.camera;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class CameraUtils {


    /**
     * 获取当前设备显示区域的宽高
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(metric);
        return metric;
    }

    /**
     * 根据传感器x、y值计算设备旋转角度
     */
    public static int getDeviceOrientation(float sensorX, float sensorY) {
        int orientation = 0;
        // The axis with the larger magnitude decides: beyond ±4 on x gives 270 or 90, beyond ±7 on
        // y gives 0 or 180, weaker readings stay 0. Example: x=6, y=2 gives 270; x=-3, y=1 gives
        // 0.
        if (Math.abs(sensorX) > Math.abs(sensorY)) {
            if (sensorX > 4) {
                orientation = 270;
            } else if (sensorX < -4) {
                orientation = 90;
            }
        } else {
            if (sensorY > 7) {
                orientation = 0;
            } else if (sensorY < -7) {
                orientation = 180;
            }
        }
        return orientation;
    }
}
