/*
 * Renders one Weex page into a given container. The constructor creates the Weex instance and
 * registers itself as render listener; render starts a single URL render; onViewCreated adds the
 * resulting view; destroy removes that view and destroys the instance.
 */
package com.taobao.avplayer.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

class WeexRenderer implements IWXRenderListener{

    private WXSDKInstance wxInstance;

    private View pageView;

    private ViewGroup container;

    /**
     * Set by the first render call, so later calls are ignored for this renderer.
     */
    private boolean rendered;

    private Context context;

    WeexRenderer(Context context, ViewGroup container) {
        this.container = container;
        this.context = context;
        this.wxInstance = new WXSDKInstance(this.context);
        this.wxInstance.registerRenderListener(this);
    }

    public void destroy() {
        // wxInstance is null after the first call, so repeat calls do nothing.
        if (null != wxInstance) {
            if (null != pageView) {
                container.removeView(pageView);
            }
            wxInstance.destroy();
            wxInstance = null;
        }
    }

    public void render(String url, String params) {
        if (!rendered) {
            if (TextUtils.isEmpty(params)) {
                // Null or empty params are sent as an empty JSON object.
                params = "{}";
            }
            wxInstance.renderByUrl("Page_DWVideo_Detail", url, null, params, WXRenderStrategy.APPEND_ONCE);
            rendered = true;
        }
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // Kept so destroy can remove exactly this view from the container.
        pageView = view;
        container.addView(view);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
    }
}
