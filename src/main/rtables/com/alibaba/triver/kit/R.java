package com.alibaba.triver.kit;

public final class R {
    /**
     * Holds one int constant per drawable name and has no other members, so it is only read through
     * its fields. The '$' in the name is how a nested class R.drawable appears in compiled code. Code
     * in this package that refers to it by that spelling depends on the exact name staying as it is.
     */
    public static final class drawable {
        /**
         * Every field is a compile-time constant, being public static final int with a literal value.
         * The Java compiler therefore copies the number into each class that reads it. If a value here
         * changes, classes compiled earlier keep the old number until they are rebuilt, so the
         * constant and every caller must be compiled together.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
        /**
         * Each number is only useful as a key into the resource table the app is built with. It must
         * match the entry built under the same name. An edit by hand that does not match that table
         * makes lookups miss or hit a different drawable, and the compiler reports neither.
         */
        public static final int abc_action_bar_item_background_material = 2131230727;
        public static final int abc_btn_borderless_material = 2131230728;
        public static final int abc_btn_check_material = 2131230729;
        /**
         * Gaps in the numbering are allowed, as from 2131230729 on the line above to 2131230731 here.
         * The rule kept throughout is that names are sorted and values rise with them. No value is
         * ever repeated, so no two names resolve to the same drawable.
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
        /**
         * Another gap, 2131230768 to 2131230770. Entries are not packed, so a value cannot be worked
         * out from its neighbour by adding one. Each value has to be read as written.
         */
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
         * Values jump from 2131230812 to 2131230816 here, where the names move past the abc_ group.
         * Placement follows the sort order of the names, not grouping by prefix.
         */
        public static final int action_dot_num_bg = 2131230816;
        public static final int action_more_num_bg = 2131230817;
        public static final int avd_hide_password = 2131230907;
        public static final int avd_show_password = 2131230908;
        public static final int design_bottom_navigation_item_background = 2131231068;
        public static final int design_fab_background = 2131231069;
        public static final int design_ic_visibility = 2131231070;
        public static final int design_ic_visibility_off = 2131231071;
        public static final int design_password_eye = 2131231072;
        public static final int design_snackbar_background = 2131231073;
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
        /**
         * The _dark and _light variants are separate entries with separate values, here 2131232386 and
         * 2131232387. Neither is computed from the other, so renaming or removing one does not touch
         * its partner.
         */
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
        /**
         * A base name and a suffixed name, here triver_miniapp_primenu_home and
         * triver_miniapp_primenu_home_normal, are distinct constants. A suffix never maps back to the
         * unsuffixed value.
         */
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
        /**
         * The back_to_home_dark and back_to_home_light pair sits at 2131232560 and 2131232561. The
         * sort order keeps the two halves of a pair next to each other.
         */
        public static final int triver_tools_back_to_home_dark = 2131232560;
        public static final int triver_tools_back_to_home_light = 2131232561;
        public static final int triver_tools_loading_default_icon = 2131232563;
        /**
         * The four refresh-header entries differ only by suffix and carry consecutive values from
         * 2131232564 to 2131232567. An entry inserted among them has to take a value that keeps the
         * rising order.
         */
        public static final int triver_tools_refresh_header_loading_black1 = 2131232564;
        public static final int triver_tools_refresh_header_loading_black2 = 2131232565;
        public static final int triver_tools_refresh_header_loading_white1 = 2131232566;
        public static final int triver_tools_refresh_header_loading_white2 = 2131232567;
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
        public static final int uik_shape_waitview = 2131232623;
        public static final int uik_simplelist_gray_circle = 2131232624;
        public static final int uik_sys_error_icon = 2131232625;
        public static final int uik_toast_bg = 2131232626;
        public static final int view_choose_location_search_boarder = 2131232647;
        public static final int view_choose_location_search_boarder_focus = 2131232648;
        public static final int view_tb_option_select_bg = 2131232649;
        public static final int view_tb_option_select_button = 2131232650;
        /**
         * This is the last and largest value, 2131232651. It lies 16250996 below Integer.MAX_VALUE
         * (2147483647), so every constant in the class fits a signed int and is positive. A negative
         * value here would break the rising order kept by every other entry.
         */
        public static final int view_tb_option_select_title_bg = 2131232651;
    }

