package com.talvario.android.contribution;

public final class R {
    /**
     * Each field is a compile-time int constant, so Java copies its value into any class that uses it
     * when that class is compiled. Changing a value here does not update classes already compiled
     * against the old value; they must be recompiled. Because the values are constants, they can also
     * be used as switch case labels. The type is a top-level class whose name contains '$', so code
     * refers to it as R$drawable, not R.drawable.
     */
    public static final class drawable {
        /**
         * Every value follows the Android resource ID layout 0xPPTTEEEE. Here that is 0x7F, then type
         * byte 0x08, then a 16-bit entry index. For example, 2131230726 is 0x7F080006, which is entry
         * 6. The highest value in this class, 2131232689, is still well below Integer.MAX_VALUE
         * (2147483647), so no value is negative and none is 0. A field holding one of these IDs can
         * therefore use 0 to mean "no drawable" without colliding with a real entry.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
        public static final int abc_action_bar_item_background_material = 2131230727;
        public static final int abc_btn_borderless_material = 2131230728;
        public static final int abc_btn_check_material = 2131230729;
        public static final int abc_btn_check_material_anim = 2131230730;
        public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;
        public static final int abc_btn_colored_material = 2131230733;
        public static final int abc_btn_default_mtrl_shape = 2131230734;
        public static final int abc_btn_radio_material = 2131230735;
        public static final int abc_btn_radio_material_anim = 2131230736;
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
        public static final int abc_list_divider_material = 2131230769;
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
        /**
         * The block from abc_ab_share_pack_mtrl_alpha to this line has no gaps: 2131230726 through
         * 2131230812 is 87 consecutive values for 87 names. That holds only inside this block, as the
         * next lines show.
         */
        public static final int abc_vector_test = 2131230812;
        public static final int ability_kit_progress_bg = 2131230813;
        /**
         * The values are not contiguous across the class. ability_kit_progress_bg is 2131230813 but
         * action_dot_num_bg is 2131230816, so two values are skipped. No ID can be computed by adding
         * one to its neighbour's unless both sit in a run shown to have no gaps.
         */
        public static final int action_dot_num_bg = 2131230816;
        public static final int action_more_num_bg = 2131230817;
        public static final int activated_background_indicator = 2131230818;
        public static final int add = 2131230819;
        public static final int addtofirstpage_bk = 2131230820;
        public static final int ali_purchase_core_progress_bg = 2131230821;
        public static final int ali_ucc_dialog_close = 2131230822;
        public static final int ali_ucc_dialog_xmlbg = 2131230823;
        public static final int alimama_ad_sdk_banner_sign_bg = 2131230824;
        /**
         * Another skip: alimama_ad_sdk_banner_sign_bg is 2131230824 and this entry is 2131230826.
         */
        public static final int alimp_default_avatar = 2131230826;
        /**
         * alisuer_ic_edit_text_clear_x (2131230828) and aliuser_ic_edit_text_clear_x (2131230852) are
         * two separate constants with different IDs. Because 's' sorts before 'u', the first sits
         * ahead of the whole aliuser_ block.
         */
        public static final int alisuer_ic_edit_text_clear_x = 2131230828;
        public static final int aliuser_account_delete_btn_bg = 2131230829;
        public static final int aliuser_account_selected_bg = 2131230830;
        public static final int aliuser_actionbar_white_back = 2131230831;
        public static final int aliuser_ball1 = 2131230832;
        public static final int aliuser_ball3 = 2131230833;
        public static final int aliuser_bg_btn_round = 2131230834;
        public static final int aliuser_bg_btn_round_gray = 2131230835;
        public static final int aliuser_bg_send_sms_btn = 2131230836;
        public static final int aliuser_bg_send_sms_btn_new = 2131230837;
        public static final int aliuser_bottom_menu_top_bg = 2131230838;
        public static final int aliuser_btn_main_background = 2131230839;
        public static final int aliuser_btn_main_press_background = 2131230840;
        public static final int aliuser_btn_shadow = 2131230841;
        public static final int aliuser_country_list_item_selector = 2131230842;
        public static final int aliuser_cursor = 2131230843;
        public static final int aliuser_dialog_bg = 2131230844;
        public static final int aliuser_down_arrow = 2131230845;
        public static final int aliuser_edittext_bg = 2131230846;
        public static final int aliuser_guide_close = 2131230847;
        public static final int aliuser_ic_actionbar_back = 2131230848;
        public static final int aliuser_ic_actionbar_close = 2131230849;
        public static final int aliuser_ic_dialog_close = 2131230850;
        public static final int aliuser_ic_down_arrow = 2131230851;
        public static final int aliuser_ic_edit_text_clear_x = 2131230852;
        public static final int aliuser_ic_right_arrow = 2131230853;
        public static final int aliuser_ic_tip = 2131230854;
        public static final int aliuser_ic_visibility = 2131230855;
        public static final int aliuser_ic_visibility_off = 2131230856;
        public static final int aliuser_logo_tao = 2131230857;
        public static final int aliuser_main_button = 2131230858;
        public static final int aliuser_main_button_color = 2131230859;
        public static final int aliuser_main_button_ench = 2131230860;
        public static final int aliuser_multi_account_select = 2131230861;
        public static final int aliuser_passport_button_bg = 2131230862;
        public static final int aliuser_passport_close = 2131230863;
        public static final int aliuser_passport_fingerprint_icon = 2131230864;
        public static final int aliuser_passport_qrcode_login = 2131230865;
        public static final int aliuser_placeholder = 2131230866;
        public static final int aliuser_region_background = 2131230867;
        public static final int aliuser_region_item_bg = 2131230868;
        public static final int aliuser_scan_bg = 2131230869;
        public static final int aliuser_scan_bg_en = 2131230870;
        public static final int aliuser_scan_line = 2131230871;
        public static final int aliuser_send_sms_bg_btn_round = 2131230872;
        public static final int aliuser_sso_account_login = 2131230873;
        public static final int aliuser_sso_alipay_login = 2131230874;
        public static final int aliuser_sso_tb_login = 2131230875;
        public static final int aliuser_toast_bg = 2131230876;
        public static final int aliuser_verification_frame = 2131230877;
        public static final int aliuser_verification_frame2 = 2131230878;
        public static final int aliuser_visibility = 2131230879;
        public static final int aliuser_youku_avatar = 2131230880;
        public static final int aliuser_youku_background = 2131230881;
        public static final int aliuser_youku_logo_mini = 2131230882;
        /**
         * aluser_ic_visibility_off (2131230883) is a separate constant from aliuser_ic_visibility_off
         * (2131230856). Using one never yields the other's ID.
         */
        public static final int aluser_ic_visibility_off = 2131230883;
        public static final int android_icon_camera = 2131230890;
        public static final int android_icon_pic = 2131230891;
        public static final int app_icon = 2131230892;
        public static final int arrow = 2131230895;
        /**
         * arrow3 sorts between arrow and arrow_down_hilight because '3' (0x33) comes before '_' (0x5F)
         * in ASCII.
         */
        public static final int arrow3 = 2131230896;
        public static final int arrow_down_hilight = 2131230897;
        public static final int arrow_expend = 2131230898;
        public static final int arrow_expend_right = 2131230899;
        public static final int arrow_expend_up = 2131230900;
        public static final int arrow_up = 2131230903;
        public static final int arrow_up_hilight = 2131230904;
        public static final int assispay = 2131230905;
        public static final int avatar_default = 2131230906;
        public static final int avd_hide_password = 2131230907;
        public static final int avd_show_password = 2131230908;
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
        public static final int background_round_red = 2131230922;
        public static final int background_taopassword_dialog_close = 2131230923;
        public static final int background_taopassword_dialog_open_btn = 2131230924;
        public static final int background_transparent = 2131230925;
        public static final int banner_round_normal = 2131230931;
        public static final int banner_round_select = 2131230932;
        public static final int bg_base_dialog = 2131230935;
        public static final int bg_btn_click = 2131230937;
        public static final int bg_more_frame = 2131230949;
        public static final int bg_orange_gradient_rect = 2131230951;
        public static final int bg_rect_gray = 2131230953;
        public static final int bg_rect_trans = 2131230954;
        public static final int bg_self_buy_guide_chara = 2131230955;
        public static final int board_rectangle_grey = 2131230959;
        public static final int btn_background = 2131230960;
        public static final int btn_checkbox_checked_mtrl = 2131230961;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230962;
        public static final int btn_checkbox_unchecked_mtrl = 2131230963;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230964;
        public static final int btn_close = 2131230965;
        public static final int btn_main_disable_background = 2131230966;
        public static final int btn_main_press_background = 2131230967;
        public static final int btn_radio_off_mtrl = 2131230968;
        public static final int btn_radio_off_to_on_mtrl_animation = 2131230969;
        public static final int btn_radio_on_mtrl = 2131230970;
        public static final int btn_radio_on_to_off_mtrl_animation = 2131230971;
        public static final int btn_share_promotion_link = 2131230972;
        public static final int btn_sns_alipay = 2131230973;
        public static final int btn_ssn_qq = 2131230974;
        public static final int btn_ssn_wechat = 2131230975;
        public static final int btn_total_items_shape_bg = 2131230976;
        public static final int btn_white = 2131230977;
        public static final int bundle_bg = 2131230979;
        public static final int button = 2131230980;
        /**
         * A name that is a prefix of another sorts first, so button_abc (2131230981) comes before
         * button_abc1 (2131230982). button_abc_on (2131230984) then follows button_abc1_on, because
         * '1' sorts before '_'.
         */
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
        public static final int button_frame_style = 2131230996;
        public static final int button_frame_style_grey2 = 2131230997;
        public static final int button_frame_style_oringa = 2131230998;
        public static final int button_frame_style_red3 = 2131230999;
        public static final int button_frame_style_red_1 = 2131231000;
        public static final int button_frame_style_white_trans = 2131231001;
        public static final int button_more1 = 2131231002;
        public static final int button_more2 = 2131231003;
        public static final int button_show = 2131231004;
        public static final int button_space = 2131231005;
        public static final int button_space_on = 2131231006;
        public static final int button_text_normal = 2131231007;
        public static final int calendarsdk_default_icon = 2131231008;
        public static final int camera_pictures_no = 2131231009;
        public static final int camera_pictures_select_icon = 2131231010;
        public static final int camera_select_icon_selected = 2131231011;
        public static final int camera_select_icon_unselected = 2131231012;
        public static final int cancel = 2131231013;
        public static final int cancle_rectangle_grey = 2131231014;
        public static final int cancle_rectangle_grey_contracts = 2131231015;
        public static final int cccc = 2131231017;
        public static final int check_ok = 2131231018;
        public static final int checkbox = 2131231019;
        public static final int checkbox_cart_goods_on = 2131231020;
        public static final int checkbox_locked = 2131231021;
        public static final int checkbox_locked_unchecked = 2131231022;
        public static final int checkbox_normal = 2131231023;
        public static final int checkbox_on = 2131231024;
        public static final int checkcodeerr = 2131231025;
        public static final int com_ali_user_listview_divider_layout = 2131231026;
        public static final int commission_tip_detail_shape_bg = 2131231027;
        public static final int commission_tip_shape_bg = 2131231028;
        public static final int common_account_login_shape_bg_custom = 2131231029;
        public static final int common_account_login_shape_bg_selected = 2131231030;
        public static final int conners_grey = 2131231031;
        public static final int conners_white = 2131231032;
        public static final int conners_white_6 = 2131231033;
        public static final int contacts = 2131231034;
        public static final int contacts_backgroud_2017 = 2131231035;
        public static final int contacts_button_bg_normal = 2131231036;
        public static final int contacts_button_text_normal = 2131231037;
        public static final int contacts_button_transparent = 2131231038;
        public static final int contacts_convenient_btn_selector_tc = 2131231039;
        public static final int contacts_convenient_selector_bg = 2131231040;
        public static final int contacts_editname_button_bg = 2131231041;
        public static final int contacts_popup_bg = 2131231042;
        public static final int contacts_popup_choose_dialog_bg = 2131231043;
        public static final int contacts_send_btn_selector_tc = 2131231044;
        public static final int contacts_shape_button_normal_ds = 2131231045;
        public static final int contacts_shape_button_normal_dw = 2131231046;
        public static final int contacts_shape_button_normal_nm = 2131231047;
        public static final int contacts_shape_circle = 2131231048;
        public static final int contacts_share_content_edit_bg = 2131231049;
        public static final int contacts_tao_head_icon = 2131231050;
        public static final int content_bg_envsetting = 2131231051;
        public static final int contribution_shipai = 2131231052;
        public static final int contribution_video = 2131231053;
        public static final int contribution_zhengwu = 2131231054;
        public static final int corner = 2131231055;
        public static final int cs_dw = 2131231057;
        public static final int cs_mn = 2131231058;
        public static final int custorm_button = 2131231061;
        /**
         * The dark_dinamicx_ constants sort under 'd' well before the dinamicx_ ones further down.
         * dark_dinamicx_checked is 2131231063 and dinamicx_checked is 2131231094. Pair a dark and a
         * plain constant by name, not by a fixed offset between their IDs.
         */
        public static final int dark_dinamicx_checked = 2131231063;
        public static final int dark_dinamicx_discheck = 2131231064;
        public static final int dark_dinamicx_disunchk = 2131231065;
        public static final int dark_dinamicx_uncheck = 2131231066;
        public static final int default_avatar = 2131231067;
        public static final int design_bottom_navigation_item_background = 2131231068;
        public static final int design_fab_background = 2131231069;
        public static final int design_ic_visibility = 2131231070;
        public static final int design_ic_visibility_off = 2131231071;
        public static final int design_password_eye = 2131231072;
        public static final int design_snackbar_background = 2131231073;
        public static final int designer_cover_default = 2131231074;
        public static final int designer_main_button_color = 2131231075;
        public static final int dialog_background = 2131231090;
        public static final int dialog_close = 2131231091;
        public static final int dinamicx_arrow_left = 2131231092;
        public static final int dinamicx_arrow_right = 2131231093;
        public static final int dinamicx_checked = 2131231094;
        public static final int dinamicx_discheck = 2131231095;
        public static final int dinamicx_disunchk = 2131231096;
        public static final int dinamicx_uncheck = 2131231097;
        public static final int downloading = 2131231098;
        public static final int drawable_common_backbtn_bg_selecor = 2131231099;
        public static final int drawable_image_gallery_photo_selected_bg = 2131231100;
        public static final int drawable_image_pick_checkbox_selector = 2131231101;
        public static final int drawable_image_pick_folder_selected_circle = 2131231102;
        public static final int drawable_phomt_record_camera_curtain = 2131231103;
        public static final int drawable_pick_cellview_disable = 2131231104;
        public static final int drawable_pick_cellview_picked_mask = 2131231105;
        public static final int drawable_ugcphoto_record_bg_btn_recorder_normal = 2131231107;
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
        /**
         * dw_logo_0 through dw_logo_3 are consecutive (2131231155 to 2131231158), so index n maps to
         * 2131231155 + n for n in 0..3. Any n above 3 runs into dw_logo_big0.
         */
        public static final int dw_logo_0 = 2131231155;
        public static final int dw_logo_1 = 2131231156;
        public static final int dw_logo_2 = 2131231157;
        public static final int dw_logo_3 = 2131231158;
        /**
         * dw_logo_big0 through dw_logo_big3 are also consecutive (2131231159 to 2131231162). They
         * follow the small logos because digits sort before 'b'.
         */
        public static final int dw_logo_big0 = 2131231159;
        public static final int dw_logo_big1 = 2131231160;
        public static final int dw_logo_big2 = 2131231161;
        public static final int dw_logo_big3 = 2131231162;
        public static final int dw_logo_mask = 2131231163;
        public static final int dw_mute_open = 2131231164;
        public static final int dw_netflow_free_draw_icon = 2131231165;
        public static final int dw_notify_bar_bg = 2131231166;
        public static final int dw_pick_imagecell_checkbox = 2131231167;
        public static final int dw_pick_videocell_gradient = 2131231168;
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
         * Because f001 to f099 are zero-padded, their sorted order matches their numeric order, and
         * the run has no gaps. fNNN equals 2131231181 + (NNN - 1). For example, f050 is 2131231181 +
         * 49 = 2131231230, which matches the constant below.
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
        /**
         * f099 (2131231279) is the last of the run. Adding one more step from f001 (2131231181 + 99 =
         * 2131231280) gives face_blur_circle, not another f entry, so any index computed for this run
         * must stay within 1..99.
         */
        public static final int f099 = 2131231279;
        public static final int face_blur_circle = 2131231280;
        public static final int face_border_white = 2131231281;
        public static final int face_button_corner = 2131231282;
        public static final int face_confirm_shape_corner = 2131231283;
        public static final int face_detect_human_type = 2131231284;
        public static final int face_guide_anim = 2131231285;
        /**
         * The frame names are not zero-padded, so their IDs follow string order, not frame order.
         * face_guide_blink1 is 2131231286, blink10 is 2131231287, and blink2 is 2131231288. Stepping
         * by one from blink1 reaches blink10 second. A frame sequence has to be built from the named
         * constants in frame order.
         */
        public static final int face_guide_blink1 = 2131231286;
        public static final int face_guide_blink10 = 2131231287;
        public static final int face_guide_blink2 = 2131231288;
        public static final int face_guide_blink3 = 2131231289;
        public static final int face_guide_blink4 = 2131231290;
        public static final int face_guide_blink5 = 2131231291;
        public static final int face_guide_blink6 = 2131231292;
        public static final int face_guide_blink7 = 2131231293;
        public static final int face_guide_blink8 = 2131231294;
        public static final int face_guide_blink9 = 2131231295;
        /**
         * face_guide_blink_anim (2131231296) sorts right after blink9, because '_' comes after every
         * digit. It is therefore the next value after the last frame, not before the first.
         */
        public static final int face_guide_blink_anim = 2131231296;
        /**
         * Same ordering as the blink frames: mouth1 (2131231297) is followed by mouth10 to mouth13,
         * then mouth2 to mouth9. mouth_anim comes last, at 2131231310.
         */
        public static final int face_guide_mouth1 = 2131231297;
        public static final int face_guide_mouth10 = 2131231298;
        public static final int face_guide_mouth11 = 2131231299;
        public static final int face_guide_mouth12 = 2131231300;
        public static final int face_guide_mouth13 = 2131231301;
        public static final int face_guide_mouth2 = 2131231302;
        public static final int face_guide_mouth3 = 2131231303;
        public static final int face_guide_mouth4 = 2131231304;
        public static final int face_guide_mouth5 = 2131231305;
        public static final int face_guide_mouth6 = 2131231306;
        public static final int face_guide_mouth7 = 2131231307;
        public static final int face_guide_mouth8 = 2131231308;
        public static final int face_guide_mouth9 = 2131231309;
        public static final int face_guide_mouth_anim = 2131231310;
        /**
         * pitch1 (2131231311) is followed by pitch10 to pitch13, then pitch2 to pitch9. pitch_anim is
         * 2131231324, and face_guide_point sits between it and the yaw frames.
         */
        public static final int face_guide_pitch1 = 2131231311;
        public static final int face_guide_pitch10 = 2131231312;
        public static final int face_guide_pitch11 = 2131231313;
        public static final int face_guide_pitch12 = 2131231314;
        public static final int face_guide_pitch13 = 2131231315;
        public static final int face_guide_pitch2 = 2131231316;
        public static final int face_guide_pitch3 = 2131231317;
        public static final int face_guide_pitch4 = 2131231318;
        public static final int face_guide_pitch5 = 2131231319;
        public static final int face_guide_pitch6 = 2131231320;
        public static final int face_guide_pitch7 = 2131231321;
        public static final int face_guide_pitch8 = 2131231322;
        public static final int face_guide_pitch9 = 2131231323;
        public static final int face_guide_pitch_anim = 2131231324;
        public static final int face_guide_point = 2131231325;
        /**
         * yaw runs from 1 to 18. yaw1 is 2131231326, yaw10 to yaw18 are 2131231327 to 2131231335, and
         * yaw2 to yaw9 are 2131231336 to 2131231343. yaw2 is therefore ten steps after yaw1, not one.
         */
        public static final int face_guide_yaw1 = 2131231326;
        public static final int face_guide_yaw10 = 2131231327;
        public static final int face_guide_yaw11 = 2131231328;
        public static final int face_guide_yaw12 = 2131231329;
        public static final int face_guide_yaw13 = 2131231330;
        public static final int face_guide_yaw14 = 2131231331;
        public static final int face_guide_yaw15 = 2131231332;
        public static final int face_guide_yaw16 = 2131231333;
        public static final int face_guide_yaw17 = 2131231334;
        public static final int face_guide_yaw18 = 2131231335;
        public static final int face_guide_yaw2 = 2131231336;
        public static final int face_guide_yaw3 = 2131231337;
        public static final int face_guide_yaw4 = 2131231338;
        public static final int face_guide_yaw5 = 2131231339;
        public static final int face_guide_yaw6 = 2131231340;
        public static final int face_guide_yaw7 = 2131231341;
        public static final int face_guide_yaw8 = 2131231342;
        public static final int face_guide_yaw9 = 2131231343;
        public static final int face_guide_yaw_anim = 2131231344;
        public static final int face_nav_button = 2131231345;
        public static final int face_nav_dialog_button_shape = 2131231346;
        public static final int face_nav_dialog_shape = 2131231347;
        public static final int face_nav_icon = 2131231348;
        public static final int face_result_icon_fail = 2131231349;
        public static final int face_result_icon_ok = 2131231350;
        public static final int face_step_progress_bar = 2131231351;
        public static final int face_title_bar_text_back_color = 2131231352;
        public static final int face_top_back = 2131231353;
        public static final int face_top_sound_off = 2131231354;
        public static final int face_top_sound_on = 2131231355;
        public static final int face_waiting = 2131231356;
        public static final int face_waiting_gray = 2131231357;
        public static final int face_win_bg = 2131231358;
        public static final int fresh_blue = 2131231359;
        public static final int gallery_combtn_click = 2131231360;
        /**
         * The gloabl_ constants (starting at 2131231361) and the global_ constants (starting at
         * 2131231384) are separate prefixes, each with its own IDs. One name cannot be derived from
         * the other.
         */
        public static final int gloabl_back = 2131231361;
        public static final int gloabl_back_wihte = 2131231362;
        public static final int gloabl_close = 2131231363;
        public static final int gloabl_close_black = 2131231364;
        public static final int gloabl_coursecount = 2131231366;
        public static final int gloabl_empty = 2131231367;
        public static final int gloabl_error = 2131231368;
        public static final int gloabl_logo = 2131231372;
        public static final int gloabl_more = 2131231373;
        public static final int gloabl_report_check_select = 2131231376;
        public static final int gloabl_report_check_unselect = 2131231377;
        public static final int gloabl_right_jiantou = 2131231378;
        public static final int gloabl_right_jiantou_black = 2131231379;
        public static final int gloabl_share = 2131231381;
        public static final int gloabl_top_list = 2131231382;
        public static final int gloadb_viewcount = 2131231383;
        public static final int global_collected = 2131231384;
        public static final int global_share_dark = 2131231385;
        public static final int global_uncollect_dark = 2131231386;
        public static final int global_uncollect_light = 2131231387;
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
        public static final int ic_clock_black_24dp = 2131231414;
        public static final int ic_collection_normal = 2131231415;
        public static final int ic_collection_selected = 2131231416;
        public static final int ic_contribution_search = 2131231417;
        public static final int ic_contribution_search_prefix = 2131231418;
        public static final int ic_crop_simple_mode_close = 2131231419;
        public static final int ic_drawer = 2131231420;
        public static final int ic_edit_anchor_add = 2131231421;
        public static final int ic_keyboard_black_24dp = 2131231426;
        public static final int ic_launcher = 2131231428;
        public static final int ic_launcher_background = 2131231429;
        public static final int ic_login_provision_checked = 2131231430;
        public static final int ic_login_provision_uncheck = 2131231431;
        public static final int ic_mtrl_checked_circle = 2131231437;
        public static final int ic_mtrl_chip_checked_black = 2131231438;
        public static final int ic_mtrl_chip_checked_circle = 2131231439;
        public static final int ic_mtrl_chip_close_circle = 2131231440;
        public static final int ic_my_contribution_filter = 2131231441;
        public static final int ic_my_contribution_option_checked = 2131231442;
        public static final int ic_my_contribution_refuse_reason_close = 2131231443;
        public static final int ic_my_contribution_warning = 2131231444;
        public static final int ic_panel_report = 2131231445;
        public static final int ic_panel_share_copy = 2131231446;
        public static final int ic_panel_share_copy_tao = 2131231447;
        public static final int ic_panel_share_download = 2131231448;
        public static final int ic_panel_share_qq = 2131231449;
        public static final int ic_panel_share_wechat = 2131231450;
        public static final int ic_panel_share_wechat_mini_program = 2131231451;
        public static final int ic_panel_share_wechat_timeline = 2131231452;
        public static final int ic_panel_share_weibo = 2131231453;
        public static final int ic_selection_goods_arrow_down = 2131231458;
        public static final int ic_selection_goods_arrow_right = 2131231459;
        public static final int ic_selection_goods_arrow_up = 2131231460;
        public static final int ic_selection_goods_history_delete = 2131231461;
        public static final int ic_shop = 2131231462;
        public static final int ic_shop_logo_default = 2131231463;
        public static final int ic_sso_alipay_account = 2131231464;
        public static final int ic_sso_taobao_account = 2131231465;
        public static final int ic_tao = 2131231470;
        public static final int ic_taobao_qrcode = 2131231471;
        public static final int ic_web_load_error = 2131231475;
        public static final int ic_web_loading = 2131231476;
        public static final int icon = 2131231477;
        public static final int icon_add_follow = 2131231481;
        public static final int icon_anchor = 2131231483;
        public static final int icon_common_arrow_down_dark = 2131231495;
        public static final int icon_common_back_light = 2131231496;
        public static final int icon_common_pick_arrow = 2131231497;
        public static final int icon_contribution_delete_scene = 2131231498;
        public static final int icon_contribution_delete_white = 2131231499;
        public static final int icon_contribution_edit_scene = 2131231500;
        public static final int icon_contribution_mixscene_add_image = 2131231501;
        public static final int icon_contribution_move_handler = 2131231502;
        public static final int icon_contribution_sort = 2131231503;
        public static final int icon_crop_aspectratio_16_9 = 2131231505;
        public static final int icon_crop_aspectratio_1_1 = 2131231506;
        public static final int icon_crop_aspectratio_3_4 = 2131231507;
        public static final int icon_crop_aspectratio_4_3 = 2131231508;
        public static final int icon_crop_aspectratio_9_16 = 2131231509;
        public static final int icon_crop_complete_tip = 2131231510;
        public static final int icon_dxc_default_loadmore = 2131231512;
        public static final int icon_edit_cover_default = 2131231513;
        public static final int icon_edit_cover_selected = 2131231514;
        public static final int icon_edit_crop = 2131231515;
        public static final int icon_edit_del = 2131231516;
        public static final int icon_edit_function_anco = 2131231517;
        public static final int icon_edit_function_space = 2131231518;
        public static final int icon_edit_label = 2131231519;
        public static final int icon_edit_next = 2131231520;
        public static final int icon_edit_space_png = 2131231521;
        public static final int icon_gallery_common_back = 2131231527;
        public static final int icon_h5_more = 2131231528;
        public static final int icon_image_crop_tips = 2131231548;
        public static final int icon_image_edit_delete = 2131231549;
        public static final int icon_image_edit_delete_confirm = 2131231550;
        public static final int icon_image_pick_camera = 2131231551;
        public static final int icon_image_pick_camera_forbid = 2131231552;
        public static final int icon_imagesearch = 2131231555;
        public static final int icon_item_tag = 2131231561;
        public static final int icon_item_unclick = 2131231562;
        public static final int icon_launcher_bg = 2131231563;
        public static final int icon_launcher_bottom_bg = 2131231564;
        public static final int icon_new_delete = 2131231575;
        public static final int icon_new_item_tag = 2131231576;
        public static final int icon_notice_imagesearch = 2131231581;
        public static final int icon_photo_record_camera_ratio_1_1 = 2131231584;
        public static final int icon_photo_record_camera_ratio_3_4 = 2131231585;
        public static final int icon_photo_record_camera_ratio_4_3 = 2131231586;
        public static final int icon_photo_record_camera_swtich = 2131231587;
        public static final int icon_photopick_bottom_del = 2131231588;
        public static final int icon_photopick_floder_selected = 2131231589;
        public static final int icon_photopick_tips = 2131231590;
        public static final int icon_pick_cameracell_close = 2131231591;
        public static final int icon_pick_cameracell_open = 2131231592;
        public static final int icon_pick_imagecell_uncheck = 2131231593;
        public static final int icon_pop_dialog_close = 2131231597;
        public static final int icon_quanwu_big = 2131231600;
        public static final int icon_remove_follow = 2131231601;
        public static final int icon_right = 2131231603;
        public static final int icon_search_little = 2131231613;
        public static final int icon_songzhuang = 2131231626;
        public static final int icon_wangwang = 2131231654;
        public static final int infowindow_bg = 2131231667;
        public static final int input_delete = 2131231668;
        public static final int item_bg = 2131231678;
        public static final int item_place_holder = 2131231679;
        public static final int iv_dialog = 2131231684;
        public static final int iv_image_pick_close = 2131231685;
        public static final int iv_message = 2131231687;
        public static final int iv_message_gray = 2131231688;
        public static final int jz_bottom_bg = 2131231690;
        public static final int jz_bottom_progress = 2131231691;
        public static final int jz_bottom_seek_progress = 2131231692;
        public static final int jz_bottom_seek_thumb = 2131231693;
        public static final int jz_clarity_popwindow_bg = 2131231694;
        public static final int jz_click_back_selector = 2131231695;
        public static final int jz_click_back_tiny_selector = 2131231696;
        public static final int jz_click_pause_selector = 2131231697;
        public static final int jz_click_play_selector = 2131231698;
        public static final int jz_click_replay_selector = 2131231699;
        public static final int jz_dialog_progress = 2131231700;
        public static final int jz_dialog_progress_bg = 2131231701;
        public static final int jz_loading = 2131231702;
        public static final int jz_seek_thumb_normal = 2131231703;
        public static final int jz_seek_thumb_pressed = 2131231704;
        public static final int jz_title_bg = 2131231705;
        public static final int label_down = 2131231706;
        public static final int label_up = 2131231707;
        public static final int laiwang_activity = 2131231708;
        public static final int laiwang_chat = 2131231709;
        public static final int laiwang_share = 2131231710;
        public static final int layer_launcher = 2131231712;
        public static final int layout_conners = 2131231713;
        public static final int light_yellow_bg = 2131231715;
        public static final int limit_icon_default = 2131231716;
        public static final int limit_icon_erronetwork_h = 2131231717;
        public static final int list_item_bg = 2131231719;
        /**
         * live_starting (2131231720) has no suffix and sorts ahead of its numbered frames.
         * live_starting_1 is 2131231721, _10 is 2131231722, and _2 is 2131231723, so numeric order
         * again differs from ID order.
         */
        public static final int live_starting = 2131231720;
        public static final int live_starting_1 = 2131231721;
        public static final int live_starting_10 = 2131231722;
        public static final int live_starting_2 = 2131231723;
        public static final int live_starting_3 = 2131231724;
        public static final int live_starting_4 = 2131231725;
        public static final int live_starting_5 = 2131231726;
        public static final int live_starting_6 = 2131231727;
        public static final int live_starting_7 = 2131231728;
        public static final int live_starting_8 = 2131231729;
        public static final int live_starting_9 = 2131231730;
        /**
         * The loading_a_ suffixes step by 3 (1, 4, 7, 10, 13, 16, 19), but the IDs step by 1 in string
         * order: 1, 10, 13, 16, 19, 4, 7. loading_a_4 is 2131231736, five steps after loading_a_1
         * (2131231731). Neither the suffix nor its position gives the ID by arithmetic.
         */
        public static final int loading_a_1 = 2131231731;
        public static final int loading_a_10 = 2131231732;
        public static final int loading_a_13 = 2131231733;
        public static final int loading_a_16 = 2131231734;
        public static final int loading_a_19 = 2131231735;
        public static final int loading_a_4 = 2131231736;
        public static final int loading_a_7 = 2131231737;
        /**
         * loading_a_dark_ uses the same suffixes and the same string order, starting at 2131231738. It
         * starts seven values after the loading_a_ run, so a light frame maps to its dark frame by
         * adding 7 only while both runs keep the same seven names back to back.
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
         * loading_big_ repeats the same seven suffixes in the same string order, from 2131231749 to
         * 2131231755.
         */
        public static final int loading_big_1 = 2131231749;
        public static final int loading_big_10 = 2131231750;
        public static final int loading_big_13 = 2131231751;
        public static final int loading_big_16 = 2131231752;
        public static final int loading_big_19 = 2131231753;
        public static final int loading_big_4 = 2131231754;
        public static final int loading_big_7 = 2131231755;
        public static final int loading_empty_action_button = 2131231756;
        public static final int loading_error_action_button = 2131231757;
        public static final int login_back = 2131231759;
        public static final int logo_valrinor = 2131231760;
        public static final int mark_circle = 2131231764;
        public static final int mask_invalid = 2131231766;
        public static final int material_cursor_drawable = 2131231767;
        public static final int material_ic_calendar_black_24dp = 2131231768;
        public static final int material_ic_clear_black_24dp = 2131231769;
        public static final int material_ic_edit_black_24dp = 2131231770;
        public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231771;
        public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231772;
        public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231773;
        public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231774;
        public static final int material_ic_menu_arrow_down_black_24dp = 2131231775;
        public static final int material_ic_menu_arrow_up_black_24dp = 2131231776;
        public static final int media_play_bottom_controller_background = 2131231777;
        public static final int mediaplay_sdk_fullscreen = 2131231778;
        public static final int mediaplay_sdk_pause = 2131231779;
        public static final int mediaplay_sdk_play = 2131231780;
        public static final int mediaplay_sdk_unfullscreen = 2131231781;
        public static final int member_sdk_auth_back = 2131231782;
        public static final int member_sdk_toast_bg = 2131231783;
        public static final int menu_state = 2131231784;
        public static final int mini_cover_add_to_cart = 2131231789;
        public static final int mini_cover_detail = 2131231790;
        public static final int mini_cover_frame = 2131231791;
        public static final int mini_cover_take_coupon = 2131231792;
        public static final int more_android_light = 2131231795;
        public static final int mtrl_dialog_background = 2131231797;
        public static final int mtrl_dropdown_arrow = 2131231798;
        public static final int mtrl_ic_arrow_drop_down = 2131231799;
        public static final int mtrl_ic_arrow_drop_up = 2131231800;
        public static final int mtrl_ic_cancel = 2131231801;
        public static final int mtrl_ic_error = 2131231802;
        public static final int mtrl_popupmenu_background = 2131231803;
        public static final int mtrl_popupmenu_background_dark = 2131231804;
        public static final int mtrl_tabs_default_indicator = 2131231805;
        public static final int nav_back = 2131231807;
        public static final int navigation_empty_icon = 2131231809;
        public static final int new_tag = 2131231810;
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
        public static final int panel_bg = 2131231827;
        public static final int passport_dialog_lb_bg_pressed = 2131231828;
        public static final int passport_dialog_lb_selector = 2131231829;
        public static final int passport_dialog_rb_bg_pressed = 2131231830;
        public static final int passport_dialog_rb_selector = 2131231831;
        public static final int passport_popup_bg = 2131231832;
        public static final int photopick_previed_back = 2131231833;
        public static final int pic_editing_tag_anchor = 2131231834;
        public static final int picture_load = 2131231836;
        public static final int picturial_container_bg = 2131231837;
        public static final int picturial_container_bg_inverse = 2131231838;
        public static final int picturial_hint = 2131231839;
        public static final int pika_space = 2131231840;
        public static final int pissarro_actionbar_gradient = 2131231841;
        public static final int pissarro_as_bottom = 2131231842;
        public static final int pissarro_as_bottom_normal = 2131231843;
        public static final int pissarro_as_bottom_pressed = 2131231844;
        public static final int pissarro_as_cancel = 2131231845;
        public static final int pissarro_as_middle = 2131231846;
        public static final int pissarro_as_middle_normal = 2131231847;
        public static final int pissarro_as_middle_pressed = 2131231848;
        public static final int pissarro_as_single = 2131231849;
        public static final int pissarro_as_single_normal = 2131231850;
        public static final int pissarro_as_single_pressed = 2131231851;
        public static final int pissarro_as_top = 2131231852;
        public static final int pissarro_as_top_normal = 2131231853;
        public static final int pissarro_as_top_pressed = 2131231854;
        public static final int pissarro_capture = 2131231855;
        public static final int pissarro_capture_normal = 2131231856;
        public static final int pissarro_capture_pressed = 2131231857;
        public static final int pissarro_check = 2131231858;
        public static final int pissarro_checked_bg = 2131231859;
        public static final int pissarro_close = 2131231860;
        public static final int pissarro_effect_checked = 2131231861;
        public static final int pissarro_ensure = 2131231862;
        public static final int pissarro_ensure_disabled = 2131231863;
        public static final int pissarro_ensure_enabled = 2131231864;
        public static final int pissarro_filter_name_bg = 2131231865;
        public static final int pissarro_filter_origin = 2131231866;
        public static final int pissarro_gray_drawable = 2131231867;
        public static final int pissarro_ic_cut = 2131231868;
        public static final int pissarro_ic_edit = 2131231869;
        public static final int pissarro_ic_filter = 2131231870;
        public static final int pissarro_ic_mosaic = 2131231871;
        public static final int pissarro_ic_pen = 2131231872;
        public static final int pissarro_ic_pose = 2131231873;
        public static final int pissarro_ic_sticker = 2131231874;
        public static final int pissarro_ic_up = 2131231875;
        public static final int pissarro_icon_delete = 2131231876;
        public static final int pissarro_icon_scale = 2131231877;
        public static final int pissarro_mixtrue_camera = 2131231878;
        public static final int pissarro_multiple_bottombar_button_selector = 2131231879;
        public static final int pissarro_multiple_bottombar_selected = 2131231880;
        public static final int pissarro_orange_drawable = 2131231881;
        public static final int pissarro_original_checked = 2131231882;
        public static final int pissarro_original_normal = 2131231883;
        public static final int pissarro_original_selector = 2131231884;
        public static final int pissarro_oval_shape = 2131231885;
        public static final int pissarro_placeholder = 2131231886;
        public static final int pissarro_pose_tag = 2131231887;
        public static final int pissarro_posture_ring = 2131231888;
        public static final int pissarro_rotation = 2131231889;
        public static final int pissarro_toast_bg = 2131231890;
        public static final int pissarro_top_corner = 2131231891;
        public static final int pissarro_undo = 2131231892;
        public static final int pissarro_up = 2131231893;
        public static final int pop_delete_bg = 2131231894;
        public static final int pop_dialog_button_bg = 2131231895;
        public static final int pop_dialog_button_nagative_bg = 2131231896;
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
        public static final int red_dot = 2131231918;
        public static final int red_dot_6 = 2131231919;
        public static final int refresh_qrcode = 2131231920;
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
        public static final int remote_debug_exit_btn_bg = 2131231932;
        public static final int retry_bg = 2131231933;
        public static final int room_rating_bar = 2131231935;
        public static final int room_select = 2131231936;
        public static final int room_unselect = 2131231937;
        public static final int rp_backcardhk = 2131231938;
        public static final int rp_backcardpic = 2131231939;
        public static final int rp_backward = 2131231940;
        public static final int rp_frontcardpic = 2131231941;
        public static final int rp_hkpassport_bg = 2131231942;
        public static final int rp_ic_switch_camera = 2131231943;
        public static final int rp_paizhao = 2131231944;
        public static final int rp_passport_bg = 2131231945;
        public static final int rp_upperbodypic = 2131231946;
        public static final int s_rate_blue = 2131231947;
        public static final int s_rate_cap = 2131231948;
        public static final int s_rate_crown = 2131231949;
        public static final int s_rate_red = 2131231950;
        public static final int search_layout_fragment_background = 2131231957;
        public static final int search_layout_fragment_edit_background = 2131231958;
        public static final int seekbar = 2131231959;
        public static final int seekbar_thumb = 2131231961;
        public static final int shape_bg_guide_i_know = 2131231973;
        public static final int shape_bg_recommend = 2131231975;
        public static final int shape_bg_recommend_btn = 2131231976;
        public static final int shape_bg_recommend_btn_disabled = 2131231977;
        public static final int shape_bg_recommend_small = 2131231978;
        public static final int shape_bg_recommend_small_btn = 2131231979;
        public static final int shape_bg_recommend_small_btn_disabled = 2131231980;
        public static final int shape_bg_self_buy = 2131231981;
        public static final int shape_bg_self_buy_btn = 2131231982;
        public static final int shape_bg_self_buy_btn_disabled = 2131231983;
        public static final int shape_bg_toast = 2131231984;
        public static final int shape_bg_web_load_refresh_btn = 2131231986;
        public static final int shape_black_radius_3 = 2131231998;
        public static final int shape_black_round = 2131231999;
        public static final int shape_btn_bg_soild_black = 2131232007;
        public static final int shape_btn_bg_soild_black_designer = 2131232008;
        public static final int shape_btn_bg_stroke_grey = 2131232009;
        public static final int shape_btn_bg_stroke_grey_designer = 2131232010;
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
        public static final int shape_common_dialog_bg = 2131232050;
        public static final int shape_common_dialog_bg_else = 2131232051;
        public static final int shape_common_dialog_left_btn_bg = 2131232052;
        public static final int shape_common_dialog_right_btn_bg = 2131232053;
        public static final int shape_common_pick_next_bg_default = 2131232054;
        public static final int shape_contribution_anchors = 2131232055;
        public static final int shape_crop_image_preview = 2131232060;
        public static final int shape_crop_image_tips = 2131232061;
        public static final int shape_custom_toast_bg = 2131232064;
        public static final int shape_custome_follow_view = 2131232065;
        public static final int shape_custome_unfollow_view = 2131232066;
        public static final int shape_dialog_bg = 2131232067;
        public static final int shape_dialog_fragment = 2131232068;
        public static final int shape_edittext_bg_nm = 2131232072;
        public static final int shape_function_icon_bg = 2131232077;
        public static final int shape_grey_round_12 = 2131232080;
        public static final int shape_hours_anzhuang_bg = 2131232084;
        public static final int shape_image_placeholder = 2131232086;
        public static final int shape_mask_border_6 = 2131232099;
        public static final int shape_navigation_bar_icon = 2131232101;
        public static final int shape_navigation_bar_icon_selected = 2131232102;
        public static final int shape_permission_bottom = 2131232105;
        public static final int shape_permission_button = 2131232106;
        public static final int shape_red_filled_circle = 2131232110;
        public static final int shape_rende_tag = 2131232112;
        public static final int shape_sanjiao_grey = 2131232120;
        public static final int shape_share_cover_bg = 2131232124;
        public static final int shape_stroke_grey_border_12 = 2131232129;
        public static final int shape_tv_unread_bg = 2131232136;
        public static final int shape_view_covwe = 2131232139;
        public static final int shape_white_circle = 2131232142;
        public static final int shape_white_round = 2131232143;
        public static final int shape_white_round_12 = 2131232144;
        public static final int shape_white_round_6 = 2131232145;
        public static final int share_activity_template_cancel_bg = 2131232152;
        public static final int share_activity_template_channel_bg = 2131232153;
        public static final int share_alipay = 2131232154;
        public static final int share_btn_nor = 2131232155;
        public static final int share_btn_press = 2131232156;
        public static final int share_close = 2131232157;
        public static final int share_contacts_icon = 2131232158;
        public static final int share_copy = 2131232159;
        public static final int share_dingtalk = 2131232160;
        public static final int share_divid_line = 2131232161;
        public static final int share_gift_tip_right_icon = 2131232162;
        public static final int share_group_bg = 2131232163;
        public static final int share_group_icon = 2131232164;
        public static final int share_ishopping = 2131232165;
        public static final int share_item_mark_round_red = 2131232166;
        public static final int share_list_button_bg = 2131232167;
        public static final int share_list_button_color = 2131232168;
        public static final int share_list_panel_shape_bg = 2131232169;
        public static final int share_list_shape_bg = 2131232170;
        public static final int share_list_shape_bg_disabled = 2131232171;
        public static final int share_momo = 2131232172;
        public static final int share_password_downgrade_bg = 2131232173;
        public static final int share_pop_banner_bg = 2131232174;
        public static final int share_pop_desp_bg = 2131232175;
        public static final int share_pop_round_bg_gray = 2131232176;
        public static final int share_pop_round_bg_white = 2131232177;
        public static final int share_qq = 2131232178;
        public static final int share_qrcode_bg = 2131232179;
        public static final int share_refresh = 2131232180;
        public static final int share_save_checkbox_pressed = 2131232181;
        public static final int share_save_img_finish = 2131232182;
        public static final int share_save_img_normal = 2131232183;
        public static final int share_save_img_progress = 2131232184;
        public static final int share_save_img_progress_bg = 2131232185;
        public static final int share_save_img_selector = 2131232186;
        public static final int share_selector = 2131232187;
        public static final int share_shap_contact_nike_bg = 2131232188;
        public static final int share_shap_contact_nike_white = 2131232189;
        public static final int share_shap_contact_saohuo = 2131232190;
        public static final int share_shop_tag_bg = 2131232191;
        public static final int share_sms = 2131232192;
        public static final int share_super_user_logo = 2131232193;
        public static final int share_tao_bottom = 2131232194;
        public static final int share_tao_bottom_image = 2131232195;
        public static final int share_tao_head_default_image = 2131232196;
        public static final int share_tao_ico = 2131232197;
        public static final int share_taobao_arrow = 2131232198;
        public static final int share_taopassword_cancel = 2131232199;
        public static final int share_wangxin = 2131232200;
        public static final int share_wechat_session = 2131232201;
        public static final int share_wechat_timeline = 2131232202;
        public static final int share_weibo = 2131232203;
        public static final int share_weixin = 2131232204;
        public static final int share_weixin_pengyou = 2131232205;
        public static final int share_weixin_tp_mask = 2131232206;
        public static final int sharefailed = 2131232207;
        public static final int sharelist_comments_conners = 2131232208;
        public static final int sharesuccess = 2131232209;
        public static final int sharetao = 2131232210;
        public static final int shop_shape_circle_head = 2131232211;
        public static final int shop_tag_global = 2131232212;
        public static final int shop_tag_jiyoujia = 2131232213;
        public static final int shop_tag_tao = 2131232214;
        public static final int shop_tag_tmall = 2131232215;
        public static final int shophead_wangwang_icon = 2131232216;
        public static final int sjj_bottom_pop_round_bg = 2131232217;
        public static final int sjj_btn_bg_blue = 2131232218;
        public static final int sjj_btn_bg_grey = 2131232219;
        public static final int sjj_btn_stroke = 2131232220;
        public static final int sjj_icon_image_add = 2131232226;
        public static final int sjj_icon_image_delete = 2131232227;
        public static final int sjj_icon_stage_black = 2131232228;
        public static final int sjj_icon_stage_blue = 2131232229;
        public static final int sjj_icon_tip_blue = 2131232230;
        public static final int sjj_pop_round_bg = 2131232231;
        public static final int slogo_hdpi = 2131232237;
        public static final int sms_progress_bg = 2131232238;
        public static final int snapshot_cancle_btn = 2131232239;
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
        public static final int taopassword_copy = 2131232318;
        public static final int taopassword_dialog_ui_default_img = 2131232319;
        public static final int taopassword_dialog_ui_error = 2131232320;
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
        public static final int tb_image_error = 2131232338;
        public static final int tb_password_not_exist = 2131232339;
        public static final int tb_shadow_overflow = 2131232340;
        public static final int tb_share_background_round_white = 2131232341;
        public static final int tb_share_button_bg_round_orange = 2131232342;
        public static final int tb_share_button_frame_style_grey = 2131232343;
        public static final int tb_share_logo = 2131232344;
        public static final int tb_share_weibo = 2131232345;
        public static final int tb_tag_alipay = 2131232346;
        public static final int tb_tag_dingding = 2131232347;
        public static final int tb_tag_momo = 2131232348;
        public static final int tb_tag_qq = 2131232349;
        public static final int tb_tag_wechat = 2131232350;
        public static final int tbavsdk_video_fullscreen = 2131232351;
        public static final int tbavsdk_video_loading = 2131232352;
        public static final int tbavsdk_video_pause = 2131232353;
        public static final int tbavsdk_video_play = 2131232354;
        public static final int tbavsdk_video_unfullscreen = 2131232355;
        public static final int test_custom_background = 2131232356;
        public static final int text_1111 = 2131232357;
        public static final int text_1111_selected = 2131232358;
        public static final int tf_qrcode_close = 2131232359;
        public static final int tm_fun_icon_post_location = 2131232360;
        public static final int tm_fun_mark_circle = 2131232361;
        public static final int tm_fun_mark_shape_rect = 2131232362;
        public static final int toast_bg = 2131232363;
        public static final int tooltip_frame_dark = 2131232365;
        public static final int tooltip_frame_light = 2131232366;
        public static final int top_alert = 2131232367;
        public static final int top_set = 2131232368;
        public static final int tph_arrow_down_black = 2131232372;
        public static final int tph_arrow_up_black = 2131232373;
        public static final int tph_filter_arrow_down_light = 2131232374;
        public static final int tph_filter_arrow_up_light = 2131232375;
        public static final int tph_icon_checked_black = 2131232376;
        public static final int tph_select_pop_item_checked_icon = 2131232377;
        public static final int tph_shape_fitler_bg = 2131232378;
        public static final int tph_shape_fitler_bg_dark = 2131232379;
        public static final int tr_cp_grid_item_bg = 2131232380;
        public static final int tr_cp_overlay_bg = 2131232381;
        public static final int trace_debug_exit_btn_bg = 2131232382;
        public static final int transparent = 2131232383;
        public static final int triangle = 2131232384;
        public static final int trigger_up_bg = 2131232385;
        public static final int triver_amap_bus = 2131232396;
        public static final int triver_amap_car = 2131232397;
        public static final int triver_amap_end = 2131232398;
        public static final int triver_amap_man = 2131232399;
        public static final int triver_amap_start = 2131232400;
        public static final int triver_auth_cancel_bg = 2131232401;
        public static final int triver_auth_desc_hint = 2131232405;
        public static final int triver_auth_dialog_bg = 2131232406;
        public static final int triver_auth_grant_bg = 2131232409;
        public static final int triver_authorize_set_off = 2131232412;
        public static final int triver_authorize_set_on = 2131232413;
        public static final int triver_bar_pub_home = 2131232414;
        public static final int triver_bg_map_info_window = 2131232415;
        public static final int triver_bonus_new = 2131232416;
        public static final int triver_brand_zone_attention = 2131232417;
        public static final int triver_brand_zone_attention_dark = 2131232418;
        public static final int triver_brand_zone_attention_done = 2131232419;
        public static final int triver_brand_zone_attention_done_dark = 2131232420;
        public static final int triver_brand_zone_close = 2131232425;
        public static final int triver_brand_zone_close_dark = 2131232426;
        public static final int triver_brand_zone_loading_f = 2131232430;
        public static final int triver_brand_zone_title_bar_bg_black = 2131232431;
        public static final int triver_close_grey = 2131232432;
        public static final int triver_common_button_bg = 2131232433;
        public static final int triver_common_content_bg = 2131232434;
        public static final int triver_common_loading_bg = 2131232435;
        public static final int triver_enter_shop_bg = 2131232436;
        public static final int triver_favor_bg2 = 2131232438;
        public static final int triver_favor_border_dark = 2131232440;
        public static final int triver_favor_border_light = 2131232442;
        public static final int triver_favor_tip_close = 2131232448;
        public static final int triver_favor_tip_icon = 2131232449;
        public static final int triver_favor_tip_task = 2131232450;
        public static final int triver_ic_map_location_point = 2131232456;
        public static final int triver_loading_close = 2131232458;
        public static final int triver_miaobi_bg_new = 2131232462;
        public static final int triver_miaobi_exit = 2131232463;
        public static final int triver_miniapp_bar_close_dark = 2131232464;
        public static final int triver_miniapp_bar_close_light = 2131232465;
        public static final int triver_miniapp_bar_location_dark = 2131232467;
        public static final int triver_miniapp_bar_location_light = 2131232468;
        public static final int triver_miniapp_bar_more_dark = 2131232469;
        public static final int triver_miniapp_bar_more_light = 2131232470;
        public static final int triver_miniapp_bar_return_dark = 2131232471;
        public static final int triver_miniapp_bar_return_light = 2131232472;
        public static final int triver_miniapp_default = 2131232473;
        public static final int triver_navbar_loading = 2131232486;
        public static final int triver_navbar_loading_anim = 2131232487;
        public static final int triver_open_wopc_auth_default = 2131232495;
        public static final int triver_pri_menu_about = 2131232496;
        public static final int triver_pri_menu_auth = 2131232497;
        public static final int triver_pri_menu_feedback = 2131232499;
        public static final int triver_pri_menu_share = 2131232500;
        public static final int triver_pri_menu_to_home = 2131232501;
        public static final int triver_progress_view_bg = 2131232502;
        public static final int triver_progress_view_bg_black = 2131232503;
        public static final int triver_progress_view_bg_default = 2131232504;
        public static final int triver_progress_view_bg_gold = 2131232505;
        public static final int triver_progress_view_bg_grey = 2131232506;
        public static final int triver_progress_view_bg_red = 2131232507;
        public static final int triver_progress_view_bg_white = 2131232508;
        public static final int triver_pub_back = 2131232510;
        public static final int triver_pub_bonus_red_package = 2131232511;
        public static final int triver_pub_favor_dark = 2131232512;
        public static final int triver_pub_favor_gift_icon = 2131232513;
        public static final int triver_pub_favor_light = 2131232514;
        public static final int triver_pub_menu_auth = 2131232516;
        public static final int triver_pub_task_black = 2131232517;
        public static final int triver_pub_task_red = 2131232518;
        public static final int triver_pub_task_white = 2131232519;
        public static final int triver_pub_title_back_bg_dark = 2131232520;
        public static final int triver_pub_title_back_bg_light = 2131232521;
        public static final int triver_pub_weex_bottom = 2131232522;
        public static final int triver_pub_white = 2131232523;
        public static final int triver_recently_more = 2131232524;
        public static final int triver_round_border = 2131232529;
        public static final int triver_round_border_dark = 2131232532;
        public static final int triver_round_horizon_border = 2131232534;
        public static final int triver_round_horizon_border_dark = 2131232535;
        public static final int triver_round_horizon_border_more = 2131232536;
        public static final int triver_shop_corner_top = 2131232538;
        public static final int triver_shop_menu_close_bnt_background = 2131232546;
        public static final int triver_shop_radius_24 = 2131232547;
        public static final int triver_shop_share_dark = 2131232548;
        public static final int triver_shop_share_light = 2131232549;
        public static final int triver_shop_weit = 2131232550;
        public static final int triver_shop_weit_dark = 2131232551;
        public static final int triver_tabbar_message_dot_bg = 2131232557;
        public static final int triver_tabbar_message_more_bg = 2131232558;
        public static final int triver_unfavor_border_dark = 2131232569;
        public static final int triver_unfavor_border_light = 2131232570;
        public static final int triver_window_favor_guide_bg_arrow = 2131232571;
        public static final int triver_window_favor_guide_round_bg = 2131232572;
        /**
         * triverl_view_pub_favor_toast sorts after every triver_ name, because '_' (0x5F) comes before
         * 'l' (0x6C). It is a separate prefix, not part of the triver_ group.
         */
        public static final int triverl_view_pub_favor_toast = 2131232573;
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
        public static final int uik_nav_message_normal = 2131232610;
        public static final int uik_nav_message_selected = 2131232611;
        public static final int uik_nav_my_normal = 2131232612;
        public static final int uik_nav_my_selected = 2131232613;
        public static final int uik_nav_weitao_normal = 2131232614;
        public static final int uik_nav_weitao_selected = 2131232615;
        public static final int uik_nav_weitao_tip_bg = 2131232616;
        public static final int uik_navigation_message_dot_bg = 2131232617;
        public static final int uik_navigation_message_more_bg = 2131232618;
        public static final int uik_progress_drawable = 2131232619;
        public static final int uik_progress_light = 2131232620;
        public static final int uik_public_menu_bg = 2131232621;
        public static final int uik_public_menu_item_bg_new = 2131232622;
        public static final int uik_shape_waitview = 2131232623;
        public static final int uik_simplelist_gray_circle = 2131232624;
        public static final int uik_sys_error_icon = 2131232625;
        public static final int uik_toast_bg = 2131232626;
        /**
         * uiki_public_menu_item_selector follows the uik_ group for the same reason: '_' sorts before
         * 'i'. It is a separate constant with its own ID, 2131232627.
         */
        public static final int uiki_public_menu_item_selector = 2131232627;
        public static final int ultron_common_dialog_bg = 2131232628;
        public static final int ultron_dialog_btn_bg = 2131232629;
        public static final int ultron_dialog_err = 2131232630;
        public static final int ultron_dialog_loading = 2131232631;
        public static final int ultron_dialog_progress = 2131232632;
        public static final int update_logo = 2131232636;
        /**
         * The vpi__ names contain two underscores, and that is part of the identifier. Referring to
         * them with a single underscore names a different field, which does not exist in this class.
         */
        public static final int vpi__tab_indicator = 2131232654;
        public static final int vpi__tab_selected_focused_holo = 2131232655;
        public static final int vpi__tab_selected_holo = 2131232656;
        public static final int vpi__tab_selected_pressed_holo = 2131232657;
        public static final int vpi__tab_unselected_focused_holo = 2131232658;
        public static final int vpi__tab_unselected_holo = 2131232659;
        public static final int vpi__tab_unselected_pressed_holo = 2131232660;
        public static final int windmill_imagesave_btn = 2131232663;
        public static final int wv_icon_actionbar_refresh_48 = 2131232671;
        public static final int wxshare = 2131232672;
        /**
         * This is the last and highest value: 2131232689 is 0x7F0807B1, entry 1969. Every entry index
         * here fits in the low 16 bits, well under the 0xFFFF limit.
         */
        public static final int yw_1222 = 2131232689;
    }

