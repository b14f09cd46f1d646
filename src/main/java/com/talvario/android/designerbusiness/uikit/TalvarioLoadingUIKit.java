/*
 * Provides a Lottie loading indicator centered in a FrameLayout container. Both views are created
 * once and then reused. Whichever of createView or createSizedView runs first sets the indicator's
 * size. startLoading loads the loading animation, resets it to the start and sets it to repeat
 * indefinitely. stopLoading cancels it.
 */
package com.talvario.android.designerbusiness.uikit;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.talvario.appinfo.AppGlobals;
import com.talvario.commonview.DesignerLottieAnimationView;
import com.talvario.commonview.interf.ILoadingUIKit;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.LottieUtil;

public class TalvarioLoadingUIKit implements ILoadingUIKit {

    FrameLayout container;
    DesignerLottieAnimationView lottieView;

    @Override
    public View createView(Context context) {
        if (lottieView == null) {
            lottieView = new DesignerLottieAnimationView(context);
        }
        // The default size is 50dp by 50dp, centered.
        if (container == null) {
            int width = DimensionUtil.dpToPx(50);
            int height = DimensionUtil.dpToPx(50);
            container = new FrameLayout(context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            layoutParams.gravity = Gravity.CENTER;
            container.addView(lottieView, layoutParams);
        }
        return container;
    }

    @Override
    public View createSizedView(Context context, int width, int height) {
        if (lottieView == null) {
            lottieView = new DesignerLottieAnimationView(context);
        }
        // width and height apply only when this call creates the container. Later calls return the
        // existing container at its first size.
        if (container == null) {
            container = new FrameLayout(context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            layoutParams.gravity = Gravity.CENTER;
            container.addView(lottieView, layoutParams);
        }
        return container;
    }

    @Override
    public void startLoading() {
        if (lottieView != null) {
            lottieView.setImageAssetsFolder("lottie/images");
            // Uses the application context, not the caller's, so it works regardless of which
            // context created the view.
            LottieUtil.loadFromAsset(AppGlobals.getApplication(),
                    lottieView, "lottie/loading.json", true);
            // Resets to the first frame so every start begins the animation from the beginning.
            lottieView.setProgress(0);
            lottieView.setRepeatCount(ValueAnimator.INFINITE);
        }
    }

    @Override
    public void stopLoading() {
        if (lottieView != null) {
            // Does nothing if no view has been created yet.
            lottieView.cancelAnimation();
        }
    }
}
