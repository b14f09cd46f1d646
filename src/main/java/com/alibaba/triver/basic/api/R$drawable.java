package com.alibaba.triver.basic.api;

/**
 * Holds drawable resource IDs as int constants, one per drawable name. Each field is a
 * compile-time constant, so Java copies its value into every class that reads it. If a value here
 * changes, code built against the old value keeps the old number until that code is rebuilt. Look
 * up a drawable with these fields through the Android Resources API rather than with literal
 * numbers.
 */
public final class R$drawable {
    /**
     * An Android resource ID packs three parts into one int as 0xPPTTEEEE. For 0x7f080006, the
     * package byte is 0x7f, the type byte is 0x08 and the entry index is 0x0006. Every field in
     * this class shares the 0x7f08 prefix, so only the low 16 bits tell them apart.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
    public static final int abc_action_bar_item_background_material = 0x7f080007;
    public static final int abc_btn_borderless_material = 0x7f080008;
    public static final int abc_btn_check_material = 0x7f080009;
    /**
     * IDs here are not consecutive. abc_btn_check_material is 0x7f080009, but the next field is
     * 0x7f08000b. Never find a drawable by adding an offset to another field's value, because the
     * result may not be any field in this class.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000b;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000c;
    public static final int abc_btn_colored_material = 0x7f08000d;
    public static final int abc_btn_default_mtrl_shape = 0x7f08000e;
    public static final int abc_btn_radio_material = 0x7f08000f;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080011;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080012;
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
    /**
     * The entry index jumps here from 0x005c to 0x0060. Neighbouring names in this class say
     * nothing about neighbouring IDs, so treat each value as independent.
     */
    public static final int action_dot_num_bg = 0x7f080060;
    public static final int action_more_num_bg = 0x7f080061;
    public static final int avd_hide_password = 0x7f0800bb;
    public static final int avd_show_password = 0x7f0800bc;
    public static final int design_bottom_navigation_item_background = 0x7f08015c;
    public static final int design_fab_background = 0x7f08015d;
    public static final int design_ic_visibility = 0x7f08015e;
    public static final int design_ic_visibility_off = 0x7f08015f;
    public static final int design_password_eye = 0x7f080160;
    public static final int design_snackbar_background = 0x7f080161;
    /**
     * Fields follow name order, and the values rise with them. The gaps between groups are large,
     * for example 0x0161 to 0x0441 here. Code that assumes the IDs form a dense range, such as an
     * array indexed by entry number, would need more than 0x0700 slots to cover this class.
     */
    public static final int navigation_empty_icon = 0x7f080441;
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
    public static final int remote_debug_exit_btn_bg = 0x7f0804bc;
    /**
     * The tb_ and uik_ groups share the same 0x7f08 prefix as the abc_ group. All of them resolve
     * through the same package and type, so a name clash between groups cannot be settled by the
     * ID alone.
     */
    public static final int tb_abc_background = 0x7f080641;
    public static final int tb_bg_actionbar = 0x7f080642;
    public static final int tb_icon_actionbar_back = 0x7f080646;
    public static final int tb_icon_actionbar_more = 0x7f080647;
    public static final int tb_shadow_overflow = 0x7f080654;
    public static final int tooltip_frame_dark = 0x7f08066d;
    public static final int tooltip_frame_light = 0x7f08066e;
    public static final int tr_cp_grid_item_bg = 0x7f08067c;
    public static final int tr_cp_overlay_bg = 0x7f08067d;
    public static final int trace_debug_exit_btn_bg = 0x7f08067e;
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
    public static final int uik_shape_waitview = 0x7f08076f;
    public static final int uik_simplelist_gray_circle = 0x7f080770;
    public static final int uik_sys_error_icon = 0x7f080771;
    public static final int uik_toast_bg = 0x7f080772;
    public static final int view_choose_location_search_boarder = 0x7f080787;
    public static final int view_choose_location_search_boarder_focus = 0x7f080788;
    public static final int view_tb_option_select_bg = 0x7f080789;
    public static final int view_tb_option_select_button = 0x7f08078a;
    public static final int view_tb_option_select_title_bg = 0x7f08078b;
}
