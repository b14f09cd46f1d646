package com.talvario.launcher;

public final class R {

    public static final class drawable {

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

        public static final int abc_vector_test = 2131230812;

        public static final int ability_kit_progress_bg = 2131230813;

        public static final int action_dot_num = 2131230815;

        public static final int action_dot_num_bg = 2131230816;

        public static final int action_more_num_bg = 2131230817;

        public static final int activated_background_indicator = 2131230818;

        public static final int add = 2131230819;

        public static final int addtofirstpage_bk = 2131230820;

        public static final int ali_purchase_core_progress_bg = 2131230821;

        public static final int ali_ucc_dialog_close = 2131230822;

        public static final int ali_ucc_dialog_xmlbg = 2131230823;

        public static final int alimama_ad_sdk_banner_sign_bg = 2131230824;

        public static final int alimama_help_notice = 2131230825;

        public static final int alipay_auth_dialog_button_bg = 2131230827;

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

        public static final int aluser_ic_visibility_off = 2131230883;

        public static final int amap_down = 2131230884;

        public static final int amap_end = 2131230885;

        public static final int amap_start = 2131230886;

        public static final int amap_switch = 2131230887;

        public static final int amap_through = 2131230888;

        public static final int amap_up = 2131230889;

        public static final int android_icon_camera = 2131230890;

        public static final int android_icon_pic = 2131230891;

        public static final int app_icon;

        public static final int ariver_tabbar_badge = 2131230893;

        public static final int ariver_tabbar_default_img = 2131230894;

        public static final int arrow = 2131230895;

        public static final int arrow3 = 2131230896;

        public static final int arrow_down_hilight = 2131230897;

        public static final int arrow_expend = 2131230898;

        public static final int arrow_expend_right = 2131230899;

        public static final int arrow_expend_up = 2131230900;

        public static final int arrow_right = 2131230901;

        public static final int arrow_right_small = 2131230902;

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

        public static final int background_transparent = 2131230925;

        public static final int badge_level_1 = 2131230926;

        public static final int badge_level_2 = 2131230927;

        public static final int badge_level_3 = 2131230928;

        public static final int badge_level_4 = 2131230929;

        public static final int badge_level_5 = 2131230930;

        public static final int banner_round_normal = 2131230931;

        public static final int banner_round_select = 2131230932;

        public static final int bg_bar_commission_widthdraw = 2131230934;

        public static final int bg_base_dialog = 2131230935;

        public static final int bg_btn_click = 2131230937;

        public static final int bg_level_1 = 2131230943;

        public static final int bg_level_2 = 2131230944;

        public static final int bg_level_3 = 2131230945;

        public static final int bg_level_4 = 2131230946;

        public static final int bg_level_5 = 2131230947;

        public static final int bg_more_frame = 2131230949;

        public static final int bg_newuser_welfare_guide = 2131230950;

        public static final int bg_provision_dialog = 2131230952;

        public static final int bg_rect_gray = 2131230953;

        public static final int bg_rect_trans = 2131230954;

        public static final int bg_self_buy_guide_chara = 2131230955;

        public static final int bg_work_resource_intro = 2131230958;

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

        public static final int btn_white = 2131230977;

        public static final int bundle_bg = 2131230979;

        public static final int button = 2131230980;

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

        public static final int camera_pictures_no = 2131231009;

        public static final int camera_pictures_select_icon = 2131231010;

        public static final int camera_select_icon_selected = 2131231011;

        public static final int camera_select_icon_unselected = 2131231012;

        public static final int cancel = 2131231013;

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

        public static final int content_bg_envsetting = 2131231051;

        public static final int corner = 2131231055;

        public static final int cs_dw = 2131231057;

        public static final int cs_mn = 2131231058;

        public static final int custom_callout_right_arrow_black = 2131231059;

        public static final int custom_callout_right_arrow_white = 2131231060;

        public static final int custorm_button = 2131231061;

        public static final int dark_bg = 2131231062;

        public static final int dark_dinamicx_checked = 2131231063;

        public static final int dark_dinamicx_discheck = 2131231064;

        public static final int dark_dinamicx_disunchk = 2131231065;

        public static final int dark_dinamicx_uncheck = 2131231066;

        public static final int design_bottom_navigation_item_background = 2131231068;

        public static final int design_fab_background = 2131231069;

        public static final int design_ic_visibility = 2131231070;

        public static final int design_ic_visibility_off = 2131231071;

        public static final int design_password_eye = 2131231072;

        public static final int design_snackbar_background = 2131231073;

        public static final int designer_cover_default = 2131231074;

        public static final int designer_main_button_color = 2131231075;

        public static final int detail_contractphone_back_icon = 2131231076;

        public static final int detail_contractphone_city_selected = 2131231077;

        public static final int detail_contractphone_dash_line = 2131231078;

