package com.talvario.utils;

import android.app.Activity;
import android.graphics.Point;

/**
 * 窗口工具：屏幕尺寸与状态栏样式
 * 需要先安装AppGlobals
 */
public class WindowUtils {

    /**
     * 当前方向下窗口的宽(x)与高(y)，单位px
     */
    public static Point getWindowSize() {
        return DimensionUtil.getScreenSize();
    }

    /**
     * 设置状态栏文字颜色
     * @param isLight true表示浅色状态栏（深色文字）
     */
    public static void setLightStatusBar(Activity activity, boolean isLight) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        ImmersiveStatusBarUtils.setLightStatusBar(activity.getWindow(), isLight);
    }

    /**
     * 透明状态栏，内容延伸到状态栏下
     * @param isLight true表示状态栏文字用深色
     */
    public static void setTransparentStatus(Activity activity, boolean isLight) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        // setTransparentStatusBar replaces all ui flags, so it runs before the light flag is added.
        ImmersiveStatusBarUtils.setTransparentStatusBar(activity);
        ImmersiveStatusBarUtils.setLightStatusBar(activity.getWindow(), isLight);
    }
}
