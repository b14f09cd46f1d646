package com.talvario.android.contribution;

/**
 * Holds one int resource ID per layout, and every value starts with 0x7f0c. Android IDs follow the
 * 0xPPTTEEEE format: the top byte 0x7f is the application package, the next byte 0x0c is the
 * resource type shared by every field here, and the low 16 bits are the entry index. A value with
 * any other prefix would name a different resource type, and no two fields here share an ID. Read
 * down this listing, the values rise in the same order as the names, with '_' sorting before
 * lowercase letters.
 */
public final class R$layout {
  /**
   * A field with an initializer like this one is a compile-time constant. javac copies the literal
   * into every class that reads it, so a new value here only reaches callers after they are
   * recompiled. Only fields of this form may appear in switch case labels or annotation values.
   */
  public static final int _xpopup_attach_popup_view = 0x7f0c0000;
  
  public static final int _xpopup_bottom_popup_view = 0x7f0c0001;
  
  public static final int _xpopup_center_impl_confirm = 0x7f0c0002;
  
  public static final int _xpopup_center_impl_loading = 0x7f0c0003;
  
  public static final int _xpopup_center_popup_view = 0x7f0c0004;
  
  public static final int _xpopup_drawer_popup_view = 0x7f0c0005;
  
  public static final int _xpopup_fullscreen_popup_view = 0x7f0c0006;
  
  public static final int _xpopup_part_shadow_popup_view = 0x7f0c0007;
  
  public static final int _xpopup_partshadow_popup_view = 0x7f0c0008;
  
  public static final int abc_action_bar_title_item = 0x7f0c0009;
  
  public static final int abc_action_bar_up_container = 0x7f0c000a;
  
  public static final int abc_action_menu_item_layout = 0x7f0c000b;
  
  public static final int abc_action_menu_layout = 0x7f0c000c;
  
  public static final int abc_action_mode_bar = 0x7f0c000d;
  
  public static final int abc_action_mode_close_item_material = 0x7f0c000e;
  
  public static final int abc_activity_chooser_view = 0x7f0c000f;
  
  public static final int abc_activity_chooser_view_list_item = 0x7f0c0010;
  
  public static final int abc_alert_dialog_button_bar_material = 0x7f0c0011;
  
  public static final int abc_alert_dialog_material = 0x7f0c0012;
  
  public static final int abc_alert_dialog_title_material = 0x7f0c0013;
  
  public static final int abc_cascading_menu_item_layout = 0x7f0c0014;
  
  public static final int abc_dialog_title_material = 0x7f0c0015;
  
  public static final int abc_expanded_menu_layout = 0x7f0c0016;
  
  public static final int abc_list_menu_item_checkbox = 0x7f0c0017;
  
  public static final int abc_list_menu_item_icon = 0x7f0c0018;
  
  public static final int abc_list_menu_item_layout = 0x7f0c0019;
  
  public static final int abc_list_menu_item_radio = 0x7f0c001a;
  
  public static final int abc_popup_menu_header_item_layout = 0x7f0c001b;
  
  public static final int abc_popup_menu_item_layout = 0x7f0c001c;
  
  public static final int abc_screen_content_include = 0x7f0c001d;
  
  public static final int abc_screen_simple = 0x7f0c001e;
  
  public static final int abc_screen_simple_overlay_action_mode = 0x7f0c001f;
  
  public static final int abc_screen_toolbar = 0x7f0c0020;
  
  public static final int abc_search_dropdown_item_icons_2line = 0x7f0c0021;
  
  public static final int abc_search_view = 0x7f0c0022;
  
  public static final int abc_select_dialog_material = 0x7f0c0023;
  
  public static final int abc_tooltip = 0x7f0c0024;
  
  public static final int ability_kit_loading = 0x7f0c0025;
  
  public static final int activity_contacts_listview = 0x7f0c0026;
  
  /**
   * This field has no initializer, so it is a blank final. The static block at the end of the
   * class sets it once. It is not a compile-time constant: callers read it at run time after the
   * class is initialized, and it cannot be used as a switch case label. javac rejects the class if
   * that block stops assigning it or assigns it twice.
   */
  public static final int activity_contribution_activity_detail;
  
  public static final int activity_contribution_activity_list;
  
  public static final int activity_contribution_entrance;
  
  public static final int activity_contribution_mixscene_publish;
  
  public static final int activity_contribution_preview;
  
  /**
   * For example, activity_contacts_listview is 0x7f0c0026 and this field is 0x7f0c002c. The five
   * blank finals whose names fall between them get 0x0027 to 0x002b in the static block, so each
   * entry index is used once.
   */
  public static final int activity_designer_login = 0x7f0c002c;
  
  public static final int activity_edit_video = 0x7f0c002d;
  
  /**
   * This is also a blank final. Its value 0x7f0c002f lands between activity_edit_video (0x002d)
   * and activity_image_crop (0x0030), keeping the rising order.
   */
  public static final int activity_image_contribution_publish;
  
  /**
   * activity_image_edit is set to 0x0031 in the static block, just after this field's 0x0030.
   * Moving either value would break the name-to-ID order kept across the class.
   */
  public static final int activity_image_crop = 0x7f0c0030;
  
  public static final int activity_image_edit;
  
  public static final int activity_main_mini_app = 0x7f0c0033;
  
  public static final int activity_photo_image_gallery = 0x7f0c0035;
  
  public static final int activity_photo_image_pick = 0x7f0c0036;
  
  public static final int activity_photopick_image_preview = 0x7f0c0037;
  
  public static final int activity_photopick_record = 0x7f0c0038;
  
  /**
   * Entry indices are not dense: the values jump from 0x0038 to 0x003b here. Never derive one
   * layout's ID by adding an offset to another's.
   */
  public static final int activity_rp_preview_photo = 0x7f0c003b;
  
  public static final int activity_rp_take_photo = 0x7f0c003c;
  
  public static final int activity_rph5 = 0x7f0c003d;
  
  public static final int activity_select_video = 0x7f0c003f;
  
  public static final int activity_template_mock = 0x7f0c0042;
  
  public static final int activity_template_preview = 0x7f0c0043;
  
  public static final int activity_video = 0x7f0c0045;
  
  public static final int ali_user_multi_login_fragment = 0x7f0c0046;
  
  public static final int ali_user_scan_fragment = 0x7f0c0047;
  
  public static final int ali_user_sso_guide_activity = 0x7f0c0048;
  
  public static final int aliuser_activity_container = 0x7f0c0049;
  
  public static final int aliuser_activity_frame_content = 0x7f0c004a;
  
  public static final int aliuser_activity_parent_default_content = 0x7f0c004b;
  
  public static final int aliuser_activity_permission = 0x7f0c004c;
  
  public static final int aliuser_activity_webview = 0x7f0c004d;
  
  public static final int aliuser_alert_confirm_dialog = 0x7f0c004e;
  
  public static final int aliuser_auth_fragment = 0x7f0c004f;
  
  public static final int aliuser_cbu_register_dialog = 0x7f0c0050;
  
  public static final int aliuser_contact_list_head = 0x7f0c0051;
  
  public static final int aliuser_face_fragment = 0x7f0c0052;
  
  public static final int aliuser_fragment_bottom_menu = 0x7f0c0053;
  
  public static final int aliuser_fragment_check_auth = 0x7f0c0054;
  
