package com.taobao.gcanvas.view;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the canvas engine's GImage: a bitmap to draw, with the texture it has on each native canvas (by the canvas's handle). */
public class GImage {
    public Bitmap mBitmap;
    public final Map<Long, Integer> mTextureIdMap = new HashMap<>();

    public GImage(Bitmap bitmap) {
        mBitmap = bitmap;
    }
}
