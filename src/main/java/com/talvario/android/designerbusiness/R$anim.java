package com.talvario.android.designerbusiness;

public final class R$anim {

    /**
     * abc_fade_in
     */
    public static final int abc_fade_in = 0x7f010000;

    /**
     * abc_fade_out
     */
    public static final int abc_fade_out = 0x7f010001;

    /**
     * abc_grow_fade_in_from_bottom
     */
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;

    /**
     * abc_popup_enter
     */
    public static final int abc_popup_enter = 0x7f010003;

    /**
     * abc_popup_exit
     */
    public static final int abc_popup_exit = 0x7f010004;

    /**
     * abc_shrink_fade_out_from_bottom
     */
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;

    /**
     * abc_slide_in_bottom
     */
    public static final int abc_slide_in_bottom = 0x7f010006;

    /**
     * abc_slide_in_top
     */
    public static final int abc_slide_in_top = 0x7f010007;

    /**
     * abc_slide_out_bottom
     */
    public static final int abc_slide_out_bottom = 0x7f010008;

    /**
     * abc_slide_out_top
     */
    public static final int abc_slide_out_top = 0x7f010009;

    /**
     * abc_tooltip_enter
     */
    public static final int abc_tooltip_enter = 0x7f01000a;

    /**
     * abc_tooltip_exit
     */
    public static final int abc_tooltip_exit = 0x7f01000b;

    /**
     * activity_push_left_in
     */
    public static final int activity_push_left_in = 0x7f01000c;

    /**
     * activity_push_left_out
     */
    public static final int activity_push_left_out = 0x7f01000d;

    /**
     * activity_push_right_in
     */
    public static final int activity_push_right_in = 0x7f01000e;

    /**
     * activity_push_right_out
     */
    public static final int activity_push_right_out = 0x7f01000f;

    /**
     * aliuser_menu_enter
     */
    public static final int aliuser_menu_enter = 0x7f010010;

    /**
     * aliuser_menu_out
     */
    public static final int aliuser_menu_out = 0x7f010011;

    /**
     * alpha_show
     */
    public static final int alpha_show = 0x7f010013;

    /**
     * anim_alpha_enter
     */
    public static final int anim_alpha_enter = 0x7f010014;

    /**
     * anim_alpha_exit
     */
    public static final int anim_alpha_exit = 0x7f010015;

    /**
     * anim_face_alpha_repeater
     */
    public static final int anim_face_alpha_repeater = 0x7f010016;

    /**
     * anim_face_alpha_shotcut
     */
    public static final int anim_face_alpha_shotcut = 0x7f010017;

    /**
     * anim_face_circle_scale
     */
    public static final int anim_face_circle_scale = 0x7f010018;

    /**
     * anim_face_nav_movein
     */
    public static final int anim_face_nav_movein = 0x7f010019;

    /**
     * anim_face_result_icon_show
     */
    public static final int anim_face_result_icon_show = 0x7f01001a;

    /**
     * anim_face_rotate_anti_clock
     */
    public static final int anim_face_rotate_anti_clock = 0x7f01001b;

    /**
     * anim_face_rotate_clock
     */
    public static final int anim_face_rotate_clock = 0x7f01001c;

    /**
     * anim_face_scan_line_trans
     */
    public static final int anim_face_scan_line_trans = 0x7f01001d;

    /**
     * anim_face_scan_mask_scale
     */
    public static final int anim_face_scan_mask_scale = 0x7f01001e;

    /**
     * anim_face_step_alpha
     */
    public static final int anim_face_step_alpha = 0x7f01001f;

    /**
     * anim_face_step_rotate
     */
    public static final int anim_face_step_rotate = 0x7f010020;

    /**
     * anim_face_step_scale
     */
    public static final int anim_face_step_scale = 0x7f010021;

    /**
     * anim_face_step_trans
     */
    public static final int anim_face_step_trans = 0x7f010022;

    /**
     * anim_face_steptext_trans_in
     */
    public static final int anim_face_steptext_trans_in = 0x7f010023;

    /**
     * anim_face_steptext_trans_out
     */
    public static final int anim_face_steptext_trans_out = 0x7f010024;

    /**
     * anim_idle
     */
    public static final int anim_idle = 0x7f010025;

    /**
     * ariver_fragment_translate_in_left
     */
    public static final int ariver_fragment_translate_in_left = 0x7f010028;

    /**
     * ariver_fragment_translate_in_left_default
     */
    public static final int ariver_fragment_translate_in_left_default = 0x7f010029;

    /**
     * ariver_fragment_translate_in_right
     */
    public static final int ariver_fragment_translate_in_right = 0x7f01002a;