  public static final int aliuser_fragment_ea_mobile_login = 0x7f0c0055;
  
  public static final int aliuser_fragment_ea_user_login = 0x7f0c0056;
  
  public static final int aliuser_fragment_fingerprint_dialog = 0x7f0c0057;
  
  public static final int aliuser_fragment_mobile_login = 0x7f0c0058;
  
  public static final int aliuser_fragment_mobile_register = 0x7f0c0059;
  
  public static final int aliuser_fragment_num_auth_register = 0x7f0c005a;
  
  public static final int aliuser_fragment_register_sms_verification = 0x7f0c005b;
  
  public static final int aliuser_fragment_sns_choose = 0x7f0c005c;
  
  public static final int aliuser_fragment_sns_sms_login = 0x7f0c005d;
  
  public static final int aliuser_fragment_user_login = 0x7f0c005e;
  
  public static final int aliuser_fragment_verification = 0x7f0c005f;
  
  public static final int aliuser_letter_popupwindow = 0x7f0c0060;
  
  public static final int aliuser_login_toolbar = 0x7f0c0061;
  
  public static final int aliuser_menu_item = 0x7f0c0062;
  
  public static final int aliuser_multiaccount_list_item_layout = 0x7f0c0063;
  
  public static final int aliuser_multiaccount_list_layout = 0x7f0c0064;
  
  public static final int aliuser_progress_dialog = 0x7f0c0065;
  
  public static final int aliuser_protocol = 0x7f0c0066;
  
  public static final int aliuser_reg_toolbar = 0x7f0c0067;
  
  public static final int aliuser_region = 0x7f0c0068;
  
  public static final int aliuser_register_region = 0x7f0c0069;
  
  public static final int aliuser_register_region_fragment = 0x7f0c006a;
  
  public static final int aliuser_scan_youku_auth_qrlogin = 0x7f0c006b;
  
  public static final int aliuser_toolbar = 0x7f0c006c;
  
  public static final int aliuser_transient_notification = 0x7f0c006d;
  
  public static final int aliuser_web_protocol = 0x7f0c006e;
  
  public static final int avsdk_video_bottom_controller = 0x7f0c0070;
  
  public static final int banner_item = 0x7f0c0071;
  
  public static final int barrier_detail_main = 0x7f0c0072;
  
  public static final int base_dialog_progress = 0x7f0c0073;
  
  public static final int bundle_line_layout = 0x7f0c007c;
  
  public static final int camera_imgfileadapter = 0x7f0c007d;
  
  public static final int camera_imgfilelist = 0x7f0c007e;
  
  public static final int camera_imgsitem = 0x7f0c007f;
  
  public static final int camera_photogrally = 0x7f0c0080;
  
  public static final int clip_taopassword_ui = 0x7f0c0081;
  
  public static final int clip_taopassword_ui_anti_hijack = 0x7f0c0082;
  
  public static final int clip_taopassword_ui_common = 0x7f0c0083;
  
  public static final int clip_taopassword_ui_common_info = 0x7f0c0084;
  
  public static final int clip_taopassword_ui_error = 0x7f0c0085;
  
  public static final int clip_taopassword_ui_item = 0x7f0c0086;
  
  public static final int clip_taopassword_ui_loading = 0x7f0c0087;
  
  public static final int clip_taopassword_ui_shop = 0x7f0c0088;
  
  public static final int clip_taopassword_ui_weex = 0x7f0c0089;
  
  public static final int com_ali_user_activity_account_list = 0x7f0c008a;
  
  public static final int com_ali_user_activity_qr_register = 0x7f0c008b;
  
  public static final int com_ali_user_activity_security_layout = 0x7f0c008c;
  
  public static final int com_ali_user_delete_dialog = 0x7f0c008d;
  
  public static final int com_ali_user_item_account_list = 0x7f0c008e;
  
  public static final int com_ali_user_multiaccount_list_item_layout = 0x7f0c008f;
  
  public static final int com_ali_user_multiaccount_list_layout = 0x7f0c0090;
  
  public static final int contacts_head = 0x7f0c0091;
  
  public static final int contacts_head_layout = 0x7f0c0092;
  
  public static final int contacts_list_item = 0x7f0c0093;
  
  public static final int contacts_loading_mask_layout = 0x7f0c0094;
  
  public static final int contacts_no_permission_layout = 0x7f0c0095;
  
  public static final int contacts_share_send_convenient_pop = 0x7f0c0096;
  
  public static final int contacts_share_send_layout = 0x7f0c0097;
  
  /**
   * This blank final and the next one take 0x0098 and 0x0099. Those slot between
   * contacts_share_send_layout (0x0097) and count_down_timer_view (0x009a).
   */
  public static final int contribution_space_select_pop;
  
  public static final int contribution_style_select_pop;
  
  public static final int count_down_timer_view = 0x7f0c009a;
  
  public static final int custom_aliuser_protocal = 0x7f0c009b;
  
  public static final int custom_dialog = 0x7f0c009f;
  
  public static final int custom_update_dialog = 0x7f0c00a0;
  
  public static final int datepicker_layout_calendar_view = 0x7f0c00a1;
  
  public static final int datepicker_week_bar = 0x7f0c00a2;
  
  public static final int datepicker_widget = 0x7f0c00a3;
  
  public static final int design_bottom_navigation_item = 0x7f0c00a5;
  
  public static final int design_bottom_sheet_dialog = 0x7f0c00a6;
  
  public static final int design_layout_snackbar = 0x7f0c00a7;
  
  public static final int design_layout_snackbar_include = 0x7f0c00a8;
  
  public static final int design_layout_tab_icon = 0x7f0c00a9;
  
  public static final int design_layout_tab_text = 0x7f0c00aa;
  
  public static final int design_menu_item_action_area = 0x7f0c00ab;
  
  public static final int design_navigation_item = 0x7f0c00ac;
  
  public static final int design_navigation_item_header = 0x7f0c00ad;
  
  public static final int design_navigation_item_separator = 0x7f0c00ae;
  
  public static final int design_navigation_item_subheader = 0x7f0c00af;
  
  public static final int design_navigation_menu = 0x7f0c00b0;
  
  public static final int design_navigation_menu_item = 0x7f0c00b1;
  
  public static final int design_text_input_end_icon = 0x7f0c00b2;
  
  public static final int design_text_input_start_icon = 0x7f0c00b3;
  
  public static final int designer_dialog_base = 0x7f0c00b4;
  
  /**
   * Set to 0x00b5 in the static block, one above designer_dialog_base. The next constant,
   * detention_result_listunit_layout, jumps to 0x00c0.
   */
  public static final int designer_dialog_edit;
  
  public static final int detention_result_listunit_layout = 0x7f0c00c0;
  
  public static final int detention_result_view = 0x7f0c00c1;
  
  public static final int dialog_report = 0x7f0c00c3;
  
  public static final int dialog_selection_goods;
  
  public static final int dialog_share_list_edit = 0x7f0c00c5;
  
  public static final int dinamic = 0x7f0c00cb;
  
  public static final int dw_anchor_view_layout = 0x7f0c00cc;
  
  public static final int dw_backcover_function_layout = 0x7f0c00cd;
  
  public static final int dw_backcover_refresh_item = 0x7f0c00ce;
  
