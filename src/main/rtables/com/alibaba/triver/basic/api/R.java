package com.alibaba.triver.basic.api;

public final class R {
    /**
     * Holds one int per dimension resource, keyed by resource name. Each value follows the Android
     * resource ID layout 0xPPTTEEEE: package byte, type byte, then a 16-bit entry index. For every
     * field here the package byte is 0x7f and the type byte is 0x07, so only the low 16 bits differ
     * between fields. All fields are compile-time constants, so javac copies their values into any
     * class that reads them. If a value here changes and a caller is not recompiled, that caller keeps
     * the old number and can resolve a different resource or none.
     */
    public static final class dimen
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

    /**
     * Holds drawable resource IDs as int constants, one per drawable name. Each field is a
     * compile-time constant, so Java copies its value into every class that reads it. If a value here
     * changes, code built against the old value keeps the old number until that code is rebuilt. Look
     * up a drawable with these fields through the Android Resources API rather than with literal
     * numbers.
     */
    public static final class drawable {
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
}
