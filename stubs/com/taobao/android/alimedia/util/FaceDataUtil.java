package com.taobao.android.alimedia.util;

import com.taobao.android.alimedia.face.AMFaceImp;
import com.taobao.android.alimedia.processor.GeometryData;
import com.taobao.android.face3d.FaceDataLayout;

import java.util.ArrayList;

/** Stand-in for the video-effects library's face-record reader: the native decoder is absent, so no face is read. */
public class FaceDataUtil {
    public static ArrayList<AMFaceImp> fromFaceData(GeometryData<FaceDataLayout> data, int width, int height, boolean mirrored) {
        return new ArrayList<>();
    }
}
