package com.taobao.avplayer.adapter;

public final class R {
    /**
     * Holds the Android resource ids of drawables as int constants, one per drawable name. Each value
     * only means something together with the resource table packaged in the same APK. Pass it to
     * Resources.getDrawable, ContextCompat.getDrawable or setImageResource. An int that the table
     * lacks makes those lookups throw Resources.NotFoundException. One that points at another entry
     * silently yields the wrong image. Every field is a static final int set from a literal, so it is
     * a compile-time constant. Java copies its value into each class that reads it. Changing a number
     * here therefore leaves classes built earlier still holding the old value until they are rebuilt.
     * Swapping, reusing or renaming values by hand breaks that match for every caller.
     */
    public static final class drawable {
        /**
         * Ids follow the packed 0xPPTTEEEE layout: package byte, type byte, entry index. Worked
         * example: 2131230726 = 0x7F080006, so package 0x7F, type 0x08, entry 6. Every value in this
         * class has the same upper 16 bits, 0x7F08, so all of them lie between 0x7F080006 and
         * 0x7F0807B1. All are positive ints because the top byte 0x7F leaves the sign bit clear. A
         * value of 0 is never among them, so callers may use 0 to mean "no drawable".
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
        public static final int abc_action_bar_item_background_material = 2131230727;
        public static final int abc_btn_borderless_material = 2131230728;
        public static final int abc_btn_check_material = 2131230729;
        /**
         * Ids are not contiguous. The previous field is 2131230729 and this one is 2131230731, so
         * entry 0x0A is skipped. Code that reaches the next drawable by adding 1 to an id gets an
         * entry that is not named here, or one that is not a drawable at all. Reach drawables by name,
         * not by arithmetic on these values.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;
        public static final int abc_btn_colored_material = 2131230733;
        public static final int abc_btn_default_mtrl_shape = 2131230734;
        public static final int abc_btn_radio_material = 2131230735;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131230737;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131230738;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230739;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230740;
        public static final int abc_cab_background_internal_bg = 2131230741;
        public static final int abc_cab_background_top_material = 2131230742;
        public static final int abc_cab_background_top_mtrl_alpha = 2131230743;
        public static final int abc_control_background_material = 2131230744;
        public static final int abc_dialog_material_background = 2131230745;
        public static final int abc_edit_text_material = 2131230746;
        public static final int abc_ic_ab_back_material = 2131230747;
        public static final int abc_ic_ab_back_mtrl_am_alpha = 2131230748;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
        public static final int abc_ic_clear_material = 2131230750;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
        public static final int abc_ic_go_search_api_material = 2131230752;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
        public static final int abc_ic_menu_overflow_material = 2131230755;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
        public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
        public static final int abc_ic_search_api_material = 2131230759;
        public static final int abc_ic_star_black_16dp = 2131230760;
        public static final int abc_ic_star_black_36dp = 2131230761;
        public static final int abc_ic_star_black_48dp = 2131230762;
        public static final int abc_ic_star_half_black_16dp = 2131230763;
        public static final int abc_ic_star_half_black_36dp = 2131230764;
        public static final int abc_ic_star_half_black_48dp = 2131230765;
        public static final int abc_ic_voice_search_api_material = 2131230766;
        public static final int abc_item_background_holo_dark = 2131230767;
        public static final int abc_item_background_holo_light = 2131230768;
        public static final int abc_list_divider_mtrl_alpha = 2131230770;
        public static final int abc_list_focused_holo = 2131230771;
        public static final int abc_list_longpressed_holo = 2131230772;
        public static final int abc_list_pressed_holo_dark = 2131230773;
        public static final int abc_list_pressed_holo_light = 2131230774;
        public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
        public static final int abc_list_selector_background_transition_holo_light = 2131230776;
        public static final int abc_list_selector_disabled_holo_dark = 2131230777;
        public static final int abc_list_selector_disabled_holo_light = 2131230778;
        public static final int abc_list_selector_holo_dark = 2131230779;
        public static final int abc_list_selector_holo_light = 2131230780;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
        public static final int abc_popup_background_mtrl_mult = 2131230782;
        public static final int abc_ratingbar_indicator_material = 2131230783;
        public static final int abc_ratingbar_material = 2131230784;
        public static final int abc_ratingbar_small_material = 2131230785;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
        public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
        public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
        public static final int abc_seekbar_thumb_material = 2131230791;
        public static final int abc_seekbar_tick_mark_material = 2131230792;
        public static final int abc_seekbar_track_material = 2131230793;
        public static final int abc_spinner_mtrl_am_alpha = 2131230794;
        public static final int abc_spinner_textfield_background_material = 2131230795;
        public static final int abc_switch_thumb_material = 2131230796;
        public static final int abc_switch_track_mtrl_alpha = 2131230797;
        public static final int abc_tab_indicator_material = 2131230798;
        public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
        public static final int abc_text_cursor_material = 2131230800;
        public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
        public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
        public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
        public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
        public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
        public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
        public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
        public static final int abc_textfield_default_mtrl_alpha = 2131230808;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
        public static final int abc_textfield_search_material = 2131230811;
        public static final int abc_vector_test = 2131230812;
        public static final int action_dot_num_bg = 2131230816;
        public static final int action_more_num_bg = 2131230817;
        public static final int activated_background_indicator = 2131230818;
        public static final int add = 2131230819;
        public static final int addtofirstpage_bk = 2131230820;
        /**
         * A larger jump in ids, from 2131230820 to 2131230890. Ids carry no meaning in their spacing.
         * Never compare or subtract them to decide anything about the drawables themselves.
         */
        public static final int android_icon_camera = 2131230890;
        public static final int android_icon_pic = 2131230891;
        public static final int arrow = 2131230895;
        public static final int arrow3 = 2131230896;
        public static final int arrow_down_hilight = 2131230897;
        public static final int arrow_expend = 2131230898;
        public static final int arrow_expend_right = 2131230899;
        public static final int arrow_expend_up = 2131230900;
        public static final int arrow_up = 2131230903;
        public static final int arrow_up_hilight = 2131230904;
        public static final int assispay = 2131230905;
        public static final int avsdk_custom_seekbar = 2131230909;
        public static final int avsdk_rect_round_white_stoke = 2131230910;
        public static final int avsdk_video_btn_pause = 2131230911;
        public static final int avsdk_video_btn_start = 2131230912;
        public static final int avsdk_video_fullscreen = 2131230913;
        public static final int avsdk_video_play_bg = 2131230914;
        public static final int avsdk_video_progress_thumb = 2131230915;
        public static final int avsdk_video_unfullscreen = 2131230916;
        public static final int b_rate_cap = 2131230917;
        public static final int b_rate_crown = 2131230918;
        public static final int b_rate_red = 2131230919;
        public static final int b_rate_yellow = 2131230920;
        public static final int banner_round_normal = 2131230931;
        public static final int banner_round_select = 2131230932;
        public static final int bg_more_frame = 2131230949;
        public static final int btn_share_promotion_link = 2131230972;
        public static final int btn_white = 2131230977;
        public static final int button_abc = 2131230981;
        public static final int button_abc1 = 2131230982;
        public static final int button_abc1_on = 2131230983;
        public static final int button_abc_on = 2131230984;
        public static final int button_bg_default = 2131230985;
        public static final int button_bg_gray = 2131230986;
        public static final int button_bg_green = 2131230987;
        public static final int button_bg_normal = 2131230988;
        public static final int button_bg_normal_gray = 2131230989;
        public static final int button_bg_rect_trans_gray = 2131230990;
        public static final int button_bg_rect_trans_white = 2131230991;
        public static final int button_bg_rect_white_gray = 2131230992;
        public static final int button_bg_trans_gray = 2131230993;
        public static final int button_del = 2131230994;
        public static final int button_del_on = 2131230995;
        public static final int button_more1 = 2131231002;
        public static final int button_more2 = 2131231003;
        public static final int button_show = 2131231004;
        public static final int button_space = 2131231005;
        public static final int button_space_on = 2131231006;
        public static final int button_text_normal = 2131231007;
        public static final int calendarsdk_default_icon = 2131231008;
        public static final int check_ok = 2131231018;
        public static final int checkbox = 2131231019;
        public static final int checkbox_cart_goods_on = 2131231020;
        public static final int checkbox_locked = 2131231021;
        public static final int checkbox_locked_unchecked = 2131231022;
        public static final int checkbox_normal = 2131231023;
        public static final int checkbox_on = 2131231024;
        public static final int checkcodeerr = 2131231025;
        public static final int content_bg_envsetting = 2131231051;
        public static final int cs_dw = 2131231057;
        public static final int cs_mn = 2131231058;
        public static final int design_fab_background = 2131231069;
        public static final int design_snackbar_background = 2131231073;
        public static final int downloading = 2131231098;
        public static final int drawer_shadow = 2131231108;
        public static final int dw_anchor_view_shape = 2131231109;
        public static final int dw_back_bt = 2131231110;
        public static final int dw_backcover_goshop = 2131231111;
        public static final int dw_backcover_refresh = 2131231112;
        public static final int dw_backcover_replay = 2131231113;
        public static final int dw_backcover_round_down = 2131231114;
        public static final int dw_backcover_round_up = 2131231115;
        public static final int dw_backcover_share = 2131231116;
        public static final int dw_bubble_item = 2131231117;
        public static final int dw_close_icon = 2131231118;
        public static final int dw_close_view_shape = 2131231119;
        public static final int dw_comprehension_progress_shape = 2131231120;
        public static final int dw_danma_edit_send = 2131231121;
        public static final int dw_danmaku_close_icon = 2131231122;
        public static final int dw_danmaku_open_icon = 2131231123;
        public static final int dw_floatview_close_icon = 2131231124;
        public static final int dw_frontcover_playtimes = 2131231125;
        public static final int dw_gesture_background_progressbar_shape = 2131231126;
        public static final int dw_gesture_bright = 2131231127;
        public static final int dw_gesture_progress_decrease = 2131231128;
        public static final int dw_gesture_progress_increase = 2131231129;
        public static final int dw_gesture_progressbar_shape = 2131231130;
        public static final int dw_gesture_shape = 2131231131;
        public static final int dw_gesture_volume = 2131231132;
        public static final int dw_gif_frontcover_icon = 2131231133;
        public static final int dw_goodslist_addcart_icon = 2131231134;
        public static final int dw_goodslist_close_icon = 2131231135;
        public static final int dw_goodslist_icon = 2131231136;
        public static final int dw_goodslist_indicator_icon = 2131231137;
        public static final int dw_goodslist_indicator_selected = 2131231138;
        public static final int dw_goodslist_indicator_unselected = 2131231139;
        public static final int dw_goodslist_loadmore = 2131231140;
        public static final int dw_goshop_background = 2131231141;
        public static final int dw_goshop_icon = 2131231142;
        public static final int dw_hiv_appreciate_btn = 2131231143;
        public static final int dw_hiv_appreciate_light_btn = 2131231144;
        public static final int dw_hiv_backcover_goods = 2131231145;
        public static final int dw_hiv_backcover_goshare = 2131231146;
        public static final int dw_hiv_backcover_goshop = 2131231147;
        public static final int dw_hiv_backcover_replay = 2131231148;
        public static final int dw_hiv_danmaku_btn = 2131231149;
        public static final int dw_hiv_shop_btn = 2131231150;
        public static final int dw_ic_enter_shop = 2131231151;
        public static final int dw_ic_muted = 2131231152;
        public static final int dw_ic_not_muted = 2131231153;
        public static final int dw_icon_shape = 2131231154;
        public static final int dw_logo_0 = 2131231155;
        public static final int dw_logo_1 = 2131231156;
        public static final int dw_logo_2 = 2131231157;
        public static final int dw_logo_3 = 2131231158;
        public static final int dw_logo_big0 = 2131231159;
        public static final int dw_logo_big1 = 2131231160;
        public static final int dw_logo_big2 = 2131231161;
        public static final int dw_logo_big3 = 2131231162;
        public static final int dw_logo_mask = 2131231163;
        public static final int dw_mute_open = 2131231164;
        public static final int dw_netflow_free_draw_icon = 2131231165;
        public static final int dw_notify_bar_bg = 2131231166;
        public static final int dw_playcontroller_textview_background = 2131231169;
        public static final int dw_scrollbar_vertical_thumb = 2131231170;
        public static final int dw_sp_rect_round_white_stoke = 2131231171;
        public static final int dw_sp_rect_round_white_stoke_radius30 = 2131231172;
        public static final int dw_tag_test_shape = 2131231173;
        public static final int dw_tbavsdk_custom_seekbar = 2131231174;
        public static final int dw_video_detail_back_btn_shape = 2131231175;
        public static final int dw_video_detail_error = 2131231176;
        public static final int dw_video_frontcover_bottom_background = 2131231177;
        public static final int dw_video_play_background = 2131231178;
        public static final int dw_video_progress_thumb = 2131231179;
        public static final int empty_img = 2131231180;
        /**
         * The fields f001 to f099 happen to get 99 consecutive ids, 2131231181 through 2131231279.
         * That holds only for this packaging of the table. Adding or removing any drawable whose name
         * sorts before them moves the whole run. A loop that builds these ids from a base plus an
         * offset works only while the run stays unbroken.
         */
        public static final int f001 = 2131231181;
        public static final int f002 = 2131231182;
        public static final int f003 = 2131231183;
        public static final int f004 = 2131231184;
        public static final int f005 = 2131231185;
        public static final int f006 = 2131231186;
        public static final int f007 = 2131231187;
        public static final int f008 = 2131231188;
        public static final int f009 = 2131231189;
        public static final int f010 = 2131231190;
        public static final int f011 = 2131231191;
        public static final int f012 = 2131231192;
        public static final int f013 = 2131231193;
        public static final int f014 = 2131231194;
        public static final int f015 = 2131231195;
        public static final int f016 = 2131231196;
        public static final int f017 = 2131231197;
        public static final int f018 = 2131231198;
        public static final int f019 = 2131231199;
        public static final int f020 = 2131231200;
        public static final int f021 = 2131231201;
        public static final int f022 = 2131231202;
        public static final int f023 = 2131231203;
        public static final int f024 = 2131231204;
        public static final int f025 = 2131231205;
        public static final int f026 = 2131231206;
        public static final int f027 = 2131231207;
        public static final int f028 = 2131231208;
        public static final int f029 = 2131231209;
        public static final int f030 = 2131231210;
        public static final int f031 = 2131231211;
        public static final int f032 = 2131231212;
        public static final int f033 = 2131231213;
        public static final int f034 = 2131231214;
        public static final int f035 = 2131231215;
        public static final int f036 = 2131231216;
        public static final int f037 = 2131231217;
        public static final int f038 = 2131231218;
        public static final int f039 = 2131231219;
        public static final int f040 = 2131231220;
        public static final int f041 = 2131231221;
        public static final int f042 = 2131231222;
        public static final int f043 = 2131231223;
        public static final int f044 = 2131231224;
        public static final int f045 = 2131231225;
        public static final int f046 = 2131231226;
        public static final int f047 = 2131231227;
        public static final int f048 = 2131231228;
        public static final int f049 = 2131231229;
        public static final int f050 = 2131231230;
        public static final int f051 = 2131231231;
        public static final int f052 = 2131231232;
        public static final int f053 = 2131231233;
        public static final int f054 = 2131231234;
        public static final int f055 = 2131231235;
        public static final int f056 = 2131231236;
        public static final int f057 = 2131231237;
        public static final int f058 = 2131231238;
        public static final int f059 = 2131231239;
        public static final int f060 = 2131231240;
        public static final int f061 = 2131231241;
        public static final int f062 = 2131231242;
        public static final int f063 = 2131231243;
        public static final int f064 = 2131231244;
        public static final int f065 = 2131231245;
        public static final int f066 = 2131231246;
        public static final int f067 = 2131231247;
        public static final int f068 = 2131231248;
        public static final int f069 = 2131231249;
        public static final int f070 = 2131231250;
        public static final int f071 = 2131231251;
        public static final int f072 = 2131231252;
        public static final int f073 = 2131231253;
        public static final int f074 = 2131231254;
        public static final int f075 = 2131231255;
        public static final int f076 = 2131231256;
        public static final int f077 = 2131231257;
        public static final int f078 = 2131231258;
        public static final int f079 = 2131231259;
        public static final int f080 = 2131231260;
        public static final int f081 = 2131231261;
        public static final int f082 = 2131231262;
        public static final int f083 = 2131231263;
        public static final int f084 = 2131231264;
        public static final int f085 = 2131231265;
        public static final int f086 = 2131231266;
        public static final int f087 = 2131231267;
        public static final int f088 = 2131231268;
        public static final int f089 = 2131231269;
        public static final int f090 = 2131231270;
        public static final int f091 = 2131231271;
        public static final int f092 = 2131231272;
        public static final int f093 = 2131231273;
        public static final int f094 = 2131231274;
        public static final int f095 = 2131231275;
        public static final int f096 = 2131231276;
        public static final int f097 = 2131231277;
        public static final int f098 = 2131231278;
        public static final int f099 = 2131231279;
        public static final int fresh_blue = 2131231359;
        public static final int gallery_combtn_click = 2131231360;
        public static final int gradient_yellow_bg = 2131231388;
        public static final int guide_account_nm = 2131231389;
        public static final int guide_account_on = 2131231390;
        public static final int guide_cart_nm = 2131231391;
        public static final int guide_cart_on = 2131231392;
        public static final int guide_discover_nm = 2131231393;
        public static final int guide_discover_on = 2131231394;
        public static final int guide_home_nm = 2131231395;
        public static final int guide_home_on = 2131231396;
        public static final int guide_nearby_nm = 2131231397;
        public static final int guide_nearby_on = 2131231398;
        public static final int guide_tfaccount_nm = 2131231401;
        public static final int guide_tfaccount_on = 2131231402;
        public static final int hiv_alarm_icon = 2131231403;
        public static final int hiv_danmaku_input_edittext_bg = 2131231404;
        public static final int hiv_danmaku_input_exittext_normal = 2131231405;
        public static final int hiv_menu_icon = 2131231406;
        public static final int hiv_menu_window_bg = 2131231407;
        public static final int hiv_share_icon = 2131231408;
        public static final int home_message_unread_flow_bg = 2131231409;
        public static final int home_message_unread_nums_bg = 2131231410;
        public static final int ic_drawer = 2131231420;
        public static final int ic_sso_alipay_account = 2131231464;
        public static final int ic_sso_taobao_account = 2131231465;
        public static final int icon = 2131231477;
        public static final int icon_search_little = 2131231613;
        public static final int icon_wangwang = 2131231654;
        public static final int input_delete = 2131231668;
        public static final int item_bg = 2131231678;
        public static final int label_down = 2131231706;
        public static final int label_up = 2131231707;
        public static final int laiwang_activity = 2131231708;
        public static final int laiwang_chat = 2131231709;
        public static final int laiwang_share = 2131231710;
        public static final int light_yellow_bg = 2131231715;
        public static final int limit_icon_default = 2131231716;
        public static final int limit_icon_erronetwork_h = 2131231717;
        public static final int list_item_bg = 2131231719;
        /**
         * Entry indices follow the text order of the names, not numeric order. loading_a_10
         * (2131231732) therefore comes before loading_a_4 (2131231736). Code that needs frames 1, 4,
         * 7, 10, 13, 16, 19 in sequence must list the fields in that order itself. Sorting by id value
         * gives 1, 10, 13, 16, 19, 4, 7 instead.
         */
        public static final int loading_a_1 = 2131231731;
        public static final int loading_a_10 = 2131231732;
        public static final int loading_a_13 = 2131231733;
        public static final int loading_a_16 = 2131231734;
        public static final int loading_a_19 = 2131231735;
        public static final int loading_a_4 = 2131231736;
        public static final int loading_a_7 = 2131231737;
        /**
         * Same text ordering as the loading_a_ run: loading_a_dark_10 (2131231739) sorts ahead of
         * loading_a_dark_4 (2131231743). Treat the dark and light runs as separate lists. Their ids
         * differ by 7 only because each run has exactly seven names.
         */
        public static final int loading_a_dark_1 = 2131231738;
        public static final int loading_a_dark_10 = 2131231739;
        public static final int loading_a_dark_13 = 2131231740;
        public static final int loading_a_dark_16 = 2131231741;
        public static final int loading_a_dark_19 = 2131231742;
        public static final int loading_a_dark_4 = 2131231743;
        public static final int loading_a_dark_7 = 2131231744;
        public static final int loading_b_color = 2131231745;
        public static final int loading_b_dark = 2131231746;
        public static final int loading_b_light = 2131231747;
        public static final int loading_bg = 2131231748;
        /**
         * Same text ordering as the other loading runs. loading_big_1 through loading_big_7 take
         * 2131231749 to 2131231755 in the order 1, 10, 13, 16, 19, 4, 7.
         */
        public static final int loading_big_1 = 2131231749;
        public static final int loading_big_10 = 2131231750;
        public static final int loading_big_13 = 2131231751;
        public static final int loading_big_16 = 2131231752;
        public static final int loading_big_19 = 2131231753;
        public static final int loading_big_4 = 2131231754;
        public static final int loading_big_7 = 2131231755;
        public static final int media_play_bottom_controller_background = 2131231777;
        public static final int mediaplay_sdk_fullscreen = 2131231778;
        public static final int mediaplay_sdk_pause = 2131231779;
        public static final int mediaplay_sdk_play = 2131231780;
        public static final int mediaplay_sdk_unfullscreen = 2131231781;
        public static final int menu_state = 2131231784;
        public static final int nopic = 2131231811;
        public static final int notification_action_background = 2131231813;
        public static final int notification_bg = 2131231814;
        public static final int notification_bg_low = 2131231815;
        public static final int notification_bg_low_normal = 2131231816;
        public static final int notification_bg_low_pressed = 2131231817;
        public static final int notification_bg_normal = 2131231818;
        public static final int notification_bg_normal_pressed = 2131231819;
        public static final int notification_icon_background = 2131231820;
        public static final int notification_template_icon_bg = 2131231821;
        public static final int notification_template_icon_low_bg = 2131231822;
        public static final int notification_tile_bg = 2131231823;
        public static final int notify_panel_notification_icon_bg = 2131231824;
        public static final int picture_load = 2131231836;
        /**
         * progress through progress_drawable are consecutive (2131231897 to 2131231902). The next
         * field, progress_horizontal_bg, is 2131231903, and progress_wave then jumps to 2131231906.
         * Names that share a prefix are not promised to share a block of ids.
         */
        public static final int progress = 2131231897;
        public static final int progress_bg = 2131231898;
        public static final int progress_circle_color = 2131231899;
        public static final int progress_circle_dark = 2131231900;
        public static final int progress_circle_light = 2131231901;
        public static final int progress_drawable = 2131231902;
        public static final int progress_horizontal_bg = 2131231903;
        public static final int progress_wave = 2131231906;
        public static final int progress_wave_gray = 2131231907;
        public static final int progress_wave_large = 2131231908;
        public static final int progressbar_mini = 2131231909;
        public static final int qrcode_share_icon = 2131231910;
        public static final int radiobutton = 2131231912;
        public static final int radiobutton_nm = 2131231913;
        public static final int radiobutton_on = 2131231914;
        public static final int rate_bad = 2131231915;
        public static final int rate_good = 2131231916;
        public static final int rate_mid = 2131231917;
        public static final int relationship_follow_background_white = 2131231921;
        public static final int relationship_follow_i_know = 2131231922;
        public static final int relationship_follow_new_guide = 2131231923;
        public static final int relationship_follow_succeed_arrow = 2131231926;
        public static final int relationship_follow_succeed_below_toast = 2131231927;
        public static final int relationship_follow_succeed_img = 2131231928;
        public static final int relationship_follow_succeed_toast = 2131231929;
        public static final int relationship_follow_succeed_weitao_bar = 2131231930;
        public static final int relationship_follow_succeed_where = 2131231931;
        public static final int remote_debug_exit_btn_bg = 2131231932;
        public static final int room_rating_bar = 2131231935;
        public static final int room_select = 2131231936;
        public static final int room_unselect = 2131231937;
        public static final int s_rate_blue = 2131231947;
        public static final int s_rate_cap = 2131231948;
        public static final int s_rate_crown = 2131231949;
        public static final int s_rate_red = 2131231950;
        public static final int search_layout_fragment_background = 2131231957;
        public static final int search_layout_fragment_edit_background = 2131231958;
        public static final int shape_button = 2131232021;
        public static final int shape_button_click = 2131232022;
        public static final int shape_button_gray_dw = 2131232023;
        public static final int shape_button_gray_nm = 2131232024;
        public static final int shape_button_green_dw = 2131232025;
        public static final int shape_button_green_nm = 2131232026;
        public static final int shape_button_limit_disalbe = 2131232027;
        public static final int shape_button_limit_enalbe = 2131232028;
        public static final int shape_button_normal_ds = 2131232029;
        public static final int shape_button_normal_dw = 2131232030;
        public static final int shape_button_normal_gray_ds = 2131232031;
        public static final int shape_button_normal_gray_dw = 2131232032;
        public static final int shape_button_normal_gray_nm = 2131232033;
        public static final int shape_button_normal_green_dw = 2131232034;
        public static final int shape_button_normal_green_nm = 2131232035;
        public static final int shape_button_normal_nm = 2131232036;
        public static final int shape_button_trans_nm = 2131232037;
        public static final int shape_edittext_bg_nm = 2131232072;
        public static final int shape_navigation_bar_icon = 2131232101;
        public static final int shape_navigation_bar_icon_selected = 2131232102;
        public static final int shape_red_filled_circle = 2131232110;
        public static final int share_btn_nor = 2131232155;
        public static final int share_btn_press = 2131232156;
        public static final int share_copy = 2131232159;
        public static final int share_sms = 2131232192;
        public static final int share_weibo = 2131232203;
        public static final int share_weixin = 2131232204;
        public static final int share_weixin_pengyou = 2131232205;
        public static final int sharetao = 2131232210;
        public static final int shop_shape_circle_head = 2131232211;
        public static final int shophead_wangwang_icon = 2131232216;
        public static final int slogo_hdpi = 2131232237;
        public static final int spinner_item_bg = 2131232240;
        public static final int spinner_item_text_color = 2131232241;
        public static final int split_dot = 2131232245;
        public static final int star_bad = 2131232246;
        public static final int star_good = 2131232247;
        public static final int star_null = 2131232248;
        public static final int tao_mag_icon = 2131232313;
        public static final int tao_mag_icon_white = 2131232314;
        public static final int taoapp_icon_alpha0 = 2131232315;
        public static final int taobaocompat_navigation_dot_num = 2131232316;
        public static final int tb_abc_background = 2131232321;
        public static final int tb_bg_actionbar = 2131232322;
        public static final int tb_btn_login_orange_normal = 2131232323;
        public static final int tb_btn_login_white_normal = 2131232324;
        public static final int tb_btn_login_white_press = 2131232325;
        public static final int tb_icon_actionbar_back = 2131232326;
        public static final int tb_icon_actionbar_more = 2131232327;
        public static final int tb_icon_home_message_icon = 2131232328;
        public static final int tb_icon_home_qrcode_normal = 2131232329;
        public static final int tb_icon_more_cart_56 = 2131232330;
        public static final int tb_icon_more_home_56 = 2131232331;
        public static final int tb_icon_more_msg_56 = 2131232332;
        public static final int tb_icon_more_my_56 = 2131232333;
        public static final int tb_icon_more_nearby_56 = 2131232334;
        public static final int tb_icon_more_servers_56 = 2131232335;
        public static final int tb_icon_more_wangwang_56 = 2131232336;
        public static final int tb_icon_more_weitao_56 = 2131232337;
        public static final int tb_shadow_overflow = 2131232340;
        public static final int tbavsdk_video_fullscreen = 2131232351;
        public static final int tbavsdk_video_loading = 2131232352;
        public static final int tbavsdk_video_pause = 2131232353;
        public static final int tbavsdk_video_play = 2131232354;
        public static final int tbavsdk_video_unfullscreen = 2131232355;
        public static final int text_1111 = 2131232357;
        public static final int text_1111_selected = 2131232358;
        /**
         * Another jump in ids, from 2131232383 to 2131232577, after this field. Nothing in the spacing
         * says anything about the drawables in between. The only rule is that each name maps to
         * exactly one id in the packaged table.
         */
        public static final int transparent = 2131232383;
        public static final int tupian_bg = 2131232577;
        public static final int tupian_bg1 = 2131232578;
        public static final int tupian_bg_tmall = 2131232579;
        /**
         * The uik_ names sit in one text-sorted block. uik_nav_home_selected is 2131232609 and
         * uik_nav_my_normal is 2131232612, so two ids are skipped within the prefix. Selected/normal
         * pairs differ by 1 here, but that is a result of their names sorting next to each other, not
         * a rule callers can rely on.
         */
        public static final int uik_action_message_dot_bg = 2131232583;
        public static final int uik_action_message_more_bg = 2131232584;
        public static final int uik_arrow = 2131232585;
        public static final int uik_avatar_apass = 2131232586;
        public static final int uik_avatar_normal = 2131232587;
        public static final int uik_avatar_super = 2131232588;
        public static final int uik_button_error = 2131232589;
        public static final int uik_error_icon = 2131232590;
        public static final int uik_framework_slice_mask_default = 2131232591;
        public static final int uik_imagesave_btn = 2131232592;
        public static final int uik_limit_error_icon = 2131232593;
        public static final int uik_list_logo = 2131232594;
        public static final int uik_md_btn_selected = 2131232595;
        public static final int uik_md_btn_selected_dark = 2131232596;
        public static final int uik_md_btn_selector = 2131232597;
        public static final int uik_md_btn_selector_dark = 2131232598;
        public static final int uik_md_close = 2131232599;
        public static final int uik_md_item_selected = 2131232600;
        public static final int uik_md_item_selected_dark = 2131232601;
        public static final int uik_md_list_divider = 2131232602;
        public static final int uik_md_list_item_selector = 2131232603;
        public static final int uik_md_list_item_selector_dark = 2131232604;
        public static final int uik_md_transparent = 2131232605;
        public static final int uik_nav_cart_normal = 2131232606;
        public static final int uik_nav_cart_selected = 2131232607;
        public static final int uik_nav_home_normal = 2131232608;
        public static final int uik_nav_home_selected = 2131232609;
        public static final int uik_nav_my_normal = 2131232612;
        public static final int uik_nav_my_selected = 2131232613;
        public static final int uik_nav_weitao_normal = 2131232614;
        public static final int uik_nav_weitao_selected = 2131232615;
        public static final int uik_navigation_message_dot_bg = 2131232617;
        public static final int uik_navigation_message_more_bg = 2131232618;
        public static final int uik_progress_drawable = 2131232619;
        public static final int uik_progress_light = 2131232620;
        public static final int uik_public_menu_bg = 2131232621;
        public static final int uik_shape_waitview = 2131232623;
        public static final int uik_simplelist_gray_circle = 2131232624;
        public static final int uik_sys_error_icon = 2131232625;
        public static final int uik_toast_bg = 2131232626;
        public static final int uiki_public_menu_item_selector = 2131232627;
        public static final int vpi__tab_indicator = 2131232654;
        public static final int vpi__tab_selected_focused_holo = 2131232655;
        public static final int vpi__tab_selected_holo = 2131232656;
        public static final int vpi__tab_selected_pressed_holo = 2131232657;
        public static final int vpi__tab_unselected_focused_holo = 2131232658;
        public static final int vpi__tab_unselected_holo = 2131232659;
        public static final int vpi__tab_unselected_pressed_holo = 2131232660;
        public static final int wv_icon_actionbar_refresh_48 = 2131232671;
        public static final int wxshare = 2131232672;
        /**
         * Last and highest id in this class: 2131232689 = 0x7F0807B1, entry index 1969. New drawables
         * whose names sort after this one would get larger entry indices. Ones sorting earlier shift
         * every later value, which is why no id here may be stored outside the app, for example in
         * saved state or on a server, and read back after the resource table changes.
         */
        public static final int yw_1222 = 2131232689;
    }

