/*
 * Worker task that loads a bitmap for a string key through the filter's getBitmap with type 1.
 * Afterwards it clears the filter and key, so each run needs them set again.
 */
package com.elnenor.glfilter.sticker;

import android.graphics.Bitmap;

import com.elnenor.glfilter.base.AbsTask;
import com.elnenor.glfilter.base.AbstractFilter;

public class SplitScreenTextureTask extends AbsTask {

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
                // After printing the failure it asks for garbage collection; bitmap keeps its
                // prior value.
                System.gc();
            }
        }
        filter = null;
        key = null;
    }
}
