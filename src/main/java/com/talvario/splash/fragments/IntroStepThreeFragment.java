/*
 * Runs the last intro step: a tap on the action image, or an ACTION_UP anywhere on the root, logs
 * a getstarted click and asks the hosting activity, when it implements IIntroFlowController, to
 * finish the intro flow. mBtnClicked is set by the click handler and stops the root from
 * forwarding further taps.
 */
package com.talvario.splash.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.base.components.BaseFragment;
import com.talvario.splash.databinding.FragmentIntroThreeBinding;
import com.talvario.splash.interfaces.IIntroFlowController;
import com.talvario.utils.UTUtil;

public class IntroStepThreeFragment extends BaseFragment {

    private FragmentIntroThreeBinding mBinding = null;
    private boolean mBtnClicked = false;

    public static IntroStepThreeFragment newInstance(Bundle bundle) {
        IntroStepThreeFragment fragment = new IntroStepThreeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentIntroThreeBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        mBinding.action.setOnClickListener(v -> {
            mBtnClicked = true;
            UTUtil.clickEventTrack("Page_launchscreen", "getstarted", null);
            // If the activity does not implement the interface, or the fragment has no activity so
            // getActivity returns null, instanceof is false and the tap only logs the event.
            if (getActivity() instanceof IIntroFlowController) {
                ((IIntroFlowController) getActivity()).onIntroFlowFinished();
            }
        });
        mBinding.getRoot().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!mBtnClicked) {
                        mBinding.action.callOnClick();
                    }
                }
                // Consuming every event, ACTION_DOWN included, is what makes the root receive the
                // later ACTION_UP.
                return true;
            }
        });
    }
}
