/**
 * Stand-in for the GPUImage library's GPUImageFilter: a filter of a picture. No GL renders here, so a filter hands the picture on unchanged.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageFilter {

    /** The picture as this filter leaves it. */
    public Bitmap apply(Bitmap bitmap) {
        return bitmap;
    }
}
