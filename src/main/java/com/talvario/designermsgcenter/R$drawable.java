package com.talvario.designermsgcenter;

/**
 * Constant table of drawable resource ids. Every value shares the top bytes 0x7f08, and ids rise
 * in the same order as the sorted field names, so no two fields here share an id. Values follow
 * the Android 0xPPTTEEEE layout: a package byte, a type byte, then a 16-bit entry index. For
 * example, 0x7f080006 splits into package 0x7f, type 0x08 and entry 0x0006.
 */
public final class R$drawable {

  /**
   * Every field with a constant initializer is a compile-time constant in Java. Callers compiled
   * against this class copy the number into their own bytecode, so a changed value reaches them
   * only when they are recompiled.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;

  public static final int abc_action_bar_item_background_material = 0x7f080007;

  public static final int abc_btn_borderless_material = 0x7f080008;

  public static final int abc_btn_check_material = 0x7f080009;

  public static final int abc_btn_check_material_anim = 0x7f08000a;

  /**
   * The frame suffixes are zero-padded (000, 015), so text order and numeric order agree here. The
   * unpadded frame names further down do not have this property.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000b;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000c;

  public static final int abc_btn_colored_material = 0x7f08000d;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000e;

  public static final int abc_btn_radio_material = 0x7f08000f;

  public static final int abc_btn_radio_material_anim = 0x7f080010;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080011;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080012;

  /**
   * Padded suffixes 00001 and 00012 keep these two in numeric order as well: 0x7f080013 comes
   * before 0x7f080014.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080013;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080014;

  public static final int abc_cab_background_internal_bg = 0x7f080015;

  public static final int abc_cab_background_top_material = 0x7f080016;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080017;

  public static final int abc_control_background_material = 0x7f080018;

  public static final int abc_dialog_material_background = 0x7f080019;

  public static final int abc_edit_text_material = 0x7f08001a;

  public static final int abc_ic_ab_back_material = 0x7f08001b;

  public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f08001c;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

  public static final int abc_ic_clear_material = 0x7f08001e;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

  public static final int abc_ic_go_search_api_material = 0x7f080020;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

  public static final int abc_ic_menu_overflow_material = 0x7f080023;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

  public static final int abc_ic_search_api_material = 0x7f080027;

  public static final int abc_ic_star_black_16dp = 0x7f080028;

  public static final int abc_ic_star_black_36dp = 0x7f080029;

  public static final int abc_ic_star_black_48dp = 0x7f08002a;

  public static final int abc_ic_star_half_black_16dp = 0x7f08002b;

  public static final int abc_ic_star_half_black_36dp = 0x7f08002c;

  public static final int abc_ic_star_half_black_48dp = 0x7f08002d;

  public static final int abc_ic_voice_search_api_material = 0x7f08002e;

  public static final int abc_item_background_holo_dark = 0x7f08002f;

  public static final int abc_item_background_holo_light = 0x7f080030;

  public static final int abc_list_divider_material = 0x7f080031;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080032;

  public static final int abc_list_focused_holo = 0x7f080033;

  public static final int abc_list_longpressed_holo = 0x7f080034;

  public static final int abc_list_pressed_holo_dark = 0x7f080035;

  public static final int abc_list_pressed_holo_light = 0x7f080036;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;

  public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;

  public static final int abc_list_selector_holo_dark = 0x7f08003b;

  public static final int abc_list_selector_holo_light = 0x7f08003c;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;

  public static final int abc_popup_background_mtrl_mult = 0x7f08003e;

  public static final int abc_ratingbar_indicator_material = 0x7f08003f;

  public static final int abc_ratingbar_material = 0x7f080040;

  public static final int abc_ratingbar_small_material = 0x7f080041;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;

  public static final int abc_seekbar_thumb_material = 0x7f080047;

  public static final int abc_seekbar_tick_mark_material = 0x7f080048;

  public static final int abc_seekbar_track_material = 0x7f080049;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f08004a;

  public static final int abc_spinner_textfield_background_material = 0x7f08004b;

  public static final int abc_switch_thumb_material = 0x7f08004c;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08004d;

  public static final int abc_tab_indicator_material = 0x7f08004e;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;

  public static final int abc_text_cursor_material = 0x7f080050;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080051;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080052;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080053;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080054;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080055;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080056;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080057;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080058;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;

  public static final int abc_textfield_search_material = 0x7f08005b;

  public static final int abc_vector_test = 0x7f08005c;

  public static final int ability_kit_progress_bg = 0x7f08005d;

  /**
   * Ids are not contiguous. ability_kit_progress_bg is 0x7f08005d and this one is 0x7f08005f. Do
   * not derive one drawable from another by adding to or subtracting from an id; refer to each one
   * through its own field.
   */
  public static final int action_dot_num = 0x7f08005f;

  public static final int action_dot_num_bg = 0x7f080060;

  public static final int action_more_num_bg = 0x7f080061;

  public static final int activated_background_indicator = 0x7f080062;

  public static final int add = 0x7f080063;

  public static final int addtofirstpage_bk = 0x7f080064;

  public static final int ali_purchase_core_progress_bg = 0x7f080065;

  public static final int ali_ucc_dialog_close = 0x7f080066;

  public static final int ali_ucc_dialog_xmlbg = 0x7f080067;

  public static final int alimama_ad_sdk_banner_sign_bg = 0x7f080068;

  public static final int alimama_help_notice = 0x7f080069;

  public static final int alipay_auth_dialog_button_bg = 0x7f08006b;

  /**
   * alisuer_ic_edit_text_clear_x (0x7f08006c) and aliuser_ic_edit_text_clear_x (0x7f080084) are
   * separate entries with separate ids. Writing one name in place of the other still compiles but
   * loads the other drawable.
   */
  public static final int alisuer_ic_edit_text_clear_x = 0x7f08006c;

  public static final int aliuser_account_delete_btn_bg = 0x7f08006d;

  public static final int aliuser_account_selected_bg = 0x7f08006e;

  public static final int aliuser_actionbar_white_back = 0x7f08006f;

  public static final int aliuser_ball1 = 0x7f080070;

  public static final int aliuser_ball3 = 0x7f080071;

  public static final int aliuser_bg_btn_round = 0x7f080072;

  public static final int aliuser_bg_btn_round_gray = 0x7f080073;

  public static final int aliuser_bg_send_sms_btn = 0x7f080074;

  public static final int aliuser_bg_send_sms_btn_new = 0x7f080075;

  public static final int aliuser_bottom_menu_top_bg = 0x7f080076;

  public static final int aliuser_btn_main_background = 0x7f080077;

  public static final int aliuser_btn_main_press_background = 0x7f080078;

  public static final int aliuser_btn_shadow = 0x7f080079;

  public static final int aliuser_country_list_item_selector = 0x7f08007a;

  public static final int aliuser_cursor = 0x7f08007b;

  public static final int aliuser_dialog_bg = 0x7f08007c;

  public static final int aliuser_down_arrow = 0x7f08007d;

  public static final int aliuser_edittext_bg = 0x7f08007e;

  public static final int aliuser_guide_close = 0x7f08007f;

  public static final int aliuser_ic_actionbar_back = 0x7f080080;

  public static final int aliuser_ic_actionbar_close = 0x7f080081;

  public static final int aliuser_ic_dialog_close = 0x7f080082;

  public static final int aliuser_ic_down_arrow = 0x7f080083;

  public static final int aliuser_ic_edit_text_clear_x = 0x7f080084;

  public static final int aliuser_ic_right_arrow = 0x7f080085;

  public static final int aliuser_ic_tip = 0x7f080086;

  public static final int aliuser_ic_visibility = 0x7f080087;

  public static final int aliuser_ic_visibility_off = 0x7f080088;

  public static final int aliuser_logo_tao = 0x7f080089;

  public static final int aliuser_main_button = 0x7f08008a;

  public static final int aliuser_main_button_color = 0x7f08008b;

  public static final int aliuser_main_button_ench = 0x7f08008c;

  public static final int aliuser_multi_account_select = 0x7f08008d;

  public static final int aliuser_passport_button_bg = 0x7f08008e;

  public static final int aliuser_passport_close = 0x7f08008f;

  public static final int aliuser_passport_fingerprint_icon = 0x7f080090;

  public static final int aliuser_passport_qrcode_login = 0x7f080091;

  public static final int aliuser_placeholder = 0x7f080092;

  public static final int aliuser_region_background = 0x7f080093;

  public static final int aliuser_region_item_bg = 0x7f080094;

  public static final int aliuser_scan_bg = 0x7f080095;

  public static final int aliuser_scan_bg_en = 0x7f080096;

  public static final int aliuser_scan_line = 0x7f080097;

  public static final int aliuser_send_sms_bg_btn_round = 0x7f080098;

  public static final int aliuser_sso_account_login = 0x7f080099;

  public static final int aliuser_sso_alipay_login = 0x7f08009a;

  public static final int aliuser_sso_tb_login = 0x7f08009b;

  public static final int aliuser_toast_bg = 0x7f08009c;

  public static final int aliuser_verification_frame = 0x7f08009d;

  public static final int aliuser_verification_frame2 = 0x7f08009e;

  public static final int aliuser_visibility = 0x7f08009f;

  public static final int aliuser_youku_avatar = 0x7f0800a0;

  public static final int aliuser_youku_background = 0x7f0800a1;

  public static final int aliuser_youku_logo_mini = 0x7f0800a2;