        public static final int detail_contractphone_gray_corners_bg = 2131231079;

        public static final int detail_contractphone_red_corners_bg = 2131231080;

        public static final int detail_contractphone_refush = 2131231081;

        public static final int detail_contractphone_vertiacal_dash_line = 2131231082;

        public static final int detail_contractphone_white_corners_bg = 2131231083;

        public static final int detail_contractphone_white_corners_selected_bg = 2131231084;

        public static final int detail_phonenum_arrow_right = 2131231085;

        public static final int detail_phonenum_gray_bg = 2131231086;

        public static final int detail_phonenum_number_edit_bg = 2131231087;

        public static final int detail_phonenum_number_search_bg = 2131231088;

        public static final int detail_phonenum_red_bg = 2131231089;

        public static final int dialog_background = 2131231090;

        public static final int dialog_close = 2131231091;

        public static final int dinamicx_arrow_left = 2131231092;

        public static final int dinamicx_arrow_right = 2131231093;

        public static final int dinamicx_checked = 2131231094;

        public static final int dinamicx_discheck = 2131231095;

        public static final int dinamicx_disunchk = 2131231096;

        public static final int dinamicx_uncheck = 2131231097;

        public static final int downloading = 2131231098;

        public static final int drawable_pick_cellview_disable = 2131231104;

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

        public static final int face_blur_circle = 2131231280;

        public static final int face_border_white = 2131231281;

        public static final int face_button_corner = 2131231282;

        public static final int face_confirm_shape_corner = 2131231283;

        public static final int face_detect_human_type = 2131231284;

        public static final int face_guide_anim = 2131231285;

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

        public static final int face_guide_blink_anim = 2131231296;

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

        public static final int gloabl_back = 2131231361;

        public static final int gloabl_back_wihte = 2131231362;

        public static final int gloabl_close = 2131231363;

        public static final int gloabl_close_black = 2131231364;

        public static final int gloabl_course_duration = 2131231365;

        public static final int gloabl_coursecount = 2131231366;

        public static final int gloabl_empty = 2131231367;

        public static final int gloabl_error = 2131231368;

        public static final int gloabl_logo = 2131231372;

        public static final int gloabl_more = 2131231373;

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

        public static final int guide_same_item_flow = 2131231399;

        public static final int guide_same_item_go = 2131231400;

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

        public static final int ic_auth_succeed = 2131231412;

        public static final int ic_clear = 2131231413;

        public static final int ic_clock_black_24dp = 2131231414;

        public static final int ic_collection_normal = 2131231415;

        public static final int ic_collection_selected = 2131231416;

        public static final int ic_crop_simple_mode_close = 2131231419;

        public static final int ic_drawer = 2131231420;

        public static final int ic_keyboard_black_24dp = 2131231426;

        public static final int ic_launcher = 2131231428;

        public static final int ic_launcher_background = 2131231429;

        public static final int ic_login_provision_checked = 2131231430;

        public static final int ic_login_provision_uncheck = 2131231431;

        public static final int ic_mtrl_checked_circle = 2131231437;

        public static final int ic_mtrl_chip_checked_black = 2131231438;

        public static final int ic_mtrl_chip_checked_circle = 2131231439;

        public static final int ic_mtrl_chip_close_circle = 2131231440;

        public static final int ic_panel_share_copy = 2131231446;

        public static final int ic_shop = 2131231462;

        public static final int ic_sso_alipay_account = 2131231464;

        public static final int ic_sso_taobao_account = 2131231465;

        public static final int ic_visibility = 2131231474;

        public static final int ic_web_load_error = 2131231475;

        public static final int ic_web_loading = 2131231476;

        public static final int icon = 2131231477;

        public static final int icon_about_us = 2131231478;

        public static final int icon_aboutus = 2131231479;

        public static final int icon_add_follow = 2131231481;

        public static final int icon_add_recommend_cover = 2131231482;

        public static final int icon_auth_confirm_tao = 2131231484;

        public static final int icon_collection_item_back = 2131231494;

        public static final int icon_common_arrow_down_dark = 2131231495;

        public static final int icon_common_pick_arrow = 2131231497;

        public static final int icon_create_collection = 2131231504;

        public static final int icon_crop_aspectratio_16_9 = 2131231505;

        public static final int icon_crop_aspectratio_1_1 = 2131231506;

        public static final int icon_crop_aspectratio_3_4 = 2131231507;

        public static final int icon_crop_aspectratio_4_3 = 2131231508;

        public static final int icon_crop_aspectratio_9_16 = 2131231509;

        public static final int icon_crop_complete_tip = 2131231510;

        public static final int icon_dxc_default_loadmore = 2131231512;

        public static final int icon_feed_detail_like = 2131231522;

        public static final int icon_feed_detail_like_selected = 2131231523;

