package com.talvario.designerdxc;

public final class R {
  public static final class layout {
    public static final int _xpopup_attach_popup_view = 2131623936;

    public static final int _xpopup_bottom_popup_view = 2131623937;

    public static final int _xpopup_center_impl_confirm = 2131623938;

    public static final int _xpopup_center_impl_loading = 2131623939;

    public static final int _xpopup_center_popup_view = 2131623940;

    public static final int _xpopup_drawer_popup_view = 2131623941;

    public static final int _xpopup_fullscreen_popup_view = 2131623942;

    public static final int _xpopup_part_shadow_popup_view = 2131623943;

    public static final int _xpopup_partshadow_popup_view = 2131623944;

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

    public static final int abc_cascading_menu_item_layout = 2131623956;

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

    public static final int abc_tooltip = 2131623972;

    public static final int ability_kit_loading = 2131623973;

    public static final int activity_edit_video = 2131623981;

    public static final int activity_main_mini_app = 2131623987;

    public static final int activity_rp_preview_photo = 2131623995;

    public static final int activity_rp_take_photo = 2131623996;

    public static final int activity_rph5 = 2131623997;

    public static final int activity_select_video = 2131623999;

    public static final int activity_template_mock = 2131624002;

    public static final int activity_template_preview = 2131624003;

    public static final int activity_video = 2131624005;

    public static final int aliuser_activity_container = 2131624009;

    public static final int aliuser_activity_parent_default_content = 2131624011;

    public static final int aliuser_alert_confirm_dialog = 2131624014;

    public static final int aliuser_progress_dialog = 2131624037;

    public static final int aliuser_toolbar = 2131624044;

    public static final int aliuser_transient_notification = 2131624045;

    public static final int avsdk_video_bottom_controller = 2131624048;

    public static final int banner_item = 2131624049;

    public static final int barrier_detail_main = 2131624050;

    public static final int bundle_line_layout = 2131624060;

    public static final int count_down_timer_view = 2131624090;

    public static final int custom_dialog = 2131624095;

    public static final int custom_update_dialog = 2131624096;

    public static final int datepicker_layout_calendar_view = 2131624097;

    public static final int datepicker_week_bar = 2131624098;

    public static final int datepicker_widget = 2131624099;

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

    public static final int design_text_input_end_icon = 2131624114;

    public static final int design_text_input_start_icon = 2131624115;

    public static final int designer_dialog_base = 2131624116;

    public static final int detention_result_listunit_layout = 2131624128;

    public static final int detention_result_view = 2131624129;

    public static final int dinamic = 2131624139;

    public static final int dw_anchor_view_layout = 2131624140;

    public static final int dw_backcover_function_layout = 2131624141;

    public static final int dw_backcover_refresh_item = 2131624142;

    public static final int dw_backcover_video_detail_layout = 2131624143;

    public static final int dw_backcover_video_item = 2131624144;

    public static final int dw_danma_normal_edit_layout = 2131624145;

    public static final int dw_danma_write_layout = 2131624146;

    public static final int dw_gesture_bright_layout = 2131624147;

    public static final int dw_gesture_progress_layout = 2131624148;

    public static final int dw_gesture_volume_layout = 2131624149;

    public static final int dw_gif_frontcover = 2131624150;

    public static final int dw_goodslist_icon_layout = 2131624151;

    public static final int dw_goodslist_indicator_layout = 2131624152;

    public static final int dw_goodslist_item_landscape_layout = 2131624153;

    public static final int dw_goodslist_item_portrait_layout = 2131624154;

    public static final int dw_goodslist_layout = 2131624155;

    public static final int dw_goodslist_loadmore_layout = 2131624156;

    public static final int dw_goodslist_portriatfull_layout = 2131624157;

    public static final int dw_hiv_player_control_ext_data_bar = 2131624158;

    public static final int dw_hiv_player_control_top_bar_full_screen = 2131624159;

