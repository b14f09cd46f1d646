/*
 * Controls the preparation screen: it binds a container and three image views, toggles the
 * container's visibility, and sizes the center image around the detection circle so the bottom
 * image takes the remaining screen height.
 */
package com.alibaba.security.biometrics.face.auth.widget;

import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.security.biometrics.face.auth.util.ViewFinder;
import com.alibaba.security.biometrics.face.auth.view.FaceLivenessLayout;
import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.alibaba.security.biometrics.util.LogUtil;

/**
 * 准备拍摄页面的ui组件和action controller
 */
public class PreDetectActionWidget extends BaseWidget {

    private static final String _TAG = "PreDetectActionWidget";

    private RelativeLayout container;

    private ImageView image;
    private ImageView bottomImage;
    private ImageView topImage;

    public PreDetectActionWidget(FaceLivenessLayout livenessLayout,
                                 WindowManager windowManager) {
        super(livenessLayout, windowManager);
    }

    /**
     * 初始化UI组件
     *
     */
    @Override
    public void initWidget() {
        LogUtil.debug(_TAG, "[initWidget] start ...");
        container = ViewFinder.findView(livenessLayout, R.id.abfl_widget_predetectaction, RelativeLayout.class);
        image = ViewFinder.findView(livenessLayout, R.id.abfl_widget_pda_image, ImageView.class);
        bottomImage = ViewFinder.findView(livenessLayout, R.id.abfl_widget_pda_bottom_image, ImageView.class);
        topImage = ViewFinder.findView(livenessLayout, R.id.abfl_widget_pda_top_image, ImageView.class);
        LogUtil.debug(_TAG, "[initWidget] ... end");
    }

    @Override
    public void show() {
        LogUtil.debug(_TAG, "[showWidget] start ...");
        container.setVisibility(View.VISIBLE);
        LogUtil.debug(_TAG, "[showWidget] ... end");
    }

    @Override
    public void hide() {
        LogUtil.debug(_TAG, "[hideWidget] start ...");
        container.setVisibility(View.GONE);
        LogUtil.debug(_TAG, "[hideWidget] ... end");
    }

    public void pause() {
    }

    public void resume() {
    }


    @Override
    public void fitInActualScreen(Point circleCenter, int circleDiameter) {
        LogUtil.debug(_TAG, "[fitInActualScreen] start ... --circleCenter.y: "
                + circleCenter.y + " circleDiameter: " + circleDiameter);
        // Sizes the center image as a square around the circle, then derives the bottom image
        // height from what is left of the screen.
        RelativeLayout.LayoutParams centerImageLayoutParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
        int padding = 20;
        // 20 px padding on each side: a 600 px circle gives a 640 px square.
        int d = circleDiameter + padding * 2;

        int h = windowManager.getDefaultDisplay().getHeight();

        // Lifts the image above the circle's top by 100 px scaled by h/1334 with integer division
        // (143 px when h is 1920). With center y 700, d 640 and h 1334 the margin is 700 - 320 -
        // 100 = 280.
        centerImageLayoutParams.topMargin = circleCenter.y - d / 2 - 100 * h / 1334;

        centerImageLayoutParams.width = d;
        centerImageLayoutParams.height = d;
        image.setLayoutParams(centerImageLayoutParams);

        RelativeLayout.LayoutParams bottomImageLayoutParams = (RelativeLayout.LayoutParams) bottomImage.getLayoutParams();
        RelativeLayout.LayoutParams topImageLayoutParams = (RelativeLayout.LayoutParams) topImage.getLayoutParams();

        // Continuing the example: 1334 - 640 - top image height - 560, so 134 px minus the top
        // image height.
        bottomImageLayoutParams.height = h - centerImageLayoutParams.height - topImageLayoutParams.height - centerImageLayoutParams.topMargin * 2;
        bottomImage.setLayoutParams(bottomImageLayoutParams);

        LogUtil.debug(_TAG, "[fitInActualScreen] ... end");
    }
}
