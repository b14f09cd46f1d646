/**
 * Stand-in for the publisher SDK's PickParams: the gallery's pick parameters (business type, pick
 * mode, most and fewest pictures, camera tile), made from the smallest picture size and whether
 * the camera tile shows; at most DEFAULT_MAX_PICK_COUNT pictures, several at a time, until the
 * link says otherwise.
 */
package com.taobao.android.publisher.photopick;

public class PickParams extends com.talvario.android.gallery.pick.PickParams {
    public PickParams(int minWidth, int minHeight, boolean showCamera) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        mShowCamera = showCamera;
        mPickMode = MODE_MUTI;
        mBizType = BIZ_NORMAL_PUBLISH;
        mMaxPickCount = DEFAULT_MAX_PICK_COUNT;
        mMinPickCount = DEFAULT_MIN_PICK_COUNT;
    }
}