    /**
     * Each field is an int resource id for a view id, looked up by name from layouts, from
     * `findViewById` or from tag keys. Every field is `static final` with a constant initializer, so
     * Java copies the number into each class that reads it. A changed value only takes effect in
     * callers once they are built again against this class. Nothing here is computed at run time and
     * the class holds no state.
     */
    public static final class id {
        /**
         * Resource ids pack three fields into one int as 0xPPTTEEEE: package, type, entry. This value
         * is 0x7F0B0000, so package 0x7F, type 0x0B and entry 0. Every value shown starts with 0x7F0B,
         * and each entry index is the value minus 2131427328. With 0x7F as the high byte, each value
         * is a positive int.
         */
        public static final int ALT = 2131427328;
        public static final int BOTTOM_END = 2131427329;
        public static final int BOTTOM_START = 2131427330;
        public static final int CTRL = 2131427331;
        public static final int FUNCTION = 2131427332;
        public static final int FixedBehind = 2131427333;
        public static final int FixedFront = 2131427334;
        /**
         * Keep this name exactly as spelled. Layouts and code reach the id by this identifier, so
         * renaming it breaks each reference that uses the old spelling.
         */
        public static final int HORIZANTAL = 2131427335;
        public static final int META = 2131427337;
        public static final int MatchLayout = 2131427338;
        public static final int NO_DEBUG = 2131427339;
        public static final int SHIFT = 2131427340;
        public static final int SHOW_ALL = 2131427341;
        public static final int SHOW_PATH = 2131427342;
        public static final int SHOW_PROGRESS = 2131427343;
        public static final int SYM = 2131427344;
        public static final int Scale = 2131427345;
        /**
         * When one of these ids is passed as the key to `View.setTag(int, Object)`, it must be an
         * application resource id. The platform rejects keys whose top byte is below 0x02, and 0x7F
         * passes that check. A hand-picked small int would not, which is why such keys are taken from
         * this class.
         */
        public static final int TAG_STUDIO_ITEMVIEW = 2131427346;
        public static final int TAG_STUDIO_ITEM_DATA = 2131427347;
        public static final int TAG_STUDIO_WATERMARK = 2131427348;
        public static final int TAG_ULTRON_VIEW_HOLDER = 2131427349;
        public static final int TAG_ULTRON_VIEW_ZERO_HEIGHT = 2131427350;
        public static final int TBDialog_buttons = 2131427351;
        public static final int TBDialog_buttons_Cancel = 2131427352;
        public static final int TBDialog_buttons_Neutral = 2131427353;
        public static final int TBDialog_buttons_OK = 2131427354;
        public static final int TBDialog_buttons_bg = 2131427355;
        public static final int TBDialog_buttons_line = 2131427356;
        public static final int TBDialog_content_coustom = 2131427357;
        public static final int TBDialog_content_ly = 2131427358;
        public static final int TBDialog_content_message = 2131427359;
        public static final int TBDialog_icon = 2131427360;
        public static final int TBDialog_mobilephone_assistant = 2131427361;
        public static final int TBDialog_mobilephone_assistant_pic = 2131427362;
        public static final int TBDialog_mobilephone_assistant_relative = 2131427363;
        public static final int TBDialog_mobilephone_assistant_text1 = 2131427364;
        public static final int TBDialog_mobilephone_assistant_text2 = 2131427365;
        public static final int TOP_END = 2131427366;
        public static final int TOP_START = 2131427367;
        public static final int Translate = 2131427368;
        public static final int UC_WEB_VIEW_CLIENT_DELEGATE = 2131427369;
        public static final int VERTICAL = 2131427370;
        public static final int WEB_VIEW_CLIENT_DELEGATE = 2131427371;
        public static final int abfl_detect_layout = 2131427372;
        public static final int abfl_dialog_content = 2131427373;
        public static final int abfl_dialog_content_text = 2131427374;
        public static final int abfl_dialog_negative_btn = 2131427375;
        public static final int abfl_dialog_positive_btn = 2131427376;
        public static final int abfl_widget_camera = 2131427377;
        public static final int abfl_widget_camera_surface = 2131427378;
        public static final int abfl_widget_da_actionGuidance = 2131427379;
        public static final int abfl_widget_da_actionGuidance_desc = 2131427380;
        public static final int abfl_widget_da_actionGuidance_image = 2131427381;
        public static final int abfl_widget_da_imageImmediateGuidance = 2131427382;
        public static final int abfl_widget_da_mainPrompt = 2131427383;
        public static final int abfl_widget_da_maskview = 2131427384;
        public static final int abfl_widget_da_maskview_blurview = 2131427385;
        public static final int abfl_widget_da_textImmediateGuidance = 2131427386;
        public static final int abfl_widget_da_textImmediateGuidance_text = 2131427387;
        public static final int abfl_widget_da_waiting = 2131427388;
        public static final int abfl_widget_da_waiting_image = 2131427389;
        public static final int abfl_widget_da_waiting_scan = 2131427390;
        public static final int abfl_widget_da_waiting_scan_line = 2131427391;
        public static final int abfl_widget_da_waiting_scan_mask = 2131427392;
        public static final int abfl_widget_da_waiting_text = 2131427393;
        public static final int abfl_widget_dar_back_btn = 2131427394;
        public static final int abfl_widget_dar_btn = 2131427395;
        public static final int abfl_widget_dar_content = 2131427396;
        public static final int abfl_widget_dar_icon = 2131427397;
        public static final int abfl_widget_dar_other_btn = 2131427398;
        public static final int abfl_widget_dar_title = 2131427399;
        public static final int abfl_widget_detectaction = 2131427400;
        public static final int abfl_widget_detectactionresult = 2131427401;
        public static final int abfl_widget_guide = 2131427402;
        public static final int abfl_widget_guide_back_btn = 2131427403;
        public static final int abfl_widget_guide_btn = 2131427404;
        public static final int abfl_widget_guide_copyright = 2131427405;
        public static final int abfl_widget_guide_icon = 2131427406;
        public static final int abfl_widget_guide_icon_text = 2131427407;
        public static final int abfl_widget_guide_subtext = 2131427408;
        public static final int abfl_widget_guide_text = 2131427409;
        public static final int abfl_widget_pda_bottom_image = 2131427410;
        public static final int abfl_widget_pda_image = 2131427411;
        public static final int abfl_widget_pda_top_image = 2131427412;
        public static final int abfl_widget_predetectaction = 2131427413;
        public static final int abfl_widget_tb_close = 2131427414;
        public static final int abfl_widget_tb_close_area = 2131427415;
        public static final int abfl_widget_tb_sound_switch = 2131427416;
        public static final int abfl_widget_tb_sound_switch_area = 2131427417;
        public static final int abfl_widget_titlebar = 2131427418;
        public static final int accelerate = 2131427420;
        public static final int accessibility_action_clickable_span = 2131427421;
        /**
         * Ids follow the string order of the names, not the numeric suffix. So `_10` to `_19` sit
         * between `_1` and `_2`, and `_2` (offset 106) is larger than `_19` (offset 105). Adding a
         * suffix to the `_0` value does not give the matching id, so look each one up by its name.
         */
        public static final int accessibility_custom_action_0 = 2131427422;
        public static final int accessibility_custom_action_1 = 2131427423;
        public static final int accessibility_custom_action_10 = 2131427424;
        public static final int accessibility_custom_action_11 = 2131427425;
        public static final int accessibility_custom_action_12 = 2131427426;
        public static final int accessibility_custom_action_13 = 2131427427;
        public static final int accessibility_custom_action_14 = 2131427428;
        public static final int accessibility_custom_action_15 = 2131427429;
        public static final int accessibility_custom_action_16 = 2131427430;
        public static final int accessibility_custom_action_17 = 2131427431;
        public static final int accessibility_custom_action_18 = 2131427432;
        public static final int accessibility_custom_action_19 = 2131427433;
        public static final int accessibility_custom_action_2 = 2131427434;
        public static final int accessibility_custom_action_20 = 2131427435;
        public static final int accessibility_custom_action_21 = 2131427436;
        public static final int accessibility_custom_action_22 = 2131427437;
        public static final int accessibility_custom_action_23 = 2131427438;
        public static final int accessibility_custom_action_24 = 2131427439;
        public static final int accessibility_custom_action_25 = 2131427440;
        public static final int accessibility_custom_action_26 = 2131427441;
        public static final int accessibility_custom_action_27 = 2131427442;
        public static final int accessibility_custom_action_28 = 2131427443;
        public static final int accessibility_custom_action_29 = 2131427444;
        public static final int accessibility_custom_action_3 = 2131427445;
        public static final int accessibility_custom_action_30 = 2131427446;
        public static final int accessibility_custom_action_31 = 2131427447;
        public static final int accessibility_custom_action_4 = 2131427448;
        public static final int accessibility_custom_action_5 = 2131427449;
        public static final int accessibility_custom_action_6 = 2131427450;
        public static final int accessibility_custom_action_7 = 2131427451;
        public static final int accessibility_custom_action_8 = 2131427452;
        public static final int accessibility_custom_action_9 = 2131427453;
        public static final int accountListView = 2131427454;
        public static final int account_item_userinput = 2131427455;
        public static final int account_list_left = 2131427456;
        public static final int account_list_right = 2131427457;
        public static final int action0 = 2131427459;
        public static final int action_back = 2131427460;
        public static final int action_back_icon = 2131427461;
        public static final int action_bar = 2131427462;
        public static final int action_bar_activity_content = 2131427463;
        public static final int action_bar_container = 2131427464;
        public static final int action_bar_root = 2131427465;
        public static final int action_bar_spinner = 2131427466;
        public static final int action_bar_subtitle = 2131427467;
        public static final int action_bar_title = 2131427468;
        public static final int action_container = 2131427469;
        public static final int action_context_bar = 2131427470;
        public static final int action_divider = 2131427471;
        public static final int action_image = 2131427472;
        public static final int action_menu_divider = 2131427473;
        public static final int action_menu_presenter = 2131427474;
        public static final int action_mode_bar = 2131427475;
        public static final int action_mode_bar_stub = 2131427476;
        public static final int action_mode_close_button = 2131427477;
        public static final int action_text = 2131427478;
        public static final int actionbar_container = 2131427479;
        public static final int actionbar_iv_nav_back = 2131427480;
        public static final int actionbar_nav_back_area = 2131427481;
        public static final int actionbar_options_area = 2131427482;
        public static final int actionbar_title = 2131427483;
        public static final int actions = 2131427484;
        public static final int activityCover = 2131427485;
        public static final int activity_chooser_view_content = 2131427486;
        public static final int activity_main = 2131427489;
        public static final int add = 2131427490;
        public static final int add_address_main = 2131427491;
        public static final int album = 2131427492;
        public static final int album_container = 2131427493;
        public static final int album_cover = 2131427494;
        public static final int album_display_name = 2131427495;
        public static final int album_name = 2131427496;
        public static final int album_total = 2131427497;
        public static final int alertTitle = 2131427498;
        public static final int ali_qr_bindConfirm = 2131427500;
        public static final int ali_qr_next_layout = 2131427501;
        public static final int ali_qr_phoneInputBox = 2131427502;
        public static final int ali_ucc_bind_title = 2131427503;
        public static final int ali_ucc_close = 2131427504;
        public static final int ali_ucc_login_frame = 2131427505;
        public static final int ali_ucc_new_login_content = 2131427506;
        public static final int ali_user_guide_account_login_btn = 2131427507;
        public static final int ali_user_guide_alipay_login_btn = 2131427508;
        public static final int ali_user_guide_app_name = 2131427509;
        public static final int ali_user_guide_close = 2131427510;
        public static final int ali_user_guide_close_layout = 2131427511;
        public static final int ali_user_guide_tb_login_btn = 2131427512;
        public static final int ali_user_guide_title = 2131427513;
        public static final int ali_user_sso_guide_activity = 2131427514;
        public static final int ali_user_webview_container = 2131427515;
        public static final int ali_user_webview_toolbar = 2131427516;
        public static final int align = 2131427517;
        public static final int aligned = 2131427518;
        public static final int aliuser_account_item_avatar = 2131427519;
        public static final int aliuser_account_item_delete_btn = 2131427520;
        public static final int aliuser_account_item_selected = 2131427521;
        public static final int aliuser_account_item_userinput = 2131427522;
        public static final int aliuser_account_listview = 2131427523;
        public static final int aliuser_alipay_protocal = 2131427524;
        public static final int aliuser_auth_back = 2131427525;
        public static final int aliuser_auth_line = 2131427526;
        public static final int aliuser_auth_method1 = 2131427527;
        public static final int aliuser_auth_method1_ll = 2131427528;
        public static final int aliuser_auth_sso_ll = 2131427529;
        public static final int aliuser_auth_taobao = 2131427530;
        public static final int aliuser_auth_title = 2131427531;
        public static final int aliuser_auth_webview_ll = 2131427532;
        public static final int aliuser_avatar_layout = 2131427533;
        public static final int aliuser_bottom_menu_title_divider = 2131427534;
        public static final int aliuser_bottom_menu_title_tv = 2131427535;
        public static final int aliuser_cancel_tv = 2131427536;
        public static final int aliuser_containers_sv = 2131427537;
        public static final int aliuser_content = 2131427538;
        public static final int aliuser_content_frame = 2131427539;
        public static final int aliuser_id_webview = 2131427540;
        public static final int aliuser_law_protocal = 2131427541;
        public static final int aliuser_login_account_clear_iv = 2131427542;
        public static final int aliuser_login_account_et = 2131427543;
        public static final int aliuser_login_account_rl = 2131427544;
        public static final int aliuser_login_account_tv = 2131427545;
        public static final int aliuser_login_avatar = 2131427546;
        public static final int aliuser_login_forgot_password_tv = 2131427547;
        public static final int aliuser_login_history_ll = 2131427548;
        public static final int aliuser_login_login_btn = 2131427549;
        public static final int aliuser_login_login_btn_ll = 2131427550;
        public static final int aliuser_login_mobile_clear_iv = 2131427551;
        public static final int aliuser_login_mobile_et = 2131427552;
        public static final int aliuser_login_mobile_tv = 2131427553;
        public static final int aliuser_login_normal_ll = 2131427554;
        public static final int aliuser_login_password_clear_iv = 2131427555;
        public static final int aliuser_login_password_et = 2131427556;
        public static final int aliuser_login_send_smscode_btn = 2131427557;
        public static final int aliuser_login_send_voicecode_tv = 2131427558;
        public static final int aliuser_login_show_password_btn = 2131427559;
        public static final int aliuser_login_switch_face_login = 2131427560;
        public static final int aliuser_login_switch_more_login = 2131427561;
        public static final int aliuser_login_switch_pwdlogin = 2131427562;
        public static final int aliuser_login_switch_smslogin = 2131427563;
        public static final int aliuser_login_voice_code_tv = 2131427564;
        public static final int aliuser_login_voice_rr = 2131427565;
        public static final int aliuser_main_content = 2131427566;
        public static final int aliuser_menu_item = 2131427567;
        public static final int aliuser_menu_item_add = 2131427568;
        public static final int aliuser_menu_item_help = 2131427569;
        public static final int aliuser_menu_item_more = 2131427570;
        public static final int aliuser_menu_lv = 2131427571;
        public static final int aliuser_mini_youku = 2131427572;
        public static final int aliuser_multi_account_add_btn = 2131427573;
        public static final int aliuser_multi_account_delete_manager_btn = 2131427574;
        public static final int aliuser_multi_account_lv = 2131427575;
        public static final int aliuser_multi_account_title = 2131427576;
        public static final int aliuser_multi_account_title_ll = 2131427577;
        public static final int aliuser_multi_account_title_secondary = 2131427578;
        public static final int aliuser_policy_protocal = 2131427579;
        public static final int aliuser_protocal_ll = 2131427580;
        public static final int aliuser_protocal_tip = 2131427581;
        public static final int aliuser_protocol_agree = 2131427582;
        public static final int aliuser_protocol_button_layout = 2131427583;
        public static final int aliuser_protocol_cancel = 2131427584;
        public static final int aliuser_protocol_disagree = 2131427585;
        public static final int aliuser_protocol_inset = 2131427586;
        public static final int aliuser_protocol_tv = 2131427587;
        public static final int aliuser_reg_scroll = 2131427588;
        public static final int aliuser_reg_tip = 2131427589;
        public static final int aliuser_reg_tv = 2131427590;
        public static final int aliuser_region_listview = 2131427591;
        public static final int aliuser_region_rl = 2131427592;
        public static final int aliuser_region_tv = 2131427593;
        public static final int aliuser_register = 2131427594;
        public static final int aliuser_register_cancel = 2131427595;
        public static final int aliuser_register_email_et = 2131427596;
        public static final int aliuser_register_enterprise = 2131427597;
        public static final int aliuser_register_mobile_et = 2131427598;
        public static final int aliuser_register_password_et = 2131427599;
        public static final int aliuser_register_password_tip = 2131427600;
        public static final int aliuser_register_person = 2131427601;
        public static final int aliuser_register_reg_btn = 2131427602;
        public static final int aliuser_register_reg_btn_ll = 2131427603;
        public static final int aliuser_register_send_smscode_btn = 2131427604;
        public static final int aliuser_register_send_voicecode_tv = 2131427605;
        public static final int aliuser_register_sms_code_et = 2131427606;
        public static final int aliuser_register_sms_code_secondary_title_tv = 2131427607;
        public static final int aliuser_register_sms_code_view = 2131427608;
        public static final int aliuser_register_voice_code_tv = 2131427609;
        public static final int aliuser_register_voice_rr = 2131427610;
        public static final int aliuser_root_ll = 2131427611;
        public static final int aliuser_scan_bg_imageview = 2131427612;
        public static final int aliuser_scan_cancelButton = 2131427613;
        public static final int aliuser_scan_confirmButton = 2131427614;
        public static final int aliuser_scan_confirmTextView = 2131427615;
        public static final int aliuser_scan_login_account_tv = 2131427616;
        public static final int aliuser_scan_login_btn = 2131427617;
        public static final int aliuser_scan_subTitleTextView = 2131427618;
        public static final int aliuser_scan_switch_pwd = 2131427619;
        public static final int aliuser_scan_switch_sms = 2131427620;
        public static final int aliuser_scan_textview = 2131427621;
        public static final int aliuser_scan_textview_userinfo = 2131427622;
        public static final int aliuser_send_sms_success_tip = 2131427623;
        public static final int aliuser_sns_add_email_hint = 2131427624;
        public static final int aliuser_sns_add_email_title = 2131427625;
        public static final int aliuser_sns_add_email_welcome = 2131427626;
        public static final int aliuser_sns_already_hint = 2131427627;
        public static final int aliuser_sns_avatar = 2131427628;
        public static final int aliuser_sns_email_input = 2131427629;
        public static final int aliuser_sns_go_login = 2131427630;
        public static final int aliuser_sns_login_ll = 2131427631;
        public static final int aliuser_sns_password_clear_iv = 2131427632;
        public static final int aliuser_sns_protocol_tv = 2131427633;
        public static final int aliuser_sns_protocol_tv2 = 2131427634;
        public static final int aliuser_sns_q = 2131427635;
        public static final int aliuser_sns_sv = 2131427636;
        public static final int aliuser_sns_title_exist = 2131427637;
        public static final int aliuser_sso_btn_container = 2131427638;
        public static final int aliuser_tb_protocal = 2131427639;
        public static final int aliuser_toast_body = 2131427640;
        public static final int aliuser_toast_message = 2131427641;
        public static final int aliuser_toolbar = 2131427642;
        public static final int aliuser_user_login_ll = 2131427643;
        public static final int aliuser_verify_root = 2131427644;
        public static final int aliuser_verify_tips = 2131427645;
        public static final int aliuser_verify_tips2 = 2131427646;
        public static final int aliuser_web_progress_bar = 2131427647;
        public static final int aliuser_webview_container = 2131427648;
        public static final int all = 2131427650;
        public static final int alphaOverlay = 2131427652;
        public static final int already_int_check_img = 2131427653;
        public static final int already_int_dis_check_img = 2131427654;
        public static final int already_int_dis_uncheck_img = 2131427655;
        public static final int already_int_uncheck_img = 2131427656;
        public static final int always = 2131427657;
        public static final int anew = 2131427661;
        public static final int animateToEnd = 2131427662;
        public static final int animateToStart = 2131427663;
        public static final int animation_view = 2131427664;
        public static final int apm_view_token = 2131427665;
        public static final int appBar = 2131427666;
        public static final int appLogo = 2131427668;
        public static final int appName = 2131427669;
        public static final int app_error_view = 2131427672;
        public static final int app_loading_view = 2131427673;
        public static final int app_name = 2131427675;
        public static final int apply = 2131427681;
        public static final int arrow = 2131427690;
        public static final int asConfigured = 2131427692;
        public static final int async = 2131427697;
        public static final int attachPopupContainer = 2131427698;
        public static final int attentionBnt = 2131427699;
        public static final int attentionLogo = 2131427700;
        public static final int attentionTxt = 2131427702;
        public static final int auto = 2131427704;
        public static final int autoComplete = 2131427705;
        public static final int autoCompleteToEnd = 2131427706;
        public static final int autoCompleteToStart = 2131427707;
        public static final int auto_focus = 2131427708;
        public static final int back = 2131427711;
        public static final int back_tiny = 2131427713;
        public static final int background = 2131427715;
        public static final int banner_pic = 2131427716;
        public static final int bar_search = 2131427717;
        public static final int barrier = 2131427718;
        public static final int barrier_main = 2131427719;
        public static final int baseline = 2131427720;
        public static final int battery_time_layout = 2131427721;
        public static final int beginning = 2131427723;
        public static final int big_gallery = 2131427724;
        public static final int big_gallery_index = 2131427725;
        public static final int bitmap_height = 2131427728;
        public static final int bitmap_width = 2131427729;
        public static final int blocking = 2131427730;
        public static final int board_area = 2131427732;
        public static final int body = 2131427733;
        public static final int bold = 2131427734;
        public static final int bonusContainer = 2131427735;
        public static final int bottom = 2131427737;
        public static final int bottomPopupContainer = 2131427739;
        public static final int bottom_area = 2131427740;
        public static final int bottom_bar = 2131427741;
        public static final int bottom_bar_container = 2131427742;
        public static final int bottom_container = 2131427743;
        public static final int bottom_divider = 2131427744;
        public static final int bottom_edit = 2131427745;
        public static final int bottom_filter = 2131427746;
        public static final int bottom_image = 2131427747;
        public static final int bottom_layout = 2131427748;
        public static final int bottom_line = 2131427749;
        public static final int bottom_progress = 2131427751;
        public static final int bottom_progressbar = 2131427752;
        public static final int bottom_seek_progress = 2131427753;
        public static final int bottom_sticker = 2131427754;
        public static final int bottom_tools = 2131427755;
        public static final int bottom_tools_wheel = 2131427756;
        public static final int bottom_view = 2131427757;
        public static final int bounce = 2131427758;
        public static final int brand_b_bg = 2131427760;
        public static final int brand_back = 2131427761;
        public static final int brand_enter_shop = 2131427763;
        public static final int brand_f_bg = 2131427764;
        public static final int brand_title = 2131427769;
        public static final int brand_title_bar = 2131427770;
        public static final int brand_title_bar_root = 2131427771;
        public static final int brightness_progressbar = 2131427772;
        public static final int browser_fragment_layout = 2131427773;
        public static final int browser_menu = 2131427774;
        public static final int browser_menu_share = 2131427775;
        public static final int bt_cut_video = 2131427776;
        public static final int btnActionBarMore = 2131427777;
        public static final int btnBonus = 2131427778;
        public static final int btnBonusGiftIcon = 2131427779;
        public static final int btnBonusRed = 2131427780;
        public static final int btnCancel = 2131427781;
        public static final int btnClose = 2131427782;
        public static final int btnHome = 2131427784;
        public static final int btnHomeBg = 2131427785;
        public static final int btnSure = 2131427786;
        public static final int btn_back = 2131427789;
        public static final int btn_cancel = 2131427790;
        public static final int btn_changename = 2131427791;
        public static final int btn_click_attention = 2131427792;
        public static final int btn_click_close = 2131427793;
        public static final int btn_click_share = 2131427794;
        public static final int btn_close = 2131427795;
        public static final int btn_collection = 2131427796;
        public static final int btn_generate_list = 2131427798;
        public static final int btn_generate_list_cancel = 2131427799;
        public static final int btn_one = 2131427802;
        public static final int btn_recommend1 = 2131427803;
        public static final int btn_recommend2 = 2131427804;
        public static final int btn_refresh = 2131427806;
        public static final int btn_self_buy = 2131427808;
        public static final int btn_shop = 2131427812;
        public static final int btn_sns_alipay = 2131427813;
        public static final int btn_sns_wechat = 2131427814;
        public static final int btn_sure = 2131427815;
        public static final int btn_switch_to_ea_login = 2131427816;
        public static final int btn_tip1 = 2131427818;
        public static final int btn_tip2 = 2131427819;
        public static final int btn_two_left = 2131427820;
        public static final int btn_two_right = 2131427821;
        public static final int btn_unread_msg = 2131427823;
        public static final int button2 = 2131427824;
        public static final int buttonOk = 2131427825;
        public static final int buttonPanel = 2131427826;
        public static final int button_camera = 2131427827;
        public static final int button_cancel = 2131427828;
        public static final int button_contacts_done = 2131427829;
        public static final int button_contacts_submit = 2131427830;
        public static final int button_gallery = 2131427831;
        public static final int calendarView = 2131427833;
        public static final int camera = 2131427834;
        public static final int camera_fragment = 2131427835;
        public static final int camera_or_gallery = 2131427836;
        public static final int camera_toolbar = 2131427837;
        public static final int cancel = 2131427838;
        public static final int cancel_action = 2131427839;
        public static final int cancel_button = 2131427841;
        public static final int cancel_text = 2131427843;
        public static final int cancle_weixin = 2131427844;
        public static final int card_box = 2131427845;
        public static final int card_view = 2131427846;
        public static final int cartoon_empty = 2131427847;
        public static final int cartoon_empty_tv = 2131427848;
        public static final int cbMyContributionFilterInvalidGoods = 2131427853;
        public static final int cb_select = 2131427854;
        public static final int center = 2131427855;
        public static final int centerBottom = 2131427856;
        public static final int centerPopupContainer = 2131427857;
        public static final int centerTop = 2131427858;
        public static final int center_horizontal = 2131427859;
        public static final int center_left_panel = 2131427860;
        public static final int center_panel = 2131427861;
        public static final int center_right_panel = 2131427862;
        public static final int center_vertical = 2131427863;
        public static final int chain = 2131427864;
        public static final int chains = 2131427865;
        public static final int change_with_attribute = 2131427866;
        public static final int check_cropper = 2131427867;
        public static final int check_fliter = 2131427868;
        public static final int check_graffiti = 2131427869;
        public static final int check_mosaic = 2131427870;
        public static final int check_pose = 2131427871;
        public static final int check_sticker = 2131427872;
        public static final int checkbox = 2131427873;
        public static final int checked = 2131427874;
        public static final int childrenContainer = 2131427875;
        public static final int childrenList = 2131427876;
        public static final int chip = 2131427877;
        public static final int chip1 = 2131427878;
        public static final int chip2 = 2131427879;
        public static final int chip3 = 2131427880;
        public static final int chip_group = 2131427881;
        public static final int chooseImgLayout = 2131427882;
        public static final int chronometer = 2131427895;
        public static final int circle_center = 2131427896;
        public static final int clContributionConfirmDialogOperation = 2131427897;
        public static final int clMySelectionSearchBar = 2131427900;
        public static final int clSelectionEditAnchorOperation = 2131427901;
        public static final int clSelectionGoodsCopyLinkContent = 2131427902;
        public static final int clarity = 2131427903;
        public static final int clear_search = 2131427905;
        public static final int clear_search1 = 2131427906;
        public static final int clear_text = 2131427907;
        public static final int clip_horizontal = 2131427908;
        public static final int clip_tpd_loading_view1 = 2131427909;
        public static final int clip_vertical = 2131427910;
        public static final int clockwise = 2131427911;
        public static final int close = 2131427912;
        public static final int close_btn = 2131427913;
        public static final int collapseActionView = 2131427914;
        public static final int collect_area = 2131427916;
        public static final int color_selector = 2131427921;
        public static final int column = 2131427922;
        public static final int column_reverse = 2131427923;
        public static final int com_ali_user_account_list_line = 2131427924;
        public static final int com_ali_user_activity_device_manager = 2131427925;
        public static final int com_ali_user_item_account_list_arrow = 2131427926;
        public static final int com_ali_user_item_account_list_left = 2131427927;
        public static final int com_ali_user_item_account_list_right = 2131427928;
        public static final int common_aliuser_login_account_btn_ll = 2131427931;
        public static final int common_aliuser_login_sso_btn_back = 2131427932;
        public static final int common_aliuser_login_sso_btn_ll = 2131427933;
        public static final int confirm = 2131427935;
        public static final int confirm_button = 2131427936;
        public static final int contact_detail = 2131427937;
        public static final int contact_item_head = 2131427938;
        public static final int contact_item_header_text = 2131427939;
        public static final int contact_list_item_head = 2131427940;
        public static final int contactsListView = 2131427941;
        public static final int contacts_frame_flipper = 2131427942;
        public static final int contacts_letters_list = 2131427943;
        public static final int contacts_share_anti_hijack_go_on = 2131427944;
        public static final int contacts_share_anti_hijack_image = 2131427945;
        public static final int contacts_share_anti_hijack_item_name = 2131427946;
        public static final int contacts_share_anti_hijack_report = 2131427947;
        public static final int contacts_share_anti_hijack_title_layout = 2131427948;
        public static final int contacts_share_anti_hijack_title_view = 2131427949;
        public static final int contacts_share_finish_message = 2131427950;
        public static final int contacts_share_finish_negative = 2131427951;
        public static final int contacts_share_finish_positive = 2131427952;
        public static final int container = 2131427953;
        public static final int container_customview = 2131427954;
        public static final int container_root = 2131427955;
        public static final int content = 2131427956;
        public static final int contentLayout = 2131427957;
        public static final int contentPanel = 2131427958;
        public static final int content_area = 2131427959;
        public static final int contiguous = 2131427963;
        public static final int coordinator = 2131427964;
        public static final int copyLink = 2131427965;
        public static final int copy_goto = 2131427966;
        public static final int copy_icon_font = 2131427967;
        public static final int copy_image = 2131427968;
        public static final int copy_right_layout = 2131427969;
        public static final int copy_text = 2131427970;
        public static final int copyright_announcement = 2131427971;
        public static final int cos = 2131427972;
        public static final int count = 2131427973;
        public static final int count_bg = 2131427974;
        public static final int count_container = 2131427975;
        public static final int count_down_timer_view_container = 2131427976;
        public static final int countdown = 2131427977;
        public static final int counterclockwise = 2131427978;
        public static final int cover = 2131427979;
        public static final int cp_cancel = 2131427981;
        public static final int cp_city_recyclerview = 2131427982;
        public static final int cp_clear_all = 2131427983;
        public static final int cp_empty_view = 2131427984;
        public static final int cp_gird_item_name = 2131427985;
        public static final int cp_grid_item_layout = 2131427986;
        public static final int cp_hot_list = 2131427987;
        public static final int cp_list_item_location = 2131427988;
        public static final int cp_list_item_location_layout = 2131427989;
        public static final int cp_list_item_name = 2131427990;
        public static final int cp_no_result_icon = 2131427991;
        public static final int cp_no_result_text = 2131427992;
        public static final int cp_overlay = 2131427993;
        public static final int cp_search_box = 2131427994;
        public static final int cp_search_view = 2131427995;
        public static final int cp_side_index_bar = 2131427996;
        public static final int cpm_component_image_tag = 2131427997;
        public static final int cpm_component_timer = 2131427998;
        public static final int cpm_component_timer_container = 2131427999;
        public static final int cpm_view_render_holder = 2131428000;
        public static final int crop_complete_tips = 2131428001;
        public static final int crop_image = 2131428002;
        public static final int cropview = 2131428003;
        public static final int current = 2131428006;
        public static final int curtain_bottom = 2131428009;
        public static final int curtain_top = 2131428010;
        public static final int custom = 2131428011;
        public static final int customPanel = 2131428012;
        public static final int cut = 2131428025;
        /**
         * The same string ordering applies here. `cw_180` and `cw_270` come before `cw_90` in value,
         * so 90 maps to offset 701 and 0 to offset 698. Treat each as its own id, not as an
         * angle-derived number.
         */
        public static final int cw_0 = 2131428026;
        public static final int cw_180 = 2131428027;
        public static final int cw_270 = 2131428028;
        public static final int cw_90 = 2131428029;
        public static final int dark = 2131428030;
        public static final int date_picker_actions = 2131428032;
        public static final int ddt_address_current = 2131428033;
        public static final int debug_info = 2131428036;
        public static final int debug_scroll = 2131428037;
        public static final int decelerate = 2131428038;
        public static final int decelerateAndComplete = 2131428039;
        public static final int decision_slice = 2131428040;
        public static final int decode = 2131428041;
        public static final int decode_failed = 2131428042;
        public static final int decode_succeeded = 2131428043;
        public static final int decor_content_parent = 2131428044;
        public static final int default_activity_button = 2131428045;
        public static final int default_mode = 2131428046;
        public static final int delivery_address_content = 2131428047;
        public static final int delivery_address_list = 2131428048;
        public static final int delivery_address_location = 2131428049;
        public static final int delivery_address_name = 2131428050;
        public static final int delivery_address_phone = 2131428051;
        public static final int deltaRelative = 2131428052;
        public static final int desc = 2131428055;
        public static final int design_bottom_sheet = 2131428056;
        public static final int design_menu_item_action_area = 2131428057;
        public static final int design_menu_item_action_area_stub = 2131428058;
        public static final int design_menu_item_text = 2131428059;
        public static final int design_navigation_view = 2131428060;
        public static final int detail_menu_share_id = 2131428064;
        public static final int detail_progress = 2131428120;
        public static final int detentResultTitle = 2131428123;
        public static final int detentResultValue = 2131428124;
        public static final int detention_result_List = 2131428125;
        public static final int detile_parent = 2131428126;
        public static final int dialog_button = 2131428130;
        public static final int dialog_container = 2131428131;
        public static final int dialog_content = 2131428132;
        public static final int dialog_content_list = 2131428133;
        public static final int dialog_footer = 2131428134;
        public static final int dialog_title = 2131428136;
        public static final int dimensions = 2131428137;
        public static final int dinamicBindDataList = 2131428138;
        public static final int dinamicCurrentImageName = 2131428139;
        public static final int dinamicImageName = 2131428140;
        public static final int dinamicKeyBoardListener = 2131428141;
        public static final int dinamicLayoutRadii = 2131428142;
        public static final int dinamicPropertyTag = 2131428143;
        public static final int dinamicSubData = 2131428144;
        public static final int dinamicTextWatcher = 2131428145;
        public static final int dinamicViewParams = 2131428146;
        public static final int dinamicViewResult = 2131428147;
        public static final int dinamicViewType = 2131428148;
        public static final int dinamicXWidgetNodeTag = 2131428149;
        public static final int dinamic_preview_back = 2131428150;
        public static final int dinamic_x_3_view_params_key = 2131428151;
        public static final int direct = 2131428152;
        public static final int disableHome = 2131428153;
        public static final int discrete_scroll_view = 2131428156;
        public static final int disjoint = 2131428157;
        public static final int dismiss_image = 2131428158;
        public static final int display_iv = 2131428159;
        public static final int divider = 2131428160;
        public static final int divider1 = 2131428161;
        public static final int divider2 = 2131428162;
        public static final int divider3 = 2131428163;
        public static final int divider4 = 2131428164;
        public static final int divider5 = 2131428165;
        public static final int dot = 2131428166;
        public static final int dotActivityEnd = 2131428167;
        public static final int dotActivityStart = 2131428168;
        public static final int dotPostEnd = 2131428169;
        public static final int dotPostStart = 2131428170;
        public static final int downloadBar = 2131428171;
        public static final int downloadImage = 2131428172;
        public static final int downloadText = 2131428173;
        public static final int dpContributionDatePicker = 2131428175;
        public static final int dragDown = 2131428176;
        public static final int dragEnd = 2131428177;
        public static final int dragLeft = 2131428178;
        public static final int dragRight = 2131428179;
        public static final int dragStart = 2131428180;
        public static final int dragUp = 2131428181;
        public static final int drawer = 2131428182;
        public static final int drawerContent1 = 2131428183;
        public static final int drawerContent2 = 2131428184;
        public static final int drawerContent3 = 2131428185;
        public static final int drawerContent4 = 2131428186;
        public static final int drawerContentContainer = 2131428187;
        public static final int drawerLayout = 2131428188;
        public static final int dropdown_menu = 2131428189;
        public static final int duration_image_tip = 2131428191;
        public static final int duration_progressbar = 2131428192;
        public static final int dw_addcart_icon = 2131428193;
        public static final int dw_anchor_view = 2131428194;
        public static final int dw_backcover_function = 2131428195;
        public static final int dw_backcover_goshop = 2131428196;
        public static final int dw_backcover_goto_recent_favorites = 2131428197;
        public static final int dw_backcover_goto_recent_favorites_textview = 2131428198;
        public static final int dw_backcover_recyclerView = 2131428199;
        public static final int dw_backcover_refresh_layout = 2131428200;
        public static final int dw_backcover_replay = 2131428201;
        public static final int dw_backcover_share = 2131428202;
        public static final int dw_backcover_video_item_pathview = 2131428203;
        public static final int dw_backcover_video_item_videocover = 2131428204;
        public static final int dw_backcover_video_item_videoextends = 2131428205;
        public static final int dw_backcover_video_item_videotitle = 2131428206;
        public static final int dw_controller_back_bt = 2131428207;
        public static final int dw_danma_normal_edit = 2131428208;
        public static final int dw_danma_normal_edit_root = 2131428209;
        public static final int dw_danma_normal_edit_send = 2131428210;
        public static final int dw_event_view_container = 2131428211;
        public static final int dw_frontcover_bottom_layout = 2131428212;
        public static final int dw_frontcover_bottom_playtimes_layout = 2131428213;
        public static final int dw_frontcover_bottom_playtimes_textview = 2131428214;
        public static final int dw_frontcover_bottom_videoduration_textview = 2131428215;
        public static final int dw_frontcover_cover = 2131428216;
        public static final int dw_gesture_background_progress = 2131428217;
        public static final int dw_gesture_bright = 2131428218;
        public static final int dw_gesture_bright_img = 2131428219;
        public static final int dw_gesture_bright_progress = 2131428220;
        public static final int dw_gesture_progress = 2131428221;
        public static final int dw_gesture_progress_img = 2131428222;
        public static final int dw_gesture_progress_tv = 2131428223;
        public static final int dw_gesture_volume = 2131428224;
        public static final int dw_gesture_volume_img = 2131428225;
        public static final int dw_gesture_volume_progress = 2131428226;
        public static final int dw_gif_frontcover_cover = 2131428227;
        public static final int dw_gif_frontcover_icon = 2131428228;
        public static final int dw_goodslist_close_icon = 2131428229;
        public static final int dw_goodslist_govideo_icon = 2131428230;
        public static final int dw_goodslist_indicator_layout = 2131428231;
        public static final int dw_goodslist_item_addcart_icon = 2131428232;
        public static final int dw_goodslist_item_pic = 2131428233;
        public static final int dw_goodslist_item_price = 2131428234;
        public static final int dw_goodslist_item_title = 2131428235;
        public static final int dw_goodslist_loadmore_pic = 2131428236;
        public static final int dw_goodslist_recyclerview = 2131428237;
        public static final int dw_goodslist_root_layout = 2131428238;
        public static final int dw_goodslist_viewpager_layout = 2131428239;
        public static final int dw_tag_shimmer = 2131428240;
        public static final int dw_tag_text = 2131428241;
        public static final int dw_toast_tv = 2131428242;
        public static final int dw_video_detail_back = 2131428243;
        public static final int dw_video_detail_back_icon = 2131428244;
        public static final int dw_video_detail_error = 2131428245;
        public static final int dw_video_detail_progress_bar = 2131428246;
        public static final int dw_video_detail_root = 2131428247;
        public static final int dw_video_detail_video = 2131428248;
        public static final int dw_video_detail_weex = 2131428249;
        public static final int dw_video_detail_weex_mask = 2131428250;
        public static final int dx_date_picker_view_tag = 2131428251;
        public static final int dx_imageview_createview_timestamp_key = 2131428252;
        public static final int dx_imageview_renderview_timestamp_key = 2131428253;
        public static final int dx_multi_line_input = 2131428254;
        public static final int dx_recycler_expose_stay_time = 2131428255;
        public static final int dx_recycler_layout_view_tag = 2131428256;
        public static final int dx_recycler_sticky_holder = 2131428257;
        public static final int dx_recycler_sticky_key = 2131428258;
        public static final int dx_recycler_view_has_scroll_listener = 2131428259;
        public static final int dx_switch_background_off_color = 2131428260;
        public static final int dx_switch_background_on_color = 2131428261;
        public static final int dx_switch_set_background_on_view = 2131428262;
        public static final int dx_tag_animation_expanded_widget_on_view = 2131428263;
        public static final int dx_tag_expanded_widget_on_view = 2131428264;
        public static final int dx_tag_flatten_widget_on_view = 2131428265;
        public static final int dx_textview_font_tag = 2131428266;
        public static final int dxc_expose_model = 2131428267;
        public static final int dxc_native_component_type = 2131428268;
        public static final int dxc_viewpager_background_color = 2131428269;
        public static final int dxc_viewpager_index = 2131428270;
        public static final int easeIn = 2131428271;
        public static final int easeInOut = 2131428272;
        public static final int easeOut = 2131428273;
        public static final int edit = 2131428274;
        public static final int edit_area = 2131428275;
        public static final int edit_del_btn = 2131428276;
        public static final int edit_query = 2131428277;
        public static final int edit_ratio_x = 2131428278;
        public static final int edit_ratio_y = 2131428279;
        public static final int effects_container = 2131428280;
        public static final int effects_image = 2131428281;
        public static final int elastic = 2131428282;
        public static final int empty = 2131428283;
        public static final int emptyView = 2131428284;
        public static final int empty_bg_layout = 2131428285;
        public static final int empty_bg_relative = 2131428286;
        public static final int empty_bg_tip = 2131428287;
        public static final int empty_image = 2131428288;
        public static final int end = 2131428289;
        public static final int endToStart = 2131428290;
        public static final int end_padder = 2131428291;
        public static final int ensure = 2131428292;
        public static final int enterAlways = 2131428293;
        public static final int enterAlwaysCollapsed = 2131428294;
        public static final int errorView = 2131428298;
        public static final int error_tv = 2131428299;
        public static final int error_view = 2131428300;
        public static final int etAppId = 2131428301;
        public static final int etDeployVersion = 2131428302;
        public static final int etDesc = 2131428303;
        public static final int etDevelopVersion = 2131428304;
        public static final int etFloorPlanSearchKey = 2131428305;
        public static final int etGoodsSelectionSearch = 2131428306;
        public static final int etMyContributionSearch = 2131428308;
        public static final int etMySelectionSearch = 2131428309;
        public static final int etSelectionEditAnchorShortTag = 2131428310;
        public static final int etSelectionEditAnchorShortTitle = 2131428311;
        public static final int etSelectionGoodsCopyLink = 2131428312;
        public static final int etSummary = 2131428313;
        public static final int etTitle = 2131428314;
        public static final int et_content = 2131428315;
        public static final int et_danmaku_input = 2131428316;
        public static final int et_desc = 2131428317;
        public static final int et_input = 2131428318;
        public static final int et_title = 2131428321;
        public static final int exitUntilCollapsed = 2131428323;
        public static final int expand_activities_button = 2131428324;
        public static final int expanded_menu = 2131428328;
        public static final int facing_back = 2131428330;
        public static final int facing_front = 2131428331;
        public static final int facing_group = 2131428332;
        public static final int fade = 2131428333;
        public static final int favorBackView = 2131428334;
        public static final int favorGiftIcon = 2131428335;
        public static final int favorView = 2131428336;
        public static final int feedContainer = 2131428337;
        public static final int ffl_top = 2131428338;
        public static final int ffwd = 2131428339;
        public static final int fileName_textview = 2131428340;
        public static final int filePhoto_imgview = 2131428341;
        public static final int fill = 2131428342;
        public static final int fill_horizontal = 2131428343;
        public static final int fill_vertical = 2131428344;
        public static final int filled = 2131428345;
        public static final int filter = 2131428346;
        public static final int filter_image = 2131428352;
        public static final int filter_name = 2131428354;
        public static final int finish = 2131428357;
        public static final int finish_taoTag11 = 2131428358;
        public static final int finish_taoTag12 = 2131428359;
        public static final int finish_taoTag13 = 2131428360;
        public static final int finish_taoTag21 = 2131428361;
        public static final int first_day_of_month = 2131428362;
        public static final int fixed = 2131428364;
        public static final int flCitySelectorToolbar = 2131428366;
        public static final int flContributionSelectContainer = 2131428367;
        public static final int flCropSimpleModeContainer = 2131428368;
        public static final int flCropSimpleModelToolContainer = 2131428369;
        public static final int flEmptyContainer = 2131428370;
        public static final int flErrorContainer = 2131428371;
        public static final int flFloorPlanAssociationContent = 2131428372;
        public static final int flFloorPlanCitySelector = 2131428373;
        public static final int flFloorPlanRoot = 2131428374;
        public static final int flFloorPlanSearchContent = 2131428375;
        public static final int flFormItemContent = 2131428376;
        public static final int flGoodsSelectionContent = 2131428377;
        public static final int flImage = 2131428379;
        public static final int flImagePickActionBar = 2131428380;
        public static final int flLoading = 2131428381;
        public static final int flLoadingContainer = 2131428382;
        public static final int flMix = 2131428383;
        public static final int flMyContributionContent = 2131428386;
        public static final int flMyContributionListContent = 2131428387;
        public static final int flMyContributionSearchContent = 2131428388;
        public static final int flMyContributionWarning = 2131428389;
        public static final int flMySelectionSearchResult = 2131428392;
        public static final int flMySelectionToolbar = 2131428393;
        public static final int flParent = 2131428394;
        public static final int flPopupLoadingContainer = 2131428395;
        public static final int flSelectionGoodsMineList = 2131428397;
        public static final int flSelectionHomeSearchResult = 2131428398;
        public static final int flSelectionHomecopyLink = 2131428399;
        public static final int flSelectionMainHistory = 2131428400;
        public static final int flSelectionMainMyGoods = 2131428401;
        public static final int flShipai = 2131428403;
        public static final int flStyle = 2131428404;
        public static final int flVideo = 2131428406;
        public static final int fl_action_plugin_container = 2131428407;
        public static final int fl_avatar_container = 2131428409;
        public static final int fl_bg = 2131428410;
        public static final int fl_bottom_btn_normal = 2131428412;
        public static final int fl_bottom_btn_self_buy = 2131428413;
        public static final int fl_bottom_container = 2131428414;
        public static final int fl_container = 2131428416;
        public static final int fl_drop_down_layout = 2131428420;
        public static final int fl_forground = 2131428421;
        public static final int fl_hiv_goods_root = 2131428424;
        public static final int fl_low_price_guide = 2131428426;
        public static final int fl_low_price_hint = 2131428427;
        public static final int fl_nav_item = 2131428428;
        public static final int fl_pick_info = 2131428429;
        public static final int fl_preview = 2131428431;
        public static final int fl_root = 2131428434;
        public static final int fl_rootview = 2131428435;
        public static final int fl_save_auto = 2131428436;
        public static final int fl_save_img = 2131428437;
        public static final int fl_select = 2131428439;
        public static final int fl_top = 2131428444;
        public static final int fl_two_btn = 2131428445;
        public static final int flex_end = 2131428446;
        public static final int flex_start = 2131428447;
        public static final int flip = 2131428448;
        public static final int floating = 2131428450;
        public static final int follow_event_callback = 2131428454;
        public static final int follow_subscriber_instance = 2131428455;
        public static final int follow_view = 2131428456;
        public static final int fontSize_select = 2131428458;
        public static final int forever = 2131428460;
        public static final int fragment_activity_root = 2131428461;
        public static final int fragment_container = 2131428462;
        public static final int fragment_container_view_tag = 2131428463;
        public static final int fram = 2131428464;
        public static final int frame = 2131428465;
        public static final int frameContent = 2131428466;
        public static final int framework_slice = 2131428467;
        public static final int friendIcon = 2131428468;
        public static final int friendText = 2131428469;
        public static final int friend_image = 2131428470;
        public static final int friend_image11 = 2131428471;
        public static final int friend_image12 = 2131428472;
        public static final int friend_image13 = 2131428473;
        public static final int friend_image21 = 2131428474;
        public static final int friend_image22 = 2131428475;
        public static final int friend_image23 = 2131428476;
        public static final int front = 2131428477;
        public static final int fullPopupContainer = 2131428478;
        public static final int fullscreen = 2131428479;
        public static final int fun_photo_pager = 2131428480;
        public static final int gethome_Address_search_bar = 2131428481;
        public static final int gethome_address_search_cencel_button = 2131428482;
        public static final int gethome_address_search_cencel_button1 = 2131428483;
        public static final int gethome_address_search_result = 2131428484;
        public static final int gethome_cur_location = 2131428485;
        public static final int gethome_cur_location_address = 2131428486;
        public static final int gethome_cur_location_address_detail = 2131428487;
        public static final int gethome_cur_location_address_name = 2131428488;
        public static final int gethome_cur_location_btn = 2131428489;
        public static final int gethome_cur_location_fail = 2131428490;
        public static final int gethome_cur_location_icon = 2131428491;
        public static final int gethome_cur_location_text = 2131428492;
        public static final int gethome_cur_location_tile = 2131428493;
        public static final int gethome_history_address_tile = 2131428494;
        public static final int gethome_home_actionbar_add_address_text = 2131428495;
        public static final int gethome_home_actionbar_address_text = 2131428496;
        public static final int gethome_home_actionbar_tile_text = 2131428497;
        public static final int gethome_location_city = 2131428498;
        public static final int gethome_location_city_arrow = 2131428499;
        public static final int gethome_location_search_error = 2131428500;
        public static final int gethome_location_search_net_error = 2131428501;
        public static final int gethome_location_search_net_error_flush = 2131428502;
        public static final int gethome_location_search_net_error_image = 2131428503;
        public static final int gethome_location_search_net_error_text = 2131428504;
        public static final int gethome_location_search_net_error_text1 = 2131428505;
        public static final int gethome_location_search_no_result = 2131428506;
        public static final int gethome_location_search_no_result_image = 2131428507;
        public static final int gethome_location_search_no_result_text = 2131428508;
        public static final int gethome_map_location_footer_line = 2131428509;
        public static final int gethome_map_location_input_key = 2131428510;
        public static final int gethome_map_location_input_key_icon = 2131428511;
        public static final int gethome_map_location_input_text = 2131428512;
        public static final int gethome_nearby_address_content = 2131428513;
        public static final int gethome_nearby_address_tile = 2131428514;
        public static final int gethome_search_term = 2131428515;
        public static final int gethome_search_term1 = 2131428516;
        public static final int ghost_view = 2131428517;
        public static final int ghost_view_holder = 2131428518;
        public static final int go_weixin = 2131428522;
        public static final int gone = 2131428523;
        public static final int good_price_name = 2131428524;
        public static final int goonshare = 2131428525;
        public static final int gotoSettings = 2131428526;
        public static final int gpuImage = 2131428527;
        public static final int grid = 2131428531;
        public static final int gridview = 2131428532;
        public static final int group_divider = 2131428534;
        public static final int group_image = 2131428536;
        public static final int group_item = 2131428537;
        public static final int groups = 2131428540;
        public static final int guideline = 2131428541;
        public static final int head_image = 2131428543;
        public static final int header = 2131428544;
        public static final int header_title = 2131428545;
        public static final int hide = 2131428547;
        public static final int hint = 2131428549;
        public static final int history_clear = 2131428550;
        public static final int history_list_block = 2131428551;
        public static final int history_list_block_text = 2131428552;
        public static final int history_record_item_content = 2131428553;
        public static final int history_record_item_text = 2131428554;
        public static final int history_search_record = 2131428555;
        public static final int hiv_top_menu_btn = 2131428556;
        public static final int home = 2131428560;
        public static final int homeAsUp = 2131428561;
        public static final int home_add_address_contact_person = 2131428562;
        public static final int home_add_address_contact_person_edit = 2131428563;
        public static final int home_add_address_contact_person_tx = 2131428564;
        public static final int home_add_address_content = 2131428565;
        public static final int home_add_address_detail = 2131428566;
        public static final int home_add_address_detail_bc = 2131428567;
        public static final int home_add_address_detail_bc_edit = 2131428568;
        public static final int home_add_address_detail_tx = 2131428569;
        public static final int home_add_address_detail_tx1 = 2131428570;
        public static final int home_add_address_phone = 2131428571;
        public static final int home_add_address_phone_edit = 2131428572;
        public static final int home_add_address_phone_tx = 2131428573;
        public static final int home_add_address_select_loc = 2131428574;
        public static final int home_add_address_select_loc_guide = 2131428575;
        public static final int home_address_book_add_newaddr_btn = 2131428576;
        public static final int home_address_book_search = 2131428577;
        public static final int home_location_error = 2131428578;
        public static final int home_location_error2 = 2131428579;
        public static final int home_location_on = 2131428580;
        public static final int home_location_search_no_result = 2131428581;
        public static final int home_location_search_no_result_image = 2131428582;
        public static final int home_location_search_no_result_text = 2131428583;
        public static final int honorRequest = 2131428584;
        public static final int horizontal = 2131428585;
        public static final int hotActivitys = 2131428586;
        public static final int how_to_apply = 2131428590;
        public static final int ic_load_error = 2131428591;
        public static final int ic_loading = 2131428592;
        public static final int icon = 2131428593;
        public static final int icon_back = 2131428598;
        public static final int icon_cover_selected = 2131428600;
        public static final int icon_group = 2131428607;
        public static final int icon_image_search = 2131428609;
        public static final int icon_subtitle = 2131428616;
        public static final int icon_title = 2131428617;
        public static final int id_image_pick_camera_view = 2131428619;
        public static final int ifRoom = 2131428620;
        public static final int ignore = 2131428621;
        public static final int ignoreRequest = 2131428622;
        public static final int image = 2131428624;
        public static final int imageList = 2131428626;
        public static final int imageView = 2131428627;
        public static final int image_button = 2131428629;
        public static final int image_choice = 2131428630;
        public static final int image_container = 2131428631;
        public static final int image_cut = 2131428633;
        public static final int image_filter = 2131428634;
        public static final int image_grid_fragment = 2131428635;
        public static final int image_mosaic = 2131428637;
        public static final int image_pen = 2131428638;
        public static final int image_preview = 2131428639;
        public static final int image_sticker = 2131428641;
        public static final int image_view_crop = 2131428644;
        public static final int img = 2131428650;
        public static final int imgAdd = 2131428651;
        public static final int imgCheckBox = 2131428652;
        public static final int imgClose = 2131428653;
        public static final int imgDelete = 2131428655;
        public static final int imgEditSpaceName = 2131428656;
        public static final int imgGridView = 2131428657;
        public static final int imgHomeIcon = 2131428658;
        public static final int imgItemView = 2131428659;
        public static final int imgList = 2131428660;
        public static final int imgMoveHandler = 2131428661;
        public static final int imgSelected = 2131428663;
        public static final int imgSort = 2131428664;
        public static final int imgTitleBg = 2131428665;
        public static final int imgTop = 2131428666;
        public static final int img_action = 2131428667;
        public static final int img_addcart_icon = 2131428668;
        public static final int img_arrow = 2131428669;
        public static final int img_cover = 2131428672;
        public static final int img_desc = 2131428676;
        public static final int img_desc_layout = 2131428677;
        /**
         * These four happen to be consecutive, offsets 1351 to 1354. Code should still refer to each
         * by name and not step from `img_index_1`, because nothing here guarantees the run stays
         * unbroken.
         */
        public static final int img_index_1 = 2131428679;
        public static final int img_index_2 = 2131428680;
        public static final int img_index_3 = 2131428681;
        public static final int img_index_4 = 2131428682;
        public static final int img_pic = 2131428684;
        public static final int img_pictorial = 2131428685;
        public static final int img_player_control_video_ext_data_appreciate = 2131428686;
        public static final int img_player_control_video_ext_data_appreciate_text = 2131428687;
        public static final int img_player_control_video_ext_data_goods_list = 2131428688;
        public static final int img_player_control_video_ext_data_goods_list_text = 2131428689;
        public static final int img_player_control_video_ext_data_share = 2131428690;
        public static final int img_promotion = 2131428691;
        public static final int img_qrcode = 2131428692;
        public static final int img_selected = 2131428693;
        public static final int img_view = 2131428699;
        public static final int immersive_has_set = 2131428700;
        public static final int include_actionbar = 2131428702;
        public static final int index = 2131428703;
        public static final int indicator = 2131428704;
        public static final int indicator_left = 2131428705;
        public static final int indicator_left_icon = 2131428706;
        public static final int indicator_left_line = 2131428707;
        public static final int indicator_right = 2131428708;
        public static final int indicator_right_icon = 2131428709;
        public static final int indicator_right_line = 2131428710;
        public static final int info = 2131428712;
        public static final int info_area = 2131428713;
        public static final int input_contacts_content = 2131428715;
        public static final int input_contacts_name = 2131428716;
        public static final int invisible = 2131428723;
        public static final int inward = 2131428724;
        public static final int italic = 2131428727;
        public static final int item_amount = 2131428761;
        public static final int item_icon = 2131428765;
        public static final int item_touch_helper_previous_elevation = 2131428768;
        public static final int ivBack = 2131428772;
        public static final int ivCitySelectorClose = 2131428774;
        public static final int ivContributionSelectClose = 2131428775;
        public static final int ivFloorPlanSearchBack = 2131428776;
        public static final int ivFloorPlanSearchDeleteKey = 2131428777;
        public static final int ivIcon = 2131428779;
        public static final int ivMixSceneAncoTool = 2131428781;
        public static final int ivMyContributionBack = 2131428786;
        public static final int ivMyContributionRefuseReasonClose = 2131428787;
        public static final int ivMyContributionSearch = 2131428788;
        public static final int ivMyContributionSearchDeleteAll = 2131428789;
        public static final int ivMySelectionSearch = 2131428791;
        public static final int ivMySelectionSearchDeleteAll = 2131428792;
        public static final int ivPanelItem = 2131428793;
        public static final int ivPicFormItemDelete = 2131428794;
        public static final int ivPicFormItemImage = 2131428795;
        public static final int ivSelectionEditAnchorBack = 2131428797;
        public static final int ivSelectionEditAnchorPicItem = 2131428798;
        public static final int ivSelectionEditAnchorPicSelected = 2131428799;
        public static final int ivSelectionGoodsItemCover = 2131428800;
        public static final int ivSelectionGoodsMineBack = 2131428801;
        public static final int ivSelectionGoodsSearchDeleteAll = 2131428802;
        public static final int ivSelectionMainDeleteHistory = 2131428803;
        public static final int ivUnitSelectClose = 2131428805;
        public static final int iv_appreciate = 2131428811;
        public static final int iv_back = 2131428816;
        public static final int iv_bag = 2131428817;
        public static final int iv_camera_switch = 2131428820;
        public static final int iv_capture = 2131428821;
        public static final int iv_check = 2131428822;
        public static final int iv_close = 2131428824;
        public static final int iv_contacts_logo = 2131428826;
        public static final int iv_del = 2131428830;
        public static final int iv_delete = 2131428831;
        public static final int iv_disable = 2131428832;
        public static final int iv_gallery_photo = 2131428833;
        public static final int iv_header = 2131428837;
        public static final int iv_icon = 2131428838;
        public static final int iv_left = 2131428843;
        public static final int iv_left_parent = 2131428844;
        public static final int iv_login_provision_check = 2131428846;
        public static final int iv_logo = 2131428847;
        public static final int iv_mask = 2131428848;
        public static final int iv_message = 2131428849;
        public static final int iv_mute = 2131428852;
        public static final int iv_nav_icon = 2131428853;
        public static final int iv_ratio_switch = 2131428862;
        public static final int iv_report = 2131428865;
        public static final int iv_right = 2131428866;
        public static final int iv_right_parent = 2131428867;
        public static final int iv_right_rss = 2131428868;
        public static final int iv_right_rss_parent = 2131428869;
        public static final int iv_share_tip = 2131428875;
        public static final int iv_simple_mode_close = 2131428880;
        public static final int iv_switch_camera = 2131428886;
        public static final int iv_tao = 2131428888;
        public static final int iv_thumbnail = 2131428889;
        public static final int iv_tips = 2131428890;
        public static final int jumpToEnd = 2131428901;
        public static final int jumpToStart = 2131428902;
        public static final int jz_fullscreen_id = 2131428903;
        public static final int jz_tiny_id = 2131428904;
        public static final int jz_video = 2131428905;
        public static final int keyword_list_block = 2131428906;
        public static final int keyword_loading = 2131428907;
        public static final int keyword_search_content = 2131428908;
        public static final int keyword_search_item_address = 2131428909;
        public static final int keyword_search_item_name = 2131428910;
        public static final int keyword_search_record = 2131428911;
        public static final int labelGroup = 2131428912;
        public static final int label_container = 2131428913;
        public static final int label_icon = 2131428914;
        public static final int label_icon_container = 2131428915;
        public static final int label_subtext = 2131428916;
        public static final int label_text = 2131428917;
        public static final int labeled = 2131428918;
        public static final int largeLabel = 2131428919;
        public static final int last_select_day = 2131428921;
        public static final int last_select_day_ignore_current = 2131428922;
        public static final int layout = 2131428923;
        public static final int layout_aspect_ratio = 2131428924;
        public static final int layout_bottom = 2131428925;
        public static final int layout_container = 2131428926;
        public static final int layout_top = 2131428927;
        public static final int lc_edit_preview = 2131428928;
        public static final int lcc_radio_icon_item = 2131428929;
        public static final int lccrop_container = 2131428930;
        public static final int left = 2131428931;
        public static final int leftBottom = 2131428932;
        public static final int leftCenter = 2131428933;
        public static final int leftToRight = 2131428934;
        public static final int leftTop = 2131428935;
        public static final int left_bottom = 2131428936;
        public static final int left_panel = 2131428937;
        public static final int left_title_icon = 2131428938;
        public static final int left_top = 2131428939;
        public static final int letterText = 2131428941;
        public static final int light = 2131428942;
        public static final int limit_11_icon_view = 2131428943;
        public static final int limit_11_progressbar = 2131428944;
        public static final int limit_11_refresh_view = 2131428945;
        public static final int limit_11_tip1_view = 2131428946;
        public static final int limit_11_tip2_view = 2131428947;
        public static final int limit_default_refresh_view = 2131428948;
        public static final int line = 2131428949;
        public static final int line1 = 2131428950;
        public static final int line11 = 2131428951;
        public static final int line12 = 2131428952;
        public static final int line13 = 2131428953;
        public static final int line2 = 2131428954;
        public static final int line21 = 2131428955;
        public static final int line3 = 2131428956;
        public static final int linear = 2131428957;
        public static final int list = 2131428960;
        public static final int listMode = 2131428961;
        public static final int listViewFolder = 2131428962;
        public static final int list_container = 2131428963;
        public static final int list_item = 2131428964;
        public static final int ll = 2131428965;
        public static final int llAnchorsCount = 2131428966;
        public static final int llAppId = 2131428967;
        public static final int llButton = 2131428969;
        public static final int llContributionConfirmDialogContent = 2131428970;
        public static final int llCropToolContainer = 2131428971;
        public static final int llDeployVersion = 2131428972;
        public static final int llDevelopVersion = 2131428973;
        public static final int llForm = 2131428974;
        public static final int llMore = 2131428976;
        public static final int llMyContributionFilterDate = 2131428977;
        public static final int llMyContributionRefuseReason = 2131428978;
        public static final int llPanelContent = 2131428980;
        public static final int llSelectionGoodsDialogContainer = 2131428984;
        public static final int llSelectionGoodsItemBrokerage = 2131428985;
        public static final int llSelectionMainMine = 2131428986;
        public static final int llShipai = 2131428987;
        public static final int llSort = 2131428988;
        public static final int llTip = 2131428989;
        public static final int llVideo = 2131428990;
        public static final int llZhengwu = 2131428991;
        public static final int ll_animation_bar = 2131428994;
        public static final int ll_bottom = 2131428997;
        public static final int ll_bottom_bar = 2131428998;
        public static final int ll_contacts_float = 2131429001;
        public static final int ll_contacts_header = 2131429002;
        public static final int ll_container = 2131429003;
        public static final int ll_content = 2131429004;
        public static final int ll_delete = 2131429008;
        public static final int ll_delete_container = 2131429009;
        public static final int ll_dir = 2131429012;
        public static final int ll_image = 2131429019;
        public static final int ll_index = 2131429020;
        public static final int ll_logos = 2131429024;
        public static final int ll_name_row = 2131429028;
        public static final int ll_navigation_tab_layout = 2131429029;
        public static final int ll_no_permission = 2131429030;
        public static final int ll_pick_content = 2131429034;
        public static final int ll_player_control_top_bar_enter_shop = 2131429035;
        public static final int ll_player_control_video_ext_data_container = 2131429036;
        public static final int ll_pop_content = 2131429037;
        public static final int ll_price_part = 2131429039;
        public static final int ll_report = 2131429043;
        public static final int ll_send_layout = 2131429045;
        public static final int ll_share_bottom = 2131429046;
        public static final int ll_share_name_edit = 2131429047;
        public static final int ll_share_panel_bottom = 2131429048;
        public static final int ll_tips = 2131429052;
        public static final int ll_tool_plugin_container = 2131429054;
        public static final int ll_top_title = 2131429056;
        public static final int ll_up = 2131429058;
        public static final int ll_week = 2131429061;
        public static final int loading = 2131429062;
        public static final int loadingSelectionGoodsMainContent = 2131429063;
        public static final int loadingTitlebar = 2131429064;
        public static final int loadingView = 2131429065;
        public static final int loading_background = 2131429066;
        public static final int loading_f = 2131429067;
        public static final int loading_logo = 2131429068;
        public static final int loading_root = 2131429070;
        public static final int loading_str = 2131429071;
        public static final int loading_text = 2131429072;
        public static final int loading_title = 2131429073;
        public static final int loginContainer = 2131429077;
        public static final int login_btn_ea = 2131429078;
        public static final int login_btn_havana = 2131429079;
        public static final int login_logo = 2131429082;
        public static final int logo = 2131429083;
        public static final int lottieView = 2131429085;
        public static final int lottie_layer_name = 2131429086;
        public static final int lottieview = 2131429087;
        public static final int lvMyContributionLoading = 2131429088;
        public static final int main_gallerybig = 2131429092;
        public static final int mask = 2131429094;
        public static final int mask_layer = 2131429096;
        public static final int mask_layer_image = 2131429097;
        public static final int mask_layout = 2131429098;
        public static final int mask_layout_transparent = 2131429099;
        public static final int mask_view_load_err = 2131429100;
        public static final int mask_view_loading = 2131429101;
        public static final int mask_view_progressbar = 2131429102;
        public static final int mask_view_refresh = 2131429103;
        public static final int masked = 2131429104;
        public static final int material_clock_display = 2131429105;
        public static final int material_clock_face = 2131429106;
        public static final int material_clock_hand = 2131429107;
        public static final int material_clock_period_am_button = 2131429108;
        public static final int material_clock_period_pm_button = 2131429109;
        public static final int material_clock_period_toggle = 2131429110;
        public static final int material_hour_text_input = 2131429111;
        public static final int material_hour_tv = 2131429112;
        public static final int material_label = 2131429113;
        public static final int material_minute_text_input = 2131429114;
        public static final int material_minute_tv = 2131429115;
        public static final int material_textinput_timepicker = 2131429116;
        public static final int material_timepicker_cancel_button = 2131429117;
        public static final int material_timepicker_container = 2131429118;
        public static final int material_timepicker_edit_text = 2131429119;
        public static final int material_timepicker_mode_button = 2131429120;
        public static final int material_timepicker_ok_button = 2131429121;
        public static final int material_timepicker_view = 2131429122;
        public static final int material_value_index = 2131429123;
        public static final int mediaController_progress = 2131429125;
        public static final int media_actions = 2131429126;
        public static final int media_check = 2131429127;
        public static final int media_image = 2131429128;
        public static final int mediaplay_controller_current_time = 2131429129;
        public static final int mediaplay_controller_layout = 2131429130;
        public static final int mediaplay_controller_seekBar = 2131429131;
        public static final int mediaplay_controller_total_time = 2131429132;
        public static final int menu = 2131429133;
        public static final int menu_button = 2131429134;
        public static final int menu_close = 2131429135;
        public static final int menu_content_div = 2131429136;
        public static final int menu_divider = 2131429137;
        public static final int menu_item_about = 2131429138;
        public static final int menu_item_auth_setting = 2131429139;
        public static final int menu_item_share = 2131429142;
        public static final int menu_line = 2131429143;
        public static final int menu_text = 2131429144;
        public static final int message = 2131429145;
        public static final int message_scrollView = 2131429146;
        public static final int middle = 2131429147;
        public static final int mini = 2131429152;
        public static final int mini_app_camera = 2131429153;
        public static final int mode_all = 2131429154;
        public static final int mode_fix = 2131429155;
        public static final int mode_only_current = 2131429156;
        public static final int mon = 2131429157;
        public static final int month_grid = 2131429158;
        public static final int month_navigation_bar = 2131429159;
        public static final int month_navigation_fragment_toggle = 2131429160;
        public static final int month_navigation_next = 2131429161;
        public static final int month_navigation_previous = 2131429162;
        public static final int month_title = 2131429163;
        public static final int more_close_div = 2131429164;
        public static final int mosaic = 2131429165;
        public static final int mosaic_size_indicator = 2131429166;
        public static final int motion_base = 2131429167;
        public static final int msg_dialog_item_content = 2131429168;
        public static final int msg_dialog_item_divider = 2131429169;
        public static final int msg_dialog_title = 2131429170;
        public static final int msgname = 2131429171;
        public static final int msgtitle = 2131429172;
        public static final int mtrl_anchor_parent = 2131429173;
        public static final int mtrl_calendar_day_selector_frame = 2131429174;
        public static final int mtrl_calendar_days_of_week = 2131429175;
        public static final int mtrl_calendar_frame = 2131429176;
        public static final int mtrl_calendar_main_pane = 2131429177;
        public static final int mtrl_calendar_months = 2131429178;
        public static final int mtrl_calendar_selection_frame = 2131429179;
        public static final int mtrl_calendar_text_input_frame = 2131429180;
        public static final int mtrl_calendar_year_selector_frame = 2131429181;
        public static final int mtrl_card_checked_layer_id = 2131429182;
        public static final int mtrl_child_content_container = 2131429183;
        public static final int mtrl_internal_children_alpha_tag = 2131429184;
        public static final int mtrl_motion_snapshot_view = 2131429185;
        public static final int mtrl_picker_fullscreen = 2131429186;
        public static final int mtrl_picker_header = 2131429187;
        public static final int mtrl_picker_header_selection_text = 2131429188;
        public static final int mtrl_picker_header_title_and_selection = 2131429189;
        public static final int mtrl_picker_header_toggle = 2131429190;
        public static final int mtrl_picker_text_input_date = 2131429191;
        public static final int mtrl_picker_text_input_range_end = 2131429192;
        public static final int mtrl_picker_text_input_range_start = 2131429193;
        public static final int mtrl_picker_title_text = 2131429194;
        public static final int mtrl_view_tag_bottom_padding = 2131429195;
        public static final int multi_max = 2131429197;
        public static final int multi_mode = 2131429198;
        public static final int multiply = 2131429204;
        public static final int my_surfaceView = 2131429210;
        public static final int name = 2131429212;
        public static final int navigationBarSubText = 2131429216;
        public static final int navigationBarTag = 2131429217;
        public static final int navigationBarTitleText = 2131429218;
        public static final int navigation_bg = 2131429219;
        public static final int navigation_header_container = 2131429220;
        public static final int navigation_line = 2131429221;
        public static final int navigation_to_account = 2131429222;
        public static final int navigation_to_cart = 2131429223;
        public static final int navigation_to_main = 2131429224;
        public static final int navigation_to_service = 2131429225;
        public static final int navigation_to_weitao = 2131429226;
        public static final int need_int_check_img = 2131429227;
        public static final int need_int_dis_check_img = 2131429228;
        public static final int need_int_dis_uncheck_img = 2131429229;
        public static final int need_int_uncheck_img = 2131429230;
        public static final int never = 2131429232;
        public static final int next = 2131429234;
        public static final int next_button = 2131429235;
        public static final int no_message = 2131429241;
        public static final int no_permission = 2131429242;
        public static final int none = 2131429243;
        public static final int normal = 2131429244;
        public static final int notiText = 2131429248;
        public static final int notice_image_search = 2131429249;
        public static final int notification_background = 2131429250;
        public static final int notification_main_column = 2131429251;
        public static final int notification_main_column_container = 2131429252;
        public static final int nowrap = 2131429253;
        public static final int number = 2131429255;
        public static final int off = 2131429256;
        public static final int on = 2131429259;
        public static final int online_banner_desp = 2131429260;
        public static final int online_banner_icon = 2131429261;
        public static final int online_banner_name = 2131429262;
        public static final int open_auth_app_icon = 2131429263;
        public static final int open_auth_btn_cancel = 2131429264;
        public static final int open_auth_btn_grant = 2131429265;
        public static final int open_auth_desc = 2131429266;
        public static final int open_auth_desc_cancel_btn = 2131429267;
        public static final int open_auth_desc_layout = 2131429268;
        public static final int open_auth_grant_title = 2131429270;
        public static final int open_auth_pop_desc_header = 2131429272;
        public static final int open_auth_pop_sep = 2131429273;
        public static final int open_auth_see_more_btn = 2131429274;
        public static final int open_auth_title = 2131429276;
        public static final int open_auth_title_line = 2131429277;
        public static final int open_auth_webview = 2131429278;
        public static final int operate_area = 2131429282;
        public static final int operation_area = 2131429283;
        public static final int options = 2131429285;
        public static final int original = 2131429286;
        public static final int outline = 2131429288;
        public static final int outward = 2131429289;
        public static final int packed = 2131429293;
        public static final int page_num = 2131429295;
        public static final int page_title = 2131429296;
        public static final int parallax = 2131429299;
        public static final int parent = 2131429300;
        public static final int parentList = 2131429301;
        public static final int parentPanel = 2131429302;
        public static final int parentRelative = 2131429303;
        public static final int parent_matrix = 2131429304;
        public static final int passport_auth_confirm = 2131429305;
        public static final int passport_button_area = 2131429306;
        public static final int passport_button_cancel = 2131429307;
        public static final int passport_button_ok = 2131429308;
        public static final int passport_button_split_line = 2131429309;
        public static final int passport_close = 2131429310;
        public static final int passport_dialog_account = 2131429311;
        public static final int passport_dialog_divider = 2131429312;
        public static final int passport_dialog_icon = 2131429313;
        public static final int passport_dialog_message = 2131429314;
        public static final int passport_dialog_title = 2131429315;
        public static final int passport_qrcode_cancel = 2131429316;
        public static final int passport_titlebar = 2131429317;
        public static final int password_toggle = 2131429318;
        public static final int paster_viewpager = 2131429319;
        public static final int path = 2131429320;
        public static final int pathRelative = 2131429321;
        public static final int pause = 2131429322;
        public static final int pb1 = 2131429323;
        public static final int pb_progress = 2131429324;
        public static final int pcb_ea_login = 2131429326;
        public static final int pcb_ea_mobile_login = 2131429327;
        public static final int pcb_personal_login = 2131429328;
        public static final int pcb_personal_mobile_login = 2131429329;
        public static final int pcb_personal_register = 2131429330;
        public static final int pen = 2131429332;
        public static final int percent = 2131429333;
        public static final int picker_cancel = 2131429334;
        public static final int picker_confirm = 2131429335;
        public static final int picker_container = 2131429336;
        public static final int picker_title = 2131429337;
        public static final int pictorial_container = 2131429338;
        public static final int picture = 2131429339;
        public static final int picturial_area = 2131429340;
        public static final int pika_root_layout = 2131429341;
        public static final int pika_root_mask = 2131429342;
        public static final int pin = 2131429343;
        public static final int pop_dialog_btn_close = 2131429347;
        public static final int pop_dialog_btn_positive = 2131429348;
        public static final int pop_dialog_icon = 2131429349;
        public static final int pop_dialog_message = 2131429350;
        public static final int pop_dialog_title = 2131429351;
        public static final int portal_btn_back = 2131429352;
        public static final int pose = 2131429353;
        public static final int position = 2131429354;
        public static final int postLayout = 2131429355;
        public static final int post_item_delete = 2131429356;
        public static final int post_item_iv = 2131429357;
        public static final int posture_container = 2131429358;
        public static final int prefix = 2131429366;
        public static final int preview = 2131429367;
        public static final int preview_bar_container = 2131429368;
        public static final int preview_retake = 2131429369;
        public static final int preview_take_done = 2131429370;
        public static final int price = 2131429372;
        public static final int progress = 2131429373;
        public static final int progressLayout = 2131429383;
        public static final int progressView = 2131429384;
        public static final int progress_circular = 2131429386;
        public static final int progress_dot1 = 2131429387;
        public static final int progress_dot2 = 2131429388;
        public static final int progress_dot3 = 2131429389;
        public static final int progress_horizontal = 2131429390;
        public static final int progressbar = 2131429391;
        public static final int protocol_list_layout = 2131429393;
        public static final int push_layout11 = 2131429398;
        public static final int push_layout21 = 2131429399;
        public static final int qr_tips_text = 2131429400;
        public static final int qrcode_logo = 2131429401;
        public static final int quit = 2131429402;
        public static final int radial = 2131429403;
        public static final int radio = 2131429404;
        public static final int radio_dialog = 2131429405;
        public static final int radio_group_mode = 2131429406;
        public static final int radio_group_window = 2131429407;
        public static final int radio_multi = 2131429408;
        public static final int radio_page = 2131429409;
        public static final int radio_single = 2131429410;
        public static final int rangeBar = 2131429411;
        public static final int range_mode = 2131429412;
        public static final int rate_back = 2131429413;
        public static final int rate_image_bg = 2131429414;
        public static final int rate_image_preview = 2131429415;
        public static final int rate_indicator_textView = 2131429416;
        public static final int rate_loading_progress = 2131429417;
        public static final int rate_pic_page_header = 2131429418;
        public static final int rate_pic_pager_inner = 2131429419;
        public static final int rate_video_layout = 2131429420;
        public static final int record_control = 2131429433;
        public static final int record_pause = 2131429434;
        public static final int record_surfaceView = 2131429435;
        public static final int record_time = 2131429436;
        public static final int rectangles = 2131429439;
        public static final int recycler = 2131429441;
        public static final int recycler_view = 2131429443;
        public static final int recyclerview = 2131429444;
        public static final int redDot = 2131429450;
        public static final int redEye = 2131429451;
        public static final int refresh_layout = 2131429453;
        public static final int reget_button = 2131429454;
        public static final int region_name = 2131429455;
        public static final int region_number = 2131429456;
        public static final int region_select = 2131429457;
        public static final int register_cancel = 2131429458;
        public static final int register_e = 2131429459;
        public static final int register_list = 2131429460;
        public static final int register_p = 2131429461;
        public static final int relationship_follow_succeed_arrow = 2131429462;
        public static final int relationship_follow_succeed_below_toast = 2131429463;
        public static final int relationship_follow_succeed_board = 2131429464;
        public static final int relationship_follow_succeed_i_know = 2131429465;
        public static final int relationship_follow_succeed_img = 2131429466;
        public static final int relationship_follow_succeed_toast = 2131429467;
        public static final int relationship_follow_succeed_weitao_bar = 2131429468;
        public static final int relationship_follow_succeed_where = 2131429469;
        public static final int relationship_followed_cancle_follow_tv = 2131429470;
        public static final int relationship_followed_cancle_tv = 2131429471;
        public static final int relationship_followed_tips = 2131429472;
        public static final int relationship_homepage_follow_popupwindow = 2131429473;
        public static final int relationship_subscribe_cancel = 2131429474;
        public static final int relationship_subscribe_ok = 2131429475;
        public static final int relationship_subscribe_popupwindow = 2131429476;
        public static final int relationship_subscribe_tv1 = 2131429477;
        public static final int relationship_subscribe_tv2 = 2131429478;
        public static final int remote_debug_exit = 2131429479;
        public static final int remote_debug_text = 2131429480;
        public static final int replay_text = 2131429482;
        public static final int report_confirm = 2131429483;
        public static final int reset = 2131429484;
        public static final int restart = 2131429486;
        public static final int restart_preview = 2131429487;
        public static final int retry_btn = 2131429489;
        public static final int retry_layout = 2131429490;
        public static final int return_scan_result = 2131429491;
        public static final int reverse = 2131429492;
        public static final int reverseSawtooth = 2131429493;
        public static final int rew = 2131429494;
        public static final int right = 2131429495;
        public static final int rightAlphaList = 2131429496;
        public static final int rightBottom = 2131429497;
        public static final int rightCenter = 2131429498;
        public static final int rightToLeft = 2131429499;
        public static final int rightTop = 2131429500;
        public static final int right_bottom = 2131429501;
        public static final int right_btn = 2131429502;
        public static final int right_close = 2131429503;
        public static final int right_icon = 2131429504;
        public static final int right_panel = 2131429505;
        public static final int right_side = 2131429506;
        public static final int right_top = 2131429507;
        public static final int rlContent = 2131429509;
        public static final int rlCropContainer = 2131429510;
        public static final int rl_contacts = 2131429517;
        public static final int rl_content = 2131429520;
        public static final int rl_delete = 2131429522;
        public static final int rl_err = 2131429525;
        public static final int rl_item = 2131429531;
        public static final int rl_keyboard_mask = 2131429532;
        public static final int rl_loading = 2131429534;
        public static final int rl_player_control_top_bar_btn_group_container = 2131429541;
        public static final int rl_share_detail = 2131429552;
        public static final int rl_share_name_nor = 2131429553;
        public static final int rl_switch_camera_layout = 2131429559;
        public static final int rl_top = 2131429561;
        public static final int rl_trigger_up = 2131429565;
        public static final int root = 2131429570;
        public static final int rootview_activity = 2131429575;
        public static final int rorate = 2131429576;
        public static final int roundRectShape = 2131429577;
        public static final int roundShape = 2131429578;
        public static final int rounded = 2131429579;
        public static final int row = 2131429580;
        public static final int row_index_key = 2131429581;
        public static final int row_reverse = 2131429582;
        public static final int rp_preview_layout = 2131429583;
        public static final int rp_take_photo_layout = 2131429584;
        public static final int rvCitySelectorCity = 2131429586;
        public static final int rvCitySelectorProvince = 2131429587;
        public static final int rvCommunityAssociation = 2131429588;
        public static final int rvImg = 2131429589;
        public static final int rvMyContributionFilterStatus = 2131429590;
        public static final int rvSelectionEditAnchorCover = 2131429592;
        public static final int rvSelectionGoodsHistory = 2131429593;
        public static final int rv_content = 2131429594;
        public static final int rv_folder_list = 2131429595;
        public static final int rv_main_container = 2131429596;
        public static final int rv_media_list = 2131429597;
        public static final int sanjiao = 2131429605;
        public static final int sat = 2131429606;
        public static final int save_non_transition_alpha = 2131429607;
        public static final int save_overlay_view = 2131429608;
        public static final int sawtooth = 2131429609;
        public static final int scale = 2131429614;
        public static final int sceneList = 2131429621;
        public static final int screen = 2131429622;
        public static final int scroll = 2131429623;
        public static final int scrollIndicatorDown = 2131429624;
        public static final int scrollIndicatorUp = 2131429625;
        public static final int scrollView = 2131429626;
        public static final int scroll_view = 2131429628;
        public static final int scrollable = 2131429629;
        public static final int scrollable_loadmore_progressbar = 2131429630;
        public static final int scrollable_loadmore_tv = 2131429631;
        public static final int searchText = 2131429634;
        public static final int searchText_fake = 2131429635;
        public static final int search_area = 2131429636;
        public static final int search_badge = 2131429637;
        public static final int search_bar = 2131429638;
        public static final int search_button = 2131429639;
        public static final int search_close_btn = 2131429640;
        public static final int search_edit_frame = 2131429641;
        public static final int search_error_text = 2131429643;
        public static final int search_go_btn = 2131429644;
        public static final int search_icon = 2131429646;
        public static final int search_line = 2131429647;
        public static final int search_mag_icon = 2131429648;
        public static final int search_plate = 2131429649;
        public static final int search_src_text = 2131429652;
        public static final int search_voice_btn = 2131429653;
        public static final int searchbar = 2131429655;
        public static final int searchedit = 2131429656;
        public static final int see_more_default = 2131429657;
        public static final int seek_bar = 2131429658;
        public static final int selectIcon = 2131429660;
        public static final int select_dialog_listview = 2131429661;
        public static final int select_name11 = 2131429662;
        public static final int select_name12 = 2131429663;
        public static final int select_name13 = 2131429664;
        public static final int select_name21 = 2131429665;
        public static final int selected = 2131429666;
        public static final int selected_view = 2131429667;
        public static final int selection_type = 2131429668;
        public static final int seperateAlpha = 2131429669;
        public static final int seperateLine = 2131429670;
        public static final int setting_content = 2131429671;
        public static final int setting_desc = 2131429672;
        public static final int shape_bacground = 2131429673;
        public static final int share = 2131429675;
        public static final int shareBySMS = 2131429676;
        public static final int shareContacts = 2131429677;
        public static final int shareView = 2131429678;
        public static final int share_activity_cannel = 2131429679;
        public static final int share_activity_channel_layout = 2131429680;
        public static final int share_activity_qq = 2131429681;
        public static final int share_activity_save_img = 2131429682;
        public static final int share_activity_weixin = 2131429683;
        public static final int share_biz_logo = 2131429684;
        public static final int share_bottom_iv = 2131429685;
        public static final int share_bottom_layout = 2131429686;
        public static final int share_channel_item_image = 2131429687;
        public static final int share_channel_items_layout = 2131429688;
        public static final int share_contact_item_image = 2131429690;
        public static final int share_contact_loading = 2131429691;
        public static final int share_contact_nick = 2131429692;
        public static final int share_contact_no_login = 2131429693;
        public static final int share_contact_no_login_tips = 2131429694;
        public static final int share_copy_close = 2131429695;
        public static final int share_copy_icon_font = 2131429696;
        public static final int share_copy_image = 2131429697;
        public static final int share_copy_right_layout = 2131429698;
        public static final int share_copy_text = 2131429699;
        public static final int share_detail_desc_layout = 2131429700;
        public static final int share_detail_image = 2131429701;
        public static final int share_detail_info = 2131429702;
        public static final int share_detail_price = 2131429703;
        public static final int share_detail_price_layout = 2131429704;
        public static final int share_detail_price_unit = 2131429705;
        public static final int share_detail_title = 2131429706;
        public static final int share_grodpup_info_layout = 2131429710;
        public static final int share_group_desc = 2131429711;
        public static final int share_group_flag = 2131429712;
        public static final int share_group_head = 2131429713;
        public static final int share_group_heads_layout = 2131429714;
        public static final int share_group_icon = 2131429715;
        public static final int share_group_image = 2131429716;
        public static final int share_group_inviter = 2131429717;
        public static final int share_group_name = 2131429718;
        public static final int share_hint = 2131429719;
        public static final int share_list_title = 2131429720;
        public static final int share_live_image = 2131429721;
        public static final int share_live_layout = 2131429722;
        public static final int share_live_media_layout = 2131429723;
        public static final int share_live_media_logo = 2131429724;
        public static final int share_live_media_name = 2131429725;
        public static final int share_live_mengcen = 2131429726;
        public static final int share_live_people = 2131429727;
        public static final int share_live_state = 2131429728;
        public static final int share_live_title = 2131429729;
        public static final int share_ll_guide = 2131429730;
        public static final int share_new_chanel_view = 2131429731;
        public static final int share_new_contact_view = 2131429732;
        public static final int share_new_menu_container = 2131429733;
        public static final int share_new_menu_container_layout = 2131429734;
        public static final int share_new_menu_guide = 2131429735;
        public static final int share_new_menu_guide_img_view = 2131429736;
        public static final int share_new_menu_guide_img_view_new = 2131429737;
        public static final int share_qrcode = 2131429738;
        public static final int share_save_img_finish = 2131429739;
        public static final int share_save_img_progressbar = 2131429740;
        public static final int share_save_img_state_layout = 2131429741;
        public static final int share_save_img_tips_view = 2131429742;
        public static final int share_send_placeholder = 2131429743;
        public static final int share_shop_grade = 2131429744;
        public static final int share_shop_item1 = 2131429745;
        public static final int share_shop_item2 = 2131429746;
        public static final int share_shop_item3 = 2131429747;
        public static final int share_shop_items = 2131429748;
        public static final int share_shop_logo = 2131429749;
        public static final int share_shop_tag1 = 2131429750;
        public static final int share_shop_tag2 = 2131429751;
        public static final int share_shop_title = 2131429752;
        public static final int share_str_auto_save = 2131429753;
        public static final int share_str_qr_tips = 2131429754;
        public static final int share_taopassword_cancel = 2131429755;
        public static final int share_taopassword_go = 2131429756;
        public static final int share_template_merge_layout = 2131429757;
        public static final int share_week_container = 2131429758;
        public static final int share_weex_root = 2131429759;
        public static final int sharesend_control = 2131429760;
        public static final int talvario_bottom_bar = 2131429761;
        public static final int talvario_webview = 2131429762;
        public static final int shop_area = 2131429765;
        public static final int shop_info_area = 2131429766;
        public static final int shop_name = 2131429768;
        public static final int shop_tag = 2131429769;
        public static final int shortcut = 2131429770;
        public static final int showCustom = 2131429771;
        public static final int showHome = 2131429772;
        public static final int showTitle = 2131429773;
        public static final int sin = 2131429775;
        public static final int single_mode = 2131429777;
        public static final int sivSelectionDialogItem = 2131429778;
        public static final int sivSelectionEditAnchorItem = 2131429779;
        public static final int size_selector = 2131429781;
        public static final int slide = 2131429797;
        public static final int smallLabel = 2131429803;
        public static final int sms_progress = 2131429809;
        public static final int snackbar_action = 2131429810;
        public static final int snackbar_text = 2131429811;
        public static final int snap = 2131429812;
        public static final int snapshot_bar_layout = 2131429814;
        public static final int snapshot_bottom = 2131429815;
        public static final int snapshot_bottom_head = 2131429816;
        public static final int snapshot_cancel = 2131429817;
        public static final int snapshot_close = 2131429818;
        public static final int snapshot_defined_layout = 2131429819;
        public static final int snapshot_desp = 2131429820;
        public static final int snapshot_desp_container = 2131429821;
        public static final int snapshot_dialog_text = 2131429822;
        public static final int snapshot_image = 2131429823;
        public static final int snapshot_image_layout = 2131429824;
        public static final int snapshot_main_layout = 2131429825;
        public static final int snapshot_ok = 2131429826;
        public static final int snapshot_price = 2131429827;
        public static final int snapshot_qrcode = 2131429828;
        public static final int snapshot_qrcode_desp1 = 2131429829;
        public static final int snapshot_qrcode_desp2 = 2131429830;
        public static final int snapshot_qrcode_logo = 2131429831;
        public static final int snapshot_share_targets = 2131429832;
        public static final int snapshot_success_text = 2131429833;
        public static final int snapshot_tao_icon = 2131429834;
        public static final int snapshot_target_native = 2131429835;
        public static final int snapshot_target_seperate = 2131429836;
        public static final int snapshot_title = 2131429837;
        public static final int snapshot_title_shop = 2131429838;
        public static final int sns_area = 2131429839;
        public static final int space_around = 2131429845;
        public static final int space_between = 2131429846;
        public static final int space_evenly = 2131429847;
        public static final int spacer = 2131429848;
        public static final int spinner_item = 2131429851;
        public static final int spline = 2131429852;
        public static final int split_action_bar = 2131429853;
        public static final int spread = 2131429854;
        public static final int spread_inside = 2131429855;
        public static final int square = 2131429856;
        public static final int src_atop = 2131429857;
        public static final int src_in = 2131429858;
        public static final int src_over = 2131429859;
        public static final int srlCommunityAssociation = 2131429860;
        public static final int srl_classics_arrow = 2131429861;
        public static final int srl_classics_center = 2131429862;
        public static final int srl_classics_progress = 2131429863;
        public static final int srl_classics_title = 2131429864;
        public static final int srl_classics_update = 2131429865;
        public static final int standard = 2131429868;
        public static final int start = 2131429869;
        public static final int startHorizontal = 2131429870;
        public static final int startToEnd = 2131429871;
        public static final int startVertical = 2131429872;
        public static final int start_layout = 2131429873;
        public static final int staticLayout = 2131429874;
        public static final int staticPostLayout = 2131429875;
        public static final int status = 2131429876;
        public static final int status_bar = 2131429877;
        public static final int status_bar_latest_event_content = 2131429878;
        public static final int sticker = 2131429879;
        public static final int stickerIds = 2131429880;
        public static final int sticker_group = 2131429881;
        public static final int sticker_imageView = 2131429882;
        public static final int sticker_max = 2131429883;
        public static final int stop = 2131429884;
        public static final int stretch = 2131429885;
        public static final int subTitle = 2131429886;
        public static final int submenuarrow = 2131429888;
        public static final int submit_area = 2131429889;
        public static final int subtitle = 2131429890;
        public static final int suffix = 2131429891;
        public static final int sun = 2131429892;
        public static final int super_user_container = 2131429893;
        public static final int super_user_logo = 2131429894;
        public static final int surface_container = 2131429896;
        public static final int surface_view = 2131429897;
        public static final int svContent = 2131429898;
        public static final int svSelectionEditAnchorContent = 2131429899;
        public static final int sv_camera_preview = 2131429900;
        public static final int sv_content = 2131429901;
        public static final int sv_logos = 2131429902;
        public static final int switch_camera = 2131429904;
        public static final int switch_flash = 2131429905;
        public static final int tabLayout = 2131429910;
        public static final int tabMode = 2131429911;
        /**
         * In this file `tablayout` (offset 2587) is declared before `tab_text` (offset 2585), so
         * declaration order and numeric order differ here. Nothing reads these fields by position;
         * only name and value matter.
         */
        public static final int tablayout = 2131429915;
        public static final int tab_text = 2131429913;
        public static final int tag_accessibility_actions = 2131429916;
        public static final int tag_accessibility_clickable_spans = 2131429917;
        public static final int tag_accessibility_heading = 2131429918;
        public static final int tag_accessibility_pane_title = 2131429919;
        public static final int tag_for_attach_property = 2131429920;
        public static final int tag_for_binding_data_object = 2131429921;
        public static final int tag_for_view_binding = 2131429922;
        public static final int tag_layout_helper_bg = 2131429923;
        public static final int tag_no_template_view_type = 2131429925;
        public static final int tag_screen_reader_focusable = 2131429929;
        public static final int tag_transition_group = 2131429931;
        public static final int tag_unhandled_key_event_manager = 2131429932;
        public static final int tag_unhandled_key_listeners = 2131429933;
        public static final int take_modle_parent = 2131429935;
        public static final int take_photo = 2131429936;
        public static final int take_photo_background_img = 2131429937;
        public static final int take_picture = 2131429938;
        public static final int tao_friend_flag = 2131429939;
        public static final int tao_password_action = 2131429940;
        public static final int tao_password_cancel = 2131429941;
        public static final int tao_password_tip = 2131429942;
        public static final int taofriend_name = 2131429943;
        public static final int taopassword_alert_layout = 2131429946;
        public static final int taopassword_alert_title = 2131429947;
        public static final int taopassword_fail_text = 2131429948;
        public static final int target_item_iconfont = 2131429949;
        public static final int target_item_image = 2131429950;
        public static final int target_item_mark_tv = 2131429951;
        public static final int target_item_mask = 2131429952;
        public static final int target_item_title = 2131429953;
        public static final int target_screen_type = 2131429954;
        public static final int task_content = 2131429955;
        public static final int task_icon = 2131429956;
        public static final int tbTabFragment = 2131429957;
        public static final int tb_dialog_item_txt = 2131429958;
        public static final int tb_progressbardialog_bar = 2131429959;
        public static final int tb_progressbardialog_message = 2131429960;
        public static final int tbavsdk_video_error_notice_layout = 2131429961;
        public static final int tbavsdk_video_loading = 2131429962;
        public static final int tbavsdk_video_notice_tv = 2131429963;
        public static final int tbavsdk_video_retry_tv = 2131429964;
        public static final int tbavsdk_video_silence_progress = 2131429965;
        public static final int template_mock_info = 2131429968;
        public static final int test_checkbox_android_button_tint = 2131429970;
        public static final int test_checkbox_app_button_tint = 2131429971;
        public static final int test_radiobutton_android_button_tint = 2131429972;
        public static final int test_radiobutton_app_button_tint = 2131429973;
        public static final int test_title = 2131429974;
        public static final int text = 2131429975;
        public static final int text2 = 2131429976;
        public static final int textSpacerNoButtons = 2131429978;
        public static final int textSpacerNoTitle = 2131429979;
        public static final int textView = 2131429982;
        public static final int textView1 = 2131429983;
        public static final int textView2 = 2131429984;
        public static final int textView3 = 2131429985;
        public static final int textView4 = 2131429986;
        public static final int text_area = 2131429987;
        public static final int text_contacts_title = 2131429988;
        public static final int text_content = 2131429989;
        public static final int text_edit = 2131429990;
        public static final int text_filter = 2131429991;
        public static final int text_input_end_icon = 2131429992;
        public static final int text_input_error_icon = 2131429993;
        public static final int text_input_start_icon = 2131429994;
        public static final int text_sticker = 2131429997;
        public static final int text_title = 2131429998;
        public static final int textinput_counter = 2131429999;
        public static final int textinput_error = 2131430000;
        public static final int textinput_helper_text = 2131430001;
        public static final int textinput_placeholder = 2131430002;
        public static final int textinput_prefix_text = 2131430003;
        public static final int textinput_suffix_text = 2131430004;
        public static final int texture_view = 2131430006;
        public static final int textview = 2131430007;
        public static final int tf3D = 2131430008;
        public static final int tfImageSummary = 2131430009;
        public static final int tfiAreaTitle = 2131430010;
        public static final int tfiBudgetTitle = 2131430011;
        public static final int tfiCommunityAndUnitTitle = 2131430012;
        public static final int tfiSceneCover = 2131430013;
        public static final int tfiScenePreface = 2131430014;
        public static final int tfiSceneTitle = 2131430015;
        public static final int tfiStyleTitle = 2131430016;
        public static final int tfiUnitTypeTitle = 2131430017;
        public static final int thumb = 2131430021;
        public static final int tif_convenient = 2131430022;
        public static final int tif_trigger_down = 2131430023;
        public static final int time = 2131430024;
        public static final int time_current = 2131430025;
        public static final int tipIcon = 2131430026;
        public static final int tip_icon = 2131430027;
        public static final int tips = 2131430028;
        public static final int title = 2131430029;
        public static final int titleBarBottom = 2131430033;
        public static final int titleDividerNoCustom = 2131430034;
        public static final int title_area = 2131430039;
        public static final int title_bar = 2131430040;
        public static final int title_extra_div = 2131430041;
        public static final int title_image = 2131430042;
        public static final int title_report = 2131430045;
        public static final int title_template = 2131430046;
        public static final int titlebar = 2131430049;
        public static final int tiv_close = 2131430050;
        public static final int tlMyContributionTab = 2131430051;
        public static final int tlSelectionGoodsMineFilterTag = 2131430052;
        public static final int tlSelectionMainFilterTag = 2131430053;
        public static final int toast_icon = 2131430055;
        public static final int toolbar = 2131430058;
        public static final int top = 2131430059;
        public static final int topBar = 2131430060;
        public static final int topImage = 2131430061;
        public static final int topPanel = 2131430062;
        public static final int top_area = 2131430063;
        public static final int top_bar = 2131430064;
        public static final int top_divider = 2131430067;
        public static final int top_line = 2131430070;
        public static final int topbar_line = 2131430075;
        public static final int torch = 2131430076;
        public static final int total = 2131430081;
        public static final int touch_auto_view = 2131430084;
        public static final int touch_outside = 2131430085;
        public static final int tpd_common = 2131430086;
        public static final int tpd_common_action = 2131430087;
        public static final int tpd_common_area_ownerInfo = 2131430088;
        public static final int tpd_common_close = 2131430089;
        public static final int tpd_common_container = 2131430090;
        public static final int tpd_common_img = 2131430091;
        public static final int tpd_common_img_default = 2131430092;
        public static final int tpd_common_loading = 2131430093;
        public static final int tpd_common_text = 2131430094;
        public static final int tpd_common_top_area = 2131430095;
        public static final int tpd_error_action = 2131430096;
        public static final int tpd_error_description = 2131430097;
        public static final int tpd_error_icon = 2131430098;
        public static final int tpd_item_action = 2131430099;
        public static final int tpd_item_content = 2131430100;
        public static final int tpd_item_img = 2131430101;
        public static final int tpd_item_img_default = 2131430102;
        public static final int tpd_item_price = 2131430103;
        public static final int tpd_item_tag_image = 2131430104;
        public static final int tpd_item_top_area = 2131430105;
        public static final int tpd_shop_action = 2131430106;
        public static final int tpd_shop_grade = 2131430107;
        public static final int tpd_shop_logo = 2131430108;
        public static final int tpd_shop_name = 2131430109;
        public static final int tpd_shop_sign = 2131430110;
        public static final int tpd_shop_sign_default = 2131430111;
        public static final int tpd_shop_top_area = 2131430112;
        public static final int tpd_view_anti_hijack = 2131430113;
        public static final int tpd_view_common = 2131430114;
        public static final int tpd_view_error = 2131430115;
        public static final int tpd_view_item = 2131430116;
        public static final int tpd_view_shop = 2131430117;
        public static final int tpd_view_weex = 2131430118;
        public static final int tpd_weex_view = 2131430119;
        public static final int transition_current_scene = 2131430122;
        public static final int transition_layout_save = 2131430123;
        public static final int transition_position = 2131430124;
        public static final int transition_scene_layoutid_cache = 2131430125;
        public static final int transition_transform = 2131430126;
        public static final int triangle = 2131430128;
        public static final int triver_back_view = 2131430129;
        public static final int triver_loading_container = 2131430132;
        public static final int triver_message_view = 2131430133;
        public static final int triver_scope_name = 2131430136;
        public static final int triver_switch_view = 2131430140;
        public static final int triver_tab_image = 2131430141;
        public static final int triver_tab_name = 2131430142;
        public static final int triver_temp_view = 2131430150;
        public static final int triver_text = 2131430151;
        public static final int triver_title_bar_view = 2131430153;
        public static final int triver_webview_id = 2131430156;
        public static final int tvActivityEnd = 2131430206;
        public static final int tvActivityEndTime = 2131430207;
        public static final int tvActivityStart = 2131430208;
        public static final int tvActivityStartTime = 2131430209;
        public static final int tvAddScene = 2131430210;
        public static final int tvAnchorsCount = 2131430211;
        public static final int tvAppId = 2131430212;
        public static final int tvBrowseGalleryIndicator = 2131430214;
        public static final int tvContent = 2131430216;
        public static final int tvContributionConfirmDialogCancel = 2131430217;
        public static final int tvContributionConfirmDialogConfirm = 2131430218;
        public static final int tvContributionConfirmDialogMessage = 2131430219;
        public static final int tvContributionConfirmDialogTitle = 2131430220;
        public static final int tvContributionDataPickerTitle = 2131430221;
        public static final int tvContributionDatePickerCancle = 2131430222;
        public static final int tvContributionDatePickerConfirm = 2131430223;
        public static final int tvCover = 2131430224;
        public static final int tvCropSimpleModeDone = 2131430225;
        public static final int tvDeployVersion = 2131430226;
        public static final int tvDescLimitTip = 2131430227;
        public static final int tvDevelopVersion = 2131430228;
        public static final int tvEditSort = 2131430230;
        public static final int tvEditSortFinish = 2131430231;
        public static final int tvErrorMsg = 2131430233;
        public static final int tvFloorPlanSearchCity = 2131430234;
        public static final int tvFormItemNotes = 2131430235;
        public static final int tvFormItemTitle = 2131430236;
        public static final int tvFunction = 2131430237;
        public static final int tvHome = 2131430238;
        public static final int tvImageRequire = 2131430240;
        public static final int tvLimitDaily = 2131430244;
        public static final int tvLimitDailyLeft = 2131430245;
        public static final int tvLimitTip = 2131430246;
        public static final int tvLimitTotal = 2131430247;
        public static final int tvLimitTotalLeft = 2131430248;
        public static final int tvMixSceneAncoToolSubTitle = 2131430255;
        public static final int tvMixSceneAncoToolTitle = 2131430256;
        public static final int tvMoreCount = 2131430263;
        public static final int tvMyContributionFilter = 2131430264;
        public static final int tvMyContributionFilterConfirm = 2131430265;
        public static final int tvMyContributionFilterEndTime = 2131430266;
        public static final int tvMyContributionFilterReset = 2131430267;
        public static final int tvMyContributionFilterStartTime = 2131430268;
        public static final int tvMyContributionFilterStatusItem = 2131430269;
        public static final int tvMyContributionRefuseReason = 2131430270;
        public static final int tvMyContributionSearchCancel = 2131430271;
        public static final int tvMyContributionTypeUnSupport = 2131430272;
        public static final int tvMySelectionSearchCancel = 2131430273;
        public static final int tvName = 2131430274;
        public static final int tvPanelCancel = 2131430275;
        public static final int tvPanelItem = 2131430276;
        public static final int tvPost = 2131430277;
        public static final int tvPostEnd = 2131430278;
        public static final int tvPostEndTime = 2131430279;
        public static final int tvPostStart = 2131430280;
        public static final int tvPostStartTime = 2131430281;
        public static final int tvPreview = 2131430282;
        public static final int tvPublish = 2131430290;
        public static final int tvSave = 2131430293;
        public static final int tvSceneCount = 2131430294;
        public static final int tvSceneInfo = 2131430295;
        public static final int tvSceneName = 2131430296;
        public static final int tvSelectionDialogAdd = 2131430297;
        public static final int tvSelectionDialogCancel = 2131430298;
        public static final int tvSelectionEditAnchorAdd = 2131430299;
        public static final int tvSelectionEditAnchorCoverHint = 2131430300;
        public static final int tvSelectionEditAnchorCoverTitle = 2131430301;
        public static final int tvSelectionEditAnchorCoverUpload = 2131430302;
        public static final int tvSelectionEditAnchorDelete = 2131430303;
        public static final int tvSelectionEditAnchorReChoose = 2131430304;
        public static final int tvSelectionEditAnchorShortTag = 2131430305;
        public static final int tvSelectionEditAnchorShortTagHint1 = 2131430306;
        public static final int tvSelectionEditAnchorShortTagHint2 = 2131430307;
        public static final int tvSelectionEditAnchorShortTitle = 2131430308;
        public static final int tvSelectionEditAnchorShortTitleHint1 = 2131430309;
        public static final int tvSelectionEditAnchorShortTitleHint2 = 2131430310;
        public static final int tvSelectionEditAnchorTitle = 2131430311;
        public static final int tvSelectionGoodsCopyCancel = 2131430312;
        public static final int tvSelectionGoodsCopyConfirm = 2131430313;
        public static final int tvSelectionGoodsHomeCancel = 2131430314;
        public static final int tvSelectionGoodsItemBrokerageContent = 2131430315;
        public static final int tvSelectionGoodsItemBrokeragePrefix = 2131430316;
        public static final int tvSelectionGoodsItemName = 2131430317;
        public static final int tvSelectionGoodsItemPrice = 2131430318;
        public static final int tvSelectionGoodsItemShopName = 2131430319;
        public static final int tvSelectionMainAll = 2131430320;
        public static final int tvSelectionMainCopyLink = 2131430321;
        public static final int tvSelectionMainHistoryExpand = 2131430322;
        public static final int tvStyle = 2131430324;
        public static final int tvTip = 2131430325;
        public static final int tvTitle = 2131430326;
        public static final int tvUnitSelectConfirm = 2131430327;
        public static final int tvUnitSelectTitle = 2131430328;
        public static final int tvUpdatePercent = 2131430329;
        public static final int tv_action_error = 2131430332;
        public static final int tv_appreciate_text = 2131430335;
        public static final int tv_bag_text = 2131430345;
        public static final int tv_brightness = 2131430351;
        public static final int tv_buddle = 2131430352;
        public static final int tv_cancel = 2131430353;
        public static final int tv_cancel_share_common = 2131430354;
        public static final int tv_canle = 2131430355;
        public static final int tv_card_tips = 2131430356;
        public static final int tv_category_name = 2131430359;
        public static final int tv_channel_name = 2131430362;
        public static final int tv_close_examples = 2131430366;
        public static final int tv_collection_count = 2131430367;
        public static final int tv_colon1 = 2131430369;
        public static final int tv_colon2 = 2131430370;
        public static final int tv_colon3 = 2131430371;
        public static final int tv_confirm = 2131430376;
        public static final int tv_contacts_nick = 2131430377;
        public static final int tv_content = 2131430378;
        public static final int tv_convenient_1 = 2131430379;
        public static final int tv_convenient_2 = 2131430380;
        public static final int tv_convenient_3 = 2131430381;
        public static final int tv_convenient_4 = 2131430382;
        public static final int tv_cur_month = 2131430388;
        public static final int tv_current = 2131430389;
        public static final int tv_danmaku_send_btn = 2131430395;
        public static final int tv_delete = 2131430396;
        public static final int tv_desc = 2131430398;
        public static final int tv_desc_desc = 2131430399;
        public static final int tv_desc_title = 2131430400;
        public static final int tv_dir_name = 2131430402;
        public static final int tv_duration = 2131430404;
        public static final int tv_ensure = 2131430406;
        public static final int tv_error_hint = 2131430415;
        public static final int tv_folder_count = 2131430420;
        public static final int tv_folder_name = 2131430421;
        public static final int tv_hours = 2131430430;
        public static final int tv_icon_name = 2131430431;
        public static final int tv_index = 2131430432;
        public static final int tv_left_back = 2131430446;
        public static final int tv_login_provision = 2131430450;
        public static final int tv_milli = 2131430453;
        public static final int tv_minutes = 2131430454;
        public static final int tv_ms = 2131430456;
        public static final int tv_name = 2131430463;
        public static final int tv_nav_message = 2131430464;
        public static final int tv_nav_title = 2131430465;
        public static final int tv_pickview = 2131430471;
        public static final int tv_player_control_top_bar_enter_shop = 2131430472;
        public static final int tv_player_control_top_bar_user_nick = 2131430473;
        public static final int tv_price = 2131430474;
        public static final int tv_recommend = 2131430484;
        public static final int tv_recommend_tips = 2131430485;
        public static final int tv_report_item = 2131430486;
        public static final int tv_right = 2131430489;
        public static final int tv_right_parent = 2131430490;
        public static final int tv_right_search_parent = 2131430491;
        public static final int tv_save_auto = 2131430494;
        public static final int tv_save_img = 2131430495;
        public static final int tv_search = 2131430498;
        public static final int tv_seconds = 2131430501;
        public static final int tv_select = 2131430502;
        public static final int tv_sendname = 2131430505;
        public static final int tv_shop_name = 2131430508;
        public static final int tv_space_name = 2131430513;
        public static final int tv_sub_title = 2131430517;
        public static final int tv_switch_gesture = 2131430522;
        public static final int tv_tab = 2131430523;
        public static final int tv_take_photo_hint = 2131430527;
        public static final int tv_time = 2131430529;
        public static final int tv_tips = 2131430530;
        public static final int tv_title = 2131430531;
        public static final int tv_total_items = 2131430542;
        public static final int tv_unread_tip = 2131430548;
        public static final int tv_unreadmsg_num = 2131430549;
        public static final int tv_unreadmsg_point = 2131430550;
        public static final int tv_video_duration = 2131430554;
        public static final int tv_volume = 2131430561;
        public static final int tv_word_count = 2131430564;
        public static final int tv_word_total = 2131430565;
        public static final int txtConfirm = 2131430569;
        public static final int txtContent = 2131430570;
        public static final int txtTitle = 2131430571;
        public static final int uVideoView = 2131430574;
        public static final int uik_action_overflow = 2131430575;
        public static final int uik_circularProgress = 2131430576;
        public static final int uik_contacts_back = 2131430577;
        public static final int uik_errorButtonNag = 2131430578;
        public static final int uik_errorButtonPos = 2131430579;
        public static final int uik_error_button = 2131430580;
        public static final int uik_error_icon = 2131430581;
        public static final int uik_error_subTitle = 2131430582;
        public static final int uik_error_title = 2131430583;
        public static final int uik_item_pic = 2131430584;
        public static final int uik_item_title = 2131430585;
        public static final int uik_lite_program_icon = 2131430586;
        public static final int uik_lite_program_title = 2131430587;
        public static final int uik_load_more_footer_progress = 2131430588;
        public static final int uik_load_more_footer_text = 2131430589;
        public static final int uik_mapping_code = 2131430590;
        public static final int uik_mdButtonClose = 2131430591;
        public static final int uik_mdButtonDefaultNegative = 2131430592;
        public static final int uik_mdButtonDefaultNeutral = 2131430593;
        public static final int uik_mdButtonDefaultPositive = 2131430594;
        public static final int uik_mdContent = 2131430595;
        public static final int uik_mdContentListView = 2131430596;
        public static final int uik_mdContentListViewFrame = 2131430597;
        public static final int uik_mdContentScrollView = 2131430598;
        public static final int uik_mdControl = 2131430599;
        public static final int uik_mdCustomViewFrame = 2131430600;
        public static final int uik_mdIcon = 2131430601;
        public static final int uik_mdRoot = 2131430602;
        public static final int uik_mdTitle = 2131430603;
        public static final int uik_mdTitleFrame = 2131430604;
        public static final int uik_md_divider = 2131430605;
        public static final int uik_mdcontentScrollView = 2131430606;
        public static final int uik_menu_feedback = 2131430607;
        public static final int uik_menu_home = 2131430608;
        public static final int uik_menu_message1 = 2131430609;
        public static final int uik_menu_message2 = 2131430610;
        public static final int uik_menu_message3 = 2131430611;
        public static final int uik_menu_message4 = 2131430612;
        public static final int uik_menu_message5 = 2131430613;
        public static final int uik_menu_overflow = 2131430614;
        public static final int uik_menu_service = 2131430615;
        public static final int uik_menu_wangxin = 2131430616;
        public static final int uik_navigation_tab_background = 2131430617;
        public static final int uik_page_progressbar = 2131430618;
        public static final int uik_progressText = 2131430619;
        public static final int uik_public_menu_action_fr = 2131430620;
        public static final int uik_public_menu_action_icon = 2131430621;
        public static final int uik_public_menu_action_image = 2131430622;
        public static final int uik_public_menu_action_message = 2131430623;
        public static final int uik_public_menu_action_text = 2131430624;
        public static final int uik_public_menu_close = 2131430625;
        public static final int uik_public_menu_content = 2131430626;
        public static final int uik_public_menu_direct = 2131430627;
        public static final int uik_public_menu_item_divider = 2131430628;
        public static final int uik_public_menu_item_divider2 = 2131430629;
        public static final int uik_public_menu_item_fr = 2131430630;
        public static final int uik_public_menu_item_icon = 2131430631;
        public static final int uik_public_menu_item_image = 2131430632;
        public static final int uik_public_menu_item_message = 2131430633;
        public static final int uik_public_menu_item_title = 2131430634;
        public static final int uik_public_menu_lite_content = 2131430635;
        public static final int uik_public_menu_overflow = 2131430636;
        public static final int uik_public_menu_recent = 2131430637;
        public static final int uik_public_menu_recent_rl = 2131430638;
        public static final int uik_public_menu_top_rl = 2131430639;
        public static final int uik_refresh_header = 2131430640;
        public static final int uik_refresh_header_fl = 2131430641;
        public static final int uik_refresh_header_progress1 = 2131430642;
        public static final int uik_refresh_header_progress2 = 2131430643;
        public static final int uik_refresh_header_progress3 = 2131430644;
        public static final int uik_refresh_header_second_floor = 2131430645;
        public static final int uik_refresh_header_view = 2131430646;
        public static final int uik_refresh_layout = 2131430647;
        public static final int uik_toast = 2131430648;
        public static final int uik_toast_icon = 2131430649;
        public static final int uik_toast_message = 2131430650;
        public static final int uik_toast_message2 = 2131430651;
        public static final int ultron_popup_close_button = 2131430652;
        public static final int ultron_popup_footer_view = 2131430653;
        public static final int ultron_popup_header_view = 2131430654;
        public static final int ultron_popup_real_layout = 2131430655;
        public static final int ultron_popup_recycler_view = 2131430656;
        public static final int unchecked = 2131430657;
        public static final int underline = 2131430658;
        public static final int undo = 2131430659;
        public static final int unfold = 2131430660;
        public static final int unfollow_view = 2131430661;
        public static final int uniform = 2131430662;
        public static final int unlabeled = 2131430663;
        public static final int up = 2131430664;
        public static final int update_button_accept = 2131430665;
        public static final int update_button_cancel = 2131430666;
        public static final int update_contentDialog = 2131430667;
        public static final int update_dialog_content = 2131430668;
        public static final int update_dialog_rootView = 2131430669;
        public static final int update_message = 2131430670;
        public static final int update_rootDialog = 2131430671;
        public static final int update_title = 2131430672;
        public static final int useLogo = 2131430673;
        public static final int ut_name = 2131430684;
        public static final int ut_param = 2131430685;
        public static final int vArrow = 2131430690;
        public static final int vMyContributionTabTail = 2131430691;
        public static final int vSelectionFilterTagTailMask = 2131430692;
        public static final int v_arrow = 2131430693;
        public static final int v_bg_bottom = 2131430694;
        public static final int v_bg_top = 2131430695;
        public static final int v_camera_curtain = 2131430696;
        public static final int v_contacts_send_line = 2131430697;
        public static final int v_edit_delete = 2131430699;
        public static final int v_hint_bg_bottom = 2131430701;
        public static final int v_hint_bg_top = 2131430702;
        public static final int v_selected = 2131430703;
        public static final int vertical = 2131430710;
        public static final int video_container = 2131430711;
        public static final int video_controller_close = 2131430712;
        public static final int video_controller_current_time = 2131430713;
        public static final int video_controller_danmaku_icon = 2131430714;
        public static final int video_controller_fullscreen = 2131430715;
        public static final int video_controller_goodslist_icon = 2131430716;
        public static final int video_controller_layout = 2131430717;
        public static final int video_controller_play_btn = 2131430718;
        public static final int video_controller_play_layout = 2131430719;
        public static final int video_controller_playrate_icon = 2131430720;
        public static final int video_controller_seekBar = 2131430721;
        public static final int video_controller_total_time = 2131430722;
        public static final int video_current_time = 2131430723;
        public static final int video_item = 2131430724;
        public static final int video_quality_wrapper_area = 2131430725;
        public static final int view = 2131430726;
        public static final int viewImgBg = 2131430727;
        public static final int view_cover = 2131430731;
        public static final int view_div = 2131430732;
        public static final int view_holder_origin_height = 2131430734;
        public static final int view_last_click_time = 2131430735;
        public static final int view_offset_helper = 2131430737;
        public static final int view_overlay = 2131430738;
        public static final int view_qrcode = 2131430741;
        public static final int viewpager = 2131430743;
        public static final int visible = 2131430745;
        public static final int visible_removing_fragment_view_tag = 2131430746;
        public static final int voice_thinking = 2131430747;
        public static final int volume_image_tip = 2131430748;
        public static final int volume_progressbar = 2131430749;
        public static final int vpBrowseGallery = 2131430750;
        public static final int vpMyContributionPager = 2131430751;
        public static final int vp_grallery = 2131430753;
        public static final int vp_month = 2131430754;
        public static final int webView = 2131430758;
        public static final int weex_view_source = 2131430762;
        public static final int wheelBathRoom = 2131430764;
        public static final int wheelBedRoom = 2131430765;
        public static final int wheelLivingRoom = 2131430766;
        public static final int wheelViewChooser = 2131430767;
        public static final int withText = 2131430769;
        public static final int withinBounds = 2131430771;
        public static final int wml_address_history_address_line = 2131430772;
        public static final int wml_auth_left = 2131430774;
        public static final int wml_icon1 = 2131430775;
        public static final int wml_icon2 = 2131430776;
        public static final int wml_icon3 = 2131430777;
        public static final int wml_icon4 = 2131430778;
        public static final int wml_text1 = 2131430779;
        public static final int wml_text2 = 2131430780;
        public static final int wml_text3 = 2131430781;
        public static final int wml_text4 = 2131430782;
        public static final int wml_title = 2131430783;
        public static final int wrap = 2131430786;
        public static final int wrap_content = 2131430787;
        public static final int wrap_reverse = 2131430788;
        public static final int ww_download_btn_id = 2131430789;
        public static final int xpopup_divider2 = 2131430790;
        public static final int zero_corner_chip = 2131430793;
        /**
         * This is the highest value listed, 0x7F0B0D8A, which is entry 3466 in the type. Every entry
         * index shown fits well within the 16-bit entry field, so none spills into the type byte.
         */
        public static final int zhankai = 2131430794;
    }

