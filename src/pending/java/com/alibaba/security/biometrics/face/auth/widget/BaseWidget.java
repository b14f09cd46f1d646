package com.alibaba.security.biometrics.face.auth.widget;

import android.view.WindowManager;

import com.alibaba.security.biometrics.face.auth.view.FaceLivenessLayout;

/**
 * 扫描界面窗口基类
 *
 */
public abstract class BaseWidget {
    /**
     * 设计宽度
     */
    protected final int designWidth = 750;
    /**
     * 设计高度
     */
    protected final int designHeight = 1334;
    /***
     * 视频预览界面
     */

    protected FaceLivenessLayout livenessLayout;
    /**
     * WindowManager.
     */
    protected WindowManager windowManager;

    public BaseWidget(FaceLivenessLayout livenessLayout, WindowManager windowManager) {
        this.livenessLayout = livenessLayout;
        this.windowManager = windowManager;
    }

    /**
     * 根据高度缩放
     *
     * @param parentHeight 父视图高度
     * @param height       视图设计高度
     * @return int
     */
    protected int scaleHeight(float parentHeight, int height) {
        // Multiplies before dividing, in float, so rounding happens once; a 100 design height on a
        // 2668 tall parent gives 100*2668/1334 = 200.
        return Math.round((height * parentHeight) / designHeight);
    }

    /**
     * 根据宽度缩放
     *
     * @param parentWidth 父视图宽度
     * @param width       视图设计宽度
     * @return int
     */
    protected int scaleWidth(float parentWidth, int width) {
        // Same as scaleHeight; a 375 design width on a 1080 wide parent gives 375*1080/750 = 540.
        return Math.round((width * parentWidth) / designWidth);
    }
}
