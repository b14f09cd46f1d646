package com.alibaba.triver.triver_render;

/**
 * Each int[] lists attribute IDs to pass to obtainStyledAttributes. Each index constant is a
 * position in that array, used to read the resulting TypedArray.
 */
public final class R$styleable {
    public static final int[] ProgressView = {2130969509, 2130969510, 2130969901, 2130969902, 2130969903};
    public static final int ProgressView_progress_dot_margin = 0;
    public static final int ProgressView_progress_dot_size = 1;
    /**
     * For example, index 2 reads the third entry of ProgressView. The array order and these
     * indices must always change together.
     */
    public static final int ProgressView_triver_dot_color = 2;
    public static final int ProgressView_triver_dot_margin = 3;
    public static final int ProgressView_triver_dot_size = 4;
    public static final int[] RangeBar = {2130968663, 2130968812, 2130968813, 2130968985, 2130969805, 2130969806, 2130969808, 2130969809, 2130969810, 2130969819, 2130969820};
    public static final int RangeBar_barWeight = 0;
    public static final int RangeBar_connectingLineColor = 1;
    public static final int RangeBar_connectingLineWeight = 2;
    public static final int RangeBar_editBarColor = 3;
    public static final int RangeBar_thumbColorNormal = 4;
    public static final int RangeBar_thumbColorPressed = 5;
    public static final int RangeBar_thumbImageNormal = 6;
    public static final int RangeBar_thumbImagePressed = 7;
    public static final int RangeBar_thumbRadius = 8;
    public static final int RangeBar_tickCount = 9;
    public static final int RangeBar_tickHeight = 10;
    public static final int[] RoundProgressBar = {2130968729, 2130969531, 2130969532, 2130969533};
    public static final int RoundProgressBar_centreColor = 0;
    public static final int RoundProgressBar_ringColor = 1;
    public static final int RoundProgressBar_ringProgressColor = 2;
    public static final int RoundProgressBar_ringWidth = 3;
}
