package com.talvario.designerbrowser.interf;

import android.content.Context;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.webview.WVUIModel;

/**
 * Gives the loading and error views of a browser web view.
 */
public interface IBrowserUI {

    /**
     * @return the UI model for the web view, or null to keep the web view's own
     */
    WVUIModel getUIModel(Context context, WVUCWebView wvWebView);
}
