package com.alibaba.triver.kit.pub;

public final class R {
    /**
     * Each field holds the int resource identifier of one drawable, so a caller can pass it wherever
     * the Android API takes a drawable id. Every field is a static final int set from a literal, which
     * makes it a compile-time constant. javac copies the value into each class that reads it, so
     * editing a number here does not change callers until they are recompiled as well. The numbers
     * have to match the identifiers in the packaged resource table. A mismatched value either resolves
     * to a different drawable or makes the lookup throw Resources.NotFoundException.
     */
    public static final class drawable {
        /**
         * Fields appear in name order, and their values rise along with that order. The values are not
         * contiguous, so a new entry cannot get its number by counting on from its neighbour.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
        public static final int abc_action_bar_item_background_material = 2131230727;
        public static final int abc_btn_borderless_material = 2131230728;
        public static final int abc_btn_check_material = 2131230729;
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
        public static final int avd_hide_password = 2131230907;
        public static final int avd_show_password = 2131230908;
        /**
         * The dark_ entries reuse the names of the dinamicx_ entries further down, but each has its
         * own identifier. A caller picks the theme by choosing the field, because nothing in this
         * class maps one variant to the other.
         */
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
        public static final int dinamicx_checked = 2131231094;
        public static final int dinamicx_discheck = 2131231095;
        public static final int dinamicx_disunchk = 2131231096;
        public static final int dinamicx_uncheck = 2131231097;
        public static final int icon_dxc_default_loadmore = 2131231512;
        public static final int more_android_light = 2131231795;
        public static final int navigation_empty_icon = 2131231809;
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
        public static final int remote_debug_exit_btn_bg = 2131231932;
        public static final int seekbar = 2131231959;
        public static final int seekbar_thumb = 2131231961;
        public static final int tb_abc_background = 2131232321;
        public static final int tb_bg_actionbar = 2131232322;
        public static final int tb_icon_actionbar_back = 2131232326;
        public static final int tb_icon_actionbar_more = 2131232327;
        public static final int tb_shadow_overflow = 2131232340;
        public static final int tooltip_frame_dark = 2131232365;
        public static final int tooltip_frame_light = 2131232366;
        public static final int tr_cp_grid_item_bg = 2131232380;
        public static final int tr_cp_overlay_bg = 2131232381;
        public static final int trace_debug_exit_btn_bg = 2131232382;
        public static final int triver_add_dark = 2131232386;
        public static final int triver_add_light = 2131232387;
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
        public static final int triver_loading_close = 2131232458;
        public static final int triver_menu_open_proxy_icon = 2131232459;
        public static final int triver_menu_tip_default_icon = 2131232460;
        public static final int triver_menu_tip_triangle = 2131232461;
        public static final int triver_miaobi_bg_new = 2131232462;
        public static final int triver_miaobi_exit = 2131232463;
        /**
         * Dark and light variants are separate constants. Code that switches theme has to reference
         * both fields, since neither value can be derived from the other.
         */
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
        public static final int triver_navbar_loading = 2131232486;
        public static final int triver_navbar_loading_anim = 2131232487;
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
        public static final int triver_tabbar_message_dot_bg = 2131232557;
        public static final int triver_tabbar_message_more_bg = 2131232558;
        public static final int triver_tip_icon = 2131232559;
        public static final int triver_tools_back_to_home_dark = 2131232560;
        public static final int triver_tools_back_to_home_light = 2131232561;
        public static final int triver_tools_loading_default_icon = 2131232563;
        public static final int triver_tools_refresh_header_loading_black1 = 2131232564;
        public static final int triver_tools_refresh_header_loading_black2 = 2131232565;
        public static final int triver_tools_refresh_header_loading_white1 = 2131232566;
        public static final int triver_tools_refresh_header_loading_white2 = 2131232567;
        public static final int triver_unfavor_border_dark = 2131232569;
        public static final int triver_unfavor_border_light = 2131232570;
        public static final int triver_window_favor_guide_bg_arrow = 2131232571;
        public static final int triver_window_favor_guide_round_bg = 2131232572;
        public static final int triverl_view_pub_favor_toast = 2131232573;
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
        public static final int view_choose_location_search_boarder = 2131232647;
        public static final int view_choose_location_search_boarder_focus = 2131232648;
        public static final int view_tb_option_select_bg = 2131232649;
        public static final int view_tb_option_select_button = 2131232650;
        public static final int view_tb_option_select_title_bg = 2131232651;
    }