        public static final int icon_feedback = 2131231524;

        public static final int icon_filter = 2131231525;

        public static final int icon_gallery_common_back = 2131231527;

        public static final int icon_h5_more = 2131231528;

        public static final int icon_image_crop_tips = 2131231548;

        public static final int icon_image_pick_camera = 2131231551;

        public static final int icon_imagesearch = 2131231555;

        public static final int icon_info = 2131231557;

        public static final int icon_item_default = 2131231558;

        public static final int icon_item_selected = 2131231560;

        public static final int icon_item_unclick = 2131231562;

        public static final int icon_launcher_bg = 2131231563;

        public static final int icon_launcher_bottom_bg = 2131231564;

        public static final int icon_mine_edit = 2131231571;

        public static final int icon_new_delete = 2131231575;

        public static final int icon_new_item_tag = 2131231576;

        public static final int icon_no_collection_item = 2131231578;

        public static final int icon_notice_imagesearch = 2131231581;

        public static final int icon_only_commision_default = 2131231582;

        public static final int icon_only_commision_selected = 2131231583;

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

        public static final int icon_provison = 2131231598;

        public static final int icon_push = 2131231599;

        public static final int icon_quanwu_big = 2131231600;

        public static final int icon_remove_follow = 2131231601;

        public static final int icon_right = 2131231603;

        public static final int icon_right_arrow = 2131231604;

        public static final int icon_round_corner = 2131231605;

        public static final int icon_same_item_close = 2131231606;

        public static final int icon_same_item_go = 2131231607;

        public static final int icon_search_little = 2131231613;

        public static final int icon_search_result_filter = 2131231614;

        public static final int icon_search_result_filter_sel = 2131231615;

        public static final int icon_settings = 2131231617;

        public static final int icon_sku_colleciton = 2131231624;

        public static final int icon_sku_collection_default = 2131231625;

        public static final int icon_songzhuang = 2131231626;

        public static final int icon_switch = 2131231629;

        public static final int icon_user_level_l1_active = 2131231650;

        public static final int icon_user_level_l1_highlight = 2131231651;

        public static final int icon_user_level_l1_inactive = 2131231652;

        public static final int icon_visibility_off = 2131231653;

        public static final int icon_wangwang = 2131231654;

        public static final int icon_work_resource_arrow = 2131231655;

        public static final int icon_work_resource_intro = 2131231656;

        public static final int infowindow_bg = 2131231667;

        public static final int input_delete = 2131231668;

        public static final int item_bg = 2131231678;

        public static final int item_place_holder = 2131231679;

        public static final int item_tag = 2131231680;

        public static final int iv_alipay_auth_failed = 2131231682;

        public static final int iv_alipay_auth_success = 2131231683;

        public static final int iv_dialog = 2131231684;

        public static final int iv_image_pick_close = 2131231685;

        public static final int iv_message = 2131231687;

        public static final int iv_message_gray = 2131231688;

        public static final int iv_user_panel_arrow_right = 2131231689;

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

        public static final int level_up = 2131231714;

        public static final int light_yellow_bg = 2131231715;

        public static final int limit_icon_default = 2131231716;

        public static final int limit_icon_erronetwork_h = 2131231717;

        public static final int link_live = 2131231718;

        public static final int list_item_bg = 2131231719;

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

        public static final int loading_a_1 = 2131231731;

        public static final int loading_a_10 = 2131231732;

        public static final int loading_a_13 = 2131231733;

        public static final int loading_a_16 = 2131231734;

        public static final int loading_a_19 = 2131231735;

        public static final int loading_a_4 = 2131231736;

        public static final int loading_a_7 = 2131231737;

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

        public static final int loading_big_1 = 2131231749;

        public static final int loading_big_10 = 2131231750;

        public static final int loading_big_13 = 2131231751;

        public static final int loading_big_16 = 2131231752;

        public static final int loading_big_19 = 2131231753;

        public static final int loading_big_4 = 2131231754;

        public static final int loading_big_7 = 2131231755;

        public static final int loading_empty_action_button = 2131231756;

        public static final int loading_error_action_button = 2131231757;

        public static final int location = 2131231758;

        public static final int login_back = 2131231759;

        public static final int logo_valrinor = 2131231760;

        public static final int map_texture = 2131231762;

        public static final int map_texture_transparent = 2131231763;

        public static final int marker = 2131231765;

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

        public static final int mine_edit_info_text_bg = 2131231785;

        public static final int mine_feedback_btn_bg = 2131231786;

        public static final int mine_logout_shape_bg = 2131231787;

        public static final int mine_user_level_panel_bg = 2131231788;

        public static final int mini_seekbar = 2131231793;

        public static final int mini_seekbar_thumb = 2131231794;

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

        public static final int my_assets_shape_bg = 2131231806;