    /**
     * Holds one int resource ID per layout, and every value starts with 0x7f0c. Android IDs follow the
     * 0xPPTTEEEE format: the top byte 0x7f is the application package, the next byte 0x0c is the
     * resource type shared by every field here, and the low 16 bits are the entry index. A value with
     * any other prefix would name a different resource type, and no two fields here share an ID. Read
     * down this listing, the values rise in the same order as the names, with '_' sorting before
     * lowercase letters.
     */
    public static final class layout {
      /**
       * A field with an initializer like this one is a compile-time constant. javac copies the literal
       * into every class that reads it, so a new value here only reaches callers after they are
       * recompiled. Only fields of this form may appear in switch case labels or annotation values.
       */
      public static final int _xpopup_attach_popup_view = 0x7f0c0000;
  
      public static final int _xpopup_bottom_popup_view = 0x7f0c0001;
  
      public static final int _xpopup_center_impl_confirm = 0x7f0c0002;
  
      public static final int _xpopup_center_impl_loading = 0x7f0c0003;
  
      public static final int _xpopup_center_popup_view = 0x7f0c0004;
  
      public static final int _xpopup_drawer_popup_view = 0x7f0c0005;
  
      public static final int _xpopup_fullscreen_popup_view = 0x7f0c0006;
  
