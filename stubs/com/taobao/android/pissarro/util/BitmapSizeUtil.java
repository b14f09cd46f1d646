/**
 * Stand-in for the pissarro image SDK's bitmap size helper.
 */
package com.taobao.android.pissarro.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.taobao.android.pissarro.external.BitmapSize;

/** The size pictures are decoded at for editing: the screen's. */
public class BitmapSizeUtil {

    public static BitmapSize getBitmapSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new BitmapSize(metrics.widthPixels, metrics.heightPixels);
    }

    /** The same size under the name the video SDK's copy of the editor calls. */
    public static BitmapSize getLoadedBitmapSize(Context context) {
        return getBitmapSize(context);
    }

    /** The same size under the other name the video SDK's copy of the editor calls. */
    public static BitmapSize getSize(Context context) {
        return getBitmapSize(context);
    }
}
