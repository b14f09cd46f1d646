package com.talvario.designerbrowser.interf.impl;

import android.content.Context;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.webview.WVUIModel;

import com.talvario.designerbrowser.interf.IBrowserUI;

/**
 * The UI used before the app registers one: the web view keeps its own loading and error views.
 */
public class EmptyBrowserUI implements IBrowserUI {

    private static final EmptyBrowserUI INSTANCE = new EmptyBrowserUI();

    public static EmptyBrowserUI getInstance() {
        return INSTANCE;
    }

    @Override
    public WVUIModel getUIModel(Context context, WVUCWebView wvWebView) {
        return null;
    }
}
