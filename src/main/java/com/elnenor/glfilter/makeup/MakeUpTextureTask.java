/*
 * Worker task that turns a source object into a bitmap through the filter's getBitmap, using the
 * stored source type.
 */
package com.elnenor.glfilter.makeup;

import android.graphics.Bitmap;

import com.elnenor.glfilter.base.AbsTask;
import com.elnenor.glfilter.base.AbstractFilter;

public class MakeUpTextureTask extends AbsTask {

    public interface TaskCallback {

    }

    private Object source;
    private int sourceType;
    private Bitmap bitmap;
    private AbstractFilter filter;

    @Override
    public void runOnThread() {
        if (source != null && filter != null) {
            try {
                bitmap = filter.getBitmap(source, sourceType);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Both references are cleared whether or not loading ran or succeeded, so each run needs
        // them set again.
        source = null;
        filter = null;
    }
}