    /**
     * Each field is a static final int set from a constant, so javac copies its value into every class
     * that reads it. Changing a value here only reaches code that is compiled again against this
     * class. Any class built against the old value keeps using that old number.
     */
    public static final class id {
        /**
         * Upper-case names come first because the order goes by character code, and capitals sort
         * before lower-case letters. ALT through SYM take values 2131427328 to 2131427344, below every
         * lower-case entry.
         */
        public static final int ALT = 2131427328;
        public static final int CTRL = 2131427331;
        public static final int FUNCTION = 2131427332;
        public static final int META = 2131427337;
        public static final int SHIFT = 2131427340;
        public static final int SYM = 2131427344;
        /**
         * After SYM at 2131427344 the next value is action0 at 2131427459, a jump of 115. Whether two
         * neighbouring names have neighbouring values cannot be read from the names.
         */
        public static final int action0 = 2131427459;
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
        public static final int actions = 2131427484;
        public static final int activity_chooser_view_content = 2131427486;
        public static final int add = 2131427490;
        public static final int alertTitle = 2131427498;
        public static final int all = 2131427650;
        public static final int already_int_check_img = 2131427653;
        public static final int already_int_dis_check_img = 2131427654;
        public static final int already_int_dis_uncheck_img = 2131427655;
        public static final int already_int_uncheck_img = 2131427656;
        public static final int always = 2131427657;
        /**
         * appLogo (2131427668) and app_logo (2131427674) are separate ids. Writing one where the other
         * is meant targets a different entry without any compile error.
         */
        public static final int appLogo = 2131427668;
        /**
         * appName (2131427669) and app_name (2131427675) are distinct in the same way. The underscore
         * form is not an alias of the camel-case form.
         */
        public static final int appName = 2131427669;
        public static final int app_error_view = 2131427672;
        public static final int app_loading_view = 2131427673;
        public static final int app_logo = 2131427674;
        public static final int app_name = 2131427675;
        public static final int async = 2131427697;
        public static final int attentionBnt = 2131427699;
        public static final int attentionLogo = 2131427700;
        public static final int attentionLogoNew = 2131427701;
        public static final int attentionTxt = 2131427702;
        public static final int auto = 2131427704;
        public static final int back_icon = 2131427712;
        public static final int background = 2131427715;
        public static final int beginning = 2131427723;
        public static final int blocking = 2131427730;
        public static final int bold = 2131427734;
        /**
         * bonusContainer (2131427735) and bonus_container (2131427736) differ by one and are two
         * separate ids.
         */
        public static final int bonusContainer = 2131427735;
        public static final int bonus_container = 2131427736;
        public static final int bottom = 2131427737;
        public static final int bottom_divider = 2131427744;
        public static final int bottom_layout = 2131427748;
        public static final int bottom_line = 2131427749;
        public static final int brand_b_bg = 2131427760;
        public static final int brand_back = 2131427761;
        public static final int brand_enter_shop = 2131427763;
        public static final int brand_f_bg = 2131427764;
        public static final int brand_floating_icon = 2131427765;
        public static final int brand_floating_root = 2131427766;
        public static final int brand_title = 2131427769;
        public static final int brand_title_bar = 2131427770;
        public static final int brand_title_bar_root = 2131427771;
        public static final int btnActionBarMore = 2131427777;
        public static final int btnBonus = 2131427778;
        public static final int btnBonusGiftIcon = 2131427779;
        public static final int btnBonusRed = 2131427780;
        public static final int btnCancel = 2131427781;
        public static final int btnClose = 2131427782;
        public static final int btnHome = 2131427784;
        public static final int btnHomeBg = 2131427785;
        public static final int btnSure = 2131427786;
        public static final int btn_click_attention = 2131427792;
        public static final int btn_click_close = 2131427793;
        public static final int btn_click_share = 2131427794;
        public static final int buttonPanel = 2131427826;
        public static final int cancel = 2131427838;
        public static final int cancel_action = 2131427839;
        public static final int center = 2131427855;
        public static final int centerBottom = 2131427856;
        public static final int centerTop = 2131427858;
        public static final int center_horizontal = 2131427859;
        public static final int center_left_panel = 2131427860;
        public static final int center_panel = 2131427861;
        public static final int center_right_panel = 2131427862;
        public static final int center_vertical = 2131427863;
        public static final int change_with_attribute = 2131427866;
        public static final int checkbox = 2131427873;
        public static final int choose_location_cancel_text = 2131427883;
        public static final int choose_location_close_image = 2131427884;
        public static final int choose_location_confirm_button = 2131427885;
        public static final int choose_location_confirm_layout = 2131427886;
        public static final int choose_location_item_detail = 2131427887;
        public static final int choose_location_item_text = 2131427888;
        public static final int choose_location_list = 2131427889;
        public static final int choose_location_load_progress = 2131427890;
        public static final int choose_location_map = 2131427891;
        public static final int choose_location_search_edit = 2131427892;
        public static final int choose_location_search_layout = 2131427893;
        public static final int choose_location_title_layout = 2131427894;
        public static final int chronometer = 2131427895;
        public static final int clip_horizontal = 2131427908;
        public static final int clip_vertical = 2131427910;
        public static final int close = 2131427912;
        public static final int collapseActionView = 2131427914;
        public static final int common_menu_container = 2131427934;
        /**
         * container (2131427953) and content (2131427956) are similar names with unrelated values.
         */
        public static final int container = 2131427953;
        public static final int content = 2131427956;
        public static final int contentPanel = 2131427958;
        public static final int coordinator = 2131427964;
        public static final int count = 2131427973;
        public static final int count_bg = 2131427974;
        public static final int count_container = 2131427975;
        public static final int count_down_timer_view_container = 2131427976;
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
        public static final int custom = 2131428011;
        public static final int customPanel = 2131428012;
        public static final int custom_menu_container = 2131428023;
        public static final int custom_menu_divider = 2131428024;
        public static final int decision_slice = 2131428040;
        public static final int decor_content_parent = 2131428044;
        public static final int default_activity_button = 2131428045;
        public static final int desc = 2131428055;
        public static final int design_bottom_sheet = 2131428056;
        public static final int design_menu_item_action_area = 2131428057;
        public static final int design_menu_item_action_area_stub = 2131428058;
        public static final int design_menu_item_text = 2131428059;
        public static final int design_navigation_view = 2131428060;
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
        public static final int disableHome = 2131428153;
        public static final int divider = 2131428160;
        /**
         * divider1 to divider5 happen to be consecutive, 2131428161 to 2131428165. Code that relies on
         * that breaks as soon as any entry is added between them.
         */
        public static final int divider1 = 2131428161;
        public static final int divider2 = 2131428162;
        public static final int divider3 = 2131428163;
        public static final int divider4 = 2131428164;
        public static final int divider5 = 2131428165;
        public static final int drawer = 2131428182;
        /**
         * drawerContent1 to drawerContent4 are consecutive here (2131428183 to 2131428186), but that
         * holds only for this listing.
         */
        public static final int drawerContent1 = 2131428183;
        public static final int drawerContent2 = 2131428184;
        public static final int drawerContent3 = 2131428185;
        public static final int drawerContent4 = 2131428186;
        public static final int dx_recycler_view_has_scroll_listener = 2131428259;
        public static final int dx_switch_background_off_color = 2131428260;
        public static final int dx_switch_background_on_color = 2131428261;
        public static final int dx_switch_set_background_on_view = 2131428262;
        public static final int dx_tag_animation_expanded_widget_on_view = 2131428263;
        public static final int dx_tag_expanded_widget_on_view = 2131428264;
        public static final int dx_tag_flatten_widget_on_view = 2131428265;
        public static final int dxc_expose_model = 2131428267;
        public static final int dxc_native_component_type = 2131428268;
        public static final int dxc_viewpager_background_color = 2131428269;
        public static final int dxc_viewpager_index = 2131428270;
        public static final int edit_query = 2131428277;
        public static final int end = 2131428289;
        public static final int end_padder = 2131428291;
        public static final int enterAlways = 2131428293;
        public static final int enterAlwaysCollapsed = 2131428294;
        public static final int error_view = 2131428300;
        public static final int etAppId = 2131428301;
        public static final int etDeployVersion = 2131428302;
        public static final int etDevelopVersion = 2131428304;
        public static final int etIPAddress = 2131428307;
        public static final int exit = 2131428322;
        public static final int exitUntilCollapsed = 2131428323;
        public static final int expand_activities_button = 2131428324;
        public static final int expanded_menu = 2131428328;
        public static final int f = 2131428329;
        public static final int favorBackView = 2131428334;
        public static final int favorGiftIcon = 2131428335;
        public static final int favorView = 2131428336;
        public static final int fill = 2131428342;
        public static final int fill_horizontal = 2131428343;
        public static final int fill_vertical = 2131428344;
        public static final int fixed = 2131428364;
        public static final int fl_nav_item = 2131428428;
        public static final int follow = 2131428452;
        public static final int forever = 2131428460;
        public static final int framework_slice = 2131428467;
        public static final int ghost_view = 2131428517;
        public static final int grant_layout = 2131428528;
        public static final int home = 2131428560;
        public static final int homeAsUp = 2131428561;
        public static final int horizontal = 2131428585;
        public static final int icon = 2131428593;
        public static final int icon_group = 2131428607;
        public static final int ifRoom = 2131428620;
        public static final int image = 2131428624;
        public static final int image_choice = 2131428630;
        public static final int image_tip = 2131428642;
        public static final int img = 2131428650;
        public static final int imgHomeIcon = 2131428658;
        public static final int imgTitleBg = 2131428665;
        public static final int img_desc = 2131428676;
        public static final int img_desc_layout = 2131428677;
        public static final int indicator = 2131428704;
        public static final int info = 2131428712;
        public static final int italic = 2131428727;
        /**
         * item1 to item5 are not consecutive. item3 is 2131428730 and item4 is 2131428732, so item3 +
         * 1 does not give item4. Index this series through an explicit array of the fields.
         */
        public static final int item1 = 2131428728;
        public static final int item2 = 2131428729;
        public static final int item3 = 2131428730;
        public static final int item4 = 2131428732;
        public static final int item5 = 2131428733;
        /**
         * The itemBottom series starts at 2, with no itemBottom1 field. A loop from 1 finds nothing to
         * read for its first step.
         */
        public static final int itemBottom2 = 2131428737;
        public static final int itemBottom3 = 2131428738;
        public static final int itemBottom4 = 2131428739;
        public static final int itemBottom5 = 2131428740;
        /**
         * itemTop likewise runs only from 2 to 5 (2131428757 to 2131428760).
         */
        public static final int itemTop2 = 2131428757;
        public static final int itemTop3 = 2131428758;
        public static final int itemTop4 = 2131428759;
        public static final int itemTop5 = 2131428760;
        public static final int item_icon = 2131428765;
        public static final int item_touch_helper_previous_elevation = 2131428768;
        public static final int ivIcon = 2131428779;
        public static final int iv_nav_icon = 2131428853;
        public static final int largeLabel = 2131428919;
        public static final int left = 2131428931;
        public static final int leftBottom = 2131428932;
        public static final int leftCenter = 2131428933;
        public static final int leftTop = 2131428935;
        public static final int left_panel = 2131428937;
        /**
         * line1 and line3 exist but there is no line2. Numbered names here do not form complete runs.
         */
        public static final int line1 = 2131428950;
        public static final int line3 = 2131428956;
        public static final int listMode = 2131428961;
        public static final int list_item = 2131428964;
        public static final int llAppId = 2131428967;
        public static final int llButton = 2131428969;
        public static final int llDeployVersion = 2131428972;
        public static final int llDevelopVersion = 2131428973;
        public static final int llIPAddress = 2131428975;
        public static final int loading = 2131429062;
        public static final int loadingTitlebar = 2131429064;
        public static final int loading_background = 2131429066;
        public static final int loading_f = 2131429067;
        public static final int loading_logo = 2131429068;
        public static final int loading_str = 2131429071;
        public static final int loading_text = 2131429072;
        public static final int loading_title = 2131429073;
        public static final int logo = 2131429083;
        public static final int lottieView = 2131429085;
        public static final int lottie_layer_name = 2131429086;
        public static final int mask = 2131429094;
        public static final int masked = 2131429104;
        public static final int media_actions = 2131429126;
        public static final int menu = 2131429133;
        public static final int menu_button = 2131429134;
        public static final int menu_close = 2131429135;
        public static final int menu_content_div = 2131429136;
        public static final int menu_divider = 2131429137;
        public static final int menu_item_about = 2131429138;
        public static final int menu_item_auth_setting = 2131429139;
        public static final int menu_item_debug_panel = 2131429140;
        public static final int menu_item_open_proxy = 2131429141;
        public static final int menu_item_share = 2131429142;
        public static final int menu_line = 2131429143;
        public static final int menu_text = 2131429144;
        public static final int message = 2131429145;
        public static final int middle = 2131429147;
        public static final int mini = 2131429152;
        public static final int more_close_div = 2131429164;
        public static final int multilSelectData = 2131429199;
        public static final int multilSelectTextContent = 2131429200;
        public static final int multilSelectTextContent_data = 2131429201;
        public static final int multilSelectTextContent_item_data = 2131429202;
        public static final int multilSelectTitle = 2131429203;
        public static final int multiply = 2131429204;
        public static final int navigationBarSubText = 2131429216;
        public static final int navigationBarTag = 2131429217;
        public static final int navigationBarTitleText = 2131429218;
        public static final int navigation_header_container = 2131429220;
        public static final int need_int_check_img = 2131429227;
        public static final int need_int_dis_check_img = 2131429228;
        public static final int need_int_dis_uncheck_img = 2131429229;
        public static final int need_int_uncheck_img = 2131429230;
        public static final int never = 2131429232;
        public static final int none = 2131429243;
        public static final int normal = 2131429244;
        public static final int notification_background = 2131429250;
        public static final int notification_main_column = 2131429251;
        public static final int notification_main_column_container = 2131429252;
        public static final int ok_button = 2131429258;
        public static final int open_auth_app_icon = 2131429263;
        public static final int open_auth_btn_cancel = 2131429264;
        public static final int open_auth_btn_grant = 2131429265;
        public static final int open_auth_desc = 2131429266;
        public static final int open_auth_desc_cancel_btn = 2131429267;
        public static final int open_auth_desc_layout = 2131429268;
        public static final int open_auth_grant_simple_title = 2131429269;
        public static final int open_auth_grant_title = 2131429270;
        public static final int open_auth_keep = 2131429271;
        public static final int open_auth_pop_desc_header = 2131429272;
        public static final int open_auth_pop_sep = 2131429273;
        public static final int open_auth_see_more_btn = 2131429274;
        public static final int open_auth_text = 2131429275;
        public static final int open_auth_title = 2131429276;
        public static final int open_auth_title_line = 2131429277;
        public static final int open_auth_webview = 2131429278;
        public static final int page_num = 2131429295;
        public static final int parallax = 2131429299;
        public static final int parentPanel = 2131429302;
        public static final int parent_matrix = 2131429304;
        public static final int picker_cancel = 2131429334;
        public static final int picker_confirm = 2131429335;
        public static final int picker_container = 2131429336;
        public static final int picker_title = 2131429337;
        public static final int pin = 2131429343;
        public static final int previous_error_view = 2131429371;
        public static final int progressView = 2131429384;
        public static final int progress_circular = 2131429386;
        /**
         * progress_dot1 to progress_dot3 are consecutive (2131429387 to 2131429389), but as elsewhere
         * that is a fact of this listing, not a rule.
         */
        public static final int progress_dot1 = 2131429387;
        public static final int progress_dot2 = 2131429388;
        public static final int progress_dot3 = 2131429389;
        public static final int progress_horizontal = 2131429390;
        public static final int progressbar = 2131429391;
        public static final int protocol_list_layout = 2131429393;
        public static final int radio = 2131429404;
        /**
         * react1 to react6 are consecutive (2131429422 to 2131429427).
         */
        public static final int react1 = 2131429422;
        public static final int react2 = 2131429423;
        public static final int react3 = 2131429424;
        public static final int react4 = 2131429425;
        public static final int react5 = 2131429426;
        public static final int react6 = 2131429427;
        public static final int remote_debug_exit = 2131429479;
        public static final int remote_debug_text = 2131429480;
        public static final int right = 2131429495;
        public static final int rightBottom = 2131429497;
        public static final int rightCenter = 2131429498;
        public static final int rightTop = 2131429500;
        public static final int right_close = 2131429503;
        public static final int right_icon = 2131429504;
        public static final int right_panel = 2131429505;
        public static final int right_side = 2131429506;
        public static final int ring = 2131429508;
        public static final int rlContent = 2131429509;
        public static final int roundRectShape = 2131429577;
        public static final int roundShape = 2131429578;
        public static final int rv_main_container = 2131429596;
        public static final int save_non_transition_alpha = 2131429607;
        public static final int screen = 2131429622;
        public static final int scroll = 2131429623;
        public static final int scrollIndicatorDown = 2131429624;
        public static final int scrollIndicatorUp = 2131429625;
        /**
         * scrollView (2131429626) and scroll_view (2131429628) are two ids. scrollable at 2131429629
         * is a third.
         */
        public static final int scrollView = 2131429626;
        public static final int scroll_view = 2131429628;
        public static final int scrollable = 2131429629;
        public static final int search = 2131429633;
        public static final int search_badge = 2131429637;
        public static final int search_bar = 2131429638;
        public static final int search_button = 2131429639;
        public static final int search_close_btn = 2131429640;
        public static final int search_edit_frame = 2131429641;
        public static final int search_go_btn = 2131429644;
        public static final int search_mag_icon = 2131429648;
        public static final int search_plate = 2131429649;
        public static final int search_src_text = 2131429652;
        public static final int search_voice_btn = 2131429653;
        public static final int see_more_default = 2131429657;
        public static final int select_dialog_listview = 2131429661;
        public static final int setting_content = 2131429671;
        public static final int setting_desc = 2131429672;
        public static final int share = 2131429675;
        public static final int share_element_bone = 2131429707;
        public static final int share_element_img = 2131429708;
        public static final int share_element_img_bg = 2131429709;
        public static final int shop_loading_content = 2131429767;
        public static final int shortcut = 2131429770;
        public static final int showCustom = 2131429771;
        public static final int showHome = 2131429772;
        public static final int showTitle = 2131429773;
        public static final int smallLabel = 2131429803;
        public static final int snackbar_action = 2131429810;
        public static final int snackbar_text = 2131429811;
        public static final int snap = 2131429812;
        public static final int spacer = 2131429848;
        public static final int split_action_bar = 2131429853;
        public static final int src_atop = 2131429857;
        public static final int src_in = 2131429858;
        public static final int src_over = 2131429859;
        public static final int start = 2131429869;
        public static final int status_bar_latest_event_content = 2131429878;
        /**
         * subTitle (2131429886) and subtitle (2131429890) differ only by letter case. Java treats them
         * as two fields with different values.
         */
        public static final int subTitle = 2131429886;
        public static final int submenuarrow = 2131429888;
        public static final int submit_area = 2131429889;
        public static final int subtitle = 2131429890;
        /**
         * svContent (2131429898) and sv_content (2131429901) are separate ids.
         */
        public static final int svContent = 2131429898;
        public static final int sv_content = 2131429901;
        public static final int tabMode = 2131429911;
        public static final int tabbar = 2131429914;
        public static final int tag_layout_helper_bg = 2131429923;
        public static final int tag_no_template_view_type = 2131429925;
        public static final int task_content = 2131429955;
        public static final int task_icon = 2131429956;
        public static final int text = 2131429975;
        public static final int text2 = 2131429976;
        public static final int textSpacerNoButtons = 2131429978;
        public static final int textSpacerNoTitle = 2131429979;
        public static final int textinput_counter = 2131429999;
        public static final int textinput_error = 2131430000;
        public static final int time = 2131430024;
        /**
         * tipIcon (2131430026) and tip_icon (2131430027) are adjacent but distinct ids.
         */
        public static final int tipIcon = 2131430026;
        public static final int tip_icon = 2131430027;
        public static final int tips = 2131430028;
        /**
         * title, title2, title3 and title4 run from 2131430029 to 2131430032. There is no title1.
         */
        public static final int title = 2131430029;
        public static final int title2 = 2131430030;
        public static final int title3 = 2131430031;
        public static final int title4 = 2131430032;
        public static final int titleBarBottom = 2131430033;
        public static final int titleDividerNoCustom = 2131430034;
        /**
         * title_bar (2131430040) and titlebar (2131430049) are different ids, and so is
         * triver_title_bar_view further down.
         */
        public static final int title_bar = 2131430040;
        public static final int title_extra_div = 2131430041;
        public static final int title_template = 2131430046;
        public static final int titlebar = 2131430049;
        public static final int top = 2131430059;
        public static final int topPanel = 2131430062;
        public static final int top_divider = 2131430067;
        public static final int top_line = 2131430070;
        public static final int touch_outside = 2131430085;
        public static final int transition_current_scene = 2131430122;
        public static final int transition_layout_save = 2131430123;
        public static final int transition_position = 2131430124;
        public static final int transition_scene_layoutid_cache = 2131430125;
        public static final int transition_transform = 2131430126;
        public static final int triangle = 2131430128;
        public static final int triver_back_view = 2131430129;
        public static final int triver_icon = 2131430130;
        public static final int triver_line = 2131430131;
        public static final int triver_loading_container = 2131430132;
        public static final int triver_message_view = 2131430133;
        public static final int triver_progress = 2131430135;
        public static final int triver_scope_name = 2131430136;
        public static final int triver_setting_content = 2131430137;
        public static final int triver_setting_title = 2131430138;
        public static final int triver_subscribe_name = 2131430139;
        public static final int triver_switch_view = 2131430140;
        public static final int triver_tab_image = 2131430141;
        public static final int triver_tab_name = 2131430142;
        public static final int triver_tb_option_select_button = 2131430143;
        public static final int triver_tb_option_select_close_button = 2131430144;
        public static final int triver_tb_option_select_list_container = 2131430145;
        public static final int triver_tb_option_select_list_container_1 = 2131430146;
        public static final int triver_tb_option_select_list_container_2 = 2131430147;
        public static final int triver_tb_option_select_title = 2131430148;
        public static final int triver_tb_option_select_title_container = 2131430149;
        public static final int triver_temp_view = 2131430150;
        public static final int triver_text = 2131430151;
        public static final int triver_tip = 2131430152;
        public static final int triver_title_bar_view = 2131430153;
        public static final int triver_title_bar_view_container = 2131430154;
        public static final int triver_top_split = 2131430155;
        public static final int triver_webview_id = 2131430156;
        public static final int trv_expand_list = 2131430169;
        public static final int trv_fragment_container = 2131430170;
        public static final int trv_no_setting_desc = 2131430178;
        public static final int trv_tab_container = 2131430190;
        public static final int tvAppId = 2131430212;
        /**
         * tvContent (2131430216) and tv_content (2131430378) are distinct, far apart in value.
         */
        public static final int tvContent = 2131430216;
        public static final int tvDeployVersion = 2131430226;
        public static final int tvDevelopVersion = 2131430228;
        public static final int tvHome = 2131430238;
        public static final int tvIPAddress = 2131430239;
        public static final int tvName = 2131430274;
        public static final int tvTitle = 2131430326;
        /**
         * tv_colon1 to tv_colon3 are consecutive (2131430369 to 2131430371). The tv_hours, tv_minutes,
         * tv_seconds and tv_milli ids are not next to them.
         */
        public static final int tv_colon1 = 2131430369;
        public static final int tv_colon2 = 2131430370;
        public static final int tv_colon3 = 2131430371;
        public static final int tv_content = 2131430378;
        public static final int tv_hours = 2131430430;
        public static final int tv_milli = 2131430453;
        public static final int tv_minutes = 2131430454;
        public static final int tv_nav_message = 2131430464;
        public static final int tv_nav_title = 2131430465;
        public static final int tv_seconds = 2131430501;
        public static final int uik_action_overflow = 2131430575;
        public static final int uik_circularProgress = 2131430576;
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
        /**
         * uik_mdContentScrollView (2131430598) and uik_mdcontentScrollView (2131430606) differ only in
         * the case of one letter. Pick by exact spelling, since they are two ids.
         */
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
        /**
         * uik_menu_message1 to uik_menu_message5 are consecutive (2131430609 to 2131430613).
         */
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
        public static final int uniform = 2131430662;
        public static final int up = 2131430664;
        public static final int useLogo = 2131430673;
        public static final int vArrow = 2131430690;
        public static final int vertical = 2131430710;
        public static final int view_offset_helper = 2131430737;
        public static final int viewpager = 2131430743;
        public static final int visible = 2131430745;
        public static final int voice_thinking = 2131430747;
        public static final int withText = 2131430769;
        public static final int wml_auth_check = 2131430773;
        public static final int wml_auth_left = 2131430774;
        /**
         * wml_icon1 to wml_icon4 (2131430775 to 2131430778) are followed directly by wml_text1 to
         * wml_text4 (2131430779 to 2131430782). For each n, wml_textN is wml_iconN + 4, but only while
         * nothing is added between them.
         */
        public static final int wml_icon1 = 2131430775;
        public static final int wml_icon2 = 2131430776;
        public static final int wml_icon3 = 2131430777;
        public static final int wml_icon4 = 2131430778;
        public static final int wml_text1 = 2131430779;
        public static final int wml_text2 = 2131430780;
        public static final int wml_text3 = 2131430781;
        public static final int wml_text4 = 2131430782;
        public static final int wml_title = 2131430783;
        /**
         * This is the largest value, 2131430787, still below the int limit of 2147483647. Every value
         * in the class is therefore positive, and a check such as id > 0 holds for all of them.
         */
        public static final int wrap_content = 2131430787;

