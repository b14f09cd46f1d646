package com.taobao.avplayer.adapter;

/**
 * Layout resource IDs, one int per layout file. Each value uses Android's packed 0xPPTTEEEE form:
 * package byte 0x7F for the app, the same type byte 0x0E for every entry here, and a 16-bit entry
 * index. The numbers are assigned when resources are packaged and can shift when layouts change,
 * so refer to these fields instead of copying the literals.
 */
public final class R$layout {
    /**
     * Fields are sorted by name and their entry indices rise in the same order, e.g. 0x0009 then
     * 0x000A. Gaps such as 0x0014 between 0x0013 and 0x0015 only mean no field here holds that
     * index; nothing in this class relies on the indices being contiguous.
     */
    public static final int abc_action_bar_title_item = 0x7F0E0009;
    public static final int abc_action_bar_up_container = 0x7F0E000A;
    public static final int abc_action_menu_item_layout = 0x7F0E000B;
    public static final int abc_action_menu_layout = 0x7F0E000C;
    public static final int abc_action_mode_bar = 0x7F0E000D;
    public static final int abc_action_mode_close_item_material = 0x7F0E000E;
    public static final int abc_activity_chooser_view = 0x7F0E000F;
    public static final int abc_activity_chooser_view_list_item = 0x7F0E0010;
    public static final int abc_alert_dialog_button_bar_material = 0x7F0E0011;
    public static final int abc_alert_dialog_material = 0x7F0E0012;
    public static final int abc_alert_dialog_title_material = 0x7F0E0013;
    public static final int abc_dialog_title_material = 0x7F0E0015;
    public static final int abc_expanded_menu_layout = 0x7F0E0016;
    public static final int abc_list_menu_item_checkbox = 0x7F0E0017;
    public static final int abc_list_menu_item_icon = 0x7F0E0018;
    public static final int abc_list_menu_item_layout = 0x7F0E0019;
    public static final int abc_list_menu_item_radio = 0x7F0E001A;
    public static final int abc_popup_menu_header_item_layout = 0x7F0E001B;
    public static final int abc_popup_menu_item_layout = 0x7F0E001C;
    public static final int abc_screen_content_include = 0x7F0E001D;
    public static final int abc_screen_simple = 0x7F0E001E;
    public static final int abc_screen_simple_overlay_action_mode = 0x7F0E001F;
    public static final int abc_screen_toolbar = 0x7F0E0020;
    public static final int abc_search_dropdown_item_icons_2line = 0x7F0E0021;
    public static final int abc_search_view = 0x7F0E0022;
    public static final int abc_select_dialog_material = 0x7F0E0023;
    public static final int avsdk_video_bottom_controller = 0x7F0E0070;
    public static final int banner_item = 0x7F0E0071;
    public static final int barrier_detail_main = 0x7F0E0072;
    public static final int design_bottom_sheet_dialog = 0x7F0E00A6;
    public static final int design_layout_snackbar = 0x7F0E00A7;
    public static final int design_layout_snackbar_include = 0x7F0E00A8;
    public static final int design_layout_tab_icon = 0x7F0E00A9;
    public static final int design_layout_tab_text = 0x7F0E00AA;
    public static final int design_menu_item_action_area = 0x7F0E00AB;
    public static final int design_navigation_item = 0x7F0E00AC;
    public static final int design_navigation_item_header = 0x7F0E00AD;
    public static final int design_navigation_item_separator = 0x7F0E00AE;
    public static final int design_navigation_item_subheader = 0x7F0E00AF;
    public static final int design_navigation_menu = 0x7F0E00B0;
    public static final int design_navigation_menu_item = 0x7F0E00B1;
    public static final int detention_result_listunit_layout = 0x7F0E00C0;
    public static final int detention_result_view = 0x7F0E00C1;
    public static final int dw_anchor_view_layout = 0x7F0E00CC;
    public static final int dw_backcover_function_layout = 0x7F0E00CD;
    public static final int dw_backcover_refresh_item = 0x7F0E00CE;
    public static final int dw_backcover_video_detail_layout = 0x7F0E00CF;
    public static final int dw_backcover_video_item = 0x7F0E00D0;
    public static final int dw_danma_normal_edit_layout = 0x7F0E00D1;
    public static final int dw_danma_write_layout = 0x7F0E00D2;
    public static final int dw_gesture_bright_layout = 0x7F0E00D3;
    public static final int dw_gesture_progress_layout = 0x7F0E00D4;
    public static final int dw_gesture_volume_layout = 0x7F0E00D5;
    public static final int dw_gif_frontcover = 0x7F0E00D6;
    public static final int dw_goodslist_icon_layout = 0x7F0E00D7;
    public static final int dw_goodslist_indicator_layout = 0x7F0E00D8;
    public static final int dw_goodslist_item_landscape_layout = 0x7F0E00D9;
    public static final int dw_goodslist_item_portrait_layout = 0x7F0E00DA;
    public static final int dw_goodslist_layout = 0x7F0E00DB;
    public static final int dw_goodslist_loadmore_layout = 0x7F0E00DC;
    public static final int dw_goodslist_portriatfull_layout = 0x7F0E00DD;
    public static final int dw_hiv_player_control_ext_data_bar = 0x7F0E00DE;
    public static final int dw_hiv_player_control_top_bar_full_screen = 0x7F0E00DF;
    public static final int dw_hiv_pop_goods = 0x7F0E00E0;
    public static final int dw_hiv_pop_goods_item = 0x7F0E00E1;
    public static final int dw_hiv_pop_goods_portrait = 0x7F0E00E2;
    public static final int dw_interactive_frontcover = 0x7F0E00E3;
    public static final int dw_tag_text_layout = 0x7F0E00E4;
    public static final int dw_tbavsdk_video_notice = 0x7F0E00E5;
    public static final int dw_tbavsdk_video_silence = 0x7F0E00E6;
    public static final int dw_toast = 0x7F0E00E7;
    /**
     * This field has no initializer and is assigned in the static block, so unlike its neighbours
     * it is not a compile-time constant. Its value is read at run time instead of being copied
     * into calling classes, and it cannot be used as a switch case label.
     */
    public static final int dw_video_detail_layout;
    public static final int empty_bg_layout = 0x7F0E00EA;
    public static final int fragment_navigation_bar = 0x7F0E0137;
    public static final int gallary_viewpage = 0x7F0E0151;
    public static final int hiv_danmaku_input_dialog = 0x7F0E0166;
    /**
     * Like dw_video_detail_layout, this is assigned in the static initializer, so it is not a
     * constant expression.
     */
    public static final int hiv_video_fullscreen;
    public static final int limit_11_view = 0x7F0E0273;
    public static final int limit_default_view = 0x7F0E0274;
    public static final int loading_mask_layout = 0x7F0E0276;
    public static final int loading_mask_layout_transparent = 0x7F0E0277;
    public static final int media_play_bottom_controller = 0x7F0E028A;
    public static final int notification_action = 0x7F0E02B5;
    public static final int notification_action_tombstone = 0x7F0E02B6;
    public static final int notification_media_action = 0x7F0E02B7;
    public static final int notification_media_cancel_action = 0x7F0E02B8;
    public static final int notification_template_big_media = 0x7F0E02B9;
    public static final int notification_template_big_media_custom = 0x7F0E02BA;
    public static final int notification_template_big_media_narrow = 0x7F0E02BB;
    public static final int notification_template_big_media_narrow_custom = 0x7F0E02BC;
    public static final int notification_template_custom_big = 0x7F0E02BD;
    public static final int notification_template_icon_group = 0x7F0E02BE;
    public static final int notification_template_lines_media = 0x7F0E02BF;
    public static final int notification_template_media = 0x7F0E02C0;
    public static final int notification_template_media_custom = 0x7F0E02C1;
    public static final int notification_template_part_chronometer = 0x7F0E02C2;
    public static final int notification_template_part_time = 0x7F0E02C3;
    public static final int relationship_follow_cancel_view = 0x7F0E02FF;
    public static final int relationship_follow_first_time = 0x7F0E0300;
    public static final int remote_debug_modal = 0x7F0E0302;
    public static final int search_error = 0x7F0E0308;
    public static final int search_layout_fragment = 0x7F0E0309;
    public static final int search_progress = 0x7F0E030A;
    public static final int select_dialog_item_material = 0x7F0E030B;
    public static final int select_dialog_multichoice_material = 0x7F0E030C;
    public static final int select_dialog_singlechoice_material = 0x7F0E030D;
    public static final int support_simple_spinner_dropdown_item = 0x7F0E0333;
    public static final int tb_copy_guide_dialog = 0x7F0E0337;
    public static final int tb_dialog_frame = 0x7F0E0338;
    public static final int tb_dialog_item = 0x7F0E0339;
    public static final int tb_dialog_list_item_single_choice = 0x7F0E033A;
    public static final int tb_dialog_list_item_single_choice_cancel_order = 0x7F0E033B;
    public static final int tb_dialog_progress = 0x7F0E033C;
    public static final int tbavsdk_hiv_video_top_controller = 0x7F0E033D;
    public static final int tbavsdk_video_bottom_controller = 0x7F0E033E;
    public static final int tbavsdk_video_top_controller = 0x7F0E033F;
    public static final int uik_banner = 0x7F0E03CB;
    public static final int uik_choice_divider = 0x7F0E03CC;
    public static final int uik_circular_progress = 0x7F0E03CD;
    public static final int uik_error = 0x7F0E03CE;
    public static final int uik_error_button = 0x7F0E03CF;
    public static final int uik_grid_base_item = 0x7F0E03D0;
    public static final int uik_image_save_choice = 0x7F0E03D1;
    public static final int uik_image_save_dialog = 0x7F0E03D2;
    public static final int uik_imageviewer_dialog = 0x7F0E03D3;
    public static final int uik_list_base_item = 0x7F0E03D4;
    public static final int uik_md_dialog_basic = 0x7F0E03D6;
    public static final int uik_md_dialog_custom = 0x7F0E03D7;
    public static final int uik_md_dialog_list = 0x7F0E03D8;
    public static final int uik_md_listitem = 0x7F0E03D9;
    public static final int uik_md_listitem_multichoice = 0x7F0E03DA;
    public static final int uik_md_listitem_singlechoice = 0x7F0E03DB;
    public static final int uik_md_simplelist_item = 0x7F0E03DC;
    public static final int uik_md_stub_actionbuttons = 0x7F0E03DD;
    public static final int uik_md_stub_titleframe = 0x7F0E03DE;
    public static final int uik_md_stub_titleframe_lesspadding = 0x7F0E03DF;
    public static final int uik_navigation_bar_icon = 0x7F0E03E0;
    public static final int uik_public_menu_action_view = 0x7F0E03E1;
    public static final int uik_public_menu_item = 0x7F0E03E2;
    public static final int uik_public_menu_overflow = 0x7F0E03E5;
    public static final int uik_swipe_refresh_footer = 0x7F0E03E6;
    public static final int uik_swipe_refresh_header = 0x7F0E03E7;
    public static final int uik_swipe_refresh_header_old = 0x7F0E03E8;
    public static final int uik_toast = 0x7F0E03E9;
    public static final int uik_zoom_page_item = 0x7F0E03EA;
    public static final int wvfragementcontainer = 0x7F0E0406;

    static {
        // Each blank final field must be assigned exactly once here, before any code reads it.
        // Dropping either assignment leaves that field unassigned and the class no longer
        // compiles.
        dw_video_detail_layout = 0x7F0E00E8;
        hiv_video_fullscreen = 0x7F0E0167;
    }

    public R$layout() {
    }
}