  /**
   * aluser_ic_visibility_off (0x7f0800a3) is a different entry from aliuser_ic_visibility_off
   * (0x7f080088), for the same reason.
   */
  public static final int aluser_ic_visibility_off = 0x7f0800a3;

  public static final int android_icon_camera = 0x7f0800aa;

  public static final int android_icon_pic = 0x7f0800ab;

  /**
   * Unlike every other field here, app_icon has no initializer and is set in the static block, so
   * it is not a compile-time constant. Callers read it from this class at run time instead of
   * inlining it. It also cannot appear where Java demands a constant expression, such as a switch
   * case label or an annotation value. Any outside read triggers class initialization first, so
   * callers always see the assigned value.
   */
  public static final int app_icon;

  public static final int arrow = 0x7f0800af;

  public static final int arrow3 = 0x7f0800b0;

  public static final int arrow_down_hilight = 0x7f0800b1;

  public static final int arrow_expend = 0x7f0800b2;

  public static final int arrow_expend_right = 0x7f0800b3;

  public static final int arrow_expend_up = 0x7f0800b4;

  public static final int arrow_up = 0x7f0800b7;

  public static final int arrow_up_hilight = 0x7f0800b8;

  public static final int assispay = 0x7f0800b9;

  public static final int avatar_default = 0x7f0800ba;

  public static final int avd_hide_password = 0x7f0800bb;

  public static final int avd_show_password = 0x7f0800bc;

  public static final int avsdk_custom_seekbar = 0x7f0800bd;

  public static final int avsdk_rect_round_white_stoke = 0x7f0800be;

  public static final int avsdk_video_btn_pause = 0x7f0800bf;

  public static final int avsdk_video_btn_start = 0x7f0800c0;

  public static final int avsdk_video_fullscreen = 0x7f0800c1;

  public static final int avsdk_video_play_bg = 0x7f0800c2;

  public static final int avsdk_video_progress_thumb = 0x7f0800c3;

  public static final int avsdk_video_unfullscreen = 0x7f0800c4;

  public static final int b_rate_cap = 0x7f0800c5;

  public static final int b_rate_crown = 0x7f0800c6;

  public static final int b_rate_red = 0x7f0800c7;

  public static final int b_rate_yellow = 0x7f0800c8;

  public static final int background_transparent = 0x7f0800cd;

  public static final int banner_round_normal = 0x7f0800d3;

  public static final int banner_round_select = 0x7f0800d4;

  public static final int bg_base_dialog = 0x7f0800d7;

  public static final int bg_btn_click = 0x7f0800d9;

  public static final int bg_more_frame = 0x7f0800e5;

  public static final int bg_rect_gray = 0x7f0800e9;

  public static final int bg_rect_trans = 0x7f0800ea;

  public static final int bg_self_buy_guide_chara = 0x7f0800eb;

  public static final int btn_background = 0x7f0800f0;

  public static final int btn_checkbox_checked_mtrl = 0x7f0800f1;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800f2;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800f3;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800f4;

  public static final int btn_close = 0x7f0800f5;

  public static final int btn_main_disable_background = 0x7f0800f6;

  public static final int btn_main_press_background = 0x7f0800f7;

  public static final int btn_radio_off_mtrl = 0x7f0800f8;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800f9;

  public static final int btn_radio_on_mtrl = 0x7f0800fa;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800fb;

  public static final int btn_share_promotion_link = 0x7f0800fc;

  public static final int btn_sns_alipay = 0x7f0800fd;

  public static final int btn_ssn_qq = 0x7f0800fe;

  public static final int btn_ssn_wechat = 0x7f0800ff;

  public static final int btn_white = 0x7f080101;

  public static final int bundle_bg = 0x7f080103;

  public static final int button = 0x7f080104;

  public static final int button_abc = 0x7f080105;

  public static final int button_abc1 = 0x7f080106;

  public static final int button_abc1_on = 0x7f080107;

  public static final int button_abc_on = 0x7f080108;

  public static final int button_bg_default = 0x7f080109;

  public static final int button_bg_gray = 0x7f08010a;

  public static final int button_bg_green = 0x7f08010b;

  public static final int button_bg_normal = 0x7f08010c;

  public static final int button_bg_normal_gray = 0x7f08010d;

  public static final int button_bg_rect_trans_gray = 0x7f08010e;

  public static final int button_bg_rect_trans_white = 0x7f08010f;

  public static final int button_bg_rect_white_gray = 0x7f080110;

  public static final int button_bg_trans_gray = 0x7f080111;

  public static final int button_del = 0x7f080112;

  public static final int button_del_on = 0x7f080113;

  public static final int button_more1 = 0x7f08011a;

  public static final int button_more2 = 0x7f08011b;

  public static final int button_show = 0x7f08011c;

  public static final int button_space = 0x7f08011d;

  public static final int button_space_on = 0x7f08011e;

  public static final int button_text_normal = 0x7f08011f;

  public static final int calendarsdk_default_icon = 0x7f080120;

  public static final int camera_pictures_no = 0x7f080121;

  public static final int camera_pictures_select_icon = 0x7f080122;

  public static final int camera_select_icon_selected = 0x7f080123;

  public static final int camera_select_icon_unselected = 0x7f080124;

  public static final int cancel = 0x7f080125;

  public static final int check_ok = 0x7f08012a;

  public static final int checkbox = 0x7f08012b;

  public static final int checkbox_cart_goods_on = 0x7f08012c;

  public static final int checkbox_locked = 0x7f08012d;

  public static final int checkbox_locked_unchecked = 0x7f08012e;

  public static final int checkbox_normal = 0x7f08012f;

  public static final int checkbox_on = 0x7f080130;

  public static final int checkcodeerr = 0x7f080131;

  public static final int com_ali_user_listview_divider_layout = 0x7f080132;

  public static final int commission_tip_detail_shape_bg = 0x7f080133;

  public static final int commission_tip_shape_bg = 0x7f080134;

  public static final int common_account_login_shape_bg_custom = 0x7f080135;

  public static final int common_account_login_shape_bg_selected = 0x7f080136;

  public static final int content_bg_envsetting = 0x7f08014b;

  public static final int corner = 0x7f08014f;

  public static final int cs_dw = 0x7f080151;

  public static final int cs_mn = 0x7f080152;

  public static final int custorm_button = 0x7f080155;

  public static final int dark_dinamicx_checked = 0x7f080157;

  public static final int dark_dinamicx_discheck = 0x7f080158;

  public static final int dark_dinamicx_disunchk = 0x7f080159;

  public static final int dark_dinamicx_uncheck = 0x7f08015a;

  public static final int design_bottom_navigation_item_background = 0x7f08015c;

  public static final int design_fab_background = 0x7f08015d;

  public static final int design_ic_visibility = 0x7f08015e;

  public static final int design_ic_visibility_off = 0x7f08015f;

  public static final int design_password_eye = 0x7f080160;

  public static final int design_snackbar_background = 0x7f080161;

  public static final int designer_cover_default = 0x7f080162;

  public static final int designer_main_button_color = 0x7f080163;

  public static final int dialog_background = 0x7f080172;

  public static final int dialog_close = 0x7f080173;

  public static final int dinamicx_arrow_left = 0x7f080174;

  public static final int dinamicx_arrow_right = 0x7f080175;

  public static final int dinamicx_checked = 0x7f080176;

  public static final int dinamicx_discheck = 0x7f080177;

  public static final int dinamicx_disunchk = 0x7f080178;

  public static final int dinamicx_uncheck = 0x7f080179;

  public static final int downloading = 0x7f08017a;

  public static final int drawable_pick_cellview_disable = 0x7f080180;

  public static final int drawable_ugcphoto_record_bg_btn_recorder_normal = 0x7f080183;

  public static final int drawer_shadow = 0x7f080184;

  public static final int dw_anchor_view_shape = 0x7f080185;

  public static final int dw_back_bt = 0x7f080186;

  public static final int dw_backcover_goshop = 0x7f080187;

  public static final int dw_backcover_refresh = 0x7f080188;

  public static final int dw_backcover_replay = 0x7f080189;

  public static final int dw_backcover_round_down = 0x7f08018a;

  public static final int dw_backcover_round_up = 0x7f08018b;

  public static final int dw_backcover_share = 0x7f08018c;

  public static final int dw_bubble_item = 0x7f08018d;

  public static final int dw_close_icon = 0x7f08018e;

  public static final int dw_close_view_shape = 0x7f08018f;

  public static final int dw_comprehension_progress_shape = 0x7f080190;

  public static final int dw_danma_edit_send = 0x7f080191;

  public static final int dw_danmaku_close_icon = 0x7f080192;

  public static final int dw_danmaku_open_icon = 0x7f080193;

  public static final int dw_floatview_close_icon = 0x7f080194;

  public static final int dw_frontcover_playtimes = 0x7f080195;

  public static final int dw_gesture_background_progressbar_shape = 0x7f080196;

  public static final int dw_gesture_bright = 0x7f080197;

  public static final int dw_gesture_progress_decrease = 0x7f080198;

  public static final int dw_gesture_progress_increase = 0x7f080199;

  public static final int dw_gesture_progressbar_shape = 0x7f08019a;

  public static final int dw_gesture_shape = 0x7f08019b;

  public static final int dw_gesture_volume = 0x7f08019c;

  public static final int dw_gif_frontcover_icon = 0x7f08019d;

  public static final int dw_goodslist_addcart_icon = 0x7f08019e;

  public static final int dw_goodslist_close_icon = 0x7f08019f;

  public static final int dw_goodslist_icon = 0x7f0801a0;

