/** Stand-in for the Weex renderer's IWXRenderListener: told when a Weex page's view is made, rendered, refreshed, or failed. */
package com.taobao.weex;

import android.view.View;

public interface IWXRenderListener {
    default void onViewCreated(WXSDKInstance instance, View view) {
    }

    default void onRenderSuccess(WXSDKInstance instance, int width, int height) {
    }

    default void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
    }

    default void onException(WXSDKInstance instance, String errCode, String msg) {
    }
}
