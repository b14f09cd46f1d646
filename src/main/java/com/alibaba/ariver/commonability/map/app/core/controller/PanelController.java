package com.alibaba.ariver.commonability.map.app.core.controller;

import android.view.View;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.fastjson.JSONArray;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The page's "panels": pictures laid over the map like controls; a clickable one sends "panelTap"
 * with its id.
 */
public class PanelController extends H5MapController {
    private final List<View> panels = new CopyOnWriteArrayList<>();

    public PanelController(H5MapContainer container) {
        super(container);
    }

    public void setPanels(JSONArray data) {
        container.layoutController.replaceImageViews(panels, data, "panelTap", "panelId");
    }
}