  public static final int dw_goodslist_indicator_icon = 0x7f0801a1;

  public static final int dw_goodslist_indicator_selected = 0x7f0801a2;

  public static final int dw_goodslist_indicator_unselected = 0x7f0801a3;

  public static final int dw_goodslist_loadmore = 0x7f0801a4;

  public static final int dw_goshop_background = 0x7f0801a5;

  public static final int dw_goshop_icon = 0x7f0801a6;

  public static final int dw_hiv_appreciate_btn = 0x7f0801a7;

  public static final int dw_hiv_appreciate_light_btn = 0x7f0801a8;

  public static final int dw_hiv_backcover_goods = 0x7f0801a9;

  public static final int dw_hiv_backcover_goshare = 0x7f0801aa;

  public static final int dw_hiv_backcover_goshop = 0x7f0801ab;

  public static final int dw_hiv_backcover_replay = 0x7f0801ac;

  public static final int dw_hiv_danmaku_btn = 0x7f0801ad;

  public static final int dw_hiv_shop_btn = 0x7f0801ae;

  public static final int dw_ic_enter_shop = 0x7f0801af;

  public static final int dw_ic_muted = 0x7f0801b0;

  public static final int dw_ic_not_muted = 0x7f0801b1;

  public static final int dw_icon_shape = 0x7f0801b2;

  public static final int dw_logo_0 = 0x7f0801b3;

  public static final int dw_logo_1 = 0x7f0801b4;

  public static final int dw_logo_2 = 0x7f0801b5;

  public static final int dw_logo_3 = 0x7f0801b6;

  public static final int dw_logo_big0 = 0x7f0801b7;

  public static final int dw_logo_big1 = 0x7f0801b8;

  public static final int dw_logo_big2 = 0x7f0801b9;

  public static final int dw_logo_big3 = 0x7f0801ba;

  public static final int dw_logo_mask = 0x7f0801bb;

  public static final int dw_mute_open = 0x7f0801bc;

  public static final int dw_netflow_free_draw_icon = 0x7f0801bd;

  public static final int dw_notify_bar_bg = 0x7f0801be;

  public static final int dw_pick_imagecell_checkbox = 0x7f0801bf;

  public static final int dw_pick_videocell_gradient = 0x7f0801c0;

  public static final int dw_playcontroller_textview_background = 0x7f0801c1;

  public static final int dw_scrollbar_vertical_thumb = 0x7f0801c2;

  public static final int dw_sp_rect_round_white_stoke = 0x7f0801c3;

  public static final int dw_sp_rect_round_white_stoke_radius30 = 0x7f0801c4;

  public static final int dw_tag_test_shape = 0x7f0801c5;

  public static final int dw_tbavsdk_custom_seekbar = 0x7f0801c6;

  public static final int dw_video_detail_back_btn_shape = 0x7f0801c7;

  public static final int dw_video_detail_error = 0x7f0801c8;

  public static final int dw_video_frontcover_bottom_background = 0x7f0801c9;

  public static final int dw_video_play_background = 0x7f0801ca;

  public static final int dw_video_progress_thumb = 0x7f0801cb;

  public static final int empty_img = 0x7f0801cc;

  /**
   * f001 to f099 happen to take consecutive ids, 0x7f0801cd through 0x7f08022f (0x1cd + 98 =
   * 0x22f). That holds only for this numbering. A lookup written as f001 + (n - 1) depends on it,
   * and it must be checked whenever these values change.
   */
  public static final int f001 = 0x7f0801cd;

  public static final int f002 = 0x7f0801ce;

  public static final int f003 = 0x7f0801cf;

  public static final int f004 = 0x7f0801d0;

  public static final int f005 = 0x7f0801d1;

  public static final int f006 = 0x7f0801d2;

  public static final int f007 = 0x7f0801d3;

  public static final int f008 = 0x7f0801d4;

  public static final int f009 = 0x7f0801d5;

  public static final int f010 = 0x7f0801d6;

  public static final int f011 = 0x7f0801d7;

  public static final int f012 = 0x7f0801d8;

  public static final int f013 = 0x7f0801d9;

  public static final int f014 = 0x7f0801da;

  public static final int f015 = 0x7f0801db;

  public static final int f016 = 0x7f0801dc;

  public static final int f017 = 0x7f0801dd;

  public static final int f018 = 0x7f0801de;

  public static final int f019 = 0x7f0801df;

  public static final int f020 = 0x7f0801e0;

  public static final int f021 = 0x7f0801e1;

  public static final int f022 = 0x7f0801e2;

  public static final int f023 = 0x7f0801e3;

  public static final int f024 = 0x7f0801e4;

  public static final int f025 = 0x7f0801e5;

  public static final int f026 = 0x7f0801e6;

  public static final int f027 = 0x7f0801e7;

  public static final int f028 = 0x7f0801e8;

  public static final int f029 = 0x7f0801e9;

  public static final int f030 = 0x7f0801ea;

  public static final int f031 = 0x7f0801eb;

  public static final int f032 = 0x7f0801ec;

  public static final int f033 = 0x7f0801ed;

  public static final int f034 = 0x7f0801ee;

  public static final int f035 = 0x7f0801ef;

  public static final int f036 = 0x7f0801f0;

  public static final int f037 = 0x7f0801f1;

  public static final int f038 = 0x7f0801f2;

  public static final int f039 = 0x7f0801f3;

  public static final int f040 = 0x7f0801f4;

  public static final int f041 = 0x7f0801f5;

  public static final int f042 = 0x7f0801f6;

  public static final int f043 = 0x7f0801f7;

  public static final int f044 = 0x7f0801f8;

  public static final int f045 = 0x7f0801f9;

  public static final int f046 = 0x7f0801fa;

  public static final int f047 = 0x7f0801fb;

  public static final int f048 = 0x7f0801fc;

  public static final int f049 = 0x7f0801fd;

  public static final int f050 = 0x7f0801fe;

  public static final int f051 = 0x7f0801ff;

  public static final int f052 = 0x7f080200;

  public static final int f053 = 0x7f080201;

  public static final int f054 = 0x7f080202;

  public static final int f055 = 0x7f080203;

  public static final int f056 = 0x7f080204;

  public static final int f057 = 0x7f080205;

  public static final int f058 = 0x7f080206;

  public static final int f059 = 0x7f080207;

  public static final int f060 = 0x7f080208;

  public static final int f061 = 0x7f080209;

  public static final int f062 = 0x7f08020a;

  public static final int f063 = 0x7f08020b;

  public static final int f064 = 0x7f08020c;

  public static final int f065 = 0x7f08020d;

  public static final int f066 = 0x7f08020e;

  public static final int f067 = 0x7f08020f;

  public static final int f068 = 0x7f080210;

  public static final int f069 = 0x7f080211;

  public static final int f070 = 0x7f080212;

  public static final int f071 = 0x7f080213;

  public static final int f072 = 0x7f080214;

  public static final int f073 = 0x7f080215;

  public static final int f074 = 0x7f080216;

  public static final int f075 = 0x7f080217;

  public static final int f076 = 0x7f080218;

  public static final int f077 = 0x7f080219;

  public static final int f078 = 0x7f08021a;

  public static final int f079 = 0x7f08021b;

  public static final int f080 = 0x7f08021c;

  public static final int f081 = 0x7f08021d;

  public static final int f082 = 0x7f08021e;

  public static final int f083 = 0x7f08021f;

  public static final int f084 = 0x7f080220;

  public static final int f085 = 0x7f080221;

  public static final int f086 = 0x7f080222;

  public static final int f087 = 0x7f080223;

  public static final int f088 = 0x7f080224;

  public static final int f089 = 0x7f080225;

  public static final int f090 = 0x7f080226;

  public static final int f091 = 0x7f080227;

  public static final int f092 = 0x7f080228;

  public static final int f093 = 0x7f080229;

  public static final int f094 = 0x7f08022a;

  public static final int f095 = 0x7f08022b;

  public static final int f096 = 0x7f08022c;

  public static final int f097 = 0x7f08022d;

  public static final int f098 = 0x7f08022e;

  public static final int f099 = 0x7f08022f;

  public static final int face_blur_circle = 0x7f080230;

  public static final int face_border_white = 0x7f080231;

  public static final int face_button_corner = 0x7f080232;

  public static final int face_confirm_shape_corner = 0x7f080233;

  public static final int face_detect_human_type = 0x7f080234;

  public static final int face_guide_anim = 0x7f080235;

  /**
   * Frame names sort as text, not as numbers. blink10 (0x7f080237) therefore falls between blink1
   * (0x7f080236) and blink2 (0x7f080238). Sorting these ids gives the frame order 1, 10, 2, 3, and
   * so on, not 1 to 10.
   */
  public static final int face_guide_blink1 = 0x7f080236;

  public static final int face_guide_blink10 = 0x7f080237;

  public static final int face_guide_blink2 = 0x7f080238;

  public static final int face_guide_blink3 = 0x7f080239;

  public static final int face_guide_blink4 = 0x7f08023a;

  public static final int face_guide_blink5 = 0x7f08023b;

  public static final int face_guide_blink6 = 0x7f08023c;

  public static final int face_guide_blink7 = 0x7f08023d;

  public static final int face_guide_blink8 = 0x7f08023e;

  public static final int face_guide_blink9 = 0x7f08023f;

  public static final int face_guide_blink_anim = 0x7f080240;

