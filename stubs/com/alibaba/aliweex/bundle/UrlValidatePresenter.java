package com.alibaba.aliweex.bundle;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Weex container's url checker of a page: the handler on the main thread that
 * its checks report to.
 */
public class UrlValidatePresenter {

    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public UrlValidatePresenter(Activity activity) {
        mActivity = activity;
    }

    public Handler getHandler() {
        return mHandler;
    }
}