    /**
     * Layout resource IDs, one int per layout file. Each value uses Android's packed 0xPPTTEEEE form:
     * package byte 0x7F for the app, the same type byte 0x0E for every entry here, and a 16-bit entry
     * index. The numbers are assigned when resources are packaged and can shift when layouts change,
     * so refer to these fields instead of copying the literals.
     */
    public static final class layout {
        /**
         * Fields are sorted by name and their entry indices rise in the same order, e.g. 0x0009 then
         * 0x000A. Gaps such as 0x0014 between 0x0013 and 0x0015 only mean no field here holds that
         * index; nothing in this class relies on the indices being contiguous.
         */
        public static final int abc_action_bar_title_item = 0x7F0E0009;
        public static final int abc_action_bar_up_container = 0x7F0E000A;
        public static final int abc_action_menu_item_layout = 0x7F0E000B;
        public static final int abc_action_menu_layout = 0x7F0E000C;
        public static final int abc_action_mode_bar = 0x7F0E000D;
        public static final int abc_action_mode_close_item_material = 0x7F0E000E;
        public static final int abc_activity_chooser_view = 0x7F0E000F;
        public static final int abc_activity_chooser_view_list_item = 0x7F0E0010;
        public static final int abc_alert_dialog_button_bar_material = 0x7F0E0011;
        public static final int abc_alert_dialog_material = 0x7F0E0012;
        public static final int abc_alert_dialog_title_material = 0x7F0E0013;
        public static final int abc_dialog_title_material = 0x7F0E0015;
        public static final int abc_expanded_menu_layout = 0x7F0E0016;
        public static final int abc_list_menu_item_checkbox = 0x7F0E0017;
        public static final int abc_list_menu_item_icon = 0x7F0E0018;
        public static final int abc_list_menu_item_layout = 0x7F0E0019;
        public static final int abc_list_menu_item_radio = 0x7F0E001A;
        public static final int abc_popup_menu_header_item_layout = 0x7F0E001B;
        public static final int abc_popup_menu_item_layout = 0x7F0E001C;
        public static final int abc_screen_content_include = 0x7F0E001D;
        public static final int abc_screen_simple = 0x7F0E001E;
        public static final int abc_screen_simple_overlay_action_mode = 0x7F0E001F;
        public static final int abc_screen_toolbar = 0x7F0E0020;
        public static final int abc_search_dropdown_item_icons_2line = 0x7F0E0021;
        public static final int abc_search_view = 0x7F0E0022;
        public static final int abc_select_dialog_material = 0x7F0E0023;
        public static final int avsdk_video_bottom_controller = 0x7F0E0070;
        public static final int banner_item = 0x7F0E0071;
        public static final int barrier_detail_main = 0x7F0E0072;
        public static final int design_bottom_sheet_dialog = 0x7F0E00A6;
        public static final int design_layout_snackbar = 0x7F0E00A7;
        public static final int design_layout_snackbar_include = 0x7F0E00A8;
        public static final int design_layout_tab_icon = 0x7F0E00A9;
        public static final int design_layout_tab_text = 0x7F0E00AA;
        public static final int design_menu_item_action_area = 0x7F0E00AB;
        public static final int design_navigation_item = 0x7F0E00AC;
        public static final int design_navigation_item_header = 0x7F0E00AD;
        public static final int design_navigation_item_separator = 0x7F0E00AE;
        public static final int design_navigation_item_subheader = 0x7F0E00AF;
        public static final int design_navigation_menu = 0x7F0E00B0;
        public static final int design_navigation_menu_item = 0x7F0E00B1;
        public static final int detention_result_listunit_layout = 0x7F0E00C0;
        public static final int detention_result_view = 0x7F0E00C1;
        public static final int dw_anchor_view_layout = 0x7F0E00CC;
        public static final int dw_backcover_function_layout = 0x7F0E00CD;
        public static final int dw_backcover_refresh_item = 0x7F0E00CE;
        public static final int dw_backcover_video_detail_layout = 0x7F0E00CF;
        public static final int dw_backcover_video_item = 0x7F0E00D0;
        public static final int dw_danma_normal_edit_layout = 0x7F0E00D1;
        public static final int dw_danma_write_layout = 0x7F0E00D2;
        public static final int dw_gesture_bright_layout = 0x7F0E00D3;
        public static final int dw_gesture_progress_layout = 0x7F0E00D4;
        public static final int dw_gesture_volume_layout = 0x7F0E00D5;
        public static final int dw_gif_frontcover = 0x7F0E00D6;
        public static final int dw_goodslist_icon_layout = 0x7F0E00D7;
        public static final int dw_goodslist_indicator_layout = 0x7F0E00D8;
        public static final int dw_goodslist_item_landscape_layout = 0x7F0E00D9;
        public static final int dw_goodslist_item_portrait_layout = 0x7F0E00DA;
        public static final int dw_goodslist_layout = 0x7F0E00DB;
        public static final int dw_goodslist_loadmore_layout = 0x7F0E00DC;
        public static final int dw_goodslist_portriatfull_layout = 0x7F0E00DD;
        public static final int dw_hiv_player_control_ext_data_bar = 0x7F0E00DE;
        public static final int dw_hiv_player_control_top_bar_full_screen = 0x7F0E00DF;
        public static final int dw_hiv_pop_goods = 0x7F0E00E0;
        public static final int dw_hiv_pop_goods_item = 0x7F0E00E1;
        public static final int dw_hiv_pop_goods_portrait = 0x7F0E00E2;
        public static final int dw_interactive_frontcover = 0x7F0E00E3;
        public static final int dw_tag_text_layout = 0x7F0E00E4;
        public static final int dw_tbavsdk_video_notice = 0x7F0E00E5;
        public static final int dw_tbavsdk_video_silence = 0x7F0E00E6;
        public static final int dw_toast = 0x7F0E00E7;
        /**
         * This field has no initializer and is assigned in the static block, so unlike its neighbours
         * it is not a compile-time constant. Its value is read at run time instead of being copied
         * into calling classes, and it cannot be used as a switch case label.
         */
        public static final int dw_video_detail_layout;
        public static final int empty_bg_layout = 0x7F0E00EA;
        public static final int fragment_navigation_bar = 0x7F0E0137;
        public static final int gallary_viewpage = 0x7F0E0151;
        public static final int hiv_danmaku_input_dialog = 0x7F0E0166;
        /**
         * Like dw_video_detail_layout, this is assigned in the static initializer, so it is not a
         * constant expression.
         */
        public static final int hiv_video_fullscreen;
        public static final int limit_11_view = 0x7F0E0273;
        public static final int limit_default_view = 0x7F0E0274;
        public static final int loading_mask_layout = 0x7F0E0276;
        public static final int loading_mask_layout_transparent = 0x7F0E0277;
        public static final int media_play_bottom_controller = 0x7F0E028A;
        public static final int notification_action = 0x7F0E02B5;
        public static final int notification_action_tombstone = 0x7F0E02B6;
        public static final int notification_media_action = 0x7F0E02B7;
        public static final int notification_media_cancel_action = 0x7F0E02B8;
        public static final int notification_template_big_media = 0x7F0E02B9;
        public static final int notification_template_big_media_custom = 0x7F0E02BA;
        public static final int notification_template_big_media_narrow = 0x7F0E02BB;
        public static final int notification_template_big_media_narrow_custom = 0x7F0E02BC;
        public static final int notification_template_custom_big = 0x7F0E02BD;
        public static final int notification_template_icon_group = 0x7F0E02BE;
        public static final int notification_template_lines_media = 0x7F0E02BF;
        public static final int notification_template_media = 0x7F0E02C0;
        public static final int notification_template_media_custom = 0x7F0E02C1;
        public static final int notification_template_part_chronometer = 0x7F0E02C2;
        public static final int notification_template_part_time = 0x7F0E02C3;
        public static final int relationship_follow_cancel_view = 0x7F0E02FF;
        public static final int relationship_follow_first_time = 0x7F0E0300;
        public static final int remote_debug_modal = 0x7F0E0302;
        public static final int search_error = 0x7F0E0308;
        public static final int search_layout_fragment = 0x7F0E0309;
        public static final int search_progress = 0x7F0E030A;
        public static final int select_dialog_item_material = 0x7F0E030B;
        public static final int select_dialog_multichoice_material = 0x7F0E030C;
        public static final int select_dialog_singlechoice_material = 0x7F0E030D;
        public static final int support_simple_spinner_dropdown_item = 0x7F0E0333;
        public static final int tb_copy_guide_dialog = 0x7F0E0337;
        public static final int tb_dialog_frame = 0x7F0E0338;
        public static final int tb_dialog_item = 0x7F0E0339;
        public static final int tb_dialog_list_item_single_choice = 0x7F0E033A;
        public static final int tb_dialog_list_item_single_choice_cancel_order = 0x7F0E033B;
        public static final int tb_dialog_progress = 0x7F0E033C;
        public static final int tbavsdk_hiv_video_top_controller = 0x7F0E033D;
        public static final int tbavsdk_video_bottom_controller = 0x7F0E033E;
        public static final int tbavsdk_video_top_controller = 0x7F0E033F;
        public static final int uik_banner = 0x7F0E03CB;
        public static final int uik_choice_divider = 0x7F0E03CC;
        public static final int uik_circular_progress = 0x7F0E03CD;
        public static final int uik_error = 0x7F0E03CE;
        public static final int uik_error_button = 0x7F0E03CF;
        public static final int uik_grid_base_item = 0x7F0E03D0;
        public static final int uik_image_save_choice = 0x7F0E03D1;
        public static final int uik_image_save_dialog = 0x7F0E03D2;
        public static final int uik_imageviewer_dialog = 0x7F0E03D3;
        public static final int uik_list_base_item = 0x7F0E03D4;
        public static final int uik_md_dialog_basic = 0x7F0E03D6;
        public static final int uik_md_dialog_custom = 0x7F0E03D7;
        public static final int uik_md_dialog_list = 0x7F0E03D8;
        public static final int uik_md_listitem = 0x7F0E03D9;
        public static final int uik_md_listitem_multichoice = 0x7F0E03DA;
        public static final int uik_md_listitem_singlechoice = 0x7F0E03DB;
        public static final int uik_md_simplelist_item = 0x7F0E03DC;
        public static final int uik_md_stub_actionbuttons = 0x7F0E03DD;
        public static final int uik_md_stub_titleframe = 0x7F0E03DE;
        public static final int uik_md_stub_titleframe_lesspadding = 0x7F0E03DF;
        public static final int uik_navigation_bar_icon = 0x7F0E03E0;
        public static final int uik_public_menu_action_view = 0x7F0E03E1;
        public static final int uik_public_menu_item = 0x7F0E03E2;
        public static final int uik_public_menu_overflow = 0x7F0E03E5;
        public static final int uik_swipe_refresh_footer = 0x7F0E03E6;
        public static final int uik_swipe_refresh_header = 0x7F0E03E7;
        public static final int uik_swipe_refresh_header_old = 0x7F0E03E8;
        public static final int uik_toast = 0x7F0E03E9;
        public static final int uik_zoom_page_item = 0x7F0E03EA;
        public static final int wvfragementcontainer = 0x7F0E0406;

        static {
            // Each blank final field must be assigned exactly once here, before any code reads it.
            // Dropping either assignment leaves that field unassigned and the class no longer
            // compiles.
            dw_video_detail_layout = 0x7F0E00E8;
            hiv_video_fullscreen = 0x7F0E0167;
        }

        public layout() {
        }
    }
}
