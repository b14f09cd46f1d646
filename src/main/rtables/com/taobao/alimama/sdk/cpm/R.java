package com.taobao.alimama.sdk.cpm;

public final class R {
    /**
     * Drawable resource id constant. Its value must match the resource table.
     */
    public static final class drawable {
        public static final int alimama_ad_sdk_banner_sign_bg;

        static {
            alimama_ad_sdk_banner_sign_bg = 2131230824;
        }
    }

    /**
     * View id constants for this package's layouts. Each value must match the resource table, so
     * change the resources rather than these numbers.
     */
    public static final class id {
        public static final int count_down_timer_view_container;
        /**
         * This one is a compile-time constant, while the others are set in the static block.
         */
        public static final int cpm_component_image_tag = 2131427997;
        public static final int cpm_component_timer;
        public static final int cpm_component_timer_container;
        public static final int cpm_view_render_holder;
        public static final int tv_colon1;
        public static final int tv_colon2;
        public static final int tv_colon3;
        public static final int tv_hours;
        public static final int tv_minutes;
        public static final int tv_ms;
        public static final int tv_seconds;

        static {
            count_down_timer_view_container = 2131427976;
            cpm_component_timer = 2131427998;
            cpm_component_timer_container = 2131427999;
            cpm_view_render_holder = 2131428000;
            tv_colon1 = 2131430369;
            tv_colon2 = 2131430370;
            tv_colon3 = 2131430371;
            tv_hours = 2131430430;
            tv_minutes = 2131430454;
            tv_ms = 2131430456;
            tv_seconds = 2131430501;
        }
    }

    /**
     * Layout resource id constant. Its value must match the resource table.
     */
    public static final class layout {
        public static final int count_down_timer_view;

        static {
            count_down_timer_view = 2131624090;
        }
    }
}
