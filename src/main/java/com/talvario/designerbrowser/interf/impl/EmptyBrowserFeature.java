/*
 * Supplies a do-nothing IBrowserFeature as one shared instance. Every boolean query answers false.
 * getActionBar, getNavMap and getUserInfo return null, and defaultShareImageUrl returns an empty
 * string. Every void call does nothing, so callers must handle the null returns themselves.
 */
package com.talvario.designerbrowser.interf.impl;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.talvario.designerbrowser.interf.IBrowserFeature;
import com.talvario.interfaces.IActionBar;
import com.talvario.panel.builder.PanelBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * The features used before the app registers its own: no action bar, no panel, no routing.
 */
public class EmptyBrowserFeature implements IBrowserFeature {

    /**
     * Created when the class loads; the class holds no state, so all callers can share this one
     * object.
     */
    private static final EmptyBrowserFeature INSTANCE = new EmptyBrowserFeature();

    public static EmptyBrowserFeature getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean defaultDisableRefresh() {
        return false;
    }

    @Override
    public boolean defaultDisableShare() {
        return false;
    }

    @Override
    public boolean disableNavTransition() {
        return false;
    }

    @Override
    public String defaultShareImageUrl() {
        // An empty string rather than null, so a caller reading the share image url gets a
        // non-null value.
        return "";
    }

    @Override
    public IActionBar getActionBar(Context context) {
        return null;
    }

    @Override
    public Map<String, String> getNavMap() {
        return null;
    }

    @Override
    public JSONObject getUserInfo() {
        // With this feature, the getUserInfo action in TBBaseImpl finds null and answers the page
        // with RET_FAIL.
        return null;
    }

    @Override
    public void imageGallery(Context context, String[] urls, String[] titles, int index, JSONObject extParams) {
    }

    @Override
    public void initJs() {
    }

    @Override
    public boolean routerIntercept(Context context, String url) {
        // false lets the web view load every url itself.
        return false;
    }

    @Override
    public boolean shouldShowActionArea(Map<String, String> navOptions) {
        return false;
    }

    @Override
    public void showPanel(Context context, PanelBuilder panelBuilder) {
    }

    @Override
    public boolean skipBrowserUt(String url) {
        return false;
    }

    @Override
    public void trackBrowserPage(Object pageObject, HashMap<String, String> pageProperties) {
    }
}
