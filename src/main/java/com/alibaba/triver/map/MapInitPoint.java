/*
 * Each time an app starts, registers RVEmbedMapView as the embed-view class for the "map" type, so
 * WVEmbedViewProvider can create map views for that app's pages.
 */
package com.alibaba.triver.map;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.point.app.AppStartPoint;
import com.alibaba.ariver.commonability.map.app.RVEmbedMapView;
import com.alibaba.triver.triver_render.render.WVEmbedViewProvider;

import java.io.Serializable;

public class MapInitPoint implements AppStartPoint, Serializable {

    @Override
    public void onInitialized() {

    }

    @Override
    public void onAppStart(App app) {
        WVEmbedViewProvider.registerEmbedViewClass("map", RVEmbedMapView.class);
    }

    @Override
    public void onFinalized() {

    }
}
