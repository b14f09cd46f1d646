/*
 * Worker task that reads a sub-resource's type name and loads its bitmap only when that name is
 * non-null. Unlike the key-based tasks, it keeps its subRes reference after running.
 */
package com.elnenor.glfilter.sticker;

import android.graphics.Bitmap;

import com.elnenor.glfilter.base.AbsTask;
import com.elnenor.glfilter.data.sticker.IStickerSubResWrap;

public class StickerTextureTask extends AbsTask {

    public interface TaskCallback {

    }

    private IStickerSubResWrap subRes;
    private String typeName;
    private Bitmap bitmap;

    @Override
    public void runOnThread() {
        if (subRes != null) {
            typeName = subRes.getTypeName();
            if (typeName != null) {
                try {
                    bitmap = subRes.loadBitmap();
                } catch (Throwable e) {
                    e.printStackTrace();
                    // A failed load prints the trace and requests a GC, leaving bitmap as it was.
                    System.gc();
                }
            }
        }
    }
}