        /**
         * Every member is static, so an instance holds no state. Creating one does nothing beyond the
         * Object constructor.
         */
        public id() {
            super();
        }
    }

    /**
     * Layout resource IDs for this package, one int per layout name. Each value must equal the ID in
     * the app's compiled resource table. A stale or hand-edited value inflates a different layout, or
     * none. Fields are declared in name order and their values rise in the same order, so a new entry
     * goes at its sorted place. Gaps in the numbers, such as 2131623955 followed by 2131623957, are
     * left as they stand and must not be closed by renumbering.
     */
    public static final class layout {
        public static final int abc_action_bar_title_item = 2131623945;
        public static final int abc_action_bar_up_container = 2131623946;
        public static final int abc_action_menu_item_layout = 2131623947;
        public static final int abc_action_menu_layout = 2131623948;
        public static final int abc_action_mode_bar = 2131623949;
        public static final int abc_action_mode_close_item_material = 2131623950;
        public static final int abc_activity_chooser_view = 2131623951;
        public static final int abc_activity_chooser_view_list_item = 2131623952;
        public static final int abc_alert_dialog_button_bar_material = 2131623953;
        public static final int abc_alert_dialog_material = 2131623954;
        public static final int abc_alert_dialog_title_material = 2131623955;
        public static final int abc_dialog_title_material = 2131623957;
        public static final int abc_expanded_menu_layout = 2131623958;
        public static final int abc_list_menu_item_checkbox = 2131623959;
        public static final int abc_list_menu_item_icon = 2131623960;
        public static final int abc_list_menu_item_layout = 2131623961;
        public static final int abc_list_menu_item_radio = 2131623962;
        public static final int abc_popup_menu_header_item_layout = 2131623963;
        public static final int abc_popup_menu_item_layout = 2131623964;
        public static final int abc_screen_content_include = 2131623965;
        public static final int abc_screen_simple = 2131623966;
        public static final int abc_screen_simple_overlay_action_mode = 2131623967;
        public static final int abc_screen_toolbar = 2131623968;
        public static final int abc_search_dropdown_item_icons_2line = 2131623969;
        public static final int abc_search_view = 2131623970;
        public static final int abc_select_dialog_material = 2131623971;
        public static final int activity_template_preview = 2131624003;
        public static final int design_bottom_navigation_item = 2131624101;
        public static final int design_bottom_sheet_dialog = 2131624102;
        public static final int design_layout_snackbar = 2131624103;
        public static final int design_layout_snackbar_include = 2131624104;
        public static final int design_layout_tab_icon = 2131624105;
        public static final int design_layout_tab_text = 2131624106;
        public static final int design_menu_item_action_area = 2131624107;
        public static final int design_navigation_item = 2131624108;
        public static final int design_navigation_item_header = 2131624109;
        public static final int design_navigation_item_separator = 2131624110;
        public static final int design_navigation_item_subheader = 2131624111;
        public static final int design_navigation_menu = 2131624112;
        public static final int design_navigation_menu_item = 2131624113;
        public static final int dinamic = 2131624139;
        public static final int homepage_component_count_down_timer_view = 2131624297;
        public static final int my_scroll_picker_item_layout = 2131624626;
        public static final int notification_action = 2131624629;
        public static final int notification_action_tombstone = 2131624630;
        public static final int notification_media_action = 2131624631;
        public static final int notification_media_cancel_action = 2131624632;
        public static final int notification_template_big_media = 2131624633;
        public static final int notification_template_big_media_custom = 2131624634;
        public static final int notification_template_big_media_narrow = 2131624635;
        public static final int notification_template_big_media_narrow_custom = 2131624636;
        public static final int notification_template_custom_big = 2131624637;
        public static final int notification_template_icon_group = 2131624638;
        public static final int notification_template_lines_media = 2131624639;
        public static final int notification_template_media = 2131624640;
        public static final int notification_template_media_custom = 2131624641;
        public static final int notification_template_part_chronometer = 2131624642;
        public static final int notification_template_part_time = 2131624643;
        public static final int remote_debug_modal = 2131624706;
        public static final int scroll_picker_default_item_layout = 2131624711;
        public static final int select_dialog_item_material = 2131624715;
        public static final int select_dialog_multichoice_material = 2131624716;
        public static final int select_dialog_singlechoice_material = 2131624717;
        public static final int support_simple_spinner_dropdown_item = 2131624755;
        public static final int tr_cp_dialog_city_picker = 2131624791;
        public static final int tr_cp_empty_view = 2131624792;
        public static final int tr_cp_grid_item_layout = 2131624793;
        public static final int tr_cp_list_item_default_layout = 2131624794;
        public static final int tr_cp_list_item_hot_layout = 2131624795;
        public static final int tr_cp_list_item_location_layout = 2131624796;
        public static final int tr_cp_search_view = 2131624797;
        public static final int trace_debug_modal = 2131624798;
        public static final int triver_activity_debug_hot_change = 2131624799;
        public static final int triver_activity_main = 2131624800;
        public static final int triver_attention_pri = 2131624810;
        /**
         * Blank final: its value is set only in the static block below, so it is not a compile-time
         * constant. Java copies constant fields into every class that reads them. Fields like this one
         * are instead read from this class at run time, and they cannot be used as switch case labels.
         */
        public static final int triver_attention_pub;
        public static final int triver_auth_desc_text = 2131624812;
        public static final int triver_auth_desc_text_new = 2131624813;
        public static final int triver_auth_pop_window = 2131624814;
        public static final int triver_back_to_home = 2131624815;
        /**
         * Blank final, like triver_attention_pub; its value is set in the static block.
         */
        public static final int triver_bonus_guide;
        public static final int triver_bonus_pub;
        /**
         * Blank final; its value is set in the static block.
         */
        public static final int triver_brand_zone_floating_view;
        public static final int triver_brand_zone_left = 2131624819;
        public static final int triver_brand_zone_loading;
        public static final int triver_brand_zone_title_view;
        public static final int triver_close_more_div = 2131624822;
        /**
         * Blank final; its value is set in the static block.
         */
        public static final int triver_collect_transfer_follow_view;
        public static final int triver_dialog_auth = 2131624824;
        public static final int triver_dialog_auth_new = 2131624825;
        /**
         * Blank final; its value is set in the static block.
         */
        public static final int triver_favor_component_view;
        public static final int triver_frame_home_view = 2131624834;
        public static final int triver_menu_layout = 2131624863;
        public static final int triver_miniapp_primenu = 2131624864;
        public static final int triver_miniapp_primenu_item = 2131624865;
        public static final int triver_minidetail_layout = 2131624866;
        public static final int triver_navigationbar = 2131624867;
        public static final int triver_navigatorbar_bottom = 2131624868;
        public static final int triver_open_refresh_header = 2131624871;
        public static final int triver_page_menu = 2131624872;
        public static final int triver_page_menu_item = 2131624873;
        public static final int triver_pri_show_menu_tip = 2131624875;
        /**
         * Blank final, as are the next two; their values are set in the static block.
         */
        public static final int triver_promotion_entrance;
        public static final int triver_pub_bonus_list;
        public static final int triver_pub_favor_success;
        public static final int triver_pub_loading_view = 2131624879;
        public static final int triver_pub_title = 2131624880;
        public static final int triver_pub_unfavor_success;
        public static final int triver_sec_loading_view = 2131624882;
        /**
         * Blank final, as are the next three; their values are set in the static block.
         */
        public static final int triver_shop_error_title_view;
        public static final int triver_shop_loading;
        public static final int triver_shop_loading_simple;
        public static final int triver_tb_more_view;
        public static final int triver_tool_back_to_home = 2131624890;
        public static final int triver_tools_refresh_header = 2131624891;
        public static final int triver_view_authorize_item = 2131624892;
        public static final int triver_view_authorize_item_new = 2131624893;
        public static final int triver_view_authorize_setting = 2131624894;
        public static final int triver_view_authorize_setting_new = 2131624895;
        public static final int triver_view_progress_dot = 2131624896;
        public static final int triver_view_progress_dot_v2 = 2131624897;
        public static final int triver_view_pub_index_badge = 2131624898;
        public static final int triver_view_subscribe_item = 2131624899;
        public static final int triver_view_tabbar = 2131624900;
        /**
         * Blank final, as are the next three; their values are set in the static block.
         */
        public static final int triver_window_favor_guide;
        public static final int triver_window_first_favor_lottie;
        public static final int triver_window_simple_favor_guide;
        public static final int triver_window_simple_share_guide;
        public static final int uik_banner = 2131624907;
        public static final int uik_choice_divider = 2131624908;
        public static final int uik_circular_progress = 2131624909;
        public static final int uik_error = 2131624910;
        public static final int uik_error_button = 2131624911;
        public static final int uik_grid_base_item = 2131624912;
        public static final int uik_image_save_choice = 2131624913;
        public static final int uik_image_save_dialog = 2131624914;
        public static final int uik_imageviewer_dialog = 2131624915;
        public static final int uik_list_base_item = 2131624916;
        public static final int uik_lite_program_item = 2131624917;
        public static final int uik_md_dialog_basic = 2131624918;
        public static final int uik_md_dialog_custom = 2131624919;
        public static final int uik_md_dialog_list = 2131624920;
        public static final int uik_md_listitem = 2131624921;
        public static final int uik_md_listitem_multichoice = 2131624922;
        public static final int uik_md_listitem_singlechoice = 2131624923;
        public static final int uik_md_simplelist_item = 2131624924;
        public static final int uik_md_stub_actionbuttons = 2131624925;
        public static final int uik_md_stub_titleframe = 2131624926;
        public static final int uik_md_stub_titleframe_lesspadding = 2131624927;
        public static final int uik_navigation_bar_icon = 2131624928;
        public static final int uik_public_menu_action_view = 2131624929;
        public static final int uik_public_menu_item = 2131624930;
        public static final int uik_public_menu_item_new = 2131624931;
        public static final int uik_public_menu_new = 2131624932;
        public static final int uik_public_menu_overflow = 2131624933;
        public static final int uik_swipe_refresh_footer = 2131624934;
        public static final int uik_swipe_refresh_header = 2131624935;
        public static final int uik_swipe_refresh_header_old = 2131624936;
        public static final int uik_toast = 2131624937;
        public static final int uik_zoom_page_item = 2131624938;
        public static final int view_choose_location_list_item = 2131624950;
        public static final int view_choose_location_page = 2131624951;
        public static final int view_multilevelselect_picker = 2131624953;
        public static final int view_multilevelselect_picker_content_text = 2131624954;
        public static final int view_multilevelselect_picker_recycleview_item = 2131624955;
        public static final int view_picker_layout = 2131624956;
        public static final int view_tb_option_select_dialog = 2131624957;
        public static final int view_tb_option_select_item = 2131624958;

