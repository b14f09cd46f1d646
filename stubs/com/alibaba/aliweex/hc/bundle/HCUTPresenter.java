package com.alibaba.aliweex.hc.bundle;

import android.app.Activity;

import com.alibaba.aliweex.bundle.WeexPageContract;

/** Stand-in for the Weex container's HCUTPresenter: the page-view tracking of campaign pages; it keeps the page shown, reporting nowhere. */
public class HCUTPresenter implements WeexPageContract.IUTPresenter {
    private final Activity mActivity;
    private String mPageName;

    public HCUTPresenter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void viewAppear(String pageName, String url) {
        mPageName = pageName;
    }

    @Override
    public void viewDisappear() {
        mPageName = null;
    }
}