    /**
     * ariver_fragment_translate_in_right_default
     */
    public static final int ariver_fragment_translate_in_right_default = 0x7f01002b;

    /**
     * ariver_fragment_translate_out_left
     */
    public static final int ariver_fragment_translate_out_left = 0x7f01002c;

    /**
     * ariver_fragment_translate_out_left_default
     */
    public static final int ariver_fragment_translate_out_left_default = 0x7f01002d;

    /**
     * ariver_fragment_translate_out_right
     */
    public static final int ariver_fragment_translate_out_right = 0x7f01002e;

    /**
     * ariver_fragment_translate_out_right_default
     */
    public static final int ariver_fragment_translate_out_right_default = 0x7f01002f;

    /**
     * at_pop_in
     */
    public static final int at_pop_in = 0x7f010030;

    /**
     * at_pop_out
     */
    public static final int at_pop_out = 0x7f010031;

    /**
     * at_stop
     */
    public static final int at_stop = 0x7f010032;

    /**
     * at_zoom_in
     */
    public static final int at_zoom_in = 0x7f010033;

    /**
     * at_zoom_out
     */
    public static final int at_zoom_out = 0x7f010034;

    /**
     * bottomleft_to_center_out
     */
    public static final int bottomleft_to_center_out = 0x7f010037;

    /**
     * bottomright_to_center_out
     */
    public static final int bottomright_to_center_out = 0x7f010038;

    /**
     * btn_checkbox_to_checked_box_inner_merged_animation
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010039;

    /**
     * btn_checkbox_to_checked_box_outer_merged_animation
     */
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01003a;

    /**
     * btn_checkbox_to_checked_icon_null_animation
     */
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f01003b;

    /**
     * btn_checkbox_to_unchecked_box_inner_merged_animation
     */
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f01003c;

    /**
     * btn_checkbox_to_unchecked_check_path_merged_animation
     */
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f01003d;

    /**
     * btn_checkbox_to_unchecked_icon_null_animation
     */
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f01003e;

    /**
     * btn_radio_to_off_mtrl_dot_group_animation
     */
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01003f;

    /**
     * btn_radio_to_off_mtrl_ring_outer_animation
     */
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010040;

    /**
     * btn_radio_to_off_mtrl_ring_outer_path_animation
     */
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010041;

    /**
     * btn_radio_to_on_mtrl_dot_group_animation
     */
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010042;

    /**
     * btn_radio_to_on_mtrl_ring_outer_animation
     */
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010043;

    /**
     * btn_radio_to_on_mtrl_ring_outer_path_animation
     */
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010044;

    /**
     * cycle_7
     */
    public static final int cycle_7 = 0x7f010047;

    /**
     * design_bottom_sheet_slide_in
     */
    public static final int design_bottom_sheet_slide_in = 0x7f010048;

    /**
     * design_bottom_sheet_slide_out
     */
    public static final int design_bottom_sheet_slide_out = 0x7f010049;

    /**
     * design_snackbar_in
     */
    public static final int design_snackbar_in = 0x7f01004a;

    /**
     * design_snackbar_out
     */
    public static final int design_snackbar_out = 0x7f01004b;

    /**
     * dialog_bottom_enter
     */
    public static final int dialog_bottom_enter = 0x7f01004c;

    /**
     * dialog_bottom_exit
     */
    public static final int dialog_bottom_exit = 0x7f01004d;

    /**
     * dialog_main_hide_amination
     */
    public static final int dialog_main_hide_amination = 0x7f01004e;

    /**
     * dialog_main_show_amination
     */
    public static final int dialog_main_show_amination = 0x7f01004f;

    /**
     * dialog_right_enter
     */
    public static final int dialog_right_enter = 0x7f010050;

    /**
     * dialog_rignt_exit
     */
    public static final int dialog_rignt_exit = 0x7f010051;

    /**
     * dialog_root_hide_amin
     */
    public static final int dialog_root_hide_amin = 0x7f010052;

    /**
     * dialog_root_show_amin
     */
    public static final int dialog_root_show_amin = 0x7f010053;

    /**
     * fade_in
     */
    public static final int fade_in = 0x7f010054;

    /**
     * fade_out
     */
    public static final int fade_out = 0x7f010055;

    /**
     * fly_in_from_bottom
     */
    public static final int fly_in_from_bottom = 0x7f010057;

    /**
     * fly_in_from_top
     */
    public static final int fly_in_from_top = 0x7f010058;

    /**
     * fly_top_out
     */
    public static final int fly_top_out = 0x7f010059;

