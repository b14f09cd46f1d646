package com.talvario.splash;

/**
 * Int IDs for anim resources, one field per resource name. The class is final and has only static
 * members, so it is used through its fields and not by making instances. The values rise with the
 * field names in alphabetical order, and code compares them by value, so two fields must never
 * share a number.
 */
public final class R$anim {
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    public static final int activity_push_left_in = 2130771980;
    public static final int activity_push_left_out = 2130771981;
    public static final int activity_push_right_in = 2130771982;
    public static final int activity_push_right_out = 2130771983;
    public static final int aliuser_menu_enter = 2130771984;
    public static final int aliuser_menu_out = 2130771985;
    /**
     * This field has no initializer here; the static block below assigns it. The same holds for
     * slide_in_left, slide_in_right, slide_out_left and slide_out_right. None of these five is a
     * compile-time constant, so none can be a switch case label or an annotation argument, unlike
     * the fields set inline. Each read goes through this class at run time and is not copied into
     * the class that reads it. Each one can be assigned only once, inside the static block, and
     * the value is fixed before any other code can read it.
     */
    public static final int alpha_animation;
    public static final int alpha_show = 2130771987;
    public static final int anim_alpha_enter = 2130771988;
    public static final int anim_alpha_exit = 2130771989;
    public static final int anim_face_alpha_repeater = 2130771990;
    public static final int anim_face_alpha_shotcut = 2130771991;
    public static final int anim_face_circle_scale = 2130771992;
    public static final int anim_face_nav_movein = 2130771993;
    public static final int anim_face_result_icon_show = 2130771994;
    public static final int anim_face_rotate_anti_clock = 2130771995;
    public static final int anim_face_rotate_clock = 2130771996;
    public static final int anim_face_scan_line_trans = 2130771997;
    public static final int anim_face_scan_mask_scale = 2130771998;
    public static final int anim_face_step_alpha = 2130771999;
    public static final int anim_face_step_rotate = 2130772000;
    public static final int anim_face_step_scale = 2130772001;
    public static final int anim_face_step_trans = 2130772002;
    public static final int anim_face_steptext_trans_in = 2130772003;
    public static final int anim_face_steptext_trans_out = 2130772004;
    public static final int anim_idle = 2130772005;
    public static final int app_notification_in = 2130772006;
    public static final int app_notification_out = 2130772007;
    public static final int ariver_fragment_translate_in_left = 2130772008;
    public static final int ariver_fragment_translate_in_left_default = 2130772009;
    public static final int ariver_fragment_translate_in_right = 2130772010;
    public static final int ariver_fragment_translate_in_right_default = 2130772011;
    public static final int ariver_fragment_translate_out_left = 2130772012;
    public static final int ariver_fragment_translate_out_left_default = 2130772013;
    public static final int ariver_fragment_translate_out_right = 2130772014;
    public static final int ariver_fragment_translate_out_right_default = 2130772015;
    public static final int at_pop_in = 2130772016;
    public static final int at_pop_out = 2130772017;
    public static final int at_stop = 2130772018;
    public static final int at_zoom_in = 2130772019;
    public static final int at_zoom_out = 2130772020;
    public static final int block_viewswitch_in = 2130772021;
    public static final int block_viewswitch_out = 2130772022;
    public static final int bottomleft_to_center_out = 2130772023;
    public static final int bottomright_to_center_out = 2130772024;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130772025;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130772026;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130772027;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130772028;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130772029;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130772030;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130772031;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130772032;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772033;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772034;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772035;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772036;
    public static final int comment_unlike_left = 2130772037;
    public static final int comment_unlike_right = 2130772038;
    public static final int cycle_7 = 2130772039;
    public static final int design_bottom_sheet_slide_in = 2130772040;
    public static final int design_bottom_sheet_slide_out = 2130772041;
    public static final int design_snackbar_in = 2130772042;
    public static final int design_snackbar_out = 2130772043;
    public static final int dialog_bottom_enter = 2130772044;
    public static final int dialog_bottom_exit = 2130772045;
    public static final int dialog_main_hide_amination = 2130772046;
    public static final int dialog_main_show_amination = 2130772047;
    public static final int dialog_right_enter = 2130772048;
    public static final int dialog_rignt_exit = 2130772049;
    public static final int dialog_root_hide_amin = 2130772050;
    public static final int dialog_root_show_amin = 2130772051;
    public static final int fade_in = 2130772052;
    public static final int fade_out = 2130772053;
    public static final int fav = 2130772054;
    public static final int fly_in_from_bottom = 2130772055;
    public static final int fly_in_from_top = 2130772056;
    public static final int fly_top_out = 2130772057;
    public static final int fragment_close_enter = 2130772058;
    public static final int fragment_close_exit = 2130772059;
    public static final int fragment_fade_enter = 2130772060;
    public static final int fragment_fade_exit = 2130772061;
    public static final int fragment_fast_out_extra_slow_in = 2130772062;
    public static final int fragment_open_enter = 2130772063;
    public static final int fragment_open_exit = 2130772064;
    public static final int goods_close_left_to_right = 2130772065;
    public static final int goods_close_to_down = 2130772066;
    public static final int goods_open_right_to_left = 2130772067;
    public static final int goods_open_to_up = 2130772068;
    public static final int img_fade_in = 2130772072;
    public static final int mtrl_bottom_sheet_slide_in = 2130772077;
    public static final int mtrl_bottom_sheet_slide_out = 2130772078;
    public static final int mtrl_card_lowers_interpolator = 2130772079;
    public static final int photopick_bottom_in = 2130772081;
    public static final int photopick_top_out = 2130772082;
    public static final int pissarro_fragment_in_bottom = 2130772083;
    public static final int pissarro_fragment_out_bottom = 2130772084;
    public static final int popup_about_hide = 2130772085;
    public static final int popup_about_show = 2130772086;
    public static final int popup_hide_left_bottom = 2130772087;
    public static final int popup_hide_right_top = 2130772088;
    public static final int popup_search_hide = 2130772089;
    public static final int popup_search_show = 2130772090;
    public static final int popup_show_left_bottom = 2130772091;
    public static final int popup_show_right_top = 2130772092;
    public static final int push_down_out = 2130772093;
    public static final int push_left_in = 2130772094;
    public static final int push_left_out = 2130772095;
    public static final int push_right_in = 2130772096;
    public static final int push_right_out = 2130772097;
    public static final int push_up_in = 2130772098;
    public static final int push_up_in_for_menu = 2130772099;
    public static final int quick_smart_show = 2130772100;
    public static final int relationship_follow_i_know = 2130772101;
    public static final int relationship_follow_i_konw_gone = 2130772102;
    public static final int relationship_follow_new_guide = 2130772103;
    public static final int relationship_follow_new_guide_board = 2130772104;
    public static final int relationship_follow_new_guide_gone = 2130772105;
    public static final int relationship_follow_succeed_arrow = 2130772106;
    public static final int relationship_follow_succeed_dongtai_in = 2130772107;
    public static final int relationship_follow_succeed_gone = 2130772108;
    public static final int relationship_follow_succeed_i_know_in = 2130772109;
    public static final int relationship_follow_succeed_img_gone = 2130772110;
    public static final int relationship_follow_succeed_img_in = 2130772111;
    public static final int relationship_follow_succeed_to_see = 2130772112;
    public static final int relationship_follow_succeed_toast_in = 2130772113;
    public static final int relationship_follow_succeed_tosee_gone = 2130772114;
    public static final int relationship_follow_weitao_bar = 2130772115;
    public static final int rotate_anim = 2130772116;
    public static final int rotate_anim_close = 2130772117;
    public static final int rotate_anim_expand = 2130772118;
    public static final int rotate_repeat = 2130772119;
    public static final int search_viewswitch_in = 2130772120;
    public static final int search_viewswitch_out = 2130772121;
    public static final int shake = 2130772122;
    public static final int share_slide_in_top = 2130772125;
    public static final int share_slide_out_top = 2130772126;
    public static final int sharewishlist_record_anim1 = 2130772127;
    public static final int sharewishlist_record_anim2 = 2130772128;
    public static final int shortcut_popup_enter = 2130772129;
    public static final int shortcut_popup_exit = 2130772130;
    /**
     * Set in the static block together with slide_in_right, slide_out_left and slide_out_right.
     */
    public static final int slide_in_left;
    public static final int slide_in_right;
    public static final int slide_in_top = 2130772133;
    public static final int slide_out_left;
    public static final int slide_out_right;
    public static final int slide_out_top = 2130772136;
    public static final int smart_center_to_bottomleft = 2130772137;
    public static final int smart_center_to_bottomright = 2130772138;
    public static final int smart_center_to_topleft = 2130772139;
    public static final int smart_center_to_topright = 2130772140;
    public static final int smart_show = 2130772141;
    public static final int spen_btns_down_in = 2130772142;
    public static final int spen_btns_down_out = 2130772143;
    public static final int tf_slide_in_top = 2130772144;
    public static final int tf_slide_out_top = 2130772145;
    public static final int tm_imlab_rotate_down = 2130772146;
    public static final int tm_imlab_rotate_up = 2130772147;
    public static final int tm_imlab_top_in = 2130772148;
    public static final int tm_imlab_top_out = 2130772149;
    public static final int topleft_to_center_out = 2130772150;
    public static final int topright_to_center_out = 2130772151;
    public static final int tr_cp_push_bottom_in = 2130772152;
    public static final int tr_cp_push_bottom_out = 2130772153;
    public static final int triver_anim_temp = 2130772154;
    public static final int triver_auth_dialog_enter = 2130772155;
    public static final int triver_auth_dialog_exit = 2130772156;
    public static final int triver_enter_down_in = 2130772157;
    public static final int triver_fade_in = 2130772158;
    public static final int triver_fade_out = 2130772159;
    public static final int triver_first_favor_window_hide = 2130772160;
    public static final int triver_first_favor_window_hide_600 = 2130772161;
    public static final int triver_first_favor_window_show = 2130772162;
    public static final int triver_first_favor_window_show_600 = 2130772163;
    public static final int triver_follow_guide_bar_hide = 2130772164;
    public static final int triver_follow_guide_bar_show = 2130772165;
    public static final int triver_popup_window_hide = 2130772166;
    public static final int triver_popup_window_show = 2130772167;
    public static final int triver_pri_enter_scale = 2130772168;
    public static final int triver_pri_enter_up_in = 2130772169;
    public static final int triver_pri_exit_down_out = 2130772170;
    public static final int triver_pri_exit_scale = 2130772171;
    public static final int triver_primenu_window_hide = 2130772172;
    public static final int triver_primenu_window_show = 2130772173;
    public static final int uik_dialog_accelerate_cubic = 2130772174;
    public static final int uik_dialog_decelerate_cubic = 2130772175;
    public static final int uik_dialog_popup_enter = 2130772176;
    public static final int uik_dialog_popup_exit = 2130772177;
    public static final int uik_material_bottom_entrance = 2130772178;
    public static final int uik_material_bottom_exit = 2130772179;
    public static final int uik_md_dialog_card_in = 2130772180;
    public static final int uik_md_dialog_card_out = 2130772181;
    public static final int uik_nav_icon_selected = 2130772182;
    public static final int uik_public_menu_new_top_in = 2130772183;
    public static final int uik_public_menu_new_top_out = 2130772184;
    public static final int uik_toast_in = 2130772185;
    public static final int uik_toast_out = 2130772186;
    public static final int voiceinput_asr_loading = 2130772187;
    public static final int voiceinput_push_voicedialog_down_out = 2130772188;
    public static final int voiceinput_push_voicedialog_up_in = 2130772189;
    public static final int voiceinput_wave_alpha = 2130772190;
    public static final int web_rotate_anim = 2130772191;
    public static final int wishlist_scare = 2130772192;
    public static final int xsku_slide_down = 2130772193;
    public static final int xsku_slide_up = 2130772194;
    public static final int zoomin = 2130772195;
    public static final int zoomout = 2130772196;

    static {
        // These values keep the alphabetical order of the inline fields. For example,
        // alpha_animation = 2130771986 falls between aliuser_menu_out = 2130771985 and alpha_show
        // = 2130771987. Likewise slide_in_left = 2130772131 and slide_in_right = 2130772132 come
        // after shortcut_popup_exit = 2130772130 and before slide_in_top = 2130772133. Then
        // slide_out_left = 2130772134 and slide_out_right = 2130772135 come before slide_out_top =
        // 2130772136. A change to any of these numbers must keep each one unique within the class.
        alpha_animation = 2130771986;
        slide_in_left = 2130772131;
        slide_in_right = 2130772132;
        slide_out_left = 2130772134;
        slide_out_right = 2130772135;
    }
}
