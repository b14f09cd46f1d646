/*
 * Dialog-fragment counterpart of the record container base. It reads the session params and
 * business extension from its arguments, keeps the owner's callback, shows a reusable loading
 * overlay and removes itself through a fragment transaction. It behaves like the plain container,
 * except that onCreate expects arguments to exist.
 */
package com.taobao.taopai.container.record.container;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;

import com.taobao.ihomed.ResourceIds;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.view.share.LoadingView;
import com.taobao.taopai.container.record.RecordFragmentCallback;
import com.taobao.taopai.container.record.TPBusinessExtend;

public class IRecordBaseDialogContainer extends DialogFragment {
    public static final String KEY_RECORD_FRAGMENT_TAOPAIPARAM = "record_fragment_param";
    public static final String KEY_RECORD_FRAGMENT_EXTEND = "record_fragment_extend";

    protected TaopaiParams mParams;
    protected TPBusinessExtend mExtend;

    protected RecordFragmentCallback mRecordFragmentCallback;

    private LoadingView mLoadingView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read without a null check, so they must be set before the dialog is
        // created, for example through TPFragmentInfo.applyArguments.
        mParams = (TaopaiParams) getArguments().getSerializable(KEY_RECORD_FRAGMENT_TAOPAIPARAM);
        mExtend = (TPBusinessExtend) getArguments().getSerializable(KEY_RECORD_FRAGMENT_EXTEND);
    }

    public void updateState(String type, Object param) {}

    public void setRecordFragmentCallback(RecordFragmentCallback callback) {
        this.mRecordFragmentCallback = callback;
    }

    public void showProgress() {
        showProgress(ResourceIds.string.taopai_recorder_loading);
    }

    /**
     * One loading view is created lazily and reused; its message changes only when the resolved
     * string is non-empty.
     */
    public void showProgress(@StringRes int resourceId) {
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(getContext());
        }
        mLoadingView.show();
        String s = getString(resourceId);
        if (!TextUtils.isEmpty(s)) {
            mLoadingView.setMessage(s);
        }
    }

    public void dismissProgress() {
        if (mLoadingView != null) {
            // Failures from dismiss are caught and ignored.
            try {
                mLoadingView.dismiss();
            } catch (Throwable e) {
            }
        }
    }

    public void finish() {
        finish(true);
    }

    /**
     * Removes the dialog fragment from the activity's manager through a transaction. With animate,
     * the bottom slide-out is used as the exit animation and no enter animation is set.
     */
    public void finish(boolean animate) {
        FragmentTransaction transaction =
                getActivity().getSupportFragmentManager().beginTransaction();
        if (animate) {
            transaction.setCustomAnimations(0,ResourceIds.anim.taopai_fragment_out_bottom);
        }
        transaction.remove(this);
        transaction.commit();
    }
}