  public static final int dw_backcover_video_detail_layout = 0x7f0c00cf;
  
  public static final int dw_backcover_video_item = 0x7f0c00d0;
  
  public static final int dw_danma_normal_edit_layout = 0x7f0c00d1;
  
  public static final int dw_danma_write_layout = 0x7f0c00d2;
  
  public static final int dw_gesture_bright_layout = 0x7f0c00d3;
  
  public static final int dw_gesture_progress_layout = 0x7f0c00d4;
  
  public static final int dw_gesture_volume_layout = 0x7f0c00d5;
  
  public static final int dw_gif_frontcover = 0x7f0c00d6;
  
  public static final int dw_goodslist_icon_layout = 0x7f0c00d7;
  
  public static final int dw_goodslist_indicator_layout = 0x7f0c00d8;
  
  public static final int dw_goodslist_item_landscape_layout = 0x7f0c00d9;
  
  public static final int dw_goodslist_item_portrait_layout = 0x7f0c00da;
  
  public static final int dw_goodslist_layout = 0x7f0c00db;
  
  public static final int dw_goodslist_loadmore_layout = 0x7f0c00dc;
  
  public static final int dw_goodslist_portriatfull_layout = 0x7f0c00dd;
  
  public static final int dw_hiv_player_control_ext_data_bar = 0x7f0c00de;
  
  public static final int dw_hiv_player_control_top_bar_full_screen = 0x7f0c00df;
  
  public static final int dw_hiv_pop_goods = 0x7f0c00e0;
  
  public static final int dw_hiv_pop_goods_item = 0x7f0c00e1;
  
  public static final int dw_hiv_pop_goods_portrait = 0x7f0c00e2;
  
  public static final int dw_interactive_frontcover = 0x7f0c00e3;
  
  public static final int dw_tag_text_layout = 0x7f0c00e4;
  
  public static final int dw_tbavsdk_video_notice = 0x7f0c00e5;
  
  public static final int dw_tbavsdk_video_silence = 0x7f0c00e6;
  
  public static final int dw_toast = 0x7f0c00e7;
  
  public static final int dw_video_detail_layout = 0x7f0c00e8;
  
  public static final int dx_scrollable_load_more_bottom = 0x7f0c00e9;
  
  public static final int empty_bg_layout = 0x7f0c00ea;
  
  public static final int face_dialog = 0x7f0c00eb;
  
  public static final int face_liveness_activity = 0x7f0c00ec;
  
  public static final int face_widget_detectaction = 0x7f0c00ed;
  
  public static final int face_widget_detectactionresult = 0x7f0c00ee;
  
  public static final int face_widget_guide = 0x7f0c00ef;
  
  public static final int face_widget_predetectaction = 0x7f0c00f0;
  
  public static final int face_widget_titlebar = 0x7f0c00f1;
  
  public static final int fontsize_spinner_item = 0x7f0c00f2;
  
  /**
   * The blank finals from here to fragment_my_contribution_search are interleaved with constants.
   * For example, fragment_dxc_feeds (0x0111) and fragment_fake_activity (0x0114) sit inside the
   * run, and fragment_floor_plan_search takes 0x0115 right after the latter.
   */
  public static final int fragment_city_selector;
  
  public static final int fragment_community_association;
  
  public static final int fragment_contribution_mixscene_solutionshow;
  
  public static final int fragment_dxc_feeds = 0x7f0c0111;
  
  public static final int fragment_fake_activity = 0x7f0c0114;
  
  public static final int fragment_floor_plan_search;
  
  public static final int fragment_goods_selection_copy_link;
  
  public static final int fragment_goods_selection_edit_anchor;
  
  public static final int fragment_goods_selection_home;
  
  public static final int fragment_goods_selection_main_content;
  
  public static final int fragment_goods_selection_mine;
  
  public static final int fragment_imagecrop_item = 0x7f0c0122;
  
  public static final int fragment_mix_scene_cover_form;
  
  public static final int fragment_mix_scene_info_form;
  
  public static final int fragment_my_contribution;
  
  public static final int fragment_my_contribution_container;
  
  public static final int fragment_my_contribution_list;
  
  public static final int fragment_my_contribution_search;
  
  public static final int fragment_navigation_bar = 0x7f0c0137;
  
  public static final int gallary_viewpage = 0x7f0c0151;
  
  /**
   * gallery_activity_image_crop (0x0152) and activity_image_crop (0x0030) are separate resources
   * with separate IDs. Swapping one name for the other inflates a different layout. The same holds
   * for the other gallery_ names that mirror unprefixed ones.
   */
  public static final int gallery_activity_image_crop = 0x7f0c0152;
  
  public static final int gallery_activity_photo_image_gallery = 0x7f0c0153;
  
  public static final int gallery_activity_photo_image_pick = 0x7f0c0154;
  
  public static final int gallery_activity_photopick_image_preview = 0x7f0c0155;
  
  public static final int gallery_activity_photopick_record = 0x7f0c0156;
  
  public static final int gallery_fragment_imagecrop_item = 0x7f0c0157;
  
  public static final int gallery_gallery_activity_browse_gallery = 0x7f0c0158;
  
  public static final int gallery_item_crop_preview = 0x7f0c0159;
  
  public static final int gallery_item_photopick_bottom = 0x7f0c015a;
  
  public static final int gallery_layout_image_crop_aspect_ratio_item = 0x7f0c015b;
  
  public static final int gallery_layout_image_crop_view = 0x7f0c015c;
  
  public static final int gallery_layout_photo_pick_bottom = 0x7f0c015d;
  
  public static final int gallery_layout_photo_record_actionbar = 0x7f0c015e;
  
  public static final int gallery_layout_photopick_cellview_camera = 0x7f0c015f;
  
  public static final int gallery_layout_photopick_cellview_folder = 0x7f0c0160;
  
  public static final int gallery_layout_photopick_cellview_image = 0x7f0c0161;
  
  public static final int gallery_layout_pick_image_gallery_actionbar = 0x7f0c0162;
  
  public static final int gallery_layout_pick_image_gallery_image_item = 0x7f0c0163;
  
  public static final int gallery_layout_pick_image_preview_image_item = 0x7f0c0164;
  
  public static final int gridview_item = 0x7f0c0165;
  
  public static final int hiv_danmaku_input_dialog = 0x7f0c0166;
  
  public static final int hiv_video_fullscreen = 0x7f0c0167;
  
  public static final int homepage_component_count_down_timer_view = 0x7f0c0169;
  
  public static final int item_collapsible_textview = 0x7f0c0174;
  
  public static final int item_contribution_mixscene_edit_summary;
  
  public static final int item_contribution_mixscene_small_img;
  
  public static final int item_crop_preview = 0x7f0c017d;
  
  public static final int item_image_add;
  
  public static final int item_my_contribution_filter_status;
  
  public static final int item_panel = 0x7f0c0193;
  
  public static final int item_per_image = 0x7f0c0194;
  
  public static final int item_photopick_bottom = 0x7f0c0196;
  
  public static final int item_report = 0x7f0c019c;
  
  public static final int item_selection_edit_anhor_picture;
  
  public static final int item_spacetag_child;
  
  public static final int item_spacetag_group;
  
  public static final int item_spacetag_parent;
  
  public static final int item_tab = 0x7f0c01a4;
  