    /**
     * fragment_close_enter
     */
    public static final int fragment_close_enter = 0x7f01005a;

    /**
     * fragment_close_exit
     */
    public static final int fragment_close_exit = 0x7f01005b;

    /**
     * fragment_fade_enter
     */
    public static final int fragment_fade_enter = 0x7f01005c;

    /**
     * fragment_fade_exit
     */
    public static final int fragment_fade_exit = 0x7f01005d;

    /**
     * fragment_fast_out_extra_slow_in
     */
    public static final int fragment_fast_out_extra_slow_in = 0x7f01005e;

    /**
     * fragment_open_enter
     */
    public static final int fragment_open_enter = 0x7f01005f;

    /**
     * fragment_open_exit
     */
    public static final int fragment_open_exit = 0x7f010060;

    /**
     * goods_close_left_to_right
     */
    public static final int goods_close_left_to_right = 0x7f010061;

    /**
     * goods_close_to_down
     */
    public static final int goods_close_to_down = 0x7f010062;

    /**
     * goods_open_right_to_left
     */
    public static final int goods_open_right_to_left = 0x7f010063;

    /**
     * goods_open_to_up
     */
    public static final int goods_open_to_up = 0x7f010064;

    /**
     * img_fade_in
     */
    public static final int img_fade_in = 0x7f010068;

    /**
     * mtrl_bottom_sheet_slide_in
     */
    public static final int mtrl_bottom_sheet_slide_in = 0x7f01006d;

    /**
     * mtrl_bottom_sheet_slide_out
     */
    public static final int mtrl_bottom_sheet_slide_out = 0x7f01006e;

    /**
     * mtrl_card_lowers_interpolator
     */
    public static final int mtrl_card_lowers_interpolator = 0x7f01006f;

    /**
     * photopick_bottom_in
     */
    public static final int photopick_bottom_in = 0x7f010071;

    /**
     * photopick_top_out
     */
    public static final int photopick_top_out = 0x7f010072;

    /**
     * pissarro_fragment_in_bottom
     */
    public static final int pissarro_fragment_in_bottom = 0x7f010073;

    /**
     * pissarro_fragment_out_bottom
     */
    public static final int pissarro_fragment_out_bottom = 0x7f010074;

    /**
     * popup_about_hide
     */
    public static final int popup_about_hide = 0x7f010075;

    /**
     * popup_about_show
     */
    public static final int popup_about_show = 0x7f010076;

    /**
     * popup_hide_left_bottom
     */
    public static final int popup_hide_left_bottom = 0x7f010077;

    /**
     * popup_hide_right_top
     */
    public static final int popup_hide_right_top = 0x7f010078;

    /**
     * popup_search_hide
     */
    public static final int popup_search_hide = 0x7f010079;

    /**
     * popup_search_show
     */
    public static final int popup_search_show = 0x7f01007a;

    /**
     * popup_show_left_bottom
     */
    public static final int popup_show_left_bottom = 0x7f01007b;

    /**
     * popup_show_right_top
     */
    public static final int popup_show_right_top = 0x7f01007c;

    /**
     * push_down_out
     */
    public static final int push_down_out = 0x7f01007d;

    /**
     * push_left_in
     */
    public static final int push_left_in = 0x7f01007e;

    /**
     * push_left_out
     */
    public static final int push_left_out = 0x7f01007f;

    /**
     * push_right_in
     */
    public static final int push_right_in = 0x7f010080;

    /**
     * push_right_out
     */
    public static final int push_right_out = 0x7f010081;

    /**
     * push_up_in
     */
    public static final int push_up_in = 0x7f010082;

    /**
     * push_up_in_for_menu
     */
    public static final int push_up_in_for_menu = 0x7f010083;

    /**
     * quick_smart_show
     */
    public static final int quick_smart_show = 0x7f010084;

    /**
     * relationship_follow_i_know
     */
    public static final int relationship_follow_i_know = 0x7f010085;

    /**
     * relationship_follow_i_konw_gone
     */
    public static final int relationship_follow_i_konw_gone = 0x7f010086;

    /**
     * relationship_follow_new_guide
     */
    public static final int relationship_follow_new_guide = 0x7f010087;

    /**
     * relationship_follow_new_guide_board
     */
    public static final int relationship_follow_new_guide_board = 0x7f010088;

    /**
     * relationship_follow_new_guide_gone
     */
    public static final int relationship_follow_new_guide_gone = 0x7f010089;

    /**
     * relationship_follow_succeed_arrow
     */
    public static final int relationship_follow_succeed_arrow = 0x7f01008a;

