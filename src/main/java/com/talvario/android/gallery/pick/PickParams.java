/*
 * Carries pick settings from PhotoPicker.Builder to the picker activity and is Serializable so it
 * can travel as an Intent extra. The public fields start at 0 or false, which means
 * BIZ_NORMAL_PUBLISH, MODE_MUTI and counts of 0 unless they are set.
 */
package com.talvario.android.gallery.pick;

import java.io.Serializable;

public class PickParams implements Serializable {
    public static final int BIZ_NORMAL_PUBLISH = 0;
    public static final int BIZ_NORMAL_PICK = 2;
    public static final int BIZ_PICK_PUBLISHED_PHOTOS = 3;
    public static final int BIZ_AVATER = 1;
    /**
     * 消息中图库 选取相册或相机中的照片
     */
    public static final int BIZ_MESSAGE = 4;


    public static final int MODE_MUTI = 0;
    public static final int MODE_SINGLE = 1;

    public static final int DEFAULT_MAX_PICK_COUNT = 9;
    public static final int DEFAULT_MIN_PICK_COUNT = 1;

    public int mBizType;
    public int mPickMode;
    public int mMaxPickCount;
    public int mMinPickCount;
    public boolean mShowCamera;

    //能选择的图片的最小宽度
    public int minWidth;
    //默认不限高
    public int minHeight;
    // 能选择的图片的最大宽度
    public int maxWidth;
    // 默认不限高
    public int maxHeight;

    /**
     * Only MODE_SINGLE counts; any other value, including an unknown one, reads as multi-select.
     */
    public boolean isSingleMode() {
        return mPickMode == MODE_SINGLE;
    }


}