      public static final int _xpopup_part_shadow_popup_view = 0x7f0c0007;
  
      public static final int _xpopup_partshadow_popup_view = 0x7f0c0008;
  
      public static final int abc_action_bar_title_item = 0x7f0c0009;
  
      public static final int abc_action_bar_up_container = 0x7f0c000a;
  
      public static final int abc_action_menu_item_layout = 0x7f0c000b;
  
      public static final int abc_action_menu_layout = 0x7f0c000c;
  
      public static final int abc_action_mode_bar = 0x7f0c000d;
  
      public static final int abc_action_mode_close_item_material = 0x7f0c000e;
  
      public static final int abc_activity_chooser_view = 0x7f0c000f;
  
      public static final int abc_activity_chooser_view_list_item = 0x7f0c0010;
  
      public static final int abc_alert_dialog_button_bar_material = 0x7f0c0011;
  
      public static final int abc_alert_dialog_material = 0x7f0c0012;
  
      public static final int abc_alert_dialog_title_material = 0x7f0c0013;
  
      public static final int abc_cascading_menu_item_layout = 0x7f0c0014;
  
      public static final int abc_dialog_title_material = 0x7f0c0015;
  
      public static final int abc_expanded_menu_layout = 0x7f0c0016;
  
      public static final int abc_list_menu_item_checkbox = 0x7f0c0017;
  