  public static final int jz_dialog_brightness = 0x7f0c01b3;
  
  public static final int jz_dialog_progress = 0x7f0c01b4;
  
  public static final int jz_dialog_volume = 0x7f0c01b5;
  
  public static final int jz_layout_clarity = 0x7f0c01b6;
  
  public static final int jz_layout_clarity_item = 0x7f0c01b7;
  
  public static final int jz_layout_standard = 0x7f0c01b8;
  
  public static final int jz_layout_standard_mp3 = 0x7f0c01b9;
  
  public static final int layout_activity_login_portal = 0x7f0c01c4;
  
  public static final int layout_bottom_bar = 0x7f0c01cd;
  
  public static final int layout_browser = 0x7f0c01cf;
  
  public static final int layout_browser_fragment = 0x7f0c01d0;
  
  public static final int layout_browser_overlay = 0x7f0c01d1;
  
  public static final int layout_contribution_confirm_dialog;
  
  public static final int layout_contribution_date_picker;
  
  public static final int layout_contribution_mixscene_scene;
  
  public static final int layout_contribution_select;
  
  public static final int layout_custome_follow_view = 0x7f0c01db;
  
  public static final int layout_custome_toast = 0x7f0c01dd;
  
  public static final int layout_default_share_panel = 0x7f0c01de;
  
  public static final int layout_default_shejijiabanner = 0x7f0c01df;
  
  public static final int layout_delete_pop = 0x7f0c01e0;
  
  public static final int layout_designer_action_bar = 0x7f0c01e1;
  
  public static final int layout_designer_common_dialog = 0x7f0c01e2;
  
  public static final int layout_designer_error = 0x7f0c01e3;
  
  public static final int layout_designer_loading = 0x7f0c01e4;
  
  public static final int layout_designwork_cover = 0x7f0c01e5;
  
  /**
   * The layout_edit_ blank finals take 0x01e9 to 0x01f4. The constant layout_edit_label_item then
   * holds 0x01f5, and the layout_edit_tools_ fields resume at 0x01f7. Adding or renaming one of
   * these means fitting it around that constant.
   */
  public static final int layout_edit_action_title;
  
  public static final int layout_edit_actionbar;
  
  public static final int layout_edit_actionbar_back;
  
  public static final int layout_edit_actionbar_next;
  
  public static final int layout_edit_edit_image_delete;
  
  public static final int layout_edit_frame;
  
  public static final int layout_edit_frame_edit;
  
  public static final int layout_edit_frame_item;
  
  public static final int layout_edit_functionview;
  
  public static final int layout_edit_iconview;
  
  public static final int layout_edit_image_delete_region;
  
  public static final int layout_edit_image_preview;
  
  /**
   * This is a compile-time constant in the middle of a run of blank finals. Its value 0x01f5 must
   * stay clear of the static-block values on either side.
   */
  public static final int layout_edit_label_item = 0x7f0c01f5;
  
  public static final int layout_edit_tools_anco;
  
  public static final int layout_edit_tools_cover;
  
  public static final int layout_edit_tools_crop;
  
  public static final int layout_edit_tools_delete;
  
  public static final int layout_edit_tools_frame;
  
  public static final int layout_edit_tools_mix_scene_anco;
  
  public static final int layout_edit_tools_space;
  
  public static final int layout_edit_top_preview;
  
  public static final int layout_edit_top_preview_item;
  
  public static final int layout_edit_top_preview_item_item;
  
  public static final int layout_footer_empty = 0x7f0c0204;
  
  public static final int layout_footer_view = 0x7f0c0205;
  
  public static final int layout_form_item;
  
  public static final int layout_image_crop_aspect_ratio_item = 0x7f0c0215;
  
  public static final int layout_image_crop_view = 0x7f0c0216;
  
  public static final int layout_image_search = 0x7f0c0217;
  
  public static final int layout_mini_camera_embed = 0x7f0c0229;
  
  public static final int layout_mini_list_cover = 0x7f0c022a;
  
  public static final int layout_mini_single_cover = 0x7f0c022b;
  
  public static final int layout_msg_icon = 0x7f0c022c;
  
  public static final int layout_my_contribution_filter_pop;
  
  public static final int layout_my_contribution_refuse_reason;
  
  public static final int layout_panel = 0x7f0c0233;
  
  public static final int layout_photo_pick_bottom = 0x7f0c0234;
  
  public static final int layout_photo_record_actionbar = 0x7f0c0235;
  
  public static final int layout_photopick_bottomview_image = 0x7f0c0236;
  
  public static final int layout_photopick_cellview_camera = 0x7f0c0237;
  
  public static final int layout_photopick_cellview_folder = 0x7f0c0238;
  
  public static final int layout_photopick_cellview_image = 0x7f0c0239;
  
  /**
   * Set to 0x023a in the static block. That fills the single slot between
   * layout_photopick_cellview_image (0x0239) and layout_pick_image_gallery_actionbar (0x023b).
   */
  public static final int layout_pic_form_item_content;
  
  public static final int layout_pick_image_gallery_actionbar = 0x7f0c023b;
  
  public static final int layout_pick_image_gallery_image_item = 0x7f0c023c;
  
  public static final int layout_pick_image_gallery_selected_photo_cell = 0x7f0c023d;
  
  public static final int layout_pick_image_preview_image_item = 0x7f0c023e;
  
  public static final int layout_picturial_custom_cover = 0x7f0c023f;
  
  public static final int layout_picturial_four_items = 0x7f0c0240;
  
  public static final int layout_picturial_one_item = 0x7f0c0241;
  
  public static final int layout_picturial_three_items = 0x7f0c0242;
  
  public static final int layout_picturial_two_items = 0x7f0c0243;
  
  /**
   * Set to 0x0244, between layout_picturial_two_items (0x0243) and layout_pop_dialog (0x0245).
   */
  public static final int layout_plugin_empty;
  
  public static final int layout_pop_dialog = 0x7f0c0245;
  
  public static final int layout_pop_dialog_style1 = 0x7f0c0246;
  
  public static final int layout_pop_dx_dialog = 0x7f0c0247;
  
  public static final int layout_privacy_checkbox = 0x7f0c0248;
  
  public static final int layout_publish_image_add;
  
  public static final int layout_publish_image_item;
  
  public static final int layout_pull_new_panel = 0x7f0c024b;
  
  public static final int layout_refresh_footer = 0x7f0c024d;
  
  public static final int layout_refresh_header = 0x7f0c024e;
  
  public static final int layout_selection_goods_item;
  
  public static final int layout_self_buy_cash_back_guide_pop = 0x7f0c0256;
  
  public static final int layout_self_buy_low_price_guide_pop = 0x7f0c0257;
  
  public static final int layout_share_bottom_panel = 0x7f0c0258;
  
  public static final int layout_sharelist_panel = 0x7f0c025b;
  
  public static final int layout_talvario_browser = 0x7f0c025c;
  
  public static final int layout_talvario_empty = 0x7f0c025d;
  
  public static final int layout_talvario_error = 0x7f0c025e;
  
  public static final int layout_standard_fresco = 0x7f0c0264;
  
  public static final int layout_standard_with_share_button = 0x7f0c0265;
  
  public static final int layout_state_view = 0x7f0c0266;
  
