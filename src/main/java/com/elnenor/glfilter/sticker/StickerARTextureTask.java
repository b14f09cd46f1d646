/*
 * Loads an AR sticker bitmap for a key via the filter's getBitmap with type 1, then drops the
 * filter and key references.
 */
package com.elnenor.glfilter.sticker;

import android.graphics.Bitmap;

import com.elnenor.glfilter.base.AbsTask;
import com.elnenor.glfilter.base.AbstractFilter;

public class StickerARTextureTask extends AbsTask {

    public interface TaskCallback {

    }

    private AbstractFilter filter;
    private String key;
    private Bitmap bitmap;

    @Override
    public void runOnThread() {
        if (filter != null && key != null) {
            try {
                bitmap = filter.getBitmap(key, 1);
            } catch (Throwable e) {
                e.printStackTrace();
                // A failed load prints the trace and requests a GC, leaving bitmap as it was.
                System.gc();
            }
        }
        filter = null;
        key = null;
    }
}
