/**
 * Stand-in for the video player SDK's DWComponent: one interactive piece laid over the player (its
 * view, the object it shows, the screen type it is made for). When the piece's page has drawn, its
 * view goes into the piece's view and the piece is laid out; showing and hiding set the view's
 * visibility.
 */
package com.taobao.avplayer.core.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.avplayer.DWContext;
import com.taobao.avplayer.DWVideoScreenType;
import com.taobao.avplayer.core.protocol.DWInteractiveObject;
import com.taobao.weex.WXSDKInstance;

public abstract class DWComponent {
    protected Context mContext;
    protected DWContext mDWContext;
    protected DWInteractiveObject mDWInteractiveObject;
    protected DWVideoScreenType mScreenType;
    protected IDWComponentInstance mDWComponentInstance;
    protected View mComView;
    protected String mJsUrl;
    protected boolean isUrlMode;
    protected boolean mRenderFinished;

    public DWComponent(DWContext dwContext, DWInteractiveObject interactiveObject, DWVideoScreenType screenType) {
        mDWContext = dwContext;
        mContext = dwContext == null ? null : dwContext.getActivity();
        mDWInteractiveObject = interactiveObject;
        mScreenType = screenType;
    }

    protected void init() {
    }

    protected abstract void initView();

    public abstract void renderView();

    public void updateFrame() {
    }

    public void refreshComponent(String data) {
    }

    protected void prefetchWeexTemplateUrl(String url) {
    }

    public boolean isHandleForceShowOrHideForView() {
        return false;
    }

    public String getSource() {
        return mDWInteractiveObject == null ? null : mDWInteractiveObject.getSource();
    }

    public DWVideoScreenType screenType() {
        return mScreenType;
    }

    public IDWComponentInstance getDWComponentInstance() {
        return mDWComponentInstance;
    }

    public void show(boolean force, DWVideoScreenType screenType) {
        if (mComView != null) {
            mComView.setVisibility(View.VISIBLE);
        }
    }

    public void hide(boolean force) {
        if (mComView != null) {
            mComView.setVisibility(View.GONE);
        }
    }

    /** The piece's page made its view: it goes into the piece's view. */
    public void onViewCreated(WXSDKInstance instance, View view) {
        if (mComView instanceof ViewGroup && view != null && view.getParent() == null) {
            ((ViewGroup) mComView).addView(view);
        }
    }

    /** The piece's page has drawn: the piece is laid out. */
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        mRenderFinished = true;
        updateFrame();
    }

    public void destroy() {
        if (mComView != null && mComView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mComView.getParent()).removeView(mComView);
        }
    }

    public abstract void onCreate();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onStop();

    public abstract void onDestroy();
}