    public static final int dw_hiv_pop_goods = 2131624160;

    public static final int dw_hiv_pop_goods_item = 2131624161;

    public static final int dw_hiv_pop_goods_portrait = 2131624162;

    public static final int dw_interactive_frontcover = 2131624163;

    public static final int dw_tag_text_layout = 2131624164;

    public static final int dw_tbavsdk_video_notice = 2131624165;

    public static final int dw_tbavsdk_video_silence = 2131624166;

    public static final int dw_toast = 2131624167;

    public static final int dw_video_detail_layout = 2131624168;

    public static final int dx_scrollable_load_more_bottom = 2131624169;

    public static final int empty_bg_layout = 2131624170;

    public static final int face_dialog = 2131624171;

    public static final int face_liveness_activity = 2131624172;

    public static final int face_widget_detectaction = 2131624173;

    public static final int face_widget_detectactionresult = 2131624174;

    public static final int face_widget_guide = 2131624175;

    public static final int face_widget_predetectaction = 2131624176;

    public static final int face_widget_titlebar = 2131624177;

    public static final int fontsize_spinner_item = 2131624178;

    public static final int fragment_dxc_feeds = 2131624209;

    public static final int fragment_fake_activity = 2131624212;

    public static final int fragment_navigation_bar = 2131624247;

    public static final int gallary_viewpage = 2131624273;

    public static final int gridview_item = 2131624293;

    public static final int hiv_danmaku_input_dialog = 2131624294;

    public static final int hiv_video_fullscreen = 2131624295;

    public static final int homepage_component_count_down_timer_view = 2131624297;

    public static final int item_collapsible_textview = 2131624308;

    public static final int item_per_image = 2131624340;

    public static final int item_tab = 2131624356;

    public static final int jz_dialog_brightness = 2131624371;

    public static final int jz_dialog_progress = 2131624372;

    public static final int jz_dialog_volume = 2131624373;

    public static final int jz_layout_clarity = 2131624374;

    public static final int jz_layout_clarity_item = 2131624375;

    public static final int jz_layout_standard = 2131624376;

    public static final int jz_layout_standard_mp3 = 2131624377;

    public static final int layout_default_shejijiabanner = 2131624415;

    public static final int layout_mini_camera_embed = 2131624489;

    public static final int layout_pop_dialog = 2131624517;

    public static final int layout_pop_dialog_style1 = 2131624518;

    public static final int layout_standard_fresco = 2131624548;

    public static final int layout_standard_with_share_button = 2131624549;

    public static final int layout_state_view = 2131624550;

    public static final int limit_11_view = 2131624563;

    public static final int limit_default_view = 2131624564;

    public static final int loading_layout = 2131624565;

    public static final int loading_mask_layout = 2131624566;

    public static final int loading_mask_layout_transparent = 2131624567;

    public static final int main_fragment = 2131624569;

    public static final int material_chip_input_combo = 2131624572;

    public static final int material_clock_display = 2131624573;

    public static final int material_clock_display_divider = 2131624574;

    public static final int material_clock_period_toggle = 2131624575;

    public static final int material_clock_period_toggle_land = 2131624576;

    public static final int material_clockface_textview = 2131624577;

    public static final int material_clockface_view = 2131624578;

    public static final int material_radial_view_group = 2131624579;

    public static final int material_textinput_timepicker = 2131624580;

    public static final int material_time_chip = 2131624581;

    public static final int material_time_input = 2131624582;

    public static final int material_timepicker = 2131624583;

    public static final int material_timepicker_dialog = 2131624584;

    public static final int material_timepicker_textinput_display = 2131624585;

    public static final int media_play_bottom_controller = 2131624586;

    public static final int mtrl_alert_dialog = 2131624596;

    public static final int mtrl_alert_dialog_actions = 2131624597;

    public static final int mtrl_alert_dialog_title = 2131624598;

