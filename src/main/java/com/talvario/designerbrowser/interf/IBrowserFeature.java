package com.talvario.designerbrowser.interf;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.talvario.interfaces.IActionBar;
import com.talvario.panel.builder.PanelBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * The app features that the browser borrows: action bar, share panel, routing and tracking.
 */
public interface IBrowserFeature {

    boolean defaultDisableRefresh();

    boolean defaultDisableShare();

    boolean disableNavTransition();

    String defaultShareImageUrl();

    IActionBar getActionBar(Context context);

    /**
     * Height in pixels of the action bar that getActionBar gives: 48dp unless a feature says otherwise.
     */
    default int getActionBarHeight() {
        return (int) (48 * android.content.res.Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    Map<String, String> getNavMap();

    JSONObject getUserInfo();

    void imageGallery(Context context, String[] urls, String[] titles, int index, JSONObject extParams);

    void initJs();

    /**
     * @return true when the url was handled here and the web view must not load it
     */
    boolean routerIntercept(Context context, String url);

    boolean shouldShowActionArea(Map<String, String> navOptions);

    void showPanel(Context context, PanelBuilder panelBuilder);

    boolean skipBrowserUt(String url);

    void trackBrowserPage(Object pageObject, HashMap<String, String> pageProperties);
}