        static {
            // Every blank final above must be assigned here exactly once, or the class will not
            // compile. These values stay in the same rising sequence as the constants. For example,
            // triver_attention_pub at 2131624811 sits between triver_attention_pri at 2131624810 and
            // triver_auth_desc_text at 2131624812.
            triver_attention_pub = 2131624811;
            triver_bonus_guide = 2131624816;
            triver_bonus_pub = 2131624817;
            triver_brand_zone_floating_view = 2131624818;
            triver_brand_zone_loading = 2131624820;
            triver_brand_zone_title_view = 2131624821;
            triver_collect_transfer_follow_view = 2131624823;
            triver_favor_component_view = 2131624828;
            triver_promotion_entrance = 2131624876;
            triver_pub_bonus_list = 2131624877;
            triver_pub_favor_success = 2131624878;
            triver_pub_unfavor_success = 2131624881;
            triver_shop_error_title_view = 2131624883;
            triver_shop_loading = 2131624884;
            triver_shop_loading_simple = 2131624885;
            triver_tb_more_view = 2131624888;
            triver_window_favor_guide = 2131624902;
            triver_window_first_favor_lottie = 2131624903;
            triver_window_simple_favor_guide = 2131624904;
            triver_window_simple_share_guide = 2131624905;
        }
    }
}
