package com.alibaba.triver.kit.api.proxy.impl;

import android.content.Context;

import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.proxy.IShareProxy;

/**
 * Stand-in for the mini-app container's default share proxy, used until a host sets its own:
 * it shares nothing.
 */
public class DefaultShareProxyImpl implements IShareProxy {

    @Override
    public void share(Context context, Page page, ShareInfo shareInfo, IShareListener shareListener) {
    }
}