        public static final int nav_back = 2131231807;

        public static final int navigation_empty_icon = 2131231809;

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

        public static final int overflow_dialog_button_bg = 2131231825;

        public static final int overflow_dialog_close = 2131231826;

        public static final int panel_bg = 2131231827;

        public static final int passport_dialog_lb_bg_pressed = 2131231828;

        public static final int passport_dialog_lb_selector = 2131231829;

        public static final int passport_dialog_rb_bg_pressed = 2131231830;

        public static final int passport_dialog_rb_selector = 2131231831;

        public static final int passport_popup_bg = 2131231832;

        public static final int pic_taosync_guide = 2131231835;

        public static final int picture_load = 2131231836;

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

        public static final int progress_indeterminate_horizontal = 2131231904;

        public static final int progress_indeterminate_horizontal_toplevel = 2131231905;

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

        public static final int role_shape_bg = 2131231934;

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

        public static final int scan_aimingbox_ld = 2131231951;

        public static final int scan_aimingbox_lu = 2131231952;

        public static final int scan_aimingbox_rd = 2131231953;

        public static final int scan_aimingbox_ru = 2131231954;

        public static final int scan_ray = 2131231955;

        public static final int scan_ray_v2 = 2131231956;

        public static final int search_layout_fragment_background = 2131231957;

        public static final int search_layout_fragment_edit_background = 2131231958;

        public static final int seekbar = 2131231959;

        public static final int seekbar_thumb = 2131231961;

        public static final int select_collection_tag_bg = 2131231963;

        public static final int selector_tag_filter_bg = 2131231965;

        public static final int shape_add_recommend_cover = 2131231968;

        public static final int shape_app_notification_bg = 2131231969;

        public static final int shape_app_notification_icon = 2131231970;

        public static final int shape_auth_confirm_bg = 2131231971;

        public static final int shape_bg_black = 2131231972;

        public static final int shape_bg_guide_i_know = 2131231973;

        public static final int shape_bg_placehoder = 2131231974;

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

        public static final int shape_bg_top_bar = 2131231985;

        public static final int shape_bg_web_load_refresh_btn = 2131231986;

        public static final int shape_bg_welfare_countdown_lv1 = 2131231987;

        public static final int shape_bg_welfare_countdown_lv2 = 2131231988;

        public static final int shape_bg_welfare_countdown_lv3 = 2131231989;

        public static final int shape_bg_welfare_countdown_lv4 = 2131231990;

        public static final int shape_bg_welfare_countdown_lv5 = 2131231991;

        public static final int shape_bg_welfare_outofdate_lv1 = 2131231992;

        public static final int shape_bg_welfare_outofdate_lv2 = 2131231993;

        public static final int shape_bg_welfare_outofdate_lv3 = 2131231994;

        public static final int shape_bg_welfare_outofdate_lv4 = 2131231995;

        public static final int shape_bg_white = 2131231996;

        public static final int shape_bg_with_stroke = 2131231997;

        public static final int shape_block_toady_notice = 2131232000;

        public static final int shape_blue_tip = 2131232001;

        public static final int shape_btn_auth_confirm_agre = 2131232003;

        public static final int shape_btn_auth_confirm_unagree = 2131232004;

        public static final int shape_btn_bg_soild_black = 2131232007;

        public static final int shape_btn_bg_soild_black_designer = 2131232008;

        public static final int shape_btn_bg_stroke_grey = 2131232009;

        public static final int shape_btn_bg_stroke_grey_designer = 2131232010;

        public static final int shape_btn_delete = 2131232011;

        public static final int shape_btn_go_home = 2131232012;

        public static final int shape_btn_op = 2131232015;

        public static final int shape_btn_recommend_enable = 2131232016;

        public static final int shape_btn_recommend_price = 2131232017;

        public static final int shape_btn_reselected_sku = 2131232018;

        public static final int shape_btn_tao_guid = 2131232020;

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

        public static final int shape_collection_sku_bg = 2131232043;

        public static final int shape_collection_sku_bg_default = 2131232044;

        public static final int shape_collection_tag_default_bg = 2131232045;

        public static final int shape_collection_tag_selected_bg = 2131232046;

        public static final int shape_common_dialog_bg = 2131232050;

        public static final int shape_common_dialog_bg_else = 2131232051;

        public static final int shape_common_dialog_left_btn_bg = 2131232052;

        public static final int shape_common_dialog_right_btn_bg = 2131232053;

        public static final int shape_create_category_bg = 2131232058;

        public static final int shape_create_collection_bg = 2131232059;

        public static final int shape_custom_toast_bg = 2131232064;

        public static final int shape_custome_follow_view = 2131232065;

        public static final int shape_custome_unfollow_view = 2131232066;

        public static final int shape_dialog_bg = 2131232067;

        public static final int shape_dialog_fragment = 2131232068;

