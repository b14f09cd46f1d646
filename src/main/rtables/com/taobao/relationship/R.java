package com.taobao.relationship;

public final class R {
    /**
     * Animation resource ids, with each value read as 0xPPTTEEEE: package byte 0x7f, type byte 0x01
     * for every entry here, then a 16-bit entry index. The fields are static final int compile-time
     * constants, so javac copies the number into every class that reads them. Changing a value here
     * alters only classes compiled afterwards, and it must still match the packaged resource table.
     */
    public static final class anim {
        /**
         * For example, 0x7f010000 splits into package 0x7f, type 0x01 and entry 0x0000, the first
         * index in this type.
         */
        public static final int abc_fade_in  = 0x7f010000;
        public static final int abc_fade_out  = 0x7f010001;
        public static final int abc_grow_fade_in_from_bottom  = 0x7f010002;
        public static final int abc_popup_enter  = 0x7f010003;
        public static final int abc_popup_exit  = 0x7f010004;
        public static final int abc_shrink_fade_out_from_bottom  = 0x7f010005;
        public static final int abc_slide_in_bottom  = 0x7f010006;
        public static final int abc_slide_in_top  = 0x7f010007;
        public static final int abc_slide_out_bottom  = 0x7f010008;
        public static final int abc_slide_out_top  = 0x7f010009;
        /**
         * Entry indexes jump from 0x0009 to 0x000c here, and gaps recur further down. The entries are
         * not contiguous, so no id can be computed by adding an offset to another.
         */
        public static final int activity_push_left_in  = 0x7f01000c;
        public static final int activity_push_left_out  = 0x7f01000d;
        public static final int activity_push_right_in  = 0x7f01000e;
        public static final int activity_push_right_out  = 0x7f01000f;
        public static final int alpha_show  = 0x7f010013;
        public static final int bottomleft_to_center_out  = 0x7f010037;
        public static final int bottomright_to_center_out  = 0x7f010038;
        public static final int cycle_7  = 0x7f010047;
        public static final int design_bottom_sheet_slide_in  = 0x7f010048;
        public static final int design_bottom_sheet_slide_out  = 0x7f010049;
        public static final int design_snackbar_in  = 0x7f01004a;
        public static final int design_snackbar_out  = 0x7f01004b;
        public static final int fade_in  = 0x7f010054;
        public static final int fade_out  = 0x7f010055;
        public static final int fly_in_from_bottom  = 0x7f010057;
        public static final int fly_in_from_top  = 0x7f010058;
        public static final int fly_top_out  = 0x7f010059;
        public static final int img_fade_in  = 0x7f010068;
        public static final int popup_about_hide  = 0x7f010075;
        public static final int popup_about_show  = 0x7f010076;
        public static final int popup_hide_left_bottom  = 0x7f010077;
        public static final int popup_hide_right_top  = 0x7f010078;
        public static final int popup_search_hide  = 0x7f010079;
        public static final int popup_search_show  = 0x7f01007a;
        public static final int popup_show_left_bottom  = 0x7f01007b;
        public static final int popup_show_right_top  = 0x7f01007c;
        public static final int push_down_out  = 0x7f01007d;
        public static final int push_left_in  = 0x7f01007e;
        public static final int push_left_out  = 0x7f01007f;
        public static final int push_right_in  = 0x7f010080;
        public static final int push_right_out  = 0x7f010081;
        public static final int push_up_in  = 0x7f010082;
        public static final int push_up_in_for_menu  = 0x7f010083;
        public static final int quick_smart_show  = 0x7f010084;
        /**
         * 0x7f010085 is entry 0x85, that is 133, within the anim type.
         */
        public static final int relationship_follow_i_know  = 0x7f010085;
        /**
         * The constant name must equal the resource name exactly as it stands. Renaming only one side
         * breaks the lookup.
         */
        public static final int relationship_follow_i_konw_gone  = 0x7f010086;
        public static final int relationship_follow_new_guide  = 0x7f010087;
        public static final int relationship_follow_new_guide_board  = 0x7f010088;
        public static final int relationship_follow_new_guide_gone  = 0x7f010089;
        /**
         * The same name exists in R$id with the value 0x7f0b0856. Both are plain ints, so passing one
         * where the other belongs compiles and fails only at run time.
         */
        public static final int relationship_follow_succeed_arrow  = 0x7f01008a;
        public static final int relationship_follow_succeed_dongtai_in  = 0x7f01008b;
        public static final int relationship_follow_succeed_gone  = 0x7f01008c;
        public static final int relationship_follow_succeed_i_know_in  = 0x7f01008d;
        public static final int relationship_follow_succeed_img_gone  = 0x7f01008e;
        public static final int relationship_follow_succeed_img_in  = 0x7f01008f;
        public static final int relationship_follow_succeed_to_see  = 0x7f010090;
        public static final int relationship_follow_succeed_toast_in  = 0x7f010091;
        public static final int relationship_follow_succeed_tosee_gone  = 0x7f010092;
        public static final int relationship_follow_weitao_bar  = 0x7f010093;
        public static final int shake  = 0x7f01009a;
        public static final int sharewishlist_record_anim1  = 0x7f01009f;
        public static final int sharewishlist_record_anim2  = 0x7f0100a0;
        public static final int shortcut_popup_enter  = 0x7f0100a1;
        public static final int shortcut_popup_exit  = 0x7f0100a2;
        public static final int slide_in_top  = 0x7f0100a5;
        public static final int slide_out_top  = 0x7f0100a8;
        public static final int smart_center_to_bottomleft  = 0x7f0100a9;
        public static final int smart_center_to_bottomright  = 0x7f0100aa;
        public static final int smart_center_to_topleft  = 0x7f0100ab;
        public static final int smart_center_to_topright  = 0x7f0100ac;
        public static final int smart_show  = 0x7f0100ad;
        public static final int spen_btns_down_in  = 0x7f0100ae;
        public static final int spen_btns_down_out  = 0x7f0100af;
        public static final int tf_slide_in_top  = 0x7f0100b0;
        public static final int tf_slide_out_top  = 0x7f0100b1;
        public static final int topleft_to_center_out  = 0x7f0100b6;
        public static final int topright_to_center_out  = 0x7f0100b7;
        public static final int uik_dialog_accelerate_cubic  = 0x7f0100ce;
        public static final int uik_dialog_decelerate_cubic  = 0x7f0100cf;
        public static final int uik_dialog_popup_enter  = 0x7f0100d0;
        public static final int uik_dialog_popup_exit  = 0x7f0100d1;
        public static final int uik_material_bottom_entrance  = 0x7f0100d2;
        public static final int uik_material_bottom_exit  = 0x7f0100d3;
        public static final int uik_md_dialog_card_in  = 0x7f0100d4;
        public static final int uik_md_dialog_card_out  = 0x7f0100d5;
        public static final int uik_nav_icon_selected  = 0x7f0100d6;
        public static final int uik_toast_in  = 0x7f0100d9;
        public static final int uik_toast_out  = 0x7f0100da;
        public static final int voiceinput_asr_loading  = 0x7f0100db;
        public static final int voiceinput_push_voicedialog_down_out  = 0x7f0100dc;
        public static final int voiceinput_push_voicedialog_up_in  = 0x7f0100dd;
        public static final int voiceinput_wave_alpha  = 0x7f0100de;
        public static final int wishlist_scare  = 0x7f0100e0;
        public static final int zoomin  = 0x7f0100e3;
        public static final int zoomout  = 0x7f0100e4;
      }

