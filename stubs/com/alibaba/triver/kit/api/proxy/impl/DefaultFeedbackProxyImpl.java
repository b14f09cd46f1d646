package com.alibaba.triver.kit.api.proxy.impl;

import android.content.Context;

import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.proxy.IFeedbackProxy;

/**
 * Stand-in for the mini-app container's default feedback proxy, used until a host sets its own:
 * it opens nothing.
 */
public class DefaultFeedbackProxyImpl implements IFeedbackProxy {

    @Override
    public void openFeedback(Context context, Page page) {
    }
}