    public static final int mtrl_alert_select_dialog_item = 2131624599;

    public static final int mtrl_alert_select_dialog_multichoice = 2131624600;

    public static final int mtrl_alert_select_dialog_singlechoice = 2131624601;

    public static final int mtrl_calendar_day = 2131624602;

    public static final int mtrl_calendar_day_of_week = 2131624603;

    public static final int mtrl_calendar_days_of_week = 2131624604;

    public static final int mtrl_calendar_horizontal = 2131624605;

    public static final int mtrl_calendar_month = 2131624606;

    public static final int mtrl_calendar_month_labeled = 2131624607;

    public static final int mtrl_calendar_month_navigation = 2131624608;

    public static final int mtrl_calendar_months = 2131624609;

    public static final int mtrl_calendar_vertical = 2131624610;

    public static final int mtrl_calendar_year = 2131624611;

    public static final int mtrl_layout_snackbar = 2131624612;

    public static final int mtrl_layout_snackbar_include = 2131624613;

    public static final int mtrl_picker_actions = 2131624614;

    public static final int mtrl_picker_dialog = 2131624615;

    public static final int mtrl_picker_fullscreen = 2131624616;

    public static final int mtrl_picker_header_dialog = 2131624617;

    public static final int mtrl_picker_header_fullscreen = 2131624618;

    public static final int mtrl_picker_header_selection_text = 2131624619;

    public static final int mtrl_picker_header_title_text = 2131624620;

    public static final int mtrl_picker_header_toggle = 2131624621;

    public static final int mtrl_picker_text_input_date = 2131624622;

    public static final int mtrl_picker_text_input_date_range = 2131624623;

    public static final int multi_line_input_view = 2131624625;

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

    public static final int now_media_controller = 2131624644;

    public static final int permission_alert_dialog = 2131624646;

    public static final int permission_setting_dialog = 2131624647;

    public static final int pika_main_layout = 2131624648;

    public static final int pissarro_activity_main = 2131624649;

    public static final int pissarro_album_activity = 2131624650;

    public static final int pissarro_album_fragment = 2131624651;

    public static final int pissarro_album_item = 2131624652;

    public static final int pissarro_album_popup_window = 2131624653;

    public static final int pissarro_album_preview_bottom = 2131624654;

    public static final int pissarro_atlas_fragment = 2131624655;

    public static final int pissarro_bottom_adsorb_fragment = 2131624656;

    public static final int pissarro_bottom_color_fragment = 2131624657;

    public static final int pissarro_bottom_edit_panel = 2131624658;

    public static final int pissarro_bottom_filter_fragment = 2131624659;

    public static final int pissarro_bottom_filter_item = 2131624660;

    public static final int pissarro_bottom_fold_layout = 2131624661;

    public static final int pissarro_bottom_item = 2131624662;

    public static final int pissarro_bottom_mosaic_fragment = 2131624663;

    public static final int pissarro_bottom_multiple_bar = 2131624664;

    public static final int pissarro_bottom_paster_fragment = 2131624665;

    public static final int pissarro_bottom_sticker_fragment = 2131624666;

    public static final int pissarro_bottom_sticker_group_item = 2131624667;

    public static final int pissarro_bottom_sticker_item = 2131624668;

    public static final int pissarro_camera_bottom_fragment = 2131624669;

    public static final int pissarro_camera_countdown = 2131624670;

    public static final int pissarro_camera_fragment = 2131624671;

    public static final int pissarro_camera_mask_layer = 2131624672;

    public static final int pissarro_camera_pose_fragment = 2131624673;

    public static final int pissarro_camera_preview_activity = 2131624674;

    public static final int pissarro_camera_toolbar = 2131624675;

    public static final int pissarro_choice_dialog = 2131624676;

    public static final int pissarro_color_selector = 2131624677;

    public static final int pissarro_crop_view = 2131624678;

    public static final int pissarro_image_clip_activity = 2131624679;

