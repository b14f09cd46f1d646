package com.alibaba.ariver.engine;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.RenderBridge;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.engine.api.bridge.model.LoadParams;
import com.alibaba.ariver.kernel.api.node.DataNode;

/**
 * Stand-in for the mini-app runtime's renderer base of a page: made by an engine for a page (its
 * node) in an activity with its create parameters; it is loaded, paused and resumed with its page,
 * and destroy() runs onDestroy() once (a reload does nothing here). A renderer gives its own view,
 * page id, bridge, scroll offset and capture.
 */
public abstract class BaseRenderImpl implements Render {

    private final RVEngine engine;
    private final Activity activity;
    private final DataNode node;
    private final CreateParams createParams;
    private boolean destroyed;
    private com.alibaba.ariver.engine.api.common.CommonBackPerform backPerform;
    private static final java.util.concurrent.atomic.AtomicInteger NEXT_ID = new java.util.concurrent.atomic.AtomicInteger(1);
    private final String renderId = String.valueOf(NEXT_ID.getAndIncrement());

    public BaseRenderImpl(RVEngine engine, Activity activity, DataNode node, CreateParams createParams) {
        this.engine = engine;
        this.activity = activity;
        this.node = node;
        this.createParams = createParams;
    }

    public abstract void init();

    public abstract RenderBridge getRenderBridge();

    public abstract int getPageId();

    public abstract Bitmap getCapture(int scale);

    public abstract void showErrorView(View errorView);

    /** The renderer's id: a number, unique in the process. */
    @Override
    public String getRenderId() {
        return renderId;
    }

    /** What a back press on the renderer does. */
    public void setBackPerform(com.alibaba.ariver.engine.api.common.CommonBackPerform backPerform) {
        this.backPerform = backPerform;
    }

    /** A back press: the back handling set, else not handled. */
    public void goBack(com.alibaba.ariver.engine.api.bridge.model.GoBackCallback goBackCallback) {
        if (backPerform != null) {
            backPerform.back(goBackCallback);
        } else if (goBackCallback != null) {
            goBackCallback.afterProcess(false);
        }
    }

    /** The renderer exits: it is destroyed, then the callback is told. */
    public void runExit(com.alibaba.ariver.engine.api.bridge.model.ExitCallback exitCallback) {
        destroy();
        if (exitCallback != null) {
            exitCallback.afterProcess(true);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public RVEngine getEngine() {
        return engine;
    }

    @Override
    public Page getPage() {
        return node instanceof Page ? (Page) node : null;
    }

    @Override
    public Bundle getStartParams() {
        return createParams != null ? createParams.startParams : null;
    }

    @Override
    public void load(LoadParams loadParams) {
    }

    @Override
    public void reload() {
    }

    @Override
    public String getUserAgent() {
        return null;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    protected void onDestroy() {
    }

    @Override
    public void destroy() {
        if (!destroyed) {
            destroyed = true;
            onDestroy();
        }
    }
}
