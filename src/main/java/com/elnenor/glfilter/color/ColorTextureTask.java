/*
 * Runs a filter's bitmap lookup for the held input and option and keeps the result in a field.
 * Once the run ends, the input and filter references are dropped, whether or not the lookup
 * succeeded.
 */
package com.elnenor.glfilter.color;

import android.graphics.Bitmap;

import com.elnenor.glfilter.base.AbsTask;
import com.elnenor.glfilter.base.AbstractFilter;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * 获取传入资源的bitmap的task
 */

public class ColorTextureTask extends AbsTask {

    @Override
    public void runOnThread() {
        if (input != null && filter != null) {
            try {
                bitmap = filter.getBitmap(input, option);
            } catch (Throwable throwable) {
                ThrowableExtension.printStackTrace(throwable);
            }
        }
        // These are cleared even after a failure, so a second run does nothing until both are set
        // again.
        input = null;
        filter = null;
    }

    private Object input;
    private AbstractFilter filter;
    private Bitmap bitmap;
    private int option;

    public interface TaskCallback {
    }
}