      public static final int abc_list_menu_item_icon = 0x7f0c0018;
  
      public static final int abc_list_menu_item_layout = 0x7f0c0019;
  
      public static final int abc_list_menu_item_radio = 0x7f0c001a;
  
      public static final int abc_popup_menu_header_item_layout = 0x7f0c001b;
  
      public static final int abc_popup_menu_item_layout = 0x7f0c001c;
  
      public static final int abc_screen_content_include = 0x7f0c001d;
  
      public static final int abc_screen_simple = 0x7f0c001e;
  
      public static final int abc_screen_simple_overlay_action_mode = 0x7f0c001f;
  
      public static final int abc_screen_toolbar = 0x7f0c0020;
  
      public static final int abc_search_dropdown_item_icons_2line = 0x7f0c0021;
  
      public static final int abc_search_view = 0x7f0c0022;
  
      public static final int abc_select_dialog_material = 0x7f0c0023;
  
      public static final int abc_tooltip = 0x7f0c0024;
  
      public static final int ability_kit_loading = 0x7f0c0025;
  
      public static final int activity_contacts_listview = 0x7f0c0026;
  
      /**
       * This field has no initializer, so it is a blank final. The static block at the end of the
       * class sets it once. It is not a compile-time constant: callers read it at run time after the
       * class is initialized, and it cannot be used as a switch case label. javac rejects the class if
       * that block stops assigning it or assigns it twice.
       */
      public static final int activity_contribution_activity_detail;
  
