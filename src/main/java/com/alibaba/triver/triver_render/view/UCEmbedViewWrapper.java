/*
 * Adapts an ariver embed view to the UC web view's IEmbedView interface: getView hands back the
 * view given at construction and getSnapShot delegates to the ariver engine's getSnapshot.
 */
package com.alibaba.triver.triver_render.view;

import android.graphics.Bitmap;
import android.view.View;

import com.uc.webview.export.extension.EmbedViewConfig;
import com.uc.webview.export.extension.IEmbedView;

public class UCEmbedViewWrapper implements IEmbedView {

    private View embedView;
    private com.alibaba.ariver.engine.api.embedview.IEmbedView embedViewEngine;

    public UCEmbedViewWrapper(View embedView, com.alibaba.ariver.engine.api.embedview.IEmbedView embedViewEngine, EmbedViewConfig config) {
        this.embedView = embedView;
        this.embedViewEngine = embedViewEngine;
    }

    @Override
    public Bitmap getSnapShot() {
        return embedViewEngine.getSnapshot();
    }

    @Override
    public View getView() {
        return embedView;
    }
}
