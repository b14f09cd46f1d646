package com.alibaba.ariver.commonability.map.app.marker;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.fastjson.JSONObject;

/**
 * A marker look drawn into a bitmap from the marker's "style" object: parsed, then measured (width
 * and height in pixels), then drawn. The one look here is the text bubble over the icon.
 */
public abstract class MarkerStyle {

    /**
     * Gets the drawn bitmap; code 0 means it was drawn.
     */
    public interface Callback {
        void onBitmapReady(Bitmap bitmap, int code);
    }

    protected final H5MapContainer mapContainer;
    protected int width;
    protected int height;

    MarkerStyle(H5MapContainer mapContainer) {
        this.mapContainer = mapContainer;
    }

    protected Context getContext() {
        return mapContainer != null ? mapContainer.getContext() : null;
    }

    abstract MarkerStyle parseStyle(JSONObject jo);

    abstract boolean measure();

    abstract void draw(Callback callback);
}