    /**
     * Drawable resource ids, one static final int per drawable name. Each field has a literal
     * initializer, so each is a compile-time constant that javac copies into every class reading it.
     * Editing a value here does not change callers already compiled until they are rebuilt. Fields are
     * listed in name order, and their values only ascend along that order. None of the values is 0, so
     * code can use 0 to mean "no drawable" without clashing with an entry here.
     */
    public static final class drawable {
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
        public static final int abc_action_bar_item_background_material = 2131230727;
        public static final int abc_btn_borderless_material = 2131230728;
        public static final int abc_btn_check_material = 2131230729;
        /**
         * The ids are not contiguous: abc_btn_check_material above is 2131230729 and this one is
         * 2131230731, skipping 2131230730. Do not get one id from another by adding an offset unless
         * that run has been checked to have no gaps.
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
         * The jump from addtofirstpage_bk (2131230820) to this id (2131230890) is one more gap.
         * Nearness in name says nothing about nearness in value.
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
        public static final int empty_img = 2131231180;
        /**
         * f001 through f099 run without gaps in this listing, from 2131231181 to 2131231279, a
         * difference of 98. For example, f050 = 2131231181 + 49 = 2131231230, which matches the field
         * below. Finding an entry as f001 plus (n - 1) only works while this run keeps every member
         * and no name sorts between them.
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
        public static final int home_message_unread_flow_bg = 2131231409;
        public static final int home_message_unread_nums_bg = 2131231410;
        public static final int ic_drawer = 2131231420;
        public static final int ic_launcher = 2131231428;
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
         * Names sort as strings, not as numbers, so these frames are numbered 1, 10, 13, 16, 19, 4, 7.
         * For example, loading_a_1 = 2131231731, loading_a_10 = 2131231732 and loading_a_4 =
         * 2131231736. Walking the ids in ascending order therefore does not give the frames in the
         * order 1, 4, 7, 10, 13, 16, 19. A frame sequence has to list the fields by name in the order
         * wanted.
         */
        public static final int loading_a_1 = 2131231731;
        public static final int loading_a_10 = 2131231732;
        public static final int loading_a_13 = 2131231733;
        public static final int loading_a_16 = 2131231734;
        public static final int loading_a_19 = 2131231735;
        public static final int loading_a_4 = 2131231736;
        public static final int loading_a_7 = 2131231737;
        /**
         * Same string ordering as the loading_a_ frames above: loading_a_dark_10 (2131231739) comes
         * before loading_a_dark_4 (2131231743).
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
         * Same string ordering again: loading_big_1 = 2131231749, loading_big_10 = 2131231750,
         * loading_big_4 = 2131231754.
         */
        public static final int loading_big_1 = 2131231749;
        public static final int loading_big_10 = 2131231750;
        public static final int loading_big_13 = 2131231751;
        public static final int loading_big_16 = 2131231752;
        public static final int loading_big_19 = 2131231753;
        public static final int loading_big_4 = 2131231754;
        public static final int loading_big_7 = 2131231755;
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
        public static final int pika_space = 2131231840;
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
        public static final int relationship_follow_subsribe_cancel_bg = 2131231924;
        public static final int relationship_follow_subsribe_ok_bg = 2131231925;
        public static final int relationship_follow_succeed_arrow = 2131231926;
        public static final int relationship_follow_succeed_below_toast = 2131231927;
        public static final int relationship_follow_succeed_img = 2131231928;
        public static final int relationship_follow_succeed_toast = 2131231929;
        public static final int relationship_follow_succeed_weitao_bar = 2131231930;
        public static final int relationship_follow_succeed_where = 2131231931;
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
        public static final int text_1111 = 2131232357;
        public static final int text_1111_selected = 2131232358;
        public static final int transparent = 2131232383;
        public static final int tupian_bg = 2131232577;
        public static final int tupian_bg1 = 2131232578;
        public static final int tupian_bg_tmall = 2131232579;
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
        public static final int yw_1222 = 2131232689;

