/*
 * Builds a new HPAnimationView that autoplays the loading.json animation asset at speed 2 from
 * progress 0.8, with hardware enabled.
 */
package com.taobao.homeai.view;

import android.content.Context;

public class LoadingViewUtil {
    public static HPAnimationView getLoadingView(Context context) {
        HPAnimationView animationView = new HPAnimationView(context);
        animationView.setAnimation("animation/loading.json");
        animationView.setAutoPlay(true);
        animationView.setHardwareEnable(true);
        animationView.setSpeed(2);
        animationView.setProgress(0.8f);
        return animationView;
    }
}
