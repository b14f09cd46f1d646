package com.alibaba.ariver.commonability.map.app.core.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.utils.H5MapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.RVTextureMapView;
import com.alibaba.ariver.zebra.ZebraLoader;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Places the page's own views (controls, panels) over the map view, at the dp position the page
 * gives: {left, top, width, height}.
 */
public class LayoutController extends H5MapController {

    public LayoutController(H5MapContainer container) {
        super(container);
    }

    /**
     * Nothing to reset for a new page: the controls and panels controllers own the views they add.
     */
    public void onBind() {
    }

    /**
     * Takes views (the controls or panels shown before) off the map and shows one image view for
     * each item of data in their place.
     */
    public void replaceImageViews(List<View> views, JSONArray data, String eventName, String idKey) {
        RVTextureMapView mapView = container.getTextureMapView();
        for (View view : views) {
            if (mapView != null) {
                mapView.removeView(view);
            }
        }
        views.clear();
        for (int i = 0; data != null && i < data.size(); i++) {
            View view = addImageView(data.getJSONObject(i), eventName, idKey);
            if (view != null) {
                views.add(view);
            }
        }
    }

    /**
     * Adds an image view for item (iconPath, position, clickable); a click sends eventName with
     * {idKey: item.id}. Null without a map view or context.
     */
    private View addImageView(JSONObject item, final String eventName, final String idKey) {
        RVTextureMapView mapView = container.getTextureMapView();
        Context context = container.getContext();
        if (mapView == null || context == null || item == null) {
            return null;
        }
        final ImageView view = new ImageView(context);
        JSONObject position = item.getJSONObject("position");
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                toPx(position, "width", FrameLayout.LayoutParams.WRAP_CONTENT),
                toPx(position, "height", FrameLayout.LayoutParams.WRAP_CONTENT));
        params.leftMargin = toPx(position, "left", 0);
        params.topMargin = toPx(position, "top", 0);
        final Object id = item.get("id");
        if (item.getBooleanValue("clickable")) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject data = new JSONObject();
                    data.put(idKey, id);
                    data.put("element", container.getMapId());
                    container.dispatchJsEvent(eventName, data);
                }
            });
        }
        String iconPath = item.getString("iconPath");
        if (!TextUtils.isEmpty(iconPath)) {
            container.resourceLoader.loadImage(iconPath, new ZebraLoader.OnLoadImageCallback() {
                @Override
                public void onLoadImage(Bitmap bitmap) {
                    if (bitmap != null) {
                        view.setImageBitmap(bitmap);
                    }
                }
            });
        }
        mapView.addView(view, params);
        return view;
    }

    private int toPx(JSONObject position, String key, int defaultValue) {
        if (position == null || !position.containsKey(key)) {
            return defaultValue;
        }
        return (int) container.metricsController.dipToPx(H5MapUtils.getDouble(position, key));
    }
}
