/*
 * No-op tracker that ignores every event, for use where an IEventTracker is required but no
 * tracking is wanted.
 */
package com.talvario.android.gallery.interf.impl;

import android.app.Activity;

import com.talvario.android.gallery.interf.IEventTracker;

/**
 *  空实现
 */

public class EmptyEventTracker implements IEventTracker {
    @Override
    public void onItemSelected(int index, boolean selected) {
    }

    @Override
    public void onItemChecked(int index, boolean checked) {
    }

    @Override
    public void onGalleryEntered(Activity activity,int count, boolean camera) {
    }
}