    public static final int pissarro_image_clip_fragment = 2131624680;

    public static final int pissarro_image_effects_bottombar = 2131624681;

    public static final int pissarro_image_effects_fragment = 2131624682;

    public static final int pissarro_image_gallery_bottom = 2131624683;

    public static final int pissarro_image_gallery_fragment = 2131624684;

    public static final int pissarro_image_gallery_item = 2131624685;

    public static final int pissarro_image_grid_fragment = 2131624686;

    public static final int pissarro_image_preview_fragment = 2131624687;

    public static final int pissarro_mixture_activity = 2131624688;

    public static final int pissarro_multiple_edit_bottom_bar = 2131624689;

    public static final int pissarro_multiple_edit_fragment = 2131624690;

    public static final int pissarro_multiple_edit_item = 2131624691;

    public static final int pissarro_paster_grid = 2131624692;

    public static final int pissarro_posture_item = 2131624693;

    public static final int pissarro_progress_dialog = 2131624694;

    public static final int pissarro_size_selector = 2131624695;

    public static final int pissarro_texture_view = 2131624696;

    public static final int preview_layout = 2131624698;

    public static final int relationship_follow_cancel_view = 2131624703;

    public static final int relationship_follow_first_time = 2131624704;

    public static final int relationship_follow_subscribe_view = 2131624705;

    public static final int remote_debug_modal = 2131624706;

    public static final int rv_item_media_bucket = 2131624707;

    public static final int rv_item_media_image = 2131624708;

    public static final int rv_item_media_video = 2131624709;

    public static final int scroll_picker_default_item_layout = 2131624711;

    public static final int search_error = 2131624712;

    public static final int search_layout_fragment = 2131624713;

    public static final int search_progress = 2131624714;

    public static final int select_dialog_item_material = 2131624715;

    public static final int select_dialog_multichoice_material = 2131624716;

    public static final int select_dialog_singlechoice_material = 2131624717;

    public static final int share_copy_guide_dialog = 2131624722;

    public static final int srl_classics_footer = 2131624753;

    public static final int srl_classics_header = 2131624754;

    public static final int support_simple_spinner_dropdown_item = 2131624755;

    public static final int tb_activity_main = 2131624758;

    public static final int tb_copy_guide_dialog = 2131624759;

    public static final int tb_dialog_frame = 2131624760;

    public static final int tb_dialog_item = 2131624761;

    public static final int tb_dialog_list_item_single_choice = 2131624762;

    public static final int tb_dialog_list_item_single_choice_cancel_order = 2131624763;

    public static final int tb_dialog_progress = 2131624764;

    public static final int tbavsdk_hiv_video_top_controller = 2131624765;

    public static final int tbavsdk_video_bottom_controller = 2131624766;

    public static final int tbavsdk_video_top_controller = 2131624767;

    public static final int test_action_chip = 2131624768;

    public static final int test_chip_zero_corner_radius = 2131624769;

    public static final int test_design_checkbox = 2131624770;

    public static final int test_design_radiobutton = 2131624771;

    public static final int test_reflow_chipgroup = 2131624772;

    public static final int test_toolbar = 2131624773;

    public static final int test_toolbar_custom_background = 2131624774;

    public static final int test_toolbar_elevation = 2131624775;

    public static final int test_toolbar_surface = 2131624776;

    public static final int text_view_with_line_height_from_appearance = 2131624777;

    public static final int text_view_with_line_height_from_layout = 2131624778;

    public static final int text_view_with_line_height_from_style = 2131624779;

    public static final int text_view_with_theme_line_height = 2131624780;

    public static final int text_view_without_line_height = 2131624781;

    public static final int top_bar = 2131624783;

    public static final int tph_layout_selectable_lineartext = 2131624785;

    public static final int tph_layout_selectable_tag = 2131624786;

    public static final int tph_layout_selectable_tag_78 = 2131624787;

