/*
 * Supplies fixed default values for the photo picker. These are a dark background, a three-column
 * grid, a camera entry, and up to 11 selections. Sizes are given in dp and passed through
 * Utils.dp2px. The protected constructor lets subclasses change single values while keeping the
 * rest.
 */
package com.talvario.android.gallery.interf.impl;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.talvario.android.gallery.interf.IPhotoPickerUIStyle;
import com.talvario.android.gallery.utils.Utils;

/**
 * 提供相册默认的样式
 */

public class DefaultPhotoPickerUIStyle implements IPhotoPickerUIStyle {

    private static class InstanceHolder {
        static final DefaultPhotoPickerUIStyle instance = new DefaultPhotoPickerUIStyle();
    }

    public static DefaultPhotoPickerUIStyle getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public int getBackgroundColor() {
        return 0xFF1C1C1C;
    }

    @NonNull
    @Override
    public Rect getPadding() {
        // A new Rect is returned on each call, so a caller that changes it does not affect other
        // callers. The bottom padding is zero.
        return new Rect(Utils.dp2px(12), Utils.dp2px(18), Utils.dp2px(12), 0);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public int getItemHeight() {
        return Utils.dp2px(44);
    }

    @Override
    public int getSpacing() {
        // 2.5f makes this a float division, so 15 / 2.5f = 6 dp before conversion.
        return Utils.dp2px(15 / 2.5f);
    }

    @Override
    public boolean isShowCamera() {
        return true;
    }

    @Override
    public int getMaxCount() {
        return 11;
    }

    protected DefaultPhotoPickerUIStyle(){

    }
}
