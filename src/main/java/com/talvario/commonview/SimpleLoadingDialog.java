/*
 * Modal loading dialog that plays a looping Lottie animation from assets while it is shown. The
 * context must be an Activity, because show and dismiss cast it to check its state. show loads and
 * starts the animation only when the activity is not finishing. dismiss cancels the animation
 * before any window removal.
 */
package com.talvario.commonview;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.talvario.utils.LottieUtil;
import com.taobao.ihomed.R;

/***
 * @brief:通用的简单的loading对话框
 */
public class SimpleLoadingDialog extends Dialog {
    private DesignerLottieAnimationView mImgLoading;
    Context mContext;

    public SimpleLoadingDialog(@NonNull Context context) {
        super(context, R.style.SimpleDialog);
        this.mContext = context;
        setContentView(R.layout.simple_loading_dialog);
        mImgLoading = (DesignerLottieAnimationView) findViewById(R.id.loading);
    }

    @Override
    public void show() {
        // Showing a dialog for a finishing activity is skipped, so no window is added for it.
        if (mContext == null || ((Activity) mContext).isFinishing()) {
            return;
        }
        initAnimation();
        super.show();
    }

    @Override
    public void dismiss() {
        // The animation is cancelled and the dialog dismissed even while the activity is finishing;
        // once it is destroyed its windows are removed with it, so only the animation is cancelled.
        cancelAnimation();
        if (mContext == null || ((Activity) mContext).isDestroyed()) {
            return;
        }
        super.dismiss();
    }

    /**
     * Reloaded on every show because dismiss cancels it; images referenced by the JSON are looked
     * up under lottie/images in assets.
     */
    private void initAnimation() {
        if (mImgLoading != null) {
            mImgLoading.setImageAssetsFolder("lottie/images");
            LottieUtil.loadFromAsset(mContext, mImgLoading, "lottie/loading.json", true);
            mImgLoading.setRepeatCount(ValueAnimator.INFINITE);
        }
    }

    private void cancelAnimation() {
        if (mImgLoading != null) {
            mImgLoading.cancelAnimation();
        }
    }
}
