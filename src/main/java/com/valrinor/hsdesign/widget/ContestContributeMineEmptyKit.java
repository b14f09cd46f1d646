/*
 * Builds the empty-state view for the contest's own-submissions list, whose click is forwarded to
 * the listener given to the constructor.
 */
package com.valrinor.hsdesign.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.valrinor.hsdesign.databinding.LayoutContestContributeMineEmptyBinding;
import com.talvario.commonview.interf.IEmptyUIKit;

/**
 * 比赛页我的投稿列表为空时的展示
 */
public class ContestContributeMineEmptyKit implements IEmptyUIKit {

    public OnEmptyActionListener onEmptyActionListener;

    public ContestContributeMineEmptyKit(OnEmptyActionListener onEmptyActionListener) {
        this.onEmptyActionListener = onEmptyActionListener;
    }

    /**
     * The listener passed here is not stored, so only the constructor's listener is ever called.
     */
    @Override
    public void setOnEmptyActionListener(OnEmptyActionListener listener) {
    }

    @Override
    public View createView(Context context) {
        // Each call inflates a fresh layout; a null listener makes the click do nothing.
        LayoutContestContributeMineEmptyBinding binding = LayoutContestContributeMineEmptyBinding.inflate(LayoutInflater.from(context));
        binding.tvContestContributeMineEmpty.setOnClickListener(v -> {
            if (onEmptyActionListener != null) {
                onEmptyActionListener.onEmptyAction();
            }
        });
        return binding.getRoot();
    }
}
