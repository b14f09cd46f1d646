package com.alibaba.triver.api.ebiz;

public final class R {
    /**
     * Layout resource IDs for this package. The class is final and holds only static constants, so it
     * carries no state.
     */
    public static final class layout {
      /**
       * Each field is a compile-time constant. javac copies the number into every class that reads it,
       * so a changed value only takes effect after those classes are recompiled.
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
  
      /**
       * Values need not be consecutive: this one jumps from 2131623955 to 2131623957. Do not renumber
       * fields to close such gaps, since each number must match its layout, not its neighbour.
       */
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
       * The design_ run starts at 2131624101, well past the end of abc_. Runs with different prefixes
       * are independent ranges.
       */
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
  
      /**
       * This is a separate layout from scroll_picker_default_item_layout, with its own ID. Callers
       * pick one explicitly and neither falls back to the other.
       */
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
  
      /**
       * remote_debug_modal and trace_debug_modal are distinct IDs. Swapping them inflates the other
       * modal without any error.
       */
      public static final int remote_debug_modal = 2131624706;
  
      public static final int scroll_picker_default_item_layout = 2131624711;
  
      public static final int select_dialog_item_material = 2131624715;
  
      public static final int select_dialog_multichoice_material = 2131624716;
  
      public static final int select_dialog_singlechoice_material = 2131624717;
  
      public static final int support_simple_spinner_dropdown_item = 2131624755;
  
      /**
       * The tr_cp_ fields form one contiguous run, 2131624791 to 2131624797.
       */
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
  
      public static final int triver_auth_desc_text = 2131624812;
  
      /**
       * Each _new layout has its own ID next to the older one. Which one is inflated is decided
       * entirely by the code that reads these fields.
       */
      public static final int triver_auth_desc_text_new = 2131624813;
  
      public static final int triver_auth_pop_window = 2131624814;
  
      public static final int triver_dialog_auth = 2131624824;
  
      public static final int triver_dialog_auth_new = 2131624825;
  
      public static final int triver_gethome_add_address_book_main = 2131624835;
  
      public static final int triver_gethome_address_book_location_on = 2131624836;
  
      public static final int triver_gethome_address_book_net_error_result = 2131624837;
  
      public static final int triver_gethome_address_book_no_search_result = 2131624838;
  
      public static final int triver_gethome_address_list_header = 2131624839;
  
      public static final int triver_gethome_address_search = 2131624840;
  
      public static final int triver_gethome_address_search_list_header = 2131624841;
  
      public static final int triver_gethome_address_search_main = 2131624842;
  
      public static final int triver_gethome_change_address_actionbar = 2131624843;
  
      public static final int triver_gethome_history_list_view_footer = 2131624844;
  
      public static final int triver_gethome_item_delivery_address_list = 2131624845;
  
      public static final int triver_gethome_item_history_record_list = 2131624846;
  
      public static final int triver_gethome_item_keyword_search_list = 2131624847;
  
      public static final int triver_gethome_keyword_list_view_footer = 2131624848;
  
      public static final int triver_gethome_location = 2131624849;
  
      public static final int triver_gethome_map_entry_view_footer = 2131624850;
  
      public static final int triver_gethome_search_actionbar = 2131624851;
  
      public static final int triver_minidetail_layout = 2131624866;
  
      public static final int triver_open_refresh_header = 2131624871;
  
      public static final int triver_subscribe_authorize_item = 2131624886;
  
      public static final int triver_tools_refresh_header = 2131624891;
  
      public static final int triver_view_authorize_item = 2131624892;
  
      public static final int triver_view_authorize_item_new = 2131624893;
  
      public static final int triver_view_authorize_setting = 2131624894;
  
      public static final int triver_view_authorize_setting_new = 2131624895;
  
      public static final int triver_view_progress_dot = 2131624896;
  
      public static final int triver_view_subscribe_item = 2131624899;
  
      public static final int triver_view_tabbar = 2131624900;
  
      /**
       * The uik_ run starts here and ends at uik_zoom_page_item, 2131624938.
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
  
      /**
       * This is an ID separate from uik_swipe_refresh_header. Both stay valid side by side.
       */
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
    }

