/*
 * Runs the first intro step. It loads a Lottie animation from assets into introAction. The first
 * tap, on that view or anywhere on the root, logs a click event and swaps it for a second
 * animation in introActionFocused with an IntroFocusedAnimatorListener attached. mBinding is set
 * in onCreateView and used by every later callback. mBtnClicked is the shared state: once set,
 * onResume no longer reloads the first animation and root taps are no longer forwarded.
 */
package com.talvario.splash.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.appinfo.AppGlobals;
import com.talvario.base.components.BaseFragment;
import com.talvario.splash.databinding.FragmentIntroOneBinding;
import com.talvario.utils.LottieUtil;
import com.talvario.utils.UTUtil;

public class IntroStepOneFragment extends BaseFragment {

    FragmentIntroOneBinding mBinding = null;
    private boolean mBtnClicked = false;


    public static IntroStepOneFragment newInstance(Bundle bundle) {
        IntroStepOneFragment fragment = new IntroStepOneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentIntroOneBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing needs the view created in onCreateView; on return, onResume reloads the
        // animation through initViews unless the tap has already happened.
        mBinding.introAction.pauseAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // initViews also runs from onViewCreated, which precedes onResume, so before the first tap
        // it runs twice on first display, each time reloading the asset and replacing the
        // listeners.
        if (!mBtnClicked) {
            initViews();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        mBinding.introAction.setImageAssetsFolder("lottie/intro_1/images");
        LottieUtil.loadFromAsset(AppGlobals.getApplication(), mBinding.introAction, "lottie/intro_1/data.json", true);
        mBinding.introAction.setOnClickListener(v -> {
            mBtnClicked = true;
            UTUtil.clickEventTrack("Page_launchscreen", "collectionClick", null);
            mBinding.introAction.pauseAnimation();
            mBinding.introAction.setVisibility(View.GONE);
            mBinding.introActionFocused.setVisibility(View.VISIBLE);
            mBinding.introActionFocused.setImageAssetsFolder("lottie/intro_1_selected/images");
            LottieUtil.loadFromAsset(AppGlobals.getApplication(), mBinding.introActionFocused,"lottie/intro_1_selected/data.json", true);
            mBinding.introActionFocused.addAnimatorListener(new IntroFocusedAnimatorListener(this));
        });

        mBinding.getRoot().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!mBtnClicked) {
                        mBinding.introAction.callOnClick();
                    }
                }
                // Returning true for every event, including ACTION_DOWN, keeps the gesture on the
                // root so that its ACTION_UP arrives here.
                return true;
            }
        });
    }
}