    /**
     * relationship_follow_succeed_dongtai_in
     */
    public static final int relationship_follow_succeed_dongtai_in = 0x7f01008b;

    /**
     * relationship_follow_succeed_gone
     */
    public static final int relationship_follow_succeed_gone = 0x7f01008c;

    /**
     * relationship_follow_succeed_i_know_in
     */
    public static final int relationship_follow_succeed_i_know_in = 0x7f01008d;

    /**
     * relationship_follow_succeed_img_gone
     */
    public static final int relationship_follow_succeed_img_gone = 0x7f01008e;

    /**
     * relationship_follow_succeed_img_in
     */
    public static final int relationship_follow_succeed_img_in = 0x7f01008f;

    /**
     * relationship_follow_succeed_to_see
     */
    public static final int relationship_follow_succeed_to_see = 0x7f010090;

    /**
     * relationship_follow_succeed_toast_in
     */
    public static final int relationship_follow_succeed_toast_in = 0x7f010091;

    /**
     * relationship_follow_succeed_tosee_gone
     */
    public static final int relationship_follow_succeed_tosee_gone = 0x7f010092;

    /**
     * relationship_follow_weitao_bar
     */
    public static final int relationship_follow_weitao_bar = 0x7f010093;

    /**
     * rotate_anim
     */
    public static final int rotate_anim = 0x7f010094;

    /**
     * rotate_repeat
     */
    public static final int rotate_repeat = 0x7f010097;

    /**
     * search_viewswitch_in
     */
    public static final int search_viewswitch_in = 0x7f010098;

    /**
     * search_viewswitch_out
     */
    public static final int search_viewswitch_out = 0x7f010099;

    /**
     * shake
     */
    public static final int shake = 0x7f01009a;

    /**
     * share_slide_in_top
     */
    public static final int share_slide_in_top = 0x7f01009d;

    /**
     * share_slide_out_top
     */
    public static final int share_slide_out_top = 0x7f01009e;

    /**
     * sharewishlist_record_anim1
     */
    public static final int sharewishlist_record_anim1 = 0x7f01009f;

    /**
     * sharewishlist_record_anim2
     */
    public static final int sharewishlist_record_anim2 = 0x7f0100a0;

    /**
     * shortcut_popup_enter
     */
    public static final int shortcut_popup_enter = 0x7f0100a1;

    /**
     * shortcut_popup_exit
     */
    public static final int shortcut_popup_exit = 0x7f0100a2;

    /**
     * slide_in_top
     */
    public static final int slide_in_top = 0x7f0100a5;

    /**
     * slide_out_top
     */
    public static final int slide_out_top = 0x7f0100a8;

    /**
     * smart_center_to_bottomleft
     */
    public static final int smart_center_to_bottomleft = 0x7f0100a9;

    /**
     * smart_center_to_bottomright
     */
    public static final int smart_center_to_bottomright = 0x7f0100aa;

    /**
     * smart_center_to_topleft
     */
    public static final int smart_center_to_topleft = 0x7f0100ab;

    /**
     * smart_center_to_topright
     */
    public static final int smart_center_to_topright = 0x7f0100ac;

    /**
     * smart_show
     */
    public static final int smart_show = 0x7f0100ad;

    /**
     * spen_btns_down_in
     */
    public static final int spen_btns_down_in = 0x7f0100ae;

    /**
     * spen_btns_down_out
     */
    public static final int spen_btns_down_out = 0x7f0100af;

    /**
     * tf_slide_in_top
     */
    public static final int tf_slide_in_top = 0x7f0100b0;

    /**
     * tf_slide_out_top
     */
    public static final int tf_slide_out_top = 0x7f0100b1;

    /**
     * tm_imlab_rotate_down
     */
    public static final int tm_imlab_rotate_down = 0x7f0100b2;

    /**
     * tm_imlab_rotate_up
     */
    public static final int tm_imlab_rotate_up = 0x7f0100b3;

    /**
     * tm_imlab_top_in
     */
    public static final int tm_imlab_top_in = 0x7f0100b4;

    /**
     * tm_imlab_top_out
     */
    public static final int tm_imlab_top_out = 0x7f0100b5;

    /**
     * topleft_to_center_out
     */
    public static final int topleft_to_center_out = 0x7f0100b6;

    /**
     * topright_to_center_out
     */
    public static final int topright_to_center_out = 0x7f0100b7;

    /**
     * tr_cp_push_bottom_in
     */
    public static final int tr_cp_push_bottom_in = 0x7f0100b8;

    /**
     * tr_cp_push_bottom_out
     */
    public static final int tr_cp_push_bottom_out = 0x7f0100b9;