  /**
   * Set to 0x0269. The neighbouring constants are layout_state_view (0x0266) and limit_11_view
   * (0x0273).
   */
  public static final int layout_unit_type_select;
  
  public static final int limit_11_view = 0x7f0c0273;
  
  public static final int limit_default_view = 0x7f0c0274;
  
  public static final int loading_layout = 0x7f0c0275;
  
  public static final int loading_mask_layout = 0x7f0c0276;
  
  public static final int loading_mask_layout_transparent = 0x7f0c0277;
  
  public static final int main_fragment = 0x7f0c0279;
  
  public static final int material_chip_input_combo = 0x7f0c027c;
  
  public static final int material_clock_display = 0x7f0c027d;
  
  public static final int material_clock_display_divider = 0x7f0c027e;
  
  public static final int material_clock_period_toggle = 0x7f0c027f;
  
  public static final int material_clock_period_toggle_land = 0x7f0c0280;
  
  public static final int material_clockface_textview = 0x7f0c0281;
  
  public static final int material_clockface_view = 0x7f0c0282;
  
  public static final int material_radial_view_group = 0x7f0c0283;
  
  public static final int material_textinput_timepicker = 0x7f0c0284;
  
  public static final int material_time_chip = 0x7f0c0285;
  
  public static final int material_time_input = 0x7f0c0286;
  
  public static final int material_timepicker = 0x7f0c0287;
  
  public static final int material_timepicker_dialog = 0x7f0c0288;
  
  public static final int material_timepicker_textinput_display = 0x7f0c0289;
  
  public static final int media_play_bottom_controller = 0x7f0c028a;
  
  public static final int member_sdk_activity_webview = 0x7f0c028b;
  
  public static final int member_sdk_progress_dialog = 0x7f0c028c;
  
  public static final int member_sdk_ucc_dialog_layout = 0x7f0c028d;
  
  public static final int member_sdk_ucc_pop_layout = 0x7f0c028e;
  
  public static final int member_sdk_ucc_webview = 0x7f0c028f;
  
  public static final int messagedealpopuplistitem = 0x7f0c0290;
  
  public static final int msg_dialog = 0x7f0c0291;
  
  public static final int msg_dialog_item = 0x7f0c0292;
  
  public static final int mtrl_alert_dialog = 0x7f0c0294;
  
  public static final int mtrl_alert_dialog_actions = 0x7f0c0295;
  
  public static final int mtrl_alert_dialog_title = 0x7f0c0296;
  
  public static final int mtrl_alert_select_dialog_item = 0x7f0c0297;
  
  public static final int mtrl_alert_select_dialog_multichoice = 0x7f0c0298;
  
  public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0c0299;
  
  public static final int mtrl_calendar_day = 0x7f0c029a;
  
  public static final int mtrl_calendar_day_of_week = 0x7f0c029b;
  
  public static final int mtrl_calendar_days_of_week = 0x7f0c029c;
  
  public static final int mtrl_calendar_horizontal = 0x7f0c029d;
  
  public static final int mtrl_calendar_month = 0x7f0c029e;
  
  public static final int mtrl_calendar_month_labeled = 0x7f0c029f;
  
  public static final int mtrl_calendar_month_navigation = 0x7f0c02a0;
  
  public static final int mtrl_calendar_months = 0x7f0c02a1;
  
  public static final int mtrl_calendar_vertical = 0x7f0c02a2;
  
  public static final int mtrl_calendar_year = 0x7f0c02a3;
  
  public static final int mtrl_layout_snackbar = 0x7f0c02a4;
  
  public static final int mtrl_layout_snackbar_include = 0x7f0c02a5;
  
  public static final int mtrl_picker_actions = 0x7f0c02a6;
  
  public static final int mtrl_picker_dialog = 0x7f0c02a7;
  
  public static final int mtrl_picker_fullscreen = 0x7f0c02a8;
  
  public static final int mtrl_picker_header_dialog = 0x7f0c02a9;
  
  public static final int mtrl_picker_header_fullscreen = 0x7f0c02aa;
  
  public static final int mtrl_picker_header_selection_text = 0x7f0c02ab;
  
  public static final int mtrl_picker_header_title_text = 0x7f0c02ac;
  
  public static final int mtrl_picker_header_toggle = 0x7f0c02ad;
  
  public static final int mtrl_picker_text_input_date = 0x7f0c02ae;
  
  public static final int mtrl_picker_text_input_date_range = 0x7f0c02af;
  
  public static final int multi_line_input_view = 0x7f0c02b1;
  
  public static final int my_scroll_picker_item_layout = 0x7f0c02b2;
  
  public static final int no_share_layout = 0x7f0c02b3;
  
  public static final int notification_action = 0x7f0c02b5;
  
  public static final int notification_action_tombstone = 0x7f0c02b6;
  
  public static final int notification_media_action = 0x7f0c02b7;
  
  public static final int notification_media_cancel_action = 0x7f0c02b8;
  
  public static final int notification_template_big_media = 0x7f0c02b9;
  
  public static final int notification_template_big_media_custom = 0x7f0c02ba;
  
  public static final int notification_template_big_media_narrow = 0x7f0c02bb;
  
  public static final int notification_template_big_media_narrow_custom = 0x7f0c02bc;
  
  public static final int notification_template_custom_big = 0x7f0c02bd;
  
  public static final int notification_template_icon_group = 0x7f0c02be;
  
  public static final int notification_template_lines_media = 0x7f0c02bf;
  
  public static final int notification_template_media = 0x7f0c02c0;
  
  public static final int notification_template_media_custom = 0x7f0c02c1;
  
  public static final int notification_template_part_chronometer = 0x7f0c02c2;
  
  public static final int notification_template_part_time = 0x7f0c02c3;
  
  public static final int now_media_controller = 0x7f0c02c4;
  
  public static final int permission_alert_dialog = 0x7f0c02c6;
  
  public static final int permission_setting_dialog = 0x7f0c02c7;
  
  public static final int pika_main_layout = 0x7f0c02c8;
  
  public static final int pissarro_activity_main = 0x7f0c02c9;
  
  public static final int pissarro_album_activity = 0x7f0c02ca;
  
  public static final int pissarro_album_fragment = 0x7f0c02cb;
  
  public static final int pissarro_album_item = 0x7f0c02cc;
  
  public static final int pissarro_album_popup_window = 0x7f0c02cd;
  
  public static final int pissarro_album_preview_bottom = 0x7f0c02ce;
  
  public static final int pissarro_atlas_fragment = 0x7f0c02cf;
  
  public static final int pissarro_bottom_adsorb_fragment = 0x7f0c02d0;
  
  public static final int pissarro_bottom_color_fragment = 0x7f0c02d1;
  
  public static final int pissarro_bottom_edit_panel = 0x7f0c02d2;
  
  public static final int pissarro_bottom_filter_fragment = 0x7f0c02d3;
  
  public static final int pissarro_bottom_filter_item = 0x7f0c02d4;
  
  public static final int pissarro_bottom_fold_layout = 0x7f0c02d5;
  
  public static final int pissarro_bottom_item = 0x7f0c02d6;
  
  public static final int pissarro_bottom_mosaic_fragment = 0x7f0c02d7;
  
  public static final int pissarro_bottom_multiple_bar = 0x7f0c02d8;
  
  public static final int pissarro_bottom_paster_fragment = 0x7f0c02d9;
  