      public static final int activity_contribution_activity_list;
  
      public static final int activity_contribution_entrance;
  
      public static final int activity_contribution_mixscene_publish;
  
      public static final int activity_contribution_preview;
  
      /**
       * For example, activity_contacts_listview is 0x7f0c0026 and this field is 0x7f0c002c. The five
       * blank finals whose names fall between them get 0x0027 to 0x002b in the static block, so each
       * entry index is used once.
       */
      public static final int activity_designer_login = 0x7f0c002c;
  
      public static final int activity_edit_video = 0x7f0c002d;
  
      /**
       * This is also a blank final. Its value 0x7f0c002f lands between activity_edit_video (0x002d)
       * and activity_image_crop (0x0030), keeping the rising order.
       */
      public static final int activity_image_contribution_publish;
  
      /**
       * activity_image_edit is set to 0x0031 in the static block, just after this field's 0x0030.
       * Moving either value would break the name-to-ID order kept across the class.
       */
      public static final int activity_image_crop = 0x7f0c0030;
  
      public static final int activity_image_edit;
  
      public static final int activity_main_mini_app = 0x7f0c0033;
  
      public static final int activity_photo_image_gallery = 0x7f0c0035;
  
      public static final int activity_photo_image_pick = 0x7f0c0036;
  
      public static final int activity_photopick_image_preview = 0x7f0c0037;
  
