/** Stand-in for the Weex renderer's WXSDKInstance: one Weex page; no script engine runs, so a render gives an empty view to the listener and reports success. */
package com.taobao.weex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.weex.common.WXRenderStrategy;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class WXSDKInstance {
    private static final AtomicInteger sIds = new AtomicInteger();

    private final Context mContext;
    private final String mInstanceId = String.valueOf(sIds.incrementAndGet());
    private IWXRenderListener mListener;
    private ViewGroup mContainer;
    private String mBundleUrl;
    private boolean mDestroyed;

    public WXSDKInstance(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public String getInstanceId() {
        return mInstanceId;
    }

    public String getBundleUrl() {
        return mBundleUrl;
    }

    public ViewGroup getContainerView() {
        return mContainer;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        mListener = listener;
    }

    /** registerRenderListener */
    public void a(IWXRenderListener listener) {
        registerRenderListener(listener);
    }

    /** render of a page at a size */
    public void a(String pageName, String template, Map<String, Object> options, String jsonInitData, int width, int height, WXRenderStrategy strategy) {
        render(pageName, template, options, jsonInitData, strategy);
    }

    /** destroy */
    public void i() {
        destroy();
    }

    public void setRenderContainer(ViewGroup container) {
        mContainer = container;
    }

    public void setTrackComponent(boolean track) {
    }

    public void setUseSandBox(boolean use) {
    }

    public Object getApmForInstance() {
        return null;
    }

    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData, WXRenderStrategy strategy) {
        mBundleUrl = url;
        render();
    }

    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData, WXRenderStrategy strategy) {
        render();
    }

    /** Renders the page again with new data; it is reported refreshed. */
    public void refreshInstance(String jsonData) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mDestroyed || mListener == null) return;
            mListener.onRefreshSuccess(this, 0, 0);
        });
    }

    /** The page is shown as an empty view, then reported rendered. */
    private void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mDestroyed || mListener == null) return;
            View view = new FrameLayout(mContext);
            if (mContainer != null) mContainer.addView(view);
            mListener.onViewCreated(this, view);
            mListener.onRenderSuccess(this, 0, 0);
        });
    }

    /** Watches the nested Weex pages this page makes. */
    public interface NestedInstanceInterceptor {
    }

    private NestedInstanceInterceptor mNestedInstanceInterceptor;

    public void setNestedInstanceInterceptor(NestedInstanceInterceptor interceptor) {
        mNestedInstanceInterceptor = interceptor;
    }

    public void onActivityCreate() {
    }

    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
        destroy();
    }

    public void destroy() {
        mDestroyed = true;
        mListener = null;
    }

    public boolean isDestroy() {
        return mDestroyed;
    }

    /** Sends a global event to the page's script; no script runs here, so nothing receives it. */
    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
    }
}
