package com.alibaba.ariver.engine.common.bridge;

import android.app.Activity;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.node.Node;

/**
 * Stand-in for the mini-app runtime's call context made by native code (not by a page's bridge
 * call): the node (a page or an app) the call is for, the renderer and the activity; an activity not
 * given is the page's, and the app is the page's own.
 */
public class DefaultApiContext implements ApiContext {

    private final Node node;
    private final Activity activity;

    public DefaultApiContext(Node node, Render render, Activity activity) {
        this.node = node;
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        if (activity != null) {
            return activity;
        }
        Page page = node instanceof Page ? (Page) node : node instanceof App ? ((App) node).getActivePage() : null;
        return page != null && page.getPageContext() != null ? page.getPageContext().getActivity() : null;
    }

    @Override
    public String getAppId() {
        App app = node instanceof App ? (App) node : node instanceof Page ? ((Page) node).getApp() : null;
        return app != null ? app.getAppId() : null;
    }
}