        /**
         * The class holds only static constants, so an instance carries no state. Reading a field
         * through an instance gives the same constant as reading it through the class name.
         */
        public drawable() {
        }
    }

    /**
     * View and item ids, all with package byte 0x7f and type byte 0x0b. Each value must match the
     * packaged resource table. An id with no matching view makes findViewById return null, and an
     * unknown resource id makes Resources throw NotFoundException. The fields are compile-time
     * constants, so they are inlined into callers and can serve as switch case labels.
     */
    public static final class id {
        /**
         * 0x7f0b0017 splits into type 0x0b and entry 0x17, that is 23. The TBDialog_ entries take
         * consecutive indexes from 0x17 to 0x25.
         */
        public static final int TBDialog_buttons  = 0x7f0b0017;
        public static final int TBDialog_buttons_Cancel  = 0x7f0b0018;
        public static final int TBDialog_buttons_Neutral  = 0x7f0b0019;
        public static final int TBDialog_buttons_OK  = 0x7f0b001a;
        public static final int TBDialog_buttons_bg  = 0x7f0b001b;
        public static final int TBDialog_buttons_line  = 0x7f0b001c;
        public static final int TBDialog_content_coustom  = 0x7f0b001d;
        public static final int TBDialog_content_ly  = 0x7f0b001e;
        public static final int TBDialog_content_message  = 0x7f0b001f;
        public static final int TBDialog_icon  = 0x7f0b0020;
        public static final int TBDialog_mobilephone_assistant  = 0x7f0b0021;
        public static final int TBDialog_mobilephone_assistant_pic  = 0x7f0b0022;
        public static final int TBDialog_mobilephone_assistant_relative  = 0x7f0b0023;
        public static final int TBDialog_mobilephone_assistant_text1  = 0x7f0b0024;
        public static final int TBDialog_mobilephone_assistant_text2  = 0x7f0b0025;
        /**
         * The index jumps from 0x25 to 0x83. Throughout this list the values rise with the ASCII order
         * of the names: uppercase sorts before lowercase, and '_' sorts before lowercase letters. The
         * values still have gaps, so position in the list does not give a value.
         */
        public static final int action0  = 0x7f0b0083;
        public static final int action_bar  = 0x7f0b0086;
        public static final int action_bar_activity_content  = 0x7f0b0087;
        public static final int action_bar_container  = 0x7f0b0088;
        public static final int action_bar_root  = 0x7f0b0089;
        public static final int action_bar_spinner  = 0x7f0b008a;
        public static final int action_bar_subtitle  = 0x7f0b008b;
        public static final int action_bar_title  = 0x7f0b008c;
        public static final int action_container  = 0x7f0b008d;
        public static final int action_context_bar  = 0x7f0b008e;
        public static final int action_divider  = 0x7f0b008f;
        public static final int action_image  = 0x7f0b0090;
        public static final int action_menu_divider  = 0x7f0b0091;
        public static final int action_menu_presenter  = 0x7f0b0092;
        public static final int action_mode_bar  = 0x7f0b0093;
        public static final int action_mode_bar_stub  = 0x7f0b0094;
        public static final int action_mode_close_button  = 0x7f0b0095;
        public static final int action_text  = 0x7f0b0096;
        public static final int actions  = 0x7f0b009c;
        public static final int activity_chooser_view_content  = 0x7f0b009e;
        public static final int add  = 0x7f0b00a2;
        public static final int alertTitle  = 0x7f0b00aa;
        public static final int always  = 0x7f0b0149;
        public static final int auto_focus  = 0x7f0b017c;
        public static final int banner_pic  = 0x7f0b0184;
        public static final int bar_search  = 0x7f0b0185;
        public static final int barrier_main  = 0x7f0b0187;
        public static final int beginning  = 0x7f0b018b;
        public static final int big_gallery  = 0x7f0b018c;
        public static final int big_gallery_index  = 0x7f0b018d;
        public static final int bottom  = 0x7f0b0199;
        public static final int bottom_layout  = 0x7f0b01a4;
        public static final int browser_fragment_layout  = 0x7f0b01bd;
        public static final int btn_unread_msg  = 0x7f0b01ef;
        public static final int buttonPanel  = 0x7f0b01f2;
        public static final int cancel_action  = 0x7f0b01ff;
        public static final int center  = 0x7f0b020f;
        public static final int center_horizontal  = 0x7f0b0213;
        public static final int center_vertical  = 0x7f0b0217;
        public static final int checkbox  = 0x7f0b0221;
        public static final int chronometer  = 0x7f0b0237;
        public static final int clip_horizontal  = 0x7f0b0244;
        public static final int clip_vertical  = 0x7f0b0246;
        public static final int collapseActionView  = 0x7f0b024a;
        public static final int contentPanel  = 0x7f0b0276;
        public static final int copy_goto  = 0x7f0b027e;
        public static final int copy_icon_font  = 0x7f0b027f;
        public static final int copy_image  = 0x7f0b0280;
        public static final int copy_right_layout  = 0x7f0b0281;
        public static final int copy_text  = 0x7f0b0282;
        public static final int custom  = 0x7f0b02ab;
        public static final int customPanel  = 0x7f0b02ac;
        public static final int debug_info  = 0x7f0b02c4;
        public static final int debug_scroll  = 0x7f0b02c5;
        public static final int decision_slice  = 0x7f0b02c8;
        /**
         * The decode, decode_failed and decode_succeeded values are distinct ints, so they can be told
         * apart in one switch.
         */
        public static final int decode  = 0x7f0b02c9;
        public static final int decode_failed  = 0x7f0b02ca;
        public static final int decode_succeeded  = 0x7f0b02cb;
        public static final int decor_content_parent  = 0x7f0b02cc;
        public static final int default_activity_button  = 0x7f0b02cd;
        public static final int design_bottom_sheet  = 0x7f0b02d8;
        public static final int design_menu_item_action_area  = 0x7f0b02d9;
        public static final int design_menu_item_action_area_stub  = 0x7f0b02da;
        public static final int design_menu_item_text  = 0x7f0b02db;
        public static final int design_navigation_view  = 0x7f0b02dc;
        public static final int detail_menu_share_id  = 0x7f0b02e0;
        public static final int detentResultTitle  = 0x7f0b031b;
        public static final int detentResultValue  = 0x7f0b031c;
        public static final int detention_result_List  = 0x7f0b031d;
        public static final int disableHome  = 0x7f0b0339;
        public static final int divider  = 0x7f0b0340;
        public static final int edit_del_btn  = 0x7f0b03b4;
        public static final int edit_query  = 0x7f0b03b5;
        public static final int empty  = 0x7f0b03bb;
        public static final int empty_bg_layout  = 0x7f0b03bd;
        public static final int empty_bg_relative  = 0x7f0b03be;
        public static final int empty_bg_tip  = 0x7f0b03bf;
        public static final int empty_image  = 0x7f0b03c0;
        public static final int end  = 0x7f0b03c1;
        public static final int end_padder  = 0x7f0b03c3;
        public static final int enterAlways  = 0x7f0b03c5;
        public static final int enterAlwaysCollapsed  = 0x7f0b03c6;
        public static final int error_view  = 0x7f0b03cc;
        public static final int exitUntilCollapsed  = 0x7f0b03e3;
        public static final int expand_activities_button  = 0x7f0b03e4;
        public static final int expanded_menu  = 0x7f0b03e8;
        public static final int fill  = 0x7f0b03f6;
        public static final int fill_horizontal  = 0x7f0b03f7;
        public static final int fill_vertical  = 0x7f0b03f8;
        public static final int fixed  = 0x7f0b040c;
        public static final int fl_nav_item  = 0x7f0b044c;
        public static final int framework_slice  = 0x7f0b0473;
        public static final int home  = 0x7f0b04d0;
        public static final int homeAsUp  = 0x7f0b04d1;
        public static final int horizontal  = 0x7f0b04e9;
        public static final int icon  = 0x7f0b04f1;
        public static final int icon_group  = 0x7f0b04ff;
        public static final int ifRoom  = 0x7f0b050c;
        public static final int image  = 0x7f0b0510;
        public static final int image_choice  = 0x7f0b0516;
        public static final int img  = 0x7f0b052a;
        public static final int img_desc  = 0x7f0b0544;
        public static final int img_desc_layout  = 0x7f0b0545;
        public static final int indicator  = 0x7f0b0560;
        public static final int info  = 0x7f0b0568;
        public static final int item_touch_helper_previous_elevation  = 0x7f0b05a0;
        public static final int iv_nav_icon  = 0x7f0b05f5;
        /**
         * left, right, top, bottom, center, start and end here are resource ids, not
         * android.view.Gravity flags such as Gravity.LEFT, which is 3. Passing one of these where a
         * gravity is expected compiles but yields an unrelated bit pattern.
         */
        public static final int left  = 0x7f0b0643;
        public static final int limit_11_icon_view  = 0x7f0b064f;
        public static final int limit_11_progressbar  = 0x7f0b0650;
        public static final int limit_11_refresh_view  = 0x7f0b0651;
        public static final int limit_11_tip1_view  = 0x7f0b0652;
        public static final int limit_11_tip2_view  = 0x7f0b0653;
        public static final int limit_default_refresh_view  = 0x7f0b0654;
        public static final int line1  = 0x7f0b0656;
        public static final int line3  = 0x7f0b065c;
        public static final int listMode  = 0x7f0b0661;
        public static final int list_item  = 0x7f0b0664;
        public static final int ll_navigation_tab_layout  = 0x7f0b06a5;
        public static final int lottie_layer_name  = 0x7f0b06de;
        public static final int main_gallerybig  = 0x7f0b06e4;
        public static final int mask  = 0x7f0b06e6;
        public static final int mask_layout  = 0x7f0b06ea;
        public static final int mask_layout_transparent  = 0x7f0b06eb;
        public static final int media_actions  = 0x7f0b0706;
        public static final int middle  = 0x7f0b071b;
        public static final int mini  = 0x7f0b0720;
        public static final int multiply  = 0x7f0b0754;
        public static final int navigation_bg  = 0x7f0b0763;
        public static final int navigation_header_container  = 0x7f0b0764;
        public static final int navigation_line  = 0x7f0b0765;
        public static final int navigation_to_account  = 0x7f0b0766;
        public static final int navigation_to_cart  = 0x7f0b0767;
        public static final int navigation_to_main  = 0x7f0b0768;
        public static final int navigation_to_service  = 0x7f0b0769;
        public static final int navigation_to_weitao  = 0x7f0b076a;
        public static final int never  = 0x7f0b0770;
        public static final int none  = 0x7f0b077b;
        public static final int normal  = 0x7f0b077c;
        public static final int notification_background  = 0x7f0b0782;
        public static final int notification_main_column  = 0x7f0b0783;
        public static final int notification_main_column_container  = 0x7f0b0784;
        public static final int page_num  = 0x7f0b07af;
        public static final int parallax  = 0x7f0b07b3;
        public static final int parentPanel  = 0x7f0b07b6;
        public static final int pika_root_layout  = 0x7f0b07dd;
        public static final int pika_root_mask  = 0x7f0b07de;
        public static final int pin  = 0x7f0b07df;
        public static final int progress  = 0x7f0b07fd;
        public static final int progress_circular  = 0x7f0b080a;
        public static final int progress_horizontal  = 0x7f0b080e;
        public static final int progressbar  = 0x7f0b080f;
        public static final int quit  = 0x7f0b081a;
        public static final int radio  = 0x7f0b081c;
        /**
         * This shares its name with R$anim.relationship_follow_succeed_arrow, which is 0x7f01008a. The
         * two differ in the type byte, 0x0b here against 0x01, so the two constants cannot stand in
         * for each other.
         */
        public static final int relationship_follow_succeed_arrow  = 0x7f0b0856;
        public static final int relationship_follow_succeed_below_toast  = 0x7f0b0857;
        public static final int relationship_follow_succeed_board  = 0x7f0b0858;
        public static final int relationship_follow_succeed_i_know  = 0x7f0b0859;
        public static final int relationship_follow_succeed_img  = 0x7f0b085a;
        public static final int relationship_follow_succeed_toast  = 0x7f0b085b;
        public static final int relationship_follow_succeed_weitao_bar  = 0x7f0b085c;
        public static final int relationship_follow_succeed_where  = 0x7f0b085d;
        /**
         * The names keep their spelling as it stands. A layout or caller that refers to this id must
         * use the identical name, or the id will not resolve.
         */
        public static final int relationship_followed_cancle_follow_tv  = 0x7f0b085e;
        public static final int relationship_followed_cancle_tv  = 0x7f0b085f;
        public static final int relationship_followed_tips  = 0x7f0b0860;
        public static final int relationship_homepage_follow_popupwindow  = 0x7f0b0861;
        public static final int relationship_subscribe_cancel  = 0x7f0b0862;
        public static final int relationship_subscribe_ok  = 0x7f0b0863;
        public static final int relationship_subscribe_popupwindow  = 0x7f0b0864;
        public static final int relationship_subscribe_tv1  = 0x7f0b0865;
        public static final int relationship_subscribe_tv2  = 0x7f0b0866;
        public static final int restart_preview  = 0x7f0b086f;
        public static final int return_scan_result  = 0x7f0b0873;
        public static final int right  = 0x7f0b0877;
        public static final int right_icon  = 0x7f0b0880;
        public static final int right_side  = 0x7f0b0882;
        public static final int roundRectShape  = 0x7f0b08c9;
        public static final int roundShape  = 0x7f0b08ca;
        public static final int screen  = 0x7f0b08f6;
        public static final int scroll  = 0x7f0b08f7;
        public static final int scrollIndicatorDown  = 0x7f0b08f8;
        public static final int scrollIndicatorUp  = 0x7f0b08f9;
        public static final int scrollView  = 0x7f0b08fa;
        public static final int scrollable  = 0x7f0b08fd;
        public static final int search_badge  = 0x7f0b0905;
        public static final int search_bar  = 0x7f0b0906;
        public static final int search_button  = 0x7f0b0907;
        public static final int search_close_btn  = 0x7f0b0908;
        public static final int search_edit_frame  = 0x7f0b0909;
        public static final int search_go_btn  = 0x7f0b090c;
        public static final int search_icon  = 0x7f0b090e;
        public static final int search_mag_icon  = 0x7f0b0910;
        public static final int search_plate  = 0x7f0b0911;
        public static final int search_src_text  = 0x7f0b0914;
        public static final int search_voice_btn  = 0x7f0b0915;
        public static final int searchbar  = 0x7f0b0917;
        public static final int searchedit  = 0x7f0b0918;
        public static final int select_dialog_listview  = 0x7f0b091d;
        public static final int selected_view  = 0x7f0b0923;
        public static final int shortcut  = 0x7f0b098a;
        public static final int showCustom  = 0x7f0b098b;
        public static final int showHome  = 0x7f0b098c;
        public static final int showTitle  = 0x7f0b098d;
        public static final int snackbar_action  = 0x7f0b09b2;
        public static final int snackbar_text  = 0x7f0b09b3;
        public static final int snap  = 0x7f0b09b4;
        public static final int spacer  = 0x7f0b09d8;
        public static final int split_action_bar  = 0x7f0b09dd;
        public static final int src_atop  = 0x7f0b09e1;
        public static final int src_in  = 0x7f0b09e2;
        public static final int src_over  = 0x7f0b09e3;
        public static final int start  = 0x7f0b09ed;
        public static final int status_bar_latest_event_content  = 0x7f0b09f6;
        public static final int submenuarrow  = 0x7f0b0a00;
        public static final int submit_area  = 0x7f0b0a01;
        public static final int tabMode  = 0x7f0b0a17;
        /**
         * The tag_for_ ids have a top byte of 0x7f. That meets the View.setTag(int, Object) rule that
         * a key be an application resource id, and the call throws IllegalArgumentException when key
         * >>> 24 is below 2. A plain small int used as the key would fail there.
         */
        public static final int tag_for_attach_property  = 0x7f0b0a20;
        public static final int tag_for_binding_data_object  = 0x7f0b0a21;
        public static final int tag_for_view_binding  = 0x7f0b0a22;
        public static final int tb_dialog_item_txt  = 0x7f0b0a46;
        public static final int tb_progressbardialog_bar  = 0x7f0b0a47;
        public static final int tb_progressbardialog_message  = 0x7f0b0a48;
        public static final int text  = 0x7f0b0a57;
        public static final int text2  = 0x7f0b0a58;
        public static final int textSpacerNoButtons  = 0x7f0b0a5a;
        public static final int textSpacerNoTitle  = 0x7f0b0a5b;
        /**
         * textView is 0x7f0b0a5e while textView2 is 0x7f0b0a60. The numeric suffix in a name does not
         * mean the values are consecutive.
         */
        public static final int textView  = 0x7f0b0a5e;
        public static final int textView2  = 0x7f0b0a60;
        public static final int textView3  = 0x7f0b0a61;
        public static final int textView4  = 0x7f0b0a62;
        public static final int time  = 0x7f0b0a88;
        public static final int title  = 0x7f0b0a8d;
        public static final int titleDividerNoCustom  = 0x7f0b0a92;
        public static final int title_template  = 0x7f0b0a9e;
        public static final int top  = 0x7f0b0aab;
        public static final int topPanel  = 0x7f0b0aae;
        public static final int touch_outside  = 0x7f0b0ac5;
        public static final int triangle  = 0x7f0b0af0;
        public static final int tvErrorMsg  = 0x7f0b0b59;
        public static final int tv_nav_message  = 0x7f0b0c40;
        public static final int tv_nav_title  = 0x7f0b0c41;
        public static final int tv_unreadmsg_num  = 0x7f0b0c95;
        public static final int tv_unreadmsg_point  = 0x7f0b0c96;
        public static final int uik_action_overflow  = 0x7f0b0caf;
        public static final int uik_circularProgress  = 0x7f0b0cb0;
        public static final int uik_errorButtonNag  = 0x7f0b0cb2;
        public static final int uik_errorButtonPos  = 0x7f0b0cb3;
        public static final int uik_error_button  = 0x7f0b0cb4;
        public static final int uik_error_icon  = 0x7f0b0cb5;
        public static final int uik_error_subTitle  = 0x7f0b0cb6;
        public static final int uik_error_title  = 0x7f0b0cb7;
        public static final int uik_item_pic  = 0x7f0b0cb8;
        public static final int uik_item_title  = 0x7f0b0cb9;
        public static final int uik_load_more_footer_progress  = 0x7f0b0cbc;
        public static final int uik_load_more_footer_text  = 0x7f0b0cbd;
        public static final int uik_mapping_code  = 0x7f0b0cbe;
        public static final int uik_mdButtonClose  = 0x7f0b0cbf;
        public static final int uik_mdButtonDefaultNegative  = 0x7f0b0cc0;
        public static final int uik_mdButtonDefaultNeutral  = 0x7f0b0cc1;
        public static final int uik_mdButtonDefaultPositive  = 0x7f0b0cc2;
        public static final int uik_mdContent  = 0x7f0b0cc3;
        public static final int uik_mdContentListView  = 0x7f0b0cc4;
        public static final int uik_mdContentListViewFrame  = 0x7f0b0cc5;
        public static final int uik_mdContentScrollView  = 0x7f0b0cc6;
        public static final int uik_mdControl  = 0x7f0b0cc7;
        public static final int uik_mdCustomViewFrame  = 0x7f0b0cc8;
        public static final int uik_mdIcon  = 0x7f0b0cc9;
        public static final int uik_mdRoot  = 0x7f0b0cca;
        public static final int uik_mdTitle  = 0x7f0b0ccb;
        public static final int uik_mdTitleFrame  = 0x7f0b0ccc;
        public static final int uik_md_divider  = 0x7f0b0ccd;
        public static final int uik_mdcontentScrollView  = 0x7f0b0cce;
        public static final int uik_menu_feedback  = 0x7f0b0ccf;
        public static final int uik_menu_home  = 0x7f0b0cd0;
        /**
         * uik_menu_message1 to uik_menu_message5 run consecutively from 0x7f0b0cd1 to 0x7f0b0cd5 in
         * this table. Nothing here guarantees that run, so each id should be taken by name rather than
         * as message1 plus n minus 1.
         */
        public static final int uik_menu_message1  = 0x7f0b0cd1;
        public static final int uik_menu_message2  = 0x7f0b0cd2;
        public static final int uik_menu_message3  = 0x7f0b0cd3;
        public static final int uik_menu_message4  = 0x7f0b0cd4;
        public static final int uik_menu_message5  = 0x7f0b0cd5;
        public static final int uik_menu_overflow  = 0x7f0b0cd6;
        public static final int uik_menu_service  = 0x7f0b0cd7;
        public static final int uik_menu_wangxin  = 0x7f0b0cd8;
        public static final int uik_page_progressbar  = 0x7f0b0cda;
        public static final int uik_progressText  = 0x7f0b0cdb;
        public static final int uik_public_menu_action_fr  = 0x7f0b0cdc;
        public static final int uik_public_menu_action_icon  = 0x7f0b0cdd;
        public static final int uik_public_menu_action_image  = 0x7f0b0cde;
        public static final int uik_public_menu_action_message  = 0x7f0b0cdf;
        public static final int uik_public_menu_action_text  = 0x7f0b0ce0;
        /**
         * The two divider ids sit next to each other, 0x7f0b0ce4 and 0x7f0b0ce5. 0x7f0b0ce1 to
         * 0x7f0b0ce3 are absent, and the next id jumps past them as well.
         */
        public static final int uik_public_menu_item_divider  = 0x7f0b0ce4;
        public static final int uik_public_menu_item_divider2  = 0x7f0b0ce5;
        public static final int uik_public_menu_item_fr  = 0x7f0b0ce6;
        public static final int uik_public_menu_item_icon  = 0x7f0b0ce7;
        public static final int uik_public_menu_item_image  = 0x7f0b0ce8;
        public static final int uik_public_menu_item_message  = 0x7f0b0ce9;
        public static final int uik_public_menu_item_title  = 0x7f0b0cea;
        public static final int uik_public_menu_overflow  = 0x7f0b0cec;
        public static final int uik_refresh_header  = 0x7f0b0cf0;
        public static final int uik_refresh_header_fl  = 0x7f0b0cf1;
        /**
         * progress1 to progress3 are consecutive here, 0x7f0b0cf2 to 0x7f0b0cf4, under the same
         * caution as the menu message ids: refer to each by name.
         */
        public static final int uik_refresh_header_progress1  = 0x7f0b0cf2;
        public static final int uik_refresh_header_progress2  = 0x7f0b0cf3;
        public static final int uik_refresh_header_progress3  = 0x7f0b0cf4;
        public static final int uik_refresh_header_second_floor  = 0x7f0b0cf5;
        public static final int uik_refresh_header_view  = 0x7f0b0cf6;
        public static final int uik_refresh_layout  = 0x7f0b0cf7;
        /**
         * uik_toast is 0x7f0b0cf8, while the anim ids uik_toast_in and uik_toast_out are 0x7f0100d9
         * and 0x7f0100da. The shared prefix does not tie their values together.
         */
        public static final int uik_toast  = 0x7f0b0cf8;
        public static final int uik_toast_icon  = 0x7f0b0cf9;
        public static final int uik_toast_message  = 0x7f0b0cfa;
        public static final int uik_toast_message2  = 0x7f0b0cfb;
        public static final int underline  = 0x7f0b0d02;
        public static final int up  = 0x7f0b0d08;
        public static final int useLogo  = 0x7f0b0d11;
        public static final int ut_name  = 0x7f0b0d1c;
        public static final int ut_param  = 0x7f0b0d1d;
        public static final int vertical  = 0x7f0b0d36;
        public static final int view_offset_helper  = 0x7f0b0d51;
        public static final int viewpager  = 0x7f0b0d57;
        public static final int voice_thinking  = 0x7f0b0d5b;
        public static final int withText  = 0x7f0b0d71;
        public static final int wrap_content  = 0x7f0b0d83;
        /**
         * This is the highest entry in the id type shown, 0x0d85, that is 3461, which is well within
         * the 16-bit entry field whose limit is 0xffff.
         */
        public static final int ww_download_btn_id  = 0x7f0b0d85;
      }
}
