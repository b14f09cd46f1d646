package com.talvario.designercollection;

/**
 * These are animation resource ids for this package. In the Android id layout, the top byte 0x7f
 * is the app package, the next byte 0x01 is the anim type, and the low 16 bits are the entry
 * index.
 */
public final class R$anim {
    /**
     * As static final int values, these are compile-time constants, so code that reads them
     * inlines the number. Changing a value here does not reach already compiled callers until they
     * are rebuilt.
     */
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    /**
     * As a worked example, 0x7f01000c splits into package 0x7f, type 0x01 and entry 0x000c, which
     * is index 12.
     */
    public static final int activity_push_left_in = 0x7f01000c;
    public static final int activity_push_left_out = 0x7f01000d;
    public static final int activity_push_right_in = 0x7f01000e;
    public static final int activity_push_right_out = 0x7f01000f;
    public static final int aliuser_menu_enter = 0x7f010010;
    public static final int aliuser_menu_out = 0x7f010011;
    /**
     * Entry 0x7f010012 is not declared here, so the indices are not contiguous. Never derive one
     * id from another by adding an offset; always use the named field.
     */
    public static final int alpha_show = 0x7f010013;
    public static final int anim_alpha_enter = 0x7f010014;
    public static final int anim_alpha_exit = 0x7f010015;
    public static final int anim_face_alpha_repeater = 0x7f010016;
    public static final int anim_face_alpha_shotcut = 0x7f010017;
    public static final int anim_face_circle_scale = 0x7f010018;
    public static final int anim_face_nav_movein = 0x7f010019;
    public static final int anim_face_result_icon_show = 0x7f01001a;
    public static final int anim_face_rotate_anti_clock = 0x7f01001b;
    public static final int anim_face_rotate_clock = 0x7f01001c;
    public static final int anim_face_scan_line_trans = 0x7f01001d;
    public static final int anim_face_scan_mask_scale = 0x7f01001e;
    public static final int anim_face_step_alpha = 0x7f01001f;
    public static final int anim_face_step_rotate = 0x7f010020;
    public static final int anim_face_step_scale = 0x7f010021;
    public static final int anim_face_step_trans = 0x7f010022;
    public static final int anim_face_steptext_trans_in = 0x7f010023;
    public static final int anim_face_steptext_trans_out = 0x7f010024;
    public static final int anim_idle = 0x7f010025;
    /**
     * Indices 0x0026 and 0x0027 are skipped as well. Each field still maps to exactly one id, and
     * no two fields in this class share a value.
     */
    public static final int ariver_fragment_translate_in_left = 0x7f010028;
    public static final int ariver_fragment_translate_in_left_default = 0x7f010029;
    public static final int ariver_fragment_translate_in_right = 0x7f01002a;
    public static final int ariver_fragment_translate_in_right_default = 0x7f01002b;
    public static final int ariver_fragment_translate_out_left = 0x7f01002c;
    public static final int ariver_fragment_translate_out_left_default = 0x7f01002d;
    public static final int ariver_fragment_translate_out_right = 0x7f01002e;
    public static final int ariver_fragment_translate_out_right_default = 0x7f01002f;
    public static final int at_pop_in = 0x7f010030;
    public static final int at_pop_out = 0x7f010031;
    public static final int at_stop = 0x7f010032;
    public static final int at_zoom_in = 0x7f010033;
    public static final int at_zoom_out = 0x7f010034;
    public static final int block_viewswitch_in = 0x7f010035;
    public static final int block_viewswitch_out = 0x7f010036;
    public static final int bottomleft_to_center_out = 0x7f010037;
    public static final int bottomright_to_center_out = 0x7f010038;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010039;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01003a;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f01003b;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f01003c;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f01003d;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f01003e;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01003f;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010040;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010041;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010042;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010043;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010044;
    public static final int comment_unlike_left = 0x7f010045;
    public static final int comment_unlike_right = 0x7f010046;
    public static final int cycle_7 = 0x7f010047;
    public static final int design_bottom_sheet_slide_in = 0x7f010048;
    public static final int design_bottom_sheet_slide_out = 0x7f010049;
    public static final int design_snackbar_in = 0x7f01004a;
    public static final int design_snackbar_out = 0x7f01004b;
    public static final int dialog_bottom_enter = 0x7f01004c;
    public static final int dialog_bottom_exit = 0x7f01004d;
    public static final int dialog_main_hide_amination = 0x7f01004e;
    public static final int dialog_main_show_amination = 0x7f01004f;
    public static final int dialog_right_enter = 0x7f010050;
    /**
     * Field names must match the resource names exactly as they are spelled, because lookups by
     * name use the same spelling.
     */
    public static final int dialog_rignt_exit = 0x7f010051;
    public static final int dialog_root_hide_amin = 0x7f010052;
    public static final int dialog_root_show_amin = 0x7f010053;
    public static final int fade_in = 0x7f010054;
    public static final int fade_out = 0x7f010055;
    public static final int fav = 0x7f010056;
    public static final int fly_in_from_bottom = 0x7f010057;
    public static final int fly_in_from_top = 0x7f010058;
    public static final int fly_top_out = 0x7f010059;
    public static final int fragment_close_enter = 0x7f01005a;
    public static final int fragment_close_exit = 0x7f01005b;
    public static final int fragment_fade_enter = 0x7f01005c;
    public static final int fragment_fade_exit = 0x7f01005d;
    public static final int fragment_fast_out_extra_slow_in = 0x7f01005e;
    public static final int fragment_open_enter = 0x7f01005f;
    public static final int fragment_open_exit = 0x7f010060;
    public static final int goods_close_left_to_right = 0x7f010061;
    public static final int goods_close_to_down = 0x7f010062;
    public static final int goods_open_right_to_left = 0x7f010063;
    public static final int goods_open_to_up = 0x7f010064;
    /**
     * Gaps appear again here (0x65 to 0x67 are absent). The ordering is by name, and ids rise with
     * it, so a new entry sorted between two names would shift the later values.
     */
    public static final int img_fade_in = 0x7f010068;
    public static final int mtrl_bottom_sheet_slide_in = 0x7f01006d;
    public static final int mtrl_bottom_sheet_slide_out = 0x7f01006e;
    public static final int mtrl_card_lowers_interpolator = 0x7f01006f;
    public static final int photopick_bottom_in = 0x7f010071;
    public static final int photopick_top_out = 0x7f010072;
    public static final int pissarro_fragment_in_bottom = 0x7f010073;
    public static final int pissarro_fragment_out_bottom = 0x7f010074;
    public static final int popup_about_hide = 0x7f010075;
    public static final int popup_about_show = 0x7f010076;
    public static final int popup_hide_left_bottom = 0x7f010077;
    public static final int popup_hide_right_top = 0x7f010078;
    public static final int popup_search_hide = 0x7f010079;
    public static final int popup_search_show = 0x7f01007a;
    public static final int popup_show_left_bottom = 0x7f01007b;
    public static final int popup_show_right_top = 0x7f01007c;
    public static final int push_down_out = 0x7f01007d;
    public static final int push_left_in = 0x7f01007e;
    public static final int push_left_out = 0x7f01007f;
    public static final int push_right_in = 0x7f010080;
    public static final int push_right_out = 0x7f010081;
    public static final int push_up_in = 0x7f010082;
    public static final int push_up_in_for_menu = 0x7f010083;
    public static final int quick_smart_show = 0x7f010084;
    public static final int relationship_follow_i_know = 0x7f010085;
    /**
     * Field names must match the resource names exactly as they are spelled.
     */
    public static final int relationship_follow_i_konw_gone = 0x7f010086;
    public static final int relationship_follow_new_guide = 0x7f010087;
    public static final int relationship_follow_new_guide_board = 0x7f010088;
    public static final int relationship_follow_new_guide_gone = 0x7f010089;
    public static final int relationship_follow_succeed_arrow = 0x7f01008a;
    public static final int relationship_follow_succeed_dongtai_in = 0x7f01008b;
    public static final int relationship_follow_succeed_gone = 0x7f01008c;
    public static final int relationship_follow_succeed_i_know_in = 0x7f01008d;
    public static final int relationship_follow_succeed_img_gone = 0x7f01008e;
    public static final int relationship_follow_succeed_img_in = 0x7f01008f;
    public static final int relationship_follow_succeed_to_see = 0x7f010090;
    public static final int relationship_follow_succeed_toast_in = 0x7f010091;
    public static final int relationship_follow_succeed_tosee_gone = 0x7f010092;
    public static final int relationship_follow_weitao_bar = 0x7f010093;
    public static final int rotate_anim = 0x7f010094;
    public static final int rotate_repeat = 0x7f010097;
    public static final int search_viewswitch_in = 0x7f010098;
    public static final int search_viewswitch_out = 0x7f010099;
    public static final int shake = 0x7f01009a;
    public static final int share_slide_in_top = 0x7f01009d;
    public static final int share_slide_out_top = 0x7f01009e;
    public static final int sharewishlist_record_anim1 = 0x7f01009f;
    public static final int sharewishlist_record_anim2 = 0x7f0100a0;
    public static final int shortcut_popup_enter = 0x7f0100a1;
    public static final int shortcut_popup_exit = 0x7f0100a2;
    /**
     * Between these two fields, 0xa6 and 0xa7 are not declared. Only the listed indices have
     * fields here.
     */
    public static final int slide_in_top = 0x7f0100a5;
    public static final int slide_out_top = 0x7f0100a8;
    public static final int smart_center_to_bottomleft = 0x7f0100a9;
    public static final int smart_center_to_bottomright = 0x7f0100aa;
    public static final int smart_center_to_topleft = 0x7f0100ab;
    public static final int smart_center_to_topright = 0x7f0100ac;
    public static final int smart_show = 0x7f0100ad;
    public static final int spen_btns_down_in = 0x7f0100ae;
    public static final int spen_btns_down_out = 0x7f0100af;
    public static final int tf_slide_in_top = 0x7f0100b0;
    public static final int tf_slide_out_top = 0x7f0100b1;
    public static final int tm_imlab_rotate_down = 0x7f0100b2;
    public static final int tm_imlab_rotate_up = 0x7f0100b3;
    public static final int tm_imlab_top_in = 0x7f0100b4;
    public static final int tm_imlab_top_out = 0x7f0100b5;
    public static final int topleft_to_center_out = 0x7f0100b6;
    public static final int topright_to_center_out = 0x7f0100b7;
    public static final int tr_cp_push_bottom_in = 0x7f0100b8;
    public static final int tr_cp_push_bottom_out = 0x7f0100b9;
    public static final int triver_anim_temp = 0x7f0100ba;
    public static final int triver_enter_down_in = 0x7f0100bd;
    public static final int triver_fade_in = 0x7f0100be;
    public static final int triver_fade_out = 0x7f0100bf;
    public static final int triver_first_favor_window_hide = 0x7f0100c0;
    public static final int triver_first_favor_window_hide_600 = 0x7f0100c1;
    public static final int triver_first_favor_window_show = 0x7f0100c2;
    public static final int triver_first_favor_window_show_600 = 0x7f0100c3;
    public static final int triver_follow_guide_bar_hide = 0x7f0100c4;
    public static final int triver_follow_guide_bar_show = 0x7f0100c5;
    public static final int triver_popup_window_hide = 0x7f0100c6;
    public static final int triver_popup_window_show = 0x7f0100c7;
    public static final int triver_pri_enter_scale = 0x7f0100c8;
    public static final int triver_pri_enter_up_in = 0x7f0100c9;
    public static final int triver_pri_exit_down_out = 0x7f0100ca;
    public static final int triver_pri_exit_scale = 0x7f0100cb;
    /**
     * 0xcc and 0xcd are absent before this entry. The sequence then continues without gaps to the
     * last field.
     */
    public static final int uik_dialog_accelerate_cubic = 0x7f0100ce;
    public static final int uik_dialog_decelerate_cubic = 0x7f0100cf;
    public static final int uik_dialog_popup_enter = 0x7f0100d0;
    public static final int uik_dialog_popup_exit = 0x7f0100d1;
    public static final int uik_material_bottom_entrance = 0x7f0100d2;
    public static final int uik_material_bottom_exit = 0x7f0100d3;
    public static final int uik_md_dialog_card_in = 0x7f0100d4;
    public static final int uik_md_dialog_card_out = 0x7f0100d5;
    public static final int uik_nav_icon_selected = 0x7f0100d6;
    public static final int uik_public_menu_new_top_in = 0x7f0100d7;
    public static final int uik_public_menu_new_top_out = 0x7f0100d8;
    public static final int uik_toast_in = 0x7f0100d9;
    public static final int uik_toast_out = 0x7f0100da;
    public static final int voiceinput_asr_loading = 0x7f0100db;
    public static final int voiceinput_push_voicedialog_down_out = 0x7f0100dc;
    public static final int voiceinput_push_voicedialog_up_in = 0x7f0100dd;
    public static final int voiceinput_wave_alpha = 0x7f0100de;
    public static final int web_rotate_anim = 0x7f0100df;
    public static final int wishlist_scare = 0x7f0100e0;
    public static final int xsku_slide_down = 0x7f0100e1;
    public static final int xsku_slide_up = 0x7f0100e2;
    public static final int zoomin = 0x7f0100e3;
    /**
     * 0x7f0100e4 is the highest id here. All values stay within type 0x01 of package 0x7f, so
     * every field fits in a signed int as a positive number.
     */
    public static final int zoomout = 0x7f0100e4;
}
