/*
 * Base fragment for a capture tool bound to a media capture module of type T. The module is
 * injected through setModule, the tool reports user actions back through the module's action
 * listener, and results arrive through complete, which forwards to onComplete. It also offers a
 * reusable loading overlay and removal of itself without animation.
 */
package com.taobao.taopai.container.record.module;

import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;

import com.taobao.ihomed.ResourceIds;
import com.taobao.taopai.business.view.share.LoadingView;

import tb.RecordResult;

public abstract class MediaCaptureToolFragment<T extends MediaCaptureModule> extends Fragment {
    protected T mModule;
    private LoadingView mLoadingView;

    /**
     * Package-private, so only code in this package binds the module; binding must happen before
     * sendAction.
     */
    void setModule(T module) {
        this.mModule = module;
    }

    public final void showProgress() {
        showProgress(ResourceIds.string.taopai_recorder_loading);
    }

    public final void showProgress(@StringRes int resourceId) {
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(getContext());
        }
        mLoadingView.show();
        String s = getString(resourceId);
        if (!TextUtils.isEmpty(s)) {
            mLoadingView.setMessage(s);
        }
    }

    public final void dismissProgress() {
        if (mLoadingView != null) {
            try {
                mLoadingView.dismiss();
            } catch (Throwable e) {
            }
        }
    }

    public final void finish() {
        FragmentTransaction transaction =
                getActivity().getSupportFragmentManager().beginTransaction();
        transaction.remove(this);
        transaction.commit();
    }

    public final void complete(RecordResult result) {
        onComplete(result);
    }

    /**
     * Returns false when the module has no action listener, otherwise the listener's answer.
     */
    protected final boolean sendAction(String type, Object param) {
        return mModule.actionListener != null && mModule.actionListener.onAction(type, param);
    }

    protected abstract void onComplete(RecordResult result);

    protected abstract void onStateUpdated(String type, Object param);
}
