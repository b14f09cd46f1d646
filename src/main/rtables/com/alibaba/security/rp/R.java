package com.alibaba.security.rp;

public final class R {
    private R() {}

    public static final class anim {
        public static final int ariver_fragment_translate_in_left_default = 2130772009;
        public static final int ariver_fragment_translate_in_right_default = 2130772011;
        public static final int ariver_fragment_translate_out_left_default = 2130772013;
        public static final int ariver_fragment_translate_out_right_default = 2130772015;

        private anim() {}
    }

    public static final class color {
        public static final int common_province_background = 2131099965;
        public static final int common_selection_item_bar = 2131099966;
        public static final int common_text_light_dark_color = 2131099967;
        public static final int common_white_button_pressed = 2131099968;
        public static final int common_white_color = 2131099969;
        public static final int console_container_background = 2131099970;
        public static final int console_toggle_button_background = 2131099971;
        public static final int default_remote_debug_modal_bg_color = 2131100006;
        public static final int default_trace_debug_modal_bg_color = 2131100011;
        public static final int detile_parent_normalbg = 2131100055;
        public static final int detile_parent_rp_upperbodybg = 2131100056;
        public static final int gray_a30 = 2131100109;
        public static final int remote_debug_state_exit_button_color = 2131100318;
        public static final int trace_debug_state_exit_button_color = 2131100404;
        public static final int transparency_65 = 2131100405;
        public static final int transparent = 2131100406;
        public static final int white = 2131100487;

        private color() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165297;
        public static final int activity_vertical_margin = 2131165298;
        public static final int ariver_title_height = 2131165375;
        public static final int common_margin_10 = 2131165388;
        public static final int common_margin_12 = 2131165389;
        public static final int common_margin_14 = 2131165390;
        public static final int common_margin_15 = 2131165391;
        public static final int common_margin_16 = 2131165392;
        public static final int common_margin_18 = 2131165393;
        public static final int common_margin_2 = 2131165394;
        public static final int common_margin_20 = 2131165395;
        public static final int common_margin_24 = 2131165396;
        public static final int common_margin_26 = 2131165397;
        public static final int common_margin_3 = 2131165398;
        public static final int common_margin_4 = 2131165399;
        public static final int common_margin_5 = 2131165400;
        public static final int common_margin_6 = 2131165401;
        public static final int common_margin_8 = 2131165402;

        private dimen() {}
    }

    public static final class drawable {
        public static final int bg_btn_click = 2131230937;
        public static final int bg_rect_gray = 2131230953;
        public static final int bg_rect_trans = 2131230954;
        public static final int btn_background = 2131230960;
        public static final int remote_debug_exit_btn_bg = 2131231932;
        public static final int rp_backcardhk = 2131231938;
        public static final int rp_backcardpic = 2131231939;
        public static final int rp_backward = 2131231940;
        public static final int rp_frontcardpic = 2131231941;
        public static final int rp_hkpassport_bg = 2131231942;
        public static final int rp_ic_switch_camera = 2131231943;
        public static final int rp_paizhao = 2131231944;
        public static final int rp_passport_bg = 2131231945;
        public static final int rp_upperbodypic = 2131231946;
        public static final int trace_debug_exit_btn_bg = 2131232382;

        private drawable() {}
    }

    public static final class id {
        public static final int bottom_layout = 2131427748;
        public static final int browser_fragment_layout = 2131427773;
        public static final int cancel_text = 2131427843;
        public static final int card_box = 2131427845;
        public static final int detile_parent = 2131428126;
        public static final int iv_left = 2131428843;
        public static final int iv_left_parent = 2131428844;
        public static final int iv_right_parent = 2131428867;
        public static final int iv_right_rss = 2131428868;
        public static final int iv_right_rss_parent = 2131428869;
        public static final int iv_switch_camera = 2131428886;
        public static final int left = 2131428931;
        public static final int my_surfaceView = 2131429210;
        public static final int next_button = 2131429235;
        public static final int picture = 2131429339;
        public static final int reget_button = 2131429454;
        public static final int remote_debug_exit = 2131429479;
        public static final int remote_debug_text = 2131429480;
        public static final int right = 2131429495;
        public static final int rl_switch_camera_layout = 2131429559;
        public static final int rp_preview_layout = 2131429583;
        public static final int rp_take_photo_layout = 2131429584;
        public static final int status_bar = 2131429877;
        public static final int take_modle_parent = 2131429935;
        public static final int take_photo = 2131429936;
        public static final int take_photo_background_img = 2131429937;
        public static final int topBar = 2131430060;
        public static final int topbar_line = 2131430075;
        public static final int touch_auto_view = 2131430084;
        public static final int tv_card_tips = 2131430356;
        public static final int tv_close_examples = 2131430366;
        public static final int tv_left_back = 2131430446;
        public static final int tv_right = 2131430489;
        public static final int tv_right_parent = 2131430490;
        public static final int tv_right_search_parent = 2131430491;
        public static final int tv_switch_gesture = 2131430522;
        public static final int tv_take_photo_hint = 2131430527;
        public static final int tv_title = 2131430531;

