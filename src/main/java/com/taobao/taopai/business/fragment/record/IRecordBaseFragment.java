/*
 * Base fragment for record screens. It reads TaopaiParams and TPRecordExtend from its arguments,
 * holds the host's RecordActionCallback, and offers a reusable loading view and self-removal.
 * Subclasses such as FollowTemplateFragmentV2 rely on mParams being filled before their view is
 * created.
 */
package com.taobao.taopai.business.fragment.record;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.view.share.LoadingView;

public class IRecordBaseFragment extends Fragment {
    public static final String KEY_RECORD_FRAGMENT_TAOPAIPARAM = "record_fragment_param";
    public static final String KEY_RECORD_FRAGMENT_EXTEND = "record_fragment_extend";

    protected TaopaiParams mParams;
    protected RecordActionCallback mRecordFragmentCallback;
    protected TPRecordExtend mExtend;

    private LoadingView mLoadingView;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both mParams and mExtend stay null.
        if (getArguments() != null) {
            mParams = (TaopaiParams) getArguments().getSerializable(KEY_RECORD_FRAGMENT_TAOPAIPARAM);
            mExtend = (TPRecordExtend) getArguments().getSerializable(KEY_RECORD_FRAGMENT_EXTEND);
        }
    }

    /**
     * A no-op by default. IRecordBaseFragmentGroup forwards state to it for each member.
     */
    public void updateState(TPRecordState tpRecordState) {

    }

    public void setRecordFragmentCallback(RecordActionCallback recordFragmentCallback) {
        mRecordFragmentCallback = recordFragmentCallback;
    }

    public void showProgress() {
        showProgress(R.string.taopai_recorder_loading);
    }

    public void showProgress(@StringRes int message) {
        // The loading view is created lazily once per fragment. Its text changes only when the
        // resolved string is non-empty.
        if (null == mLoadingView) {
            mLoadingView = new LoadingView(getContext());
        }
        mLoadingView.show();
        String msg = getString(message);
        if (!TextUtils.isEmpty(msg)) {
            mLoadingView.updateProgressText(msg);
        }
    }

    public void dismissProgress() {
        if (null != mLoadingView) {
            // Dismiss failures are ignored, so this can be called whether or not the view was ever
            // shown.
            try {
                mLoadingView.dismiss();
            } catch (Throwable ignore) {
            }
        }
    }

    public void finish() {
        finish(true);
    }

    public void finish(boolean animationEnable) {
        // Needs an attached activity. The removal is committed asynchronously through the support
        // fragment manager.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (animationEnable) {
            transaction.setCustomAnimations(0, R.anim.taopai_fragment_out_bottom);
        }
        // Removes only this fragment from the manager, leaving the others in place.
        transaction.remove(this);
        transaction.commit();
    }

}
