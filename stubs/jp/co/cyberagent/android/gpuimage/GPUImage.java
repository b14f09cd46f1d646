/**
 * Stand-in for the GPUImage library's GPUImage: a picture with a filter applied (no GL renders here: the filter's apply).
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {

    public enum ScaleType {
        CENTER_INSIDE, CENTER_CROP
    }

    private Bitmap image;
    private GPUImageFilter filter = new GPUImageFilter();

    public GPUImage(Context context) {
    }

    public void setImage(Bitmap bitmap) {
        this.image = bitmap;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter != null ? filter : new GPUImageFilter();
    }

    public Bitmap getBitmapWithFilterApplied() {
        return image == null ? null : filter.apply(image.copy(Bitmap.Config.ARGB_8888, true));
    }
}