        private id() {}
    }

    public static final class layout {
        public static final int activity_rp_preview_photo = 2131623995;
        public static final int activity_rp_take_photo = 2131623996;
        public static final int activity_rph5 = 2131623997;
        public static final int remote_debug_modal = 2131624706;
        public static final int top_bar = 2131624783;
        public static final int trace_debug_modal = 2131624798;

        private layout() {}
    }

    public static final class raw {
        public static final int dom_size = 2131886088;
        public static final int dom_structure = 2131886089;
        public static final int images = 2131886102;
        public static final int single_image = 2131886115;

        private raw() {}
    }

    public static final class string {
        public static final int app_name = 2131951867;
        public static final int ariver_jsapi_choosedate = 2131951878;
        public static final int ariver_jsapi_choosetime = 2131951879;
        public static final int ariver_jsapi_date_longterm = 2131951880;
        public static final int ariver_jsapi_datecancel = 2131951881;
        public static final int ariver_jsapi_datevalid = 2131951882;
        public static final int cancel = 2131951964;
        public static final int close_gesture = 2131951984;
        public static final int console_toggle_button_text = 2131952018;
        public static final int gesture_tips_hint = 2131952220;
        public static final int gesture_tips_title = 2131952221;
        public static final int h5_add_contact_create = 2131952235;
        public static final int h5_add_contact_update = 2131952236;
        public static final int h5_add_contact_wechat = 2131952237;
        public static final int id_hk_back_title = 2131952291;
        public static final int id_hk_front_title = 2131952292;
        public static final int id_hk_hint = 2131952293;
        public static final int id_tw_back_title = 2131952294;
        public static final int id_tw_front_title = 2131952295;
        public static final int id_tw_hint = 2131952296;
        public static final int identity_back_title = 2131952297;
        public static final int identity_fg_back_title = 2131952298;
        public static final int identity_fg_front_title = 2131952299;
        public static final int identity_fg_hint = 2131952300;
        public static final int identity_front_title = 2131952301;
        public static final int identity_hint = 2131952302;
        public static final int identity_hk_back_title = 2131952303;
        public static final int identity_hk_front_title = 2131952304;
        public static final int identity_hk_hint = 2131952305;
        public static final int identity_tw_back_title = 2131952306;
        public static final int identity_tw_front_title = 2131952307;
        public static final int identity_tw_hint = 2131952308;
        public static final int load_gesture_img_faild = 2131952389;
        public static final int open_gesture = 2131952553;
        public static final int passport_tips_hint = 2131952568;
        public static final int passport_tips_title = 2131952569;
        public static final int remote_debug_exit = 2131952683;
        public static final int rp_sdk_version = 2131952695;
        public static final int switch_gesture = 2131952859;
        public static final int switch_gesture_hint = 2131952860;
        public static final int tiny_nfc_service_name = 2131952911;
        public static final int tiny_remote_debug_connect_interrupt = 2131952912;
        public static final int tiny_remote_debug_connected = 2131952913;
        public static final int tiny_remote_debug_connecting = 2131952914;
        public static final int tiny_remote_debug_disconnected = 2131952915;
        public static final int tiny_remote_debug_exit_cancel = 2131952916;
        public static final int tiny_remote_debug_exit_confirm = 2131952917;
        public static final int tiny_remote_debug_exit_dialog_title = 2131952918;
        public static final int tiny_remote_debug_hit_break_point = 2131952919;
        public static final int tiny_remote_debug_no_network = 2131952920;
        public static final int tiny_trace_debug_connect_interrupt = 2131952929;
        public static final int tiny_trace_debug_connected = 2131952930;
        public static final int tiny_trace_debug_connecting = 2131952931;
        public static final int tiny_trace_debug_disconnected = 2131952932;
        public static final int title_rp_h5 = 2131952952;
        public static final int title_rp_preview_photo = 2131952953;
        public static final int trace_debug_exit = 2131952978;
        public static final int upper_body_tips_hint = 2131953655;
        public static final int upper_body_tips_title = 2131953656;

        private string() {}
    }

    public static final class xml {
        public static final int tiny_app_apdu_service = 2132148239;

        private xml() {}
    }
}
