package com.alibaba.triver.triver_weex;

public final class R {
    /**
     * Drawable resource IDs for this package, one int per drawable name. Every field is a static final
     * int set to a literal, so it is a compile-time constant. The Java compiler copies the number
     * itself into each class that reads it, not a reference to the field. Changing a value here
     * therefore has no effect on classes already compiled against the old value until they are
     * rebuilt. Until then they pass the stale number to the Android resource APIs, which either load
     * some other drawable or throw Resources.NotFoundException.
     */
    public static final class drawable {
        /**
         * The values rise in the same order as the names sort, and no two are equal. Because they are
         * compile-time constants, they can serve as case labels in a switch. That only compiles while
         * every value stays distinct, so two names must never share a number. None of the values is 0,
         * which leaves 0 free to mean "no drawable", as the Android resource APIs treat it.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
        public static final int abc_action_bar_item_background_material = 2131230727;
        public static final int abc_btn_borderless_material = 2131230728;
        public static final int abc_btn_check_material = 2131230729;
        /**
         * The values are not contiguous: abc_btn_check_material is 2131230729 but the next field here
         * is 2131230731, a step of 2. Code must therefore never reach one drawable by adding an offset
         * to another's ID, or by looping over a numeric range. Name each constant directly instead.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;
        public static final int abc_btn_colored_material = 2131230733;
        public static final int abc_btn_default_mtrl_shape = 2131230734;
        public static final int abc_btn_radio_material = 2131230735;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131230737;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131230738;
        /**
         * The numeric suffixes in these names (_000, _015, _00001, _00012) are part of the names and
         * say nothing about spacing. These two IDs differ by 1 even though their suffixes differ by
         * 11, so no frame number can be derived from a suffix.
         */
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
        /**
         * Here the values jump from 2131230812 to 2131230816, and two lines later from 2131230817 to
         * 2131230907. This is one more reason not to treat neighbouring fields as numerically
         * adjacent.
         */
        public static final int action_dot_num_bg = 2131230816;
        public static final int action_more_num_bg = 2131230817;
        public static final int avd_hide_password = 2131230907;
        public static final int avd_show_password = 2131230908;
        /**
         * The dark_ variants sit far from their plain counterparts. dark_dinamicx_checked is
         * 2131231063 while dinamicx_checked is 2131231094, 31 apart. Choosing between them by theme
         * has to pick one of the two constants; it cannot be done by adding a fixed offset.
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
        public static final int triver_common_button_bg = 2131232433;
        public static final int triver_common_content_bg = 2131232434;
        public static final int triver_common_loading_bg = 2131232435;
        public static final int triver_favor_tip_close = 2131232448;
        public static final int triver_loading_close = 2131232458;
        public static final int triver_menu_open_proxy_icon = 2131232459;
        public static final int triver_menu_tip_default_icon = 2131232460;
        public static final int triver_menu_tip_triangle = 2131232461;
        /**
         * In this block each _dark and _light pair happens to be adjacent:
         * triver_miniapp_bar_close_dark is 2131232464 and triver_miniapp_bar_close_light is
         * 2131232465. That spacing does not hold across the class (compare the 31-apart dinamicx pair
         * above), so it must not be relied on.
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
        /**
         * triver_navbar_loading and triver_navbar_loading_anim are separate IDs, 2131232486 and
         * 2131232487. Code that needs one of them must name it explicitly.
         */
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
        public static final int triver_pub_title_back_bg_dark = 2131232520;
        public static final int triver_pub_title_back_bg_light = 2131232521;
        public static final int triver_pub_white = 2131232523;
        public static final int triver_refresh_arrow = 2131232526;
        public static final int triver_refresh_arrow_gray = 2131232527;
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
        public static final int triver_shop_menu_close_bnt_background = 2131232546;
        public static final int triver_shop_radius_24 = 2131232547;
        public static final int triver_shop_weit = 2131232550;
        public static final int triver_shop_weit_dark = 2131232551;
        public static final int triver_shopping_miniapp_loading = 2131232552;
        public static final int triver_shopping_miniprogram_icon = 2131232553;
        public static final int triver_subscribe_auth_check = 2131232554;
        public static final int triver_subscribe_auth_uncheck = 2131232555;
        public static final int triver_tabbar_message_dot_bg = 2131232557;
        public static final int triver_tabbar_message_more_bg = 2131232558;
        public static final int triver_tools_back_to_home_dark = 2131232560;
        public static final int triver_tools_back_to_home_light = 2131232561;
        public static final int triver_tools_loading_default_icon = 2131232563;
        /**
         * The black1/black2/white1/white2 entries are four independent IDs in consecutive order. A
         * caller that cycles through them should hold the constants in its own array rather than
         * computing the next one from the previous ID.
         */
        public static final int triver_tools_refresh_header_loading_black1 = 2131232564;
        public static final int triver_tools_refresh_header_loading_black2 = 2131232565;
        public static final int triver_tools_refresh_header_loading_white1 = 2131232566;
        public static final int triver_tools_refresh_header_loading_white2 = 2131232567;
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
         * The uiki_ prefix sorts after every uik_ entry, so uiki_public_menu_item_selector gets a
         * higher value, 2131232627, than any uik_ field. Ordering follows the full name, not a shared
         * prefix.
         */
        public static final int uiki_public_menu_item_selector = 2131232627;
        /**
         * The final block again leaves a gap, from 2131232627 to 2131232647. The highest value in the
         * class is 2131232651, still well below Integer.MAX_VALUE. Any int variable can hold these
         * values, and comparing them with == is exact.
         */
        public static final int view_choose_location_search_boarder = 2131232647;
        public static final int view_choose_location_search_boarder_focus = 2131232648;
        public static final int view_tb_option_select_bg = 2131232649;
        public static final int view_tb_option_select_button = 2131232650;
        public static final int view_tb_option_select_title_bg = 2131232651;
    }
}
