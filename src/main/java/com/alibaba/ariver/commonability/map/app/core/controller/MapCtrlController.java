package com.alibaba.ariver.commonability.map.app.core.controller;

import android.view.View;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.fastjson.JSONArray;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The page's "controls": icons over the map; a clickable one sends "controlTap" with its id.
 */
public class MapCtrlController extends H5MapController {
    private final List<View> controls = new CopyOnWriteArrayList<>();

    public MapCtrlController(H5MapContainer container) {
        super(container);
    }

    public void setControls(JSONArray data) {
        container.layoutController.replaceImageViews(controls, data, "controlTap", "controlId");
    }
}
