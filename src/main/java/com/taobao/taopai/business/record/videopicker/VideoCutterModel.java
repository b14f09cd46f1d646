/*
 * Holds per-item state for the video cutter: an activation flag and a crop rectangle.
 */
package com.taobao.taopai.business.record.videopicker;

import android.graphics.Rect;

public class VideoCutterModel {
    //存储item的状态的
    private boolean itemActivated;
    private final Rect videoCropRect = new Rect();

    public void setItemActivated(boolean itemActivated) {
        this.itemActivated = itemActivated;
    }

}