  /**
   * Same text ordering for the mouth frames. mouth1 is 0x7f080241, mouth10 to mouth13 take
   * 0x7f080242 to 0x7f080245, and mouth2 only comes at 0x7f080246.
   */
  public static final int face_guide_mouth1 = 0x7f080241;

  public static final int face_guide_mouth10 = 0x7f080242;

  public static final int face_guide_mouth11 = 0x7f080243;

  public static final int face_guide_mouth12 = 0x7f080244;

  public static final int face_guide_mouth13 = 0x7f080245;

  public static final int face_guide_mouth2 = 0x7f080246;

  public static final int face_guide_mouth3 = 0x7f080247;

  public static final int face_guide_mouth4 = 0x7f080248;

  public static final int face_guide_mouth5 = 0x7f080249;

  public static final int face_guide_mouth6 = 0x7f08024a;

  public static final int face_guide_mouth7 = 0x7f08024b;

  public static final int face_guide_mouth8 = 0x7f08024c;

  public static final int face_guide_mouth9 = 0x7f08024d;

  public static final int face_guide_mouth_anim = 0x7f08024e;

  /**
   * Same pattern for pitch. pitch1 is 0x7f08024f, pitch10 to pitch13 take 0x7f080250 to
   * 0x7f080253, and pitch2 is 0x7f080254.
   */
  public static final int face_guide_pitch1 = 0x7f08024f;

  public static final int face_guide_pitch10 = 0x7f080250;

  public static final int face_guide_pitch11 = 0x7f080251;

  public static final int face_guide_pitch12 = 0x7f080252;

  public static final int face_guide_pitch13 = 0x7f080253;

  public static final int face_guide_pitch2 = 0x7f080254;

  public static final int face_guide_pitch3 = 0x7f080255;

  public static final int face_guide_pitch4 = 0x7f080256;

  public static final int face_guide_pitch5 = 0x7f080257;

  public static final int face_guide_pitch6 = 0x7f080258;

  public static final int face_guide_pitch7 = 0x7f080259;

  public static final int face_guide_pitch8 = 0x7f08025a;

  public static final int face_guide_pitch9 = 0x7f08025b;

  public static final int face_guide_pitch_anim = 0x7f08025c;

  public static final int face_guide_point = 0x7f08025d;

  /**
   * Same pattern for yaw. yaw1 is 0x7f08025e, yaw10 to yaw18 fill 0x7f08025f to 0x7f080267, and
   * yaw2 is 0x7f080268. Nine ids separate frame 1 from frame 2.
   */
  public static final int face_guide_yaw1 = 0x7f08025e;

  public static final int face_guide_yaw10 = 0x7f08025f;

  public static final int face_guide_yaw11 = 0x7f080260;

  public static final int face_guide_yaw12 = 0x7f080261;

  public static final int face_guide_yaw13 = 0x7f080262;

  public static final int face_guide_yaw14 = 0x7f080263;

  public static final int face_guide_yaw15 = 0x7f080264;

  public static final int face_guide_yaw16 = 0x7f080265;

  public static final int face_guide_yaw17 = 0x7f080266;

  public static final int face_guide_yaw18 = 0x7f080267;

  public static final int face_guide_yaw2 = 0x7f080268;

  public static final int face_guide_yaw3 = 0x7f080269;

  public static final int face_guide_yaw4 = 0x7f08026a;

  public static final int face_guide_yaw5 = 0x7f08026b;

  public static final int face_guide_yaw6 = 0x7f08026c;

  public static final int face_guide_yaw7 = 0x7f08026d;

  public static final int face_guide_yaw8 = 0x7f08026e;

  public static final int face_guide_yaw9 = 0x7f08026f;

  public static final int face_guide_yaw_anim = 0x7f080270;

  public static final int face_nav_button = 0x7f080271;

  public static final int face_nav_dialog_button_shape = 0x7f080272;

  public static final int face_nav_dialog_shape = 0x7f080273;

  public static final int face_nav_icon = 0x7f080274;

  public static final int face_result_icon_fail = 0x7f080275;

  public static final int face_result_icon_ok = 0x7f080276;

  public static final int face_step_progress_bar = 0x7f080277;

  public static final int face_title_bar_text_back_color = 0x7f080278;

  public static final int face_top_back = 0x7f080279;

  public static final int face_top_sound_off = 0x7f08027a;

  public static final int face_top_sound_on = 0x7f08027b;

  public static final int face_waiting = 0x7f08027c;

  public static final int face_waiting_gray = 0x7f08027d;

  public static final int face_win_bg = 0x7f08027e;

  public static final int fresh_blue = 0x7f08027f;

  public static final int gallery_combtn_click = 0x7f080280;

  public static final int gloabl_back = 0x7f080281;

  public static final int gloabl_back_wihte = 0x7f080282;

  public static final int gloabl_close = 0x7f080283;

  public static final int gloabl_close_black = 0x7f080284;

  public static final int gloabl_course_duration = 0x7f080285;

  public static final int gloabl_coursecount = 0x7f080286;

  public static final int gloabl_empty = 0x7f080287;

  public static final int gloabl_error = 0x7f080288;

  public static final int gloabl_logo = 0x7f08028c;

  public static final int gloabl_more = 0x7f08028d;

  public static final int gloabl_right_jiantou = 0x7f080292;

  public static final int gloabl_right_jiantou_black = 0x7f080293;

  public static final int gloabl_share = 0x7f080295;

  public static final int gloabl_top_list = 0x7f080296;

  public static final int gloadb_viewcount = 0x7f080297;

  public static final int global_collected = 0x7f080298;

  public static final int global_share_dark = 0x7f080299;

  public static final int global_uncollect_dark = 0x7f08029a;

  public static final int global_uncollect_light = 0x7f08029b;

  public static final int gradient_yellow_bg = 0x7f08029c;

  public static final int guide_account_nm = 0x7f08029d;

  public static final int guide_account_on = 0x7f08029e;

  public static final int guide_cart_nm = 0x7f08029f;

  public static final int guide_cart_on = 0x7f0802a0;

  public static final int guide_discover_nm = 0x7f0802a1;

  public static final int guide_discover_on = 0x7f0802a2;

  public static final int guide_home_nm = 0x7f0802a3;

  public static final int guide_home_on = 0x7f0802a4;

  public static final int guide_nearby_nm = 0x7f0802a5;

  public static final int guide_nearby_on = 0x7f0802a6;

  public static final int guide_tfaccount_nm = 0x7f0802a9;

  public static final int guide_tfaccount_on = 0x7f0802aa;

  public static final int hiv_alarm_icon = 0x7f0802ab;

  public static final int hiv_danmaku_input_edittext_bg = 0x7f0802ac;

  public static final int hiv_danmaku_input_exittext_normal = 0x7f0802ad;

  public static final int hiv_menu_icon = 0x7f0802ae;

  public static final int hiv_menu_window_bg = 0x7f0802af;

  public static final int hiv_share_icon = 0x7f0802b0;

  public static final int home_message_unread_flow_bg = 0x7f0802b1;

  public static final int home_message_unread_nums_bg = 0x7f0802b2;

  public static final int ic_auth_succeed = 0x7f0802b4;

  public static final int ic_clock_black_24dp = 0x7f0802b6;

  public static final int ic_collection_normal = 0x7f0802b7;

  public static final int ic_collection_selected = 0x7f0802b8;

  public static final int ic_crop_simple_mode_close = 0x7f0802bb;

  public static final int ic_drawer = 0x7f0802bc;

  public static final int ic_keyboard_black_24dp = 0x7f0802c2;

  public static final int ic_launcher = 0x7f0802c4;

  public static final int ic_launcher_background = 0x7f0802c5;

  public static final int ic_login_provision_checked = 0x7f0802c6;

  public static final int ic_login_provision_uncheck = 0x7f0802c7;

  public static final int ic_mtrl_checked_circle = 0x7f0802cd;

  public static final int ic_mtrl_chip_checked_black = 0x7f0802ce;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0802cf;

  public static final int ic_mtrl_chip_close_circle = 0x7f0802d0;

  public static final int ic_panel_share_copy = 0x7f0802d6;

  public static final int ic_shop = 0x7f0802e6;

  public static final int ic_sso_alipay_account = 0x7f0802e8;

  public static final int ic_sso_taobao_account = 0x7f0802e9;

  public static final int ic_web_load_error = 0x7f0802f3;

  public static final int ic_web_loading = 0x7f0802f4;

  public static final int icon = 0x7f0802f5;

  public static final int icon_add_follow = 0x7f0802f9;

  public static final int icon_auth_confirm_tao = 0x7f0802fc;

  public static final int icon_common_arrow_down_dark = 0x7f080307;

  public static final int icon_common_pick_arrow = 0x7f080309;

  /**
   * Aspect-ratio suffixes sort as text: 16_9, 1_1, 3_4, 4_3, 9_16 (0x7f080311 to 0x7f080315). Id
   * order says nothing about the ratio's value.
   */
  public static final int icon_crop_aspectratio_16_9 = 0x7f080311;

  public static final int icon_crop_aspectratio_1_1 = 0x7f080312;

  public static final int icon_crop_aspectratio_3_4 = 0x7f080313;

  public static final int icon_crop_aspectratio_4_3 = 0x7f080314;

  public static final int icon_crop_aspectratio_9_16 = 0x7f080315;

  public static final int icon_crop_complete_tip = 0x7f080316;

  public static final int icon_dxc_default_loadmore = 0x7f080318;

  public static final int icon_gallery_common_back = 0x7f080327;

  public static final int icon_h5_more = 0x7f080328;

