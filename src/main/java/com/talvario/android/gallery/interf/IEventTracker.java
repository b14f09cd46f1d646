/*
 * Interface through which the gallery reports item selection, item checking and gallery entry to
 * an outside observer.
 */
package com.talvario.android.gallery.interf;

import android.app.Activity;

/**
 * 用于追踪一些用户操作
 */
public interface IEventTracker {

    void onItemSelected(int index, boolean selected);

    void onItemChecked(int index, boolean checked);

    void onGalleryEntered(Activity activity, int count, boolean camera);
}
