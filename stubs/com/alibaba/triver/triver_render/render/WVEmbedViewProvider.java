package com.alibaba.triver.triver_render.render;

import android.os.Bundle;

import com.alibaba.ariver.engine.api.embedview.EmbedViewProvider;
import com.alibaba.ariver.engine.api.embedview.IEmbedView;

/**
 * Stand-in for the mini-app container's maker of embedded native views in web-view pages, made
 * with the start parameters of the renderer that set it: no native view types are installed in
 * this program, so it makes none.
 */
public class WVEmbedViewProvider implements EmbedViewProvider {

    private final Bundle startParams;

    public WVEmbedViewProvider(Bundle startParams) {
        this.startParams = startParams;
    }

    public Bundle getStartParams() {
        return startParams;
    }

    @Override
    public IEmbedView createEmbedView(String type) {
        return null;
    }
}