      public static final int activity_photopick_record = 0x7f0c0038;
  
      /**
       * Entry indices are not dense: the values jump from 0x0038 to 0x003b here. Never derive one
       * layout's ID by adding an offset to another's.
       */
      public static final int activity_rp_preview_photo = 0x7f0c003b;
  
      public static final int activity_rp_take_photo = 0x7f0c003c;
  
      public static final int activity_rph5 = 0x7f0c003d;
  
      public static final int activity_select_video = 0x7f0c003f;
  
      public static final int activity_template_mock = 0x7f0c0042;
  
      public static final int activity_template_preview = 0x7f0c0043;
  
      public static final int activity_video = 0x7f0c0045;
  
      public static final int ali_user_multi_login_fragment = 0x7f0c0046;
  
      public static final int ali_user_scan_fragment = 0x7f0c0047;
  
      public static final int ali_user_sso_guide_activity = 0x7f0c0048;
  
      public static final int aliuser_activity_container = 0x7f0c0049;
  
      public static final int aliuser_activity_frame_content = 0x7f0c004a;
  
      public static final int aliuser_activity_parent_default_content = 0x7f0c004b;
  
      public static final int aliuser_activity_permission = 0x7f0c004c;
  
      public static final int aliuser_activity_webview = 0x7f0c004d;
  
      public static final int aliuser_alert_confirm_dialog = 0x7f0c004e;
  
      public static final int aliuser_auth_fragment = 0x7f0c004f;
  
      public static final int aliuser_cbu_register_dialog = 0x7f0c0050;
  
      public static final int aliuser_contact_list_head = 0x7f0c0051;
  
      public static final int aliuser_face_fragment = 0x7f0c0052;
  
      public static final int aliuser_fragment_bottom_menu = 0x7f0c0053;
  
      public static final int aliuser_fragment_check_auth = 0x7f0c0054;
  
      public static final int aliuser_fragment_ea_mobile_login = 0x7f0c0055;
  
      public static final int aliuser_fragment_ea_user_login = 0x7f0c0056;
  
      public static final int aliuser_fragment_fingerprint_dialog = 0x7f0c0057;
  
      public static final int aliuser_fragment_mobile_login = 0x7f0c0058;
  
      public static final int aliuser_fragment_mobile_register = 0x7f0c0059;
  
      public static final int aliuser_fragment_num_auth_register = 0x7f0c005a;
  
      public static final int aliuser_fragment_register_sms_verification = 0x7f0c005b;
  
      public static final int aliuser_fragment_sns_choose = 0x7f0c005c;
  
      public static final int aliuser_fragment_sns_sms_login = 0x7f0c005d;
  
      public static final int aliuser_fragment_user_login = 0x7f0c005e;
  
      public static final int aliuser_fragment_verification = 0x7f0c005f;
  
      public static final int aliuser_letter_popupwindow = 0x7f0c0060;
  
      public static final int aliuser_login_toolbar = 0x7f0c0061;
  
      public static final int aliuser_menu_item = 0x7f0c0062;
  
      public static final int aliuser_multiaccount_list_item_layout = 0x7f0c0063;
  
      public static final int aliuser_multiaccount_list_layout = 0x7f0c0064;
  
      public static final int aliuser_progress_dialog = 0x7f0c0065;
  
      public static final int aliuser_protocol = 0x7f0c0066;
  
      public static final int aliuser_reg_toolbar = 0x7f0c0067;
  
      public static final int aliuser_region = 0x7f0c0068;
  
      public static final int aliuser_register_region = 0x7f0c0069;
  
      public static final int aliuser_register_region_fragment = 0x7f0c006a;
  
      public static final int aliuser_scan_youku_auth_qrlogin = 0x7f0c006b;
  
      public static final int aliuser_toolbar = 0x7f0c006c;
  
      public static final int aliuser_transient_notification = 0x7f0c006d;
  
      public static final int aliuser_web_protocol = 0x7f0c006e;
  
      public static final int avsdk_video_bottom_controller = 0x7f0c0070;
  
      public static final int banner_item = 0x7f0c0071;
  
      public static final int barrier_detail_main = 0x7f0c0072;
  
      public static final int base_dialog_progress = 0x7f0c0073;
  
      public static final int bundle_line_layout = 0x7f0c007c;
  
      public static final int camera_imgfileadapter = 0x7f0c007d;
  
      public static final int camera_imgfilelist = 0x7f0c007e;
  
      public static final int camera_imgsitem = 0x7f0c007f;
  
      public static final int camera_photogrally = 0x7f0c0080;
  
      public static final int clip_taopassword_ui = 0x7f0c0081;
  
      public static final int clip_taopassword_ui_anti_hijack = 0x7f0c0082;
  
      public static final int clip_taopassword_ui_common = 0x7f0c0083;
  
      public static final int clip_taopassword_ui_common_info = 0x7f0c0084;
  
      public static final int clip_taopassword_ui_error = 0x7f0c0085;
  
      public static final int clip_taopassword_ui_item = 0x7f0c0086;
  
      public static final int clip_taopassword_ui_loading = 0x7f0c0087;
  
      public static final int clip_taopassword_ui_shop = 0x7f0c0088;
  
      public static final int clip_taopassword_ui_weex = 0x7f0c0089;
  
      public static final int com_ali_user_activity_account_list = 0x7f0c008a;
  
      public static final int com_ali_user_activity_qr_register = 0x7f0c008b;
  
      public static final int com_ali_user_activity_security_layout = 0x7f0c008c;
  
      public static final int com_ali_user_delete_dialog = 0x7f0c008d;
  
      public static final int com_ali_user_item_account_list = 0x7f0c008e;
  
      public static final int com_ali_user_multiaccount_list_item_layout = 0x7f0c008f;
  
      public static final int com_ali_user_multiaccount_list_layout = 0x7f0c0090;
  
      public static final int contacts_head = 0x7f0c0091;
  
      public static final int contacts_head_layout = 0x7f0c0092;
  
      public static final int contacts_list_item = 0x7f0c0093;
  
      public static final int contacts_loading_mask_layout = 0x7f0c0094;
  
      public static final int contacts_no_permission_layout = 0x7f0c0095;
  
      public static final int contacts_share_send_convenient_pop = 0x7f0c0096;
  
      public static final int contacts_share_send_layout = 0x7f0c0097;
  
      /**
       * This blank final and the next one take 0x0098 and 0x0099. Those slot between
       * contacts_share_send_layout (0x0097) and count_down_timer_view (0x009a).
       */
      public static final int contribution_space_select_pop;
  
      public static final int contribution_style_select_pop;
  
      public static final int count_down_timer_view = 0x7f0c009a;
  
      public static final int custom_aliuser_protocal = 0x7f0c009b;
  
      public static final int custom_dialog = 0x7f0c009f;
  
      public static final int custom_update_dialog = 0x7f0c00a0;
  
      public static final int datepicker_layout_calendar_view = 0x7f0c00a1;
  
      public static final int datepicker_week_bar = 0x7f0c00a2;
  
      public static final int datepicker_widget = 0x7f0c00a3;
  
      public static final int design_bottom_navigation_item = 0x7f0c00a5;
  
      public static final int design_bottom_sheet_dialog = 0x7f0c00a6;
  
      public static final int design_layout_snackbar = 0x7f0c00a7;
  
      public static final int design_layout_snackbar_include = 0x7f0c00a8;
  
      public static final int design_layout_tab_icon = 0x7f0c00a9;
  
      public static final int design_layout_tab_text = 0x7f0c00aa;
  
      public static final int design_menu_item_action_area = 0x7f0c00ab;
  
      public static final int design_navigation_item = 0x7f0c00ac;
  
      public static final int design_navigation_item_header = 0x7f0c00ad;
  
      public static final int design_navigation_item_separator = 0x7f0c00ae;
  
      public static final int design_navigation_item_subheader = 0x7f0c00af;
  
      public static final int design_navigation_menu = 0x7f0c00b0;
  
      public static final int design_navigation_menu_item = 0x7f0c00b1;
  
      public static final int design_text_input_end_icon = 0x7f0c00b2;
  
      public static final int design_text_input_start_icon = 0x7f0c00b3;
  
      public static final int designer_dialog_base = 0x7f0c00b4;
  
      /**
       * Set to 0x00b5 in the static block, one above designer_dialog_base. The next constant,
       * detention_result_listunit_layout, jumps to 0x00c0.
       */
      public static final int designer_dialog_edit;
  
      public static final int detention_result_listunit_layout = 0x7f0c00c0;
  
      public static final int detention_result_view = 0x7f0c00c1;
  
      public static final int dialog_report = 0x7f0c00c3;
  
      public static final int dialog_selection_goods;
  
      public static final int dialog_share_list_edit = 0x7f0c00c5;
  
      public static final int dinamic = 0x7f0c00cb;
  
      public static final int dw_anchor_view_layout = 0x7f0c00cc;
  
      public static final int dw_backcover_function_layout = 0x7f0c00cd;
  
      public static final int dw_backcover_refresh_item = 0x7f0c00ce;
  
      public static final int dw_backcover_video_detail_layout = 0x7f0c00cf;
  
      public static final int dw_backcover_video_item = 0x7f0c00d0;
  
      public static final int dw_danma_normal_edit_layout = 0x7f0c00d1;
  
      public static final int dw_danma_write_layout = 0x7f0c00d2;
  
      public static final int dw_gesture_bright_layout = 0x7f0c00d3;
  
      public static final int dw_gesture_progress_layout = 0x7f0c00d4;
  
      public static final int dw_gesture_volume_layout = 0x7f0c00d5;
  
      public static final int dw_gif_frontcover = 0x7f0c00d6;
  
      public static final int dw_goodslist_icon_layout = 0x7f0c00d7;
  
      public static final int dw_goodslist_indicator_layout = 0x7f0c00d8;
  
      public static final int dw_goodslist_item_landscape_layout = 0x7f0c00d9;
  
      public static final int dw_goodslist_item_portrait_layout = 0x7f0c00da;
  
      public static final int dw_goodslist_layout = 0x7f0c00db;
  
      public static final int dw_goodslist_loadmore_layout = 0x7f0c00dc;
  
      public static final int dw_goodslist_portriatfull_layout = 0x7f0c00dd;
  
      public static final int dw_hiv_player_control_ext_data_bar = 0x7f0c00de;
  
      public static final int dw_hiv_player_control_top_bar_full_screen = 0x7f0c00df;
  
      public static final int dw_hiv_pop_goods = 0x7f0c00e0;
  
      public static final int dw_hiv_pop_goods_item = 0x7f0c00e1;
  
      public static final int dw_hiv_pop_goods_portrait = 0x7f0c00e2;
  
      public static final int dw_interactive_frontcover = 0x7f0c00e3;
  
      public static final int dw_tag_text_layout = 0x7f0c00e4;
  
      public static final int dw_tbavsdk_video_notice = 0x7f0c00e5;
  
      public static final int dw_tbavsdk_video_silence = 0x7f0c00e6;
  
      public static final int dw_toast = 0x7f0c00e7;
  
      public static final int dw_video_detail_layout = 0x7f0c00e8;
  
      public static final int dx_scrollable_load_more_bottom = 0x7f0c00e9;
  
      public static final int empty_bg_layout = 0x7f0c00ea;
  
      public static final int face_dialog = 0x7f0c00eb;
  
      public static final int face_liveness_activity = 0x7f0c00ec;
  
      public static final int face_widget_detectaction = 0x7f0c00ed;
  
      public static final int face_widget_detectactionresult = 0x7f0c00ee;
  
      public static final int face_widget_guide = 0x7f0c00ef;
  
      public static final int face_widget_predetectaction = 0x7f0c00f0;
  
      public static final int face_widget_titlebar = 0x7f0c00f1;
  
      public static final int fontsize_spinner_item = 0x7f0c00f2;
  
      /**
       * The blank finals from here to fragment_my_contribution_search are interleaved with constants.
       * For example, fragment_dxc_feeds (0x0111) and fragment_fake_activity (0x0114) sit inside the
       * run, and fragment_floor_plan_search takes 0x0115 right after the latter.
       */
      public static final int fragment_city_selector;
  
      public static final int fragment_community_association;
  
      public static final int fragment_contribution_mixscene_solutionshow;
  
      public static final int fragment_dxc_feeds = 0x7f0c0111;
  
      public static final int fragment_fake_activity = 0x7f0c0114;
  
      public static final int fragment_floor_plan_search;
  
      public static final int fragment_goods_selection_copy_link;
  
      public static final int fragment_goods_selection_edit_anchor;
  
      public static final int fragment_goods_selection_home;
  
      public static final int fragment_goods_selection_main_content;
  
      public static final int fragment_goods_selection_mine;
  
      public static final int fragment_imagecrop_item = 0x7f0c0122;
  
      public static final int fragment_mix_scene_cover_form;
  
      public static final int fragment_mix_scene_info_form;
  
      public static final int fragment_my_contribution;
  
      public static final int fragment_my_contribution_container;
  
      public static final int fragment_my_contribution_list;
  
      public static final int fragment_my_contribution_search;
  
      public static final int fragment_navigation_bar = 0x7f0c0137;
  
      public static final int gallary_viewpage = 0x7f0c0151;
  
      /**
       * gallery_activity_image_crop (0x0152) and activity_image_crop (0x0030) are separate resources
       * with separate IDs. Swapping one name for the other inflates a different layout. The same holds
       * for the other gallery_ names that mirror unprefixed ones.
       */
      public static final int gallery_activity_image_crop = 0x7f0c0152;
  
      public static final int gallery_activity_photo_image_gallery = 0x7f0c0153;
  
      public static final int gallery_activity_photo_image_pick = 0x7f0c0154;
  
      public static final int gallery_activity_photopick_image_preview = 0x7f0c0155;
  
      public static final int gallery_activity_photopick_record = 0x7f0c0156;
  
      public static final int gallery_fragment_imagecrop_item = 0x7f0c0157;
  
      public static final int gallery_gallery_activity_browse_gallery = 0x7f0c0158;
  
      public static final int gallery_item_crop_preview = 0x7f0c0159;
  
      public static final int gallery_item_photopick_bottom = 0x7f0c015a;
  
      public static final int gallery_layout_image_crop_aspect_ratio_item = 0x7f0c015b;
  
      public static final int gallery_layout_image_crop_view = 0x7f0c015c;
  
      public static final int gallery_layout_photo_pick_bottom = 0x7f0c015d;
  
      public static final int gallery_layout_photo_record_actionbar = 0x7f0c015e;
  
      public static final int gallery_layout_photopick_cellview_camera = 0x7f0c015f;
  
      public static final int gallery_layout_photopick_cellview_folder = 0x7f0c0160;
  
      public static final int gallery_layout_photopick_cellview_image = 0x7f0c0161;
  
      public static final int gallery_layout_pick_image_gallery_actionbar = 0x7f0c0162;
  
      public static final int gallery_layout_pick_image_gallery_image_item = 0x7f0c0163;
  
      public static final int gallery_layout_pick_image_preview_image_item = 0x7f0c0164;
  
      public static final int gridview_item = 0x7f0c0165;
  
      public static final int hiv_danmaku_input_dialog = 0x7f0c0166;
  
      public static final int hiv_video_fullscreen = 0x7f0c0167;
  
      public static final int homepage_component_count_down_timer_view = 0x7f0c0169;
  
      public static final int item_collapsible_textview = 0x7f0c0174;
  
      public static final int item_contribution_mixscene_edit_summary;
  
      public static final int item_contribution_mixscene_small_img;
  
      public static final int item_crop_preview = 0x7f0c017d;
  
      public static final int item_image_add;
  
      public static final int item_my_contribution_filter_status;
  
      public static final int item_panel = 0x7f0c0193;
  
      public static final int item_per_image = 0x7f0c0194;
  
      public static final int item_photopick_bottom = 0x7f0c0196;
  
      public static final int item_report = 0x7f0c019c;
  
      public static final int item_selection_edit_anhor_picture;
  
      public static final int item_spacetag_child;
  
      public static final int item_spacetag_group;
  
      public static final int item_spacetag_parent;
  
      public static final int item_tab = 0x7f0c01a4;
  
      public static final int jz_dialog_brightness = 0x7f0c01b3;
  
      public static final int jz_dialog_progress = 0x7f0c01b4;
  
      public static final int jz_dialog_volume = 0x7f0c01b5;
  
      public static final int jz_layout_clarity = 0x7f0c01b6;
  
      public static final int jz_layout_clarity_item = 0x7f0c01b7;
  
      public static final int jz_layout_standard = 0x7f0c01b8;
  
      public static final int jz_layout_standard_mp3 = 0x7f0c01b9;
  
      public static final int layout_activity_login_portal = 0x7f0c01c4;
  
      public static final int layout_bottom_bar = 0x7f0c01cd;
  
      public static final int layout_browser = 0x7f0c01cf;
  
      public static final int layout_browser_fragment = 0x7f0c01d0;
  
      public static final int layout_browser_overlay = 0x7f0c01d1;
  
      public static final int layout_contribution_confirm_dialog;
  
      public static final int layout_contribution_date_picker;
  
      public static final int layout_contribution_mixscene_scene;
  
      public static final int layout_contribution_select;
  
      public static final int layout_custome_follow_view = 0x7f0c01db;
  
      public static final int layout_custome_toast = 0x7f0c01dd;
  
      public static final int layout_default_share_panel = 0x7f0c01de;
  
      public static final int layout_default_shejijiabanner = 0x7f0c01df;
  
      public static final int layout_delete_pop = 0x7f0c01e0;
  
      public static final int layout_designer_action_bar = 0x7f0c01e1;
  
      public static final int layout_designer_common_dialog = 0x7f0c01e2;
  
      public static final int layout_designer_error = 0x7f0c01e3;
  
      public static final int layout_designer_loading = 0x7f0c01e4;
  
      public static final int layout_designwork_cover = 0x7f0c01e5;
  
      /**
       * The layout_edit_ blank finals take 0x01e9 to 0x01f4. The constant layout_edit_label_item then
       * holds 0x01f5, and the layout_edit_tools_ fields resume at 0x01f7. Adding or renaming one of
       * these means fitting it around that constant.
       */
      public static final int layout_edit_action_title;
  
      public static final int layout_edit_actionbar;
  
      public static final int layout_edit_actionbar_back;
  
      public static final int layout_edit_actionbar_next;
  
      public static final int layout_edit_edit_image_delete;
  
      public static final int layout_edit_frame;
  
      public static final int layout_edit_frame_edit;
  
      public static final int layout_edit_frame_item;
  
      public static final int layout_edit_functionview;
  
      public static final int layout_edit_iconview;
  
      public static final int layout_edit_image_delete_region;
  
      public static final int layout_edit_image_preview;
  
      /**
       * This is a compile-time constant in the middle of a run of blank finals. Its value 0x01f5 must
       * stay clear of the static-block values on either side.
       */
      public static final int layout_edit_label_item = 0x7f0c01f5;
  
      public static final int layout_edit_tools_anco;
  
      public static final int layout_edit_tools_cover;
  
      public static final int layout_edit_tools_crop;
  
      public static final int layout_edit_tools_delete;
  
      public static final int layout_edit_tools_frame;
  
      public static final int layout_edit_tools_mix_scene_anco;
  
      public static final int layout_edit_tools_space;
  
      public static final int layout_edit_top_preview;
  
      public static final int layout_edit_top_preview_item;
  
      public static final int layout_edit_top_preview_item_item;
  
      public static final int layout_footer_empty = 0x7f0c0204;
  
      public static final int layout_footer_view = 0x7f0c0205;
  
      public static final int layout_form_item;
  
      public static final int layout_image_crop_aspect_ratio_item = 0x7f0c0215;
  
      public static final int layout_image_crop_view = 0x7f0c0216;
  
      public static final int layout_image_search = 0x7f0c0217;
  
      public static final int layout_mini_camera_embed = 0x7f0c0229;
  
      public static final int layout_mini_list_cover = 0x7f0c022a;
  
      public static final int layout_mini_single_cover = 0x7f0c022b;
  
      public static final int layout_msg_icon = 0x7f0c022c;
  
      public static final int layout_my_contribution_filter_pop;
  
      public static final int layout_my_contribution_refuse_reason;
  
      public static final int layout_panel = 0x7f0c0233;
  
      public static final int layout_photo_pick_bottom = 0x7f0c0234;
  
      public static final int layout_photo_record_actionbar = 0x7f0c0235;
  
      public static final int layout_photopick_bottomview_image = 0x7f0c0236;
  
      public static final int layout_photopick_cellview_camera = 0x7f0c0237;
  
      public static final int layout_photopick_cellview_folder = 0x7f0c0238;
  
      public static final int layout_photopick_cellview_image = 0x7f0c0239;
  
      /**
       * Set to 0x023a in the static block. That fills the single slot between
       * layout_photopick_cellview_image (0x0239) and layout_pick_image_gallery_actionbar (0x023b).
       */
      public static final int layout_pic_form_item_content;
  
      public static final int layout_pick_image_gallery_actionbar = 0x7f0c023b;
  
      public static final int layout_pick_image_gallery_image_item = 0x7f0c023c;
  
      public static final int layout_pick_image_gallery_selected_photo_cell = 0x7f0c023d;
  
      public static final int layout_pick_image_preview_image_item = 0x7f0c023e;
  
      public static final int layout_picturial_custom_cover = 0x7f0c023f;
  
      public static final int layout_picturial_four_items = 0x7f0c0240;
  
      public static final int layout_picturial_one_item = 0x7f0c0241;
  
      public static final int layout_picturial_three_items = 0x7f0c0242;
  
      public static final int layout_picturial_two_items = 0x7f0c0243;
  
      /**
       * Set to 0x0244, between layout_picturial_two_items (0x0243) and layout_pop_dialog (0x0245).
       */
      public static final int layout_plugin_empty;
  
      public static final int layout_pop_dialog = 0x7f0c0245;
  
      public static final int layout_pop_dialog_style1 = 0x7f0c0246;
  
      public static final int layout_pop_dx_dialog = 0x7f0c0247;
  
