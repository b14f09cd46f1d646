package com.alibaba.triver.kit.pub;

/**
 * Layout resource IDs for this package, one int per layout name. Each value must equal the ID in
 * the app's compiled resource table. A stale or hand-edited value inflates a different layout, or
 * none. Fields are declared in name order and their values rise in the same order, so a new entry
 * goes at its sorted place. Gaps in the numbers, such as 2131623955 followed by 2131623957, are
 * left as they stand and must not be closed by renumbering.
 */
public final class R$layout {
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