  public static final int pissarro_bottom_sticker_fragment = 0x7f0c02da;
  
  public static final int pissarro_bottom_sticker_group_item = 0x7f0c02db;
  
  public static final int pissarro_bottom_sticker_item = 0x7f0c02dc;
  
  public static final int pissarro_camera_bottom_fragment = 0x7f0c02dd;
  
  public static final int pissarro_camera_countdown = 0x7f0c02de;
  
  public static final int pissarro_camera_fragment = 0x7f0c02df;
  
  public static final int pissarro_camera_mask_layer = 0x7f0c02e0;
  
  public static final int pissarro_camera_pose_fragment = 0x7f0c02e1;
  
  public static final int pissarro_camera_preview_activity = 0x7f0c02e2;
  
  public static final int pissarro_camera_toolbar = 0x7f0c02e3;
  
  public static final int pissarro_choice_dialog = 0x7f0c02e4;
  
  public static final int pissarro_color_selector = 0x7f0c02e5;
  
  public static final int pissarro_crop_view = 0x7f0c02e6;
  
  public static final int pissarro_image_clip_activity = 0x7f0c02e7;
  
  public static final int pissarro_image_clip_fragment = 0x7f0c02e8;
  
  public static final int pissarro_image_effects_bottombar = 0x7f0c02e9;
  
  public static final int pissarro_image_effects_fragment = 0x7f0c02ea;
  
  public static final int pissarro_image_gallery_bottom = 0x7f0c02eb;
  
  public static final int pissarro_image_gallery_fragment = 0x7f0c02ec;
  
  public static final int pissarro_image_gallery_item = 0x7f0c02ed;
  
  public static final int pissarro_image_grid_fragment = 0x7f0c02ee;
  
  public static final int pissarro_image_preview_fragment = 0x7f0c02ef;
  
  public static final int pissarro_mixture_activity = 0x7f0c02f0;
  
  public static final int pissarro_multiple_edit_bottom_bar = 0x7f0c02f1;
  
  public static final int pissarro_multiple_edit_fragment = 0x7f0c02f2;
  
  public static final int pissarro_multiple_edit_item = 0x7f0c02f3;
  
  public static final int pissarro_paster_grid = 0x7f0c02f4;
  
  public static final int pissarro_posture_item = 0x7f0c02f5;
  
  public static final int pissarro_progress_dialog = 0x7f0c02f6;
  
  public static final int pissarro_size_selector = 0x7f0c02f7;
  
  public static final int pissarro_texture_view = 0x7f0c02f8;
  
  /**
   * Set to 0x02f9, directly between pissarro_texture_view (0x02f8) and preview_layout (0x02fa).
   */
  public static final int pop_contribution_scene_edit;
  
  public static final int preview_layout = 0x7f0c02fa;
  
  public static final int recent_share_finish_dialog = 0x7f0c02fe;
  
  public static final int relationship_follow_cancel_view = 0x7f0c02ff;
  
  public static final int relationship_follow_first_time = 0x7f0c0300;
  
  public static final int relationship_follow_subscribe_view = 0x7f0c0301;
  
  public static final int remote_debug_modal = 0x7f0c0302;
  
  public static final int rv_item_media_bucket = 0x7f0c0303;
  
  public static final int rv_item_media_image = 0x7f0c0304;
  
  public static final int rv_item_media_video = 0x7f0c0305;
  
  public static final int scroll_picker_default_item_layout = 0x7f0c0307;
  
  public static final int search_error = 0x7f0c0308;
  
  public static final int search_layout_fragment = 0x7f0c0309;
  
  public static final int search_progress = 0x7f0c030a;
  
  public static final int select_dialog_item_material = 0x7f0c030b;
  
  public static final int select_dialog_multichoice_material = 0x7f0c030c;
  
  public static final int select_dialog_singlechoice_material = 0x7f0c030d;
  
  public static final int share_activity_template_layout = 0x7f0c030e;
  
  public static final int share_base_layout = 0x7f0c030f;
  
  public static final int share_contact_item_layout = 0x7f0c0310;
  
  public static final int share_contacts_list_layout = 0x7f0c0311;
  
  public static final int share_copy_guide_dialog = 0x7f0c0312;
  
  public static final int share_create_code_state_layout = 0x7f0c0313;
  
  public static final int share_detail_layout = 0x7f0c0314;
  
  public static final int share_finish_dialog = 0x7f0c0315;
  
  public static final int share_finish_push_dialog = 0x7f0c0316;
  
  public static final int share_group_layout = 0x7f0c0317;
  
  public static final int share_item = 0x7f0c0318;
  
  public static final int share_live_layout = 0x7f0c0319;
  
  public static final int share_longpic_qrcode_view = 0x7f0c031a;
  
  public static final int share_mask_view_state = 0x7f0c031b;
  
  public static final int share_new_channel_item_layout = 0x7f0c031c;
  
  public static final int share_new_channel_layout = 0x7f0c031d;
  
  public static final int share_new_menu_layout = 0x7f0c031e;
  
  public static final int share_new_weex_channel_item_layout = 0x7f0c031f;
  
  public static final int share_panel_bottom = 0x7f0c0320;
  
  public static final int share_pop_online_banner = 0x7f0c0321;
  
  public static final int share_pop_online_tip_text = 0x7f0c0322;
  
  public static final int share_qrcode = 0x7f0c0323;
  
  public static final int share_qrcode_scan_view = 0x7f0c0324;
  
  public static final int share_shop_layout = 0x7f0c0325;
  
  public static final int share_snapshot_dialog = 0x7f0c0326;
  
  public static final int share_snapshot_target_view = 0x7f0c0327;
  
  public static final int share_taopassword_alert = 0x7f0c0328;
  
  public static final int share_taopassword_downgrade_alert = 0x7f0c0329;
  
  public static final int share_taopassword_fail = 0x7f0c032a;
  
  public static final int share_weex_contact_item_layout = 0x7f0c032b;
  
  public static final int share_weex_layout = 0x7f0c032c;
  
  public static final int srl_classics_footer = 0x7f0c0331;
  
  public static final int srl_classics_header = 0x7f0c0332;
  
  public static final int support_simple_spinner_dropdown_item = 0x7f0c0333;
  
  public static final int taopassword_report_layout = 0x7f0c0334;
  
  public static final int tb_activity_main = 0x7f0c0336;
  
  public static final int tb_copy_guide_dialog = 0x7f0c0337;
  
  public static final int tb_dialog_frame = 0x7f0c0338;
  
  public static final int tb_dialog_item = 0x7f0c0339;
  
  public static final int tb_dialog_list_item_single_choice = 0x7f0c033a;
  
  public static final int tb_dialog_list_item_single_choice_cancel_order = 0x7f0c033b;
  
  public static final int tb_dialog_progress = 0x7f0c033c;
  
  public static final int tbavsdk_hiv_video_top_controller = 0x7f0c033d;
  
  public static final int tbavsdk_video_bottom_controller = 0x7f0c033e;
  
  public static final int tbavsdk_video_top_controller = 0x7f0c033f;
  
  public static final int test_action_chip = 0x7f0c0340;
  
  public static final int test_chip_zero_corner_radius = 0x7f0c0341;
  
  public static final int test_design_checkbox = 0x7f0c0342;
  
  public static final int test_design_radiobutton = 0x7f0c0343;
  