        public static final int shape_edit_bg = 2131232070;

        public static final int shape_edittext_bg_nm = 2131232072;

        public static final int shape_ensure_bg = 2131232073;

        public static final int shape_history_bg = 2131232082;

        public static final int shape_hours_anzhuang_bg = 2131232084;

        public static final int shape_image_placeholder = 2131232086;

        public static final int shape_item_invalid_bg = 2131232090;

        public static final int shape_item_work_categorybg = 2131232093;

        public static final int shape_mine_recommend = 2131232100;

        public static final int shape_navigation_bar_icon = 2131232101;

        public static final int shape_navigation_bar_icon_selected = 2131232102;

        public static final int shape_permission_bottom = 2131232105;

        public static final int shape_permission_button = 2131232106;

        public static final int shape_pull_new = 2131232107;

        public static final int shape_recommend = 2131232108;

        public static final int shape_recommend_overflow = 2131232109;

        public static final int shape_red_filled_circle = 2131232110;

        public static final int shape_red_tag_halfround = 2131232111;

        public static final int shape_rende_tag = 2131232112;

        public static final int shape_reset_bg = 2131232113;

        public static final int shape_round_solid_grey = 2131232116;

        public static final int shape_same_item1_bg = 2131232117;

        public static final int shape_same_item_bg = 2131232118;

        public static final int shape_same_item_btn_bg = 2131232119;

        public static final int shape_scroll_card_tag = 2131232121;

        public static final int shape_shop_tag_bg = 2131232127;

        public static final int shape_stack_banner_tag = 2131232128;

        public static final int shape_tag_bg = 2131232131;

        public static final int shape_tag_filter_default_bg = 2131232132;

        public static final int shape_tag_filter_select_bg = 2131232133;

        public static final int shape_tv_unread_bg = 2131232136;

        public static final int shape_uneff_bg = 2131232137;

        public static final int shape_view_covwe = 2131232139;

        public static final int shape_view_notice_bg = 2131232141;

        public static final int shape_work_resource_intro_bg = 2131232150;

        public static final int share_btn_nor = 2131232155;

        public static final int share_btn_press = 2131232156;

        public static final int share_copy = 2131232159;

        public static final int share_refresh = 2131232180;

        public static final int share_selector = 2131232187;

        public static final int share_sms = 2131232192;

        public static final int share_weibo = 2131232203;

        public static final int share_weixin = 2131232204;

        public static final int share_weixin_pengyou = 2131232205;

        public static final int sharetao = 2131232210;

        public static final int shop_shape_circle_head = 2131232211;

        public static final int shophead_wangwang_icon = 2131232216;

        public static final int sjj_pop_round_bg = 2131232231;

        public static final int sjj_shape_red_dot = 2131232236;

        public static final int slogo_hdpi = 2131232237;

        public static final int spinner_item_bg = 2131232240;

        public static final int spinner_item_text_color = 2131232241;

        public static final int spinner_shape_bg = 2131232242;

        public static final int split_dot = 2131232245;

        public static final int star_bad = 2131232246;

        public static final int star_good = 2131232247;

        public static final int star_null = 2131232248;

        public static final int switch_bg = 2131232300;

        public static final int switch_bg_cheked = 2131232301;

        public static final int switch_bg_uncheked = 2131232302;

        public static final int switch_thumb = 2131232303;

        public static final int tao_mag_icon = 2131232313;

        public static final int tao_mag_icon_white = 2131232314;

        public static final int taoapp_icon_alpha0 = 2131232315;

        public static final int taobaocompat_navigation_dot_num = 2131232316;

        public static final int taoitem_sync = 2131232317;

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

        public static final int test_custom_background = 2131232356;

        public static final int text_1111 = 2131232357;

        public static final int text_1111_selected = 2131232358;

        public static final int tf_qrcode_close = 2131232359;

        public static final int toast_bg = 2131232363;

        public static final int today_live_bg = 2131232364;

        public static final int tooltip_frame_dark = 2131232365;

        public static final int tooltip_frame_light = 2131232366;

        public static final int top_alert = 2131232367;

        public static final int top_set = 2131232368;

        public static final int topwelfare = 2131232369;

        public static final int torch_off = 2131232370;

        public static final int torch_on = 2131232371;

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

        public static final int triver_add_dark = 2131232386;

        public static final int triver_add_light = 2131232387;

        public static final int triver_address_book_guide = 2131232388;

        public static final int triver_address_edit_text_shape = 2131232389;

        public static final int triver_address_error_flush_btn_shape = 2131232390;

        public static final int triver_address_item_deliver_address_selected_icon = 2131232391;

        public static final int triver_address_location_button_icon = 2131232392;

        public static final int triver_address_location_button_icon_ray = 2131232393;

        public static final int triver_address_search_bar_city_down = 2131232394;

