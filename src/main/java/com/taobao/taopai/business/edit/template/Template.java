/*
 * Wraps one preview: it finds or inflates a preview view inside a shared FrameLayout, locates its
 * TemplateShow, and shows or hides it with the bound TemplateInfo. showTemplateShow performs the
 * lookup on its first call and binds data on every call. The track callback may be set before or
 * after that lookup and reaches the TemplateShow either way.
 */
package com.taobao.taopai.business.edit.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.taopai.business.edit.template.templateshow.TemplateShow;

public class Template {
    protected FrameLayout mContainerLayout;
    protected TemplateShow mTemplateShow;//预览控件
    protected View mView;//预览View
    private int mViewID;
    private int mLayoutID;
    private TemplateInfo mTemplateInfo;
    private ITemplateTrackCallback mTrackCallback;

    public Template(FrameLayout container, int viewId, int layoutId) {
        mContainerLayout = container;
        mViewID = viewId;
        mLayoutID = layoutId;
    }

    /**
     * 在容器中查找预览View，找不到则inflate并addView，再递归查找预览控件
     */
    protected void unpack(int viewId, int layoutID) {
        // mView is resolved once. A view already in the container with viewId, such as one added
        // by an earlier Template with the same ids, is reused instead of inflating again.
        if (mView == null) {
            View v = mContainerLayout.findViewById(viewId);
            if (v != null) {
                mView = v;
            } else {
                LayoutInflater mInflater = (LayoutInflater) mContainerLayout.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with the container so it gets LayoutParams, but not attached; the
                // addView below is what attaches it.
                mView = mInflater.inflate(layoutID, mContainerLayout, false);
                mContainerLayout.addView(mView, mView.getLayoutParams());
            }
        }
        mTemplateShow = findTemplateShow(mView);
        // Applies a callback that was set before unpack; setTemplateTrackCallback handles a
        // callback set later.
        if (mTrackCallback != null) {
            mTemplateShow.setTemplateTrackCallback(mTrackCallback);
        }
    }

    /**
     * 遍历算法（深度优先），只进入第一个子ViewGroup
     */
    private TemplateShow findTemplateShow(View rootView) {
        TemplateShow templateShow = null;

        if (rootView instanceof TemplateShow) {
            return (TemplateShow) rootView;
        } else if (rootView instanceof ViewGroup) {
            ViewGroup root = (ViewGroup) rootView;
            int childCount = root.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = root.getChildAt(i);
                if (child instanceof TemplateShow) {
                    return (TemplateShow) child;
                } else if (child instanceof ViewGroup) {
                    return findTemplateShow(child);
                } else {
                    continue;
                }

            }
        } else {
            templateShow = null;
        }
        return templateShow;
    }

    /**
     * 被Manager调用，不可被组件内部直接调用
     */
    public void showTemplateShow() {
        if (mTemplateShow == null) {
            unpack(mViewID, mLayoutID);
        }


        if (mTemplateShow != null) {
            mTemplateShow.setVisibility(View.VISIBLE);
            // bindData runs on every show, so a TemplateInfo replaced through setTemplateInfo
            // appears on the next show.
            mTemplateShow.bindData(mTemplateInfo);
        }

    }

    /**
     * 被Manager调用，不可被组件内部直接调用
     */
    public void hideTemplateShow() {

        // Before the first show nothing has been unpacked, so hiding does nothing.
        if (mTemplateShow != null) {
            mTemplateShow.setVisibility(View.GONE);
        }
    }

    public void setTemplateInfo(TemplateInfo info) {
        mTemplateInfo = info;
    }

    public TemplateInfo getTemplateInfo() {
        return mTemplateInfo;
    }

    public void setTemplateTrackCallback(ITemplateTrackCallback callback) {
        mTrackCallback = callback;
        if (mTemplateShow != null) {
            mTemplateShow.setTemplateTrackCallback(callback);
        }
    }
}