  public static final int test_reflow_chipgroup = 0x7f0c0344;
  
  public static final int test_toolbar = 0x7f0c0345;
  
  public static final int test_toolbar_custom_background = 0x7f0c0346;
  
  public static final int test_toolbar_elevation = 0x7f0c0347;
  
  public static final int test_toolbar_surface = 0x7f0c0348;
  
  public static final int text_view_with_line_height_from_appearance = 0x7f0c0349;
  
  public static final int text_view_with_line_height_from_layout = 0x7f0c034a;
  
  public static final int text_view_with_line_height_from_style = 0x7f0c034b;
  
  public static final int text_view_with_theme_line_height = 0x7f0c034c;
  
  public static final int text_view_without_line_height = 0x7f0c034d;
  
  public static final int toast_custom = 0x7f0c034e;
  
  public static final int top_bar = 0x7f0c034f;
  
  /**
   * This is the last blank final. Its 0x0351 sorts before tph_layout_selectable_tag at 0x0352,
   * matching the name order, even though it is declared among the constants.
   */
  public static final int tph_layout_selectable_lineartext;
  
  public static final int tph_layout_selectable_tag = 0x7f0c0352;
  
  public static final int tph_layout_selectable_tag_78 = 0x7f0c0353;
  
  public static final int tph_pop_selector = 0x7f0c0354;
  
  public static final int tph_spiner = 0x7f0c0355;
  
  public static final int tph_spiner_group = 0x7f0c0356;
  
  public static final int tr_cp_dialog_city_picker = 0x7f0c0357;
  
  public static final int tr_cp_empty_view = 0x7f0c0358;
  
  public static final int tr_cp_grid_item_layout = 0x7f0c0359;
  
  public static final int tr_cp_list_item_default_layout = 0x7f0c035a;
  
  public static final int tr_cp_list_item_hot_layout = 0x7f0c035b;
  
  public static final int tr_cp_list_item_location_layout = 0x7f0c035c;
  
  public static final int tr_cp_search_view = 0x7f0c035d;
  
  public static final int trace_debug_modal = 0x7f0c035e;
  
  public static final int triver_activity_debug_hot_change = 0x7f0c035f;
  
  public static final int triver_activity_main = 0x7f0c0360;
  
  public static final int triver_activity_select_video = 0x7f0c0361;
  
  public static final int triver_activity_video = 0x7f0c0363;
  
  public static final int triver_attention_pri = 0x7f0c036a;
  
  public static final int triver_attention_pub = 0x7f0c036b;
  
  public static final int triver_auth_desc_text = 0x7f0c036c;
  
  public static final int triver_auth_pop_window = 0x7f0c036e;
  
  public static final int triver_back_to_home = 0x7f0c036f;
  
  public static final int triver_bonus_guide = 0x7f0c0370;
  
  public static final int triver_bonus_pub = 0x7f0c0371;
  
  public static final int triver_brand_zone_left = 0x7f0c0373;
  
  public static final int triver_brand_zone_loading = 0x7f0c0374;
  
  public static final int triver_brand_zone_title_view = 0x7f0c0375;
  
  public static final int triver_close_more_div = 0x7f0c0376;
  
  public static final int triver_dialog_auth = 0x7f0c0378;
  
  public static final int triver_favor_component_view = 0x7f0c037c;
  
  public static final int triver_frame_home_view = 0x7f0c0382;
  
  public static final int triver_gridview_item = 0x7f0c0395;
  
  public static final int triver_item_per_image = 0x7f0c0396;
  
  /**
   * triver_jz_dialog_brightness (0x0397) and jz_dialog_brightness (0x01b3) are distinct IDs. The
   * shared suffix does not make them interchangeable, and the same goes for the other triver_jz_
   * and jz_ pairs.
   */
  public static final int triver_jz_dialog_brightness = 0x7f0c0397;
  
  public static final int triver_jz_dialog_progress = 0x7f0c0398;
  
  public static final int triver_jz_dialog_volume = 0x7f0c0399;
  
  public static final int triver_jz_layout_clarity = 0x7f0c039a;
  
  public static final int triver_jz_layout_clarity_item = 0x7f0c039b;
  
  public static final int triver_jz_layout_standard = 0x7f0c039c;
  
  public static final int triver_map_default_info_window = 0x7f0c039e;
  
  public static final int triver_menu_layout = 0x7f0c039f;
  
  public static final int triver_navigationbar = 0x7f0c03a3;
  
  public static final int triver_navigatorbar_bottom = 0x7f0c03a4;
  
  public static final int triver_page_menu = 0x7f0c03a8;
  
  public static final int triver_page_menu_item = 0x7f0c03a9;
  
  public static final int triver_promotion_entrance = 0x7f0c03ac;
  
  public static final int triver_pub_bonus_list = 0x7f0c03ad;
  
  public static final int triver_pub_favor_success = 0x7f0c03ae;
  
  public static final int triver_pub_loading_view = 0x7f0c03af;
  
  public static final int triver_pub_title = 0x7f0c03b0;
  
  public static final int triver_pub_unfavor_success = 0x7f0c03b1;
  
  public static final int triver_sec_loading_view = 0x7f0c03b2;
  
  public static final int triver_surface_view = 0x7f0c03b7;
  
  public static final int triver_tb_more_view = 0x7f0c03b8;
  
  public static final int triver_texture_view = 0x7f0c03b9;
  
  public static final int triver_view_authorize_item = 0x7f0c03bc;
  
  public static final int triver_view_authorize_setting = 0x7f0c03be;
  
  public static final int triver_view_progress_dot = 0x7f0c03c0;
  
  public static final int triver_view_progress_dot_v2 = 0x7f0c03c1;
  
  public static final int triver_view_pub_index_badge = 0x7f0c03c2;
  
  public static final int triver_view_tabbar = 0x7f0c03c4;
  
  public static final int triver_window_favor_guide = 0x7f0c03c6;
  
  public static final int triver_window_first_favor_lottie = 0x7f0c03c7;
  
  public static final int triver_window_simple_favor_guide = 0x7f0c03c8;
  
  public static final int triver_window_simple_share_guide = 0x7f0c03c9;
  
  public static final int uik_banner = 0x7f0c03cb;
  
  public static final int uik_choice_divider = 0x7f0c03cc;
  
  public static final int uik_circular_progress = 0x7f0c03cd;
  
  public static final int uik_error = 0x7f0c03ce;
  
  public static final int uik_error_button = 0x7f0c03cf;
  
  public static final int uik_grid_base_item = 0x7f0c03d0;
  
  public static final int uik_image_save_choice = 0x7f0c03d1;
  
  public static final int uik_image_save_dialog = 0x7f0c03d2;
  
  public static final int uik_imageviewer_dialog = 0x7f0c03d3;
  
  public static final int uik_list_base_item = 0x7f0c03d4;
  
  public static final int uik_lite_program_item = 0x7f0c03d5;
  
  public static final int uik_md_dialog_basic = 0x7f0c03d6;
  
  public static final int uik_md_dialog_custom = 0x7f0c03d7;
  
  public static final int uik_md_dialog_list = 0x7f0c03d8;
  
  public static final int uik_md_listitem = 0x7f0c03d9;
  
  public static final int uik_md_listitem_multichoice = 0x7f0c03da;
  