        public static final int triver_address_search_bar_del_icon = 2131232395;

        public static final int triver_amap_bus = 2131232396;

        public static final int triver_amap_car = 2131232397;

        public static final int triver_amap_end = 2131232398;

        public static final int triver_amap_man = 2131232399;

        public static final int triver_amap_start = 2131232400;

        public static final int triver_auth_cancel_bg = 2131232401;

        public static final int triver_auth_check = 2131232402;

        public static final int triver_auth_close = 2131232403;

        public static final int triver_auth_desc = 2131232404;

        public static final int triver_auth_desc_hint = 2131232405;

        public static final int triver_auth_dialog_bg = 2131232406;

        public static final int triver_auth_dialog_bg_new = 2131232407;

        public static final int triver_auth_dialog_close_icon = 2131232408;

        public static final int triver_auth_grant_bg = 2131232409;

        public static final int triver_auth_grant_bg_disable = 2131232410;

        public static final int triver_auth_uncheck = 2131232411;

        public static final int triver_authorize_set_off = 2131232412;

        public static final int triver_authorize_set_on = 2131232413;

        public static final int triver_bar_pub_home = 2131232414;

        public static final int triver_bg_map_info_window = 2131232415;

        public static final int triver_bonus_new = 2131232416;

        public static final int triver_brand_zone_attention = 2131232417;

        public static final int triver_brand_zone_attention_dark = 2131232418;

        public static final int triver_brand_zone_attention_done = 2131232419;

        public static final int triver_brand_zone_attention_done_dark = 2131232420;

        public static final int triver_brand_zone_attention_new_dark = 2131232421;

        public static final int triver_brand_zone_attention_new_done_dark = 2131232422;

        public static final int triver_brand_zone_attention_new_light = 2131232423;

        public static final int triver_brand_zone_attention_new_light_done = 2131232424;

        public static final int triver_brand_zone_close = 2131232425;

        public static final int triver_brand_zone_close_dark = 2131232426;

        public static final int triver_brand_zone_floating_bg_left = 2131232427;

        public static final int triver_brand_zone_floating_bg_moving = 2131232428;

        public static final int triver_brand_zone_floating_bg_right = 2131232429;

        public static final int triver_brand_zone_loading_f = 2131232430;

        public static final int triver_brand_zone_title_bar_bg_black = 2131232431;

        public static final int triver_close_grey = 2131232432;

        public static final int triver_common_button_bg = 2131232433;

        public static final int triver_common_content_bg = 2131232434;

        public static final int triver_common_loading_bg = 2131232435;

        public static final int triver_enter_shop_bg = 2131232436;

        public static final int triver_fail_icon = 2131232437;

        public static final int triver_favor_bg2 = 2131232438;

        public static final int triver_favor_bonus_container_bg = 2131232439;

        public static final int triver_favor_border_dark = 2131232440;

        public static final int triver_favor_border_dark_new = 2131232441;

        public static final int triver_favor_border_light = 2131232442;

        public static final int triver_favor_border_light_new = 2131232443;

        public static final int triver_favor_component_bg = 2131232444;

        public static final int triver_favor_component_bg2 = 2131232445;

        public static final int triver_favor_component_cancel_bg = 2131232446;

        public static final int triver_favor_ok_bg = 2131232447;

        public static final int triver_favor_tip_close = 2131232448;

        public static final int triver_favor_tip_icon = 2131232449;

        public static final int triver_favor_tip_task = 2131232450;

        public static final int triver_float_ball_1 = 2131232451;

        public static final int triver_float_ball_2 = 2131232452;

        public static final int triver_float_ball_3 = 2131232453;

        public static final int triver_float_ball_anim = 2131232454;

        public static final int triver_float_ball_bg = 2131232455;

        public static final int triver_ic_map_location_point = 2131232456;

        public static final int triver_load_error = 2131232457;

        public static final int triver_loading_close = 2131232458;

        public static final int triver_menu_open_proxy_icon = 2131232459;

        public static final int triver_menu_tip_default_icon = 2131232460;

        public static final int triver_menu_tip_triangle = 2131232461;

        public static final int triver_miaobi_bg_new = 2131232462;

        public static final int triver_miaobi_exit = 2131232463;

        public static final int triver_miniapp_bar_close_dark = 2131232464;

        public static final int triver_miniapp_bar_close_light = 2131232465;

        public static final int triver_miniapp_bar_debug = 2131232466;

        public static final int triver_miniapp_bar_location_dark = 2131232467;

        public static final int triver_miniapp_bar_location_light = 2131232468;

        public static final int triver_miniapp_bar_more_dark = 2131232469;

        public static final int triver_miniapp_bar_more_light = 2131232470;

        public static final int triver_miniapp_bar_return_dark = 2131232471;

