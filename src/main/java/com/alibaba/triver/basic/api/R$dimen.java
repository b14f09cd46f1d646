package com.alibaba.triver.basic.api;

/**
 * Holds one int per dimension resource, keyed by resource name. Each value follows the Android
 * resource ID layout 0xPPTTEEEE: package byte, type byte, then a 16-bit entry index. For every
 * field here the package byte is 0x7f and the type byte is 0x07, so only the low 16 bits differ
 * between fields. All fields are compile-time constants, so javac copies their values into any
 * class that reads them. If a value here changes and a caller is not recompiled, that caller keeps
 * the old number and can resolve a different resource or none.
 */
public final class R$dimen
{
    /**
     * Example of the layout: 0x7f07000b splits into package 0x7f, type 0x07 and entry index
     * 0x000b, which is 11. The name only matters at build time; at run time a lookup such as
     * Resources.getDimensionPixelSize receives just this number.
     */
    public static final int abc_action_bar_bottom_divider_height = 0x7f07000b;
    public static final int abc_action_bar_content_inset_material = 0x7f07000c;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f07000d;
    /**
     * Entry indices rise with the names in sorted order throughout this class. Adding or removing
     * a resource whose name sorts earlier therefore moves every later ID. Any number copied out of
     * this file by value, rather than read through the field, stops matching after such a change.
     */
    public static final int abc_action_bar_default_height = 0x7f07000e;
    public static final int abc_action_bar_default_height_material = 0x7f07000f;
    public static final int abc_action_bar_default_padding_end_material = 0x7f070010;
    public static final int abc_action_bar_default_padding_start_material = 0x7f070011;
    public static final int abc_action_bar_elevation_material = 0x7f070012;
    public static final int abc_action_bar_icon_vertical_padding = 0x7f070013;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070014;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f070015;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f070016;
    public static final int abc_action_bar_stacked_max_height = 0x7f070017;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f070018;
    public static final int abc_action_bar_subtitle_bottom_margin = 0x7f070019;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07001a;
    public static final int abc_action_bar_subtitle_text_size = 0x7f07001b;
    public static final int abc_action_bar_subtitle_top_margin = 0x7f07001c;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f07001d;
    public static final int abc_action_bar_title_text_size = 0x7f07001e;
    public static final int abc_action_button_min_height_material = 0x7f07001f;
    public static final int abc_action_button_min_width = 0x7f070020;
    public static final int abc_action_button_min_width_material = 0x7f070021;
    public static final int abc_action_button_min_width_overflow_material = 0x7f070022;
    public static final int abc_alert_dialog_button_bar_height = 0x7f070023;
    public static final int abc_button_inset_horizontal_material = 0x7f070025;
    public static final int abc_button_inset_vertical_material = 0x7f070026;
    public static final int abc_button_padding_horizontal_material = 0x7f070027;
    public static final int abc_button_padding_vertical_material = 0x7f070028;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f070029;
    /**
     * The camel-case part of this name is kept exactly. The field name must match the resource
     * name, so renaming the field alone breaks the link to the resource.
     */
    public static final int abc_config_prefDialogWidth = 0x7f07002a;
    public static final int abc_control_corner_material = 0x7f07002b;
    public static final int abc_control_inset_material = 0x7f07002c;
    public static final int abc_control_padding_material = 0x7f07002d;
    public static final int abc_dialog_fixed_height_major = 0x7f07002f;
    public static final int abc_dialog_fixed_height_minor = 0x7f070030;
    public static final int abc_dialog_fixed_width_major = 0x7f070031;
    public static final int abc_dialog_fixed_width_minor = 0x7f070032;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070033;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f070034;
    public static final int abc_dialog_min_width_major = 0x7f070035;
    public static final int abc_dialog_min_width_minor = 0x7f070036;
    public static final int abc_dialog_padding_material = 0x7f070037;
    public static final int abc_dialog_padding_top_material = 0x7f070038;
    public static final int abc_dialog_title_divider_material = 0x7f070039;
    public static final int abc_disabled_alpha_material_dark = 0x7f07003a;
    public static final int abc_disabled_alpha_material_light = 0x7f07003b;
    public static final int abc_dropdown_min_width = 0x7f07003c;
    public static final int abc_dropdownitem_icon_width = 0x7f07003d;
    public static final int abc_dropdownitem_text_padding_left = 0x7f07003e;
    public static final int abc_dropdownitem_text_padding_right = 0x7f07003f;
    public static final int abc_edit_text_inset_bottom_material = 0x7f070040;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f070041;
    public static final int abc_edit_text_inset_top_material = 0x7f070042;
    public static final int abc_floating_window_z = 0x7f070043;
    public static final int abc_list_item_padding_horizontal_material = 0x7f070047;
    public static final int abc_over_flow_tip_height = 0x7f070048;
    public static final int abc_over_flow_tip_width = 0x7f070049;
    public static final int abc_panel_menu_list_width = 0x7f07004a;
    public static final int abc_progress_bar_height_material = 0x7f07004b;
    public static final int abc_search_view_preferred_height = 0x7f07004c;
    public static final int abc_search_view_preferred_width = 0x7f07004d;
    public static final int abc_seekbar_track_background_height_material = 0x7f07004e;
    public static final int abc_seekbar_track_progress_height_material = 0x7f07004f;
    public static final int abc_select_dialog_padding_start_material = 0x7f070050;
    public static final int abc_switch_padding = 0x7f070051;
    public static final int abc_text_size_body_1_material = 0x7f070052;
    public static final int abc_text_size_body_2_material = 0x7f070053;
    public static final int abc_text_size_button_material = 0x7f070054;
    public static final int abc_text_size_caption_material = 0x7f070055;
    public static final int abc_text_size_display_1_material = 0x7f070056;
    public static final int abc_text_size_display_2_material = 0x7f070057;
    public static final int abc_text_size_display_3_material = 0x7f070058;
    public static final int abc_text_size_display_4_material = 0x7f070059;
    public static final int abc_text_size_headline_material = 0x7f07005a;
    public static final int abc_text_size_large_material = 0x7f07005b;
    public static final int abc_text_size_medium_material = 0x7f07005c;
    public static final int abc_text_size_menu_header_material = 0x7f07005d;
    public static final int abc_text_size_menu_material = 0x7f07005e;
    public static final int abc_text_size_small_material = 0x7f07005f;
    public static final int abc_text_size_subhead_material = 0x7f070060;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f070061;
    public static final int abc_text_size_title_material = 0x7f070062;
    public static final int abc_text_size_title_material_toolbar = 0x7f070063;
    public static final int action_dot_num_bg_radius = 0x7f070065;
    public static final int action_dot_num_line_width = 0x7f070066;
    public static final int action_dot_num_margin_right = 0x7f070067;
    public static final int action_dot_num_margin_top = 0x7f070068;
    public static final int action_dot_num_radius = 0x7f070069;
    public static final int action_dot_only_margin_top = 0x7f07006a;
    public static final int action_dot_only_radius = 0x7f07006b;
    public static final int action_icon_padding = 0x7f07006c;
    public static final int action_icon_size = 0x7f07006d;
    public static final int action_num_size = 0x7f07006e;
    public static final int action_three_num_width = 0x7f07006f;
    public static final int action_two_num_width = 0x7f070070;
    /**
     * Consecutive fields need not have consecutive IDs. Here the index jumps from 0x0070 to
     * 0x00bf, so no code may compute one ID from another by adding an offset.
     */
    public static final int ariver_title_height = 0x7f0700bf;
    public static final int bs_grid_bottom_padding = 0x7f0700c1;
    public static final int bs_grid_left_padding = 0x7f0700c2;
    public static final int bs_grid_right_padding = 0x7f0700c3;
    public static final int bs_grid_top_padding = 0x7f0700c4;
    public static final int compat_button_inset_horizontal_material = 0x7f0700db;
    public static final int compat_button_inset_vertical_material = 0x7f0700dc;
    public static final int compat_button_padding_horizontal_material = 0x7f0700dd;
    public static final int compat_button_padding_vertical_material = 0x7f0700de;
    public static final int compat_control_corner_material = 0x7f0700df;
    public static final int design_appbar_elevation = 0x7f070111;
    public static final int design_bottom_navigation_active_item_max_width = 0x7f070112;
    public static final int design_bottom_navigation_active_text_size = 0x7f070114;
    public static final int design_bottom_navigation_elevation = 0x7f070115;
    public static final int design_bottom_navigation_height = 0x7f070116;
    public static final int design_bottom_navigation_item_max_width = 0x7f070118;
    public static final int design_bottom_navigation_item_min_width = 0x7f070119;
    public static final int design_bottom_navigation_margin = 0x7f07011b;
    public static final int design_bottom_navigation_shadow_height = 0x7f07011c;
    public static final int design_bottom_navigation_text_size = 0x7f07011d;
    public static final int design_bottom_sheet_modal_elevation = 0x7f07011f;
    public static final int design_bottom_sheet_peek_height_min = 0x7f070120;
    public static final int design_fab_border_width = 0x7f070121;
    public static final int design_fab_elevation = 0x7f070122;
    public static final int design_fab_image_size = 0x7f070123;
    public static final int design_fab_size_mini = 0x7f070124;
    public static final int design_fab_size_normal = 0x7f070125;
    public static final int design_fab_translation_z_pressed = 0x7f070127;
    public static final int design_navigation_elevation = 0x7f070128;
    public static final int design_navigation_icon_padding = 0x7f070129;
    public static final int design_navigation_icon_size = 0x7f07012a;
    public static final int design_navigation_max_width = 0x7f07012d;
    public static final int design_navigation_padding_bottom = 0x7f07012e;
    public static final int design_navigation_separator_vertical_padding = 0x7f07012f;
    public static final int design_snackbar_action_inline_max_width = 0x7f070130;
    public static final int design_snackbar_background_corner_radius = 0x7f070132;
    public static final int design_snackbar_elevation = 0x7f070133;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f070134;
    public static final int design_snackbar_max_width = 0x7f070135;
    public static final int design_snackbar_min_width = 0x7f070136;
    public static final int design_snackbar_padding_horizontal = 0x7f070137;
    public static final int design_snackbar_padding_vertical = 0x7f070138;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f070139;
    public static final int design_snackbar_text_size = 0x7f07013a;
    public static final int design_tab_max_width = 0x7f07013b;
    public static final int design_tab_scrollable_min_width = 0x7f07013c;
    public static final int design_tab_text_size = 0x7f07013d;
    public static final int design_tab_text_size_2line = 0x7f07013e;
    public static final int disabled_alpha_material_dark = 0x7f07014b;
    public static final int disabled_alpha_material_light = 0x7f07014c;
    /**
     * Another gap, from 0x014c to 0x02d5. Neighbouring fields in this class are not neighbours in
     * the resource table, so the field order here says nothing about where an entry sits.
     */
    public static final int fastscroll_default_thickness = 0x7f0702d5;
    public static final int fastscroll_margin = 0x7f0702d6;
    public static final int fastscroll_minimum_range = 0x7f0702d7;
    public static final int highlight_alpha_material_colored = 0x7f0702e4;
    public static final int highlight_alpha_material_dark = 0x7f0702e5;
    public static final int highlight_alpha_material_light = 0x7f0702e6;
    public static final int hint_alpha_material_dark = 0x7f0702e7;
    public static final int hint_alpha_material_light = 0x7f0702e8;
    public static final int hint_pressed_alpha_material_dark = 0x7f0702e9;
    public static final int hint_pressed_alpha_material_light = 0x7f0702ea;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0702f0;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0702f1;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f0702f2;
    public static final int list_menu_num_label_width = 0x7f070315;
    public static final int notification_action_icon_size = 0x7f07040a;
    public static final int notification_action_text_size = 0x7f07040b;
    public static final int notification_big_circle_margin = 0x7f07040c;
    public static final int notification_content_margin_start = 0x7f07040d;
    public static final int notification_large_icon_height = 0x7f07040e;
    public static final int notification_large_icon_width = 0x7f07040f;
    public static final int notification_main_column_padding_top = 0x7f070410;
    public static final int notification_media_narrow_margin = 0x7f070411;
    public static final int notification_right_icon_size = 0x7f070412;
    public static final int notification_right_side_padding_top = 0x7f070413;
    public static final int notification_small_icon_background_padding = 0x7f070414;
    public static final int notification_small_icon_size_as_large = 0x7f070415;
    public static final int notification_subtext_size = 0x7f070416;
    public static final int notification_top_pad = 0x7f070417;
    public static final int notification_top_pad_large_text = 0x7f070418;
    public static final int tooltip_corner_radius = 0x7f070486;
    public static final int tooltip_horizontal_padding = 0x7f070487;
    public static final int tooltip_margin = 0x7f070488;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f070489;
    public static final int tooltip_precise_anchor_threshold = 0x7f07048a;
    public static final int tooltip_vertical_padding = 0x7f07048b;
    public static final int tooltip_y_offset_non_touch = 0x7f07048c;
    public static final int tooltip_y_offset_touch = 0x7f07048d;
    public static final int tr_cp_cancel_text_size = 0x7f07048e;
    public static final int tr_cp_default_padding = 0x7f07048f;
    public static final int tr_cp_empty_icon_height = 0x7f070490;
    public static final int tr_cp_empty_icon_width = 0x7f070491;
    public static final int tr_cp_empty_text_size = 0x7f070492;
    public static final int tr_cp_grid_item_padding = 0x7f070493;
    public static final int tr_cp_grid_item_space = 0x7f070494;
    public static final int tr_cp_index_bar_text_size = 0x7f070495;
    public static final int tr_cp_index_bar_width = 0x7f070496;
    public static final int tr_cp_list_item_height = 0x7f070497;
    public static final int tr_cp_list_item_text_size = 0x7f070498;
    public static final int tr_cp_overlay_height = 0x7f070499;
    public static final int tr_cp_overlay_text_size = 0x7f07049a;
    public static final int tr_cp_overlay_width = 0x7f07049b;
    public static final int tr_cp_search_text_size = 0x7f07049c;
    public static final int tr_cp_section_height = 0x7f07049d;
    public static final int tr_cp_section_text_size = 0x7f07049e;
    public static final int uik_choice_height = 0x7f0704be;
    public static final int uik_choice_padding = 0x7f0704bf;
    public static final int uik_choice_text_size = 0x7f0704c0;
    public static final int uik_choice_width = 0x7f0704c1;
    public static final int uik_divider_height = 0x7f0704c2;
    public static final int uik_errorButtonHeight = 0x7f0704c3;
    public static final int uik_errorButtonMargin = 0x7f0704c4;
    public static final int uik_errorButtonRadius = 0x7f0704c5;
    public static final int uik_errorButtonStroke = 0x7f0704c6;
    public static final int uik_errorButtonTextSize = 0x7f0704c7;
    public static final int uik_errorButtonWidth = 0x7f0704c8;
    public static final int uik_errorIconFontSize = 0x7f0704c9;
    public static final int uik_errorIconMarginBottom = 0x7f0704ca;
    public static final int uik_errorIconMarginTop = 0x7f0704cb;
    public static final int uik_errorIconSize = 0x7f0704cc;
    public static final int uik_errorSubTitleHeight = 0x7f0704cd;
    /**
     * This field is referenced by its exact spelling. Changing the spelling means changing the
     * resource name in the same step, or the reference will not compile.
     */
    public static final int uik_errorSubTitleSzie = 0x7f0704ce;
    public static final int uik_errorTextMarginBottom = 0x7f0704cf;
    public static final int uik_errorTitleHeight = 0x7f0704d0;
    public static final int uik_errorTitleSize = 0x7f0704d1;
    public static final int uik_mdActionCornerRadius = 0x7f0704d3;
    public static final int uik_mdBgCornerRadius = 0x7f0704d4;
    public static final int uik_mdBttonFrameVerticalPadding = 0x7f0704d5;
    public static final int uik_mdButtonHeight = 0x7f0704d6;
    public static final int uik_mdButtonInsetHorizontal = 0x7f0704d7;
    public static final int uik_mdButtonInsetVertical = 0x7f0704d8;
    public static final int uik_mdButtonMinWidth = 0x7f0704d9;
    public static final int uik_mdButtonPaddingFrameSide = 0x7f0704da;
    public static final int uik_mdButtonPaddingHorizontal = 0x7f0704db;
    public static final int uik_mdButtonPaddingHorizontalInternalexternal = 0x7f0704dc;
    public static final int uik_mdButtonPaddingVertical = 0x7f0704dd;
    public static final int uik_mdButtonTextPaddingHorizontal = 0x7f0704de;
    public static final int uik_mdButtonTextSize = 0x7f0704df;
    public static final int uik_mdContentPaddingBottom = 0x7f0704e2;
    public static final int uik_mdContentPaddingTop = 0x7f0704e3;
    public static final int uik_mdContentTextSize = 0x7f0704e4;
    public static final int uik_mdDialogFrameMargin = 0x7f0704e5;
    public static final int uik_mdDividerHeight = 0x7f0704e6;
    public static final int uik_mdIconMargin = 0x7f0704e7;
    public static final int uik_mdIconMaxSize = 0x7f0704e8;
    public static final int uik_mdListItemControlMargin = 0x7f0704e9;
    public static final int uik_mdListItemHeight = 0x7f0704ea;
    public static final int uik_mdListItemMarginLeft = 0x7f0704eb;
    public static final int uik_mdListItemTextSize = 0x7f0704ec;
    public static final int uik_mdListItemVerticalMargin = 0x7f0704ed;
    public static final int uik_mdListItemVerticalMarginChoice = 0x7f0704ee;
    public static final int uik_mdMaxBoundedHeight = 0x7f0704ef;
    public static final int uik_mdMaxCardHeight = 0x7f0704f0;
    public static final int uik_mdMaxCardWidth = 0x7f0704f1;
    public static final int uik_mdNeutralButtonMargin = 0x7f0704f2;
    public static final int uik_mdSimpleItemHeight = 0x7f0704f3;
    public static final int uik_mdSimpleListIcon = 0x7f0704f4;
    public static final int uik_mdSimpleListIconMargin = 0x7f0704f5;
    public static final int uik_mdSimpleListTextSize = 0x7f0704f6;
    public static final int uik_mdTitleFrameMarginBottom = 0x7f0704f7;
    public static final int uik_mdTitleFrameMarginBottomLess = 0x7f0704f8;
    public static final int uik_mdTitleTextSize = 0x7f0704f9;
    public static final int uik_mdTitleVerticalPadding = 0x7f0704fa;
    public static final int uik_navigation_bar_bg_height = 0x7f0704fb;
    public static final int uik_navigation_bar_height = 0x7f0704fc;
    /**
     * The numeric suffixes are part of the name. The field holds only a resource ID, not a size,
     * and the dimension it names is read from resources at run time.
     */
    public static final int uik_navigation_message_text_size_12 = 0x7f0704fd;
    public static final int uik_navigation_message_text_size_8 = 0x7f0704fe;
    public static final int uik_progressBarMarginBottom = 0x7f0704ff;
    public static final int uik_progressBarMarginTop = 0x7f070500;
    public static final int uik_progressSize = 0x7f070501;
    /**
     * Sorting is by character code, not by word. uik_progressTextSize (0x7f070502) comes before
     * uik_progress_light_height (0x7f070503) because 'T' is 0x54 and '_' is 0x5F. A reordering
     * that assumes case-insensitive or word-based sorting would not match these IDs.
     */
    public static final int uik_progressTextSize = 0x7f070502;
    public static final int uik_progress_light_height = 0x7f070503;
    public static final int uik_progress_light_width = 0x7f070504;
    public static final int uik_ringSize = 0x7f07051c;
    public static final int uik_ringWidth = 0x7f07051d;
    /**
     * The spacing IDs rise by one from uik_spacing_1 (0x7f07051e) to uik_spacing_5 (0x7f070522).
     * That follows only from their names sorting next to each other; it is not a numeric scale,
     * and a lookup must go through each field, not through uik_spacing_1 plus an index.
     */
    public static final int uik_spacing_1 = 0x7f07051e;
    public static final int uik_spacing_2 = 0x7f07051f;
    public static final int uik_spacing_3 = 0x7f070520;
    public static final int uik_spacing_4 = 0x7f070521;
    public static final int uik_spacing_5 = 0x7f070522;
    public static final int uik_toastHeight = 0x7f070523;
    public static final int uik_toastPadding = 0x7f070524;
    public static final int uik_toastRadius = 0x7f070525;
    /**
     * '_' (0x5F) sorts before 'i' (0x69), so every uik_ name comes before every uikit_ name. That
     * is why uik_toastRadius is 0x7f070525 and uikit_TS_0 directly follows it at 0x7f070526.
     */
    public static final int uikit_TS_0 = 0x7f070526;
    public static final int uikit_TS_1 = 0x7f070527;
    public static final int uikit_TS_2 = 0x7f070528;
    public static final int uikit_TS_3 = 0x7f070529;
    public static final int uikit_TS_4 = 0x7f07052a;
    public static final int uikit_TS_5 = 0x7f07052b;
    public static final int uikit_TS_6 = 0x7f07052c;
    /**
     * This is the highest index in the table shown, 0x052d, which is 1325. Entry indices are 16
     * bits, so they stay below 0x10000 within the 0x7f07 type.
     */
    public static final int uikit_TS_7 = 0x7f07052d;
}
