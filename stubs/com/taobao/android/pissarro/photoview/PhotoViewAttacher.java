/**
 * Stand-in for the pissarro image SDK's photo view listeners (its bundled copy of the PhotoView widget).
 */
package com.taobao.android.pissarro.photoview;

import android.view.View;

/** What a zoomable picture tells: a tap at a point of the view. */
public class PhotoViewAttacher {

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
