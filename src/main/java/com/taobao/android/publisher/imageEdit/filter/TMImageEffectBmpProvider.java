/*
 * Holds texture bitmaps for effect filters in a SparseArray of soft references keyed by integer
 * id. It frees them by recycling any bitmap that is still reachable and dropping its entry.
 */
package com.taobao.android.publisher.imageEdit.filter;

import android.graphics.Bitmap;
import android.util.SparseArray;

import java.lang.ref.SoftReference;

/**
 * 效果滤镜需要的纹理bitmap提供
 */
public abstract class TMImageEffectBmpProvider {

    private SparseArray<SoftReference<Bitmap>> _refs = new SparseArray<>();

    /**
     * An id with no entry is a no-op, and an entry whose bitmap the GC has already cleared is
     * simply removed.
     */
    public void release(int id) {
        SoftReference<Bitmap> bmp = _refs.get(id);
        if (bmp != null) {
            Bitmap o = bmp.get();
            if (o != null) {
                o.recycle();
            }
            _refs.delete(id);
        }
    }

    public void release() {
        // 倒序遍历，release(int) 会删除当前项
        for (int i = _refs.size() - 1; i >= 0; i--) {
            release(_refs.keyAt(i));
        }
    }
}