  public static final int icon_image_crop_tips = 0x7f08033c;

  public static final int icon_image_pick_camera = 0x7f08033f;

  public static final int icon_imagesearch = 0x7f080343;

  public static final int icon_item_unclick = 0x7f08034a;

  public static final int icon_launcher_bg = 0x7f08034b;

  public static final int icon_launcher_bottom_bg = 0x7f08034c;

  public static final int icon_new_delete = 0x7f080357;

  public static final int icon_new_item_tag = 0x7f080358;

  public static final int icon_notice_imagesearch = 0x7f08035d;

  public static final int icon_only_commision_default = 0x7f08035e;

  public static final int icon_only_commision_selected = 0x7f08035f;

  public static final int icon_photo_record_camera_ratio_1_1 = 0x7f080360;

  public static final int icon_photo_record_camera_ratio_3_4 = 0x7f080361;

  public static final int icon_photo_record_camera_ratio_4_3 = 0x7f080362;

  public static final int icon_photo_record_camera_swtich = 0x7f080363;

  public static final int icon_photopick_bottom_del = 0x7f080364;

  public static final int icon_photopick_floder_selected = 0x7f080365;

  public static final int icon_photopick_tips = 0x7f080366;

  public static final int icon_pick_cameracell_close = 0x7f080367;

  public static final int icon_pick_cameracell_open = 0x7f080368;

  public static final int icon_pick_imagecell_uncheck = 0x7f080369;

  public static final int icon_pop_dialog_close = 0x7f08036d;

  public static final int icon_quanwu_big = 0x7f080370;

  public static final int icon_remove_follow = 0x7f080371;

  public static final int icon_right = 0x7f080373;

  public static final int icon_search_little = 0x7f08037d;

  public static final int icon_search_result_filter = 0x7f08037e;

  public static final int icon_search_result_filter_sel = 0x7f08037f;

  public static final int icon_songzhuang = 0x7f08038a;

  public static final int icon_wangwang = 0x7f0803a6;

  public static final int infowindow_bg = 0x7f0803b3;

  public static final int input_delete = 0x7f0803b4;

  public static final int item_bg = 0x7f0803be;

  public static final int item_place_holder = 0x7f0803bf;

  public static final int iv_alipay_auth_failed = 0x7f0803c2;

  public static final int iv_alipay_auth_success = 0x7f0803c3;

  public static final int iv_dialog = 0x7f0803c4;

  public static final int iv_image_pick_close = 0x7f0803c5;

  public static final int iv_message = 0x7f0803c7;

  public static final int iv_message_gray = 0x7f0803c8;

  public static final int jz_bottom_bg = 0x7f0803ca;

  public static final int jz_bottom_progress = 0x7f0803cb;

  public static final int jz_bottom_seek_progress = 0x7f0803cc;

  public static final int jz_bottom_seek_thumb = 0x7f0803cd;

  public static final int jz_clarity_popwindow_bg = 0x7f0803ce;

  public static final int jz_click_back_selector = 0x7f0803cf;

  public static final int jz_click_back_tiny_selector = 0x7f0803d0;

  public static final int jz_click_pause_selector = 0x7f0803d1;

  public static final int jz_click_play_selector = 0x7f0803d2;

  public static final int jz_click_replay_selector = 0x7f0803d3;

  public static final int jz_dialog_progress = 0x7f0803d4;

  public static final int jz_dialog_progress_bg = 0x7f0803d5;

  public static final int jz_loading = 0x7f0803d6;

  public static final int jz_seek_thumb_normal = 0x7f0803d7;

  public static final int jz_seek_thumb_pressed = 0x7f0803d8;

  public static final int jz_title_bg = 0x7f0803d9;

  public static final int label_down = 0x7f0803da;

  public static final int label_up = 0x7f0803db;

  public static final int laiwang_activity = 0x7f0803dc;

  public static final int laiwang_chat = 0x7f0803dd;

  public static final int laiwang_share = 0x7f0803de;

  public static final int layer_launcher = 0x7f0803e0;

  public static final int light_yellow_bg = 0x7f0803e3;

  public static final int limit_icon_default = 0x7f0803e4;

  public static final int limit_icon_erronetwork_h = 0x7f0803e5;

  public static final int list_item_bg = 0x7f0803e7;

  /**
   * live_starting (0x7f0803e8) sorts before its numbered frames. live_starting_10 (0x7f0803ea)
   * lies between live_starting_1 (0x7f0803e9) and live_starting_2 (0x7f0803eb).
   */
  public static final int live_starting = 0x7f0803e8;

  public static final int live_starting_1 = 0x7f0803e9;

  public static final int live_starting_10 = 0x7f0803ea;

  public static final int live_starting_2 = 0x7f0803eb;

  public static final int live_starting_3 = 0x7f0803ec;

  public static final int live_starting_4 = 0x7f0803ed;

  public static final int live_starting_5 = 0x7f0803ee;

  public static final int live_starting_6 = 0x7f0803ef;

  public static final int live_starting_7 = 0x7f0803f0;

  public static final int live_starting_8 = 0x7f0803f1;

  public static final int live_starting_9 = 0x7f0803f2;

  /**
   * The suffixes step by three (1, 4, 7, 10, 13, 16, 19), but ids follow text order: 1, 10, 13,
   * 16, 19, 4, 7, at 0x7f0803f3 to 0x7f0803f9. Frames 4 and 7 come last.
   */
  public static final int loading_a_1 = 0x7f0803f3;

  public static final int loading_a_10 = 0x7f0803f4;

  public static final int loading_a_13 = 0x7f0803f5;

  public static final int loading_a_16 = 0x7f0803f6;

  public static final int loading_a_19 = 0x7f0803f7;

  public static final int loading_a_4 = 0x7f0803f8;

  public static final int loading_a_7 = 0x7f0803f9;

  /**
   * The dark set repeats that order. loading_a_dark_4 is 0x7f0803ff and loading_a_dark_7 is
   * 0x7f080400, after loading_a_dark_19 at 0x7f0803fe.
   */
  public static final int loading_a_dark_1 = 0x7f0803fa;

  public static final int loading_a_dark_10 = 0x7f0803fb;

  public static final int loading_a_dark_13 = 0x7f0803fc;

  public static final int loading_a_dark_16 = 0x7f0803fd;

  public static final int loading_a_dark_19 = 0x7f0803fe;

  public static final int loading_a_dark_4 = 0x7f0803ff;

  public static final int loading_a_dark_7 = 0x7f080400;

  public static final int loading_b_color = 0x7f080401;

  public static final int loading_b_dark = 0x7f080402;

  public static final int loading_b_light = 0x7f080403;

  public static final int loading_bg = 0x7f080404;

  /**
   * Same order for the big set. loading_big_4 (0x7f08040a) and loading_big_7 (0x7f08040b) follow
   * loading_big_19 (0x7f080409).
   */
  public static final int loading_big_1 = 0x7f080405;

  public static final int loading_big_10 = 0x7f080406;

  public static final int loading_big_13 = 0x7f080407;

  public static final int loading_big_16 = 0x7f080408;

  public static final int loading_big_19 = 0x7f080409;

  public static final int loading_big_4 = 0x7f08040a;

  public static final int loading_big_7 = 0x7f08040b;

  public static final int loading_empty_action_button = 0x7f08040c;

  public static final int loading_error_action_button = 0x7f08040d;

  public static final int login_back = 0x7f08040f;

  public static final int logo_valrinor = 0x7f080410;

  public static final int mask_invalid = 0x7f080416;

  public static final int material_cursor_drawable = 0x7f080417;

  public static final int material_ic_calendar_black_24dp = 0x7f080418;

  public static final int material_ic_clear_black_24dp = 0x7f080419;

  public static final int material_ic_edit_black_24dp = 0x7f08041a;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08041b;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08041c;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08041d;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08041e;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08041f;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080420;

  public static final int media_play_bottom_controller_background = 0x7f080421;

  public static final int mediaplay_sdk_fullscreen = 0x7f080422;

  public static final int mediaplay_sdk_pause = 0x7f080423;

  public static final int mediaplay_sdk_play = 0x7f080424;

  public static final int mediaplay_sdk_unfullscreen = 0x7f080425;

  public static final int member_sdk_auth_back = 0x7f080426;

  public static final int member_sdk_toast_bg = 0x7f080427;

  public static final int menu_state = 0x7f080428;

  public static final int more_android_light = 0x7f080433;

  public static final int mtrl_dialog_background = 0x7f080435;

  public static final int mtrl_dropdown_arrow = 0x7f080436;

  public static final int mtrl_ic_arrow_drop_down = 0x7f080437;

  public static final int mtrl_ic_arrow_drop_up = 0x7f080438;

  public static final int mtrl_ic_cancel = 0x7f080439;

  public static final int mtrl_ic_error = 0x7f08043a;

  public static final int mtrl_popupmenu_background = 0x7f08043b;

  public static final int mtrl_popupmenu_background_dark = 0x7f08043c;

  public static final int mtrl_tabs_default_indicator = 0x7f08043d;

  public static final int nav_back = 0x7f08043f;

  public static final int navigation_empty_icon = 0x7f080441;

  public static final int nopic = 0x7f080443;

  public static final int notification_action_background = 0x7f080445;

  public static final int notification_bg = 0x7f080446;

  public static final int notification_bg_low = 0x7f080447;

  public static final int notification_bg_low_normal = 0x7f080448;

  public static final int notification_bg_low_pressed = 0x7f080449;

  public static final int notification_bg_normal = 0x7f08044a;

