package com.alibaba.aliweex.bundle;

import android.content.Context;
import android.os.Handler;

import com.taobao.weex.WXSDKInstance;

/**
 * Stand-in for the Weex container's interceptor of nested Weex pages (plain: the renderer makes
 * no nested pages, so it has nothing to intercept).
 */
public class WXNestedInstanceInterceptor implements WXSDKInstance.NestedInstanceInterceptor {

    private final Context mContext;
    private final Handler mHandler;

    public WXNestedInstanceInterceptor(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }
}
