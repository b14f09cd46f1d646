package com.alibaba.triver.kit.widget;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for the mini-app container's back-to-index badge of the public title bar: the app's
 * name (and its logo url), shrunk a little and scaled back.
 */
public class PubIndexBadge extends TextView {

    private String mLogoUrl;

    public PubIndexBadge(Context context) {
        super(context);
    }

    public void setData(String logoUrl, String appName) {
        setText(appName);
        mLogoUrl = logoUrl;
    }

    public void scaleShort() {
        animate().scaleX(0.8f).scaleY(0.8f).setDuration(200).start();
    }

    public void scaleRevert() {
        animate().scaleX(1f).scaleY(1f).setDuration(200).start();
    }
}
