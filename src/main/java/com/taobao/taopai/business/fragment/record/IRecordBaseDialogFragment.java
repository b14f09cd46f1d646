/*
 * Base dialog for record screens. It reads TaopaiParams and TPRecordExtend from its arguments,
 * holds the host's RecordActionCallback, manages a reusable loading view, and removes itself
 * through a fragment transaction.
 */
package com.taobao.taopai.business.fragment.record;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.view.share.LoadingView;

public class IRecordBaseDialogFragment extends DialogFragment {

    public static final String KEY_RECORD_FRAGMENT_TAOPAIPARAM = "record_fragment_param";
    public static final String KEY_RECORD_FRAGMENT_EXTEND = "record_fragment_extend";
    protected TaopaiParams mParams;
    protected RecordActionCallback mRecordFragmentCallback;
    protected TPRecordExtend mExtend;

    private LoadingView mLoadingView;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before onCreate. Unlike IRecordBaseFragment, this version does not
        // check them for null.
        mParams = (TaopaiParams) getArguments().getSerializable(KEY_RECORD_FRAGMENT_TAOPAIPARAM);
        mExtend = (TPRecordExtend) getArguments().getSerializable(KEY_RECORD_FRAGMENT_EXTEND);
    }

    /**
     * A no-op hook that subclasses may override to react to record state changes.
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
        // The loading view is created on first use and reused afterwards. Each call shows it and
        // updates its text only when the resolved string is non-empty.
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
            // Any error from dismissing is swallowed. Calling this before showProgress does
            // nothing.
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
        // Requires the fragment to be attached, because getActivity supplies the fragment manager.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (animationEnable) {
            // The enter animation 0 means none. Only the exit animation slides the dialog out.
            transaction.setCustomAnimations(0, R.anim.taopai_fragment_out_bottom);
        }
        transaction.remove(this);
        transaction.commit();
    }

}