  public static final int uik_md_listitem_singlechoice = 0x7f0c03db;
  
  public static final int uik_md_simplelist_item = 0x7f0c03dc;
  
  public static final int uik_md_stub_actionbuttons = 0x7f0c03dd;
  
  public static final int uik_md_stub_titleframe = 0x7f0c03de;
  
  public static final int uik_md_stub_titleframe_lesspadding = 0x7f0c03df;
  
  public static final int uik_navigation_bar_icon = 0x7f0c03e0;
  
  public static final int uik_public_menu_action_view = 0x7f0c03e1;
  
  public static final int uik_public_menu_item = 0x7f0c03e2;
  
  public static final int uik_public_menu_item_new = 0x7f0c03e3;
  
  public static final int uik_public_menu_new = 0x7f0c03e4;
  
  public static final int uik_public_menu_overflow = 0x7f0c03e5;
  
  public static final int uik_swipe_refresh_footer = 0x7f0c03e6;
  
  public static final int uik_swipe_refresh_header = 0x7f0c03e7;
  
  public static final int uik_swipe_refresh_header_old = 0x7f0c03e8;
  
  public static final int uik_toast = 0x7f0c03e9;
  
  public static final int uik_zoom_page_item = 0x7f0c03ea;
  
  public static final int ultron_loading = 0x7f0c03eb;
  
  public static final int ultron_mask_view_state = 0x7f0c03ec;
  
  public static final int ultron_popop_window = 0x7f0c03ed;
  
  public static final int update_coerce = 0x7f0c03ee;
  
  public static final int update_dialog = 0x7f0c03ef;
  
  public static final int update_manage_dialog = 0x7f0c03f0;
  
  public static final int update_notification = 0x7f0c03f1;
  
  public static final int user_login_fragment = 0x7f0c03f4;
  
  public static final int user_scan_activity = 0x7f0c03f5;
  
  public static final int view_picker_layout = 0x7f0c03fc;
  
  public static final int windmill_basic_pager_layout = 0x7f0c0400;
  
  public static final int windmill_basic_preview_image_layout = 0x7f0c0401;
  
  public static final int windmill_basic_preview_pager_layout = 0x7f0c0402;
  
  public static final int windmill_header_view = 0x7f0c0403;
  
  public static final int windmill_image_save_choice = 0x7f0c0404;
  
  public static final int windmill_image_save_dialog = 0x7f0c0405;
  
  /**
   * This is the highest ID in the class, 0x7f0c0406. A new entry index must not collide with any
   * value above or with any value in the static block.
   */
  public static final int wvfragementcontainer = 0x7f0c0406;
  
  static {
    // The static block assigns every blank final declared above, each exactly once, which Java
    // requires for a static final without an initializer. It runs once, when the class is first
    // initialized. Any read of one of these fields forces that initialization first, so callers
    // never see the default 0. Each value fills a slot left between the constant fields, in name
    // order.
    activity_contribution_activity_detail = 0x7f0c0027;
    activity_contribution_activity_list = 0x7f0c0028;
    activity_contribution_entrance = 0x7f0c0029;
    activity_contribution_mixscene_publish = 0x7f0c002a;
    activity_contribution_preview = 0x7f0c002b;
    activity_image_contribution_publish = 0x7f0c002f;
    activity_image_edit = 0x7f0c0031;
    contribution_space_select_pop = 0x7f0c0098;
    contribution_style_select_pop = 0x7f0c0099;
    designer_dialog_edit = 0x7f0c00b5;
    dialog_selection_goods = 0x7f0c00c4;
    fragment_city_selector = 0x7f0c00fb;
    fragment_community_association = 0x7f0c0104;
    fragment_contribution_mixscene_solutionshow = 0x7f0c0105;
    fragment_floor_plan_search = 0x7f0c0115;
    fragment_goods_selection_copy_link = 0x7f0c0117;
    fragment_goods_selection_edit_anchor = 0x7f0c0118;
    fragment_goods_selection_home = 0x7f0c0119;
    fragment_goods_selection_main_content = 0x7f0c011a;
    fragment_goods_selection_mine = 0x7f0c011b;
    fragment_mix_scene_cover_form = 0x7f0c012a;
    fragment_mix_scene_info_form = 0x7f0c012b;
    fragment_my_contribution = 0x7f0c012e;
    fragment_my_contribution_container = 0x7f0c012f;
    fragment_my_contribution_list = 0x7f0c0130;
    fragment_my_contribution_search = 0x7f0c0131;
    item_contribution_mixscene_edit_summary = 0x7f0c0179;
    item_contribution_mixscene_small_img = 0x7f0c017a;
    item_image_add = 0x7f0c0187;
    item_my_contribution_filter_status = 0x7f0c018f;
    item_selection_edit_anhor_picture = 0x7f0c019d;
    item_spacetag_child = 0x7f0c019e;
    item_spacetag_group = 0x7f0c019f;
    item_spacetag_parent = 0x7f0c01a0;
    layout_contribution_confirm_dialog = 0x7f0c01d6;
    layout_contribution_date_picker = 0x7f0c01d7;
    layout_contribution_mixscene_scene = 0x7f0c01d8;
    layout_contribution_select = 0x7f0c01d9;
    layout_edit_action_title = 0x7f0c01e9;
    layout_edit_actionbar = 0x7f0c01ea;
    layout_edit_actionbar_back = 0x7f0c01eb;
    layout_edit_actionbar_next = 0x7f0c01ec;
    layout_edit_edit_image_delete = 0x7f0c01ed;
    layout_edit_frame = 0x7f0c01ee;
    layout_edit_frame_edit = 0x7f0c01ef;
    layout_edit_frame_item = 0x7f0c01f0;
    layout_edit_functionview = 0x7f0c01f1;
    layout_edit_iconview = 0x7f0c01f2;
    layout_edit_image_delete_region = 0x7f0c01f3;
    layout_edit_image_preview = 0x7f0c01f4;
    layout_edit_tools_anco = 0x7f0c01f7;
    layout_edit_tools_cover = 0x7f0c01f8;
    layout_edit_tools_crop = 0x7f0c01f9;
    layout_edit_tools_delete = 0x7f0c01fa;
    layout_edit_tools_frame = 0x7f0c01fb;
    layout_edit_tools_mix_scene_anco = 0x7f0c01fc;
    layout_edit_tools_space = 0x7f0c01fd;
    layout_edit_top_preview = 0x7f0c01fe;
    layout_edit_top_preview_item = 0x7f0c01ff;
    layout_edit_top_preview_item_item = 0x7f0c0200;
    layout_form_item = 0x7f0c0206;
    layout_my_contribution_filter_pop = 0x7f0c022d;
    layout_my_contribution_refuse_reason = 0x7f0c022e;
    layout_pic_form_item_content = 0x7f0c023a;
    layout_plugin_empty = 0x7f0c0244;
    layout_publish_image_add = 0x7f0c0249;
    layout_publish_image_item = 0x7f0c024a;
    layout_selection_goods_item = 0x7f0c0255;
    layout_unit_type_select = 0x7f0c0269;
    pop_contribution_scene_edit = 0x7f0c02f9;
    // This is the final assignment. Any blank final added above needs its own line in this block,
    // or the class fails to compile.
    tph_layout_selectable_lineartext = 0x7f0c0351;
  }
}
