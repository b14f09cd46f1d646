package com.talvario.designergallery;

public final class R {
    /**
     * Holds layout resource ids as int constants, one per layout name. Each value follows the Android
     * 0xPPTTEEEE form: package byte 0x7f, type byte 0x0e (shared by every field here), and an entry
     * index in the low 16 bits. For example, abc_action_bar_title_item = 0x7f0e0009 is entry 9. A
     * value must equal the id that the packaged resource table gives the same name. An id with no
     * entry makes a lookup throw Resources.NotFoundException, and an id that hits another entry
     * silently loads that other layout. The '$' is legal in a Java identifier. This name equals the
     * binary name of a nested class layout inside R, so the two cannot be declared together in this
     * package.
     */
    public static final class layout {
        /**
         * Fields with a constant initializer are constant variables, so javac copies the number into
         * every class that references them. Changing a value here without recompiling those classes
         * leaves them using the old number. This first field holds entry 0.
         */
        public static final int _xpopup_attach_popup_view  = 0x7f0e0000;
        public static final int _xpopup_bottom_popup_view  = 0x7f0e0001;
        public static final int _xpopup_center_impl_confirm  = 0x7f0e0002;
        public static final int _xpopup_center_impl_loading  = 0x7f0e0003;
        public static final int _xpopup_center_popup_view  = 0x7f0e0004;
        public static final int _xpopup_drawer_popup_view  = 0x7f0e0005;
        public static final int _xpopup_fullscreen_popup_view  = 0x7f0e0006;
        /**
         * This field and _xpopup_partshadow_popup_view differ only by an underscore, yet they are
         * separate entries, 0x0007 and 0x0008. A reference to one never reaches the other.
         */
        public static final int _xpopup_part_shadow_popup_view  = 0x7f0e0007;
        public static final int _xpopup_partshadow_popup_view  = 0x7f0e0008;
        public static final int abc_action_bar_title_item  = 0x7f0e0009;
        public static final int abc_action_bar_up_container  = 0x7f0e000a;
        public static final int abc_action_menu_item_layout  = 0x7f0e000b;
        public static final int abc_action_menu_layout  = 0x7f0e000c;
        public static final int abc_action_mode_bar  = 0x7f0e000d;
        public static final int abc_action_mode_close_item_material  = 0x7f0e000e;
        public static final int abc_activity_chooser_view  = 0x7f0e000f;
        public static final int abc_activity_chooser_view_list_item  = 0x7f0e0010;
        public static final int abc_alert_dialog_button_bar_material  = 0x7f0e0011;
        public static final int abc_alert_dialog_material  = 0x7f0e0012;
        public static final int abc_alert_dialog_title_material  = 0x7f0e0013;
        public static final int abc_cascading_menu_item_layout  = 0x7f0e0014;
        public static final int abc_dialog_title_material  = 0x7f0e0015;
        public static final int abc_expanded_menu_layout  = 0x7f0e0016;
        public static final int abc_list_menu_item_checkbox  = 0x7f0e0017;
        public static final int abc_list_menu_item_icon  = 0x7f0e0018;
        public static final int abc_list_menu_item_layout  = 0x7f0e0019;
        public static final int abc_list_menu_item_radio  = 0x7f0e001a;
        public static final int abc_popup_menu_header_item_layout  = 0x7f0e001b;
        public static final int abc_popup_menu_item_layout  = 0x7f0e001c;
        public static final int abc_screen_content_include  = 0x7f0e001d;
        public static final int abc_screen_simple  = 0x7f0e001e;
        public static final int abc_screen_simple_overlay_action_mode  = 0x7f0e001f;
        public static final int abc_screen_toolbar  = 0x7f0e0020;
        public static final int abc_search_dropdown_item_icons_2line  = 0x7f0e0021;
        public static final int abc_search_view  = 0x7f0e0022;
        public static final int abc_select_dialog_material  = 0x7f0e0023;
        public static final int abc_tooltip  = 0x7f0e0024;
        public static final int ability_kit_loading  = 0x7f0e0025;
        /**
         * The entry index jumps from 0x0025 (ability_kit_loading) to 0x002c here, and gaps like this
         * recur throughout. Never derive one id by adding to another, and never loop over a numeric
         * range expecting each value to be a field of this class.
         */
        public static final int activity_designer_login  = 0x7f0e002c;
        public static final int activity_edit_video  = 0x7f0e002d;
        public static final int activity_main_mini_app  = 0x7f0e0033;
        public static final int activity_rp_preview_photo  = 0x7f0e003b;
        public static final int activity_rp_take_photo  = 0x7f0e003c;
        public static final int activity_rph5  = 0x7f0e003d;
        public static final int activity_select_video  = 0x7f0e003f;
        public static final int activity_template_mock  = 0x7f0e0042;
        public static final int activity_template_preview  = 0x7f0e0043;
        public static final int activity_video  = 0x7f0e0045;
        public static final int ali_user_multi_login_fragment  = 0x7f0e0046;
        public static final int ali_user_scan_fragment  = 0x7f0e0047;
        public static final int ali_user_sso_guide_activity  = 0x7f0e0048;
        public static final int aliuser_activity_container  = 0x7f0e0049;
        public static final int aliuser_activity_frame_content  = 0x7f0e004a;
        public static final int aliuser_activity_parent_default_content  = 0x7f0e004b;
        public static final int aliuser_activity_permission  = 0x7f0e004c;
        public static final int aliuser_activity_webview  = 0x7f0e004d;
        public static final int aliuser_alert_confirm_dialog  = 0x7f0e004e;
        public static final int aliuser_auth_fragment  = 0x7f0e004f;
        public static final int aliuser_cbu_register_dialog  = 0x7f0e0050;
        public static final int aliuser_contact_list_head  = 0x7f0e0051;
        public static final int aliuser_face_fragment  = 0x7f0e0052;
        public static final int aliuser_fragment_bottom_menu  = 0x7f0e0053;
        public static final int aliuser_fragment_check_auth  = 0x7f0e0054;
        public static final int aliuser_fragment_ea_mobile_login  = 0x7f0e0055;
        public static final int aliuser_fragment_ea_user_login  = 0x7f0e0056;
        public static final int aliuser_fragment_fingerprint_dialog  = 0x7f0e0057;
        public static final int aliuser_fragment_mobile_login  = 0x7f0e0058;
        public static final int aliuser_fragment_mobile_register  = 0x7f0e0059;
        public static final int aliuser_fragment_num_auth_register  = 0x7f0e005a;
        public static final int aliuser_fragment_register_sms_verification  = 0x7f0e005b;
        public static final int aliuser_fragment_sns_choose  = 0x7f0e005c;
        public static final int aliuser_fragment_sns_sms_login  = 0x7f0e005d;
        public static final int aliuser_fragment_user_login  = 0x7f0e005e;
        public static final int aliuser_fragment_verification  = 0x7f0e005f;
        public static final int aliuser_letter_popupwindow  = 0x7f0e0060;
        public static final int aliuser_login_toolbar  = 0x7f0e0061;
        public static final int aliuser_menu_item  = 0x7f0e0062;
        public static final int aliuser_multiaccount_list_item_layout  = 0x7f0e0063;
        public static final int aliuser_multiaccount_list_layout  = 0x7f0e0064;
        public static final int aliuser_progress_dialog  = 0x7f0e0065;
        public static final int aliuser_protocol  = 0x7f0e0066;
        public static final int aliuser_reg_toolbar  = 0x7f0e0067;
        public static final int aliuser_region  = 0x7f0e0068;
        public static final int aliuser_register_region  = 0x7f0e0069;
        public static final int aliuser_register_region_fragment  = 0x7f0e006a;
        public static final int aliuser_scan_youku_auth_qrlogin  = 0x7f0e006b;
        public static final int aliuser_toolbar  = 0x7f0e006c;
        public static final int aliuser_transient_notification  = 0x7f0e006d;
        public static final int aliuser_web_protocol  = 0x7f0e006e;
        /**
         * The entry jumps here from 0x006e to 0x0070, a gap of one. Gaps can be as small as one entry,
         * so even neighbouring names are not guaranteed to be one apart.
         */
        public static final int avsdk_video_bottom_controller  = 0x7f0e0070;
        public static final int banner_item  = 0x7f0e0071;
        public static final int barrier_detail_main  = 0x7f0e0072;
        public static final int bundle_line_layout  = 0x7f0e007c;
        public static final int camera_imgfileadapter  = 0x7f0e007d;
        public static final int camera_imgfilelist  = 0x7f0e007e;
        public static final int camera_imgsitem  = 0x7f0e007f;
        public static final int camera_photogrally  = 0x7f0e0080;
        public static final int com_ali_user_activity_account_list  = 0x7f0e008a;
        public static final int com_ali_user_activity_qr_register  = 0x7f0e008b;
        public static final int com_ali_user_activity_security_layout  = 0x7f0e008c;
        public static final int com_ali_user_delete_dialog  = 0x7f0e008d;
        public static final int com_ali_user_item_account_list  = 0x7f0e008e;
        public static final int com_ali_user_multiaccount_list_item_layout  = 0x7f0e008f;
        public static final int com_ali_user_multiaccount_list_layout  = 0x7f0e0090;
        public static final int count_down_timer_view  = 0x7f0e009a;
        public static final int custom_aliuser_protocal  = 0x7f0e009b;
        public static final int custom_dialog  = 0x7f0e009f;
        public static final int custom_update_dialog  = 0x7f0e00a0;
        public static final int datepicker_layout_calendar_view  = 0x7f0e00a1;
        public static final int datepicker_week_bar  = 0x7f0e00a2;
        public static final int datepicker_widget  = 0x7f0e00a3;
        public static final int design_bottom_navigation_item  = 0x7f0e00a5;
        public static final int design_bottom_sheet_dialog  = 0x7f0e00a6;
        public static final int design_layout_snackbar  = 0x7f0e00a7;
        public static final int design_layout_snackbar_include  = 0x7f0e00a8;
        public static final int design_layout_tab_icon  = 0x7f0e00a9;
        public static final int design_layout_tab_text  = 0x7f0e00aa;
        public static final int design_menu_item_action_area  = 0x7f0e00ab;
        public static final int design_navigation_item  = 0x7f0e00ac;
        public static final int design_navigation_item_header  = 0x7f0e00ad;
        public static final int design_navigation_item_separator  = 0x7f0e00ae;
        public static final int design_navigation_item_subheader  = 0x7f0e00af;
        public static final int design_navigation_menu  = 0x7f0e00b0;
        public static final int design_navigation_menu_item  = 0x7f0e00b1;
        public static final int design_text_input_end_icon  = 0x7f0e00b2;
        public static final int design_text_input_start_icon  = 0x7f0e00b3;
        public static final int designer_dialog_base  = 0x7f0e00b4;
        public static final int detention_result_listunit_layout  = 0x7f0e00c0;
        public static final int detention_result_view  = 0x7f0e00c1;
        public static final int dinamic  = 0x7f0e00cb;
        public static final int dw_anchor_view_layout  = 0x7f0e00cc;
        public static final int dw_backcover_function_layout  = 0x7f0e00cd;
        public static final int dw_backcover_refresh_item  = 0x7f0e00ce;
        public static final int dw_backcover_video_detail_layout  = 0x7f0e00cf;
        public static final int dw_backcover_video_item  = 0x7f0e00d0;
        public static final int dw_danma_normal_edit_layout  = 0x7f0e00d1;
        public static final int dw_danma_write_layout  = 0x7f0e00d2;
        public static final int dw_gesture_bright_layout  = 0x7f0e00d3;
        public static final int dw_gesture_progress_layout  = 0x7f0e00d4;
        public static final int dw_gesture_volume_layout  = 0x7f0e00d5;
        public static final int dw_gif_frontcover  = 0x7f0e00d6;
        public static final int dw_goodslist_icon_layout  = 0x7f0e00d7;
        public static final int dw_goodslist_indicator_layout  = 0x7f0e00d8;
        public static final int dw_goodslist_item_landscape_layout  = 0x7f0e00d9;
        public static final int dw_goodslist_item_portrait_layout  = 0x7f0e00da;
        public static final int dw_goodslist_layout  = 0x7f0e00db;
        public static final int dw_goodslist_loadmore_layout  = 0x7f0e00dc;
        public static final int dw_goodslist_portriatfull_layout  = 0x7f0e00dd;
        public static final int dw_hiv_player_control_ext_data_bar  = 0x7f0e00de;
        public static final int dw_hiv_player_control_top_bar_full_screen  = 0x7f0e00df;
        public static final int dw_hiv_pop_goods  = 0x7f0e00e0;
        public static final int dw_hiv_pop_goods_item  = 0x7f0e00e1;
        public static final int dw_hiv_pop_goods_portrait  = 0x7f0e00e2;
        public static final int dw_interactive_frontcover  = 0x7f0e00e3;
        public static final int dw_tag_text_layout  = 0x7f0e00e4;
        public static final int dw_tbavsdk_video_notice  = 0x7f0e00e5;
        public static final int dw_tbavsdk_video_silence  = 0x7f0e00e6;
        public static final int dw_toast  = 0x7f0e00e7;
        public static final int dw_video_detail_layout  = 0x7f0e00e8;
        public static final int dx_scrollable_load_more_bottom  = 0x7f0e00e9;
        public static final int empty_bg_layout  = 0x7f0e00ea;
        public static final int face_dialog  = 0x7f0e00eb;
        public static final int face_liveness_activity  = 0x7f0e00ec;
        public static final int face_widget_detectaction  = 0x7f0e00ed;
        public static final int face_widget_detectactionresult  = 0x7f0e00ee;
        public static final int face_widget_guide  = 0x7f0e00ef;
        public static final int face_widget_predetectaction  = 0x7f0e00f0;
        public static final int face_widget_titlebar  = 0x7f0e00f1;
        public static final int fontsize_spinner_item  = 0x7f0e00f2;
        /**
         * The entry jumps from 0x00f2 (fontsize_spinner_item) to 0x0111. Entries between them are not
         * layouts listed here, and any value in that span passed as a layout id fails or loads an
         * entry not named in this class.
         */
        public static final int fragment_dxc_feeds  = 0x7f0e0111;
        public static final int fragment_fake_activity  = 0x7f0e0114;
        /**
         * This field has no initializer, so unlike every other field here it is not a constant
         * variable. Its value is read at run time and not copied into the classes that use it. As a
         * result it cannot appear as a switch case label or an annotation element value. Reading it
         * runs this class's static initializer; reading any of the other fields does not. Deleting the
         * static block leaves this blank final unassigned, and the class no longer compiles.
         */
        public static final int fragment_gallery;
        public static final int fragment_navigation_bar  = 0x7f0e0137;
        public static final int gallary_viewpage  = 0x7f0e0151;
        public static final int gallery_activity_image_crop  = 0x7f0e0152;
        public static final int gallery_activity_photo_image_gallery  = 0x7f0e0153;
        public static final int gallery_activity_photo_image_pick  = 0x7f0e0154;
        public static final int gallery_activity_photopick_image_preview  = 0x7f0e0155;
        public static final int gallery_activity_photopick_record  = 0x7f0e0156;
        public static final int gallery_fragment_imagecrop_item  = 0x7f0e0157;
        public static final int gallery_gallery_activity_browse_gallery  = 0x7f0e0158;
        public static final int gallery_item_crop_preview  = 0x7f0e0159;
        public static final int gallery_item_photopick_bottom  = 0x7f0e015a;
        public static final int gallery_layout_image_crop_aspect_ratio_item  = 0x7f0e015b;
        public static final int gallery_layout_image_crop_view  = 0x7f0e015c;
        public static final int gallery_layout_photo_pick_bottom  = 0x7f0e015d;
        public static final int gallery_layout_photo_record_actionbar  = 0x7f0e015e;
        public static final int gallery_layout_photopick_cellview_camera  = 0x7f0e015f;
        public static final int gallery_layout_photopick_cellview_folder  = 0x7f0e0160;
        public static final int gallery_layout_photopick_cellview_image  = 0x7f0e0161;
        public static final int gallery_layout_pick_image_gallery_actionbar  = 0x7f0e0162;
        public static final int gallery_layout_pick_image_gallery_image_item  = 0x7f0e0163;
        public static final int gallery_layout_pick_image_preview_image_item  = 0x7f0e0164;
        public static final int gridview_item  = 0x7f0e0165;
        public static final int hiv_danmaku_input_dialog  = 0x7f0e0166;
        public static final int hiv_video_fullscreen  = 0x7f0e0167;
        public static final int homepage_component_count_down_timer_view  = 0x7f0e0169;
        public static final int item_collapsible_textview  = 0x7f0e0174;
        public static final int item_per_image  = 0x7f0e0194;
        public static final int item_tab  = 0x7f0e01a4;
        public static final int jz_dialog_brightness  = 0x7f0e01b3;
        public static final int jz_dialog_progress  = 0x7f0e01b4;
        public static final int jz_dialog_volume  = 0x7f0e01b5;
        public static final int jz_layout_clarity  = 0x7f0e01b6;
        public static final int jz_layout_clarity_item  = 0x7f0e01b7;
        public static final int jz_layout_standard  = 0x7f0e01b8;
        public static final int jz_layout_standard_mp3  = 0x7f0e01b9;
        public static final int layout_activity_login_portal  = 0x7f0e01c4;
        public static final int layout_bottom_bar  = 0x7f0e01cd;
        public static final int layout_browser  = 0x7f0e01cf;
        public static final int layout_browser_fragment  = 0x7f0e01d0;
        public static final int layout_browser_overlay  = 0x7f0e01d1;
        public static final int layout_custome_follow_view  = 0x7f0e01db;
        public static final int layout_custome_toast  = 0x7f0e01dd;
        public static final int layout_default_shejijiabanner  = 0x7f0e01df;
        public static final int layout_delete_pop  = 0x7f0e01e0;
        public static final int layout_designer_action_bar  = 0x7f0e01e1;
        public static final int layout_designer_common_dialog  = 0x7f0e01e2;
        public static final int layout_designer_error  = 0x7f0e01e3;
        public static final int layout_designer_loading  = 0x7f0e01e4;
        public static final int layout_footer_empty  = 0x7f0e0204;
        public static final int layout_footer_view  = 0x7f0e0205;
        public static final int layout_image_search  = 0x7f0e0217;
        public static final int layout_mini_camera_embed  = 0x7f0e0229;
        public static final int layout_msg_icon  = 0x7f0e022c;
        public static final int layout_pop_dialog  = 0x7f0e0245;
        public static final int layout_pop_dialog_style1  = 0x7f0e0246;
        public static final int layout_pop_dx_dialog  = 0x7f0e0247;
        public static final int layout_privacy_checkbox  = 0x7f0e0248;
        public static final int layout_refresh_footer  = 0x7f0e024d;
        public static final int layout_refresh_header  = 0x7f0e024e;
        public static final int layout_self_buy_cash_back_guide_pop  = 0x7f0e0256;
        public static final int layout_self_buy_low_price_guide_pop  = 0x7f0e0257;
        public static final int layout_talvario_browser  = 0x7f0e025c;
        public static final int layout_talvario_empty  = 0x7f0e025d;
        public static final int layout_talvario_error  = 0x7f0e025e;
        public static final int layout_standard_fresco  = 0x7f0e0264;
        public static final int layout_standard_with_share_button  = 0x7f0e0265;
        public static final int layout_state_view  = 0x7f0e0266;
        public static final int limit_11_view  = 0x7f0e0273;
        public static final int limit_default_view  = 0x7f0e0274;
        public static final int loading_layout  = 0x7f0e0275;
        public static final int loading_mask_layout  = 0x7f0e0276;
        public static final int loading_mask_layout_transparent  = 0x7f0e0277;
        public static final int main_fragment  = 0x7f0e0279;
        public static final int material_chip_input_combo  = 0x7f0e027c;
        public static final int material_clock_display  = 0x7f0e027d;
        public static final int material_clock_display_divider  = 0x7f0e027e;
        public static final int material_clock_period_toggle  = 0x7f0e027f;
        public static final int material_clock_period_toggle_land  = 0x7f0e0280;
        public static final int material_clockface_textview  = 0x7f0e0281;
        public static final int material_clockface_view  = 0x7f0e0282;
        public static final int material_radial_view_group  = 0x7f0e0283;
        public static final int material_textinput_timepicker  = 0x7f0e0284;
        public static final int material_time_chip  = 0x7f0e0285;
        public static final int material_time_input  = 0x7f0e0286;
        public static final int material_timepicker  = 0x7f0e0287;
        public static final int material_timepicker_dialog  = 0x7f0e0288;
        public static final int material_timepicker_textinput_display  = 0x7f0e0289;
        public static final int media_play_bottom_controller  = 0x7f0e028a;
        public static final int member_sdk_activity_webview  = 0x7f0e028b;
        public static final int member_sdk_progress_dialog  = 0x7f0e028c;
        public static final int member_sdk_ucc_dialog_layout  = 0x7f0e028d;
        public static final int member_sdk_ucc_pop_layout  = 0x7f0e028e;
        public static final int member_sdk_ucc_webview  = 0x7f0e028f;
        public static final int mtrl_alert_dialog  = 0x7f0e0294;
        public static final int mtrl_alert_dialog_actions  = 0x7f0e0295;
        public static final int mtrl_alert_dialog_title  = 0x7f0e0296;
        public static final int mtrl_alert_select_dialog_item  = 0x7f0e0297;
        public static final int mtrl_alert_select_dialog_multichoice  = 0x7f0e0298;
        public static final int mtrl_alert_select_dialog_singlechoice  = 0x7f0e0299;
        public static final int mtrl_calendar_day  = 0x7f0e029a;
        public static final int mtrl_calendar_day_of_week  = 0x7f0e029b;
        public static final int mtrl_calendar_days_of_week  = 0x7f0e029c;
        public static final int mtrl_calendar_horizontal  = 0x7f0e029d;
        public static final int mtrl_calendar_month  = 0x7f0e029e;
        public static final int mtrl_calendar_month_labeled  = 0x7f0e029f;
        public static final int mtrl_calendar_month_navigation  = 0x7f0e02a0;
        public static final int mtrl_calendar_months  = 0x7f0e02a1;
        public static final int mtrl_calendar_vertical  = 0x7f0e02a2;
        public static final int mtrl_calendar_year  = 0x7f0e02a3;
        public static final int mtrl_layout_snackbar  = 0x7f0e02a4;
        public static final int mtrl_layout_snackbar_include  = 0x7f0e02a5;
        public static final int mtrl_picker_actions  = 0x7f0e02a6;
        public static final int mtrl_picker_dialog  = 0x7f0e02a7;
        public static final int mtrl_picker_fullscreen  = 0x7f0e02a8;
        public static final int mtrl_picker_header_dialog  = 0x7f0e02a9;
        public static final int mtrl_picker_header_fullscreen  = 0x7f0e02aa;
        public static final int mtrl_picker_header_selection_text  = 0x7f0e02ab;
        public static final int mtrl_picker_header_title_text  = 0x7f0e02ac;
        public static final int mtrl_picker_header_toggle  = 0x7f0e02ad;
        public static final int mtrl_picker_text_input_date  = 0x7f0e02ae;
        public static final int mtrl_picker_text_input_date_range  = 0x7f0e02af;
        public static final int multi_line_input_view  = 0x7f0e02b1;
        public static final int my_scroll_picker_item_layout  = 0x7f0e02b2;
        public static final int notification_action  = 0x7f0e02b5;
        public static final int notification_action_tombstone  = 0x7f0e02b6;
        public static final int notification_media_action  = 0x7f0e02b7;
        public static final int notification_media_cancel_action  = 0x7f0e02b8;
        public static final int notification_template_big_media  = 0x7f0e02b9;
        public static final int notification_template_big_media_custom  = 0x7f0e02ba;
        public static final int notification_template_big_media_narrow  = 0x7f0e02bb;
        public static final int notification_template_big_media_narrow_custom  = 0x7f0e02bc;
        public static final int notification_template_custom_big  = 0x7f0e02bd;
        public static final int notification_template_icon_group  = 0x7f0e02be;
        public static final int notification_template_lines_media  = 0x7f0e02bf;
        public static final int notification_template_media  = 0x7f0e02c0;
        public static final int notification_template_media_custom  = 0x7f0e02c1;
        public static final int notification_template_part_chronometer  = 0x7f0e02c2;
        public static final int notification_template_part_time  = 0x7f0e02c3;
        public static final int now_media_controller  = 0x7f0e02c4;
        public static final int permission_alert_dialog  = 0x7f0e02c6;
        public static final int permission_setting_dialog  = 0x7f0e02c7;
        public static final int pika_main_layout  = 0x7f0e02c8;
        public static final int pissarro_activity_main  = 0x7f0e02c9;
        public static final int pissarro_album_activity  = 0x7f0e02ca;
        public static final int pissarro_album_fragment  = 0x7f0e02cb;
        public static final int pissarro_album_item  = 0x7f0e02cc;
        public static final int pissarro_album_popup_window  = 0x7f0e02cd;
        public static final int pissarro_album_preview_bottom  = 0x7f0e02ce;
        public static final int pissarro_atlas_fragment  = 0x7f0e02cf;
        public static final int pissarro_bottom_adsorb_fragment  = 0x7f0e02d0;
        public static final int pissarro_bottom_color_fragment  = 0x7f0e02d1;
        public static final int pissarro_bottom_edit_panel  = 0x7f0e02d2;
        public static final int pissarro_bottom_filter_fragment  = 0x7f0e02d3;
        public static final int pissarro_bottom_filter_item  = 0x7f0e02d4;
        public static final int pissarro_bottom_fold_layout  = 0x7f0e02d5;
        public static final int pissarro_bottom_item  = 0x7f0e02d6;
        public static final int pissarro_bottom_mosaic_fragment  = 0x7f0e02d7;
        public static final int pissarro_bottom_multiple_bar  = 0x7f0e02d8;
        public static final int pissarro_bottom_paster_fragment  = 0x7f0e02d9;
        public static final int pissarro_bottom_sticker_fragment  = 0x7f0e02da;
        public static final int pissarro_bottom_sticker_group_item  = 0x7f0e02db;
        public static final int pissarro_bottom_sticker_item  = 0x7f0e02dc;
        public static final int pissarro_camera_bottom_fragment  = 0x7f0e02dd;
        public static final int pissarro_camera_countdown  = 0x7f0e02de;
        public static final int pissarro_camera_fragment  = 0x7f0e02df;
        public static final int pissarro_camera_mask_layer  = 0x7f0e02e0;
        public static final int pissarro_camera_pose_fragment  = 0x7f0e02e1;
        public static final int pissarro_camera_preview_activity  = 0x7f0e02e2;
        public static final int pissarro_camera_toolbar  = 0x7f0e02e3;
        public static final int pissarro_choice_dialog  = 0x7f0e02e4;
        public static final int pissarro_color_selector  = 0x7f0e02e5;
        public static final int pissarro_crop_view  = 0x7f0e02e6;
        /**
         * Names that share a stem, like this one and pissarro_image_clip_fragment (0x02e8), are still
         * independent entries. Adjacency in value carries no link between the layouts.
         */
        public static final int pissarro_image_clip_activity  = 0x7f0e02e7;
        public static final int pissarro_image_clip_fragment  = 0x7f0e02e8;
        public static final int pissarro_image_effects_bottombar  = 0x7f0e02e9;
        public static final int pissarro_image_effects_fragment  = 0x7f0e02ea;
        public static final int pissarro_image_gallery_bottom  = 0x7f0e02eb;
        public static final int pissarro_image_gallery_fragment  = 0x7f0e02ec;
        public static final int pissarro_image_gallery_item  = 0x7f0e02ed;
        public static final int pissarro_image_grid_fragment  = 0x7f0e02ee;
        public static final int pissarro_image_preview_fragment  = 0x7f0e02ef;
        public static final int pissarro_mixture_activity  = 0x7f0e02f0;
        public static final int pissarro_multiple_edit_bottom_bar  = 0x7f0e02f1;
        public static final int pissarro_multiple_edit_fragment  = 0x7f0e02f2;
        public static final int pissarro_multiple_edit_item  = 0x7f0e02f3;
        public static final int pissarro_paster_grid  = 0x7f0e02f4;
        public static final int pissarro_posture_item  = 0x7f0e02f5;
        public static final int pissarro_progress_dialog  = 0x7f0e02f6;
        public static final int pissarro_size_selector  = 0x7f0e02f7;
        public static final int pissarro_texture_view  = 0x7f0e02f8;
        public static final int preview_layout  = 0x7f0e02fa;
        public static final int relationship_follow_cancel_view  = 0x7f0e02ff;
        public static final int relationship_follow_first_time  = 0x7f0e0300;
        public static final int relationship_follow_subscribe_view  = 0x7f0e0301;
        public static final int remote_debug_modal  = 0x7f0e0302;
        public static final int rv_item_media_bucket  = 0x7f0e0303;
        public static final int rv_item_media_image  = 0x7f0e0304;
        public static final int rv_item_media_video  = 0x7f0e0305;
        public static final int scroll_picker_default_item_layout  = 0x7f0e0307;
        public static final int search_error  = 0x7f0e0308;
        public static final int search_layout_fragment  = 0x7f0e0309;
        public static final int search_progress  = 0x7f0e030a;
        public static final int select_dialog_item_material  = 0x7f0e030b;
        public static final int select_dialog_multichoice_material  = 0x7f0e030c;
        public static final int select_dialog_singlechoice_material  = 0x7f0e030d;
        public static final int share_copy_guide_dialog  = 0x7f0e0312;
        public static final int srl_classics_footer  = 0x7f0e0331;
        public static final int srl_classics_header  = 0x7f0e0332;
        public static final int support_simple_spinner_dropdown_item  = 0x7f0e0333;
        public static final int tb_activity_main  = 0x7f0e0336;
        public static final int tb_copy_guide_dialog  = 0x7f0e0337;
        public static final int tb_dialog_frame  = 0x7f0e0338;
        public static final int tb_dialog_item  = 0x7f0e0339;
        public static final int tb_dialog_list_item_single_choice  = 0x7f0e033a;
        public static final int tb_dialog_list_item_single_choice_cancel_order  = 0x7f0e033b;
        public static final int tb_dialog_progress  = 0x7f0e033c;
        public static final int tbavsdk_hiv_video_top_controller  = 0x7f0e033d;
        public static final int tbavsdk_video_bottom_controller  = 0x7f0e033e;
        public static final int tbavsdk_video_top_controller  = 0x7f0e033f;
        /**
         * These ids are ordinary entries like the rest. A field is resolved only when code passes its
         * value to a resource lookup, so every field must keep its value whether or not it is
         * referenced.
         */
        public static final int test_action_chip  = 0x7f0e0340;
        public static final int test_chip_zero_corner_radius  = 0x7f0e0341;
        public static final int test_design_checkbox  = 0x7f0e0342;
        public static final int test_design_radiobutton  = 0x7f0e0343;
        public static final int test_reflow_chipgroup  = 0x7f0e0344;
        public static final int test_toolbar  = 0x7f0e0345;
        public static final int test_toolbar_custom_background  = 0x7f0e0346;
        public static final int test_toolbar_elevation  = 0x7f0e0347;
        public static final int test_toolbar_surface  = 0x7f0e0348;
        public static final int text_view_with_line_height_from_appearance  = 0x7f0e0349;
        public static final int text_view_with_line_height_from_layout  = 0x7f0e034a;
        public static final int text_view_with_line_height_from_style  = 0x7f0e034b;
        public static final int text_view_with_theme_line_height  = 0x7f0e034c;
        public static final int text_view_without_line_height  = 0x7f0e034d;
        public static final int toast_custom  = 0x7f0e034e;
        public static final int top_bar  = 0x7f0e034f;
        public static final int tph_layout_selectable_lineartext  = 0x7f0e0351;
        public static final int tph_layout_selectable_tag  = 0x7f0e0352;
        public static final int tph_layout_selectable_tag_78  = 0x7f0e0353;
        public static final int tph_pop_selector  = 0x7f0e0354;
        public static final int tph_spiner  = 0x7f0e0355;
        public static final int tph_spiner_group  = 0x7f0e0356;
        public static final int tr_cp_dialog_city_picker  = 0x7f0e0357;
        public static final int tr_cp_empty_view  = 0x7f0e0358;
        public static final int tr_cp_grid_item_layout  = 0x7f0e0359;
        public static final int tr_cp_list_item_default_layout  = 0x7f0e035a;
        public static final int tr_cp_list_item_hot_layout  = 0x7f0e035b;
        public static final int tr_cp_list_item_location_layout  = 0x7f0e035c;
        public static final int tr_cp_search_view  = 0x7f0e035d;
        public static final int trace_debug_modal  = 0x7f0e035e;
        public static final int triver_activity_debug_hot_change  = 0x7f0e035f;
        public static final int triver_activity_main  = 0x7f0e0360;
        public static final int triver_activity_select_video  = 0x7f0e0361;
        public static final int triver_activity_video  = 0x7f0e0363;
        public static final int triver_attention_pri  = 0x7f0e036a;
        public static final int triver_attention_pub  = 0x7f0e036b;
        public static final int triver_auth_desc_text  = 0x7f0e036c;
        public static final int triver_auth_pop_window  = 0x7f0e036e;
        public static final int triver_back_to_home  = 0x7f0e036f;
        public static final int triver_bonus_guide  = 0x7f0e0370;
        public static final int triver_bonus_pub  = 0x7f0e0371;
        public static final int triver_brand_zone_left  = 0x7f0e0373;
        public static final int triver_brand_zone_loading  = 0x7f0e0374;
        public static final int triver_brand_zone_title_view  = 0x7f0e0375;
        public static final int triver_close_more_div  = 0x7f0e0376;
        public static final int triver_dialog_auth  = 0x7f0e0378;
        public static final int triver_favor_component_view  = 0x7f0e037c;
        public static final int triver_frame_home_view  = 0x7f0e0382;
        public static final int triver_gridview_item  = 0x7f0e0395;
        public static final int triver_item_per_image  = 0x7f0e0396;
        /**
         * These names repeat the jz_ names above with a prefix, but every one has its own entry,
         * 0x0397 through 0x039c against 0x01b3 through 0x01b8. Choosing the wrong field inflates the
         * other layout without any error.
         */
        public static final int triver_jz_dialog_brightness  = 0x7f0e0397;
        public static final int triver_jz_dialog_progress  = 0x7f0e0398;
        public static final int triver_jz_dialog_volume  = 0x7f0e0399;
        public static final int triver_jz_layout_clarity  = 0x7f0e039a;
        public static final int triver_jz_layout_clarity_item  = 0x7f0e039b;
        public static final int triver_jz_layout_standard  = 0x7f0e039c;
        public static final int triver_map_default_info_window  = 0x7f0e039e;
        public static final int triver_menu_layout  = 0x7f0e039f;
        public static final int triver_navigationbar  = 0x7f0e03a3;
        public static final int triver_navigatorbar_bottom  = 0x7f0e03a4;
        public static final int triver_page_menu  = 0x7f0e03a8;
        public static final int triver_page_menu_item  = 0x7f0e03a9;
        public static final int triver_promotion_entrance  = 0x7f0e03ac;
        public static final int triver_pub_bonus_list  = 0x7f0e03ad;
        public static final int triver_pub_favor_success  = 0x7f0e03ae;
        public static final int triver_pub_loading_view  = 0x7f0e03af;
        public static final int triver_pub_title  = 0x7f0e03b0;
        public static final int triver_pub_unfavor_success  = 0x7f0e03b1;
        public static final int triver_sec_loading_view  = 0x7f0e03b2;
        public static final int triver_surface_view  = 0x7f0e03b7;
        public static final int triver_tb_more_view  = 0x7f0e03b8;
        public static final int triver_texture_view  = 0x7f0e03b9;
        public static final int triver_view_authorize_item  = 0x7f0e03bc;
        public static final int triver_view_authorize_setting  = 0x7f0e03be;
        public static final int triver_view_progress_dot  = 0x7f0e03c0;
        public static final int triver_view_progress_dot_v2  = 0x7f0e03c1;
        public static final int triver_view_pub_index_badge  = 0x7f0e03c2;
        public static final int triver_view_tabbar  = 0x7f0e03c4;
        public static final int triver_window_favor_guide  = 0x7f0e03c6;
        public static final int triver_window_first_favor_lottie  = 0x7f0e03c7;
        public static final int triver_window_simple_favor_guide  = 0x7f0e03c8;
        public static final int triver_window_simple_share_guide  = 0x7f0e03c9;
        public static final int uik_banner  = 0x7f0e03cb;
        public static final int uik_choice_divider  = 0x7f0e03cc;
        public static final int uik_circular_progress  = 0x7f0e03cd;
        public static final int uik_error  = 0x7f0e03ce;
        public static final int uik_error_button  = 0x7f0e03cf;
        public static final int uik_grid_base_item  = 0x7f0e03d0;
        public static final int uik_image_save_choice  = 0x7f0e03d1;
        public static final int uik_image_save_dialog  = 0x7f0e03d2;
        public static final int uik_imageviewer_dialog  = 0x7f0e03d3;
        public static final int uik_list_base_item  = 0x7f0e03d4;
        public static final int uik_lite_program_item  = 0x7f0e03d5;
        public static final int uik_md_dialog_basic  = 0x7f0e03d6;
        public static final int uik_md_dialog_custom  = 0x7f0e03d7;
        public static final int uik_md_dialog_list  = 0x7f0e03d8;
        public static final int uik_md_listitem  = 0x7f0e03d9;
        public static final int uik_md_listitem_multichoice  = 0x7f0e03da;
        public static final int uik_md_listitem_singlechoice  = 0x7f0e03db;
        public static final int uik_md_simplelist_item  = 0x7f0e03dc;
        public static final int uik_md_stub_actionbuttons  = 0x7f0e03dd;
        public static final int uik_md_stub_titleframe  = 0x7f0e03de;
        public static final int uik_md_stub_titleframe_lesspadding  = 0x7f0e03df;
        public static final int uik_navigation_bar_icon  = 0x7f0e03e0;
        public static final int uik_public_menu_action_view  = 0x7f0e03e1;
        public static final int uik_public_menu_item  = 0x7f0e03e2;
        public static final int uik_public_menu_item_new  = 0x7f0e03e3;
        public static final int uik_public_menu_new  = 0x7f0e03e4;
        public static final int uik_public_menu_overflow  = 0x7f0e03e5;
        public static final int uik_swipe_refresh_footer  = 0x7f0e03e6;
        public static final int uik_swipe_refresh_header  = 0x7f0e03e7;
        public static final int uik_swipe_refresh_header_old  = 0x7f0e03e8;
        public static final int uik_toast  = 0x7f0e03e9;
        public static final int uik_zoom_page_item  = 0x7f0e03ea;
        public static final int ultron_loading  = 0x7f0e03eb;
        public static final int ultron_mask_view_state  = 0x7f0e03ec;
        public static final int ultron_popop_window  = 0x7f0e03ed;
        public static final int update_coerce  = 0x7f0e03ee;
        public static final int update_dialog  = 0x7f0e03ef;
        public static final int update_manage_dialog  = 0x7f0e03f0;
        public static final int update_notification  = 0x7f0e03f1;
        public static final int user_login_fragment  = 0x7f0e03f4;
        public static final int user_scan_activity  = 0x7f0e03f5;
        public static final int view_picker_layout  = 0x7f0e03fc;
        public static final int windmill_basic_pager_layout  = 0x7f0e0400;
        public static final int windmill_basic_preview_image_layout  = 0x7f0e0401;
        public static final int windmill_basic_preview_pager_layout  = 0x7f0e0402;
        public static final int windmill_header_view  = 0x7f0e0403;
        public static final int windmill_image_save_choice  = 0x7f0e0404;
        public static final int windmill_image_save_dialog  = 0x7f0e0405;
        /**
         * This is the largest entry, 0x0406 = 1030. The class has 522 fields, not 1031, because of the
         * gaps, so a table indexed by entry needs 1031 slots, while one indexed by field needs only
         * 522.
         */
        public static final int wvfragementcontainer  = 0x7f0e0406;

        static {
            // This is the only assignment to fragment_gallery, and it must stay exactly one, because a
            // blank static final has to be definitely assigned once before class initialization ends.
            // The value 0x7f0e0116 has entry 0x0116 = 278. That lies between fragment_fake_activity
            // (0x0114) and fragment_navigation_bar (0x0137), so the name-ordered, entry-ascending
            // layout of this class still holds.
            fragment_gallery = 0x7f0e0116;
        }
    }
}