      public static final int layout_privacy_checkbox = 0x7f0c0248;
  
      public static final int layout_publish_image_add;
  
      public static final int layout_publish_image_item;
  
      public static final int layout_pull_new_panel = 0x7f0c024b;
  
      public static final int layout_refresh_footer = 0x7f0c024d;
  
      public static final int layout_refresh_header = 0x7f0c024e;
  
      public static final int layout_selection_goods_item;
  
      public static final int layout_self_buy_cash_back_guide_pop = 0x7f0c0256;
  
      public static final int layout_self_buy_low_price_guide_pop = 0x7f0c0257;
  
      public static final int layout_share_bottom_panel = 0x7f0c0258;
  
      public static final int layout_sharelist_panel = 0x7f0c025b;
  
      public static final int layout_talvario_browser = 0x7f0c025c;
  
      public static final int layout_talvario_empty = 0x7f0c025d;
  
      public static final int layout_talvario_error = 0x7f0c025e;
  
      public static final int layout_standard_fresco = 0x7f0c0264;
  
      public static final int layout_standard_with_share_button = 0x7f0c0265;
  
      public static final int layout_state_view = 0x7f0c0266;
  
      /**
       * Set to 0x0269. The neighbouring constants are layout_state_view (0x0266) and limit_11_view
       * (0x0273).
       */
      public static final int layout_unit_type_select;
  
      public static final int limit_11_view = 0x7f0c0273;
  
      public static final int limit_default_view = 0x7f0c0274;
  
      public static final int loading_layout = 0x7f0c0275;
  
      public static final int loading_mask_layout = 0x7f0c0276;
  
      public static final int loading_mask_layout_transparent = 0x7f0c0277;
  
      public static final int main_fragment = 0x7f0c0279;
  
      public static final int material_chip_input_combo = 0x7f0c027c;
  
      public static final int material_clock_display = 0x7f0c027d;
  
      public static final int material_clock_display_divider = 0x7f0c027e;
  
      public static final int material_clock_period_toggle = 0x7f0c027f;
  
      public static final int material_clock_period_toggle_land = 0x7f0c0280;
  
      public static final int material_clockface_textview = 0x7f0c0281;
  
      public static final int material_clockface_view = 0x7f0c0282;
  
      public static final int material_radial_view_group = 0x7f0c0283;
  
      public static final int material_textinput_timepicker = 0x7f0c0284;
  
      public static final int material_time_chip = 0x7f0c0285;
  
      public static final int material_time_input = 0x7f0c0286;
  
      public static final int material_timepicker = 0x7f0c0287;
  
      public static final int material_timepicker_dialog = 0x7f0c0288;
  
      public static final int material_timepicker_textinput_display = 0x7f0c0289;
  
      public static final int media_play_bottom_controller = 0x7f0c028a;
  
      public static final int member_sdk_activity_webview = 0x7f0c028b;
  
      public static final int member_sdk_progress_dialog = 0x7f0c028c;
  
      public static final int member_sdk_ucc_dialog_layout = 0x7f0c028d;
  
      public static final int member_sdk_ucc_pop_layout = 0x7f0c028e;
  
      public static final int member_sdk_ucc_webview = 0x7f0c028f;
  
      public static final int messagedealpopuplistitem = 0x7f0c0290;
  
      public static final int msg_dialog = 0x7f0c0291;
  
      public static final int msg_dialog_item = 0x7f0c0292;
  
      public static final int mtrl_alert_dialog = 0x7f0c0294;
  
      public static final int mtrl_alert_dialog_actions = 0x7f0c0295;
  
      public static final int mtrl_alert_dialog_title = 0x7f0c0296;
  
      public static final int mtrl_alert_select_dialog_item = 0x7f0c0297;
  
      public static final int mtrl_alert_select_dialog_multichoice = 0x7f0c0298;
  
      public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0c0299;
  
      public static final int mtrl_calendar_day = 0x7f0c029a;
  
      public static final int mtrl_calendar_day_of_week = 0x7f0c029b;
  
      public static final int mtrl_calendar_days_of_week = 0x7f0c029c;
  
      public static final int mtrl_calendar_horizontal = 0x7f0c029d;
  
      public static final int mtrl_calendar_month = 0x7f0c029e;
  
      public static final int mtrl_calendar_month_labeled = 0x7f0c029f;
  
      public static final int mtrl_calendar_month_navigation = 0x7f0c02a0;
  
      public static final int mtrl_calendar_months = 0x7f0c02a1;
  
      public static final int mtrl_calendar_vertical = 0x7f0c02a2;
  
      public static final int mtrl_calendar_year = 0x7f0c02a3;
  
      public static final int mtrl_layout_snackbar = 0x7f0c02a4;
  
      public static final int mtrl_layout_snackbar_include = 0x7f0c02a5;
  
      public static final int mtrl_picker_actions = 0x7f0c02a6;
  
      public static final int mtrl_picker_dialog = 0x7f0c02a7;
  
      public static final int mtrl_picker_fullscreen = 0x7f0c02a8;
  
      public static final int mtrl_picker_header_dialog = 0x7f0c02a9;
  
      public static final int mtrl_picker_header_fullscreen = 0x7f0c02aa;
  
      public static final int mtrl_picker_header_selection_text = 0x7f0c02ab;
  
      public static final int mtrl_picker_header_title_text = 0x7f0c02ac;
  
      public static final int mtrl_picker_header_toggle = 0x7f0c02ad;
  
      public static final int mtrl_picker_text_input_date = 0x7f0c02ae;
  
      public static final int mtrl_picker_text_input_date_range = 0x7f0c02af;
  
      public static final int multi_line_input_view = 0x7f0c02b1;
  
      public static final int my_scroll_picker_item_layout = 0x7f0c02b2;
  
      public static final int no_share_layout = 0x7f0c02b3;
  
      public static final int notification_action = 0x7f0c02b5;
  
      public static final int notification_action_tombstone = 0x7f0c02b6;
  
      public static final int notification_media_action = 0x7f0c02b7;
  
      public static final int notification_media_cancel_action = 0x7f0c02b8;
  
      public static final int notification_template_big_media = 0x7f0c02b9;
  
      public static final int notification_template_big_media_custom = 0x7f0c02ba;
  
      public static final int notification_template_big_media_narrow = 0x7f0c02bb;
  
      public static final int notification_template_big_media_narrow_custom = 0x7f0c02bc;
  
      public static final int notification_template_custom_big = 0x7f0c02bd;
  
      public static final int notification_template_icon_group = 0x7f0c02be;
  
      public static final int notification_template_lines_media = 0x7f0c02bf;
  
      public static final int notification_template_media = 0x7f0c02c0;
  
      public static final int notification_template_media_custom = 0x7f0c02c1;
  
      public static final int notification_template_part_chronometer = 0x7f0c02c2;
  
      public static final int notification_template_part_time = 0x7f0c02c3;
  
      public static final int now_media_controller = 0x7f0c02c4;
  
      public static final int permission_alert_dialog = 0x7f0c02c6;
  
      public static final int permission_setting_dialog = 0x7f0c02c7;
  
      public static final int pika_main_layout = 0x7f0c02c8;
  
      public static final int pissarro_activity_main = 0x7f0c02c9;
  
      public static final int pissarro_album_activity = 0x7f0c02ca;
  
      public static final int pissarro_album_fragment = 0x7f0c02cb;
  
      public static final int pissarro_album_item = 0x7f0c02cc;
  
      public static final int pissarro_album_popup_window = 0x7f0c02cd;
  
      public static final int pissarro_album_preview_bottom = 0x7f0c02ce;
  
      public static final int pissarro_atlas_fragment = 0x7f0c02cf;
  
      public static final int pissarro_bottom_adsorb_fragment = 0x7f0c02d0;
  
      public static final int pissarro_bottom_color_fragment = 0x7f0c02d1;
  
      public static final int pissarro_bottom_edit_panel = 0x7f0c02d2;
  
      public static final int pissarro_bottom_filter_fragment = 0x7f0c02d3;
  
      public static final int pissarro_bottom_filter_item = 0x7f0c02d4;
  
      public static final int pissarro_bottom_fold_layout = 0x7f0c02d5;
  
      public static final int pissarro_bottom_item = 0x7f0c02d6;
  
      public static final int pissarro_bottom_mosaic_fragment = 0x7f0c02d7;
  
      public static final int pissarro_bottom_multiple_bar = 0x7f0c02d8;
  
      public static final int pissarro_bottom_paster_fragment = 0x7f0c02d9;
  
      public static final int pissarro_bottom_sticker_fragment = 0x7f0c02da;
  
      public static final int pissarro_bottom_sticker_group_item = 0x7f0c02db;
  
      public static final int pissarro_bottom_sticker_item = 0x7f0c02dc;
  
      public static final int pissarro_camera_bottom_fragment = 0x7f0c02dd;
  
      public static final int pissarro_camera_countdown = 0x7f0c02de;
  
      public static final int pissarro_camera_fragment = 0x7f0c02df;
  
      public static final int pissarro_camera_mask_layer = 0x7f0c02e0;
  
      public static final int pissarro_camera_pose_fragment = 0x7f0c02e1;
  
      public static final int pissarro_camera_preview_activity = 0x7f0c02e2;
  
      public static final int pissarro_camera_toolbar = 0x7f0c02e3;
  
      public static final int pissarro_choice_dialog = 0x7f0c02e4;
  
      public static final int pissarro_color_selector = 0x7f0c02e5;
  
      public static final int pissarro_crop_view = 0x7f0c02e6;
  
      public static final int pissarro_image_clip_activity = 0x7f0c02e7;
  
      public static final int pissarro_image_clip_fragment = 0x7f0c02e8;
  
      public static final int pissarro_image_effects_bottombar = 0x7f0c02e9;
  
      public static final int pissarro_image_effects_fragment = 0x7f0c02ea;
  
      public static final int pissarro_image_gallery_bottom = 0x7f0c02eb;
  
      public static final int pissarro_image_gallery_fragment = 0x7f0c02ec;
  
      public static final int pissarro_image_gallery_item = 0x7f0c02ed;
  
      public static final int pissarro_image_grid_fragment = 0x7f0c02ee;
  
      public static final int pissarro_image_preview_fragment = 0x7f0c02ef;
  
      public static final int pissarro_mixture_activity = 0x7f0c02f0;
  
      public static final int pissarro_multiple_edit_bottom_bar = 0x7f0c02f1;
  
      public static final int pissarro_multiple_edit_fragment = 0x7f0c02f2;
  
      public static final int pissarro_multiple_edit_item = 0x7f0c02f3;
  
      public static final int pissarro_paster_grid = 0x7f0c02f4;
  
      public static final int pissarro_posture_item = 0x7f0c02f5;
  
      public static final int pissarro_progress_dialog = 0x7f0c02f6;
  
      public static final int pissarro_size_selector = 0x7f0c02f7;
  
      public static final int pissarro_texture_view = 0x7f0c02f8;
  
      /**
       * Set to 0x02f9, directly between pissarro_texture_view (0x02f8) and preview_layout (0x02fa).
       */
      public static final int pop_contribution_scene_edit;
  
      public static final int preview_layout = 0x7f0c02fa;
  
      public static final int recent_share_finish_dialog = 0x7f0c02fe;
  
      public static final int relationship_follow_cancel_view = 0x7f0c02ff;
  
      public static final int relationship_follow_first_time = 0x7f0c0300;
  
      public static final int relationship_follow_subscribe_view = 0x7f0c0301;
  
      public static final int remote_debug_modal = 0x7f0c0302;
  
      public static final int rv_item_media_bucket = 0x7f0c0303;
  
      public static final int rv_item_media_image = 0x7f0c0304;
  
      public static final int rv_item_media_video = 0x7f0c0305;
  
      public static final int scroll_picker_default_item_layout = 0x7f0c0307;
  
      public static final int search_error = 0x7f0c0308;
  
      public static final int search_layout_fragment = 0x7f0c0309;
  
      public static final int search_progress = 0x7f0c030a;
  
      public static final int select_dialog_item_material = 0x7f0c030b;
  
      public static final int select_dialog_multichoice_material = 0x7f0c030c;
  
      public static final int select_dialog_singlechoice_material = 0x7f0c030d;
  
      public static final int share_activity_template_layout = 0x7f0c030e;
  
      public static final int share_base_layout = 0x7f0c030f;
  
      public static final int share_contact_item_layout = 0x7f0c0310;
  
      public static final int share_contacts_list_layout = 0x7f0c0311;
  
      public static final int share_copy_guide_dialog = 0x7f0c0312;
  
      public static final int share_create_code_state_layout = 0x7f0c0313;
  
      public static final int share_detail_layout = 0x7f0c0314;
  
      public static final int share_finish_dialog = 0x7f0c0315;
  
      public static final int share_finish_push_dialog = 0x7f0c0316;
  
      public static final int share_group_layout = 0x7f0c0317;
  
      public static final int share_item = 0x7f0c0318;
  
      public static final int share_live_layout = 0x7f0c0319;
  
      public static final int share_longpic_qrcode_view = 0x7f0c031a;
  
      public static final int share_mask_view_state = 0x7f0c031b;
  
      public static final int share_new_channel_item_layout = 0x7f0c031c;
  
      public static final int share_new_channel_layout = 0x7f0c031d;
  
      public static final int share_new_menu_layout = 0x7f0c031e;
  
      public static final int share_new_weex_channel_item_layout = 0x7f0c031f;
  
      public static final int share_panel_bottom = 0x7f0c0320;
  
      public static final int share_pop_online_banner = 0x7f0c0321;
  
      public static final int share_pop_online_tip_text = 0x7f0c0322;
  
      public static final int share_qrcode = 0x7f0c0323;
  
      public static final int share_qrcode_scan_view = 0x7f0c0324;
  
      public static final int share_shop_layout = 0x7f0c0325;
  
      public static final int share_snapshot_dialog = 0x7f0c0326;
  
      public static final int share_snapshot_target_view = 0x7f0c0327;
  
      public static final int share_taopassword_alert = 0x7f0c0328;
  
      public static final int share_taopassword_downgrade_alert = 0x7f0c0329;
  
      public static final int share_taopassword_fail = 0x7f0c032a;
  
      public static final int share_weex_contact_item_layout = 0x7f0c032b;
  
      public static final int share_weex_layout = 0x7f0c032c;
  
      public static final int srl_classics_footer = 0x7f0c0331;
  
      public static final int srl_classics_header = 0x7f0c0332;
  
      public static final int support_simple_spinner_dropdown_item = 0x7f0c0333;
  
      public static final int taopassword_report_layout = 0x7f0c0334;
  
      public static final int tb_activity_main = 0x7f0c0336;
  
      public static final int tb_copy_guide_dialog = 0x7f0c0337;
  
      public static final int tb_dialog_frame = 0x7f0c0338;
  
      public static final int tb_dialog_item = 0x7f0c0339;
  
      public static final int tb_dialog_list_item_single_choice = 0x7f0c033a;
  
      public static final int tb_dialog_list_item_single_choice_cancel_order = 0x7f0c033b;
  
      public static final int tb_dialog_progress = 0x7f0c033c;
  
      public static final int tbavsdk_hiv_video_top_controller = 0x7f0c033d;
  
      public static final int tbavsdk_video_bottom_controller = 0x7f0c033e;
  
      public static final int tbavsdk_video_top_controller = 0x7f0c033f;
  
      public static final int test_action_chip = 0x7f0c0340;
  
      public static final int test_chip_zero_corner_radius = 0x7f0c0341;
  
      public static final int test_design_checkbox = 0x7f0c0342;
  
      public static final int test_design_radiobutton = 0x7f0c0343;
  
      public static final int test_reflow_chipgroup = 0x7f0c0344;
  
      public static final int test_toolbar = 0x7f0c0345;
  
      public static final int test_toolbar_custom_background = 0x7f0c0346;
  
      public static final int test_toolbar_elevation = 0x7f0c0347;
  
      public static final int test_toolbar_surface = 0x7f0c0348;
  
      public static final int text_view_with_line_height_from_appearance = 0x7f0c0349;
  
      public static final int text_view_with_line_height_from_layout = 0x7f0c034a;
  
      public static final int text_view_with_line_height_from_style = 0x7f0c034b;
  
      public static final int text_view_with_theme_line_height = 0x7f0c034c;
  
      public static final int text_view_without_line_height = 0x7f0c034d;
  
      public static final int toast_custom = 0x7f0c034e;
  
      public static final int top_bar = 0x7f0c034f;
  
      /**
       * This is the last blank final. Its 0x0351 sorts before tph_layout_selectable_tag at 0x0352,
       * matching the name order, even though it is declared among the constants.
       */
      public static final int tph_layout_selectable_lineartext;
  
      public static final int tph_layout_selectable_tag = 0x7f0c0352;
  
      public static final int tph_layout_selectable_tag_78 = 0x7f0c0353;
  
      public static final int tph_pop_selector = 0x7f0c0354;
  
      public static final int tph_spiner = 0x7f0c0355;
  
      public static final int tph_spiner_group = 0x7f0c0356;
  
      public static final int tr_cp_dialog_city_picker = 0x7f0c0357;
  
      public static final int tr_cp_empty_view = 0x7f0c0358;
  
      public static final int tr_cp_grid_item_layout = 0x7f0c0359;
  
      public static final int tr_cp_list_item_default_layout = 0x7f0c035a;
  
      public static final int tr_cp_list_item_hot_layout = 0x7f0c035b;
  
      public static final int tr_cp_list_item_location_layout = 0x7f0c035c;
  
      public static final int tr_cp_search_view = 0x7f0c035d;
  
      public static final int trace_debug_modal = 0x7f0c035e;
  
      public static final int triver_activity_debug_hot_change = 0x7f0c035f;
  
      public static final int triver_activity_main = 0x7f0c0360;
  
      public static final int triver_activity_select_video = 0x7f0c0361;
  
      public static final int triver_activity_video = 0x7f0c0363;
  
      public static final int triver_attention_pri = 0x7f0c036a;
  
      public static final int triver_attention_pub = 0x7f0c036b;
  
      public static final int triver_auth_desc_text = 0x7f0c036c;
  
      public static final int triver_auth_pop_window = 0x7f0c036e;
  
      public static final int triver_back_to_home = 0x7f0c036f;
  
      public static final int triver_bonus_guide = 0x7f0c0370;
  
      public static final int triver_bonus_pub = 0x7f0c0371;
  
      public static final int triver_brand_zone_left = 0x7f0c0373;
  
      public static final int triver_brand_zone_loading = 0x7f0c0374;
  
      public static final int triver_brand_zone_title_view = 0x7f0c0375;
  
      public static final int triver_close_more_div = 0x7f0c0376;
  
      public static final int triver_dialog_auth = 0x7f0c0378;
  
      public static final int triver_favor_component_view = 0x7f0c037c;
  
      public static final int triver_frame_home_view = 0x7f0c0382;
  
      public static final int triver_gridview_item = 0x7f0c0395;
  
      public static final int triver_item_per_image = 0x7f0c0396;
  
      /**
       * triver_jz_dialog_brightness (0x0397) and jz_dialog_brightness (0x01b3) are distinct IDs. The
       * shared suffix does not make them interchangeable, and the same goes for the other triver_jz_
       * and jz_ pairs.
       */
      public static final int triver_jz_dialog_brightness = 0x7f0c0397;
  
      public static final int triver_jz_dialog_progress = 0x7f0c0398;
  
      public static final int triver_jz_dialog_volume = 0x7f0c0399;
  
      public static final int triver_jz_layout_clarity = 0x7f0c039a;
  
      public static final int triver_jz_layout_clarity_item = 0x7f0c039b;
  
      public static final int triver_jz_layout_standard = 0x7f0c039c;
  
      public static final int triver_map_default_info_window = 0x7f0c039e;
  
      public static final int triver_menu_layout = 0x7f0c039f;
  
      public static final int triver_navigationbar = 0x7f0c03a3;
  
      public static final int triver_navigatorbar_bottom = 0x7f0c03a4;
  
      public static final int triver_page_menu = 0x7f0c03a8;
  
      public static final int triver_page_menu_item = 0x7f0c03a9;
  
      public static final int triver_promotion_entrance = 0x7f0c03ac;
  
      public static final int triver_pub_bonus_list = 0x7f0c03ad;
  
      public static final int triver_pub_favor_success = 0x7f0c03ae;
  
      public static final int triver_pub_loading_view = 0x7f0c03af;
  
      public static final int triver_pub_title = 0x7f0c03b0;
  
      public static final int triver_pub_unfavor_success = 0x7f0c03b1;
  
      public static final int triver_sec_loading_view = 0x7f0c03b2;
  
      public static final int triver_surface_view = 0x7f0c03b7;
  
      public static final int triver_tb_more_view = 0x7f0c03b8;
  
      public static final int triver_texture_view = 0x7f0c03b9;
  
      public static final int triver_view_authorize_item = 0x7f0c03bc;
  
      public static final int triver_view_authorize_setting = 0x7f0c03be;
  
      public static final int triver_view_progress_dot = 0x7f0c03c0;
  
      public static final int triver_view_progress_dot_v2 = 0x7f0c03c1;
  
      public static final int triver_view_pub_index_badge = 0x7f0c03c2;
  
      public static final int triver_view_tabbar = 0x7f0c03c4;
  
      public static final int triver_window_favor_guide = 0x7f0c03c6;
  
      public static final int triver_window_first_favor_lottie = 0x7f0c03c7;
  
      public static final int triver_window_simple_favor_guide = 0x7f0c03c8;
  
      public static final int triver_window_simple_share_guide = 0x7f0c03c9;
  
      public static final int uik_banner = 0x7f0c03cb;
  
      public static final int uik_choice_divider = 0x7f0c03cc;
  
      public static final int uik_circular_progress = 0x7f0c03cd;
  
      public static final int uik_error = 0x7f0c03ce;
  
      public static final int uik_error_button = 0x7f0c03cf;
  
      public static final int uik_grid_base_item = 0x7f0c03d0;
  
      public static final int uik_image_save_choice = 0x7f0c03d1;
  
      public static final int uik_image_save_dialog = 0x7f0c03d2;
  
      public static final int uik_imageviewer_dialog = 0x7f0c03d3;
  
      public static final int uik_list_base_item = 0x7f0c03d4;
  
      public static final int uik_lite_program_item = 0x7f0c03d5;
  
      public static final int uik_md_dialog_basic = 0x7f0c03d6;
  
      public static final int uik_md_dialog_custom = 0x7f0c03d7;
  
      public static final int uik_md_dialog_list = 0x7f0c03d8;
  
      public static final int uik_md_listitem = 0x7f0c03d9;
  
      public static final int uik_md_listitem_multichoice = 0x7f0c03da;
  
      public static final int uik_md_listitem_singlechoice = 0x7f0c03db;
  
      public static final int uik_md_simplelist_item = 0x7f0c03dc;
  
      public static final int uik_md_stub_actionbuttons = 0x7f0c03dd;
  
      public static final int uik_md_stub_titleframe = 0x7f0c03de;
  
      public static final int uik_md_stub_titleframe_lesspadding = 0x7f0c03df;
  
      public static final int uik_navigation_bar_icon = 0x7f0c03e0;
  
      public static final int uik_public_menu_action_view = 0x7f0c03e1;
  
      public static final int uik_public_menu_item = 0x7f0c03e2;
  
      public static final int uik_public_menu_item_new = 0x7f0c03e3;
  
      public static final int uik_public_menu_new = 0x7f0c03e4;
  
      public static final int uik_public_menu_overflow = 0x7f0c03e5;
  
      public static final int uik_swipe_refresh_footer = 0x7f0c03e6;
  
      public static final int uik_swipe_refresh_header = 0x7f0c03e7;
  
      public static final int uik_swipe_refresh_header_old = 0x7f0c03e8;
  
      public static final int uik_toast = 0x7f0c03e9;
  
      public static final int uik_zoom_page_item = 0x7f0c03ea;
  
      public static final int ultron_loading = 0x7f0c03eb;
  
      public static final int ultron_mask_view_state = 0x7f0c03ec;
  
      public static final int ultron_popop_window = 0x7f0c03ed;
  
      public static final int update_coerce = 0x7f0c03ee;
  
      public static final int update_dialog = 0x7f0c03ef;
  
      public static final int update_manage_dialog = 0x7f0c03f0;
  
      public static final int update_notification = 0x7f0c03f1;
  
      public static final int user_login_fragment = 0x7f0c03f4;
  
      public static final int user_scan_activity = 0x7f0c03f5;
  
      public static final int view_picker_layout = 0x7f0c03fc;
  
      public static final int windmill_basic_pager_layout = 0x7f0c0400;
  
      public static final int windmill_basic_preview_image_layout = 0x7f0c0401;
  
      public static final int windmill_basic_preview_pager_layout = 0x7f0c0402;
  
      public static final int windmill_header_view = 0x7f0c0403;
  
      public static final int windmill_image_save_choice = 0x7f0c0404;
  
      public static final int windmill_image_save_dialog = 0x7f0c0405;
  
      /**
       * This is the highest ID in the class, 0x7f0c0406. A new entry index must not collide with any
       * value above or with any value in the static block.
       */
      public static final int wvfragementcontainer = 0x7f0c0406;
  
      static {
        // The static block assigns every blank final declared above, each exactly once, which Java
        // requires for a static final without an initializer. It runs once, when the class is first
        // initialized. Any read of one of these fields forces that initialization first, so callers
        // never see the default 0. Each value fills a slot left between the constant fields, in name
        // order.
        activity_contribution_activity_detail = 0x7f0c0027;
        activity_contribution_activity_list = 0x7f0c0028;
        activity_contribution_entrance = 0x7f0c0029;
        activity_contribution_mixscene_publish = 0x7f0c002a;
        activity_contribution_preview = 0x7f0c002b;
        activity_image_contribution_publish = 0x7f0c002f;
        activity_image_edit = 0x7f0c0031;
        contribution_space_select_pop = 0x7f0c0098;
        contribution_style_select_pop = 0x7f0c0099;
        designer_dialog_edit = 0x7f0c00b5;
        dialog_selection_goods = 0x7f0c00c4;
        fragment_city_selector = 0x7f0c00fb;
        fragment_community_association = 0x7f0c0104;
        fragment_contribution_mixscene_solutionshow = 0x7f0c0105;
        fragment_floor_plan_search = 0x7f0c0115;
        fragment_goods_selection_copy_link = 0x7f0c0117;
        fragment_goods_selection_edit_anchor = 0x7f0c0118;
        fragment_goods_selection_home = 0x7f0c0119;
        fragment_goods_selection_main_content = 0x7f0c011a;
        fragment_goods_selection_mine = 0x7f0c011b;
        fragment_mix_scene_cover_form = 0x7f0c012a;
        fragment_mix_scene_info_form = 0x7f0c012b;
        fragment_my_contribution = 0x7f0c012e;
        fragment_my_contribution_container = 0x7f0c012f;
        fragment_my_contribution_list = 0x7f0c0130;
        fragment_my_contribution_search = 0x7f0c0131;
        item_contribution_mixscene_edit_summary = 0x7f0c0179;
        item_contribution_mixscene_small_img = 0x7f0c017a;
        item_image_add = 0x7f0c0187;
        item_my_contribution_filter_status = 0x7f0c018f;
        item_selection_edit_anhor_picture = 0x7f0c019d;
        item_spacetag_child = 0x7f0c019e;
        item_spacetag_group = 0x7f0c019f;
        item_spacetag_parent = 0x7f0c01a0;
        layout_contribution_confirm_dialog = 0x7f0c01d6;
        layout_contribution_date_picker = 0x7f0c01d7;
        layout_contribution_mixscene_scene = 0x7f0c01d8;
        layout_contribution_select = 0x7f0c01d9;
        layout_edit_action_title = 0x7f0c01e9;
        layout_edit_actionbar = 0x7f0c01ea;
        layout_edit_actionbar_back = 0x7f0c01eb;
        layout_edit_actionbar_next = 0x7f0c01ec;
        layout_edit_edit_image_delete = 0x7f0c01ed;
        layout_edit_frame = 0x7f0c01ee;
        layout_edit_frame_edit = 0x7f0c01ef;
        layout_edit_frame_item = 0x7f0c01f0;
        layout_edit_functionview = 0x7f0c01f1;
        layout_edit_iconview = 0x7f0c01f2;
        layout_edit_image_delete_region = 0x7f0c01f3;
        layout_edit_image_preview = 0x7f0c01f4;
        layout_edit_tools_anco = 0x7f0c01f7;
        layout_edit_tools_cover = 0x7f0c01f8;
        layout_edit_tools_crop = 0x7f0c01f9;
        layout_edit_tools_delete = 0x7f0c01fa;
        layout_edit_tools_frame = 0x7f0c01fb;
        layout_edit_tools_mix_scene_anco = 0x7f0c01fc;
        layout_edit_tools_space = 0x7f0c01fd;
        layout_edit_top_preview = 0x7f0c01fe;
        layout_edit_top_preview_item = 0x7f0c01ff;
        layout_edit_top_preview_item_item = 0x7f0c0200;
        layout_form_item = 0x7f0c0206;
        layout_my_contribution_filter_pop = 0x7f0c022d;
        layout_my_contribution_refuse_reason = 0x7f0c022e;
        layout_pic_form_item_content = 0x7f0c023a;
        layout_plugin_empty = 0x7f0c0244;
        layout_publish_image_add = 0x7f0c0249;
        layout_publish_image_item = 0x7f0c024a;
        layout_selection_goods_item = 0x7f0c0255;
        layout_unit_type_select = 0x7f0c0269;
        pop_contribution_scene_edit = 0x7f0c02f9;
        // This is the final assignment. Any blank final added above needs its own line in this block,
        // or the class fails to compile.
        tph_layout_selectable_lineartext = 0x7f0c0351;
      }
    }
}
