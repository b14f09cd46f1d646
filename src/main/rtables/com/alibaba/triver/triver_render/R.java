package com.alibaba.triver.triver_render;

public final class R {
    /**
     * Drawable resource IDs for this module. The values must match the packaged resource table, so
     * change them only together with the resources.
     */
    public static final class drawable {
        public static final int seekbar = 2131231959;
        public static final int seekbar_thumb = 2131231961;
        public static final int triver_progress_view_bg = 2131232502;
        public static final int triver_progress_view_bg_white = 2131232508;
        public static final int triver_progressbar = 2131232509;
        public static final int triver_refresh_arrow = 2131232526;
        public static final int triver_refresh_arrow_gray = 2131232527;
        public static final int triver_tools_refresh_header_loading_black1 = 2131232564;
        public static final int triver_tools_refresh_header_loading_black2 = 2131232565;
        public static final int triver_tools_refresh_header_loading_white1 = 2131232566;
        public static final int triver_tools_refresh_header_loading_white2 = 2131232567;
    }

    /**
     * View IDs used to look up views in this module's layouts.
     */
    public static final class id {
        public static final int progress_dot1 = 2131429387;
        public static final int progress_dot2 = 2131429388;
        public static final int progress_dot3 = 2131429389;
        public static final int triver_icon = 2131430130;
        public static final int triver_progress = 2131430135;
        public static final int triver_tip = 2131430152;
        public static final int triver_webview_id = 2131430156;
    }

    /**
     * Layout resource IDs for this module.
     */
    public static final class layout {
        public static final int triver_open_refresh_header = 2131624871;
        public static final int triver_tools_refresh_header = 2131624891;
        public static final int triver_view_progress_dot = 2131624896;
    }

    /**
     * Raw resource ID used to open the bundled raw file.
     */
    public static final class raw {
        public static final int component = 2131886085;
    }

    /**
     * String resource IDs for the refresh header tips.
     */
    public static final class string {
        public static final int triver_open_pullrefresh_tip = 2131953094;
        public static final int triver_open_refresh_tip = 2131953095;
        public static final int triver_open_releaserefresh_tip = 2131953096;
        public static final int triver_tools_refresh_tip = 2131953125;
    }

    /**
     * Each int[] lists attribute IDs to pass to obtainStyledAttributes. Each index constant is a
     * position in that array, used to read the resulting TypedArray.
     */
    public static final class styleable {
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
}