        public static final int triver_miniapp_bar_return_light = 2131232472;

        public static final int triver_miniapp_default = 2131232473;

        public static final int triver_miniapp_pri_titlebar_bg_dark = 2131232474;

        public static final int triver_miniapp_pri_titlebar_bg_light = 2131232475;

        public static final int triver_miniapp_primenu_about = 2131232476;

        public static final int triver_miniapp_primenu_auth = 2131232477;

        public static final int triver_miniapp_primenu_bg = 2131232478;

        public static final int triver_miniapp_primenu_comment = 2131232479;

        public static final int triver_miniapp_primenu_feedback = 2131232480;

        public static final int triver_miniapp_primenu_home = 2131232481;

        public static final int triver_miniapp_primenu_home_normal = 2131232482;

        public static final int triver_miniapp_primenu_item_img_bg = 2131232483;

        public static final int triver_miniapp_primenu_share = 2131232484;

        public static final int triver_mylocation_btn = 2131232485;

        public static final int triver_navbar_loading = 2131232486;

        public static final int triver_navbar_loading_anim = 2131232487;

        public static final int triver_normal_icon = 2131232488;

        public static final int triver_open_location_current_location = 2131232489;

        public static final int triver_open_location_down_arrow = 2131232490;

        public static final int triver_open_location_infowindow_bg = 2131232491;

        public static final int triver_open_location_marker = 2131232492;

        public static final int triver_open_location_mylocation_bg = 2131232493;

        public static final int triver_open_location_nav = 2131232494;

        public static final int triver_open_wopc_auth_default = 2131232495;

        public static final int triver_pri_menu_about = 2131232496;

        public static final int triver_pri_menu_auth = 2131232497;

        public static final int triver_pri_menu_close = 2131232498;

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

        public static final int triver_progressbar = 2131232509;

        public static final int triver_pub_back = 2131232510;

        public static final int triver_pub_bonus_red_package = 2131232511;

        public static final int triver_pub_favor_dark = 2131232512;

        public static final int triver_pub_favor_gift_icon = 2131232513;

        public static final int triver_pub_favor_light = 2131232514;

        public static final int triver_pub_favor_mytao = 2131232515;

        public static final int triver_pub_menu_auth = 2131232516;

        public static final int triver_pub_task_black = 2131232517;

        public static final int triver_pub_task_red = 2131232518;

        public static final int triver_pub_task_white = 2131232519;

        public static final int triver_pub_title_back_bg_dark = 2131232520;

        public static final int triver_pub_title_back_bg_light = 2131232521;

        public static final int triver_pub_weex_bottom = 2131232522;

        public static final int triver_pub_white = 2131232523;

        public static final int triver_recently_more = 2131232524;

        public static final int triver_recently_more_new = 2131232525;

        public static final int triver_refresh_arrow = 2131232526;

        public static final int triver_refresh_arrow_gray = 2131232527;

        public static final int triver_right_icon = 2131232528;

        public static final int triver_round_border = 2131232529;

        public static final int triver_round_border_back = 2131232530;

        public static final int triver_round_border_back_dark = 2131232531;

        public static final int triver_round_border_dark = 2131232532;

        public static final int triver_round_border_tip = 2131232533;

        public static final int triver_round_horizon_border = 2131232534;

        public static final int triver_round_horizon_border_dark = 2131232535;

        public static final int triver_round_horizon_border_more = 2131232536;

        public static final int triver_round_horizon_border_more_dark = 2131232537;

        public static final int triver_shop_corner_top = 2131232538;

        public static final int triver_shop_loading_close = 2131232539;

        public static final int triver_shop_loading_content_f_top = 2131232540;

        public static final int triver_shop_loading_follow = 2131232541;

        public static final int triver_shop_loading_oval = 2131232542;

        public static final int triver_shop_loading_react = 2131232543;

        public static final int triver_shop_loading_react_little = 2131232544;

        public static final int triver_shop_loading_search = 2131232545;

        public static final int triver_shop_menu_close_bnt_background = 2131232546;

        public static final int triver_shop_radius_24 = 2131232547;

        public static final int triver_shop_share_dark = 2131232548;

        public static final int triver_shop_share_light = 2131232549;

        public static final int triver_shop_weit = 2131232550;

        public static final int triver_shop_weit_dark = 2131232551;

        public static final int triver_shopping_miniapp_loading = 2131232552;

        public static final int triver_shopping_miniprogram_icon = 2131232553;

        public static final int triver_subscribe_auth_check = 2131232554;

        public static final int triver_subscribe_auth_uncheck = 2131232555;

        public static final int triver_success_icon = 2131232556;

        public static final int triver_tabbar_message_dot_bg = 2131232557;

        public static final int triver_tabbar_message_more_bg = 2131232558;

        public static final int triver_tip_icon = 2131232559;

