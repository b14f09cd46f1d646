/*
 * A full-size layout that inflates the designer loading screen and spins its loading icon. The
 * rotation is loaded from an animation resource with a linear interpolator and starts during
 * construction. It is cleared when the view leaves the window.
 */
package com.talvario.android.designerbusiness.browser.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.talvario.android.designerbusiness.R;
import com.talvario.android.designerbusiness.databinding.LayoutDesignerLoadingBinding;

public class DesignerWebLoadingView extends RelativeLayout {

    private LayoutDesignerLoadingBinding mBinding = null;

    private Animation mAnimation;

    public DesignerWebLoadingView(Context context) {
        super(context);
        init();
    }

    private void init() {
        mBinding = LayoutDesignerLoadingBinding.inflate(LayoutInflater.from(getContext()));

        // The animation must exist before the icon is bound to it, so this runs before the two
        // calls below.
        initAnimation();

        mBinding.icLoading.setAnimation(mAnimation);
        mBinding.icLoading.startAnimation(mAnimation);

        addView(mBinding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void initAnimation() {
        // The early return keeps an animation that was already loaded, so a second call does not
        // replace the one the icon is running.
        if (mAnimation != null) {
            return;
        }
        mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.web_rotate_anim);
        // A linear interpolator keeps the rotation speed constant, so the loop has no visible
        // easing at each restart.
        LinearInterpolator lin = new LinearInterpolator();
        mAnimation.setInterpolator(lin);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the icon's animation when the view leaves the window, so it does not keep running
        // while detached.
        mBinding.icLoading.clearAnimation();
        super.onDetachedFromWindow();
    }

    public DesignerWebLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DesignerWebLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
