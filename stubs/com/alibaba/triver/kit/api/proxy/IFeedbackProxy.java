package com.alibaba.triver.kit.api.proxy;

import android.content.Context;

import com.alibaba.triver.kit.api.Page;

/**
 * Stand-in for the mini-app container's feedback proxy: the host opens its feedback page for a
 * mini-app page.
 */
public interface IFeedbackProxy {

    void openFeedback(Context context, Page page);
}
