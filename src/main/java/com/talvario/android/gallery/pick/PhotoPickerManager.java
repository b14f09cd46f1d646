/*
 * Holds the picker's UI style for the whole process; getUiStyle falls back to
 * DefaultPhotoPickerUIStyle.getInstance() while none is set, so passing null restores the default.
 * Cell views read its spacing when they inflate, so a change reaches only cells built afterward.
 */
package com.talvario.android.gallery.pick;

import androidx.annotation.NonNull;

import com.talvario.android.gallery.interf.IPhotoPickerUIStyle;
import com.talvario.android.gallery.interf.impl.DefaultPhotoPickerUIStyle;

public class PhotoPickerManager {

    private static class PhotoPickerManagerHolder {
        final static PhotoPickerManager instance = new PhotoPickerManager();
    }

    public static PhotoPickerManager getInstance() {
        return PhotoPickerManagerHolder.instance;
    }

    private PhotoPickerManager() {
    }

    private IPhotoPickerUIStyle uiStyle;

    public void setPhotoPickerUIStyle(IPhotoPickerUIStyle uiStyle) {
        this.uiStyle = uiStyle;
    }

    @NonNull
    public IPhotoPickerUIStyle getUiStyle() {
        return uiStyle == null ? DefaultPhotoPickerUIStyle.getInstance() : uiStyle;
    }
}
