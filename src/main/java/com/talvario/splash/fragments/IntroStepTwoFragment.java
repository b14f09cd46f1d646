/*
 * Runs the second intro step: an animation view is loaded from the app's assets, and tapping it
 * (or lifting a finger anywhere on the root view) logs a click event, pauses that animation and
 * reveals the share-channel view with an animation. When that reveal ends, the hosting activity is
 * told the intro flow has finished, if it implements IIntroFlowController. The click, touch and
 * resume paths all read mChannelAnimating, so taps are ignored and the views are not reloaded
 * while the reveal runs.
 */
package com.talvario.splash.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.appinfo.AppGlobals;
import com.talvario.base.components.BaseFragment;
import com.talvario.splash.R;
import com.talvario.splash.databinding.FragmentIntroTwoBinding;
import com.talvario.splash.interfaces.IIntroFlowController;
import com.talvario.utils.LottieUtil;
import com.talvario.utils.UTUtil;

public class IntroStepTwoFragment extends BaseFragment {

    private FragmentIntroTwoBinding mBinding = null;
    /**
     * Set when the reveal starts and cleared when it ends; while true, taps are dropped and
     * onResume skips initViews.
     */
    private boolean mChannelAnimating = false;

    public static IntroStepTwoFragment newInstance(Bundle bundle) {
        IntroStepTwoFragment fragment = new IntroStepTwoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentIntroTwoBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume reloads the animation through initViews unless the channel reveal is running.
        mBinding.introAction.pauseAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // initViews already ran in onViewCreated, so the first resume after creation loads the
        // asset and sets the listeners a second time.
        if (!mChannelAnimating) {
            initViews();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        mBinding.introAction.setImageAssetsFolder("lottie/intro_2/images");
        LottieUtil.loadFromAsset(AppGlobals.getApplication(), mBinding.introAction, "lottie/intro_2/data.json", true);
        mBinding.introAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops repeated taps from restarting the channel reveal.
                if (mChannelAnimating) {
                    return;
                }
                UTUtil.clickEventTrack("Page_launchscreen", "shareitemClick", null);
                mBinding.introAction.pauseAnimation();
                startChannelAnimation();
            }
        });
        mBinding.getRoot().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger-up event forwards to the click handler, so each touch on the
                // screen causes at most one click.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (mChannelAnimating) {
                        return true;
                    }
                    mBinding.introAction.callOnClick();
                }
                // Returning true for every action, ACTION_DOWN included, keeps the gesture coming
                // to this listener so ACTION_UP arrives.
                return true;
            }
        });
    }

    private void startChannelAnimation() {
        // Set before the reveal starts so any tap arriving during it is dropped.
        mChannelAnimating = true;
        mBinding.shareChannels.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A host that does not implement the interface gets no notification, but the flag
                // is still cleared, so a later tap runs the reveal again.
                if (getActivity() instanceof IIntroFlowController) {
                    ((IIntroFlowController) getActivity()).onIntroFlowFinished();
                }
                mChannelAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mBinding.shareChannels.startAnimation(animation);
    }
}