    /**
     * Holds one public static final int per name, and nothing else. Each value is strictly larger than
     * the one before it in declaration order, and no two fields share a value. A new entry should keep
     * both rules, or any lookup that relies on sorted, unique values will break.
     */
    public static final class string {
        /**
         * A field with an initializer like this is a compile-time constant. Java copies its value
         * straight into any class that reads it when that class is compiled, so changing the number
         * here does nothing for an already-compiled caller until that caller is recompiled too.
         */
        public final static int abc_action_bar_home_description = 2131951625;
        public final static int abc_action_bar_up_description = 2131951626;
        public final static int abc_action_menu_overflow_description = 2131951627;
        public final static int abc_action_mode_done = 2131951628;
        public final static int abc_activity_chooser_view_see_all = 2131951629;
        public final static int abc_activitychooserview_choose_application = 2131951630;
        public final static int abc_capital_off = 2131951631;
        public final static int abc_capital_on = 2131951632;
        /**
         * The values are not contiguous. abc_capital_on is 2131951632 and the next field is
         * 2131951643, a step of 11. Look each value up by its field name and never work it out by
         * adding an offset to a neighbouring field.
         */
        public final static int abc_search_hint = 2131951643;
        public final static int abc_searchview_description_clear = 2131951644;
        public final static int abc_searchview_description_query = 2131951645;
        public final static int abc_searchview_description_search = 2131951646;
        public final static int abc_searchview_description_submit = 2131951647;
        public final static int abc_searchview_description_voice = 2131951648;
        public final static int abc_shareactionprovider_share_with = 2131951649;
        public final static int abc_shareactionprovider_share_with_application = 2131951650;
        public final static int abc_toolbar_collapse_description = 2131951651;
        /**
         * The jump from 2131951651 to 2131951867 is legal. Only the ascending order matters, not the
         * size of the step.
         */
        public final static int app_name = 2131951867;
        public final static int appbar_scrolling_view_behavior = 2131951869;
        public final static int appcompat_feedback_url = 2131951870;
        public final static int ariver_engine_api_authorization_error = 2131951873;
        public final static int ariver_engine_api_forbidden_error = 2131951874;
        public final static int ariver_engine_api_unauthorized_user_info = 2131951875;
        public final static int ariver_engine_api_user_not_grant = 2131951876;
        public final static int ariver_jsapi_choosedate = 2131951878;
        public final static int ariver_jsapi_choosetime = 2131951879;
        public final static int ariver_jsapi_date_longterm = 2131951880;
        public final static int ariver_jsapi_datecancel = 2131951881;
        public final static int ariver_jsapi_datevalid = 2131951882;
        public final static int bottom_sheet_behavior = 2131951951;
        public final static int character_counter_pattern = 2131951975;
        public final static int choose_location_confirm_button_text = 2131951977;
        public final static int choose_location_page_title = 2131951978;
        public final static int choose_location_search_cancel_text = 2131951979;
        public final static int choose_location_search_hint_text = 2131951980;
        public final static int compat_uik_icon_message = 2131952007;
        public final static int compat_uik_icon_more_vertical = 2131952008;
        public final static int console_toggle_button_text = 2131952018;
        public final static int password_toggle_content_description = 2131952570;
        public final static int path_password_eye = 2131952571;
        public final static int path_password_eye_mask_strike_through = 2131952572;
        public final static int path_password_eye_mask_visible = 2131952573;
        public final static int path_password_strike_through = 2131952574;
        public final static int remote_debug_exit = 2131952683;
        public final static int search_menu_title = 2131952719;
        public final static int status_bar_notification_info_overflow = 2131952844;
        public final static int tiny_remote_debug_connect_interrupt = 2131952912;
        public final static int tiny_remote_debug_connected = 2131952913;
        public final static int tiny_remote_debug_connecting = 2131952914;
        public final static int tiny_remote_debug_disconnected = 2131952915;
        public final static int tiny_remote_debug_exit_cancel = 2131952916;
        public final static int tiny_remote_debug_exit_confirm = 2131952917;
        public final static int tiny_remote_debug_exit_dialog_title = 2131952918;
        public final static int tiny_remote_debug_hit_break_point = 2131952919;
        public final static int tiny_remote_debug_no_network = 2131952920;
        public final static int tiny_request_bluetooth_permission = 2131952921;
        public final static int tiny_request_camera_permission = 2131952922;
        public final static int tiny_request_location_permission = 2131952924;
        public final static int tiny_request_photo_permission = 2131952926;
        public final static int tiny_request_record_permission = 2131952927;
        public final static int tiny_trace_debug_connect_interrupt = 2131952929;
        public final static int tiny_trace_debug_connected = 2131952930;
        public final static int tiny_trace_debug_connecting = 2131952931;
        public final static int tiny_trace_debug_disconnected = 2131952932;
        public final static int tr_cp_cancel = 2131952973;
        public final static int tr_cp_locate_failed = 2131952974;
        public final static int tr_cp_locating = 2131952975;
        public final static int tr_cp_no_result = 2131952976;
        public final static int tr_cp_search_hint_text = 2131952977;
        public final static int trace_debug_exit = 2131952978;
        public final static int triver_about = 2131952981;
        public final static int triver_address_btn_tips = 2131952983;
        public final static int triver_address_cur_location = 2131952984;
        public final static int triver_address_delete_cur_address = 2131952985;
        /**
         * This is a blank final with no initializer here. The static block at the end of the class
         * gives it its one and only value. Java will not compile the class if that assignment is
         * removed or repeated, and the field cannot be given an initializer here while the block still
         * assigns it.
         */
        public final static int triver_address_input_people_detail_address;
        /**
         * This is a blank final, assigned 2131952987 in the static block. Unlike the initialized
         * fields, it is not a compile-time constant. Readers fetch it at run time, so it cannot be
         * used as a case label in a switch.
         */
        public final static int triver_address_input_people_max_detail_address;
        /**
         * This is a blank final, assigned 2131952988 in the static block. It is read at run time
         * rather than copied into callers when they compile, so a caller sees a changed value without
         * being recompiled.
         */
        public final static int triver_address_input_people_mobile_error;
        /**
         * This is a blank final, assigned 2131952989 in the static block. Its value still falls inside
         * the ascending run, between 2131952985 on the line before the group and 2131952991 after it.
         */
        public final static int triver_address_input_people_name_long;
        /**
         * This is a blank final, assigned 2131952990 in the static block. Together with the four
         * fields above it, it fills every value from 2131952986 to 2131952990 with no gap and no
         * repeat. A new number added in this stretch must avoid all five.
         */
        public final static int triver_address_input_people_name_short;
        /**
         * This value, 2131952991, comes right after the last blank final above, which is assigned
         * 2131952990 in the static block. The order holds even though those five values are written
         * further down the file.
         */
        public final static int triver_address_locate_cur_location = 2131952991;
        public final static int triver_address_location_cancel = 2131952992;
        public final static int triver_address_location_hangzhou = 2131952993;
        public final static int triver_address_location_history_search = 2131952994;
        public final static int triver_address_location_please_input = 2131952995;
        public final static int triver_address_location_shipping_address = 2131952996;
        public final static int triver_address_location_tile = 2131952997;
        public final static int triver_address_location_tile_new_address_beynod = 2131952998;
        /**
         * This is a blank final, assigned 2131952999 in the static block. That value falls exactly
         * between 2131952998 on the line above and 2131953000 on the line below, so it keeps the
         * ascending order. It is not a compile-time constant and cannot be a switch case label.
         */
        public final static int triver_address_location_tips;
        /**
         * This field's name differs from the one above only by the trailing 2. They hold different
         * values, 2131953000 here and 2131952999 there, so pick the field by its exact name.
         */
        public final static int triver_address_location_tips2 = 2131953000;
        public final static int triver_address_map_location_tips = 2131953001;
        public final static int triver_address_no_save_people_info = 2131953002;
        /**
         * The name is used exactly as written. Any code that refers to this field, or looks it up by
         * this string, must spell it the same way.
         */
        public final static int triver_address_ocation_tile_add_address = 2131953003;
        public final static int triver_address_search_input_str = 2131953004;
        public final static int triver_address_search_location_error = 2131953005;
        public final static int triver_address_title_tips = 2131953006;
        public final static int triver_addressbook = 2131953007;
        public final static int triver_addresslist = 2131953008;
        public final static int triver_ai_no_app_info = 2131953009;
        public final static int triver_ai_rpc_error = 2131953010;
        public final static int triver_ai_timeout = 2131953011;
        public final static int triver_appinfo_bad_app_config = 2131953012;
        public final static int triver_appinfo_empty_request_app = 2131953013;
        public final static int triver_appinfo_invalid_app_url = 2131953014;
        public final static int triver_appinfo_invalid_operation = 2131953015;
        public final static int triver_appinfo_jsc_init_timeout = 2131953016;
        public final static int triver_appinfo_launcher_common_error = 2131953017;
        public final static int triver_appinfo_param_error = 2131953018;
        public final static int triver_appinfo_result_empty = 2131953019;
        public final static int triver_appx_check_fail = 2131953020;
        public final static int triver_back_home = 2131953021;
        public final static int triver_bridge_bgcolor_setting_error = 2131953022;
        public final static int triver_bridge_canpulldown_error = 2131953023;
        public final static int triver_bridge_error_prefix = 2131953024;
        public final static int triver_bridge_java_error = 2131953025;
        public final static int triver_bridge_loading_page_bgcolor_setting_error = 2131953026;
        public final static int triver_bridge_pull_refresh_error = 2131953027;
        public final static int triver_bridge_pulldown_error = 2131953028;
        public final static int triver_bridge_pulldown_no_support = 2131953029;
        public final static int triver_bridge_setting_error = 2131953030;
        public final static int triver_camera = 2131953031;
        public final static int triver_cl_widget_page_error = 2131953033;
        public final static int triver_clear_cache = 2131953034;
        public final static int triver_clear_cache_btn = 2131953035;
        public final static int triver_core_auth = 2131953036;
        public final static int triver_core_cancel = 2131953037;
        public final static int triver_core_grant = 2131953038;
        public final static int triver_core_network_request_error = 2131953039;
        public final static int triver_core_shouquan = 2131953040;
        public final static int triver_core_shouquan_title = 2131953041;
        public final static int triver_core_sure = 2131953042;
        public final static int triver_core_xuzhi = 2131953043;
        public final static int triver_core_xz = 2131953044;
        public final static int triver_ctn_engine_init_fail = 2131953045;
        public final static int triver_ctn_launch_no_url = 2131953046;
        public final static int triver_extension_allow_app_do = 2131953048;
        public final static int triver_extension_default_link = 2131953049;
        /**
         * This field and the next one differ only by an underscore, yet they hold separate values,
         * 2131953058 and 2131953059. Changing one has no effect on code that reads the other.
         */
        public final static int triver_get_open_info_device_permission = 2131953058;
        public final static int triver_get_openinfo_device_permission = 2131953059;
        public final static int triver_get_scope_info_error = 2131953060;
        public final static int triver_kit_close_page = 2131953071;
        public final static int triver_kit_refresh_page = 2131953082;
        public final static int triver_loading = 2131953085;
        public final static int triver_location = 2131953086;
        public final static int triver_microphone = 2131953087;
        public final static int triver_must_update_info = 2131953089;
        public final static int triver_no_setting_hint = 2131953090;
        public final static int triver_notification = 2131953091;
        public final static int triver_open_one_permission = 2131953092;
        public final static int triver_open_permission_btn = 2131953093;
        public final static int triver_open_pullrefresh_tip = 2131953094;
        public final static int triver_open_refresh_tip = 2131953095;
        public final static int triver_open_releaserefresh_tip = 2131953096;
        public final static int triver_permissions_denied_msg = 2131953097;
        public final static int triver_photo = 2131953098;
        public final static int triver_pkg_plugin_req_error = 2131953099;
        public final static int triver_pkg_plugin_unzip_error = 2131953100;
        public final static int triver_pkg_req_error = 2131953101;
        public final static int triver_pkg_req_timeout = 2131953102;
        public final static int triver_pkg_unzip_error = 2131953103;
        /**
         * This field and triver_scopt_allow_get_my_info below have nearly the same name but distinct
         * values, 2131953106 and 2131953108. Each is referenced on its own.
         */
        public final static int triver_scope_allow_get_my_info = 2131953106;
        public final static int triver_scope_setting = 2131953107;
        public final static int triver_scopt_allow_get_my_info = 2131953108;
        public final static int triver_shopping_mini_app = 2131953111;
        public final static int triver_start_replace = 2131953112;
        /**
         * The name is used as it stands. Its value, 2131953113, sits below triver_subscribe_auth at
         * 2131953115, so the numbers follow the ascending order of the declarations.
         */
        public final static int triver_subscibed = 2131953113;
        public final static int triver_subscribe_auth = 2131953115;
        /**
         * This is a blank final, assigned 2131953118 in the static block. That value falls between
         * 2131953115 on the line above and 2131953119 on the line below. It is read at run time, not
         * copied into callers when they compile.
         */
        public final static int triver_subscribe_keep;
        public final static int triver_subscribe_shouquan = 2131953119;
        public final static int triver_system_error = 2131953121;
        public final static int triver_system_error_and_retry = 2131953122;
        public final static int triver_tb_option_select_button_text = 2131953123;
        public final static int triver_tb_option_select_title_text = 2131953124;
        public final static int triver_tools_refresh_tip = 2131953125;
        public final static int triver_update_tip = 2131953129;
        /**
         * This is a blank final, assigned 2131953130 in the static block. That value falls between
         * 2131953129 on the line above and 2131953131 on the line below. It is not usable where Java
         * needs a constant expression, such as a switch case label or an annotation value.
         */
        public final static int triver_user_cancel_authorization;
        public final static int triver_userinfo = 2131953131;
        public final static int triver_version_too_lower = 2131953132;
        public final static int triver_video_sdcard_check_tip = 2131953151;
        public final static int triver_wait_tip = 2131953157;
        public final static int triver_wait_tip2 = 2131953158;
        public final static int triver_wait_title = 2131953159;
        /**
         * The name is used exactly as written. Its value, 2131953160, is the last in this part of the
         * run before the values continue at 2131953164.
         */
        public final static int triver_want_to_suggesion = 2131953160;
        public final static int uik_default_empty_subtitle = 2131953164;
        public final static int uik_default_empty_title = 2131953165;
        public final static int uik_default_error_subtitle = 2131953166;
        public final static int uik_default_error_title = 2131953167;
        public final static int uik_default_rule = 2131953168;
        public final static int uik_error_subtitle = 2131953169;
        public final static int uik_error_title = 2131953170;
        /**
         * Field names may not start with a digit in Java, so numeric names like this one need a letter
         * prefix. The prefix used here is part of the name and must be kept wherever the field is
         * referenced.
         */
        public final static int uik_icon_1111 = 2131953171;
        public final static int uik_icon_1212 = 2131953172;
        public final static int uik_icon_38 = 2131953173;
        public final static int uik_icon_activity = 2131953174;
        public final static int uik_icon_activity_fill = 2131953175;
        public final static int uik_icon_add = 2131953176;
        public final static int uik_icon_add_light = 2131953177;
        public final static int uik_icon_address_book = 2131953178;
        public final static int uik_icon_album = 2131953179;
        public final static int uik_icon_all = 2131953180;
        public final static int uik_icon_appreciate = 2131953181;
        public final static int uik_icon_appreciate_fill = 2131953182;
        public final static int uik_icon_appreciate_fill_light = 2131953183;
        public final static int uik_icon_appreciate_light = 2131953184;
        public final static int uik_icon_appreciated_fill = 2131953185;
        public final static int uik_icon_apps = 2131953186;
        public final static int uik_icon_arrow_left_fill = 2131953187;
        public final static int uik_icon_arrow_up_fill = 2131953188;
        public final static int uik_icon_ask = 2131953189;
        public final static int uik_icon_ask_fill = 2131953190;
        public final static int uik_icon_attention = 2131953191;
        public final static int uik_icon_attention_favor = 2131953192;
        public final static int uik_icon_attention_favor_fill = 2131953193;
        public final static int uik_icon_attention_fill = 2131953194;
        public final static int uik_icon_attention_forbid = 2131953195;
        public final static int uik_icon_attention_forbid_fill = 2131953196;
        public final static int uik_icon_attention_light = 2131953197;
        public final static int uik_icon_baby = 2131953199;
        public final static int uik_icon_baby_fill = 2131953200;
        public final static int uik_icon_back = 2131953201;
        public final static int uik_icon_back_android = 2131953202;
        public final static int uik_icon_back_android_light = 2131953203;
        public final static int uik_icon_back_delete = 2131953204;
        public final static int uik_icon_back_light = 2131953205;
        public final static int uik_icon_backward_fill = 2131953206;
        public final static int uik_icon_bad = 2131953207;
        public final static int uik_icon_bar_code = 2131953208;
        public final static int uik_icon_big = 2131953209;
        public final static int uik_icon_bomb = 2131953210;
        public final static int uik_icon_bomb_fill = 2131953211;
        public final static int uik_icon_brand = 2131953212;
        public final static int uik_icon_brand_fill = 2131953213;
        public final static int uik_icon_brand_sale = 2131953214;
        public final static int uik_icon_brand_sale_fill = 2131953215;
        public final static int uik_icon_calendar = 2131953217;
        public final static int uik_icon_camera = 2131953218;
        public final static int uik_icon_camera_add = 2131953219;
        public final static int uik_icon_camera_fill = 2131953220;
        public final static int uik_icon_camera_light = 2131953221;
        public final static int uik_icon_camera_rotate = 2131953222;
        public final static int uik_icon_cardboard = 2131953223;
        public final static int uik_icon_cardboard_fill = 2131953224;
        public final static int uik_icon_cardboard_forbid = 2131953225;
        public final static int uik_icon_cart = 2131953226;
        public final static int uik_icon_cart_fill = 2131953227;
        public final static int uik_icon_cart_fill_light = 2131953228;
        public final static int uik_icon_cart_light = 2131953229;
        public final static int uik_icon_cascades = 2131953230;
        public final static int uik_icon_check = 2131953232;
        public final static int uik_icon_choiceness = 2131953233;
        public final static int uik_icon_choiceness_fill = 2131953234;
        public final static int uik_icon_circle = 2131953235;
        public final static int uik_icon_circle_fill = 2131953236;
        public final static int uik_icon_close = 2131953237;
        public final static int uik_icon_close_light = 2131953238;
        public final static int uik_icon_clothes = 2131953239;
        public final static int uik_icon_clothes_fill = 2131953240;
        public final static int uik_icon_coffee = 2131953241;
        public final static int uik_icon_coin = 2131953242;
        public final static int uik_icon_command = 2131953243;
        public final static int uik_icon_command_fill = 2131953244;
        public final static int uik_icon_comment = 2131953245;
        public final static int uik_icon_comment_fill = 2131953246;
        public final static int uik_icon_comment_fill_light = 2131953247;
        public final static int uik_icon_comment_light = 2131953248;
        public final static int uik_icon_community = 2131953249;
        public final static int uik_icon_community_fill = 2131953250;
        public final static int uik_icon_community_fill_light = 2131953251;
        public final static int uik_icon_community_light = 2131953252;
        public final static int uik_icon_copy = 2131953253;
        public final static int uik_icon_countdown = 2131953254;
        public final static int uik_icon_countdown_fill = 2131953255;
        public final static int uik_icon_crazy = 2131953256;
        public final static int uik_icon_crazy_fill = 2131953257;
        public final static int uik_icon_creative = 2131953258;
        public final static int uik_icon_creative_fill = 2131953259;
        public final static int uik_icon_crown = 2131953260;
        public final static int uik_icon_crown_fill = 2131953261;
        public final static int uik_icon_cut = 2131953262;
        public final static int uik_icon_delete = 2131953263;
        public final static int uik_icon_delete_fill = 2131953264;
        public final static int uik_icon_delete_light = 2131953265;
        public final static int uik_icon_deliver = 2131953266;
        public final static int uik_icon_discover = 2131953268;
        public final static int uik_icon_discover_fill = 2131953269;
        public final static int uik_icon_down = 2131953270;
        public final static int uik_icon_down_light = 2131953271;
        public final static int uik_icon_dress = 2131953272;
        public final static int uik_icon_edit = 2131953273;
        public final static int uik_icon_edit_light = 2131953274;
        public final static int uik_icon_emoji = 2131953275;
        public final static int uik_icon_emoji_add = 2131953276;
        public final static int uik_icon_emoji_fill = 2131953277;
        public final static int uik_icon_emoji_flash_fill = 2131953278;
        public final static int uik_icon_emoji_light = 2131953279;
        public final static int uik_icon_evaluate = 2131953281;
        public final static int uik_icon_evaluate_fill = 2131953282;
        public final static int uik_icon_exit = 2131953283;
        public final static int uik_icon_explore = 2131953284;
        public final static int uik_icon_explore_fill = 2131953285;
        public final static int uik_icon_expressman = 2131953286;
        public final static int uik_icon_favor = 2131953287;
        public final static int uik_icon_favor_fill = 2131953288;
        public final static int uik_icon_favor_fill_light = 2131953289;
        public final static int uik_icon_favor_light = 2131953290;
        public final static int uik_icon_female = 2131953291;
        public final static int uik_icon_file = 2131953292;
        public final static int uik_icon_filter = 2131953293;
        public final static int uik_icon_flash_light_close = 2131953294;
        public final static int uik_icon_flash_light_open = 2131953295;
        public final static int uik_icon_flashbuy = 2131953296;
        public final static int uik_icon_flashbuy_fill = 2131953297;
        public final static int uik_icon_focus = 2131953298;
        public final static int uik_icon_fold = 2131953299;
        public final static int uik_icon_footprint = 2131953300;
        public final static int uik_icon_form = 2131953301;
        public final static int uik_icon_form_fill = 2131953303;
        public final static int uik_icon_form_fill_light = 2131953304;
        public final static int uik_icon_form_light = 2131953305;
        public final static int uik_icon_forward = 2131953306;
        public final static int uik_icon_forward_fill = 2131953307;
        public final static int uik_icon_friend = 2131953308;
        public final static int uik_icon_friend_add = 2131953309;
        public final static int uik_icon_friend_add_fill = 2131953310;
        public final static int uik_icon_friend_add_light = 2131953311;
        public final static int uik_icon_friend_famous = 2131953312;
        public final static int uik_icon_friend_favor = 2131953313;
        public final static int uik_icon_friend_fill = 2131953314;
        public final static int uik_icon_friend_light = 2131953315;
        public final static int uik_icon_full = 2131953317;
        public final static int uik_icon_furniture = 2131953318;
        public final static int uik_icon_game = 2131953319;
        public final static int uik_icon_global = 2131953320;
        public final static int uik_icon_global_light = 2131953321;
        public final static int uik_icon_goods = 2131953322;
        public final static int uik_icon_goods_favor = 2131953323;
        public final static int uik_icon_goods_favor_light = 2131953324;
        public final static int uik_icon_goods_fill = 2131953325;
        public final static int uik_icon_goods_light = 2131953327;
        public final static int uik_icon_goods_new = 2131953328;
        public final static int uik_icon_goods_new_fill = 2131953329;
        public final static int uik_icon_goods_new_fill_light = 2131953330;
        public final static int uik_icon_goods_new_light = 2131953331;
        public final static int uik_icon_group = 2131953332;
        public final static int uik_icon_group_fill = 2131953333;
        public final static int uik_icon_group_fill_light = 2131953334;
        public final static int uik_icon_group_light = 2131953335;
        public final static int uik_icon_haodian = 2131953336;
        public final static int uik_icon_home = 2131953337;
        public final static int uik_icon_home_fill = 2131953338;
        public final static int uik_icon_home_fill_light = 2131953339;
        public final static int uik_icon_home_light = 2131953340;
        public final static int uik_icon_hot = 2131953341;
        public final static int uik_icon_hot_fill = 2131953342;
        public final static int uik_icon_hot_light = 2131953343;
        public final static int uik_icon_hua = 2131953344;
        public final static int uik_icon_info = 2131953345;
        public final static int uik_icon_info_fill = 2131953346;
        public final static int uik_icon_ju = 2131953347;
        public final static int uik_icon_juhuasuan = 2131953348;
        public final static int uik_icon_keyboard = 2131953349;
        public final static int uik_icon_keyboard_light = 2131953350;
        public final static int uik_icon_light = 2131953351;
        public final static int uik_icon_light_auto = 2131953352;
        public final static int uik_icon_light_fill = 2131953353;
        public final static int uik_icon_light_forbid = 2131953354;
        public final static int uik_icon_like = 2131953355;
        public final static int uik_icon_like_fill = 2131953356;
        public final static int uik_icon_link = 2131953357;
        public final static int uik_icon_list = 2131953358;
        public final static int uik_icon_loading = 2131953360;
        public final static int uik_icon_location = 2131953361;
        public final static int uik_icon_location_fill = 2131953362;
        public final static int uik_icon_location_light = 2131953363;
        public final static int uik_icon_lock = 2131953364;
        public final static int uik_icon_magic = 2131953365;
        public final static int uik_icon_mail = 2131953366;
        public final static int uik_icon_male = 2131953367;
        public final static int uik_icon_mao = 2131953370;
        public final static int uik_icon_mark = 2131953371;
        public final static int uik_icon_mark_fill = 2131953372;
        public final static int uik_icon_medal = 2131953373;
        public final static int uik_icon_medal_fill = 2131953374;
        public final static int uik_icon_medal_fill_light = 2131953375;
        public final static int uik_icon_medal_light = 2131953376;
        public final static int uik_icon_message = 2131953377;
        public final static int uik_icon_message_fill = 2131953378;
        public final static int uik_icon_message_fill_light = 2131953379;
        public final static int uik_icon_message_light = 2131953380;
        public final static int uik_icon_mobile = 2131953381;
        public final static int uik_icon_mobile_fill = 2131953382;
        public final static int uik_icon_mobile_taobao = 2131953383;
        public final static int uik_icon_money_bag = 2131953384;
        public final static int uik_icon_money_bag_fill = 2131953385;
        public final static int uik_icon_more = 2131953386;
        public final static int uik_icon_more_android_light = 2131953387;
        public final static int uik_icon_more_light = 2131953388;
        public final static int uik_icon_move = 2131953389;
        public final static int uik_icon_music_fill = 2131953390;
        public final static int uik_icon_music_forbid_fill = 2131953391;
        public final static int uik_icon_my = 2131953392;
        public final static int uik_icon_my_fill = 2131953393;
        public final static int uik_icon_my_fill_light = 2131953394;
        public final static int uik_icon_my_light = 2131953395;
        public final static int uik_icon_new = 2131953396;
        public final static int uik_icon_new_fill = 2131953397;
        public final static int uik_icon_news = 2131953398;
        public final static int uik_icon_news_fill = 2131953399;
        public final static int uik_icon_news_fill_light = 2131953400;
        public final static int uik_icon_news_hot = 2131953401;
        public final static int uik_icon_news_hot_fill = 2131953402;
        public final static int uik_icon_news_hot_fill_light = 2131953403;
        public final static int uik_icon_news_hot_light = 2131953404;
        public final static int uik_icon_news_light = 2131953405;
        public final static int uik_icon_notice = 2131953406;
        public final static int uik_icon_notice_fill = 2131953407;
        public final static int uik_icon_notification = 2131953409;
        public final static int uik_icon_notification_fill = 2131953410;
        public final static int uik_icon_notification_forbid_fill = 2131953411;
        public final static int uik_icon_order = 2131953414;
        public final static int uik_icon_paint = 2131953415;
        public final static int uik_icon_paint_fill = 2131953416;
        public final static int uik_icon_pay = 2131953417;
        public final static int uik_icon_people = 2131953418;
        public final static int uik_icon_people_fill = 2131953419;
        public final static int uik_icon_people_list = 2131953420;
        public final static int uik_icon_people_list_light = 2131953421;
        public final static int uik_icon_phone = 2131953422;
        public final static int uik_icon_pic = 2131953424;
        public final static int uik_icon_pic_fill = 2131953425;
        public final static int uik_icon_pic_light = 2131953426;
        public final static int uik_icon_play_fill = 2131953428;
        public final static int uik_icon_post = 2131953429;
        public final static int uik_icon_present = 2131953430;
        public final static int uik_icon_present_fill = 2131953431;
        public final static int uik_icon_profile = 2131953432;
        public final static int uik_icon_profile_fill = 2131953433;
        public final static int uik_icon_profile_light = 2131953434;
        public final static int uik_icon_pull_down = 2131953435;
        public final static int uik_icon_pull_left = 2131953436;
        public final static int uik_icon_pull_right = 2131953437;
        public final static int uik_icon_pull_up = 2131953438;
        public final static int uik_icon_punch = 2131953439;
        public final static int uik_icon_punch_light = 2131953440;
        public final static int uik_icon_qi = 2131953441;
        public final static int uik_icon_qiang = 2131953442;
        public final static int uik_icon_qr_code = 2131953443;
        public final static int uik_icon_question = 2131953445;
        public final static int uik_icon_question_fill = 2131953446;
        public final static int uik_icon_radio = 2131953447;
        public final static int uik_icon_radio_box_fill = 2131953448;
        public final static int uik_icon_rank = 2131953449;
        public final static int uik_icon_rank_fill = 2131953450;
        public final static int uik_icon_read = 2131953451;
        public final static int uik_icon_recharge = 2131953452;
        public final static int uik_icon_recharge_fill = 2131953453;
        public final static int uik_icon_record = 2131953454;
        public final static int uik_icon_record_fill = 2131953455;
        public final static int uik_icon_record_light = 2131953456;
        public final static int uik_icon_redpacket = 2131953457;
        public final static int uik_icon_redpacket_fill = 2131953458;
        public final static int uik_icon_refresh = 2131953459;
        public final static int uik_icon_refresh_light = 2131953460;
        public final static int uik_icon_refund = 2131953461;
        public final static int uik_icon_remind = 2131953462;
        public final static int uik_icon_repair = 2131953463;
        public final static int uik_icon_repair_fill = 2131953464;
        public final static int uik_icon_repeal = 2131953465;
        public final static int uik_icon_reward = 2131953467;
        public final static int uik_icon_reward_fill = 2131953468;
        public final static int uik_icon_right = 2131953469;
        public final static int uik_icon_rob = 2131953470;
        public final static int uik_icon_rob_fill = 2131953471;
        public final static int uik_icon_round = 2131953472;
        public final static int uik_icon_round_add = 2131953473;
        public final static int uik_icon_round_add_fill = 2131953474;
        public final static int uik_icon_round_add_light = 2131953475;
        public final static int uik_icon_round_check = 2131953476;
        public final static int uik_icon_round_check_fill = 2131953477;
        public final static int uik_icon_round_close = 2131953478;
        public final static int uik_icon_round_close_fill = 2131953479;
        public final static int uik_icon_round_close_fill_light = 2131953480;
        public final static int uik_icon_round_close_light = 2131953481;
        public final static int uik_icon_round_down = 2131953484;
        public final static int uik_icon_round_left_fill = 2131953488;
        public final static int uik_icon_round_right = 2131953502;
        public final static int uik_icon_round_right_fill = 2131953503;
        public final static int uik_icon_safe = 2131953511;
        public final static int uik_icon_same = 2131953512;
        public final static int uik_icon_same_fill = 2131953513;
        public final static int uik_icon_scan = 2131953514;
        public final static int uik_icon_scan_light = 2131953515;
        public final static int uik_icon_search = 2131953516;
        public final static int uik_icon_search_light = 2131953517;
        public final static int uik_icon_search_list = 2131953518;
        public final static int uik_icon_search_list_light = 2131953519;
        public final static int uik_icon_selection = 2131953520;
        public final static int uik_icon_selection_fill = 2131953521;
        public final static int uik_icon_send = 2131953522;
        public final static int uik_icon_service = 2131953523;
        public final static int uik_icon_service_fill = 2131953524;
        public final static int uik_icon_service_light = 2131953525;
        public final static int uik_icon_settings = 2131953526;
        public final static int uik_icon_shake = 2131953529;
        public final static int uik_icon_share = 2131953530;
        public final static int uik_icon_share_light = 2131953531;
        public final static int uik_icon_shop = 2131953532;
        public final static int uik_icon_shop_fill = 2131953533;
        public final static int uik_icon_shop_light = 2131953534;
        public final static int uik_icon_similar = 2131953535;
        public final static int uik_icon_skin = 2131953536;
        public final static int uik_icon_skin_fill = 2131953537;
        public final static int uik_icon_skin_light = 2131953538;
        public final static int uik_icon_sort = 2131953539;
        public final static int uik_icon_sort_light = 2131953540;
        public final static int uik_icon_sound = 2131953541;
        public final static int uik_icon_sound_light = 2131953542;
        public final static int uik_icon_sponsor = 2131953543;
        public final static int uik_icon_sponsor_fill = 2131953544;
        public final static int uik_icon_sports = 2131953545;
        public final static int uik_icon_square = 2131953546;
        public final static int uik_icon_square_check = 2131953547;
        public final static int uik_icon_square_check_fill = 2131953548;
        public final static int uik_icon_stop = 2131953549;
        public final static int uik_icon_suan = 2131953550;
        public final static int uik_icon_subscription = 2131953551;
        public final static int uik_icon_tag = 2131953555;
        public final static int uik_icon_tag_fill = 2131953556;
        public final static int uik_icon_tao = 2131953557;
        public final static int uik_icon_taoqianggou = 2131953558;
        public final static int uik_icon_taoxiaopu = 2131953559;
        public final static int uik_icon_taxi = 2131953560;
        public final static int uik_icon_text = 2131953561;
        public final static int uik_icon_tian = 2131953562;
        public final static int uik_icon_tianmao = 2131953563;
        public final static int uik_icon_ticket = 2131953564;
        public final static int uik_icon_time = 2131953567;
        public final static int uik_icon_time_fill = 2131953568;
        public final static int uik_icon_tmall = 2131953569;
        public final static int uik_icon_top = 2131953570;
        public final static int uik_icon_triangle_down_fill = 2131953571;
        public final static int uik_icon_triangle_up_fill = 2131953572;
        public final static int uik_icon_unfold = 2131953573;
        public final static int uik_icon_unlock = 2131953574;
        public final static int uik_icon_up_block = 2131953575;
        public final static int uik_icon_upload = 2131953576;
        public final static int uik_icon_upstage = 2131953577;
        public final static int uik_icon_upstage_fill = 2131953578;
        public final static int uik_icon_usefull = 2131953579;
        public final static int uik_icon_usefull_fill = 2131953580;
        public final static int uik_icon_video = 2131953581;
        public final static int uik_icon_video_fill = 2131953582;
        public final static int uik_icon_video_fill_light = 2131953583;
        public final static int uik_icon_video_light = 2131953584;
        public final static int uik_icon_vip = 2131953585;
        public final static int uik_icon_vip_card = 2131953586;
        public final static int uik_icon_voice = 2131953588;
        public final static int uik_icon_voice_fill = 2131953589;
        public final static int uik_icon_voice_light = 2131953590;
        public final static int uik_icon_wang = 2131953591;
        public final static int uik_icon_wang_fill = 2131953592;
        public final static int uik_icon_wang_light = 2131953593;
        public final static int uik_icon_warn = 2131953594;
        public final static int uik_icon_warn_fill = 2131953595;
        public final static int uik_icon_we = 2131953597;
        public final static int uik_icon_we_block = 2131953598;
        public final static int uik_icon_we_fill = 2131953599;
        public final static int uik_icon_we_fill_light = 2131953600;
        public final static int uik_icon_we_light = 2131953601;
        public final static int uik_icon_we_unblock = 2131953602;
        public final static int uik_icon_weibo = 2131953603;
        public final static int uik_icon_wifi = 2131953604;
        public final static int uik_icon_write = 2131953605;
        public final static int uik_icon_write_fill = 2131953606;
        public final static int uik_icon_xiami = 2131953607;
        public final static int uik_icon_xiami_forbid = 2131953608;
        public final static int uik_icon_ye = 2131953610;
        public final static int uik_image_load_error = 2131953611;
        public final static int uik_load_more = 2131953612;
        public final static int uik_load_more_finished = 2131953613;
        public final static int uik_loading = 2131953614;
        /**
         * A mixed-case name is as valid as the lowercase ones. Java names are case-sensitive, so a
         * reference must match the case exactly.
         */
        public final static int uik_mdBackLabel = 2131953615;
        public final static int uik_mdCancelLabel = 2131953616;
        public final static int uik_mdChooseLabel = 2131953617;
        public final static int uik_mdCustomLabel = 2131953618;
        public final static int uik_mdDoneLabel = 2131953619;
        public final static int uik_mdErrorLabel = 2131953620;
        public final static int uik_mdPresetsLabel = 2131953621;
        public final static int uik_mdStoragePermError = 2131953622;
        public final static int uik_network_error_subtitle = 2131953623;
        public final static int uik_network_error_title = 2131953624;
        public final static int uik_progressText = 2131953625;
        public final static int uik_pull_to_refresh = 2131953626;
        public final static int uik_refresh_arrow = 2131953627;
        public final static int uik_refresh_finished = 2131953628;
        public final static int uik_refreshing = 2131953629;
        public final static int uik_release_to_load = 2131953630;
        public final static int uik_release_to_refresh = 2131953631;
        public final static int uik_save_image = 2131953632;
        public final static int uik_save_image_fail = 2131953633;
        public final static int uik_save_image_fail_full = 2131953634;
        public final static int uik_save_image_fail_get = 2131953635;
        public final static int uik_save_image_success = 2131953636;
        public final static int uik_see_origin = 2131953637;
        /**
         * This prefix differs from the uik_ fields above, but the value still continues the ascending
         * run: 2131953637 before it, 2131953638 here.
         */
        public final static int uikit_search_text = 2131953638;
        /**
         * This is the largest value in the class, 2131953740. It is still well below Integer.MAX_VALUE
         * (2147483647), so every value here is a positive int and needs no wider type.
         */
        public final static int zh_helper_url = 2131953740;

        static {
            // These assignments run once, when the class is initialized. Java finishes initializing
            // the class before any code outside it reads these fields, so outside readers never see
            // the default 0. The block must assign each blank final above exactly once, or the class
            // will not compile.
            triver_address_input_people_detail_address = 2131952986;
            triver_address_input_people_max_detail_address = 2131952987;
            triver_address_input_people_mobile_error = 2131952988;
            triver_address_input_people_name_long = 2131952989;
            triver_address_input_people_name_short = 2131952990;
            // Each assigned value slots into the ascending order of the declarations, not the order of
            // this block. For example, 2131952999 belongs between the fields at 2131952998 and
            // 2131953000 above. A new value here must be chosen to fit wherever its field is declared.
            triver_address_location_tips = 2131952999;
            // 2131953118 must not match any initialized field. The nearest neighbours are 2131953115
            // and 2131953119, and no field declared in the class uses 2131953116 or 2131953117 either.
            triver_subscribe_keep = 2131953118;
            // This is the last blank final to be assigned. After this line every field in the class
            // has its final value, and none of them changes afterwards.
            triver_user_cancel_authorization = 2131953130;
        }
    }
}
