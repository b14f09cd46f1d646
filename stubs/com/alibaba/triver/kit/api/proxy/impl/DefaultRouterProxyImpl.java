package com.alibaba.triver.kit.api.proxy.impl;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.proxy.IRouterProxy;

/**
 * Stand-in for the mini-app container's default router proxy, used until a host sets its own:
 * it opens no address.
 */
public class DefaultRouterProxyImpl implements IRouterProxy {

    @Override
    public void openURL(Context context, Page page, String url, Bundle extras, Bundle options) {
    }
}