    public static final int tph_pop_selector = 2131624788;

    public static final int tph_spiner = 2131624789;

    public static final int tph_spiner_group = 2131624790;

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

    public static final int triver_activity_select_video = 2131624801;

    public static final int triver_activity_video = 2131624803;

    public static final int triver_attention_pri = 2131624810;

    public static final int triver_attention_pub = 2131624811;

    public static final int triver_auth_desc_text = 2131624812;

    public static final int triver_auth_pop_window = 2131624814;

    public static final int triver_back_to_home = 2131624815;

    public static final int triver_bonus_guide = 2131624816;

    public static final int triver_bonus_pub = 2131624817;

    public static final int triver_brand_zone_left = 2131624819;

    public static final int triver_brand_zone_loading = 2131624820;

    public static final int triver_brand_zone_title_view = 2131624821;

    public static final int triver_close_more_div = 2131624822;

    public static final int triver_dialog_auth = 2131624824;

    public static final int triver_favor_component_view = 2131624828;

    public static final int triver_frame_home_view = 2131624834;

    public static final int triver_gridview_item = 2131624853;

    public static final int triver_item_per_image = 2131624854;

    public static final int triver_jz_dialog_brightness = 2131624855;

    public static final int triver_jz_dialog_progress = 2131624856;

    public static final int triver_jz_dialog_volume = 2131624857;

    public static final int triver_jz_layout_clarity = 2131624858;

    public static final int triver_jz_layout_clarity_item = 2131624859;

    public static final int triver_jz_layout_standard = 2131624860;

    public static final int triver_map_default_info_window = 2131624862;

    public static final int triver_menu_layout = 2131624863;

    public static final int triver_navigationbar = 2131624867;

    public static final int triver_navigatorbar_bottom = 2131624868;

    public static final int triver_page_menu = 2131624872;

    public static final int triver_page_menu_item = 2131624873;

    public static final int triver_promotion_entrance = 2131624876;

    public static final int triver_pub_bonus_list = 2131624877;

    public static final int triver_pub_favor_success = 2131624878;

    public static final int triver_pub_loading_view = 2131624879;

    public static final int triver_pub_title = 2131624880;

    public static final int triver_pub_unfavor_success = 2131624881;

    public static final int triver_sec_loading_view = 2131624882;

    public static final int triver_surface_view = 2131624887;

    public static final int triver_tb_more_view = 2131624888;

    public static final int triver_texture_view = 2131624889;

    public static final int triver_view_authorize_item = 2131624892;

    public static final int triver_view_authorize_setting = 2131624894;

    public static final int triver_view_progress_dot = 2131624896;

    public static final int triver_view_progress_dot_v2 = 2131624897;

    public static final int triver_view_pub_index_badge = 2131624898;

    public static final int triver_view_tabbar = 2131624900;

    public static final int triver_window_favor_guide = 2131624902;

    public static final int triver_window_first_favor_lottie = 2131624903;

    public static final int triver_window_simple_favor_guide = 2131624904;

    public static final int triver_window_simple_share_guide = 2131624905;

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

    public static final int ultron_loading = 2131624939;

    public static final int ultron_mask_view_state = 2131624940;

    public static final int ultron_popop_window = 2131624941;

    public static final int update_coerce = 2131624942;

    public static final int update_dialog = 2131624943;

    public static final int update_notification = 2131624945;

    public static final int user_login_fragment = 2131624948;

    public static final int view_picker_layout = 2131624956;

    public static final int windmill_basic_pager_layout = 2131624960;

    public static final int windmill_basic_preview_image_layout = 2131624961;

    public static final int windmill_basic_preview_pager_layout = 2131624962;

    public static final int windmill_header_view = 2131624963;

    public static final int windmill_image_save_choice = 2131624964;

    public static final int windmill_image_save_dialog = 2131624965;

    public static final int wvfragementcontainer = 2131624966;
  }
}
