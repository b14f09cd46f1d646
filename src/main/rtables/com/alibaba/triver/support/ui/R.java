package com.alibaba.triver.support.ui;

public final class R {
    /**
     * Layout resource ids for this module, one int per layout. They are static final int constants, so
     * Java copies each value into the code that reads it. Changing a value here does not reach callers
     * that were built against the old value.
     */
    public static final class layout
    {

        /**
         * Each value must stay unique among layout ids and match the layout in the resource table it
         * names. Gaps between neighbouring values carry no meaning.
         */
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
        /**
         * Ids in the design_ group sit in their own block. They follow the same uniqueness rule as the
         * abc_ ids above.
         */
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
        /**
         * notification_ layouts. The code shown here inflates none of them.
         */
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
        /**
         * Debug modal layout ids. Each is a separate resource from the trace modal below.
         */
        public static final int remote_debug_modal = 2131624706;

        public static final int select_dialog_item_material = 2131624715;
        public static final int select_dialog_multichoice_material = 2131624716;
        public static final int select_dialog_singlechoice_material = 2131624717;
        public static final int support_simple_spinner_dropdown_item = 2131624755;
        public static final int trace_debug_modal = 2131624798;
        /**
         * AuthorizeSettingRender inflates triver_view_authorize_setting as its root and
         * triver_view_authorize_item once per scope row. The _new variants are distinct ids, and that
         * class does not read them.
         */
        public static final int triver_auth_desc_text = 2131624812;
        public static final int triver_auth_desc_text_new = 2131624813;
        public static final int triver_auth_pop_window = 2131624814;
        public static final int triver_dialog_auth = 2131624824;
        public static final int triver_dialog_auth_new = 2131624825;
        public static final int triver_view_authorize_item = 2131624892;
        public static final int triver_view_authorize_item_new = 2131624893;
        public static final int triver_view_authorize_setting = 2131624894;
        public static final int triver_view_authorize_setting_new = 2131624895;
        public static final int triver_view_subscribe_item = 2131624899;
        /**
         * uik_ layout ids. Inflating any of them needs the matching layout resource to exist under the
         * same value.
         */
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
        public static final int uik_swipe_refresh_footer = 2131624934;
        public static final int uik_swipe_refresh_header = 2131624935;
        public static final int uik_swipe_refresh_header_old = 2131624936;
        public static final int uik_toast = 2131624937;
        public static final int uik_zoom_page_item = 2131624938;

    }
}