  public static final int notification_bg_normal_pressed = 0x7f08044b;

  public static final int notification_icon_background = 0x7f08044c;

  public static final int notification_template_icon_bg = 0x7f08044d;

  public static final int notification_template_icon_low_bg = 0x7f08044e;

  public static final int notification_tile_bg = 0x7f08044f;

  public static final int notify_panel_notification_icon_bg = 0x7f080450;

  public static final int panel_bg = 0x7f080453;

  public static final int passport_dialog_lb_bg_pressed = 0x7f080454;

  public static final int passport_dialog_lb_selector = 0x7f080455;

  public static final int passport_dialog_rb_bg_pressed = 0x7f080456;

  public static final int passport_dialog_rb_selector = 0x7f080457;

  public static final int passport_popup_bg = 0x7f080458;

  public static final int picture_load = 0x7f08045c;

  public static final int pika_space = 0x7f080460;

  public static final int pissarro_actionbar_gradient = 0x7f080461;

  public static final int pissarro_as_bottom = 0x7f080462;

  public static final int pissarro_as_bottom_normal = 0x7f080463;

  public static final int pissarro_as_bottom_pressed = 0x7f080464;

  public static final int pissarro_as_cancel = 0x7f080465;

  public static final int pissarro_as_middle = 0x7f080466;

  public static final int pissarro_as_middle_normal = 0x7f080467;

  public static final int pissarro_as_middle_pressed = 0x7f080468;

  public static final int pissarro_as_single = 0x7f080469;

  public static final int pissarro_as_single_normal = 0x7f08046a;

  public static final int pissarro_as_single_pressed = 0x7f08046b;

  public static final int pissarro_as_top = 0x7f08046c;

  public static final int pissarro_as_top_normal = 0x7f08046d;

  public static final int pissarro_as_top_pressed = 0x7f08046e;

  public static final int pissarro_capture = 0x7f08046f;

  public static final int pissarro_capture_normal = 0x7f080470;

  public static final int pissarro_capture_pressed = 0x7f080471;

  public static final int pissarro_check = 0x7f080472;

  public static final int pissarro_checked_bg = 0x7f080473;

  public static final int pissarro_close = 0x7f080474;

  public static final int pissarro_effect_checked = 0x7f080475;

  public static final int pissarro_ensure = 0x7f080476;

  public static final int pissarro_ensure_disabled = 0x7f080477;

  public static final int pissarro_ensure_enabled = 0x7f080478;

  public static final int pissarro_filter_name_bg = 0x7f080479;

  public static final int pissarro_filter_origin = 0x7f08047a;

  public static final int pissarro_gray_drawable = 0x7f08047b;

  public static final int pissarro_ic_cut = 0x7f08047c;

  public static final int pissarro_ic_edit = 0x7f08047d;

  public static final int pissarro_ic_filter = 0x7f08047e;

  public static final int pissarro_ic_mosaic = 0x7f08047f;

  public static final int pissarro_ic_pen = 0x7f080480;

  public static final int pissarro_ic_pose = 0x7f080481;

  public static final int pissarro_ic_sticker = 0x7f080482;

  public static final int pissarro_ic_up = 0x7f080483;

  public static final int pissarro_icon_delete = 0x7f080484;

  public static final int pissarro_icon_scale = 0x7f080485;

  public static final int pissarro_mixtrue_camera = 0x7f080486;

  public static final int pissarro_multiple_bottombar_button_selector = 0x7f080487;

  public static final int pissarro_multiple_bottombar_selected = 0x7f080488;

  public static final int pissarro_orange_drawable = 0x7f080489;

  public static final int pissarro_original_checked = 0x7f08048a;

  public static final int pissarro_original_normal = 0x7f08048b;

  public static final int pissarro_original_selector = 0x7f08048c;

  public static final int pissarro_oval_shape = 0x7f08048d;

  public static final int pissarro_placeholder = 0x7f08048e;

  public static final int pissarro_pose_tag = 0x7f08048f;

  public static final int pissarro_posture_ring = 0x7f080490;

  public static final int pissarro_rotation = 0x7f080491;

  public static final int pissarro_toast_bg = 0x7f080492;

  public static final int pissarro_top_corner = 0x7f080493;

  public static final int pissarro_undo = 0x7f080494;

  public static final int pissarro_up = 0x7f080495;

  public static final int pop_delete_bg = 0x7f080496;

  public static final int pop_dialog_button_bg = 0x7f080497;

  public static final int pop_dialog_button_nagative_bg = 0x7f080498;

  public static final int progress = 0x7f080499;

  public static final int progress_bg = 0x7f08049a;

  public static final int progress_circle_color = 0x7f08049b;

  public static final int progress_circle_dark = 0x7f08049c;

  public static final int progress_circle_light = 0x7f08049d;

  public static final int progress_drawable = 0x7f08049e;

  public static final int progress_horizontal_bg = 0x7f08049f;

  public static final int progress_wave = 0x7f0804a2;

  public static final int progress_wave_gray = 0x7f0804a3;

  public static final int progress_wave_large = 0x7f0804a4;

  public static final int progressbar_mini = 0x7f0804a5;

  public static final int qrcode_share_icon = 0x7f0804a6;

  public static final int radiobutton = 0x7f0804a8;

  public static final int radiobutton_nm = 0x7f0804a9;

  public static final int radiobutton_on = 0x7f0804aa;

  public static final int rate_bad = 0x7f0804ab;

  public static final int rate_good = 0x7f0804ac;

  public static final int rate_mid = 0x7f0804ad;

  public static final int red_dot = 0x7f0804ae;

  public static final int red_dot_6 = 0x7f0804af;

  public static final int relationship_follow_background_white = 0x7f0804b1;

  public static final int relationship_follow_i_know = 0x7f0804b2;

  public static final int relationship_follow_new_guide = 0x7f0804b3;

  public static final int relationship_follow_subsribe_cancel_bg = 0x7f0804b4;

  public static final int relationship_follow_subsribe_ok_bg = 0x7f0804b5;

  public static final int relationship_follow_succeed_arrow = 0x7f0804b6;

  public static final int relationship_follow_succeed_below_toast = 0x7f0804b7;

  public static final int relationship_follow_succeed_img = 0x7f0804b8;

  public static final int relationship_follow_succeed_toast = 0x7f0804b9;

  public static final int relationship_follow_succeed_weitao_bar = 0x7f0804ba;

  public static final int relationship_follow_succeed_where = 0x7f0804bb;

  public static final int remote_debug_exit_btn_bg = 0x7f0804bc;

  public static final int retry_bg = 0x7f0804bd;

  public static final int room_rating_bar = 0x7f0804bf;

  public static final int room_select = 0x7f0804c0;

  public static final int room_unselect = 0x7f0804c1;

  public static final int rp_backcardhk = 0x7f0804c2;

  public static final int rp_backcardpic = 0x7f0804c3;

  public static final int rp_backward = 0x7f0804c4;

  public static final int rp_frontcardpic = 0x7f0804c5;

  public static final int rp_hkpassport_bg = 0x7f0804c6;

  public static final int rp_ic_switch_camera = 0x7f0804c7;

  public static final int rp_paizhao = 0x7f0804c8;

  public static final int rp_passport_bg = 0x7f0804c9;

  public static final int rp_upperbodypic = 0x7f0804ca;

  public static final int s_rate_blue = 0x7f0804cb;

  public static final int s_rate_cap = 0x7f0804cc;

  public static final int s_rate_crown = 0x7f0804cd;

  public static final int s_rate_red = 0x7f0804ce;

  public static final int search_layout_fragment_background = 0x7f0804d5;

  public static final int search_layout_fragment_edit_background = 0x7f0804d6;

  public static final int seekbar = 0x7f0804d7;

  public static final int seekbar_thumb = 0x7f0804d9;

  public static final int shape_app_notification_bg = 0x7f0804e1;

  public static final int shape_app_notification_icon = 0x7f0804e2;

  public static final int shape_auth_confirm_bg = 0x7f0804e3;

  public static final int shape_bg_guide_i_know = 0x7f0804e5;

  public static final int shape_bg_recommend = 0x7f0804e7;

  public static final int shape_bg_recommend_btn = 0x7f0804e8;

  public static final int shape_bg_recommend_btn_disabled = 0x7f0804e9;

  public static final int shape_bg_recommend_small = 0x7f0804ea;

  public static final int shape_bg_recommend_small_btn = 0x7f0804eb;

  public static final int shape_bg_recommend_small_btn_disabled = 0x7f0804ec;

  public static final int shape_bg_self_buy = 0x7f0804ed;

  public static final int shape_bg_self_buy_btn = 0x7f0804ee;

  public static final int shape_bg_self_buy_btn_disabled = 0x7f0804ef;

  public static final int shape_bg_toast = 0x7f0804f0;

  public static final int shape_bg_top_bar = 0x7f0804f1;

  public static final int shape_bg_web_load_refresh_btn = 0x7f0804f2;

  public static final int shape_block_toady_notice = 0x7f080500;

  public static final int shape_blue_tip = 0x7f080501;

  public static final int shape_btn_auth_confirm_agre = 0x7f080503;

  public static final int shape_btn_auth_confirm_unagree = 0x7f080504;

  public static final int shape_btn_bg_soild_black = 0x7f080507;

  public static final int shape_btn_bg_soild_black_designer = 0x7f080508;

  public static final int shape_btn_bg_stroke_grey = 0x7f080509;

  public static final int shape_btn_bg_stroke_grey_designer = 0x7f08050a;

