/*
 * Base fragment for a record-page container. It reads the session params and business extension
 * from its arguments in onCreate, receives a callback from its owner, and offers a lazily created
 * loading overlay plus removal of itself from the activity's fragment manager. State updates,
 * extra bundles and joiners are no-op hooks for subclasses.
 */
package com.taobao.taopai.container.record.container;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;

import com.taobao.ihomed.ResourceIds;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.view.share.LoadingView;
import com.taobao.taopai.container.record.RecordFragmentCallback;
import com.taobao.taopai.container.record.TPBusinessExtend;

import tb.RecordResult;

public class IRecordBaseContainer extends Fragment {
    /**
     * Argument keys for the serialized TaopaiParams and TPBusinessExtend. Without arguments both
     * fields stay null.
     */
    public static final String KEY_RECORD_FRAGMENT_TAOPAIPARAM = "record_fragment_param";
    public static final String KEY_RECORD_FRAGMENT_EXTEND = "record_fragment_extend";

    protected RecordFragmentCallback mRecordFragmentCallback;
    protected TaopaiParams mParams;
    protected TPBusinessExtend mExtend;
    private LoadingView mLoadingView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParams = (TaopaiParams) getArguments().getSerializable(KEY_RECORD_FRAGMENT_TAOPAIPARAM);
            mExtend = (TPBusinessExtend) getArguments().getSerializable(KEY_RECORD_FRAGMENT_EXTEND);
        }
    }

    public void updateState(String type, Object param) {}

    public Bundle getExtraBundle() {
        return null;
    }

    public void setJoiner(RecordResult joiner) {
    }

    public void setRecordFragmentCallback(RecordFragmentCallback callback) {
        this.mRecordFragmentCallback = callback;
    }

    public void showProgress() {
        showProgress(ResourceIds.string.taopai_recorder_loading);
    }

    /**
     * The loading view is created once and reused; an empty string leaves its earlier message in
     * place.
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
            // Any failure while dismissing is swallowed and not reported.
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
     * Needs the fragment to be attached to an activity. With animate, no enter animation is set
     * and the bottom slide-out plays as the fragment is removed; commit schedules the removal
     * rather than running it at once.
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
