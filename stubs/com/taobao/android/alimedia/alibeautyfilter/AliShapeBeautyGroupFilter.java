package com.taobao.android.alimedia.alibeautyfilter;

import android.content.Context;

import com.taobao.android.alimedia.filter.CaptureBaseFilter;
import com.taobao.android.alimedia.item.AMShapeData;

/** Stand-in for the video-effects library's face-shape filter: it keeps the face-shape settings it is given. */
public class AliShapeBeautyGroupFilter extends CaptureBaseFilter {
    private AMShapeData faceShape;

    public AliShapeBeautyGroupFilter(Context context) {
    }

    public void updateFaceShape(AMShapeData data) {
        faceShape = data;
    }
}