  public static final int shape_button = 0x7f080515;

  public static final int shape_button_click = 0x7f080516;

  public static final int shape_button_gray_dw = 0x7f080517;

  public static final int shape_button_gray_nm = 0x7f080518;

  public static final int shape_button_green_dw = 0x7f080519;

  public static final int shape_button_green_nm = 0x7f08051a;

  public static final int shape_button_limit_disalbe = 0x7f08051b;

  public static final int shape_button_limit_enalbe = 0x7f08051c;

  public static final int shape_button_normal_ds = 0x7f08051d;

  public static final int shape_button_normal_dw = 0x7f08051e;

  public static final int shape_button_normal_gray_ds = 0x7f08051f;

  public static final int shape_button_normal_gray_dw = 0x7f080520;

  public static final int shape_button_normal_gray_nm = 0x7f080521;

  public static final int shape_button_normal_green_dw = 0x7f080522;

  public static final int shape_button_normal_green_nm = 0x7f080523;

  public static final int shape_button_normal_nm = 0x7f080524;

  public static final int shape_button_trans_nm = 0x7f080525;

  public static final int shape_common_dialog_bg = 0x7f080532;

  public static final int shape_common_dialog_bg_else = 0x7f080533;

  public static final int shape_common_dialog_left_btn_bg = 0x7f080534;

  public static final int shape_common_dialog_right_btn_bg = 0x7f080535;

  public static final int shape_custom_toast_bg = 0x7f080540;

  public static final int shape_custome_follow_view = 0x7f080541;

  public static final int shape_custome_unfollow_view = 0x7f080542;

  public static final int shape_dialog_bg = 0x7f080543;

  public static final int shape_dialog_fragment = 0x7f080544;

  public static final int shape_edit_bg = 0x7f080546;

  public static final int shape_edittext_bg_nm = 0x7f080548;

  public static final int shape_ensure_bg = 0x7f080549;

  public static final int shape_hours_anzhuang_bg = 0x7f080554;

  public static final int shape_image_placeholder = 0x7f080556;

  public static final int shape_item_work_categorybg = 0x7f08055d;

  public static final int shape_navigation_bar_icon = 0x7f080565;

  public static final int shape_navigation_bar_icon_selected = 0x7f080566;

  public static final int shape_permission_bottom = 0x7f080569;

  public static final int shape_permission_button = 0x7f08056a;

  public static final int shape_red_filled_circle = 0x7f08056e;

  public static final int shape_red_tag_halfround = 0x7f08056f;

  public static final int shape_rende_tag = 0x7f080570;

  public static final int shape_reset_bg = 0x7f080571;

  public static final int shape_round_solid_grey = 0x7f080574;

  public static final int shape_scroll_card_tag = 0x7f080579;

  public static final int shape_stack_banner_tag = 0x7f080580;

  public static final int shape_tv_unread_bg = 0x7f080588;

  public static final int shape_view_covwe = 0x7f08058b;

  public static final int shape_view_notice_bg = 0x7f08058d;

  public static final int share_btn_nor = 0x7f08059b;

  public static final int share_btn_press = 0x7f08059c;

  public static final int share_copy = 0x7f08059f;

  public static final int share_refresh = 0x7f0805b4;

  public static final int share_selector = 0x7f0805bb;

  public static final int share_sms = 0x7f0805c0;

  public static final int share_weibo = 0x7f0805cb;

  public static final int share_weixin = 0x7f0805cc;

  public static final int share_weixin_pengyou = 0x7f0805cd;

  public static final int sharetao = 0x7f0805d2;

  public static final int shop_shape_circle_head = 0x7f0805d3;

  public static final int shophead_wangwang_icon = 0x7f0805d8;

  public static final int sjj_pop_round_bg = 0x7f0805e7;

  public static final int slogo_hdpi = 0x7f0805ed;

  public static final int spinner_item_bg = 0x7f0805f0;

  public static final int spinner_item_text_color = 0x7f0805f1;

  public static final int split_dot = 0x7f0805f5;

  public static final int star_bad = 0x7f0805f6;

  public static final int star_good = 0x7f0805f7;

  public static final int star_null = 0x7f0805f8;

  public static final int switch_bg = 0x7f08062c;

  public static final int switch_bg_cheked = 0x7f08062d;

  public static final int switch_bg_uncheked = 0x7f08062e;

  public static final int switch_thumb = 0x7f08062f;

  public static final int tao_mag_icon = 0x7f080639;

  public static final int tao_mag_icon_white = 0x7f08063a;

  public static final int taoapp_icon_alpha0 = 0x7f08063b;

  public static final int taobaocompat_navigation_dot_num = 0x7f08063c;

  public static final int tb_abc_background = 0x7f080641;

  public static final int tb_bg_actionbar = 0x7f080642;

  public static final int tb_btn_login_orange_normal = 0x7f080643;

  public static final int tb_btn_login_white_normal = 0x7f080644;

  public static final int tb_btn_login_white_press = 0x7f080645;

  public static final int tb_icon_actionbar_back = 0x7f080646;

  public static final int tb_icon_actionbar_more = 0x7f080647;

  public static final int tb_icon_home_message_icon = 0x7f080648;

  public static final int tb_icon_home_qrcode_normal = 0x7f080649;

  public static final int tb_icon_more_cart_56 = 0x7f08064a;

  public static final int tb_icon_more_home_56 = 0x7f08064b;

  public static final int tb_icon_more_msg_56 = 0x7f08064c;

  public static final int tb_icon_more_my_56 = 0x7f08064d;

  public static final int tb_icon_more_nearby_56 = 0x7f08064e;

  public static final int tb_icon_more_servers_56 = 0x7f08064f;

  public static final int tb_icon_more_wangwang_56 = 0x7f080650;

  public static final int tb_icon_more_weitao_56 = 0x7f080651;

  public static final int tb_shadow_overflow = 0x7f080654;

  public static final int tbavsdk_video_fullscreen = 0x7f08065f;

  public static final int tbavsdk_video_loading = 0x7f080660;

  public static final int tbavsdk_video_pause = 0x7f080661;

  public static final int tbavsdk_video_play = 0x7f080662;

  public static final int tbavsdk_video_unfullscreen = 0x7f080663;

  public static final int test_custom_background = 0x7f080664;

  public static final int text_1111 = 0x7f080665;

  public static final int text_1111_selected = 0x7f080666;

  public static final int tf_qrcode_close = 0x7f080667;

  public static final int toast_bg = 0x7f08066b;

  public static final int today_live_bg = 0x7f08066c;

  public static final int tooltip_frame_dark = 0x7f08066d;

  public static final int tooltip_frame_light = 0x7f08066e;

  public static final int top_alert = 0x7f08066f;

  public static final int top_set = 0x7f080670;

  public static final int tph_arrow_down_black = 0x7f080674;

  public static final int tph_arrow_up_black = 0x7f080675;

  public static final int tph_filter_arrow_down_light = 0x7f080676;

  public static final int tph_filter_arrow_up_light = 0x7f080677;

  public static final int tph_icon_checked_black = 0x7f080678;

  public static final int tph_select_pop_item_checked_icon = 0x7f080679;

  public static final int tph_shape_fitler_bg = 0x7f08067a;

  public static final int tph_shape_fitler_bg_dark = 0x7f08067b;

  public static final int tr_cp_grid_item_bg = 0x7f08067c;

  public static final int tr_cp_overlay_bg = 0x7f08067d;

  public static final int trace_debug_exit_btn_bg = 0x7f08067e;

  public static final int transparent = 0x7f08067f;

  public static final int triver_amap_bus = 0x7f08068c;

  public static final int triver_amap_car = 0x7f08068d;

  public static final int triver_amap_end = 0x7f08068e;

  public static final int triver_amap_man = 0x7f08068f;

  public static final int triver_amap_start = 0x7f080690;

  public static final int triver_auth_cancel_bg = 0x7f080691;

  public static final int triver_auth_desc_hint = 0x7f080695;

  public static final int triver_auth_dialog_bg = 0x7f080696;

  public static final int triver_auth_grant_bg = 0x7f080699;

  public static final int triver_authorize_set_off = 0x7f08069c;

  public static final int triver_authorize_set_on = 0x7f08069d;

  public static final int triver_bar_pub_home = 0x7f08069e;

  public static final int triver_bg_map_info_window = 0x7f08069f;

  public static final int triver_bonus_new = 0x7f0806a0;

  public static final int triver_brand_zone_attention = 0x7f0806a1;

  public static final int triver_brand_zone_attention_dark = 0x7f0806a2;

  public static final int triver_brand_zone_attention_done = 0x7f0806a3;

  public static final int triver_brand_zone_attention_done_dark = 0x7f0806a4;

  public static final int triver_brand_zone_close = 0x7f0806a9;

  public static final int triver_brand_zone_close_dark = 0x7f0806aa;

  public static final int triver_brand_zone_loading_f = 0x7f0806ae;

  public static final int triver_brand_zone_title_bar_bg_black = 0x7f0806af;

  public static final int triver_close_grey = 0x7f0806b0;

  public static final int triver_common_button_bg = 0x7f0806b1;

  public static final int triver_common_content_bg = 0x7f0806b2;

  public static final int triver_common_loading_bg = 0x7f0806b3;

  public static final int triver_enter_shop_bg = 0x7f0806b4;

  public static final int triver_favor_bg2 = 0x7f0806b6;

  public static final int triver_favor_border_dark = 0x7f0806b8;

  public static final int triver_favor_border_light = 0x7f0806ba;