        public static final int triver_tools_back_to_home_dark = 2131232560;

        public static final int triver_tools_back_to_home_light = 2131232561;

        public static final int triver_tools_fold = 2131232562;

        public static final int triver_tools_loading_default_icon = 2131232563;

        public static final int triver_tools_refresh_header_loading_black1 = 2131232564;

        public static final int triver_tools_refresh_header_loading_black2 = 2131232565;

        public static final int triver_tools_refresh_header_loading_white1 = 2131232566;

        public static final int triver_tools_refresh_header_loading_white2 = 2131232567;

        public static final int triver_tools_unfold = 2131232568;

        public static final int triver_unfavor_border_dark = 2131232569;

        public static final int triver_unfavor_border_light = 2131232570;

        public static final int triver_window_favor_guide_bg_arrow = 2131232571;

        public static final int triver_window_favor_guide_round_bg = 2131232572;

        public static final int triverl_view_pub_favor_toast = 2131232573;

        public static final int trv_floating_window_status_background = 2131232574;

        public static final int trv_floating_window_status_point = 2131232575;

        public static final int trv_mini_close = 2131232576;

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

        public static final int uiki_public_menu_item_selector = 2131232627;

        public static final int ultron_common_dialog_bg = 2131232628;

        public static final int ultron_dialog_btn_bg = 2131232629;

        public static final int ultron_dialog_err = 2131232630;

        public static final int ultron_dialog_loading = 2131232631;

        public static final int ultron_dialog_progress = 2131232632;

        public static final int unlike_left = 2131232633;

        public static final int unlike_right = 2131232634;

        public static final int update_logo = 2131232636;

        public static final int upsdk_btn_emphasis_normal_layer = 2131232637;

        public static final int upsdk_cancel_bg = 2131232638;

        public static final int upsdk_cancel_normal = 2131232639;

        public static final int upsdk_cancel_pressed_bg = 2131232640;

        public static final int upsdk_third_download_bg = 2131232641;

        public static final int upsdk_update_all_button = 2131232642;

        public static final int user_auth_intro = 2131232643;

        public static final int v2_album = 2131232644;

        public static final int v2_album_bg = 2131232645;

        public static final int v2_cancel = 2131232646;

        public static final int view_choose_location_search_boarder = 2131232647;

        public static final int view_choose_location_search_boarder_focus = 2131232648;

        public static final int view_tb_option_select_bg = 2131232649;

        public static final int view_tb_option_select_button = 2131232650;

        public static final int view_tb_option_select_title_bg = 2131232651;

        public static final int view_weex_floating_window_close_button = 2131232652;

        public static final int view_weex_floatting_window_bg = 2131232653;

        public static final int vpi__tab_indicator = 2131232654;

        public static final int vpi__tab_selected_focused_holo = 2131232655;

        public static final int vpi__tab_selected_holo = 2131232656;

        public static final int vpi__tab_selected_pressed_holo = 2131232657;

        public static final int vpi__tab_unselected_focused_holo = 2131232658;

        public static final int vpi__tab_unselected_holo = 2131232659;

        public static final int vpi__tab_unselected_pressed_holo = 2131232660;

        public static final int welfare = 2131232661;

        public static final int white_bg = 2131232662;

        public static final int windmill_imagesave_btn = 2131232663;

        public static final int withdraw_button_bg = 2131232664;

        public static final int withdraw_button_color = 2131232665;

        public static final int withdraw_shape_bg = 2131232666;

        public static final int withdraw_shape_bg_disabled = 2131232667;

        public static final int work_no_designer = 2131232668;

        public static final int wv_icon_actionbar_refresh_48 = 2131232671;

        public static final int wxshare = 2131232672;

        public static final int xsku_bigimgdesc_bg = 2131232673;

        public static final int xsku_desc_image_holder = 2131232674;

        public static final int xsku_desc_indicator_bg = 2131232675;

        public static final int xsku_desc_video_close = 2131232676;

        public static final int xsku_desc_video_cover = 2131232677;

        public static final int xsku_desc_video_enlarge = 2131232678;

        public static final int xsku_desc_video_play = 2131232679;

        public static final int xsku_icon_close_desc = 2131232680;

        public static final int xsku_icon_go_to_top = 2131232681;

        public static final int xsku_loading_bg_drawable = 2131232682;

        public static final int xsku_loading_drawable = 2131232683;

        public static final int xsku_loading_rotate = 2131232684;

        public static final int xsku_text_input_bg = 2131232685;

        public static final int xsku_text_input_bottom_line = 2131232686;

        public static final int xsku_text_input_cursor_line = 2131232687;

        public static final int xsku_toast_bg = 2131232688;

        public static final int yw_1222 = 2131232689;

        public static final int zhi = 2131232691;

        static {
            app_icon = 2131230892;
        }
    }
}