    /**
     * Holds the integer ids of the string resources used by this package, one constant per string
     * name. The binary name R$string is how the Java nested class R.string is named, so source code
     * refers to these fields as R.string.name. The class is final and declares only static fields, so
     * nothing is gained by subclassing or instantiating it.
     */
    public static final class string {
        /**
         * Worked example of the id layout: 2131951625 is 0x7F130009. The top byte 0x7F marks an
         * app-package resource, the next byte 0x13 is the type shared by every field below, and the
         * low 16 bits 0x0009 select the entry. Every value here lies in 0x7F130000..0x7F13FFFF, which
         * is 2131951616..2132017151, below Integer.MAX_VALUE, so all ids are positive and none is 0.
         */
        public static final int abc_action_bar_home_description = 2131951625;
        /**
         * These fields are constant variables, so the Java language copies their numbers into every
         * class that reads them. If a value here changes, classes that read it keep the old number
         * until they are rebuilt.
         */
        public static final int abc_action_bar_up_description = 2131951626;
        /**
         * Pass these ids to Resources.getString or Context.getString. An id that the running resource
         * table does not contain makes those calls throw Resources.NotFoundException rather than
         * return null.
         */
        public static final int abc_action_menu_overflow_description = 2131951627;
        public static final int abc_action_mode_done = 2131951628;
        public static final int abc_activity_chooser_view_see_all = 2131951629;
        public static final int abc_activitychooserview_choose_application = 2131951630;
        public static final int abc_capital_off = 2131951631;
        public static final int abc_capital_on = 2131951632;
        /**
         * The ids are not contiguous: this one follows 2131951632 with a jump of 11. Never derive one
         * id from another by adding an offset; always name the field.
         */
        public static final int abc_search_hint = 2131951643;
        public static final int abc_searchview_description_clear = 2131951644;
        public static final int abc_searchview_description_query = 2131951645;
        public static final int abc_searchview_description_search = 2131951646;
        public static final int abc_searchview_description_submit = 2131951647;
        public static final int abc_searchview_description_voice = 2131951648;
        public static final int abc_shareactionprovider_share_with = 2131951649;
        public static final int abc_shareactionprovider_share_with_application = 2131951650;
        public static final int abc_toolbar_collapse_description = 2131951651;
        /**
         * Fields are declared in ascending name order, and their values ascend in the same order. A
         * lookup by number alone cannot recover the name without scanning the fields.
         */
        public static final int app_name = 2131951867;
        public static final int appbar_scrolling_view_behavior = 2131951869;
        /**
         * Even when a name suggests a link, the field is still a string id, not the text itself.
         * Resolve it through Resources to get the value.
         */
        public static final int appcompat_feedback_url = 2131951870;
        public static final int ariver_engine_api_authorization_error = 2131951873;
        public static final int ariver_engine_api_forbidden_error = 2131951874;
        public static final int ariver_engine_api_unauthorized_user_info = 2131951875;
        public static final int ariver_engine_api_user_not_grant = 2131951876;
        /**
         * The ariver_jsapi_* entries are string ids like every other field in this class. They are
         * read with getString, not as date or time values.
         */
        public static final int ariver_jsapi_choosedate = 2131951878;
        public static final int ariver_jsapi_choosetime = 2131951879;
        public static final int ariver_jsapi_date_longterm = 2131951880;
        public static final int ariver_jsapi_datecancel = 2131951881;
        public static final int ariver_jsapi_datevalid = 2131951882;
        public static final int bottom_sheet_behavior = 2131951951;
        /**
         * A name that suggests a format pattern is still just an id. Any formatting arguments go to
         * getString(id, args), not to this constant.
         */
        public static final int character_counter_pattern = 2131951975;
        public static final int choose_location_confirm_button_text = 2131951977;
        public static final int choose_location_page_title = 2131951978;
        public static final int choose_location_search_cancel_text = 2131951979;
        public static final int choose_location_search_hint_text = 2131951980;
        public static final int compat_uik_icon_message = 2131952007;
        public static final int compat_uik_icon_more_vertical = 2131952008;
        public static final int console_toggle_button_text = 2131952018;
        /**
         * The path_* entries are declared as strings. Pass them to string lookups even though their
         * names resemble drawing data.
         */
        public static final int password_toggle_content_description = 2131952570;
        public static final int path_password_eye = 2131952571;
        public static final int path_password_eye_mask_strike_through = 2131952572;
        public static final int path_password_eye_mask_visible = 2131952573;
        public static final int path_password_strike_through = 2131952574;
        public static final int remote_debug_exit = 2131952683;
        public static final int search_menu_title = 2131952719;
        /**
         * The number is only the id of this string. It is not a count or a threshold that code should
         * compare against.
         */
        public static final int status_bar_notification_info_overflow = 2131952844;
        public static final int tiny_remote_debug_connect_interrupt = 2131952912;
        public static final int tiny_remote_debug_connected = 2131952913;
        public static final int tiny_remote_debug_connecting = 2131952914;
        public static final int tiny_remote_debug_disconnected = 2131952915;
        public static final int tiny_remote_debug_exit_cancel = 2131952916;
        public static final int tiny_remote_debug_exit_confirm = 2131952917;
        public static final int tiny_remote_debug_exit_dialog_title = 2131952918;
        public static final int tiny_remote_debug_hit_break_point = 2131952919;
        public static final int tiny_remote_debug_no_network = 2131952920;
        public static final int tiny_request_bluetooth_permission = 2131952921;
        public static final int tiny_request_camera_permission = 2131952922;
        public static final int tiny_request_location_permission = 2131952924;
        public static final int tiny_request_photo_permission = 2131952926;
        public static final int tiny_request_record_permission = 2131952927;
        public static final int tiny_trace_debug_connect_interrupt = 2131952929;
        public static final int tiny_trace_debug_connected = 2131952930;
        public static final int tiny_trace_debug_connecting = 2131952931;
        public static final int tiny_trace_debug_disconnected = 2131952932;
        public static final int tr_cp_cancel = 2131952973;
        public static final int tr_cp_locate_failed = 2131952974;
        public static final int tr_cp_locating = 2131952975;
        public static final int tr_cp_no_result = 2131952976;
        public static final int tr_cp_search_hint_text = 2131952977;
        public static final int trace_debug_exit = 2131952978;
        public static final int triver_about = 2131952981;
        public static final int triver_addressbook = 2131953007;
        public static final int triver_addresslist = 2131953008;
        public static final int triver_ai_no_app_info = 2131953009;
        public static final int triver_ai_rpc_error = 2131953010;
        public static final int triver_ai_timeout = 2131953011;
        public static final int triver_appinfo_bad_app_config = 2131953012;
        public static final int triver_appinfo_empty_request_app = 2131953013;
        public static final int triver_appinfo_invalid_app_url = 2131953014;
        public static final int triver_appinfo_invalid_operation = 2131953015;
        public static final int triver_appinfo_jsc_init_timeout = 2131953016;
        public static final int triver_appinfo_launcher_common_error = 2131953017;
        public static final int triver_appinfo_param_error = 2131953018;
        public static final int triver_appinfo_result_empty = 2131953019;
        public static final int triver_appx_check_fail = 2131953020;
        public static final int triver_back_home = 2131953021;
        public static final int triver_bridge_bgcolor_setting_error = 2131953022;
        public static final int triver_bridge_canpulldown_error = 2131953023;
        /**
         * This id names a single string. Any joining with other text is done by the caller after
         * lookup.
         */
        public static final int triver_bridge_error_prefix = 2131953024;
        public static final int triver_bridge_java_error = 2131953025;
        public static final int triver_bridge_loading_page_bgcolor_setting_error = 2131953026;
        public static final int triver_bridge_pull_refresh_error = 2131953027;
        public static final int triver_bridge_pulldown_error = 2131953028;
        public static final int triver_bridge_pulldown_no_support = 2131953029;
        public static final int triver_bridge_setting_error = 2131953030;
        public static final int triver_camera = 2131953031;
        public static final int triver_cart = 2131953032;
        public static final int triver_cl_widget_page_error = 2131953033;
        public static final int triver_clear_cache = 2131953034;
        public static final int triver_clear_cache_btn = 2131953035;
        public static final int triver_core_auth = 2131953036;
        public static final int triver_core_cancel = 2131953037;
        public static final int triver_core_grant = 2131953038;
        public static final int triver_core_network_request_error = 2131953039;
        public static final int triver_core_shouquan = 2131953040;
        public static final int triver_core_shouquan_title = 2131953041;
        public static final int triver_core_sure = 2131953042;
        public static final int triver_core_xuzhi = 2131953043;
        public static final int triver_core_xz = 2131953044;
        public static final int triver_ctn_engine_init_fail = 2131953045;
        public static final int triver_ctn_launch_no_url = 2131953046;
        public static final int triver_extension_allow_app_do = 2131953048;
        public static final int triver_extension_default_link = 2131953049;
        /**
         * This id is separate from triver_get_openinfo_device_permission on the next line, and each
         * resolves to its own entry. Pick the field by its exact spelling, because the two are not
         * interchangeable.
         */
        public static final int triver_get_open_info_device_permission = 2131953058;
        /**
         * This is the separate counterpart of the field above. Changing the text behind one id leaves
         * the other unchanged.
         */
        public static final int triver_get_openinfo_device_permission = 2131953059;
        public static final int triver_get_scope_info_error = 2131953060;
        public static final int triver_kit_about = 2131953064;
        public static final int triver_kit_auth_setting = 2131953065;
        /**
         * triver_kit_backto_home and triver_kit_backto_home_2 are two distinct ids. Code choosing
         * between them must reference each field by name.
         */
        public static final int triver_kit_backto_home = 2131953066;
        public static final int triver_kit_backto_home_2 = 2131953067;
        public static final int triver_kit_cancel_follow_success = 2131953068;
        public static final int triver_kit_close = 2131953069;
        public static final int triver_kit_close_debug = 2131953070;
        public static final int triver_kit_close_page = 2131953071;
        public static final int triver_kit_close_proxy = 2131953072;
        public static final int triver_kit_comment = 2131953073;
        public static final int triver_kit_custom_store_menu = 2131953074;
        public static final int triver_kit_follow = 2131953075;
        public static final int triver_kit_follow_error_and_retry = 2131953076;
        public static final int triver_kit_followed = 2131953077;
        public static final int triver_kit_i_wantto_feedback = 2131953078;
        public static final int triver_kit_loading_tip = 2131953079;
        public static final int triver_kit_open_debug = 2131953080;
        public static final int triver_kit_open_proxy = 2131953081;
        public static final int triver_kit_refresh_page = 2131953082;
        public static final int triver_kit_refresh_tip = 2131953083;
        public static final int triver_kit_share = 2131953084;
        public static final int triver_loading = 2131953085;
        public static final int triver_location = 2131953086;
        public static final int triver_microphone = 2131953087;
        public static final int triver_more = 2131953088;
        public static final int triver_must_update_info = 2131953089;
        public static final int triver_no_setting_hint = 2131953090;
        public static final int triver_notification = 2131953091;
        public static final int triver_open_one_permission = 2131953092;
        public static final int triver_open_permission_btn = 2131953093;
        public static final int triver_open_pullrefresh_tip = 2131953094;
        public static final int triver_open_refresh_tip = 2131953095;
        public static final int triver_open_releaserefresh_tip = 2131953096;
        public static final int triver_permissions_denied_msg = 2131953097;
        public static final int triver_photo = 2131953098;
        public static final int triver_pkg_plugin_req_error = 2131953099;
        public static final int triver_pkg_plugin_unzip_error = 2131953100;
        public static final int triver_pkg_req_error = 2131953101;
        public static final int triver_pkg_req_timeout = 2131953102;
        public static final int triver_pkg_unzip_error = 2131953103;
        /**
         * This id is distinct from triver_scopt_allow_get_my_info further down, and each resolves
         * independently.
         */
        public static final int triver_scope_allow_get_my_info = 2131953106;
        public static final int triver_scope_setting = 2131953107;
        /**
         * This field's name is taken as spelled. It is not a second name for
         * triver_scope_allow_get_my_info, whose id differs.
         */
        public static final int triver_scopt_allow_get_my_info = 2131953108;
        public static final int triver_service = 2131953109;
        public static final int triver_share = 2131953110;
        public static final int triver_shopping_mini_app = 2131953111;
        public static final int triver_start_replace = 2131953112;
        /**
         * This name is used exactly as spelled. A lookup of any other spelling would not compile
         * against this class.
         */
        public static final int triver_subscibed = 2131953113;
        public static final int triver_system_error = 2131953121;
        public static final int triver_system_error_and_retry = 2131953122;
        public static final int triver_tb_option_select_button_text = 2131953123;
        public static final int triver_tb_option_select_title_text = 2131953124;
        public static final int triver_tools_refresh_tip = 2131953125;
        public static final int triver_update_tip = 2131953129;
        public static final int triver_userinfo = 2131953131;
        public static final int triver_version_too_lower = 2131953132;
        public static final int triver_video_sdcard_check_tip = 2131953151;
        /**
         * triver_wait_tip and triver_wait_tip2 have different ids, so each must be looked up on its
         * own.
         */
        public static final int triver_wait_tip = 2131953157;
        public static final int triver_wait_tip2 = 2131953158;
        public static final int triver_wait_title = 2131953159;
        public static final int triver_want_to_suggesion = 2131953160;
        public static final int uik_default_empty_subtitle = 2131953164;
        public static final int uik_default_empty_title = 2131953165;
        public static final int uik_default_error_subtitle = 2131953166;
        public static final int uik_default_error_title = 2131953167;
        public static final int uik_default_rule = 2131953168;
        public static final int uik_error_subtitle = 2131953169;
        public static final int uik_error_title = 2131953170;
        /**
         * From here the uik_icon_* entries are string resources, because they sit in this class. Read
         * them with getString or getText; passing them where a drawable id is expected gives no
         * drawable.
         */
        public static final int uik_icon_1111 = 2131953171;
        public static final int uik_icon_1212 = 2131953172;
        /**
         * Digits in a field name are part of the name only. They carry no relation to the field's
         * value.
         */
        public static final int uik_icon_38 = 2131953173;
        public static final int uik_icon_activity = 2131953174;
        public static final int uik_icon_activity_fill = 2131953175;
        public static final int uik_icon_add = 2131953176;
        public static final int uik_icon_add_light = 2131953177;
        public static final int uik_icon_address_book = 2131953178;
        public static final int uik_icon_album = 2131953179;
        public static final int uik_icon_all = 2131953180;
        public static final int uik_icon_appreciate = 2131953181;
        public static final int uik_icon_appreciate_fill = 2131953182;
        public static final int uik_icon_appreciate_fill_light = 2131953183;
        public static final int uik_icon_appreciate_light = 2131953184;
        public static final int uik_icon_appreciated_fill = 2131953185;
        public static final int uik_icon_apps = 2131953186;
        public static final int uik_icon_arrow_left_fill = 2131953187;
        public static final int uik_icon_arrow_up_fill = 2131953188;
        public static final int uik_icon_ask = 2131953189;
        public static final int uik_icon_ask_fill = 2131953190;
        public static final int uik_icon_attention = 2131953191;
        public static final int uik_icon_attention_favor = 2131953192;
        public static final int uik_icon_attention_favor_fill = 2131953193;
        public static final int uik_icon_attention_fill = 2131953194;
        public static final int uik_icon_attention_forbid = 2131953195;
        public static final int uik_icon_attention_forbid_fill = 2131953196;
        public static final int uik_icon_attention_light = 2131953197;
        public static final int uik_icon_baby = 2131953199;
        public static final int uik_icon_baby_fill = 2131953200;
        public static final int uik_icon_back = 2131953201;
        /**
         * Variants such as _android, _fill and _light are separate entries with their own ids.
         * Switching style means choosing another field, not computing a new id.
         */
        public static final int uik_icon_back_android = 2131953202;
        public static final int uik_icon_back_android_light = 2131953203;
        public static final int uik_icon_back_delete = 2131953204;
        public static final int uik_icon_back_light = 2131953205;
        public static final int uik_icon_backward_fill = 2131953206;
        public static final int uik_icon_bad = 2131953207;
        public static final int uik_icon_bar_code = 2131953208;
        public static final int uik_icon_big = 2131953209;
        public static final int uik_icon_bomb = 2131953210;
        public static final int uik_icon_bomb_fill = 2131953211;
        public static final int uik_icon_brand = 2131953212;
        public static final int uik_icon_brand_fill = 2131953213;
        public static final int uik_icon_brand_sale = 2131953214;
        public static final int uik_icon_brand_sale_fill = 2131953215;
        public static final int uik_icon_calendar = 2131953217;
        public static final int uik_icon_camera = 2131953218;
        public static final int uik_icon_camera_add = 2131953219;
        public static final int uik_icon_camera_fill = 2131953220;
        public static final int uik_icon_camera_light = 2131953221;
        public static final int uik_icon_camera_rotate = 2131953222;
        public static final int uik_icon_cardboard = 2131953223;
        public static final int uik_icon_cardboard_fill = 2131953224;
        public static final int uik_icon_cardboard_forbid = 2131953225;
        public static final int uik_icon_cart = 2131953226;
        public static final int uik_icon_cart_fill = 2131953227;
        public static final int uik_icon_cart_fill_light = 2131953228;
        public static final int uik_icon_cart_light = 2131953229;
        public static final int uik_icon_cascades = 2131953230;
        public static final int uik_icon_check = 2131953232;
        public static final int uik_icon_choiceness = 2131953233;
        public static final int uik_icon_choiceness_fill = 2131953234;
        public static final int uik_icon_circle = 2131953235;
        public static final int uik_icon_circle_fill = 2131953236;
        public static final int uik_icon_close = 2131953237;
        public static final int uik_icon_close_light = 2131953238;
        public static final int uik_icon_clothes = 2131953239;
        public static final int uik_icon_clothes_fill = 2131953240;
        public static final int uik_icon_coffee = 2131953241;
        public static final int uik_icon_coin = 2131953242;
        public static final int uik_icon_command = 2131953243;
        public static final int uik_icon_command_fill = 2131953244;
        public static final int uik_icon_comment = 2131953245;
        public static final int uik_icon_comment_fill = 2131953246;
        public static final int uik_icon_comment_fill_light = 2131953247;
        public static final int uik_icon_comment_light = 2131953248;
        public static final int uik_icon_community = 2131953249;
        public static final int uik_icon_community_fill = 2131953250;
        public static final int uik_icon_community_fill_light = 2131953251;
        public static final int uik_icon_community_light = 2131953252;
        public static final int uik_icon_copy = 2131953253;
        public static final int uik_icon_countdown = 2131953254;
        public static final int uik_icon_countdown_fill = 2131953255;
        public static final int uik_icon_crazy = 2131953256;
        public static final int uik_icon_crazy_fill = 2131953257;
        public static final int uik_icon_creative = 2131953258;
        public static final int uik_icon_creative_fill = 2131953259;
        public static final int uik_icon_crown = 2131953260;
        public static final int uik_icon_crown_fill = 2131953261;
        public static final int uik_icon_cut = 2131953262;
        public static final int uik_icon_delete = 2131953263;
        public static final int uik_icon_delete_fill = 2131953264;
        public static final int uik_icon_delete_light = 2131953265;
        public static final int uik_icon_deliver = 2131953266;
        public static final int uik_icon_discover = 2131953268;
        public static final int uik_icon_discover_fill = 2131953269;
        public static final int uik_icon_down = 2131953270;
        public static final int uik_icon_down_light = 2131953271;
        public static final int uik_icon_dress = 2131953272;
        public static final int uik_icon_edit = 2131953273;
        public static final int uik_icon_edit_light = 2131953274;
        public static final int uik_icon_emoji = 2131953275;
        public static final int uik_icon_emoji_add = 2131953276;
        public static final int uik_icon_emoji_fill = 2131953277;
        public static final int uik_icon_emoji_flash_fill = 2131953278;
        public static final int uik_icon_emoji_light = 2131953279;
        public static final int uik_icon_evaluate = 2131953281;
        public static final int uik_icon_evaluate_fill = 2131953282;
        public static final int uik_icon_exit = 2131953283;
        public static final int uik_icon_explore = 2131953284;
        public static final int uik_icon_explore_fill = 2131953285;
        public static final int uik_icon_expressman = 2131953286;
        public static final int uik_icon_favor = 2131953287;
        public static final int uik_icon_favor_fill = 2131953288;
        public static final int uik_icon_favor_fill_light = 2131953289;
        /**
         * The step from 2131953301 to 2131953303 is another gap in the numbering. Neighboring fields
         * may differ by more than 1.
         */
        public static final int uik_icon_favor_light = 2131953290;
        public static final int uik_icon_female = 2131953291;
        public static final int uik_icon_file = 2131953292;
        public static final int uik_icon_filter = 2131953293;
        public static final int uik_icon_flash_light_close = 2131953294;
        public static final int uik_icon_flash_light_open = 2131953295;
        public static final int uik_icon_flashbuy = 2131953296;
        public static final int uik_icon_flashbuy_fill = 2131953297;
        public static final int uik_icon_focus = 2131953298;
        public static final int uik_icon_fold = 2131953299;
        public static final int uik_icon_footprint = 2131953300;
        public static final int uik_icon_form = 2131953301;
        public static final int uik_icon_form_fill = 2131953303;
        public static final int uik_icon_form_fill_light = 2131953304;
        public static final int uik_icon_form_light = 2131953305;
        public static final int uik_icon_forward = 2131953306;
        public static final int uik_icon_forward_fill = 2131953307;
        public static final int uik_icon_friend = 2131953308;
        public static final int uik_icon_friend_add = 2131953309;
        public static final int uik_icon_friend_add_fill = 2131953310;
        public static final int uik_icon_friend_add_light = 2131953311;
        public static final int uik_icon_friend_famous = 2131953312;
        public static final int uik_icon_friend_favor = 2131953313;
        public static final int uik_icon_friend_fill = 2131953314;
        public static final int uik_icon_friend_light = 2131953315;
        public static final int uik_icon_full = 2131953317;
        public static final int uik_icon_furniture = 2131953318;
        public static final int uik_icon_game = 2131953319;
        public static final int uik_icon_global = 2131953320;
        public static final int uik_icon_global_light = 2131953321;
        public static final int uik_icon_goods = 2131953322;
        public static final int uik_icon_goods_favor = 2131953323;
        public static final int uik_icon_goods_favor_light = 2131953324;
        public static final int uik_icon_goods_fill = 2131953325;
        public static final int uik_icon_goods_light = 2131953327;
        public static final int uik_icon_goods_new = 2131953328;
        public static final int uik_icon_goods_new_fill = 2131953329;
        public static final int uik_icon_goods_new_fill_light = 2131953330;
        public static final int uik_icon_goods_new_light = 2131953331;
        public static final int uik_icon_group = 2131953332;
        public static final int uik_icon_group_fill = 2131953333;
        public static final int uik_icon_group_fill_light = 2131953334;
        public static final int uik_icon_group_light = 2131953335;
        public static final int uik_icon_haodian = 2131953336;
        public static final int uik_icon_home = 2131953337;
        public static final int uik_icon_home_fill = 2131953338;
        public static final int uik_icon_home_fill_light = 2131953339;
        public static final int uik_icon_home_light = 2131953340;
        public static final int uik_icon_hot = 2131953341;
        public static final int uik_icon_hot_fill = 2131953342;
        public static final int uik_icon_hot_light = 2131953343;
        public static final int uik_icon_hua = 2131953344;
        public static final int uik_icon_info = 2131953345;
        public static final int uik_icon_info_fill = 2131953346;
        public static final int uik_icon_ju = 2131953347;
        public static final int uik_icon_juhuasuan = 2131953348;
        public static final int uik_icon_keyboard = 2131953349;
        public static final int uik_icon_keyboard_light = 2131953350;
        public static final int uik_icon_light = 2131953351;
        public static final int uik_icon_light_auto = 2131953352;
        public static final int uik_icon_light_fill = 2131953353;
        public static final int uik_icon_light_forbid = 2131953354;
        public static final int uik_icon_like = 2131953355;
        public static final int uik_icon_like_fill = 2131953356;
        public static final int uik_icon_link = 2131953357;
        public static final int uik_icon_list = 2131953358;
        public static final int uik_icon_loading = 2131953360;
        public static final int uik_icon_location = 2131953361;
        public static final int uik_icon_location_fill = 2131953362;
        public static final int uik_icon_location_light = 2131953363;
        public static final int uik_icon_lock = 2131953364;
        public static final int uik_icon_magic = 2131953365;
        public static final int uik_icon_mail = 2131953366;
        public static final int uik_icon_male = 2131953367;
        public static final int uik_icon_mao = 2131953370;
        public static final int uik_icon_mark = 2131953371;
        public static final int uik_icon_mark_fill = 2131953372;
        public static final int uik_icon_medal = 2131953373;
        public static final int uik_icon_medal_fill = 2131953374;
        public static final int uik_icon_medal_fill_light = 2131953375;
        public static final int uik_icon_medal_light = 2131953376;
        public static final int uik_icon_message = 2131953377;
        public static final int uik_icon_message_fill = 2131953378;
        public static final int uik_icon_message_fill_light = 2131953379;
        public static final int uik_icon_message_light = 2131953380;
        public static final int uik_icon_mobile = 2131953381;
        public static final int uik_icon_mobile_fill = 2131953382;
        public static final int uik_icon_mobile_taobao = 2131953383;
        public static final int uik_icon_money_bag = 2131953384;
        public static final int uik_icon_money_bag_fill = 2131953385;
        public static final int uik_icon_more = 2131953386;
        public static final int uik_icon_more_android_light = 2131953387;
        public static final int uik_icon_more_light = 2131953388;
        public static final int uik_icon_move = 2131953389;
        public static final int uik_icon_music_fill = 2131953390;
        public static final int uik_icon_music_forbid_fill = 2131953391;
        public static final int uik_icon_my = 2131953392;
        public static final int uik_icon_my_fill = 2131953393;
        public static final int uik_icon_my_fill_light = 2131953394;
        public static final int uik_icon_my_light = 2131953395;
        public static final int uik_icon_new = 2131953396;
        public static final int uik_icon_new_fill = 2131953397;
        public static final int uik_icon_news = 2131953398;
        public static final int uik_icon_news_fill = 2131953399;
        public static final int uik_icon_news_fill_light = 2131953400;
        public static final int uik_icon_news_hot = 2131953401;
        public static final int uik_icon_news_hot_fill = 2131953402;
        public static final int uik_icon_news_hot_fill_light = 2131953403;
        public static final int uik_icon_news_hot_light = 2131953404;
        public static final int uik_icon_news_light = 2131953405;
        public static final int uik_icon_notice = 2131953406;
        public static final int uik_icon_notice_fill = 2131953407;
        public static final int uik_icon_notification = 2131953409;
        public static final int uik_icon_notification_fill = 2131953410;
        public static final int uik_icon_notification_forbid_fill = 2131953411;
        public static final int uik_icon_order = 2131953414;
        public static final int uik_icon_paint = 2131953415;
        public static final int uik_icon_paint_fill = 2131953416;
        public static final int uik_icon_pay = 2131953417;
        public static final int uik_icon_people = 2131953418;
        public static final int uik_icon_people_fill = 2131953419;
        public static final int uik_icon_people_list = 2131953420;
        public static final int uik_icon_people_list_light = 2131953421;
        public static final int uik_icon_phone = 2131953422;
        public static final int uik_icon_pic = 2131953424;
        public static final int uik_icon_pic_fill = 2131953425;
        public static final int uik_icon_pic_light = 2131953426;
        public static final int uik_icon_play_fill = 2131953428;
        public static final int uik_icon_post = 2131953429;
        public static final int uik_icon_present = 2131953430;
        public static final int uik_icon_present_fill = 2131953431;
        public static final int uik_icon_profile = 2131953432;
        public static final int uik_icon_profile_fill = 2131953433;
        public static final int uik_icon_profile_light = 2131953434;
        public static final int uik_icon_pull_down = 2131953435;
        public static final int uik_icon_pull_left = 2131953436;
        public static final int uik_icon_pull_right = 2131953437;
        public static final int uik_icon_pull_up = 2131953438;
        public static final int uik_icon_punch = 2131953439;
        public static final int uik_icon_punch_light = 2131953440;
        public static final int uik_icon_qi = 2131953441;
        public static final int uik_icon_qiang = 2131953442;
        public static final int uik_icon_qr_code = 2131953443;
        public static final int uik_icon_question = 2131953445;
        public static final int uik_icon_question_fill = 2131953446;
        public static final int uik_icon_radio = 2131953447;
        public static final int uik_icon_radio_box_fill = 2131953448;
        public static final int uik_icon_rank = 2131953449;
        public static final int uik_icon_rank_fill = 2131953450;
        public static final int uik_icon_read = 2131953451;
        public static final int uik_icon_recharge = 2131953452;
        public static final int uik_icon_recharge_fill = 2131953453;
        public static final int uik_icon_record = 2131953454;
        public static final int uik_icon_record_fill = 2131953455;
        public static final int uik_icon_record_light = 2131953456;
        public static final int uik_icon_redpacket = 2131953457;
        public static final int uik_icon_redpacket_fill = 2131953458;
        public static final int uik_icon_refresh = 2131953459;
        public static final int uik_icon_refresh_light = 2131953460;
        public static final int uik_icon_refund = 2131953461;
        public static final int uik_icon_remind = 2131953462;
        public static final int uik_icon_repair = 2131953463;
        public static final int uik_icon_repair_fill = 2131953464;
        public static final int uik_icon_repeal = 2131953465;
        public static final int uik_icon_reward = 2131953467;
        public static final int uik_icon_reward_fill = 2131953468;
        public static final int uik_icon_right = 2131953469;
        public static final int uik_icon_rob = 2131953470;
        public static final int uik_icon_rob_fill = 2131953471;
        public static final int uik_icon_round = 2131953472;
        public static final int uik_icon_round_add = 2131953473;
        public static final int uik_icon_round_add_fill = 2131953474;
        public static final int uik_icon_round_add_light = 2131953475;
        public static final int uik_icon_round_check = 2131953476;
        public static final int uik_icon_round_check_fill = 2131953477;
        public static final int uik_icon_round_close = 2131953478;
        public static final int uik_icon_round_close_fill = 2131953479;
        public static final int uik_icon_round_close_fill_light = 2131953480;
        public static final int uik_icon_round_close_light = 2131953481;
        /**
         * Between uik_icon_round_down and uik_icon_round_right the values jump by several entries at a
         * time. Only the named fields are valid ids.
         */
        public static final int uik_icon_round_down = 2131953484;
        public static final int uik_icon_round_left_fill = 2131953488;
        public static final int uik_icon_round_right = 2131953502;
        public static final int uik_icon_round_right_fill = 2131953503;
        public static final int uik_icon_safe = 2131953511;
        public static final int uik_icon_same = 2131953512;
        public static final int uik_icon_same_fill = 2131953513;
        public static final int uik_icon_scan = 2131953514;
        public static final int uik_icon_scan_light = 2131953515;
        public static final int uik_icon_search = 2131953516;
        public static final int uik_icon_search_light = 2131953517;
        public static final int uik_icon_search_list = 2131953518;
        public static final int uik_icon_search_list_light = 2131953519;
        public static final int uik_icon_selection = 2131953520;
        public static final int uik_icon_selection_fill = 2131953521;
        public static final int uik_icon_send = 2131953522;
        public static final int uik_icon_service = 2131953523;
        public static final int uik_icon_service_fill = 2131953524;
        public static final int uik_icon_service_light = 2131953525;
        public static final int uik_icon_settings = 2131953526;
        public static final int uik_icon_shake = 2131953529;
        public static final int uik_icon_share = 2131953530;
        public static final int uik_icon_share_light = 2131953531;
        public static final int uik_icon_shop = 2131953532;
        public static final int uik_icon_shop_fill = 2131953533;
        public static final int uik_icon_shop_light = 2131953534;
        public static final int uik_icon_similar = 2131953535;
        public static final int uik_icon_skin = 2131953536;
        public static final int uik_icon_skin_fill = 2131953537;
        public static final int uik_icon_skin_light = 2131953538;
        public static final int uik_icon_sort = 2131953539;
        public static final int uik_icon_sort_light = 2131953540;
        public static final int uik_icon_sound = 2131953541;
        public static final int uik_icon_sound_light = 2131953542;
        public static final int uik_icon_sponsor = 2131953543;
        public static final int uik_icon_sponsor_fill = 2131953544;
        public static final int uik_icon_sports = 2131953545;
        public static final int uik_icon_square = 2131953546;
        public static final int uik_icon_square_check = 2131953547;
        public static final int uik_icon_square_check_fill = 2131953548;
        public static final int uik_icon_stop = 2131953549;
        public static final int uik_icon_suan = 2131953550;
        public static final int uik_icon_subscription = 2131953551;
        public static final int uik_icon_tag = 2131953555;
        public static final int uik_icon_tag_fill = 2131953556;
        public static final int uik_icon_tao = 2131953557;
        public static final int uik_icon_taoqianggou = 2131953558;
        public static final int uik_icon_taoxiaopu = 2131953559;
        public static final int uik_icon_taxi = 2131953560;
        public static final int uik_icon_text = 2131953561;
        public static final int uik_icon_tian = 2131953562;
        public static final int uik_icon_tianmao = 2131953563;
        public static final int uik_icon_ticket = 2131953564;
        public static final int uik_icon_time = 2131953567;
        public static final int uik_icon_time_fill = 2131953568;
        public static final int uik_icon_tmall = 2131953569;
        public static final int uik_icon_top = 2131953570;
        public static final int uik_icon_triangle_down_fill = 2131953571;
        public static final int uik_icon_triangle_up_fill = 2131953572;
        public static final int uik_icon_unfold = 2131953573;
        public static final int uik_icon_unlock = 2131953574;
        public static final int uik_icon_up_block = 2131953575;
        public static final int uik_icon_upload = 2131953576;
        public static final int uik_icon_upstage = 2131953577;
        public static final int uik_icon_upstage_fill = 2131953578;
        public static final int uik_icon_usefull = 2131953579;
        public static final int uik_icon_usefull_fill = 2131953580;
        public static final int uik_icon_video = 2131953581;
        public static final int uik_icon_video_fill = 2131953582;
        public static final int uik_icon_video_fill_light = 2131953583;
        public static final int uik_icon_video_light = 2131953584;
        public static final int uik_icon_vip = 2131953585;
        public static final int uik_icon_vip_card = 2131953586;
        public static final int uik_icon_voice = 2131953588;
        public static final int uik_icon_voice_fill = 2131953589;
        public static final int uik_icon_voice_light = 2131953590;
        public static final int uik_icon_wang = 2131953591;
        public static final int uik_icon_wang_fill = 2131953592;
        public static final int uik_icon_wang_light = 2131953593;
        public static final int uik_icon_warn = 2131953594;
        public static final int uik_icon_warn_fill = 2131953595;
        public static final int uik_icon_we = 2131953597;
        public static final int uik_icon_we_block = 2131953598;
        public static final int uik_icon_we_fill = 2131953599;
        public static final int uik_icon_we_fill_light = 2131953600;
        public static final int uik_icon_we_light = 2131953601;
        public static final int uik_icon_we_unblock = 2131953602;
        public static final int uik_icon_weibo = 2131953603;
        public static final int uik_icon_wifi = 2131953604;
        public static final int uik_icon_write = 2131953605;
        public static final int uik_icon_write_fill = 2131953606;
        public static final int uik_icon_xiami = 2131953607;
        public static final int uik_icon_xiami_forbid = 2131953608;
        public static final int uik_icon_ye = 2131953610;
        public static final int uik_image_load_error = 2131953611;
        public static final int uik_load_more = 2131953612;
        public static final int uik_load_more_finished = 2131953613;
        public static final int uik_loading = 2131953614;
        /**
         * The uik_md*Label names keep their mixed case exactly. Java field names are case-sensitive,
         * so a lower-case spelling would not resolve.
         */
        public static final int uik_mdBackLabel = 2131953615;
        public static final int uik_mdCancelLabel = 2131953616;
        public static final int uik_mdChooseLabel = 2131953617;
        public static final int uik_mdCustomLabel = 2131953618;
        public static final int uik_mdDoneLabel = 2131953619;
        public static final int uik_mdErrorLabel = 2131953620;
        public static final int uik_mdPresetsLabel = 2131953621;
        public static final int uik_mdStoragePermError = 2131953622;
        public static final int uik_network_error_subtitle = 2131953623;
        public static final int uik_network_error_title = 2131953624;
        public static final int uik_progressText = 2131953625;
        public static final int uik_pull_to_refresh = 2131953626;
        public static final int uik_refresh_arrow = 2131953627;
        public static final int uik_refresh_finished = 2131953628;
        public static final int uik_refreshing = 2131953629;
        public static final int uik_release_to_load = 2131953630;
        public static final int uik_release_to_refresh = 2131953631;
        public static final int uik_save_image = 2131953632;
        public static final int uik_save_image_fail = 2131953633;
        public static final int uik_save_image_fail_full = 2131953634;
        public static final int uik_save_image_fail_get = 2131953635;
        public static final int uik_save_image_success = 2131953636;
        public static final int uik_see_origin = 2131953637;
        public static final int uikit_search_text = 2131953638;
        /**
         * This is the highest id in the class: 2131953740 is 0x7F13084C, with entry index 0x084C
         * (2124) in the same 0x13 type as the first field.
         */
        public static final int zh_helper_url = 2131953740;
    }
}