  public static final int triver_favor_tip_close = 0x7f0806c0;

  public static final int triver_favor_tip_icon = 0x7f0806c1;

  public static final int triver_favor_tip_task = 0x7f0806c2;

  public static final int triver_ic_map_location_point = 0x7f0806c8;

  public static final int triver_loading_close = 0x7f0806ca;

  public static final int triver_miaobi_bg_new = 0x7f0806ce;

  public static final int triver_miaobi_exit = 0x7f0806cf;

  public static final int triver_miniapp_bar_close_dark = 0x7f0806d0;

  public static final int triver_miniapp_bar_close_light = 0x7f0806d1;

  public static final int triver_miniapp_bar_location_dark = 0x7f0806d3;

  public static final int triver_miniapp_bar_location_light = 0x7f0806d4;

  public static final int triver_miniapp_bar_more_dark = 0x7f0806d5;

  public static final int triver_miniapp_bar_more_light = 0x7f0806d6;

  public static final int triver_miniapp_bar_return_dark = 0x7f0806d7;

  public static final int triver_miniapp_bar_return_light = 0x7f0806d8;

  public static final int triver_miniapp_default = 0x7f0806d9;

  public static final int triver_navbar_loading = 0x7f0806e6;

  public static final int triver_navbar_loading_anim = 0x7f0806e7;

  public static final int triver_open_wopc_auth_default = 0x7f0806ef;

  public static final int triver_pri_menu_about = 0x7f0806f0;

  public static final int triver_pri_menu_auth = 0x7f0806f1;

  public static final int triver_pri_menu_feedback = 0x7f0806f3;

  public static final int triver_pri_menu_share = 0x7f0806f4;

  public static final int triver_pri_menu_to_home = 0x7f0806f5;

  public static final int triver_progress_view_bg = 0x7f0806f6;

  public static final int triver_progress_view_bg_black = 0x7f0806f7;

  public static final int triver_progress_view_bg_default = 0x7f0806f8;

  public static final int triver_progress_view_bg_gold = 0x7f0806f9;

  public static final int triver_progress_view_bg_grey = 0x7f0806fa;

  public static final int triver_progress_view_bg_red = 0x7f0806fb;

  public static final int triver_progress_view_bg_white = 0x7f0806fc;

  public static final int triver_pub_back = 0x7f0806fe;

  public static final int triver_pub_bonus_red_package = 0x7f0806ff;

  public static final int triver_pub_favor_dark = 0x7f080700;

  public static final int triver_pub_favor_gift_icon = 0x7f080701;

  public static final int triver_pub_favor_light = 0x7f080702;

  public static final int triver_pub_menu_auth = 0x7f080704;

  public static final int triver_pub_task_black = 0x7f080705;

  public static final int triver_pub_task_red = 0x7f080706;

  public static final int triver_pub_task_white = 0x7f080707;

  public static final int triver_pub_title_back_bg_dark = 0x7f080708;

  public static final int triver_pub_title_back_bg_light = 0x7f080709;

  public static final int triver_pub_weex_bottom = 0x7f08070a;

  public static final int triver_pub_white = 0x7f08070b;

  public static final int triver_recently_more = 0x7f08070c;

  public static final int triver_round_border = 0x7f080711;

  public static final int triver_round_border_dark = 0x7f080714;

  public static final int triver_round_horizon_border = 0x7f080716;

  public static final int triver_round_horizon_border_dark = 0x7f080717;

  public static final int triver_round_horizon_border_more = 0x7f080718;

  public static final int triver_shop_corner_top = 0x7f08071a;

  public static final int triver_shop_menu_close_bnt_background = 0x7f080722;

  public static final int triver_shop_radius_24 = 0x7f080723;

  public static final int triver_shop_share_dark = 0x7f080724;

  public static final int triver_shop_share_light = 0x7f080725;

  public static final int triver_shop_weit = 0x7f080726;

  public static final int triver_shop_weit_dark = 0x7f080727;

  public static final int triver_tabbar_message_dot_bg = 0x7f08072d;

  public static final int triver_tabbar_message_more_bg = 0x7f08072e;

  public static final int triver_unfavor_border_dark = 0x7f080739;

  public static final int triver_unfavor_border_light = 0x7f08073a;

  public static final int triver_window_favor_guide_bg_arrow = 0x7f08073b;

  public static final int triver_window_favor_guide_round_bg = 0x7f08073c;

  public static final int triverl_view_pub_favor_toast = 0x7f08073d;

  public static final int tupian_bg = 0x7f080741;

  public static final int tupian_bg1 = 0x7f080742;

  public static final int tupian_bg_tmall = 0x7f080743;

  public static final int uik_action_message_dot_bg = 0x7f080747;

  public static final int uik_action_message_more_bg = 0x7f080748;

  public static final int uik_arrow = 0x7f080749;

  public static final int uik_avatar_apass = 0x7f08074a;

  public static final int uik_avatar_normal = 0x7f08074b;

  public static final int uik_avatar_super = 0x7f08074c;

  public static final int uik_button_error = 0x7f08074d;

  public static final int uik_error_icon = 0x7f08074e;

  public static final int uik_framework_slice_mask_default = 0x7f08074f;

  public static final int uik_imagesave_btn = 0x7f080750;

  public static final int uik_limit_error_icon = 0x7f080751;

  public static final int uik_list_logo = 0x7f080752;

  public static final int uik_md_btn_selected = 0x7f080753;

  public static final int uik_md_btn_selected_dark = 0x7f080754;

  public static final int uik_md_btn_selector = 0x7f080755;

  public static final int uik_md_btn_selector_dark = 0x7f080756;

  public static final int uik_md_close = 0x7f080757;

  public static final int uik_md_item_selected = 0x7f080758;

  public static final int uik_md_item_selected_dark = 0x7f080759;

  public static final int uik_md_list_divider = 0x7f08075a;

  public static final int uik_md_list_item_selector = 0x7f08075b;

  public static final int uik_md_list_item_selector_dark = 0x7f08075c;

  public static final int uik_md_transparent = 0x7f08075d;

  public static final int uik_nav_cart_normal = 0x7f08075e;

  public static final int uik_nav_cart_selected = 0x7f08075f;

  public static final int uik_nav_home_normal = 0x7f080760;

  public static final int uik_nav_home_selected = 0x7f080761;

  public static final int uik_nav_message_normal = 0x7f080762;

  public static final int uik_nav_message_selected = 0x7f080763;

  public static final int uik_nav_my_normal = 0x7f080764;

  public static final int uik_nav_my_selected = 0x7f080765;

  public static final int uik_nav_weitao_normal = 0x7f080766;

  public static final int uik_nav_weitao_selected = 0x7f080767;

  public static final int uik_nav_weitao_tip_bg = 0x7f080768;

  public static final int uik_navigation_message_dot_bg = 0x7f080769;

  public static final int uik_navigation_message_more_bg = 0x7f08076a;

  public static final int uik_progress_drawable = 0x7f08076b;

  public static final int uik_progress_light = 0x7f08076c;

  public static final int uik_public_menu_bg = 0x7f08076d;

  public static final int uik_public_menu_item_bg_new = 0x7f08076e;

  public static final int uik_shape_waitview = 0x7f08076f;

  public static final int uik_simplelist_gray_circle = 0x7f080770;

  public static final int uik_sys_error_icon = 0x7f080771;

  public static final int uik_toast_bg = 0x7f080772;

  public static final int uiki_public_menu_item_selector = 0x7f080773;

  public static final int ultron_common_dialog_bg = 0x7f080774;

  public static final int ultron_dialog_btn_bg = 0x7f080775;

  public static final int ultron_dialog_err = 0x7f080776;

  public static final int ultron_dialog_loading = 0x7f080777;

  public static final int ultron_dialog_progress = 0x7f080778;

  public static final int update_logo = 0x7f08077c;

  public static final int upsdk_btn_emphasis_normal_layer = 0x7f08077d;

  public static final int upsdk_cancel_bg = 0x7f08077e;

  public static final int upsdk_cancel_normal = 0x7f08077f;

  public static final int upsdk_cancel_pressed_bg = 0x7f080780;

  public static final int upsdk_third_download_bg = 0x7f080781;

  public static final int upsdk_update_all_button = 0x7f080782;

  public static final int vpi__tab_indicator = 0x7f08078e;

  public static final int vpi__tab_selected_focused_holo = 0x7f08078f;

  public static final int vpi__tab_selected_holo = 0x7f080790;

  public static final int vpi__tab_selected_pressed_holo = 0x7f080791;

  public static final int vpi__tab_unselected_focused_holo = 0x7f080792;

  public static final int vpi__tab_unselected_holo = 0x7f080793;

  public static final int vpi__tab_unselected_pressed_holo = 0x7f080794;

  public static final int windmill_imagesave_btn = 0x7f080797;

  public static final int wv_icon_actionbar_refresh_48 = 0x7f08079f;

  public static final int wxshare = 0x7f0807a0;

  /**
   * This is the highest id shown, 0x7f0807b1. Its entry part, 0x07b1 = 1969, is well below the
   * 16-bit entry limit of 0xffff.
   */
  public static final int yw_1222 = 0x7f0807b1;

  static {
    // This places app_icon in sorted position, between android_icon_pic (0x7f0800ab) and arrow
    // (0x7f0800af). Because app_icon is a blank final, it must be assigned exactly once in this
    // block; removing this line or adding a second assignment does not compile.
    app_icon = 0x7f0800ac;
  }
}