    /**
     * triver_anim_temp
     */
    public static final int triver_anim_temp = 0x7f0100ba;

    /**
     * triver_enter_down_in
     */
    public static final int triver_enter_down_in = 0x7f0100bd;

    /**
     * triver_fade_in
     */
    public static final int triver_fade_in = 0x7f0100be;

    /**
     * triver_fade_out
     */
    public static final int triver_fade_out = 0x7f0100bf;

    /**
     * triver_first_favor_window_hide
     */
    public static final int triver_first_favor_window_hide = 0x7f0100c0;

    /**
     * triver_first_favor_window_hide_600
     */
    public static final int triver_first_favor_window_hide_600 = 0x7f0100c1;

    /**
     * triver_first_favor_window_show
     */
    public static final int triver_first_favor_window_show = 0x7f0100c2;

    /**
     * triver_first_favor_window_show_600
     */
    public static final int triver_first_favor_window_show_600 = 0x7f0100c3;

    /**
     * triver_follow_guide_bar_hide
     */
    public static final int triver_follow_guide_bar_hide = 0x7f0100c4;

    /**
     * triver_follow_guide_bar_show
     */
    public static final int triver_follow_guide_bar_show = 0x7f0100c5;

    /**
     * triver_popup_window_hide
     */
    public static final int triver_popup_window_hide = 0x7f0100c6;

    /**
     * triver_popup_window_show
     */
    public static final int triver_popup_window_show = 0x7f0100c7;

    /**
     * triver_pri_enter_scale
     */
    public static final int triver_pri_enter_scale = 0x7f0100c8;

    /**
     * triver_pri_enter_up_in
     */
    public static final int triver_pri_enter_up_in = 0x7f0100c9;

    /**
     * triver_pri_exit_down_out
     */
    public static final int triver_pri_exit_down_out = 0x7f0100ca;

    /**
     * triver_pri_exit_scale
     */
    public static final int triver_pri_exit_scale = 0x7f0100cb;

    /**
     * uik_dialog_accelerate_cubic
     */
    public static final int uik_dialog_accelerate_cubic = 0x7f0100ce;

    /**
     * uik_dialog_decelerate_cubic
     */
    public static final int uik_dialog_decelerate_cubic = 0x7f0100cf;

    /**
     * uik_dialog_popup_enter
     */
    public static final int uik_dialog_popup_enter = 0x7f0100d0;

    /**
     * uik_dialog_popup_exit
     */
    public static final int uik_dialog_popup_exit = 0x7f0100d1;

    /**
     * uik_material_bottom_entrance
     */
    public static final int uik_material_bottom_entrance = 0x7f0100d2;

    /**
     * uik_material_bottom_exit
     */
    public static final int uik_material_bottom_exit = 0x7f0100d3;

    /**
     * uik_md_dialog_card_in
     */
    public static final int uik_md_dialog_card_in = 0x7f0100d4;

    /**
     * uik_md_dialog_card_out
     */
    public static final int uik_md_dialog_card_out = 0x7f0100d5;

    /**
     * uik_nav_icon_selected
     */
    public static final int uik_nav_icon_selected = 0x7f0100d6;

    /**
     * uik_public_menu_new_top_in
     */
    public static final int uik_public_menu_new_top_in = 0x7f0100d7;

    /**
     * uik_public_menu_new_top_out
     */
    public static final int uik_public_menu_new_top_out = 0x7f0100d8;

    /**
     * uik_toast_in
     */
    public static final int uik_toast_in = 0x7f0100d9;

    /**
     * uik_toast_out
     */
    public static final int uik_toast_out = 0x7f0100da;

    /**
     * voiceinput_asr_loading
     */
    public static final int voiceinput_asr_loading = 0x7f0100db;

    /**
     * voiceinput_push_voicedialog_down_out
     */
    public static final int voiceinput_push_voicedialog_down_out = 0x7f0100dc;

    /**
     * voiceinput_push_voicedialog_up_in
     */
    public static final int voiceinput_push_voicedialog_up_in = 0x7f0100dd;

    /**
     * voiceinput_wave_alpha
     */
    public static final int voiceinput_wave_alpha = 0x7f0100de;

    /**
     * web_rotate_anim
     */
    public static final int web_rotate_anim = 0x7f0100df;

    /**
     * wishlist_scare
     */
    public static final int wishlist_scare = 0x7f0100e0;

    /**
     * zoomin
     */
    public static final int zoomin = 0x7f0100e3;

    /**
     * zoomout
     */
    public static final int zoomout = 0x7f0100e4;
}
