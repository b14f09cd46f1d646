package com.talvario.android.designerbusiness;

public final class R {
    public static final class anim {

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

    /**
     * Drawable ids, one int field per name. Names are in ASCII order and the values rise strictly with
     * them, so each value appears only once in this class. Every value lies between 2131230726 and
     * 2131232689, so all are positive and 0 never matches any of them. The numbers are not computed
     * here. A name only points at its drawable while its number matches the id of that resource in the
     * packaged app, so editing one number by hand repoints that name. Because '$' is a legal
     * identifier character, this is a top-level class, and Java source has to write R$drawable.name to
     * reach a field. Two kinds of field live here. Most have a constant initializer, which makes them
     * constant variables: javac copies their values into every class that reads them, and those
     * classes keep the old number until they are recompiled. Eight fields have no initializer and are
     * assigned in the static block at the end.
     */
    public static final class drawable {
        /**
         * Smallest value in the class. Values are assigned in name order from here upward, but not
         * every number in the range is used.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
        public static final int abc_action_bar_item_background_material = 2131230727;
        public static final int abc_btn_borderless_material = 2131230728;
        public static final int abc_btn_check_material = 2131230729;
        public static final int abc_btn_check_material_anim = 2131230730;
        public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;
        public static final int abc_btn_colored_material = 2131230733;
        public static final int abc_btn_default_mtrl_shape = 2131230734;
        public static final int abc_btn_radio_material = 2131230735;
        public static final int abc_btn_radio_material_anim = 2131230736;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131230737;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131230738;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230739;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230740;
        public static final int abc_cab_background_internal_bg = 2131230741;
        public static final int abc_cab_background_top_material = 2131230742;
        public static final int abc_cab_background_top_mtrl_alpha = 2131230743;
        public static final int abc_control_background_material = 2131230744;
        public static final int abc_dialog_material_background = 2131230745;
        public static final int abc_edit_text_material = 2131230746;
        public static final int abc_ic_ab_back_material = 2131230747;
        public static final int abc_ic_ab_back_mtrl_am_alpha = 2131230748;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
        public static final int abc_ic_clear_material = 2131230750;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
        public static final int abc_ic_go_search_api_material = 2131230752;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
        public static final int abc_ic_menu_overflow_material = 2131230755;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
        public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
        public static final int abc_ic_search_api_material = 2131230759;
        public static final int abc_ic_star_black_16dp = 2131230760;
        public static final int abc_ic_star_black_36dp = 2131230761;
        public static final int abc_ic_star_black_48dp = 2131230762;
        public static final int abc_ic_star_half_black_16dp = 2131230763;
        public static final int abc_ic_star_half_black_36dp = 2131230764;
        public static final int abc_ic_star_half_black_48dp = 2131230765;
        public static final int abc_ic_voice_search_api_material = 2131230766;
        public static final int abc_item_background_holo_dark = 2131230767;
        public static final int abc_item_background_holo_light = 2131230768;
        public static final int abc_list_divider_material = 2131230769;
        public static final int abc_list_divider_mtrl_alpha = 2131230770;
        public static final int abc_list_focused_holo = 2131230771;
        public static final int abc_list_longpressed_holo = 2131230772;
        public static final int abc_list_pressed_holo_dark = 2131230773;
        public static final int abc_list_pressed_holo_light = 2131230774;
        public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
        public static final int abc_list_selector_background_transition_holo_light = 2131230776;
        public static final int abc_list_selector_disabled_holo_dark = 2131230777;
        public static final int abc_list_selector_disabled_holo_light = 2131230778;
        public static final int abc_list_selector_holo_dark = 2131230779;
        public static final int abc_list_selector_holo_light = 2131230780;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
        public static final int abc_popup_background_mtrl_mult = 2131230782;
        public static final int abc_ratingbar_indicator_material = 2131230783;
        public static final int abc_ratingbar_material = 2131230784;
        public static final int abc_ratingbar_small_material = 2131230785;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
        public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
        public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
        public static final int abc_seekbar_thumb_material = 2131230791;
        public static final int abc_seekbar_tick_mark_material = 2131230792;
        public static final int abc_seekbar_track_material = 2131230793;
        public static final int abc_spinner_mtrl_am_alpha = 2131230794;
        public static final int abc_spinner_textfield_background_material = 2131230795;
        public static final int abc_switch_thumb_material = 2131230796;
        public static final int abc_switch_track_mtrl_alpha = 2131230797;
        public static final int abc_tab_indicator_material = 2131230798;
        public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
        public static final int abc_text_cursor_material = 2131230800;
        public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
        public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
        public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
        public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
        public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
        public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
        public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
        public static final int abc_textfield_default_mtrl_alpha = 2131230808;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
        public static final int abc_textfield_search_material = 2131230811;
        public static final int abc_vector_test = 2131230812;
        public static final int ability_kit_progress_bg = 2131230813;
        /**
         * The value jumps from 2131230813 above to 2131230816 here, skipping two numbers. Because of
         * gaps like this, the id of one name cannot be derived from another by adding the distance
         * between their lines.
         */
        public static final int action_dot_num_bg = 2131230816;
        public static final int action_more_num_bg = 2131230817;
        public static final int activated_background_indicator = 2131230818;
        public static final int add = 2131230819;
        public static final int addtofirstpage_bk = 2131230820;
        public static final int ali_purchase_core_progress_bg = 2131230821;
        public static final int ali_ucc_dialog_close = 2131230822;
        public static final int ali_ucc_dialog_xmlbg = 2131230823;
        public static final int alimama_ad_sdk_banner_sign_bg = 2131230824;
        /**
         * This field and aliuser_ic_edit_text_clear_x further down are separate fields with different
         * ids: 2131230828 here and 2131230852 there. A caller gets whichever id matches the spelling
         * it uses.
         */
        public static final int alisuer_ic_edit_text_clear_x = 2131230828;
        public static final int aliuser_account_delete_btn_bg = 2131230829;
        public static final int aliuser_account_selected_bg = 2131230830;
        public static final int aliuser_actionbar_white_back = 2131230831;
        public static final int aliuser_ball1 = 2131230832;
        public static final int aliuser_ball3 = 2131230833;
        public static final int aliuser_bg_btn_round = 2131230834;
        public static final int aliuser_bg_btn_round_gray = 2131230835;
        public static final int aliuser_bg_send_sms_btn = 2131230836;
        public static final int aliuser_bg_send_sms_btn_new = 2131230837;
        public static final int aliuser_bottom_menu_top_bg = 2131230838;
        public static final int aliuser_btn_main_background = 2131230839;
        public static final int aliuser_btn_main_press_background = 2131230840;
        public static final int aliuser_btn_shadow = 2131230841;
        public static final int aliuser_country_list_item_selector = 2131230842;
        public static final int aliuser_cursor = 2131230843;
        public static final int aliuser_dialog_bg = 2131230844;
        public static final int aliuser_down_arrow = 2131230845;
        public static final int aliuser_edittext_bg = 2131230846;
        public static final int aliuser_guide_close = 2131230847;
        public static final int aliuser_ic_actionbar_back = 2131230848;
        public static final int aliuser_ic_actionbar_close = 2131230849;
        public static final int aliuser_ic_dialog_close = 2131230850;
        public static final int aliuser_ic_down_arrow = 2131230851;
        public static final int aliuser_ic_edit_text_clear_x = 2131230852;
        public static final int aliuser_ic_right_arrow = 2131230853;
        public static final int aliuser_ic_tip = 2131230854;
        public static final int aliuser_ic_visibility = 2131230855;
        public static final int aliuser_ic_visibility_off = 2131230856;
        public static final int aliuser_logo_tao = 2131230857;
        public static final int aliuser_main_button = 2131230858;
        public static final int aliuser_main_button_color = 2131230859;
        public static final int aliuser_main_button_ench = 2131230860;
        public static final int aliuser_multi_account_select = 2131230861;
        public static final int aliuser_passport_button_bg = 2131230862;
        public static final int aliuser_passport_close = 2131230863;
        public static final int aliuser_passport_fingerprint_icon = 2131230864;
        public static final int aliuser_passport_qrcode_login = 2131230865;
        public static final int aliuser_placeholder = 2131230866;
        public static final int aliuser_region_background = 2131230867;
        public static final int aliuser_region_item_bg = 2131230868;
        public static final int aliuser_scan_bg = 2131230869;
        public static final int aliuser_scan_bg_en = 2131230870;
        public static final int aliuser_scan_line = 2131230871;
        public static final int aliuser_send_sms_bg_btn_round = 2131230872;
        public static final int aliuser_sso_account_login = 2131230873;
        public static final int aliuser_sso_alipay_login = 2131230874;
        public static final int aliuser_sso_tb_login = 2131230875;
        public static final int aliuser_toast_bg = 2131230876;
        public static final int aliuser_verification_frame = 2131230877;
        public static final int aliuser_verification_frame2 = 2131230878;
        public static final int aliuser_visibility = 2131230879;
        public static final int aliuser_youku_avatar = 2131230880;
        public static final int aliuser_youku_background = 2131230881;
        public static final int aliuser_youku_logo_mini = 2131230882;
        /**
         * Separate from aliuser_ic_visibility_off (2131230856). This spelling sorts after every
         * aliuser_ name, so it gets 2131230883.
         */
        public static final int aluser_ic_visibility_off = 2131230883;
        public static final int android_icon_camera = 2131230890;
        public static final int android_icon_pic = 2131230891;
        public static final int app_icon = 2131230892;
        public static final int arrow = 2131230895;
        /**
         * '3' sorts before '_', so arrow3 falls between arrow and arrow_down_hilight, and their ids
         * run 2131230895, 2131230896, 2131230897.
         */
        public static final int arrow3 = 2131230896;
        public static final int arrow_down_hilight = 2131230897;
        public static final int arrow_expend = 2131230898;
        public static final int arrow_expend_right = 2131230899;
        public static final int arrow_expend_up = 2131230900;
        public static final int arrow_up = 2131230903;
        public static final int arrow_up_hilight = 2131230904;
        public static final int assispay = 2131230905;
        public static final int avatar_default = 2131230906;
        public static final int avd_hide_password = 2131230907;
        public static final int avd_show_password = 2131230908;
        public static final int avsdk_custom_seekbar = 2131230909;
        public static final int avsdk_rect_round_white_stoke = 2131230910;
        public static final int avsdk_video_btn_pause = 2131230911;
        public static final int avsdk_video_btn_start = 2131230912;
        public static final int avsdk_video_fullscreen = 2131230913;
        public static final int avsdk_video_play_bg = 2131230914;
        public static final int avsdk_video_progress_thumb = 2131230915;
        public static final int avsdk_video_unfullscreen = 2131230916;
        public static final int b_rate_cap = 2131230917;
        public static final int b_rate_crown = 2131230918;
        public static final int b_rate_red = 2131230919;
        public static final int b_rate_yellow = 2131230920;
        public static final int background_transparent = 2131230925;
        public static final int banner_round_normal = 2131230931;
        public static final int banner_round_select = 2131230932;
        public static final int bg_base_dialog = 2131230935;
        public static final int bg_btn_click = 2131230937;
        public static final int bg_more_frame = 2131230949;
        public static final int bg_rect_gray = 2131230953;
        public static final int bg_rect_trans = 2131230954;
        public static final int bg_self_buy_guide_chara = 2131230955;
        public static final int btn_background = 2131230960;
        public static final int btn_checkbox_checked_mtrl = 2131230961;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230962;
        public static final int btn_checkbox_unchecked_mtrl = 2131230963;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230964;
        public static final int btn_close = 2131230965;
        public static final int btn_main_disable_background = 2131230966;
        public static final int btn_main_press_background = 2131230967;
        public static final int btn_radio_off_mtrl = 2131230968;
        public static final int btn_radio_off_to_on_mtrl_animation = 2131230969;
        public static final int btn_radio_on_mtrl = 2131230970;
        public static final int btn_radio_on_to_off_mtrl_animation = 2131230971;
        public static final int btn_share_promotion_link = 2131230972;
        public static final int btn_sns_alipay = 2131230973;
        public static final int btn_ssn_qq = 2131230974;
        public static final int btn_ssn_wechat = 2131230975;
        public static final int btn_white = 2131230977;
        public static final int bundle_bg = 2131230979;
        public static final int button = 2131230980;
        /**
         * '1' sorts before '_', so the ids run button_abc 2131230981, button_abc1 2131230982,
         * button_abc1_on 2131230983, button_abc_on 2131230984. A name and its _on form are not always
         * adjacent, so neither id can be taken as the other plus one.
         */
        public static final int button_abc = 2131230981;
        public static final int button_abc1 = 2131230982;
        public static final int button_abc1_on = 2131230983;
        public static final int button_abc_on = 2131230984;
        public static final int button_bg_default = 2131230985;
        public static final int button_bg_gray = 2131230986;
        public static final int button_bg_green = 2131230987;
        public static final int button_bg_normal = 2131230988;
        public static final int button_bg_normal_gray = 2131230989;
        public static final int button_bg_rect_trans_gray = 2131230990;
        public static final int button_bg_rect_trans_white = 2131230991;
        public static final int button_bg_rect_white_gray = 2131230992;
        public static final int button_bg_trans_gray = 2131230993;
        public static final int button_del = 2131230994;
        public static final int button_del_on = 2131230995;
        public static final int button_more1 = 2131231002;
        public static final int button_more2 = 2131231003;
        public static final int button_show = 2131231004;
        public static final int button_space = 2131231005;
        public static final int button_space_on = 2131231006;
        public static final int button_text_normal = 2131231007;
        public static final int calendarsdk_default_icon = 2131231008;
        public static final int camera_pictures_no = 2131231009;
        public static final int camera_pictures_select_icon = 2131231010;
        public static final int camera_select_icon_selected = 2131231011;
        public static final int camera_select_icon_unselected = 2131231012;
        public static final int cancel = 2131231013;
        public static final int check_ok = 2131231018;
        public static final int checkbox = 2131231019;
        public static final int checkbox_cart_goods_on = 2131231020;
        public static final int checkbox_locked = 2131231021;
        public static final int checkbox_locked_unchecked = 2131231022;
        public static final int checkbox_normal = 2131231023;
        public static final int checkbox_on = 2131231024;
        public static final int checkcodeerr = 2131231025;
        public static final int com_ali_user_listview_divider_layout = 2131231026;
        public static final int commission_tip_detail_shape_bg = 2131231027;
        public static final int commission_tip_shape_bg = 2131231028;
        public static final int common_account_login_shape_bg_custom = 2131231029;
        public static final int common_account_login_shape_bg_selected = 2131231030;
        public static final int content_bg_envsetting = 2131231051;
        public static final int corner = 2131231055;
        public static final int cs_dw = 2131231057;
        public static final int cs_mn = 2131231058;
        public static final int custorm_button = 2131231061;
        public static final int dark_dinamicx_checked = 2131231063;
        public static final int dark_dinamicx_discheck = 2131231064;
        public static final int dark_dinamicx_disunchk = 2131231065;
        public static final int dark_dinamicx_uncheck = 2131231066;
        public static final int design_bottom_navigation_item_background = 2131231068;
        public static final int design_fab_background = 2131231069;
        public static final int design_ic_visibility = 2131231070;
        public static final int design_ic_visibility_off = 2131231071;
        public static final int design_password_eye = 2131231072;
        public static final int design_snackbar_background = 2131231073;
        public static final int designer_cover_default = 2131231074;
        public static final int designer_main_button_color = 2131231075;
        public static final int dialog_background = 2131231090;
        /**
         * Blank final, set to 2131231091 in the static block. That value still sits in name order,
         * between dialog_background (2131231090) and dinamicx_arrow_left (2131231092). It is not a
         * constant variable, so it cannot be a switch case label or an annotation element value. Other
         * classes read it at run time instead of copying it, and reading it triggers initialization of
         * this class.
         */
        public static final int dialog_close;
        public static final int dinamicx_arrow_left = 2131231092;
        public static final int dinamicx_arrow_right = 2131231093;
        public static final int dinamicx_checked = 2131231094;
        public static final int dinamicx_discheck = 2131231095;
        public static final int dinamicx_disunchk = 2131231096;
        public static final int dinamicx_uncheck = 2131231097;
        public static final int downloading = 2131231098;
        public static final int drawable_pick_cellview_disable = 2131231104;
        public static final int drawable_ugcphoto_record_bg_btn_recorder_normal = 2131231107;
        public static final int drawer_shadow = 2131231108;
        public static final int dw_anchor_view_shape = 2131231109;
        public static final int dw_back_bt = 2131231110;
        public static final int dw_backcover_goshop = 2131231111;
        public static final int dw_backcover_refresh = 2131231112;
        public static final int dw_backcover_replay = 2131231113;
        public static final int dw_backcover_round_down = 2131231114;
        public static final int dw_backcover_round_up = 2131231115;
        public static final int dw_backcover_share = 2131231116;
        public static final int dw_bubble_item = 2131231117;
        public static final int dw_close_icon = 2131231118;
        public static final int dw_close_view_shape = 2131231119;
        public static final int dw_comprehension_progress_shape = 2131231120;
        public static final int dw_danma_edit_send = 2131231121;
        public static final int dw_danmaku_close_icon = 2131231122;
        public static final int dw_danmaku_open_icon = 2131231123;
        public static final int dw_floatview_close_icon = 2131231124;
        public static final int dw_frontcover_playtimes = 2131231125;
        public static final int dw_gesture_background_progressbar_shape = 2131231126;
        public static final int dw_gesture_bright = 2131231127;
        public static final int dw_gesture_progress_decrease = 2131231128;
        public static final int dw_gesture_progress_increase = 2131231129;
        public static final int dw_gesture_progressbar_shape = 2131231130;
        public static final int dw_gesture_shape = 2131231131;
        public static final int dw_gesture_volume = 2131231132;
        public static final int dw_gif_frontcover_icon = 2131231133;
        public static final int dw_goodslist_addcart_icon = 2131231134;
        public static final int dw_goodslist_close_icon = 2131231135;
        public static final int dw_goodslist_icon = 2131231136;
        public static final int dw_goodslist_indicator_icon = 2131231137;
        public static final int dw_goodslist_indicator_selected = 2131231138;
        public static final int dw_goodslist_indicator_unselected = 2131231139;
        public static final int dw_goodslist_loadmore = 2131231140;
        public static final int dw_goshop_background = 2131231141;
        public static final int dw_goshop_icon = 2131231142;
        public static final int dw_hiv_appreciate_btn = 2131231143;
        public static final int dw_hiv_appreciate_light_btn = 2131231144;
        public static final int dw_hiv_backcover_goods = 2131231145;
        public static final int dw_hiv_backcover_goshare = 2131231146;
        public static final int dw_hiv_backcover_goshop = 2131231147;
        public static final int dw_hiv_backcover_replay = 2131231148;
        public static final int dw_hiv_danmaku_btn = 2131231149;
        public static final int dw_hiv_shop_btn = 2131231150;
        public static final int dw_ic_enter_shop = 2131231151;
        public static final int dw_ic_muted = 2131231152;
        public static final int dw_ic_not_muted = 2131231153;
        public static final int dw_icon_shape = 2131231154;
        public static final int dw_logo_0 = 2131231155;
        public static final int dw_logo_1 = 2131231156;
        public static final int dw_logo_2 = 2131231157;
        public static final int dw_logo_3 = 2131231158;
        public static final int dw_logo_big0 = 2131231159;
        public static final int dw_logo_big1 = 2131231160;
        public static final int dw_logo_big2 = 2131231161;
        public static final int dw_logo_big3 = 2131231162;
        public static final int dw_logo_mask = 2131231163;
        public static final int dw_mute_open = 2131231164;
        public static final int dw_netflow_free_draw_icon = 2131231165;
        public static final int dw_notify_bar_bg = 2131231166;
        public static final int dw_pick_imagecell_checkbox = 2131231167;
        public static final int dw_pick_videocell_gradient = 2131231168;
        public static final int dw_playcontroller_textview_background = 2131231169;
        public static final int dw_scrollbar_vertical_thumb = 2131231170;
        public static final int dw_sp_rect_round_white_stoke = 2131231171;
        public static final int dw_sp_rect_round_white_stoke_radius30 = 2131231172;
        public static final int dw_tag_test_shape = 2131231173;
        public static final int dw_tbavsdk_custom_seekbar = 2131231174;
        public static final int dw_video_detail_back_btn_shape = 2131231175;
        public static final int dw_video_detail_error = 2131231176;
        public static final int dw_video_frontcover_bottom_background = 2131231177;
        public static final int dw_video_play_background = 2131231178;
        public static final int dw_video_progress_thumb = 2131231179;
        public static final int empty_img = 2131231180;
        /**
         * Zero-padded to three digits, so string order matches numeric order and f001 through f099
         * hold the unbroken run 2131231181 to 2131231279. Within this run, fNNN equals f001 plus NNN
         * minus 1. For example, f001 + 49 = 2131231230, which is f050. Adding or removing any name
         * that sorts inside the run shifts that arithmetic.
         */
        public static final int f001 = 2131231181;
        public static final int f002 = 2131231182;
        public static final int f003 = 2131231183;
        public static final int f004 = 2131231184;
        public static final int f005 = 2131231185;
        public static final int f006 = 2131231186;
        public static final int f007 = 2131231187;
        public static final int f008 = 2131231188;
        public static final int f009 = 2131231189;
        public static final int f010 = 2131231190;
        public static final int f011 = 2131231191;
        public static final int f012 = 2131231192;
        public static final int f013 = 2131231193;
        public static final int f014 = 2131231194;
        public static final int f015 = 2131231195;
        public static final int f016 = 2131231196;
        public static final int f017 = 2131231197;
        public static final int f018 = 2131231198;
        public static final int f019 = 2131231199;
        public static final int f020 = 2131231200;
        public static final int f021 = 2131231201;
        public static final int f022 = 2131231202;
        public static final int f023 = 2131231203;
        public static final int f024 = 2131231204;
        public static final int f025 = 2131231205;
        public static final int f026 = 2131231206;
        public static final int f027 = 2131231207;
        public static final int f028 = 2131231208;
        public static final int f029 = 2131231209;
        public static final int f030 = 2131231210;
        public static final int f031 = 2131231211;
        public static final int f032 = 2131231212;
        public static final int f033 = 2131231213;
        public static final int f034 = 2131231214;
        public static final int f035 = 2131231215;
        public static final int f036 = 2131231216;
        public static final int f037 = 2131231217;
        public static final int f038 = 2131231218;
        public static final int f039 = 2131231219;
        public static final int f040 = 2131231220;
        public static final int f041 = 2131231221;
        public static final int f042 = 2131231222;
        public static final int f043 = 2131231223;
        public static final int f044 = 2131231224;
        public static final int f045 = 2131231225;
        public static final int f046 = 2131231226;
        public static final int f047 = 2131231227;
        public static final int f048 = 2131231228;
        public static final int f049 = 2131231229;
        public static final int f050 = 2131231230;
        public static final int f051 = 2131231231;
        public static final int f052 = 2131231232;
        public static final int f053 = 2131231233;
        public static final int f054 = 2131231234;
        public static final int f055 = 2131231235;
        public static final int f056 = 2131231236;
        public static final int f057 = 2131231237;
        public static final int f058 = 2131231238;
        public static final int f059 = 2131231239;
        public static final int f060 = 2131231240;
        public static final int f061 = 2131231241;
        public static final int f062 = 2131231242;
        public static final int f063 = 2131231243;
        public static final int f064 = 2131231244;
        public static final int f065 = 2131231245;
        public static final int f066 = 2131231246;
        public static final int f067 = 2131231247;
        public static final int f068 = 2131231248;
        public static final int f069 = 2131231249;
        public static final int f070 = 2131231250;
        public static final int f071 = 2131231251;
        public static final int f072 = 2131231252;
        public static final int f073 = 2131231253;
        public static final int f074 = 2131231254;
        public static final int f075 = 2131231255;
        public static final int f076 = 2131231256;
        public static final int f077 = 2131231257;
        public static final int f078 = 2131231258;
        public static final int f079 = 2131231259;
        public static final int f080 = 2131231260;
        public static final int f081 = 2131231261;
        public static final int f082 = 2131231262;
        public static final int f083 = 2131231263;
        public static final int f084 = 2131231264;
        public static final int f085 = 2131231265;
        public static final int f086 = 2131231266;
        public static final int f087 = 2131231267;
        public static final int f088 = 2131231268;
        public static final int f089 = 2131231269;
        public static final int f090 = 2131231270;
        public static final int f091 = 2131231271;
        public static final int f092 = 2131231272;
        public static final int f093 = 2131231273;
        public static final int f094 = 2131231274;
        public static final int f095 = 2131231275;
        public static final int f096 = 2131231276;
        public static final int f097 = 2131231277;
        public static final int f098 = 2131231278;
        public static final int f099 = 2131231279;
        /**
         * Digits sort before letters, so every fNNN name comes before face_ and the run continues at
         * 2131231280.
         */
        public static final int face_blur_circle = 2131231280;
        public static final int face_border_white = 2131231281;
        public static final int face_button_corner = 2131231282;
        public static final int face_confirm_shape_corner = 2131231283;
        public static final int face_detect_human_type = 2131231284;
        public static final int face_guide_anim = 2131231285;
        public static final int face_guide_blink1 = 2131231286;
        /**
         * blink10 sorts between blink1 and blink2, giving 2131231286, 2131231287, 2131231288. So
         * blink1 + 1 is blink10, not blink2, and frame N cannot be reached by adding N - 1 to blink1.
         * The mouth, pitch and yaw runs below are ordered the same way.
         */
        public static final int face_guide_blink10 = 2131231287;
        public static final int face_guide_blink2 = 2131231288;
        public static final int face_guide_blink3 = 2131231289;
        public static final int face_guide_blink4 = 2131231290;
        public static final int face_guide_blink5 = 2131231291;
        public static final int face_guide_blink6 = 2131231292;
        public static final int face_guide_blink7 = 2131231293;
        public static final int face_guide_blink8 = 2131231294;
        public static final int face_guide_blink9 = 2131231295;
        /**
         * The _anim name follows blink9 because '_' sorts after every digit.
         */
        public static final int face_guide_blink_anim = 2131231296;
        public static final int face_guide_mouth1 = 2131231297;
        public static final int face_guide_mouth10 = 2131231298;
        public static final int face_guide_mouth11 = 2131231299;
        public static final int face_guide_mouth12 = 2131231300;
        public static final int face_guide_mouth13 = 2131231301;
        public static final int face_guide_mouth2 = 2131231302;
        public static final int face_guide_mouth3 = 2131231303;
        public static final int face_guide_mouth4 = 2131231304;
        public static final int face_guide_mouth5 = 2131231305;
        public static final int face_guide_mouth6 = 2131231306;
        public static final int face_guide_mouth7 = 2131231307;
        public static final int face_guide_mouth8 = 2131231308;
        public static final int face_guide_mouth9 = 2131231309;
        public static final int face_guide_mouth_anim = 2131231310;
        public static final int face_guide_pitch1 = 2131231311;
        public static final int face_guide_pitch10 = 2131231312;
        public static final int face_guide_pitch11 = 2131231313;
        public static final int face_guide_pitch12 = 2131231314;
        public static final int face_guide_pitch13 = 2131231315;
        public static final int face_guide_pitch2 = 2131231316;
        public static final int face_guide_pitch3 = 2131231317;
        public static final int face_guide_pitch4 = 2131231318;
        public static final int face_guide_pitch5 = 2131231319;
        public static final int face_guide_pitch6 = 2131231320;
        public static final int face_guide_pitch7 = 2131231321;
        public static final int face_guide_pitch8 = 2131231322;
        public static final int face_guide_pitch9 = 2131231323;
        public static final int face_guide_pitch_anim = 2131231324;
        public static final int face_guide_point = 2131231325;
        /**
         * yaw1 is 2131231326, yaw10 through yaw18 take 2131231327 to 2131231335, and yaw2 only comes
         * at 2131231336.
         */
        public static final int face_guide_yaw1 = 2131231326;
        public static final int face_guide_yaw10 = 2131231327;
        public static final int face_guide_yaw11 = 2131231328;
        public static final int face_guide_yaw12 = 2131231329;
        public static final int face_guide_yaw13 = 2131231330;
        public static final int face_guide_yaw14 = 2131231331;
        public static final int face_guide_yaw15 = 2131231332;
        public static final int face_guide_yaw16 = 2131231333;
        public static final int face_guide_yaw17 = 2131231334;
        public static final int face_guide_yaw18 = 2131231335;
        public static final int face_guide_yaw2 = 2131231336;
        public static final int face_guide_yaw3 = 2131231337;
        public static final int face_guide_yaw4 = 2131231338;
        public static final int face_guide_yaw5 = 2131231339;
        public static final int face_guide_yaw6 = 2131231340;
        public static final int face_guide_yaw7 = 2131231341;
        public static final int face_guide_yaw8 = 2131231342;
        public static final int face_guide_yaw9 = 2131231343;
        public static final int face_guide_yaw_anim = 2131231344;
        public static final int face_nav_button = 2131231345;
        public static final int face_nav_dialog_button_shape = 2131231346;
        public static final int face_nav_dialog_shape = 2131231347;
        public static final int face_nav_icon = 2131231348;
        public static final int face_result_icon_fail = 2131231349;
        public static final int face_result_icon_ok = 2131231350;
        public static final int face_step_progress_bar = 2131231351;
        public static final int face_title_bar_text_back_color = 2131231352;
        public static final int face_top_back = 2131231353;
        public static final int face_top_sound_off = 2131231354;
        public static final int face_top_sound_on = 2131231355;
        public static final int face_waiting = 2131231356;
        public static final int face_waiting_gray = 2131231357;
        public static final int face_win_bg = 2131231358;
        public static final int fresh_blue = 2131231359;
        public static final int gallery_combtn_click = 2131231360;
        /**
         * The gloabl_ names are separate fields from the global_ names further down, with their own
         * ids. For example, gloabl_share is 2131231381 and global_share_dark is 2131231385.
         */
        public static final int gloabl_back = 2131231361;
        public static final int gloabl_back_wihte = 2131231362;
        public static final int gloabl_close = 2131231363;
        public static final int gloabl_close_black = 2131231364;
        public static final int gloabl_coursecount = 2131231366;
        public static final int gloabl_empty = 2131231367;
        public static final int gloabl_error = 2131231368;
        public static final int gloabl_logo = 2131231372;
        public static final int gloabl_more = 2131231373;
        public static final int gloabl_right_jiantou = 2131231378;
        public static final int gloabl_right_jiantou_black = 2131231379;
        public static final int gloabl_share = 2131231381;
        public static final int gloabl_top_list = 2131231382;
        /**
         * "gloa" sorts before "glob", so this name falls between the gloabl_ and global_ groups, at
         * 2131231383.
         */
        public static final int gloadb_viewcount = 2131231383;
        /**
         * Blank final, set to 2131231384 in the static block. That fits its place between
         * gloadb_viewcount (2131231383) and global_share_dark (2131231385). Like every blank final
         * here, it is read at run time and is not allowed as a case label.
         */
        public static final int global_collected;
        public static final int global_share_dark = 2131231385;
        /**
         * Blank final, set to 2131231386 in the static block, right after global_share_dark.
         */
        public static final int global_uncollect_dark;
        /**
         * Blank final, set to 2131231387 in the static block, right before gradient_yellow_bg
         * (2131231388).
         */
        public static final int global_uncollect_light;
        public static final int gradient_yellow_bg = 2131231388;
        public static final int guide_account_nm = 2131231389;
        public static final int guide_account_on = 2131231390;
        public static final int guide_cart_nm = 2131231391;
        public static final int guide_cart_on = 2131231392;
        public static final int guide_discover_nm = 2131231393;
        public static final int guide_discover_on = 2131231394;
        public static final int guide_home_nm = 2131231395;
        public static final int guide_home_on = 2131231396;
        public static final int guide_nearby_nm = 2131231397;
        public static final int guide_nearby_on = 2131231398;
        public static final int guide_tfaccount_nm = 2131231401;
        public static final int guide_tfaccount_on = 2131231402;
        public static final int hiv_alarm_icon = 2131231403;
        public static final int hiv_danmaku_input_edittext_bg = 2131231404;
        public static final int hiv_danmaku_input_exittext_normal = 2131231405;
        public static final int hiv_menu_icon = 2131231406;
        public static final int hiv_menu_window_bg = 2131231407;
        public static final int hiv_share_icon = 2131231408;
        public static final int home_message_unread_flow_bg = 2131231409;
        public static final int home_message_unread_nums_bg = 2131231410;
        public static final int ic_clock_black_24dp = 2131231414;
        /**
         * Blank final, set to 2131231415 in the static block, after ic_clock_black_24dp (2131231414).
         */
        public static final int ic_collection_normal;
        /**
         * Blank final, set to 2131231416 in the static block. The next field,
         * ic_crop_simple_mode_close, is 2131231419.
         */
        public static final int ic_collection_selected;
        public static final int ic_crop_simple_mode_close = 2131231419;
        public static final int ic_drawer = 2131231420;
        public static final int ic_keyboard_black_24dp = 2131231426;
        public static final int ic_launcher = 2131231428;
        public static final int ic_launcher_background = 2131231429;
        public static final int ic_login_provision_checked = 2131231430;
        public static final int ic_login_provision_uncheck = 2131231431;
        public static final int ic_mtrl_checked_circle = 2131231437;
        public static final int ic_mtrl_chip_checked_black = 2131231438;
        public static final int ic_mtrl_chip_checked_circle = 2131231439;
        public static final int ic_mtrl_chip_close_circle = 2131231440;
        public static final int ic_panel_share_copy = 2131231446;
        public static final int ic_shop = 2131231462;
        public static final int ic_sso_alipay_account = 2131231464;
        public static final int ic_sso_taobao_account = 2131231465;
        public static final int ic_web_load_error = 2131231475;
        public static final int ic_web_loading = 2131231476;
        public static final int icon = 2131231477;
        public static final int icon_add_follow = 2131231481;
        public static final int icon_common_arrow_down_dark = 2131231495;
        public static final int icon_common_pick_arrow = 2131231497;
        public static final int icon_crop_aspectratio_16_9 = 2131231505;
        public static final int icon_crop_aspectratio_1_1 = 2131231506;
        public static final int icon_crop_aspectratio_3_4 = 2131231507;
        public static final int icon_crop_aspectratio_4_3 = 2131231508;
        public static final int icon_crop_aspectratio_9_16 = 2131231509;
        public static final int icon_crop_complete_tip = 2131231510;
        public static final int icon_dxc_default_loadmore = 2131231512;
        public static final int icon_gallery_common_back = 2131231527;
        public static final int icon_h5_more = 2131231528;
        public static final int icon_image_crop_tips = 2131231548;
        public static final int icon_image_pick_camera = 2131231551;
        public static final int icon_imagesearch = 2131231555;
        public static final int icon_item_unclick = 2131231562;
        public static final int icon_launcher_bg = 2131231563;
        public static final int icon_launcher_bottom_bg = 2131231564;
        public static final int icon_new_delete = 2131231575;
        public static final int icon_new_item_tag = 2131231576;
        public static final int icon_notice_imagesearch = 2131231581;
        public static final int icon_photo_record_camera_ratio_1_1 = 2131231584;
        public static final int icon_photo_record_camera_ratio_3_4 = 2131231585;
        public static final int icon_photo_record_camera_ratio_4_3 = 2131231586;
        public static final int icon_photo_record_camera_swtich = 2131231587;
        public static final int icon_photopick_bottom_del = 2131231588;
        public static final int icon_photopick_floder_selected = 2131231589;
        public static final int icon_photopick_tips = 2131231590;
        public static final int icon_pick_cameracell_close = 2131231591;
        public static final int icon_pick_cameracell_open = 2131231592;
        public static final int icon_pick_imagecell_uncheck = 2131231593;
        public static final int icon_pop_dialog_close = 2131231597;
        public static final int icon_quanwu_big = 2131231600;
        public static final int icon_remove_follow = 2131231601;
        public static final int icon_right = 2131231603;
        public static final int icon_search_little = 2131231613;
        public static final int icon_songzhuang = 2131231626;
        public static final int icon_wangwang = 2131231654;
        public static final int infowindow_bg = 2131231667;
        public static final int input_delete = 2131231668;
        public static final int item_bg = 2131231678;
        public static final int item_place_holder = 2131231679;
        public static final int iv_dialog = 2131231684;
        public static final int iv_image_pick_close = 2131231685;
        /**
         * Blank final, set to 2131231687 in the static block, between iv_image_pick_close (2131231685)
         * and iv_message_gray (2131231688).
         */
        public static final int iv_message;
        public static final int iv_message_gray = 2131231688;
        public static final int jz_bottom_bg = 2131231690;
        public static final int jz_bottom_progress = 2131231691;
        public static final int jz_bottom_seek_progress = 2131231692;
        public static final int jz_bottom_seek_thumb = 2131231693;
        public static final int jz_clarity_popwindow_bg = 2131231694;
        public static final int jz_click_back_selector = 2131231695;
        public static final int jz_click_back_tiny_selector = 2131231696;
        public static final int jz_click_pause_selector = 2131231697;
        public static final int jz_click_play_selector = 2131231698;
        public static final int jz_click_replay_selector = 2131231699;
        public static final int jz_dialog_progress = 2131231700;
        public static final int jz_dialog_progress_bg = 2131231701;
        public static final int jz_loading = 2131231702;
        public static final int jz_seek_thumb_normal = 2131231703;
        public static final int jz_seek_thumb_pressed = 2131231704;
        public static final int jz_title_bg = 2131231705;
        public static final int label_down = 2131231706;
        public static final int label_up = 2131231707;
        public static final int laiwang_activity = 2131231708;
        public static final int laiwang_chat = 2131231709;
        public static final int laiwang_share = 2131231710;
        public static final int layer_launcher = 2131231712;
        public static final int light_yellow_bg = 2131231715;
        public static final int limit_icon_default = 2131231716;
        public static final int limit_icon_erronetwork_h = 2131231717;
        public static final int list_item_bg = 2131231719;
        /**
         * The bare name sorts before its numbered forms and takes 2131231720. Then _1, _10 and _2
         * follow as 2131231721, 2131231722, 2131231723.
         */
        public static final int live_starting = 2131231720;
        public static final int live_starting_1 = 2131231721;
        public static final int live_starting_10 = 2131231722;
        public static final int live_starting_2 = 2131231723;
        public static final int live_starting_3 = 2131231724;
        public static final int live_starting_4 = 2131231725;
        public static final int live_starting_5 = 2131231726;
        public static final int live_starting_6 = 2131231727;
        public static final int live_starting_7 = 2131231728;
        public static final int live_starting_8 = 2131231729;
        public static final int live_starting_9 = 2131231730;
        /**
         * The suffixes step by 3 but sort as strings: 1, 10, 13, 16, 19, 4, 7. The ids are consecutive
         * in that order, so loading_a_4 is 2131231736, not 2131231732. The loading_a_dark_ and
         * loading_big_ runs follow the same pattern.
         */
        public static final int loading_a_1 = 2131231731;
        public static final int loading_a_10 = 2131231732;
        public static final int loading_a_13 = 2131231733;
        public static final int loading_a_16 = 2131231734;
        public static final int loading_a_19 = 2131231735;
        public static final int loading_a_4 = 2131231736;
        public static final int loading_a_7 = 2131231737;
        public static final int loading_a_dark_1 = 2131231738;
        public static final int loading_a_dark_10 = 2131231739;
        public static final int loading_a_dark_13 = 2131231740;
        public static final int loading_a_dark_16 = 2131231741;
        public static final int loading_a_dark_19 = 2131231742;
        public static final int loading_a_dark_4 = 2131231743;
        public static final int loading_a_dark_7 = 2131231744;
        public static final int loading_b_color = 2131231745;
        public static final int loading_b_dark = 2131231746;
        public static final int loading_b_light = 2131231747;
        public static final int loading_bg = 2131231748;
        public static final int loading_big_1 = 2131231749;
        public static final int loading_big_10 = 2131231750;
        public static final int loading_big_13 = 2131231751;
        public static final int loading_big_16 = 2131231752;
        public static final int loading_big_19 = 2131231753;
        public static final int loading_big_4 = 2131231754;
        public static final int loading_big_7 = 2131231755;
        public static final int loading_empty_action_button = 2131231756;
        public static final int loading_error_action_button = 2131231757;
        public static final int login_back = 2131231759;
        public static final int logo_valrinor = 2131231760;
        public static final int mask_invalid = 2131231766;
        public static final int material_cursor_drawable = 2131231767;
        public static final int material_ic_calendar_black_24dp = 2131231768;
        public static final int material_ic_clear_black_24dp = 2131231769;
        public static final int material_ic_edit_black_24dp = 2131231770;
        public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231771;
        public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231772;
        public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231773;
        public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231774;
        public static final int material_ic_menu_arrow_down_black_24dp = 2131231775;
        public static final int material_ic_menu_arrow_up_black_24dp = 2131231776;
        public static final int media_play_bottom_controller_background = 2131231777;
        public static final int mediaplay_sdk_fullscreen = 2131231778;
        public static final int mediaplay_sdk_pause = 2131231779;
        public static final int mediaplay_sdk_play = 2131231780;
        public static final int mediaplay_sdk_unfullscreen = 2131231781;
        public static final int member_sdk_auth_back = 2131231782;
        public static final int member_sdk_toast_bg = 2131231783;
        public static final int menu_state = 2131231784;
        public static final int more_android_light = 2131231795;
        public static final int mtrl_dialog_background = 2131231797;
        public static final int mtrl_dropdown_arrow = 2131231798;
        public static final int mtrl_ic_arrow_drop_down = 2131231799;
        public static final int mtrl_ic_arrow_drop_up = 2131231800;
        public static final int mtrl_ic_cancel = 2131231801;
        public static final int mtrl_ic_error = 2131231802;
        public static final int mtrl_popupmenu_background = 2131231803;
        public static final int mtrl_popupmenu_background_dark = 2131231804;
        public static final int mtrl_tabs_default_indicator = 2131231805;
        /**
         * Blank final, set to 2131231807 in the static block. Its neighbors here are 2131231805 and
         * 2131231809, and neither 2131231806 nor 2131231808 is used in this class.
         */
        public static final int nav_back;
        public static final int navigation_empty_icon = 2131231809;
        public static final int nopic = 2131231811;
        public static final int notification_action_background = 2131231813;
        public static final int notification_bg = 2131231814;
        public static final int notification_bg_low = 2131231815;
        public static final int notification_bg_low_normal = 2131231816;
        public static final int notification_bg_low_pressed = 2131231817;
        public static final int notification_bg_normal = 2131231818;
        public static final int notification_bg_normal_pressed = 2131231819;
        public static final int notification_icon_background = 2131231820;
        public static final int notification_template_icon_bg = 2131231821;
        public static final int notification_template_icon_low_bg = 2131231822;
        public static final int notification_tile_bg = 2131231823;
        public static final int notify_panel_notification_icon_bg = 2131231824;
        public static final int panel_bg = 2131231827;
        public static final int passport_dialog_lb_bg_pressed = 2131231828;
        public static final int passport_dialog_lb_selector = 2131231829;
        public static final int passport_dialog_rb_bg_pressed = 2131231830;
        public static final int passport_dialog_rb_selector = 2131231831;
        public static final int passport_popup_bg = 2131231832;
        public static final int picture_load = 2131231836;
        public static final int pika_space = 2131231840;
        public static final int pissarro_actionbar_gradient = 2131231841;
        public static final int pissarro_as_bottom = 2131231842;
        public static final int pissarro_as_bottom_normal = 2131231843;
        public static final int pissarro_as_bottom_pressed = 2131231844;
        public static final int pissarro_as_cancel = 2131231845;
        public static final int pissarro_as_middle = 2131231846;
        public static final int pissarro_as_middle_normal = 2131231847;
        public static final int pissarro_as_middle_pressed = 2131231848;
        public static final int pissarro_as_single = 2131231849;
        public static final int pissarro_as_single_normal = 2131231850;
        public static final int pissarro_as_single_pressed = 2131231851;
        public static final int pissarro_as_top = 2131231852;
        public static final int pissarro_as_top_normal = 2131231853;
        public static final int pissarro_as_top_pressed = 2131231854;
        public static final int pissarro_capture = 2131231855;
        public static final int pissarro_capture_normal = 2131231856;
        public static final int pissarro_capture_pressed = 2131231857;
        public static final int pissarro_check = 2131231858;
        public static final int pissarro_checked_bg = 2131231859;
        public static final int pissarro_close = 2131231860;
        public static final int pissarro_effect_checked = 2131231861;
        public static final int pissarro_ensure = 2131231862;
        public static final int pissarro_ensure_disabled = 2131231863;
        public static final int pissarro_ensure_enabled = 2131231864;
        public static final int pissarro_filter_name_bg = 2131231865;
        public static final int pissarro_filter_origin = 2131231866;
        public static final int pissarro_gray_drawable = 2131231867;
        public static final int pissarro_ic_cut = 2131231868;
        public static final int pissarro_ic_edit = 2131231869;
        public static final int pissarro_ic_filter = 2131231870;
        public static final int pissarro_ic_mosaic = 2131231871;
        public static final int pissarro_ic_pen = 2131231872;
        public static final int pissarro_ic_pose = 2131231873;
        public static final int pissarro_ic_sticker = 2131231874;
        public static final int pissarro_ic_up = 2131231875;
        public static final int pissarro_icon_delete = 2131231876;
        public static final int pissarro_icon_scale = 2131231877;
        public static final int pissarro_mixtrue_camera = 2131231878;
        public static final int pissarro_multiple_bottombar_button_selector = 2131231879;
        public static final int pissarro_multiple_bottombar_selected = 2131231880;
        public static final int pissarro_orange_drawable = 2131231881;
        public static final int pissarro_original_checked = 2131231882;
        public static final int pissarro_original_normal = 2131231883;
        public static final int pissarro_original_selector = 2131231884;
        public static final int pissarro_oval_shape = 2131231885;
        public static final int pissarro_placeholder = 2131231886;
        public static final int pissarro_pose_tag = 2131231887;
        public static final int pissarro_posture_ring = 2131231888;
        public static final int pissarro_rotation = 2131231889;
        public static final int pissarro_toast_bg = 2131231890;
        public static final int pissarro_top_corner = 2131231891;
        public static final int pissarro_undo = 2131231892;
        public static final int pissarro_up = 2131231893;
        public static final int pop_delete_bg = 2131231894;
        public static final int pop_dialog_button_bg = 2131231895;
        public static final int pop_dialog_button_nagative_bg = 2131231896;
        public static final int progress = 2131231897;
        public static final int progress_bg = 2131231898;
        public static final int progress_circle_color = 2131231899;
        public static final int progress_circle_dark = 2131231900;
        public static final int progress_circle_light = 2131231901;
        public static final int progress_drawable = 2131231902;
        public static final int progress_horizontal_bg = 2131231903;
        public static final int progress_wave = 2131231906;
        public static final int progress_wave_gray = 2131231907;
        public static final int progress_wave_large = 2131231908;
        public static final int progressbar_mini = 2131231909;
        public static final int qrcode_share_icon = 2131231910;
        public static final int radiobutton = 2131231912;
        public static final int radiobutton_nm = 2131231913;
        public static final int radiobutton_on = 2131231914;
        public static final int rate_bad = 2131231915;
        public static final int rate_good = 2131231916;
        public static final int rate_mid = 2131231917;
        public static final int red_dot = 2131231918;
        public static final int red_dot_6 = 2131231919;
        public static final int relationship_follow_background_white = 2131231921;
        public static final int relationship_follow_i_know = 2131231922;
        public static final int relationship_follow_new_guide = 2131231923;
        public static final int relationship_follow_subsribe_cancel_bg = 2131231924;
        public static final int relationship_follow_subsribe_ok_bg = 2131231925;
        public static final int relationship_follow_succeed_arrow = 2131231926;
        public static final int relationship_follow_succeed_below_toast = 2131231927;
        public static final int relationship_follow_succeed_img = 2131231928;
        public static final int relationship_follow_succeed_toast = 2131231929;
        public static final int relationship_follow_succeed_weitao_bar = 2131231930;
        public static final int relationship_follow_succeed_where = 2131231931;
        public static final int remote_debug_exit_btn_bg = 2131231932;
        public static final int retry_bg = 2131231933;
        public static final int room_rating_bar = 2131231935;
        public static final int room_select = 2131231936;
        public static final int room_unselect = 2131231937;
        public static final int rp_backcardhk = 2131231938;
        public static final int rp_backcardpic = 2131231939;
        public static final int rp_backward = 2131231940;
        public static final int rp_frontcardpic = 2131231941;
        public static final int rp_hkpassport_bg = 2131231942;
        public static final int rp_ic_switch_camera = 2131231943;
        public static final int rp_paizhao = 2131231944;
        public static final int rp_passport_bg = 2131231945;
        public static final int rp_upperbodypic = 2131231946;
        public static final int s_rate_blue = 2131231947;
        public static final int s_rate_cap = 2131231948;
        public static final int s_rate_crown = 2131231949;
        public static final int s_rate_red = 2131231950;
        public static final int search_layout_fragment_background = 2131231957;
        public static final int search_layout_fragment_edit_background = 2131231958;
        public static final int seekbar = 2131231959;
        public static final int seekbar_thumb = 2131231961;
        public static final int shape_bg_guide_i_know = 2131231973;
        public static final int shape_bg_recommend = 2131231975;
        public static final int shape_bg_recommend_btn = 2131231976;
        public static final int shape_bg_recommend_btn_disabled = 2131231977;
        public static final int shape_bg_recommend_small = 2131231978;
        public static final int shape_bg_recommend_small_btn = 2131231979;
        public static final int shape_bg_recommend_small_btn_disabled = 2131231980;
        public static final int shape_bg_self_buy = 2131231981;
        public static final int shape_bg_self_buy_btn = 2131231982;
        public static final int shape_bg_self_buy_btn_disabled = 2131231983;
        public static final int shape_bg_toast = 2131231984;
        public static final int shape_bg_web_load_refresh_btn = 2131231986;
        public static final int shape_btn_bg_soild_black = 2131232007;
        public static final int shape_btn_bg_soild_black_designer = 2131232008;
        public static final int shape_btn_bg_stroke_grey = 2131232009;
        public static final int shape_btn_bg_stroke_grey_designer = 2131232010;
        public static final int shape_button = 2131232021;
        public static final int shape_button_click = 2131232022;
        public static final int shape_button_gray_dw = 2131232023;
        public static final int shape_button_gray_nm = 2131232024;
        public static final int shape_button_green_dw = 2131232025;
        public static final int shape_button_green_nm = 2131232026;
        public static final int shape_button_limit_disalbe = 2131232027;
        public static final int shape_button_limit_enalbe = 2131232028;
        public static final int shape_button_normal_ds = 2131232029;
        public static final int shape_button_normal_dw = 2131232030;
        public static final int shape_button_normal_gray_ds = 2131232031;
        public static final int shape_button_normal_gray_dw = 2131232032;
        public static final int shape_button_normal_gray_nm = 2131232033;
        public static final int shape_button_normal_green_dw = 2131232034;
        public static final int shape_button_normal_green_nm = 2131232035;
        public static final int shape_button_normal_nm = 2131232036;
        public static final int shape_button_trans_nm = 2131232037;
        public static final int shape_common_dialog_bg = 2131232050;
        public static final int shape_common_dialog_bg_else = 2131232051;
        public static final int shape_common_dialog_left_btn_bg = 2131232052;
        public static final int shape_common_dialog_right_btn_bg = 2131232053;
        public static final int shape_custom_toast_bg = 2131232064;
        public static final int shape_custome_follow_view = 2131232065;
        public static final int shape_custome_unfollow_view = 2131232066;
        public static final int shape_dialog_bg = 2131232067;
        public static final int shape_dialog_fragment = 2131232068;
        public static final int shape_edittext_bg_nm = 2131232072;
        public static final int shape_hours_anzhuang_bg = 2131232084;
        public static final int shape_image_placeholder = 2131232086;
        public static final int shape_navigation_bar_icon = 2131232101;
        public static final int shape_navigation_bar_icon_selected = 2131232102;
        public static final int shape_permission_bottom = 2131232105;
        public static final int shape_permission_button = 2131232106;
        public static final int shape_red_filled_circle = 2131232110;
        public static final int shape_rende_tag = 2131232112;
        public static final int shape_tv_unread_bg = 2131232136;
        public static final int shape_view_covwe = 2131232139;
        public static final int share_btn_nor = 2131232155;
        public static final int share_btn_press = 2131232156;
        public static final int share_copy = 2131232159;
        public static final int share_refresh = 2131232180;
        public static final int share_selector = 2131232187;
        public static final int share_sms = 2131232192;
        public static final int share_weibo = 2131232203;
        public static final int share_weixin = 2131232204;
        public static final int share_weixin_pengyou = 2131232205;
        public static final int sharetao = 2131232210;
        public static final int shop_shape_circle_head = 2131232211;
        public static final int shophead_wangwang_icon = 2131232216;
        public static final int sjj_pop_round_bg = 2131232231;
        public static final int slogo_hdpi = 2131232237;
        public static final int spinner_item_bg = 2131232240;
        public static final int spinner_item_text_color = 2131232241;
        public static final int split_dot = 2131232245;
        public static final int star_bad = 2131232246;
        public static final int star_good = 2131232247;
        public static final int star_null = 2131232248;
        public static final int tao_mag_icon = 2131232313;
        public static final int tao_mag_icon_white = 2131232314;
        public static final int taoapp_icon_alpha0 = 2131232315;
        public static final int taobaocompat_navigation_dot_num = 2131232316;
        public static final int tb_abc_background = 2131232321;
        public static final int tb_bg_actionbar = 2131232322;
        public static final int tb_btn_login_orange_normal = 2131232323;
        public static final int tb_btn_login_white_normal = 2131232324;
        public static final int tb_btn_login_white_press = 2131232325;
        public static final int tb_icon_actionbar_back = 2131232326;
        public static final int tb_icon_actionbar_more = 2131232327;
        public static final int tb_icon_home_message_icon = 2131232328;
        public static final int tb_icon_home_qrcode_normal = 2131232329;
        public static final int tb_icon_more_cart_56 = 2131232330;
        public static final int tb_icon_more_home_56 = 2131232331;
        public static final int tb_icon_more_msg_56 = 2131232332;
        public static final int tb_icon_more_my_56 = 2131232333;
        public static final int tb_icon_more_nearby_56 = 2131232334;
        public static final int tb_icon_more_servers_56 = 2131232335;
        public static final int tb_icon_more_wangwang_56 = 2131232336;
        public static final int tb_icon_more_weitao_56 = 2131232337;
        public static final int tb_shadow_overflow = 2131232340;
        public static final int tbavsdk_video_fullscreen = 2131232351;
        public static final int tbavsdk_video_loading = 2131232352;
        public static final int tbavsdk_video_pause = 2131232353;
        public static final int tbavsdk_video_play = 2131232354;
        public static final int tbavsdk_video_unfullscreen = 2131232355;
        public static final int test_custom_background = 2131232356;
        public static final int text_1111 = 2131232357;
        public static final int text_1111_selected = 2131232358;
        public static final int tf_qrcode_close = 2131232359;
        public static final int toast_bg = 2131232363;
        public static final int tooltip_frame_dark = 2131232365;
        public static final int tooltip_frame_light = 2131232366;
        public static final int top_alert = 2131232367;
        public static final int top_set = 2131232368;
        public static final int tph_arrow_down_black = 2131232372;
        public static final int tph_arrow_up_black = 2131232373;
        public static final int tph_filter_arrow_down_light = 2131232374;
        public static final int tph_filter_arrow_up_light = 2131232375;
        public static final int tph_icon_checked_black = 2131232376;
        public static final int tph_select_pop_item_checked_icon = 2131232377;
        public static final int tph_shape_fitler_bg = 2131232378;
        public static final int tph_shape_fitler_bg_dark = 2131232379;
        public static final int tr_cp_grid_item_bg = 2131232380;
        public static final int tr_cp_overlay_bg = 2131232381;
        /**
         * '_' sorts before 'a', so tr_cp_ names (2131232380, 2131232381) come before
         * trace_debug_exit_btn_bg.
         */
        public static final int trace_debug_exit_btn_bg = 2131232382;
        public static final int transparent = 2131232383;
        public static final int triver_amap_bus = 2131232396;
        public static final int triver_amap_car = 2131232397;
        public static final int triver_amap_end = 2131232398;
        public static final int triver_amap_man = 2131232399;
        public static final int triver_amap_start = 2131232400;
        public static final int triver_auth_cancel_bg = 2131232401;
        public static final int triver_auth_desc_hint = 2131232405;
        public static final int triver_auth_dialog_bg = 2131232406;
        public static final int triver_auth_grant_bg = 2131232409;
        public static final int triver_authorize_set_off = 2131232412;
        public static final int triver_authorize_set_on = 2131232413;
        public static final int triver_bar_pub_home = 2131232414;
        public static final int triver_bg_map_info_window = 2131232415;
        public static final int triver_bonus_new = 2131232416;
        public static final int triver_brand_zone_attention = 2131232417;
        public static final int triver_brand_zone_attention_dark = 2131232418;
        public static final int triver_brand_zone_attention_done = 2131232419;
        public static final int triver_brand_zone_attention_done_dark = 2131232420;
        public static final int triver_brand_zone_close = 2131232425;
        public static final int triver_brand_zone_close_dark = 2131232426;
        public static final int triver_brand_zone_loading_f = 2131232430;
        public static final int triver_brand_zone_title_bar_bg_black = 2131232431;
        public static final int triver_close_grey = 2131232432;
        public static final int triver_common_button_bg = 2131232433;
        public static final int triver_common_content_bg = 2131232434;
        public static final int triver_common_loading_bg = 2131232435;
        public static final int triver_enter_shop_bg = 2131232436;
        public static final int triver_favor_bg2 = 2131232438;
        public static final int triver_favor_border_dark = 2131232440;
        public static final int triver_favor_border_light = 2131232442;
        public static final int triver_favor_tip_close = 2131232448;
        public static final int triver_favor_tip_icon = 2131232449;
        public static final int triver_favor_tip_task = 2131232450;
        public static final int triver_ic_map_location_point = 2131232456;
        public static final int triver_loading_close = 2131232458;
        public static final int triver_miaobi_bg_new = 2131232462;
        public static final int triver_miaobi_exit = 2131232463;
        public static final int triver_miniapp_bar_close_dark = 2131232464;
        public static final int triver_miniapp_bar_close_light = 2131232465;
        public static final int triver_miniapp_bar_location_dark = 2131232467;
        public static final int triver_miniapp_bar_location_light = 2131232468;
        public static final int triver_miniapp_bar_more_dark = 2131232469;
        public static final int triver_miniapp_bar_more_light = 2131232470;
        public static final int triver_miniapp_bar_return_dark = 2131232471;
        public static final int triver_miniapp_bar_return_light = 2131232472;
        public static final int triver_miniapp_default = 2131232473;
        public static final int triver_navbar_loading = 2131232486;
        public static final int triver_navbar_loading_anim = 2131232487;
        public static final int triver_open_wopc_auth_default = 2131232495;
        public static final int triver_pri_menu_about = 2131232496;
        public static final int triver_pri_menu_auth = 2131232497;
        public static final int triver_pri_menu_feedback = 2131232499;
        public static final int triver_pri_menu_share = 2131232500;
        public static final int triver_pri_menu_to_home = 2131232501;
        public static final int triver_progress_view_bg = 2131232502;
        public static final int triver_progress_view_bg_black = 2131232503;
        public static final int triver_progress_view_bg_default = 2131232504;
        public static final int triver_progress_view_bg_gold = 2131232505;
        public static final int triver_progress_view_bg_grey = 2131232506;
        public static final int triver_progress_view_bg_red = 2131232507;
        public static final int triver_progress_view_bg_white = 2131232508;
        public static final int triver_pub_back = 2131232510;
        public static final int triver_pub_bonus_red_package = 2131232511;
        public static final int triver_pub_favor_dark = 2131232512;
        public static final int triver_pub_favor_gift_icon = 2131232513;
        public static final int triver_pub_favor_light = 2131232514;
        public static final int triver_pub_menu_auth = 2131232516;
        public static final int triver_pub_task_black = 2131232517;
        public static final int triver_pub_task_red = 2131232518;
        public static final int triver_pub_task_white = 2131232519;
        public static final int triver_pub_title_back_bg_dark = 2131232520;
        public static final int triver_pub_title_back_bg_light = 2131232521;
        public static final int triver_pub_weex_bottom = 2131232522;
        public static final int triver_pub_white = 2131232523;
        public static final int triver_recently_more = 2131232524;
        public static final int triver_round_border = 2131232529;
        public static final int triver_round_border_dark = 2131232532;
        public static final int triver_round_horizon_border = 2131232534;
        public static final int triver_round_horizon_border_dark = 2131232535;
        public static final int triver_round_horizon_border_more = 2131232536;
        public static final int triver_shop_corner_top = 2131232538;
        public static final int triver_shop_menu_close_bnt_background = 2131232546;
        public static final int triver_shop_radius_24 = 2131232547;
        public static final int triver_shop_share_dark = 2131232548;
        public static final int triver_shop_share_light = 2131232549;
        public static final int triver_shop_weit = 2131232550;
        public static final int triver_shop_weit_dark = 2131232551;
        public static final int triver_tabbar_message_dot_bg = 2131232557;
        public static final int triver_tabbar_message_more_bg = 2131232558;
        public static final int triver_unfavor_border_dark = 2131232569;
        public static final int triver_unfavor_border_light = 2131232570;
        public static final int triver_window_favor_guide_bg_arrow = 2131232571;
        public static final int triver_window_favor_guide_round_bg = 2131232572;
        public static final int triverl_view_pub_favor_toast = 2131232573;
        public static final int tupian_bg = 2131232577;
        public static final int tupian_bg1 = 2131232578;
        public static final int tupian_bg_tmall = 2131232579;
        public static final int uik_action_message_dot_bg = 2131232583;
        public static final int uik_action_message_more_bg = 2131232584;
        public static final int uik_arrow = 2131232585;
        public static final int uik_avatar_apass = 2131232586;
        public static final int uik_avatar_normal = 2131232587;
        public static final int uik_avatar_super = 2131232588;
        public static final int uik_button_error = 2131232589;
        public static final int uik_error_icon = 2131232590;
        public static final int uik_framework_slice_mask_default = 2131232591;
        public static final int uik_imagesave_btn = 2131232592;
        public static final int uik_limit_error_icon = 2131232593;
        public static final int uik_list_logo = 2131232594;
        public static final int uik_md_btn_selected = 2131232595;
        public static final int uik_md_btn_selected_dark = 2131232596;
        public static final int uik_md_btn_selector = 2131232597;
        public static final int uik_md_btn_selector_dark = 2131232598;
        public static final int uik_md_close = 2131232599;
        public static final int uik_md_item_selected = 2131232600;
        public static final int uik_md_item_selected_dark = 2131232601;
        public static final int uik_md_list_divider = 2131232602;
        public static final int uik_md_list_item_selector = 2131232603;
        public static final int uik_md_list_item_selector_dark = 2131232604;
        public static final int uik_md_transparent = 2131232605;
        public static final int uik_nav_cart_normal = 2131232606;
        public static final int uik_nav_cart_selected = 2131232607;
        public static final int uik_nav_home_normal = 2131232608;
        public static final int uik_nav_home_selected = 2131232609;
        public static final int uik_nav_message_normal = 2131232610;
        public static final int uik_nav_message_selected = 2131232611;
        public static final int uik_nav_my_normal = 2131232612;
        public static final int uik_nav_my_selected = 2131232613;
        public static final int uik_nav_weitao_normal = 2131232614;
        public static final int uik_nav_weitao_selected = 2131232615;
        public static final int uik_nav_weitao_tip_bg = 2131232616;
        public static final int uik_navigation_message_dot_bg = 2131232617;
        public static final int uik_navigation_message_more_bg = 2131232618;
        public static final int uik_progress_drawable = 2131232619;
        public static final int uik_progress_light = 2131232620;
        public static final int uik_public_menu_bg = 2131232621;
        public static final int uik_public_menu_item_bg_new = 2131232622;
        public static final int uik_shape_waitview = 2131232623;
        public static final int uik_simplelist_gray_circle = 2131232624;
        public static final int uik_sys_error_icon = 2131232625;
        public static final int uik_toast_bg = 2131232626;
        /**
         * '_' sorts before 'i', so every uik_ name comes before this uiki_ name.
         */
        public static final int uiki_public_menu_item_selector = 2131232627;
        public static final int ultron_common_dialog_bg = 2131232628;
        public static final int ultron_dialog_btn_bg = 2131232629;
        public static final int ultron_dialog_err = 2131232630;
        public static final int ultron_dialog_loading = 2131232631;
        public static final int ultron_dialog_progress = 2131232632;
        public static final int update_logo = 2131232636;
        public static final int vpi__tab_indicator = 2131232654;
        public static final int vpi__tab_selected_focused_holo = 2131232655;
        public static final int vpi__tab_selected_holo = 2131232656;
        public static final int vpi__tab_selected_pressed_holo = 2131232657;
        public static final int vpi__tab_unselected_focused_holo = 2131232658;
        public static final int vpi__tab_unselected_holo = 2131232659;
        public static final int vpi__tab_unselected_pressed_holo = 2131232660;
        public static final int windmill_imagesave_btn = 2131232663;
        public static final int wv_icon_actionbar_refresh_48 = 2131232671;
        public static final int wxshare = 2131232672;
        /**
         * Largest value in the class. Integer.MAX_VALUE is 2147483647, which leaves a margin of
         * 16250958 above it.
         */
        public static final int yw_1222 = 2131232689;

        static {
            // Each of the eight fields declared without an initializer is assigned exactly once here.
            // The compiler rejects the class if any of them is left unassigned or assigned twice, so
            // adding or removing one of these fields means editing both its declaration and this
            // block. None of the assignments reads another field, so their order does not matter. A
            // value changed here reaches other classes without recompiling them, because they read it
            // when this class initializes, unlike the constants declared above.
            dialog_close = 2131231091;
            iv_message = 2131231687;
            nav_back = 2131231807;
            global_uncollect_light = 2131231387;
            ic_collection_selected = 2131231416;
            global_collected = 2131231384;
            ic_collection_normal = 2131231415;
            global_uncollect_dark = 2131231386;
        }
    }

    /**
     * Holds the view and tag ID constants for this package, one public static final int per name. Each
     * field is a compile-time constant, so javac copies its value into every class that refers to it.
     * A class compiled against other values keeps the old numbers until it is recompiled too, so
     * callers must be rebuilt together with this class.
     */
    public static final class id {

        /**
         * Every value here follows the Android resource ID layout 0xPPTTEEEE: a package byte, a type
         * byte, then a 16-bit entry index. ALT is 2131427328, which is 0x7F0B0000: package 0x7F, type
         * 0x0B, entry 0. All fields in this class share the 0x7F0B prefix and differ only in the entry
         * index.
         */
        public static final int ALT = 2131427328;
        /**
         * Values rise in the same order as the field names sorted by character code, with uppercase
         * before lowercase. BOTTOM_END comes before BOTTOM_START, and every capitalised name comes
         * before "abfl_...". An ID is tied to where its name falls in that order, so refer to the
         * field and never store or hard-code the number.
         */
        public static final int BOTTOM_END = 2131427329;
        public static final int BOTTOM_START = 2131427330;
        public static final int CTRL = 2131427331;
        public static final int FUNCTION = 2131427332;
        /**
         * FixedBehind comes after FUNCTION because 'U' (0x55) sorts before 'i' (0x69) by character
         * code. The sort is by code, not alphabetical ignoring case.
         */
        public static final int FixedBehind = 2131427333;
        public static final int FixedFront = 2131427334;
        /**
         * HORIZANTAL is 2131427335 and META is 2131427337, so the IDs have gaps. No code may work out
         * one ID from another by adding or subtracting.
         */
        public static final int HORIZANTAL = 2131427335;
        public static final int META = 2131427337;
        public static final int MatchLayout = 2131427338;
        public static final int NO_DEBUG = 2131427339;
        public static final int SHIFT = 2131427340;
        public static final int SHOW_ALL = 2131427341;
        public static final int SHOW_PATH = 2131427342;
        public static final int SHOW_PROGRESS = 2131427343;
        public static final int SYM = 2131427344;
        /**
         * Scale (2131427345) and scale (2131429614) are separate fields with separate values, because
         * Java names are case-sensitive. Using one in place of the other looks up a different view.
         */
        public static final int Scale = 2131427345;
        /**
         * If one of these TAG_ values is passed as the key to View.setTag(int, Object), that method
         * requires a resource ID and rejects keys whose top byte is below 2. Top byte 0x7F meets that
         * rule, while a plain small int would throw.
         */
        public static final int TAG_STUDIO_ITEMVIEW = 2131427346;
        public static final int TAG_STUDIO_ITEM_DATA = 2131427347;
        public static final int TAG_STUDIO_WATERMARK = 2131427348;
        public static final int TAG_ULTRON_VIEW_HOLDER = 2131427349;
        public static final int TAG_ULTRON_VIEW_ZERO_HEIGHT = 2131427350;
        public static final int TBDialog_buttons = 2131427351;
        /**
         * The TBDialog_buttons suffixes Cancel, Neutral and OK (2131427352 to 2131427354) come before
         * bg and line (2131427355, 2131427356), because capital letters sort before lowercase ones.
         */
        public static final int TBDialog_buttons_Cancel = 2131427352;
        public static final int TBDialog_buttons_Neutral = 2131427353;
        public static final int TBDialog_buttons_OK = 2131427354;
        public static final int TBDialog_buttons_bg = 2131427355;
        public static final int TBDialog_buttons_line = 2131427356;
        public static final int TBDialog_content_coustom = 2131427357;
        public static final int TBDialog_content_ly = 2131427358;
        public static final int TBDialog_content_message = 2131427359;
        public static final int TBDialog_icon = 2131427360;
        public static final int TBDialog_mobilephone_assistant = 2131427361;
        public static final int TBDialog_mobilephone_assistant_pic = 2131427362;
        public static final int TBDialog_mobilephone_assistant_relative = 2131427363;
        public static final int TBDialog_mobilephone_assistant_text1 = 2131427364;
        public static final int TBDialog_mobilephone_assistant_text2 = 2131427365;
        public static final int TOP_END = 2131427366;
        public static final int TOP_START = 2131427367;
        public static final int Translate = 2131427368;
        public static final int UC_WEB_VIEW_CLIENT_DELEGATE = 2131427369;
        /**
         * VERTICAL (2131427370) and vertical (2131430710) are different IDs. Swapping them compiles
         * without complaint but matches a different view or tag.
         */
        public static final int VERTICAL = 2131427370;
        public static final int WEB_VIEW_CLIENT_DELEGATE = 2131427371;
        public static final int abfl_detect_layout = 2131427372;
        public static final int abfl_dialog_content = 2131427373;
        public static final int abfl_dialog_content_text = 2131427374;
        public static final int abfl_dialog_negative_btn = 2131427375;
        public static final int abfl_dialog_positive_btn = 2131427376;
        public static final int abfl_widget_camera = 2131427377;
        public static final int abfl_widget_camera_surface = 2131427378;
        public static final int abfl_widget_da_actionGuidance = 2131427379;
        public static final int abfl_widget_da_actionGuidance_desc = 2131427380;
        public static final int abfl_widget_da_actionGuidance_image = 2131427381;
        public static final int abfl_widget_da_imageImmediateGuidance = 2131427382;
        public static final int abfl_widget_da_mainPrompt = 2131427383;
        public static final int abfl_widget_da_maskview = 2131427384;
        public static final int abfl_widget_da_maskview_blurview = 2131427385;
        public static final int abfl_widget_da_textImmediateGuidance = 2131427386;
        public static final int abfl_widget_da_textImmediateGuidance_text = 2131427387;
        public static final int abfl_widget_da_waiting = 2131427388;
        public static final int abfl_widget_da_waiting_image = 2131427389;
        public static final int abfl_widget_da_waiting_scan = 2131427390;
        public static final int abfl_widget_da_waiting_scan_line = 2131427391;
        public static final int abfl_widget_da_waiting_scan_mask = 2131427392;
        public static final int abfl_widget_da_waiting_text = 2131427393;
        public static final int abfl_widget_dar_back_btn = 2131427394;
        public static final int abfl_widget_dar_btn = 2131427395;
        public static final int abfl_widget_dar_content = 2131427396;
        public static final int abfl_widget_dar_icon = 2131427397;
        public static final int abfl_widget_dar_other_btn = 2131427398;
        public static final int abfl_widget_dar_title = 2131427399;
        public static final int abfl_widget_detectaction = 2131427400;
        public static final int abfl_widget_detectactionresult = 2131427401;
        public static final int abfl_widget_guide = 2131427402;
        public static final int abfl_widget_guide_back_btn = 2131427403;
        public static final int abfl_widget_guide_btn = 2131427404;
        public static final int abfl_widget_guide_copyright = 2131427405;
        public static final int abfl_widget_guide_icon = 2131427406;
        public static final int abfl_widget_guide_icon_text = 2131427407;
        public static final int abfl_widget_guide_subtext = 2131427408;
        public static final int abfl_widget_guide_text = 2131427409;
        public static final int abfl_widget_pda_bottom_image = 2131427410;
        public static final int abfl_widget_pda_image = 2131427411;
        public static final int abfl_widget_pda_top_image = 2131427412;
        public static final int abfl_widget_predetectaction = 2131427413;
        public static final int abfl_widget_tb_close = 2131427414;
        public static final int abfl_widget_tb_close_area = 2131427415;
        public static final int abfl_widget_tb_sound_switch = 2131427416;
        public static final int abfl_widget_tb_sound_switch_area = 2131427417;
        public static final int abfl_widget_titlebar = 2131427418;

        public static final int accelerate = 2131427420;
        public static final int accessibility_action_clickable_span = 2131427421;
        /**
         * The accessibility_custom_action series follows string order, not numeric order: _0, _1, _10
         * to _19, _2, _20 to _29, _3, _30, _31, _4 to _9. Its 32 values run from 2131427422 to
         * 2131427453 without gaps.
         */
        public static final int accessibility_custom_action_0 = 2131427422;
        public static final int accessibility_custom_action_1 = 2131427423;
        /**
         * The value of accessibility_custom_action_0 plus 2 is 2131427424, which is _10, not _2. Pick
         * an action by its field name and never compute it from an index.
         */
        public static final int accessibility_custom_action_10 = 2131427424;
        public static final int accessibility_custom_action_11 = 2131427425;
        public static final int accessibility_custom_action_12 = 2131427426;
        public static final int accessibility_custom_action_13 = 2131427427;
        public static final int accessibility_custom_action_14 = 2131427428;
        public static final int accessibility_custom_action_15 = 2131427429;
        public static final int accessibility_custom_action_16 = 2131427430;
        public static final int accessibility_custom_action_17 = 2131427431;
        public static final int accessibility_custom_action_18 = 2131427432;
        public static final int accessibility_custom_action_19 = 2131427433;
        /**
         * accessibility_custom_action_2 is 2131427434, directly after _19 (2131427433).
         */
        public static final int accessibility_custom_action_2 = 2131427434;
        public static final int accessibility_custom_action_20 = 2131427435;
        public static final int accessibility_custom_action_21 = 2131427436;
        public static final int accessibility_custom_action_22 = 2131427437;
        public static final int accessibility_custom_action_23 = 2131427438;
        public static final int accessibility_custom_action_24 = 2131427439;
        public static final int accessibility_custom_action_25 = 2131427440;
        public static final int accessibility_custom_action_26 = 2131427441;
        public static final int accessibility_custom_action_27 = 2131427442;
        public static final int accessibility_custom_action_28 = 2131427443;
        public static final int accessibility_custom_action_29 = 2131427444;
        public static final int accessibility_custom_action_3 = 2131427445;
        public static final int accessibility_custom_action_30 = 2131427446;
        public static final int accessibility_custom_action_31 = 2131427447;
        public static final int accessibility_custom_action_4 = 2131427448;
        public static final int accessibility_custom_action_5 = 2131427449;
        public static final int accessibility_custom_action_6 = 2131427450;
        public static final int accessibility_custom_action_7 = 2131427451;
        public static final int accessibility_custom_action_8 = 2131427452;
        public static final int accessibility_custom_action_9 = 2131427453;
        public static final int accountListView = 2131427454;
        public static final int account_item_userinput = 2131427455;
        public static final int account_list_left = 2131427456;
        public static final int account_list_right = 2131427457;
        public static final int action0 = 2131427459;
        public static final int action_back = 2131427460;
        public static final int action_back_icon = 2131427461;
        public static final int action_bar = 2131427462;
        public static final int action_bar_activity_content = 2131427463;
        public static final int action_bar_container = 2131427464;
        public static final int action_bar_root = 2131427465;
        public static final int action_bar_spinner = 2131427466;
        public static final int action_bar_subtitle = 2131427467;
        public static final int action_bar_title = 2131427468;
        public static final int action_container = 2131427469;
        public static final int action_context_bar = 2131427470;
        public static final int action_divider = 2131427471;
        public static final int action_image = 2131427472;
        public static final int action_menu_divider = 2131427473;
        public static final int action_menu_presenter = 2131427474;
        public static final int action_mode_bar = 2131427475;
        public static final int action_mode_bar_stub = 2131427476;
        public static final int action_mode_close_button = 2131427477;
        public static final int action_text = 2131427478;
        public static final int actionbar_container = 2131427479;
        public static final int actionbar_iv_nav_back = 2131427480;
        public static final int actionbar_nav_back_area = 2131427481;
        public static final int actionbar_options_area = 2131427482;
        public static final int actionbar_title = 2131427483;
        public static final int actions = 2131427484;
        public static final int activity_chooser_view_content = 2131427486;
        public static final int activity_main = 2131427489;
        public static final int add = 2131427490;
        public static final int add_address_main = 2131427491;
        public static final int album = 2131427492;
        public static final int album_container = 2131427493;
        public static final int album_cover = 2131427494;
        public static final int album_display_name = 2131427495;
        public static final int album_name = 2131427496;
        public static final int album_total = 2131427497;
        public static final int alertTitle = 2131427498;

        public static final int ali_qr_bindConfirm = 2131427500;
        public static final int ali_qr_next_layout = 2131427501;
        public static final int ali_qr_phoneInputBox = 2131427502;
        public static final int ali_ucc_bind_title = 2131427503;
        public static final int ali_ucc_close = 2131427504;
        public static final int ali_ucc_login_frame = 2131427505;
        public static final int ali_ucc_new_login_content = 2131427506;
        public static final int ali_user_guide_account_login_btn = 2131427507;
        public static final int ali_user_guide_alipay_login_btn = 2131427508;
        public static final int ali_user_guide_app_name = 2131427509;
        public static final int ali_user_guide_close = 2131427510;
        public static final int ali_user_guide_close_layout = 2131427511;
        public static final int ali_user_guide_tb_login_btn = 2131427512;
        public static final int ali_user_guide_title = 2131427513;
        public static final int ali_user_sso_guide_activity = 2131427514;
        public static final int ali_user_webview_container = 2131427515;
        public static final int ali_user_webview_toolbar = 2131427516;
        public static final int align = 2131427517;
        public static final int aligned = 2131427518;
        public static final int aliuser_account_item_avatar = 2131427519;
        public static final int aliuser_account_item_delete_btn = 2131427520;
        public static final int aliuser_account_item_selected = 2131427521;
        public static final int aliuser_account_item_userinput = 2131427522;
        public static final int aliuser_account_listview = 2131427523;
        public static final int aliuser_alipay_protocal = 2131427524;
        public static final int aliuser_auth_back = 2131427525;
        public static final int aliuser_auth_line = 2131427526;
        public static final int aliuser_auth_method1 = 2131427527;
        public static final int aliuser_auth_method1_ll = 2131427528;
        public static final int aliuser_auth_sso_ll = 2131427529;
        public static final int aliuser_auth_taobao = 2131427530;
        public static final int aliuser_auth_title = 2131427531;
        public static final int aliuser_auth_webview_ll = 2131427532;
        public static final int aliuser_avatar_layout = 2131427533;
        public static final int aliuser_bottom_menu_title_divider = 2131427534;
        public static final int aliuser_bottom_menu_title_tv = 2131427535;
        public static final int aliuser_cancel_tv = 2131427536;
        public static final int aliuser_containers_sv = 2131427537;
        public static final int aliuser_content = 2131427538;
        public static final int aliuser_content_frame = 2131427539;
        public static final int aliuser_id_webview = 2131427540;
        public static final int aliuser_law_protocal = 2131427541;
        public static final int aliuser_login_account_clear_iv = 2131427542;
        public static final int aliuser_login_account_et = 2131427543;
        public static final int aliuser_login_account_rl = 2131427544;
        public static final int aliuser_login_account_tv = 2131427545;
        public static final int aliuser_login_avatar = 2131427546;
        public static final int aliuser_login_forgot_password_tv = 2131427547;
        public static final int aliuser_login_history_ll = 2131427548;
        public static final int aliuser_login_login_btn = 2131427549;
        public static final int aliuser_login_login_btn_ll = 2131427550;
        public static final int aliuser_login_mobile_clear_iv = 2131427551;
        public static final int aliuser_login_mobile_et = 2131427552;
        public static final int aliuser_login_mobile_tv = 2131427553;
        public static final int aliuser_login_normal_ll = 2131427554;
        public static final int aliuser_login_password_clear_iv = 2131427555;
        public static final int aliuser_login_password_et = 2131427556;
        public static final int aliuser_login_send_smscode_btn = 2131427557;
        public static final int aliuser_login_send_voicecode_tv = 2131427558;
        public static final int aliuser_login_show_password_btn = 2131427559;
        public static final int aliuser_login_switch_face_login = 2131427560;
        public static final int aliuser_login_switch_more_login = 2131427561;
        public static final int aliuser_login_switch_pwdlogin = 2131427562;
        public static final int aliuser_login_switch_smslogin = 2131427563;
        public static final int aliuser_login_voice_code_tv = 2131427564;
        public static final int aliuser_login_voice_rr = 2131427565;
        public static final int aliuser_main_content = 2131427566;
        public static final int aliuser_menu_item = 2131427567;
        public static final int aliuser_menu_item_add = 2131427568;
        public static final int aliuser_menu_item_help = 2131427569;
        public static final int aliuser_menu_item_more = 2131427570;
        public static final int aliuser_menu_lv = 2131427571;
        public static final int aliuser_mini_youku = 2131427572;
        public static final int aliuser_multi_account_add_btn = 2131427573;
        public static final int aliuser_multi_account_delete_manager_btn = 2131427574;
        public static final int aliuser_multi_account_lv = 2131427575;
        public static final int aliuser_multi_account_title = 2131427576;
        public static final int aliuser_multi_account_title_ll = 2131427577;
        public static final int aliuser_multi_account_title_secondary = 2131427578;
        public static final int aliuser_policy_protocal = 2131427579;
        public static final int aliuser_protocal_ll = 2131427580;
        public static final int aliuser_protocal_tip = 2131427581;
        public static final int aliuser_protocol_agree = 2131427582;
        public static final int aliuser_protocol_button_layout = 2131427583;
        public static final int aliuser_protocol_cancel = 2131427584;
        public static final int aliuser_protocol_disagree = 2131427585;
        public static final int aliuser_protocol_inset = 2131427586;
        public static final int aliuser_protocol_tv = 2131427587;
        public static final int aliuser_reg_scroll = 2131427588;
        public static final int aliuser_reg_tip = 2131427589;
        public static final int aliuser_reg_tv = 2131427590;
        public static final int aliuser_region_listview = 2131427591;
        public static final int aliuser_region_rl = 2131427592;
        public static final int aliuser_region_tv = 2131427593;
        public static final int aliuser_register = 2131427594;
        public static final int aliuser_register_cancel = 2131427595;
        public static final int aliuser_register_email_et = 2131427596;
        public static final int aliuser_register_enterprise = 2131427597;
        public static final int aliuser_register_mobile_et = 2131427598;
        public static final int aliuser_register_password_et = 2131427599;
        public static final int aliuser_register_password_tip = 2131427600;
        public static final int aliuser_register_person = 2131427601;
        public static final int aliuser_register_reg_btn = 2131427602;
        public static final int aliuser_register_reg_btn_ll = 2131427603;
        public static final int aliuser_register_send_smscode_btn = 2131427604;
        public static final int aliuser_register_send_voicecode_tv = 2131427605;
        public static final int aliuser_register_sms_code_et = 2131427606;
        public static final int aliuser_register_sms_code_secondary_title_tv = 2131427607;
        public static final int aliuser_register_sms_code_view = 2131427608;
        public static final int aliuser_register_voice_code_tv = 2131427609;
        public static final int aliuser_register_voice_rr = 2131427610;
        public static final int aliuser_root_ll = 2131427611;
        public static final int aliuser_scan_bg_imageview = 2131427612;
        public static final int aliuser_scan_cancelButton = 2131427613;
        public static final int aliuser_scan_confirmButton = 2131427614;
        public static final int aliuser_scan_confirmTextView = 2131427615;
        public static final int aliuser_scan_login_account_tv = 2131427616;
        public static final int aliuser_scan_login_btn = 2131427617;
        public static final int aliuser_scan_subTitleTextView = 2131427618;
        public static final int aliuser_scan_switch_pwd = 2131427619;
        public static final int aliuser_scan_switch_sms = 2131427620;
        public static final int aliuser_scan_textview = 2131427621;
        public static final int aliuser_scan_textview_userinfo = 2131427622;
        public static final int aliuser_send_sms_success_tip = 2131427623;
        public static final int aliuser_sns_add_email_hint = 2131427624;
        public static final int aliuser_sns_add_email_title = 2131427625;
        public static final int aliuser_sns_add_email_welcome = 2131427626;
        public static final int aliuser_sns_already_hint = 2131427627;
        public static final int aliuser_sns_avatar = 2131427628;
        public static final int aliuser_sns_email_input = 2131427629;
        public static final int aliuser_sns_go_login = 2131427630;
        public static final int aliuser_sns_login_ll = 2131427631;
        public static final int aliuser_sns_password_clear_iv = 2131427632;
        public static final int aliuser_sns_protocol_tv = 2131427633;
        public static final int aliuser_sns_protocol_tv2 = 2131427634;
        public static final int aliuser_sns_q = 2131427635;
        public static final int aliuser_sns_sv = 2131427636;
        public static final int aliuser_sns_title_exist = 2131427637;
        public static final int aliuser_sso_btn_container = 2131427638;
        public static final int aliuser_tb_protocal = 2131427639;
        public static final int aliuser_toast_body = 2131427640;
        public static final int aliuser_toast_message = 2131427641;
        public static final int aliuser_toolbar = 2131427642;
        public static final int aliuser_user_login_ll = 2131427643;
        public static final int aliuser_verify_root = 2131427644;
        public static final int aliuser_verify_tips = 2131427645;
        public static final int aliuser_verify_tips2 = 2131427646;
        public static final int aliuser_web_progress_bar = 2131427647;
        public static final int aliuser_webview_container = 2131427648;
        public static final int all = 2131427650;
        public static final int already_int_check_img = 2131427653;
        public static final int already_int_dis_check_img = 2131427654;
        public static final int already_int_dis_uncheck_img = 2131427655;
        public static final int already_int_uncheck_img = 2131427656;
        public static final int always = 2131427657;
        public static final int anew = 2131427661;
        public static final int animateToEnd = 2131427662;
        public static final int animateToStart = 2131427663;
        public static final int apm_view_token = 2131427665;
        public static final int appBar = 2131427666;
        public static final int appLogo = 2131427668;
        public static final int appName = 2131427669;
        public static final int app_error_view = 2131427672;
        public static final int app_loading_view = 2131427673;
        public static final int app_name = 2131427675;
        public static final int apply = 2131427681;
        public static final int arrow = 2131427690;
        public static final int asConfigured = 2131427692;
        public static final int async = 2131427697;
        public static final int attachPopupContainer = 2131427698;
        public static final int attentionBnt = 2131427699;
        public static final int attentionLogo = 2131427700;
        public static final int attentionTxt = 2131427702;
        public static final int auto = 2131427704;
        public static final int autoComplete = 2131427705;
        public static final int autoCompleteToEnd = 2131427706;
        public static final int autoCompleteToStart = 2131427707;
        public static final int auto_focus = 2131427708;
        public static final int back = 2131427711;
        public static final int back_tiny = 2131427713;
        public static final int background = 2131427715;
        public static final int banner_pic = 2131427716;
        public static final int bar_search = 2131427717;
        public static final int barrier = 2131427718;
        public static final int barrier_main = 2131427719;
        public static final int baseline = 2131427720;
        public static final int battery_time_layout = 2131427721;
        public static final int beginning = 2131427723;
        public static final int big_gallery = 2131427724;
        public static final int big_gallery_index = 2131427725;
        public static final int bitmap_height = 2131427728;
        public static final int bitmap_width = 2131427729;
        public static final int blocking = 2131427730;

        public static final int board_area = 2131427732;
        public static final int body = 2131427733;
        public static final int bold = 2131427734;
        public static final int bonusContainer = 2131427735;
        public static final int bottom = 2131427737;
        public static final int bottomPopupContainer = 2131427739;
        public static final int bottom_bar = 2131427741;
        public static final int bottom_bar_container = 2131427742;
        public static final int bottom_container = 2131427743;
        public static final int bottom_divider = 2131427744;
        public static final int bottom_edit = 2131427745;
        public static final int bottom_filter = 2131427746;
        public static final int bottom_image = 2131427747;
        public static final int bottom_layout = 2131427748;
        public static final int bottom_line = 2131427749;
        public static final int bottom_progress = 2131427751;
        public static final int bottom_progressbar = 2131427752;
        public static final int bottom_seek_progress = 2131427753;
        public static final int bottom_sticker = 2131427754;
        public static final int bottom_tools = 2131427755;
        public static final int bottom_tools_wheel = 2131427756;
        public static final int bottom_view = 2131427757;
        public static final int bounce = 2131427758;
        public static final int brand_b_bg = 2131427760;
        public static final int brand_back = 2131427761;
        public static final int brand_enter_shop = 2131427763;
        public static final int brand_f_bg = 2131427764;
        public static final int brand_title = 2131427769;
        public static final int brand_title_bar = 2131427770;
        public static final int brand_title_bar_root = 2131427771;
        public static final int brightness_progressbar = 2131427772;
        public static final int browser_fragment_layout = 2131427773;
        public static final int browser_menu = 2131427774;
        public static final int browser_menu_share = 2131427775;
        public static final int bt_cut_video = 2131427776;
        public static final int btnActionBarMore = 2131427777;
        public static final int btnBonus = 2131427778;
        public static final int btnBonusGiftIcon = 2131427779;
        public static final int btnBonusRed = 2131427780;
        public static final int btnCancel = 2131427781;
        public static final int btnClose = 2131427782;
        public static final int btnHome = 2131427784;
        public static final int btnHomeBg = 2131427785;
        public static final int btnSure = 2131427786;
        public static final int btn_back = 2131427789;
        public static final int btn_cancel = 2131427790;

        public static final int btn_click_attention = 2131427792;
        public static final int btn_click_close = 2131427793;
        public static final int btn_click_share = 2131427794;
        public static final int btn_close = 2131427795;
        public static final int btn_collection = 2131427796;
        public static final int btn_one = 2131427802;
        public static final int btn_recommend1 = 2131427803;
        public static final int btn_recommend2 = 2131427804;
        public static final int btn_refresh = 2131427806;
        public static final int btn_self_buy = 2131427808;
        public static final int btn_shop = 2131427812;
        public static final int btn_sns_alipay = 2131427813;
        public static final int btn_sns_wechat = 2131427814;
        public static final int btn_sure = 2131427815;
        public static final int btn_switch_to_ea_login = 2131427816;
        public static final int btn_tip1 = 2131427818;
        public static final int btn_tip2 = 2131427819;
        public static final int btn_two_left = 2131427820;
        public static final int btn_two_right = 2131427821;
        public static final int btn_unread_msg = 2131427823;
        public static final int button2 = 2131427824;
        public static final int buttonOk = 2131427825;
        public static final int buttonPanel = 2131427826;
        public static final int button_camera = 2131427827;
        public static final int button_cancel = 2131427828;
        public static final int button_gallery = 2131427831;
        public static final int calendarView = 2131427833;
        public static final int camera = 2131427834;
        public static final int camera_fragment = 2131427835;
        public static final int camera_or_gallery = 2131427836;
        public static final int camera_toolbar = 2131427837;
        public static final int cancel = 2131427838;
        public static final int cancel_action = 2131427839;
        public static final int cancel_button = 2131427841;
        public static final int cancel_text = 2131427843;
        public static final int card_box = 2131427845;
        public static final int card_view = 2131427846;
        public static final int cartoon_empty = 2131427847;
        public static final int cartoon_empty_tv = 2131427848;
        public static final int cb_select = 2131427854;
        public static final int center = 2131427855;
        public static final int centerBottom = 2131427856;
        public static final int centerPopupContainer = 2131427857;
        public static final int centerTop = 2131427858;
        public static final int center_horizontal = 2131427859;
        public static final int center_left_panel = 2131427860;
        public static final int center_panel = 2131427861;
        public static final int center_right_panel = 2131427862;
        public static final int center_vertical = 2131427863;
        public static final int chain = 2131427864;
        public static final int chains = 2131427865;
        public static final int change_with_attribute = 2131427866;

        public static final int check_cropper = 2131427867;
        public static final int check_fliter = 2131427868;
        public static final int check_graffiti = 2131427869;
        public static final int check_mosaic = 2131427870;
        public static final int check_pose = 2131427871;
        public static final int check_sticker = 2131427872;
        public static final int checkbox = 2131427873;
        public static final int checked = 2131427874;
        public static final int chip = 2131427877;
        public static final int chip1 = 2131427878;
        public static final int chip2 = 2131427879;
        public static final int chip3 = 2131427880;
        public static final int chip_group = 2131427881;

        public static final int chooseImgLayout = 2131427882;
        public static final int chronometer = 2131427895;

        public static final int circle_center = 2131427896;
        public static final int clarity = 2131427903;
        public static final int clear_search = 2131427905;
        public static final int clear_search1 = 2131427906;

        public static final int clear_text = 2131427907;
        public static final int clip_horizontal = 2131427908;
        public static final int clip_vertical = 2131427910;
        public static final int clockwise = 2131427911;
        public static final int close = 2131427912;
        public static final int close_btn = 2131427913;
        public static final int collapseActionView = 2131427914;
        public static final int collect_area = 2131427916;
        public static final int color_selector = 2131427921;
        public static final int column = 2131427922;
        public static final int column_reverse = 2131427923;
        public static final int com_ali_user_account_list_line = 2131427924;
        public static final int com_ali_user_activity_device_manager = 2131427925;
        public static final int com_ali_user_item_account_list_arrow = 2131427926;
        public static final int com_ali_user_item_account_list_left = 2131427927;
        public static final int com_ali_user_item_account_list_right = 2131427928;
        public static final int common_aliuser_login_account_btn_ll = 2131427931;
        public static final int common_aliuser_login_sso_btn_back = 2131427932;
        public static final int common_aliuser_login_sso_btn_ll = 2131427933;
        public static final int confirm = 2131427935;
        public static final int confirm_button = 2131427936;

        public static final int contact_item_head = 2131427938;
        public static final int contact_item_header_text = 2131427939;
        public static final int contact_list_item_head = 2131427940;
        public static final int contacts_letters_list = 2131427943;
        public static final int container = 2131427953;
        public static final int container_customview = 2131427954;
        public static final int container_root = 2131427955;
        public static final int content = 2131427956;
        public static final int contentLayout = 2131427957;
        public static final int contentPanel = 2131427958;
        public static final int contiguous = 2131427963;
        public static final int coordinator = 2131427964;
        public static final int copy_goto = 2131427966;
        public static final int copy_icon_font = 2131427967;
        public static final int copy_image = 2131427968;
        public static final int copy_right_layout = 2131427969;
        public static final int copy_text = 2131427970;
        public static final int cos = 2131427972;
        public static final int count = 2131427973;
        public static final int count_bg = 2131427974;
        public static final int count_container = 2131427975;
        public static final int count_down_timer_view_container = 2131427976;
        public static final int countdown = 2131427977;
        public static final int counterclockwise = 2131427978;

        public static final int cp_cancel = 2131427981;
        public static final int cp_city_recyclerview = 2131427982;
        public static final int cp_clear_all = 2131427983;
        public static final int cp_empty_view = 2131427984;
        public static final int cp_gird_item_name = 2131427985;
        public static final int cp_grid_item_layout = 2131427986;
        public static final int cp_hot_list = 2131427987;
        public static final int cp_list_item_location = 2131427988;
        public static final int cp_list_item_location_layout = 2131427989;
        public static final int cp_list_item_name = 2131427990;
        public static final int cp_no_result_icon = 2131427991;
        public static final int cp_no_result_text = 2131427992;
        public static final int cp_overlay = 2131427993;
        public static final int cp_search_box = 2131427994;
        public static final int cp_search_view = 2131427995;
        public static final int cp_side_index_bar = 2131427996;
        public static final int cpm_component_image_tag = 2131427997;
        public static final int cpm_component_timer = 2131427998;
        public static final int cpm_component_timer_container = 2131427999;
        public static final int cpm_view_render_holder = 2131428000;
        public static final int crop_complete_tips = 2131428001;
        public static final int crop_image = 2131428002;
        public static final int cropview = 2131428003;
        public static final int current = 2131428006;
        public static final int curtain_bottom = 2131428009;
        public static final int curtain_top = 2131428010;
        public static final int custom = 2131428011;
        public static final int customPanel = 2131428012;
        public static final int cut = 2131428025;
        /**
         * The cw_ values follow string order, so cw_90 (2131428029) is the largest and comes after
         * cw_270 (2131428028). The angle in the name says nothing about the size or order of the ID.
         */
        public static final int cw_0 = 2131428026;
        public static final int cw_180 = 2131428027;
        public static final int cw_270 = 2131428028;
        public static final int cw_90 = 2131428029;
        public static final int dark = 2131428030;
        public static final int date_picker_actions = 2131428032;
        public static final int ddt_address_current = 2131428033;

        public static final int debug_info = 2131428036;
        public static final int debug_scroll = 2131428037;
        public static final int decelerate = 2131428038;
        public static final int decelerateAndComplete = 2131428039;
        public static final int decision_slice = 2131428040;
        public static final int decode = 2131428041;
        public static final int decode_failed = 2131428042;
        public static final int decode_succeeded = 2131428043;
        public static final int decor_content_parent = 2131428044;
        public static final int default_activity_button = 2131428045;
        public static final int default_mode = 2131428046;
        public static final int delivery_address_content = 2131428047;
        public static final int delivery_address_list = 2131428048;
        public static final int delivery_address_location = 2131428049;
        public static final int delivery_address_name = 2131428050;
        public static final int delivery_address_phone = 2131428051;
        public static final int deltaRelative = 2131428052;
        public static final int desc = 2131428055;
        public static final int design_bottom_sheet = 2131428056;
        public static final int design_menu_item_action_area = 2131428057;
        public static final int design_menu_item_action_area_stub = 2131428058;
        public static final int design_menu_item_text = 2131428059;
        public static final int design_navigation_view = 2131428060;
        public static final int detail_menu_share_id = 2131428064;
        public static final int detail_progress = 2131428120;
        public static final int detentResultTitle = 2131428123;
        public static final int detentResultValue = 2131428124;
        public static final int detention_result_List = 2131428125;
        public static final int detile_parent = 2131428126;
        public static final int dialog_button = 2131428130;
        public static final int dialog_content = 2131428132;
        public static final int dialog_footer = 2131428134;
        public static final int dialog_title = 2131428136;
        public static final int dimensions = 2131428137;

        public static final int dinamicBindDataList = 2131428138;
        public static final int dinamicCurrentImageName = 2131428139;
        public static final int dinamicImageName = 2131428140;
        public static final int dinamicKeyBoardListener = 2131428141;
        public static final int dinamicLayoutRadii = 2131428142;
        public static final int dinamicPropertyTag = 2131428143;
        public static final int dinamicSubData = 2131428144;
        public static final int dinamicTextWatcher = 2131428145;
        public static final int dinamicViewParams = 2131428146;
        public static final int dinamicViewResult = 2131428147;

        public static final int dinamicViewType = 2131428148;
        public static final int dinamicXWidgetNodeTag = 2131428149;
        public static final int dinamic_preview_back = 2131428150;
        public static final int dinamic_x_3_view_params_key = 2131428151;
        public static final int direct = 2131428152;
        public static final int disableHome = 2131428153;
        public static final int discrete_scroll_view = 2131428156;
        public static final int disjoint = 2131428157;
        public static final int dismiss_image = 2131428158;
        public static final int display_iv = 2131428159;
        public static final int divider = 2131428160;
        /**
         * divider1 to divider5 happen to be consecutive (2131428161 to 2131428165). A divider10 would
         * sort between divider1 and divider2, so code must not rely on that run continuing.
         */
        public static final int divider1 = 2131428161;
        public static final int divider2 = 2131428162;
        public static final int divider3 = 2131428163;
        public static final int divider4 = 2131428164;
        public static final int divider5 = 2131428165;
        public static final int dot = 2131428166;
        public static final int downloadBar = 2131428171;
        public static final int downloadImage = 2131428172;
        public static final int downloadText = 2131428173;
        public static final int dragDown = 2131428176;
        public static final int dragEnd = 2131428177;
        public static final int dragLeft = 2131428178;
        public static final int dragRight = 2131428179;
        public static final int dragStart = 2131428180;
        public static final int dragUp = 2131428181;
        public static final int drawer = 2131428182;
        public static final int drawerContent1 = 2131428183;
        public static final int drawerContent2 = 2131428184;
        public static final int drawerContent3 = 2131428185;
        public static final int drawerContent4 = 2131428186;
        public static final int drawerContentContainer = 2131428187;
        public static final int drawerLayout = 2131428188;
        public static final int dropdown_menu = 2131428189;
        public static final int duration_image_tip = 2131428191;
        public static final int duration_progressbar = 2131428192;

        public static final int dw_addcart_icon = 2131428193;
        public static final int dw_anchor_view = 2131428194;
        public static final int dw_backcover_function = 2131428195;
        public static final int dw_backcover_goshop = 2131428196;
        public static final int dw_backcover_goto_recent_favorites = 2131428197;
        public static final int dw_backcover_goto_recent_favorites_textview = 2131428198;
        public static final int dw_backcover_recyclerView = 2131428199;
        public static final int dw_backcover_refresh_layout = 2131428200;
        public static final int dw_backcover_replay = 2131428201;
        public static final int dw_backcover_share = 2131428202;
        public static final int dw_backcover_video_item_pathview = 2131428203;
        public static final int dw_backcover_video_item_videocover = 2131428204;
        public static final int dw_backcover_video_item_videoextends = 2131428205;
        public static final int dw_backcover_video_item_videotitle = 2131428206;
        public static final int dw_controller_back_bt = 2131428207;
        public static final int dw_danma_normal_edit = 2131428208;
        public static final int dw_danma_normal_edit_root = 2131428209;
        public static final int dw_danma_normal_edit_send = 2131428210;
        public static final int dw_event_view_container = 2131428211;
        public static final int dw_frontcover_bottom_layout = 2131428212;
        public static final int dw_frontcover_bottom_playtimes_layout = 2131428213;
        public static final int dw_frontcover_bottom_playtimes_textview = 2131428214;
        public static final int dw_frontcover_bottom_videoduration_textview = 2131428215;
        public static final int dw_frontcover_cover = 2131428216;
        public static final int dw_gesture_background_progress = 2131428217;
        public static final int dw_gesture_bright = 2131428218;
        public static final int dw_gesture_bright_img = 2131428219;
        public static final int dw_gesture_bright_progress = 2131428220;
        public static final int dw_gesture_progress = 2131428221;
        public static final int dw_gesture_progress_img = 2131428222;
        public static final int dw_gesture_progress_tv = 2131428223;
        public static final int dw_gesture_volume = 2131428224;
        public static final int dw_gesture_volume_img = 2131428225;
        public static final int dw_gesture_volume_progress = 2131428226;
        public static final int dw_gif_frontcover_cover = 2131428227;
        public static final int dw_gif_frontcover_icon = 2131428228;
        public static final int dw_goodslist_close_icon = 2131428229;
        public static final int dw_goodslist_govideo_icon = 2131428230;
        public static final int dw_goodslist_indicator_layout = 2131428231;
        public static final int dw_goodslist_item_addcart_icon = 2131428232;
        public static final int dw_goodslist_item_pic = 2131428233;
        public static final int dw_goodslist_item_price = 2131428234;
        public static final int dw_goodslist_item_title = 2131428235;
        public static final int dw_goodslist_loadmore_pic = 2131428236;
        public static final int dw_goodslist_recyclerview = 2131428237;
        public static final int dw_goodslist_root_layout = 2131428238;
        public static final int dw_goodslist_viewpager_layout = 2131428239;
        public static final int dw_tag_shimmer = 2131428240;
        public static final int dw_tag_text = 2131428241;
        public static final int dw_toast_tv = 2131428242;
        public static final int dw_video_detail_back = 2131428243;
        public static final int dw_video_detail_back_icon = 2131428244;
        public static final int dw_video_detail_error = 2131428245;
        public static final int dw_video_detail_progress_bar = 2131428246;
        public static final int dw_video_detail_root = 2131428247;
        public static final int dw_video_detail_video = 2131428248;
        public static final int dw_video_detail_weex = 2131428249;
        public static final int dw_video_detail_weex_mask = 2131428250;
        public static final int dx_date_picker_view_tag = 2131428251;
        public static final int dx_imageview_createview_timestamp_key = 2131428252;
        public static final int dx_imageview_renderview_timestamp_key = 2131428253;
        public static final int dx_multi_line_input = 2131428254;
        public static final int dx_recycler_expose_stay_time = 2131428255;
        public static final int dx_recycler_layout_view_tag = 2131428256;
        public static final int dx_recycler_sticky_holder = 2131428257;
        public static final int dx_recycler_sticky_key = 2131428258;
        public static final int dx_recycler_view_has_scroll_listener = 2131428259;
        public static final int dx_switch_background_off_color = 2131428260;
        public static final int dx_switch_background_on_color = 2131428261;
        public static final int dx_switch_set_background_on_view = 2131428262;
        public static final int dx_tag_animation_expanded_widget_on_view = 2131428263;
        public static final int dx_tag_expanded_widget_on_view = 2131428264;
        public static final int dx_tag_flatten_widget_on_view = 2131428265;
        public static final int dx_textview_font_tag = 2131428266;
        public static final int dxc_expose_model = 2131428267;
        public static final int dxc_native_component_type = 2131428268;
        public static final int dxc_viewpager_background_color = 2131428269;
        public static final int dxc_viewpager_index = 2131428270;
        public static final int easeIn = 2131428271;
        public static final int easeInOut = 2131428272;
        public static final int easeOut = 2131428273;
        public static final int edit = 2131428274;
        public static final int edit_del_btn = 2131428276;
        public static final int edit_query = 2131428277;
        public static final int edit_ratio_x = 2131428278;
        public static final int edit_ratio_y = 2131428279;
        public static final int effects_container = 2131428280;
        public static final int effects_image = 2131428281;
        public static final int elastic = 2131428282;
        public static final int empty = 2131428283;
        public static final int emptyView = 2131428284;
        public static final int empty_bg_layout = 2131428285;
        public static final int empty_bg_relative = 2131428286;
        public static final int empty_bg_tip = 2131428287;
        public static final int empty_image = 2131428288;

        public static final int end = 2131428289;
        public static final int endToStart = 2131428290;
        public static final int end_padder = 2131428291;
        public static final int ensure = 2131428292;
        public static final int enterAlways = 2131428293;
        public static final int enterAlwaysCollapsed = 2131428294;
        public static final int errorView = 2131428298;
        public static final int error_tv = 2131428299;
        public static final int error_view = 2131428300;
        public static final int etAppId = 2131428301;
        public static final int etDeployVersion = 2131428302;
        public static final int etDevelopVersion = 2131428304;
        public static final int et_danmaku_input = 2131428316;
        public static final int et_input = 2131428318;
        public static final int exitUntilCollapsed = 2131428323;
        public static final int expand_activities_button = 2131428324;
        public static final int expanded_menu = 2131428328;
        public static final int facing_back = 2131428330;
        public static final int facing_front = 2131428331;
        public static final int facing_group = 2131428332;
        public static final int fade = 2131428333;
        public static final int favorBackView = 2131428334;
        public static final int favorGiftIcon = 2131428335;
        public static final int favorView = 2131428336;
        public static final int feedContainer = 2131428337;
        public static final int ffl_top = 2131428338;
        public static final int ffwd = 2131428339;
        public static final int fileName_textview = 2131428340;
        public static final int filePhoto_imgview = 2131428341;
        public static final int fill = 2131428342;
        public static final int fill_horizontal = 2131428343;
        public static final int fill_vertical = 2131428344;
        public static final int filled = 2131428345;
        public static final int filter = 2131428346;
        public static final int filter_image = 2131428352;

        public static final int filter_name = 2131428354;
        public static final int first_day_of_month = 2131428362;
        public static final int fixed = 2131428364;
        public static final int flCropSimpleModeContainer = 2131428368;
        public static final int flCropSimpleModelToolContainer = 2131428369;
        public static final int flEmptyContainer = 2131428370;
        public static final int flErrorContainer = 2131428371;
        public static final int flImagePickActionBar = 2131428380;
        public static final int flLoading = 2131428381;
        public static final int flLoadingContainer = 2131428382;
        public static final int flPopupLoadingContainer = 2131428395;
        public static final int fl_bg = 2131428410;
        public static final int fl_bottom_btn_normal = 2131428412;
        public static final int fl_bottom_btn_self_buy = 2131428413;
        public static final int fl_bottom_container = 2131428414;
        public static final int fl_container = 2131428416;
        public static final int fl_drop_down_layout = 2131428420;
        public static final int fl_forground = 2131428421;
        public static final int fl_hiv_goods_root = 2131428424;
        public static final int fl_low_price_guide = 2131428426;
        public static final int fl_low_price_hint = 2131428427;
        public static final int fl_nav_item = 2131428428;
        public static final int fl_preview = 2131428431;
        public static final int fl_root = 2131428434;
        public static final int fl_rootview = 2131428435;
        public static final int fl_select = 2131428439;
        public static final int fl_top = 2131428444;
        public static final int fl_two_btn = 2131428445;
        public static final int flex_end = 2131428446;
        public static final int flex_start = 2131428447;
        public static final int flip = 2131428448;

        public static final int floating = 2131428450;
        public static final int follow_event_callback = 2131428454;
        public static final int follow_subscriber_instance = 2131428455;
        public static final int follow_view = 2131428456;
        public static final int fontSize_select = 2131428458;
        public static final int forever = 2131428460;
        public static final int fragment_activity_root = 2131428461;
        public static final int fragment_container = 2131428462;
        public static final int fragment_container_view_tag = 2131428463;
        public static final int fram = 2131428464;
        public static final int frame = 2131428465;
        public static final int frameContent = 2131428466;
        public static final int framework_slice = 2131428467;
        public static final int front = 2131428477;
        public static final int fullPopupContainer = 2131428478;
        public static final int fullscreen = 2131428479;
        public static final int fun_photo_pager = 2131428480;

        public static final int gethome_Address_search_bar = 2131428481;
        public static final int gethome_address_search_cencel_button = 2131428482;
        public static final int gethome_address_search_cencel_button1 = 2131428483;
        public static final int gethome_address_search_result = 2131428484;
        public static final int gethome_cur_location = 2131428485;
        public static final int gethome_cur_location_address = 2131428486;
        public static final int gethome_cur_location_address_detail = 2131428487;
        public static final int gethome_cur_location_address_name = 2131428488;
        public static final int gethome_cur_location_btn = 2131428489;
        public static final int gethome_cur_location_fail = 2131428490;
        public static final int gethome_cur_location_icon = 2131428491;
        public static final int gethome_cur_location_text = 2131428492;
        public static final int gethome_cur_location_tile = 2131428493;
        public static final int gethome_history_address_tile = 2131428494;
        public static final int gethome_home_actionbar_add_address_text = 2131428495;
        public static final int gethome_home_actionbar_address_text = 2131428496;
        public static final int gethome_home_actionbar_tile_text = 2131428497;
        public static final int gethome_location_city = 2131428498;
        public static final int gethome_location_city_arrow = 2131428499;
        public static final int gethome_location_search_error = 2131428500;
        public static final int gethome_location_search_net_error = 2131428501;
        public static final int gethome_location_search_net_error_flush = 2131428502;
        public static final int gethome_location_search_net_error_image = 2131428503;
        public static final int gethome_location_search_net_error_text = 2131428504;
        public static final int gethome_location_search_net_error_text1 = 2131428505;
        public static final int gethome_location_search_no_result = 2131428506;
        public static final int gethome_location_search_no_result_image = 2131428507;
        public static final int gethome_location_search_no_result_text = 2131428508;
        public static final int gethome_map_location_footer_line = 2131428509;
        public static final int gethome_map_location_input_key = 2131428510;
        public static final int gethome_map_location_input_key_icon = 2131428511;
        public static final int gethome_map_location_input_text = 2131428512;
        public static final int gethome_nearby_address_content = 2131428513;
        public static final int gethome_nearby_address_tile = 2131428514;
        public static final int gethome_search_term = 2131428515;
        public static final int gethome_search_term1 = 2131428516;

        public static final int ghost_view = 2131428517;
        public static final int ghost_view_holder = 2131428518;
        public static final int gone = 2131428523;
        public static final int good_price_name = 2131428524;
        public static final int gpuImage = 2131428527;
        public static final int grid = 2131428531;
        public static final int gridview = 2131428532;
        public static final int group_divider = 2131428534;
        public static final int group_image = 2131428536;
        public static final int group_item = 2131428537;
        public static final int groups = 2131428540;
        public static final int guideline = 2131428541;

        public static final int header = 2131428544;
        public static final int header_title = 2131428545;

        public static final int hide = 2131428547;
        public static final int history_clear = 2131428550;
        public static final int history_list_block = 2131428551;
        public static final int history_list_block_text = 2131428552;
        public static final int history_record_item_content = 2131428553;
        public static final int history_record_item_text = 2131428554;
        public static final int history_search_record = 2131428555;
        public static final int hiv_top_menu_btn = 2131428556;
        public static final int home = 2131428560;
        public static final int homeAsUp = 2131428561;
        public static final int home_add_address_contact_person = 2131428562;
        public static final int home_add_address_contact_person_edit = 2131428563;
        public static final int home_add_address_contact_person_tx = 2131428564;
        public static final int home_add_address_content = 2131428565;
        public static final int home_add_address_detail = 2131428566;
        public static final int home_add_address_detail_bc = 2131428567;
        public static final int home_add_address_detail_bc_edit = 2131428568;
        public static final int home_add_address_detail_tx = 2131428569;
        public static final int home_add_address_detail_tx1 = 2131428570;
        public static final int home_add_address_phone = 2131428571;
        public static final int home_add_address_phone_edit = 2131428572;
        public static final int home_add_address_phone_tx = 2131428573;
        public static final int home_add_address_select_loc = 2131428574;
        public static final int home_add_address_select_loc_guide = 2131428575;
        public static final int home_address_book_add_newaddr_btn = 2131428576;
        public static final int home_address_book_search = 2131428577;
        public static final int home_location_error = 2131428578;
        public static final int home_location_error2 = 2131428579;
        public static final int home_location_on = 2131428580;
        public static final int home_location_search_no_result = 2131428581;
        public static final int home_location_search_no_result_image = 2131428582;
        public static final int home_location_search_no_result_text = 2131428583;
        public static final int honorRequest = 2131428584;
        public static final int horizontal = 2131428585;

        public static final int how_to_apply = 2131428590;
        public static final int ic_load_error = 2131428591;
        public static final int ic_loading = 2131428592;
        public static final int icon = 2131428593;

        public static final int icon_back = 2131428598;

        public static final int icon_group = 2131428607;

        public static final int icon_image_search = 2131428609;

        public static final int id_image_pick_camera_view = 2131428619;
        public static final int ifRoom = 2131428620;
        public static final int ignore = 2131428621;
        public static final int ignoreRequest = 2131428622;

        public static final int image = 2131428624;

        public static final int imageView = 2131428627;

        public static final int image_button = 2131428629;
        public static final int image_choice = 2131428630;
        public static final int image_container = 2131428631;
        public static final int image_cut = 2131428633;
        public static final int image_filter = 2131428634;
        public static final int image_grid_fragment = 2131428635;
        public static final int image_mosaic = 2131428637;
        public static final int image_pen = 2131428638;
        public static final int image_preview = 2131428639;
        public static final int image_sticker = 2131428641;

        public static final int image_view_crop = 2131428644;

        public static final int img = 2131428650;

        public static final int imgCheckBox = 2131428652;
        public static final int imgGridView = 2131428657;
        public static final int imgHomeIcon = 2131428658;

        public static final int imgItemView = 2131428659;

        public static final int imgSelected = 2131428663;

        public static final int imgTitleBg = 2131428665;
        public static final int imgTop = 2131428666;
        public static final int img_addcart_icon = 2131428668;

        public static final int img_arrow = 2131428669;
        public static final int img_desc = 2131428676;
        public static final int img_desc_layout = 2131428677;
        public static final int img_pic = 2131428684;
        public static final int img_player_control_video_ext_data_appreciate = 2131428686;
        public static final int img_player_control_video_ext_data_appreciate_text = 2131428687;
        public static final int img_player_control_video_ext_data_goods_list = 2131428688;
        public static final int img_player_control_video_ext_data_goods_list_text = 2131428689;
        public static final int img_player_control_video_ext_data_share = 2131428690;
        public static final int img_promotion = 2131428691;
        public static final int img_selected = 2131428693;
        public static final int img_view = 2131428699;
        public static final int immersive_has_set = 2131428700;
        public static final int include_actionbar = 2131428702;
        public static final int index = 2131428703;
        public static final int indicator = 2131428704;
        public static final int info = 2131428712;
        public static final int invisible = 2131428723;
        public static final int inward = 2131428724;
        public static final int italic = 2131428727;
        public static final int item_icon = 2131428765;
        public static final int item_touch_helper_previous_elevation = 2131428768;
        public static final int ivIcon = 2131428779;

        public static final int iv_appreciate = 2131428811;
        public static final int iv_back = 2131428816;
        public static final int iv_bag = 2131428817;
        public static final int iv_camera_switch = 2131428820;
        public static final int iv_capture = 2131428821;
        public static final int iv_close = 2131428824;

        public static final int iv_del = 2131428830;
        public static final int iv_disable = 2131428832;
        public static final int iv_gallery_photo = 2131428833;
        public static final int iv_icon = 2131428838;
        public static final int iv_left = 2131428843;
        public static final int iv_left_parent = 2131428844;
        public static final int iv_login_provision_check = 2131428846;
        public static final int iv_logo = 2131428847;
        public static final int iv_mask = 2131428848;
        public static final int iv_message = 2131428849;
        public static final int iv_mute = 2131428852;
        public static final int iv_nav_icon = 2131428853;

        public static final int iv_ratio_switch = 2131428862;

        public static final int iv_right = 2131428866;
        public static final int iv_right_parent = 2131428867;
        public static final int iv_right_rss = 2131428868;
        public static final int iv_right_rss_parent = 2131428869;
        public static final int iv_simple_mode_close = 2131428880;

        public static final int iv_switch_camera = 2131428886;
        public static final int iv_thumbnail = 2131428889;
        public static final int iv_tips = 2131428890;
        public static final int jumpToEnd = 2131428901;
        public static final int jumpToStart = 2131428902;
        public static final int jz_fullscreen_id = 2131428903;
        public static final int jz_tiny_id = 2131428904;
        public static final int jz_video = 2131428905;
        public static final int keyword_list_block = 2131428906;
        public static final int keyword_loading = 2131428907;
        public static final int keyword_search_content = 2131428908;
        public static final int keyword_search_item_address = 2131428909;
        public static final int keyword_search_item_name = 2131428910;
        public static final int keyword_search_record = 2131428911;

        public static final int labelGroup = 2131428912;
        public static final int labeled = 2131428918;
        public static final int largeLabel = 2131428919;
        public static final int last_select_day = 2131428921;
        public static final int last_select_day_ignore_current = 2131428922;
        public static final int layout = 2131428923;
        public static final int layout_aspect_ratio = 2131428924;
        public static final int layout_bottom = 2131428925;
        public static final int layout_container = 2131428926;
        public static final int layout_top = 2131428927;

        public static final int lcc_radio_icon_item = 2131428929;

        public static final int lccrop_container = 2131428930;

        public static final int left = 2131428931;
        public static final int leftBottom = 2131428932;
        public static final int leftCenter = 2131428933;
        public static final int leftToRight = 2131428934;
        public static final int leftTop = 2131428935;
        public static final int left_bottom = 2131428936;
        public static final int left_panel = 2131428937;
        public static final int left_title_icon = 2131428938;
        public static final int left_top = 2131428939;

        public static final int letterText = 2131428941;
        public static final int light = 2131428942;
        public static final int limit_11_icon_view = 2131428943;
        public static final int limit_11_progressbar = 2131428944;
        public static final int limit_11_refresh_view = 2131428945;
        public static final int limit_11_tip1_view = 2131428946;
        public static final int limit_11_tip2_view = 2131428947;
        public static final int limit_default_refresh_view = 2131428948;
        public static final int line = 2131428949;
        public static final int line1 = 2131428950;
        public static final int line3 = 2131428956;
        public static final int linear = 2131428957;
        public static final int list = 2131428960;
        public static final int listMode = 2131428961;
        public static final int listViewFolder = 2131428962;
        public static final int list_container = 2131428963;
        public static final int list_item = 2131428964;
        public static final int ll = 2131428965;

        public static final int llAppId = 2131428967;
        public static final int llButton = 2131428969;
        public static final int llCropToolContainer = 2131428971;
        public static final int llDeployVersion = 2131428972;
        public static final int llDevelopVersion = 2131428973;
        public static final int ll_bottom = 2131428997;
        public static final int ll_bottom_bar = 2131428998;
        public static final int ll_container = 2131429003;
        public static final int ll_content = 2131429004;
        public static final int ll_dir = 2131429012;
        public static final int ll_index = 2131429020;
        public static final int ll_navigation_tab_layout = 2131429029;
        public static final int ll_pick_content = 2131429034;
        public static final int ll_player_control_top_bar_enter_shop = 2131429035;
        public static final int ll_player_control_video_ext_data_container = 2131429036;
        public static final int ll_pop_content = 2131429037;
        public static final int ll_price_part = 2131429039;

        public static final int ll_tips = 2131429052;

        public static final int ll_top_title = 2131429056;
        public static final int ll_up = 2131429058;
        public static final int ll_week = 2131429061;
        public static final int loading = 2131429062;
        public static final int loadingTitlebar = 2131429064;
        public static final int loadingView = 2131429065;
        public static final int loading_background = 2131429066;
        public static final int loading_f = 2131429067;
        public static final int loading_logo = 2131429068;
        public static final int loading_root = 2131429070;
        public static final int loading_str = 2131429071;
        public static final int loading_text = 2131429072;
        public static final int loading_title = 2131429073;
        public static final int loginContainer = 2131429077;
        public static final int login_btn_ea = 2131429078;
        public static final int login_btn_havana = 2131429079;

        public static final int login_logo = 2131429082;
        public static final int logo = 2131429083;
        /**
         * lottieView (2131429085) and lottieview (2131429087) differ only in case and are distinct
         * IDs.
         */
        public static final int lottieView = 2131429085;
        public static final int lottie_layer_name = 2131429086;
        public static final int lottieview = 2131429087;
        public static final int main_gallerybig = 2131429092;

        public static final int mask = 2131429094;
        public static final int mask_layer = 2131429096;
        public static final int mask_layer_image = 2131429097;
        public static final int mask_layout = 2131429098;
        public static final int mask_layout_transparent = 2131429099;

        public static final int mask_view_load_err = 2131429100;

        public static final int mask_view_loading = 2131429101;

        public static final int mask_view_progressbar = 2131429102;
        public static final int mask_view_refresh = 2131429103;
        public static final int masked = 2131429104;
        public static final int material_clock_display = 2131429105;
        public static final int material_clock_face = 2131429106;
        public static final int material_clock_hand = 2131429107;
        public static final int material_clock_period_am_button = 2131429108;
        public static final int material_clock_period_pm_button = 2131429109;
        public static final int material_clock_period_toggle = 2131429110;
        public static final int material_hour_text_input = 2131429111;
        public static final int material_hour_tv = 2131429112;
        public static final int material_label = 2131429113;
        public static final int material_minute_text_input = 2131429114;
        public static final int material_minute_tv = 2131429115;
        public static final int material_textinput_timepicker = 2131429116;
        public static final int material_timepicker_cancel_button = 2131429117;
        public static final int material_timepicker_container = 2131429118;
        public static final int material_timepicker_edit_text = 2131429119;
        public static final int material_timepicker_mode_button = 2131429120;
        public static final int material_timepicker_ok_button = 2131429121;
        public static final int material_timepicker_view = 2131429122;
        public static final int material_value_index = 2131429123;

        public static final int mediaController_progress = 2131429125;
        public static final int media_actions = 2131429126;
        public static final int media_check = 2131429127;
        public static final int media_image = 2131429128;

        public static final int mediaplay_controller_current_time = 2131429129;
        public static final int mediaplay_controller_layout = 2131429130;
        public static final int mediaplay_controller_seekBar = 2131429131;
        public static final int mediaplay_controller_total_time = 2131429132;
        public static final int menu = 2131429133;

        public static final int menu_button = 2131429134;
        public static final int menu_close = 2131429135;
        public static final int menu_content_div = 2131429136;
        public static final int menu_divider = 2131429137;
        public static final int menu_item_about = 2131429138;
        public static final int menu_item_auth_setting = 2131429139;

        public static final int menu_item_share = 2131429142;
        public static final int menu_line = 2131429143;
        public static final int menu_text = 2131429144;
        public static final int message = 2131429145;

        public static final int message_scrollView = 2131429146;
        public static final int middle = 2131429147;
        public static final int mini = 2131429152;
        public static final int mini_app_camera = 2131429153;
        public static final int mode_all = 2131429154;
        public static final int mode_fix = 2131429155;
        public static final int mode_only_current = 2131429156;

        public static final int mon = 2131429157;
        public static final int month_grid = 2131429158;
        public static final int month_navigation_bar = 2131429159;
        public static final int month_navigation_fragment_toggle = 2131429160;
        public static final int month_navigation_next = 2131429161;
        public static final int month_navigation_previous = 2131429162;
        public static final int month_title = 2131429163;
        public static final int more_close_div = 2131429164;
        public static final int mosaic = 2131429165;
        public static final int mosaic_size_indicator = 2131429166;
        public static final int motion_base = 2131429167;

        public static final int mtrl_anchor_parent = 2131429173;
        public static final int mtrl_calendar_day_selector_frame = 2131429174;
        public static final int mtrl_calendar_days_of_week = 2131429175;
        public static final int mtrl_calendar_frame = 2131429176;
        public static final int mtrl_calendar_main_pane = 2131429177;
        public static final int mtrl_calendar_months = 2131429178;
        public static final int mtrl_calendar_selection_frame = 2131429179;
        public static final int mtrl_calendar_text_input_frame = 2131429180;
        public static final int mtrl_calendar_year_selector_frame = 2131429181;
        public static final int mtrl_card_checked_layer_id = 2131429182;
        public static final int mtrl_child_content_container = 2131429183;
        public static final int mtrl_internal_children_alpha_tag = 2131429184;
        public static final int mtrl_motion_snapshot_view = 2131429185;
        public static final int mtrl_picker_fullscreen = 2131429186;
        public static final int mtrl_picker_header = 2131429187;
        public static final int mtrl_picker_header_selection_text = 2131429188;
        public static final int mtrl_picker_header_title_and_selection = 2131429189;
        public static final int mtrl_picker_header_toggle = 2131429190;
        public static final int mtrl_picker_text_input_date = 2131429191;
        public static final int mtrl_picker_text_input_range_end = 2131429192;
        public static final int mtrl_picker_text_input_range_start = 2131429193;
        public static final int mtrl_picker_title_text = 2131429194;
        public static final int mtrl_view_tag_bottom_padding = 2131429195;

        public static final int multi_max = 2131429197;

        public static final int multi_mode = 2131429198;

        public static final int multiply = 2131429204;

        public static final int my_surfaceView = 2131429210;

        public static final int name = 2131429212;
        public static final int navigationBarSubText = 2131429216;
        public static final int navigationBarTag = 2131429217;
        public static final int navigationBarTitleText = 2131429218;
        public static final int navigation_bg = 2131429219;
        public static final int navigation_header_container = 2131429220;
        public static final int navigation_line = 2131429221;

        public static final int navigation_to_account = 2131429222;
        public static final int navigation_to_cart = 2131429223;
        public static final int navigation_to_main = 2131429224;
        public static final int navigation_to_service = 2131429225;
        public static final int navigation_to_weitao = 2131429226;

        public static final int need_int_check_img = 2131429227;
        public static final int need_int_dis_check_img = 2131429228;
        public static final int need_int_dis_uncheck_img = 2131429229;
        public static final int need_int_uncheck_img = 2131429230;
        public static final int never = 2131429232;
        public static final int next = 2131429234;
        public static final int next_button = 2131429235;
        public static final int none = 2131429243;
        public static final int normal = 2131429244;
        public static final int notiText = 2131429248;

        public static final int notice_image_search = 2131429249;
        public static final int notification_background = 2131429250;
        public static final int notification_main_column = 2131429251;
        public static final int notification_main_column_container = 2131429252;
        public static final int nowrap = 2131429253;

        public static final int number = 2131429255;
        public static final int off = 2131429256;
        public static final int on = 2131429259;

        public static final int open_auth_app_icon = 2131429263;
        public static final int open_auth_btn_cancel = 2131429264;
        public static final int open_auth_btn_grant = 2131429265;
        public static final int open_auth_desc = 2131429266;
        public static final int open_auth_desc_cancel_btn = 2131429267;
        public static final int open_auth_desc_layout = 2131429268;

        public static final int open_auth_grant_title = 2131429270;

        public static final int open_auth_pop_desc_header = 2131429272;
        public static final int open_auth_pop_sep = 2131429273;
        public static final int open_auth_see_more_btn = 2131429274;

        public static final int open_auth_title = 2131429276;
        public static final int open_auth_title_line = 2131429277;
        public static final int open_auth_webview = 2131429278;
        public static final int options = 2131429285;
        public static final int original = 2131429286;
        public static final int outline = 2131429288;
        public static final int outward = 2131429289;
        public static final int packed = 2131429293;
        public static final int page_num = 2131429295;
        public static final int page_title = 2131429296;
        public static final int parallax = 2131429299;
        public static final int parent = 2131429300;
        public static final int parentPanel = 2131429302;
        public static final int parentRelative = 2131429303;
        public static final int parent_matrix = 2131429304;
        public static final int passport_auth_confirm = 2131429305;
        public static final int passport_button_area = 2131429306;
        public static final int passport_button_cancel = 2131429307;
        public static final int passport_button_ok = 2131429308;
        public static final int passport_button_split_line = 2131429309;
        public static final int passport_close = 2131429310;
        public static final int passport_dialog_account = 2131429311;
        public static final int passport_dialog_divider = 2131429312;
        public static final int passport_dialog_icon = 2131429313;
        public static final int passport_dialog_message = 2131429314;
        public static final int passport_dialog_title = 2131429315;
        public static final int passport_qrcode_cancel = 2131429316;
        public static final int passport_titlebar = 2131429317;
        public static final int password_toggle = 2131429318;
        public static final int paster_viewpager = 2131429319;
        public static final int path = 2131429320;

        public static final int pathRelative = 2131429321;
        public static final int pause = 2131429322;
        public static final int pb1 = 2131429323;
        public static final int pb_progress = 2131429324;
        public static final int pcb_ea_login = 2131429326;
        public static final int pcb_ea_mobile_login = 2131429327;
        public static final int pcb_personal_login = 2131429328;
        public static final int pcb_personal_mobile_login = 2131429329;
        public static final int pcb_personal_register = 2131429330;
        public static final int pen = 2131429332;
        public static final int percent = 2131429333;
        public static final int picker_cancel = 2131429334;
        public static final int picker_confirm = 2131429335;
        public static final int picker_container = 2131429336;
        public static final int picker_title = 2131429337;
        public static final int picture = 2131429339;
        public static final int pika_root_layout = 2131429341;
        public static final int pika_root_mask = 2131429342;
        public static final int pin = 2131429343;
        public static final int pop_dialog_btn_close = 2131429347;
        public static final int pop_dialog_btn_positive = 2131429348;
        public static final int pop_dialog_icon = 2131429349;
        public static final int pop_dialog_message = 2131429350;
        public static final int pop_dialog_title = 2131429351;
        public static final int portal_btn_back = 2131429352;
        public static final int pose = 2131429353;
        public static final int position = 2131429354;
        public static final int postLayout = 2131429355;
        public static final int posture_container = 2131429358;
        public static final int preview = 2131429367;
        public static final int preview_bar_container = 2131429368;

        public static final int preview_retake = 2131429369;
        public static final int preview_take_done = 2131429370;
        public static final int price = 2131429372;
        public static final int progress = 2131429373;

        public static final int progressLayout = 2131429383;
        public static final int progressView = 2131429384;
        public static final int progress_circular = 2131429386;
        public static final int progress_dot1 = 2131429387;
        public static final int progress_dot2 = 2131429388;
        public static final int progress_dot3 = 2131429389;
        public static final int progress_horizontal = 2131429390;

        public static final int progressbar = 2131429391;
        public static final int protocol_list_layout = 2131429393;
        public static final int quit = 2131429402;
        public static final int radial = 2131429403;
        public static final int radio = 2131429404;
        public static final int radio_dialog = 2131429405;

        public static final int radio_group_mode = 2131429406;
        public static final int radio_group_window = 2131429407;
        public static final int radio_multi = 2131429408;
        public static final int radio_page = 2131429409;
        public static final int radio_single = 2131429410;
        public static final int rangeBar = 2131429411;
        public static final int range_mode = 2131429412;
        public static final int rate_back = 2131429413;
        public static final int rate_image_bg = 2131429414;
        public static final int rate_image_preview = 2131429415;
        public static final int rate_indicator_textView = 2131429416;

        public static final int rate_loading_progress = 2131429417;

        public static final int rate_pic_page_header = 2131429418;
        public static final int rate_pic_pager_inner = 2131429419;
        public static final int rate_video_layout = 2131429420;
        public static final int record_control = 2131429433;

        public static final int record_pause = 2131429434;
        public static final int record_surfaceView = 2131429435;
        public static final int record_time = 2131429436;
        public static final int rectangles = 2131429439;

        /**
         * recycler (2131429441), recycler_view (2131429443) and recyclerview (2131429444) are three
         * separate IDs. A lookup that uses the wrong one does not find the view.
         */
        public static final int recycler = 2131429441;
        public static final int recycler_view = 2131429443;
        public static final int recyclerview = 2131429444;
        public static final int redDot = 2131429450;
        public static final int redEye = 2131429451;
        public static final int refresh_layout = 2131429453;
        public static final int reget_button = 2131429454;
        public static final int region_name = 2131429455;
        public static final int region_number = 2131429456;
        public static final int region_select = 2131429457;

        public static final int register_cancel = 2131429458;
        public static final int register_e = 2131429459;
        public static final int register_list = 2131429460;
        public static final int register_p = 2131429461;
        public static final int relationship_follow_succeed_arrow = 2131429462;
        public static final int relationship_follow_succeed_below_toast = 2131429463;
        public static final int relationship_follow_succeed_board = 2131429464;
        public static final int relationship_follow_succeed_i_know = 2131429465;
        public static final int relationship_follow_succeed_img = 2131429466;
        public static final int relationship_follow_succeed_toast = 2131429467;
        public static final int relationship_follow_succeed_weitao_bar = 2131429468;
        public static final int relationship_follow_succeed_where = 2131429469;
        public static final int relationship_followed_cancle_follow_tv = 2131429470;
        public static final int relationship_followed_cancle_tv = 2131429471;
        public static final int relationship_followed_tips = 2131429472;
        public static final int relationship_homepage_follow_popupwindow = 2131429473;
        public static final int relationship_subscribe_cancel = 2131429474;
        public static final int relationship_subscribe_ok = 2131429475;
        public static final int relationship_subscribe_popupwindow = 2131429476;
        public static final int relationship_subscribe_tv1 = 2131429477;
        public static final int relationship_subscribe_tv2 = 2131429478;
        public static final int remote_debug_exit = 2131429479;
        public static final int remote_debug_text = 2131429480;
        public static final int replay_text = 2131429482;
        public static final int reset = 2131429484;
        public static final int restart = 2131429486;
        public static final int restart_preview = 2131429487;
        public static final int retry_btn = 2131429489;
        public static final int retry_layout = 2131429490;
        public static final int return_scan_result = 2131429491;
        public static final int reverse = 2131429492;
        public static final int reverseSawtooth = 2131429493;
        public static final int rew = 2131429494;
        public static final int right = 2131429495;

        public static final int rightBottom = 2131429497;
        public static final int rightCenter = 2131429498;
        public static final int rightToLeft = 2131429499;
        public static final int rightTop = 2131429500;
        public static final int right_bottom = 2131429501;
        public static final int right_btn = 2131429502;
        public static final int right_close = 2131429503;
        public static final int right_icon = 2131429504;
        public static final int right_panel = 2131429505;
        public static final int right_side = 2131429506;
        public static final int right_top = 2131429507;
        public static final int rlContent = 2131429509;
        public static final int rlCropContainer = 2131429510;
        public static final int rl_content = 2131429520;
        public static final int rl_delete = 2131429522;
        public static final int rl_err = 2131429525;
        public static final int rl_loading = 2131429534;
        public static final int rl_player_control_top_bar_btn_group_container = 2131429541;
        public static final int rl_switch_camera_layout = 2131429559;

        public static final int root = 2131429570;
        public static final int rootview_activity = 2131429575;
        public static final int rorate = 2131429576;
        public static final int roundRectShape = 2131429577;
        public static final int roundShape = 2131429578;
        public static final int rounded = 2131429579;
        public static final int row = 2131429580;
        public static final int row_index_key = 2131429581;
        public static final int row_reverse = 2131429582;
        public static final int rp_preview_layout = 2131429583;
        public static final int rp_take_photo_layout = 2131429584;
        public static final int rv_folder_list = 2131429595;
        public static final int rv_main_container = 2131429596;
        public static final int rv_media_list = 2131429597;
        public static final int sat = 2131429606;
        public static final int save_non_transition_alpha = 2131429607;
        public static final int save_overlay_view = 2131429608;
        public static final int sawtooth = 2131429609;
        public static final int scale = 2131429614;
        public static final int screen = 2131429622;
        public static final int scroll = 2131429623;
        public static final int scrollIndicatorDown = 2131429624;
        public static final int scrollIndicatorUp = 2131429625;
        /**
         * scrollView (2131429626) and scroll_view (2131429628) are separate IDs.
         */
        public static final int scrollView = 2131429626;

        public static final int scroll_view = 2131429628;
        public static final int scrollable = 2131429629;
        public static final int scrollable_loadmore_progressbar = 2131429630;
        public static final int scrollable_loadmore_tv = 2131429631;
        public static final int search_badge = 2131429637;
        public static final int search_bar = 2131429638;
        public static final int search_button = 2131429639;
        public static final int search_close_btn = 2131429640;
        public static final int search_edit_frame = 2131429641;

        public static final int search_error_text = 2131429643;
        public static final int search_go_btn = 2131429644;

        public static final int search_icon = 2131429646;

        public static final int search_mag_icon = 2131429648;
        public static final int search_plate = 2131429649;

        public static final int search_src_text = 2131429652;
        public static final int search_voice_btn = 2131429653;

        public static final int searchbar = 2131429655;
        public static final int searchedit = 2131429656;
        public static final int see_more_default = 2131429657;
        public static final int seek_bar = 2131429658;

        public static final int select_dialog_listview = 2131429661;

        public static final int selected = 2131429666;
        public static final int selected_view = 2131429667;
        public static final int selection_type = 2131429668;
        public static final int setting_content = 2131429671;
        public static final int setting_desc = 2131429672;
        public static final int shape_bacground = 2131429673;
        public static final int share = 2131429675;
        public static final int share_copy_icon_font = 2131429696;
        public static final int share_copy_image = 2131429697;
        public static final int share_copy_right_layout = 2131429698;
        public static final int share_copy_text = 2131429699;
        public static final int talvario_bottom_bar = 2131429761;
        public static final int talvario_webview = 2131429762;
        public static final int shop_area = 2131429765;
        public static final int shortcut = 2131429770;
        public static final int showCustom = 2131429771;
        public static final int showHome = 2131429772;
        public static final int showTitle = 2131429773;
        public static final int sin = 2131429775;
        public static final int single_mode = 2131429777;
        public static final int size_selector = 2131429781;
        public static final int slide = 2131429797;
        public static final int smallLabel = 2131429803;
        public static final int snackbar_action = 2131429810;
        public static final int snackbar_text = 2131429811;
        public static final int snap = 2131429812;

        public static final int sns_area = 2131429839;
        public static final int space_around = 2131429845;
        public static final int space_between = 2131429846;
        public static final int space_evenly = 2131429847;
        public static final int spacer = 2131429848;

        public static final int spinner_item = 2131429851;
        public static final int spline = 2131429852;
        public static final int split_action_bar = 2131429853;
        public static final int spread = 2131429854;
        public static final int spread_inside = 2131429855;
        public static final int square = 2131429856;
        public static final int src_atop = 2131429857;
        public static final int src_in = 2131429858;
        public static final int src_over = 2131429859;

        public static final int srl_classics_arrow = 2131429861;

        public static final int srl_classics_center = 2131429862;
        public static final int srl_classics_progress = 2131429863;
        public static final int srl_classics_title = 2131429864;
        public static final int srl_classics_update = 2131429865;
        public static final int standard = 2131429868;
        public static final int start = 2131429869;
        public static final int startHorizontal = 2131429870;
        public static final int startToEnd = 2131429871;
        public static final int startVertical = 2131429872;
        public static final int start_layout = 2131429873;
        public static final int staticLayout = 2131429874;
        public static final int staticPostLayout = 2131429875;
        public static final int status = 2131429876;

        public static final int status_bar = 2131429877;
        public static final int status_bar_latest_event_content = 2131429878;
        public static final int sticker = 2131429879;
        public static final int stickerIds = 2131429880;
        public static final int sticker_group = 2131429881;
        public static final int sticker_imageView = 2131429882;
        public static final int sticker_max = 2131429883;
        public static final int stop = 2131429884;
        public static final int stretch = 2131429885;
        public static final int subTitle = 2131429886;
        public static final int submenuarrow = 2131429888;
        public static final int submit_area = 2131429889;

        public static final int subtitle = 2131429890;
        public static final int sun = 2131429892;
        public static final int surface_container = 2131429896;
        public static final int surface_view = 2131429897;
        public static final int svContent = 2131429898;

        public static final int sv_camera_preview = 2131429900;
        public static final int sv_content = 2131429901;

        public static final int switch_camera = 2131429904;
        public static final int switch_flash = 2131429905;

        public static final int tabLayout = 2131429910;
        public static final int tabMode = 2131429911;

        public static final int tab_text = 2131429913;
        public static final int tag_accessibility_actions = 2131429916;
        public static final int tag_accessibility_clickable_spans = 2131429917;
        public static final int tag_accessibility_heading = 2131429918;
        public static final int tag_accessibility_pane_title = 2131429919;
        public static final int tag_for_attach_property = 2131429920;
        public static final int tag_for_binding_data_object = 2131429921;
        public static final int tag_for_view_binding = 2131429922;
        public static final int tag_layout_helper_bg = 2131429923;
        public static final int tag_no_template_view_type = 2131429925;
        public static final int tag_screen_reader_focusable = 2131429929;
        public static final int tag_transition_group = 2131429931;
        public static final int tag_unhandled_key_event_manager = 2131429932;
        public static final int tag_unhandled_key_listeners = 2131429933;
        public static final int take_modle_parent = 2131429935;
        public static final int take_photo = 2131429936;

        public static final int take_photo_background_img = 2131429937;

        public static final int take_picture = 2131429938;

        public static final int target_screen_type = 2131429954;

        public static final int task_content = 2131429955;
        public static final int task_icon = 2131429956;
        public static final int tbTabFragment = 2131429957;
        public static final int tb_dialog_item_txt = 2131429958;
        public static final int tb_progressbardialog_bar = 2131429959;
        public static final int tb_progressbardialog_message = 2131429960;

        public static final int tbavsdk_video_error_notice_layout = 2131429961;
        public static final int tbavsdk_video_loading = 2131429962;
        public static final int tbavsdk_video_notice_tv = 2131429963;
        public static final int tbavsdk_video_retry_tv = 2131429964;
        public static final int tbavsdk_video_silence_progress = 2131429965;

        public static final int template_mock_info = 2131429968;
        public static final int test_checkbox_android_button_tint = 2131429970;
        public static final int test_checkbox_app_button_tint = 2131429971;
        public static final int test_radiobutton_android_button_tint = 2131429972;
        public static final int test_radiobutton_app_button_tint = 2131429973;
        public static final int test_title = 2131429974;
        public static final int text = 2131429975;
        public static final int text2 = 2131429976;
        public static final int textSpacerNoButtons = 2131429978;
        public static final int textSpacerNoTitle = 2131429979;
        /**
         * textView (2131429982) and textview (2131430007) are separate IDs. textView1 to textView4
         * follow directly after textView, from 2131429983 to 2131429986.
         */
        public static final int textView = 2131429982;
        public static final int textView1 = 2131429983;
        public static final int textView2 = 2131429984;
        public static final int textView3 = 2131429985;
        public static final int textView4 = 2131429986;
        public static final int text_content = 2131429989;
        public static final int text_edit = 2131429990;
        public static final int text_filter = 2131429991;

        public static final int text_input_end_icon = 2131429992;
        public static final int text_input_error_icon = 2131429993;
        public static final int text_input_start_icon = 2131429994;
        public static final int text_sticker = 2131429997;
        public static final int text_title = 2131429998;
        public static final int textinput_counter = 2131429999;
        public static final int textinput_error = 2131430000;
        public static final int textinput_helper_text = 2131430001;
        public static final int textinput_placeholder = 2131430002;
        public static final int textinput_prefix_text = 2131430003;
        public static final int textinput_suffix_text = 2131430004;
        public static final int texture_view = 2131430006;
        public static final int textview = 2131430007;
        public static final int thumb = 2131430021;
        public static final int time = 2131430024;

        public static final int time_current = 2131430025;
        public static final int tipIcon = 2131430026;
        public static final int tip_icon = 2131430027;
        public static final int tips = 2131430028;
        public static final int title = 2131430029;
        public static final int titleBarBottom = 2131430033;
        public static final int titleDividerNoCustom = 2131430034;
        public static final int title_area = 2131430039;
        /**
         * title_bar (2131430040) and titlebar (2131430049) are separate IDs.
         */
        public static final int title_bar = 2131430040;
        public static final int title_extra_div = 2131430041;
        public static final int title_image = 2131430042;
        public static final int title_template = 2131430046;
        public static final int titlebar = 2131430049;
        public static final int tiv_close = 2131430050;
        public static final int toast_icon = 2131430055;

        public static final int toolbar = 2131430058;
        public static final int top = 2131430059;
        public static final int topBar = 2131430060;
        public static final int topImage = 2131430061;
        public static final int topPanel = 2131430062;

        public static final int top_divider = 2131430067;

        public static final int top_line = 2131430070;
        public static final int topbar_line = 2131430075;
        public static final int torch = 2131430076;
        public static final int total = 2131430081;

        public static final int touch_auto_view = 2131430084;

        public static final int touch_outside = 2131430085;

        public static final int transition_current_scene = 2131430122;
        public static final int transition_layout_save = 2131430123;
        public static final int transition_position = 2131430124;
        public static final int transition_scene_layoutid_cache = 2131430125;
        public static final int transition_transform = 2131430126;
        public static final int triangle = 2131430128;
        public static final int triver_back_view = 2131430129;
        public static final int triver_loading_container = 2131430132;
        public static final int triver_message_view = 2131430133;
        public static final int triver_scope_name = 2131430136;
        public static final int triver_switch_view = 2131430140;
        public static final int triver_tab_image = 2131430141;
        public static final int triver_tab_name = 2131430142;
        public static final int triver_temp_view = 2131430150;
        public static final int triver_text = 2131430151;
        public static final int triver_title_bar_view = 2131430153;
        public static final int triver_webview_id = 2131430156;
        public static final int tvAppId = 2131430212;
        public static final int tvBrowseGalleryIndicator = 2131430214;
        public static final int tvContent = 2131430216;
        public static final int tvCropSimpleModeDone = 2131430225;
        public static final int tvDeployVersion = 2131430226;
        public static final int tvDevelopVersion = 2131430228;

        public static final int tvErrorMsg = 2131430233;
        public static final int tvHome = 2131430238;
        public static final int tvName = 2131430274;
        public static final int tvTitle = 2131430326;
        public static final int tvUpdatePercent = 2131430329;
        public static final int tv_action_error = 2131430332;
        public static final int tv_appreciate_text = 2131430335;
        public static final int tv_bag_text = 2131430345;
        public static final int tv_brightness = 2131430351;
        public static final int tv_cancel = 2131430353;
        public static final int tv_card_tips = 2131430356;
        public static final int tv_category_name = 2131430359;
        public static final int tv_close_examples = 2131430366;
        public static final int tv_collection_count = 2131430367;
        public static final int tv_colon1 = 2131430369;
        public static final int tv_colon2 = 2131430370;
        public static final int tv_colon3 = 2131430371;
        public static final int tv_confirm = 2131430376;
        public static final int tv_content = 2131430378;
        public static final int tv_cur_month = 2131430388;
        public static final int tv_current = 2131430389;
        public static final int tv_danmaku_send_btn = 2131430395;
        public static final int tv_desc = 2131430398;
        public static final int tv_desc_desc = 2131430399;
        public static final int tv_dir_name = 2131430402;
        public static final int tv_duration = 2131430404;
        public static final int tv_ensure = 2131430406;
        public static final int tv_error_hint = 2131430415;
        public static final int tv_folder_count = 2131430420;
        public static final int tv_folder_name = 2131430421;
        public static final int tv_hours = 2131430430;
        public static final int tv_index = 2131430432;
        public static final int tv_left_back = 2131430446;
        public static final int tv_login_provision = 2131430450;
        public static final int tv_milli = 2131430453;
        public static final int tv_minutes = 2131430454;
        public static final int tv_ms = 2131430456;
        public static final int tv_name = 2131430463;
        public static final int tv_nav_message = 2131430464;
        public static final int tv_nav_title = 2131430465;

        public static final int tv_pickview = 2131430471;
        public static final int tv_player_control_top_bar_enter_shop = 2131430472;
        public static final int tv_player_control_top_bar_user_nick = 2131430473;
        public static final int tv_price = 2131430474;
        public static final int tv_right = 2131430489;

        public static final int tv_right_parent = 2131430490;
        public static final int tv_right_search_parent = 2131430491;
        public static final int tv_search = 2131430498;
        public static final int tv_seconds = 2131430501;
        public static final int tv_select = 2131430502;
        public static final int tv_shop_name = 2131430508;
        public static final int tv_sub_title = 2131430517;
        public static final int tv_switch_gesture = 2131430522;
        public static final int tv_tab = 2131430523;

        public static final int tv_take_photo_hint = 2131430527;

        public static final int tv_time = 2131430529;
        public static final int tv_tips = 2131430530;
        public static final int tv_title = 2131430531;
        public static final int tv_unread_tip = 2131430548;

        public static final int tv_unreadmsg_num = 2131430549;
        public static final int tv_unreadmsg_point = 2131430550;
        public static final int tv_video_duration = 2131430554;
        public static final int tv_volume = 2131430561;

        public static final int tv_word_count = 2131430564;

        public static final int tv_word_total = 2131430565;
        public static final int txtConfirm = 2131430569;
        public static final int txtContent = 2131430570;

        public static final int txtTitle = 2131430571;
        public static final int uVideoView = 2131430574;
        public static final int uik_action_overflow = 2131430575;
        public static final int uik_circularProgress = 2131430576;
        public static final int uik_errorButtonNag = 2131430578;
        public static final int uik_errorButtonPos = 2131430579;
        public static final int uik_error_button = 2131430580;
        public static final int uik_error_icon = 2131430581;
        public static final int uik_error_subTitle = 2131430582;
        public static final int uik_error_title = 2131430583;
        public static final int uik_item_pic = 2131430584;
        public static final int uik_item_title = 2131430585;
        public static final int uik_lite_program_icon = 2131430586;
        public static final int uik_lite_program_title = 2131430587;
        public static final int uik_load_more_footer_progress = 2131430588;
        public static final int uik_load_more_footer_text = 2131430589;
        public static final int uik_mapping_code = 2131430590;
        public static final int uik_mdButtonClose = 2131430591;
        public static final int uik_mdButtonDefaultNegative = 2131430592;
        public static final int uik_mdButtonDefaultNeutral = 2131430593;
        public static final int uik_mdButtonDefaultPositive = 2131430594;
        public static final int uik_mdContent = 2131430595;
        public static final int uik_mdContentListView = 2131430596;
        public static final int uik_mdContentListViewFrame = 2131430597;
        /**
         * uik_mdContentScrollView (2131430598) and uik_mdcontentScrollView (2131430606) are distinct.
         * The lowercase one comes after uik_md_divider because '_' (0x5F) sorts before 'c' (0x63), and
         * uppercase 'C' sorts before both.
         */
        public static final int uik_mdContentScrollView = 2131430598;
        public static final int uik_mdControl = 2131430599;
        public static final int uik_mdCustomViewFrame = 2131430600;

        public static final int uik_mdIcon = 2131430601;
        public static final int uik_mdRoot = 2131430602;

        public static final int uik_mdTitle = 2131430603;
        public static final int uik_mdTitleFrame = 2131430604;
        public static final int uik_md_divider = 2131430605;

        /**
         * This field comes after uik_mdTitle, uik_mdTitleFrame and uik_md_divider, even though it
         * differs from uik_mdContentScrollView only in one letter's case.
         */
        public static final int uik_mdcontentScrollView = 2131430606;

        public static final int uik_menu_feedback = 2131430607;
        public static final int uik_menu_home = 2131430608;

        /**
         * uik_menu_message1 to uik_menu_message5 are consecutive (2131430609 to 2131430613) only
         * because no other name sorts between them.
         */
        public static final int uik_menu_message1 = 2131430609;
        public static final int uik_menu_message2 = 2131430610;
        public static final int uik_menu_message3 = 2131430611;
        public static final int uik_menu_message4 = 2131430612;

        public static final int uik_menu_message5 = 2131430613;
        public static final int uik_menu_overflow = 2131430614;
        public static final int uik_menu_service = 2131430615;
        public static final int uik_menu_wangxin = 2131430616;
        public static final int uik_navigation_tab_background = 2131430617;
        public static final int uik_page_progressbar = 2131430618;
        public static final int uik_progressText = 2131430619;
        public static final int uik_public_menu_action_fr = 2131430620;
        public static final int uik_public_menu_action_icon = 2131430621;
        public static final int uik_public_menu_action_image = 2131430622;
        public static final int uik_public_menu_action_message = 2131430623;
        public static final int uik_public_menu_action_text = 2131430624;
        public static final int uik_public_menu_close = 2131430625;
        public static final int uik_public_menu_content = 2131430626;
        public static final int uik_public_menu_direct = 2131430627;
        public static final int uik_public_menu_item_divider = 2131430628;
        public static final int uik_public_menu_item_divider2 = 2131430629;
        public static final int uik_public_menu_item_fr = 2131430630;
        public static final int uik_public_menu_item_icon = 2131430631;
        public static final int uik_public_menu_item_image = 2131430632;
        public static final int uik_public_menu_item_message = 2131430633;
        public static final int uik_public_menu_item_title = 2131430634;
        public static final int uik_public_menu_lite_content = 2131430635;
        public static final int uik_public_menu_overflow = 2131430636;
        public static final int uik_public_menu_recent = 2131430637;
        public static final int uik_public_menu_recent_rl = 2131430638;
        public static final int uik_public_menu_top_rl = 2131430639;

        public static final int uik_refresh_header = 2131430640;
        public static final int uik_refresh_header_fl = 2131430641;
        public static final int uik_refresh_header_progress1 = 2131430642;
        public static final int uik_refresh_header_progress2 = 2131430643;
        public static final int uik_refresh_header_progress3 = 2131430644;
        public static final int uik_refresh_header_second_floor = 2131430645;
        public static final int uik_refresh_header_view = 2131430646;
        public static final int uik_refresh_layout = 2131430647;
        public static final int uik_toast = 2131430648;
        public static final int uik_toast_icon = 2131430649;
        public static final int uik_toast_message = 2131430650;
        public static final int uik_toast_message2 = 2131430651;

        public static final int ultron_popup_close_button = 2131430652;

        public static final int ultron_popup_footer_view = 2131430653;

        public static final int ultron_popup_header_view = 2131430654;

        public static final int ultron_popup_real_layout = 2131430655;

        public static final int ultron_popup_recycler_view = 2131430656;

        public static final int unchecked = 2131430657;
        public static final int underline = 2131430658;
        public static final int undo = 2131430659;

        public static final int unfold = 2131430660;

        public static final int unfollow_view = 2131430661;

        public static final int uniform = 2131430662;
        public static final int unlabeled = 2131430663;
        public static final int up = 2131430664;
        public static final int update_button_accept = 2131430665;

        public static final int update_button_cancel = 2131430666;
        public static final int update_contentDialog = 2131430667;
        public static final int update_dialog_content = 2131430668;
        public static final int update_dialog_rootView = 2131430669;
        public static final int update_message = 2131430670;
        public static final int update_rootDialog = 2131430671;
        public static final int update_title = 2131430672;
        public static final int useLogo = 2131430673;

        public static final int ut_name = 2131430684;
        public static final int ut_param = 2131430685;
        public static final int vArrow = 2131430690;
        public static final int v_arrow = 2131430693;
        public static final int v_bg_bottom = 2131430694;
        public static final int v_bg_top = 2131430695;
        public static final int v_camera_curtain = 2131430696;

        public static final int v_hint_bg_bottom = 2131430701;
        public static final int v_hint_bg_top = 2131430702;
        /**
         * Lowercase counterpart of VERTICAL. It is a separate value, 2131430710, not 2131427370.
         */
        public static final int vertical = 2131430710;

        public static final int video_container = 2131430711;
        public static final int video_controller_close = 2131430712;
        public static final int video_controller_current_time = 2131430713;
        public static final int video_controller_danmaku_icon = 2131430714;
        public static final int video_controller_fullscreen = 2131430715;
        public static final int video_controller_goodslist_icon = 2131430716;
        public static final int video_controller_layout = 2131430717;
        public static final int video_controller_play_btn = 2131430718;
        public static final int video_controller_play_layout = 2131430719;
        public static final int video_controller_playrate_icon = 2131430720;
        public static final int video_controller_seekBar = 2131430721;
        public static final int video_controller_total_time = 2131430722;
        public static final int video_current_time = 2131430723;
        public static final int video_item = 2131430724;
        public static final int video_quality_wrapper_area = 2131430725;
        public static final int view = 2131430726;

        public static final int viewImgBg = 2131430727;
        public static final int view_cover = 2131430731;
        public static final int view_holder_origin_height = 2131430734;
        public static final int view_last_click_time = 2131430735;
        public static final int view_offset_helper = 2131430737;
        public static final int view_overlay = 2131430738;
        public static final int viewpager = 2131430743;
        public static final int visible = 2131430745;
        public static final int visible_removing_fragment_view_tag = 2131430746;
        public static final int voice_thinking = 2131430747;
        public static final int volume_image_tip = 2131430748;
        public static final int volume_progressbar = 2131430749;
        public static final int vpBrowseGallery = 2131430750;

        public static final int vp_grallery = 2131430753;
        public static final int vp_month = 2131430754;
        public static final int webView = 2131430758;
        public static final int weex_view_source = 2131430762;
        public static final int wheelViewChooser = 2131430767;
        public static final int withText = 2131430769;
        public static final int withinBounds = 2131430771;
        public static final int wml_address_history_address_line = 2131430772;
        public static final int wml_auth_left = 2131430774;
        public static final int wml_icon1 = 2131430775;
        public static final int wml_icon2 = 2131430776;
        public static final int wml_icon3 = 2131430777;
        public static final int wml_icon4 = 2131430778;
        public static final int wml_text1 = 2131430779;
        public static final int wml_text2 = 2131430780;
        public static final int wml_text3 = 2131430781;
        public static final int wml_text4 = 2131430782;
        public static final int wml_title = 2131430783;
        public static final int wrap = 2131430786;
        public static final int wrap_content = 2131430787;
        public static final int wrap_reverse = 2131430788;
        public static final int ww_download_btn_id = 2131430789;
        public static final int xpopup_divider2 = 2131430790;
        public static final int zero_corner_chip = 2131430793;
        /**
         * The last entry, 2131430794, is 0x7F0B0D8A, which is entry index 3466, well inside the 16-bit
         * entry field. Every value in the class is between 0x7F0B0000 and 0x7F0B0D8A. So all values
         * are positive as a signed int, and none equals 0 or View.NO_ID (-1).
         */
        public static final int zhankai = 2131430794;
    }

    /**
     * Maps each string resource name to its int resource id. Callers pass these ids to calls such as
     * Resources.getString or Context.getString. Each value must match the id of the same name in the
     * app's compiled resource table. If a number here differs, lookups return another string or throw
     * Resources.NotFoundException.
     */
    public static final class string {
    	/**
    	 * Constant fields like this one are copied into every class that reads them when that class is
    	 * compiled. Changing a value here has no effect on already-compiled callers until they are
    	 * rebuilt. Ids follow the same layout as all app resource ids. Example: 2131951617 is
    	 * 0x7F130001, with package 0x7F, type 0x13 and entry 0x0001.
    	 */
    	public static final int Cancel = 2131951617;
    	/**
    	 * Ids rise with the field names in character order. CancelNow is one above Cancel because
    	 * "Cancel" is a prefix of "CancelNow".
    	 */
    	public static final int CancelNow = 2131951618;
    	public static final int DATA_ERROR = 2131951619;
    	public static final int Ensure = 2131951620;
    	public static final int LoadUrlFromTms = 2131951621;
    	public static final int MIDDLEWARE_CONFIG_PHENIX_DECODER = 2131951622;
    	public static final int MIDDLEWARE_CONFIG_UIKIT_DECIDEURL = 2131951623;
    	public static final int NET_ERROR = 2131951624;
    	/**
    	 * Names starting with upper-case letters come before all lower-case names, because 'N' (78)
    	 * sorts before 'a' (97). That is why abc_action_bar_home_description (2131951625) follows
    	 * NET_ERROR (2131951624).
    	 */
    	public static final int abc_action_bar_home_description = 2131951625;
    	public static final int abc_action_bar_up_description = 2131951626;
    	public static final int abc_action_menu_overflow_description = 2131951627;
    	public static final int abc_action_mode_done = 2131951628;
    	public static final int abc_activity_chooser_view_see_all = 2131951629;
    	public static final int abc_activitychooserview_choose_application = 2131951630;
    	public static final int abc_capital_off = 2131951631;
    	public static final int abc_capital_on = 2131951632;
    	public static final int abc_menu_alt_shortcut_label = 2131951633;
    	public static final int abc_menu_ctrl_shortcut_label = 2131951634;
    	public static final int abc_menu_delete_shortcut_label = 2131951635;
    	public static final int abc_menu_enter_shortcut_label = 2131951636;
    	public static final int abc_menu_function_shortcut_label = 2131951637;
    	public static final int abc_menu_meta_shortcut_label = 2131951638;
    	public static final int abc_menu_shift_shortcut_label = 2131951639;
    	public static final int abc_menu_space_shortcut_label = 2131951640;
    	public static final int abc_menu_sym_shortcut_label = 2131951641;
    	public static final int abc_prepend_shortcut_label = 2131951642;
    	public static final int abc_search_hint = 2131951643;
    	public static final int abc_searchview_description_clear = 2131951644;
    	public static final int abc_searchview_description_query = 2131951645;
    	public static final int abc_searchview_description_search = 2131951646;
    	public static final int abc_searchview_description_submit = 2131951647;
    	public static final int abc_searchview_description_voice = 2131951648;
    	public static final int abc_shareactionprovider_share_with = 2131951649;
    	public static final int abc_shareactionprovider_share_with_application = 2131951650;
    	public static final int abc_toolbar_collapse_description = 2131951651;
    	/**
    	 * Ids are not contiguous: 2131951652 belongs to no field in this class. No code may derive one
    	 * id from another by adding an offset.
    	 */
    	public static final int account_label_alipay = 2131951653;
    	public static final int account_label_taobao = 2131951654;
    	public static final int account_password_login = 2131951655;
    	public static final int action_bar_title = 2131951657;
    	/**
    	 * Fields named _url, _key or _keyword hold only a resource id. The URL or key text exists only
    	 * after resolving the id with getString.
    	 */
    	public static final int add_favorite_url = 2131951660;
    	public static final int addcart_fail = 2131951661;
    	public static final int agbuyurl = 2131951663;
    	public static final int agency_url = 2131951664;
    	public static final int ak_alert_confirm = 2131951665;
    	public static final int ali_ucc_login_title = 2131951667;
    	public static final int alimember_account_cancel = 2131951668;
    	public static final int alimember_alert_agree = 2131951669;
    	public static final int alipay_activity_url = 2131951670;
    	public static final int alipay_app = 2131951671;
    	public static final int alipay_batch_pay_url = 2131951672;
    	public static final int alipay_pay_url = 2131951673;
    	public static final int alipay_to_myhome_url = 2131951674;
    	public static final int alipay_to_order_detail = 2131951675;
    	public static final int alipay_to_pay = 2131951676;
    	public static final int alipay_to_rate = 2131951677;
    	public static final int alipay_to_taobao = 2131951678;
    	public static final int alipay_url = 2131951679;
    	public static final int alipay_url_key = 2131951680;
    	public static final int alipay_user_url = 2131951681;
    	public static final int alipayback_order_url = 2131951682;
    	/**
    	 * aliuser_SNS_bind_alipay sorts before aliuser_account_login because 'S' comes before 'a'. Its
    	 * id 2131951683 is therefore the lowest aliuser_ id.
    	 */
    	public static final int aliuser_SNS_bind_alipay = 2131951683;
    	public static final int aliuser_SNS_cancel = 2131951684;
    	public static final int aliuser_SNS_change_alipay = 2131951685;
    	public static final int aliuser_SNS_facebook_login_fail = 2131951686;
    	public static final int aliuser_SNS_google_login_fail = 2131951687;
    	public static final int aliuser_SNS_linkedin_login_fail = 2131951688;
    	public static final int aliuser_SNS_platform_auth_cancel = 2131951689;
    	/**
    	 * 2131951690 and 2131951691 are missing here because they belong to fields assigned in the
    	 * static block at the end of the class.
    	 */
    	public static final int aliuser_SNS_twitter_login_fail = 2131951692;
    	public static final int aliuser_account_login = 2131951693;
    	public static final int aliuser_account_remove_cancel = 2131951694;
    	public static final int aliuser_account_remove_delete = 2131951695;
    	public static final int aliuser_account_remove_info = 2131951696;
    	public static final int aliuser_account_remove_title = 2131951697;
    	public static final int aliuser_agree = 2131951698;
    	public static final int aliuser_agree_and_reg = 2131951699;
    	public static final int aliuser_alert_findpwd = 2131951700;
    	public static final int aliuser_alipay_findpwd = 2131951701;
    	public static final int aliuser_alipay_protocal = 2131951702;
    	public static final int aliuser_alipay_protocal_url = 2131951703;
    	public static final int aliuser_allow = 2131951704;
    	public static final int aliuser_assist_clear = 2131951705;
    	public static final int aliuser_assist_password_hide = 2131951706;
    	public static final int aliuser_assist_password_show = 2131951707;
    	public static final int aliuser_auth_upgrade_hint = 2131951708;
    	public static final int aliuser_cancel = 2131951709;
    	public static final int aliuser_choose_region = 2131951710;
    	public static final int aliuser_common_ok = 2131951711;
    	public static final int aliuser_common_region = 2131951712;
    	public static final int aliuser_confirm = 2131951713;
    	public static final int aliuser_confirm_cancel = 2131951714;
    	public static final int aliuser_confirm_to_delete = 2131951715;
    	public static final int aliuser_damai_policy_protocol_url = 2131951716;
    	public static final int aliuser_damai_protocol_url = 2131951717;
    	public static final int aliuser_disallow = 2131951718;
    	public static final int aliuser_error_scan_site = 2131951719;
    	public static final int aliuser_exit = 2131951720;
    	public static final int aliuser_exit_smscode_hint = 2131951721;
    	public static final int aliuser_find_pwd_phone_hint = 2131951722;
    	public static final int aliuser_fingerprint_check = 2131951723;
    	public static final int aliuser_fingerprint_enable = 2131951724;
    	public static final int aliuser_fingerprint_enable_tips = 2131951725;
    	public static final int aliuser_fingerprint_logging_in = 2131951726;
    	public static final int aliuser_fingerprint_login_tips = 2131951727;
    	public static final int aliuser_fingerprint_not_match = 2131951728;
    	public static final int aliuser_fingerprint_not_now = 2131951729;
    	public static final int aliuser_fingerprint_title = 2131951730;
    	public static final int aliuser_fingerprint_try_later = 2131951731;
    	public static final int aliuser_fingerprint_try_other = 2131951732;
    	public static final int aliuser_gesture_draw_again = 2131951733;
    	public static final int aliuser_gesture_draw_error_different = 2131951734;
    	public static final int aliuser_gesture_draw_error_five = 2131951735;
    	public static final int aliuser_gesture_first_draw = 2131951736;
    	public static final int aliuser_gesture_set_success = 2131951737;
    	public static final int aliuser_google_service_not_available = 2131951738;
    	public static final int aliuser_help = 2131951739;
    	public static final int aliuser_hot_region_list = 2131951740;
    	public static final int aliuser_i_know = 2131951741;
    	public static final int aliuser_input_mobile = 2131951742;
    	public static final int aliuser_law_protocal = 2131951743;
    	public static final int aliuser_law_protocal_url = 2131951744;
    	public static final int aliuser_login2reg_protocol = 2131951745;
    	public static final int aliuser_login_exception = 2131951746;
    	public static final int aliuser_login_mobile_verify_hint = 2131951747;
    	public static final int aliuser_login_more_login = 2131951748;
    	public static final int aliuser_login_pwd_login = 2131951749;
    	public static final int aliuser_login_sms_code_hint = 2131951750;
    	public static final int aliuser_login_sms_login = 2131951751;
    	public static final int aliuser_login_welcome = 2131951752;
    	public static final int aliuser_mobile = 2131951753;
    	public static final int aliuser_mobile_hint = 2131951754;
    	public static final int aliuser_mobile_register = 2131951755;
    	public static final int aliuser_mobile_register_tips = 2131951756;
    	public static final int aliuser_more = 2131951757;
    	public static final int aliuser_multi_account_add = 2131951758;
    	public static final int aliuser_multi_account_choose_logout = 2131951759;
    	public static final int aliuser_multi_account_current_user = 2131951760;
    	public static final int aliuser_multi_account_delete_account_title = 2131951761;
    	public static final int aliuser_multi_account_delete_account_title_secondary = 2131951762;
    	public static final int aliuser_multi_account_delete_confirm = 2131951763;
    	public static final int aliuser_multi_account_delete_confirm_title = 2131951764;
    	public static final int aliuser_multi_account_delete_manager = 2131951765;
    	public static final int aliuser_multi_account_logout_all = 2131951766;
    	public static final int aliuser_multi_account_logout_current_user = 2131951767;
    	public static final int aliuser_multi_change_account = 2131951768;
    	public static final int aliuser_multi_change_account_secondary_tip = 2131951769;
    	public static final int aliuser_network_error = 2131951770;
    	public static final int aliuser_onekey_login_fail = 2131951771;
    	/**
    	 * The skipped id 2131951772 belongs to aliuser_other_account_login, assigned in the static
    	 * block.
    	 */
    	public static final int aliuser_other_login_type = 2131951773;
    	public static final int aliuser_passport_qrcode_auth_desc = 2131951774;
    	public static final int aliuser_phone_number_invalidate = 2131951775;
    	public static final int aliuser_policy_protocal = 2131951776;
    	public static final int aliuser_policy_protocal_url = 2131951777;
    	/**
    	 * The skipped id 2131951778 belongs to aliuser_protocal_text, assigned in the static block.
    	 */
    	public static final int aliuser_protocol_agree = 2131951779;
    	public static final int aliuser_protocol_disagree = 2131951780;
    	public static final int aliuser_protocol_qinqing = 2131951781;
    	public static final int aliuser_protocol_title = 2131951782;
    	public static final int aliuser_protocol_welcome = 2131951783;
    	public static final int aliuser_qrcode_login_fail = 2131951784;
    	public static final int aliuser_reg = 2131951785;
    	public static final int aliuser_reg_confirm = 2131951786;
    	public static final int aliuser_reg_continue = 2131951787;
    	public static final int aliuser_reg_now = 2131951788;
    	public static final int aliuser_reg_retain_title = 2131951789;
    	public static final int aliuser_reg_tip = 2131951790;
    	public static final int aliuser_region = 2131951791;
    	public static final int aliuser_register_enterprise = 2131951792;
    	public static final int aliuser_register_password_hint = 2131951793;
    	public static final int aliuser_register_person = 2131951794;
    	public static final int aliuser_right_arrow = 2131951795;
    	public static final int aliuser_scan_alibaba_hint_info = 2131951796;
    	public static final int aliuser_scan_confirm = 2131951797;
    	public static final int aliuser_scan_hint_string = 2131951798;
    	public static final int aliuser_scan_login_fail = 2131951799;
    	public static final int aliuser_scan_login_text = 2131951800;
    	public static final int aliuser_scan_login_title = 2131951801;
    	public static final int aliuser_scan_title = 2131951802;
    	public static final int aliuser_send_sms_first = 2131951803;
    	public static final int aliuser_sever_error = 2131951804;
    	public static final int aliuser_sign_in_account_hint = 2131951805;
    	public static final int aliuser_sign_in_forget_password = 2131951806;
    	public static final int aliuser_sign_in_input_password = 2131951807;
    	public static final int aliuser_sign_in_please_enter_password = 2131951808;
    	public static final int aliuser_sign_in_title = 2131951809;
    	public static final int aliuser_signup_error_verification_code_invalidate = 2131951810;
    	public static final int aliuser_signup_page_title = 2131951811;
    	public static final int aliuser_signup_verification_getCode = 2131951812;
    	public static final int aliuser_signup_verification_reGetCode = 2131951813;
    	/**
    	 * A name that is a prefix of another sorts first. reGetCode (2131951813) comes before
    	 * reGetCode2 (2131951814).
    	 */
    	public static final int aliuser_signup_verification_reGetCode2 = 2131951814;
    	public static final int aliuser_skip = 2131951815;
    	public static final int aliuser_sms_code_hint = 2131951816;
    	public static final int aliuser_sms_code_secondary_title = 2131951817;
    	public static final int aliuser_sms_code_success_hint = 2131951818;
    	public static final int aliuser_sms_code_success_hint2 = 2131951819;
    	public static final int aliuser_sms_code_title = 2131951820;
    	public static final int aliuser_sns_add_email = 2131951821;
    	public static final int aliuser_sns_add_email_hint = 2131951822;
    	public static final int aliuser_sns_add_email_title = 2131951823;
    	public static final int aliuser_sns_already = 2131951824;
    	public static final int aliuser_sns_email_already_reg = 2131951825;
    	public static final int aliuser_sns_email_invalid = 2131951826;
    	public static final int aliuser_sns_input_email = 2131951827;
    	public static final int aliuser_sns_login_with_tb = 2131951828;
    	public static final int aliuser_sns_reg_hint = 2131951829;
    	public static final int aliuser_sns_welcome_title = 2131951830;
    	public static final int aliuser_ssl_error_info = 2131951831;
    	public static final int aliuser_ssl_error_title = 2131951832;
    	public static final int aliuser_system_error = 2131951833;
    	public static final int aliuser_tag1 = 2131951834;
    	public static final int aliuser_tb_account_remove_cancel = 2131951835;
    	public static final int aliuser_tb_account_remove_delete = 2131951836;
    	public static final int aliuser_tb_login_exception = 2131951837;
    	public static final int aliuser_tb_protocal = 2131951838;
    	public static final int aliuser_tb_protocal_url = 2131951839;
    	public static final int aliuser_text_back = 2131951840;
    	public static final int aliuser_title_back = 2131951841;
    	public static final int aliuser_verification = 2131951842;
    	public static final int aliuser_verification_code = 2131951843;
    	public static final int aliuser_verify_tips = 2131951844;
    	public static final int aliuser_verify_tips2 = 2131951845;
    	public static final int aliuser_voice_code_hint = 2131951846;
    	public static final int aliuser_voice_code_success_hint = 2131951847;
    	public static final int aliuser_voice_text = 2131951848;
    	public static final int aliuser_wait_a_moment = 2131951849;
    	public static final int aliuser_wechat_uninstalled = 2131951850;
    	/**
    	 * aliuser_yunyingshang and aliuser_yuyingshang are separate resources with separate ids
    	 * (2131951851 and 2131951852). Each name selects only its own string.
    	 */
    	public static final int aliuser_yunyingshang = 2131951851;
    	public static final int aliuser_yuyingshang = 2131951852;
    	public static final int aliusersdk_help = 2131951853;
    	public static final int aliusersdk_network_error = 2131951854;
    	public static final int allspark_banner_url = 2131951855;
    	public static final int allspark_comment_header_url = 2131951856;
    	public static final int allspark_feed_url = 2131951857;
    	public static final int allspark_h5_header_url = 2131951858;
    	public static final int allspark_h5_url = 2131951859;
    	public static final int allspark_qucode_url = 2131951860;
    	public static final int allspark_wapp_detail_url = 2131951861;
    	public static final int api3_base_secure_url = 2131951862;
    	public static final int api3_base_url = 2131951863;
    	public static final int api_base_url = 2131951864;
    	/**
    	 * appCenter_url (2131951866) comes before app_name (2131951867) because 'C' (67) sorts before
    	 * '_' (95).
    	 */
    	public static final int appCenter_url = 2131951866;
    	public static final int app_name = 2131951867;
    	public static final int appbar_scrolling_view_behavior = 2131951869;
    	public static final int appcompat_feedback_url = 2131951870;
    	/**
    	 * The int held here is a resource id, never the key text itself.
    	 */
    	public static final int appkey = 2131951871;
    	public static final int april = 2131951872;
    	public static final int ariver_jsapi_choosedate = 2131951878;
    	public static final int ariver_jsapi_choosetime = 2131951879;
    	public static final int ariver_jsapi_date_longterm = 2131951880;
    	public static final int ariver_jsapi_datecancel = 2131951881;
    	public static final int ariver_jsapi_datevalid = 2131951882;
    	public static final int aspect_ratio = 2131951909;
    	public static final int atlasdd_deploy_sucess_tip = 2131951913;
    	public static final int auction1_auction_url = 2131951914;
    	public static final int august = 2131951915;
    	public static final int avsdk_defaulttime = 2131951927;
    	public static final int avsdk_mobile_network_hint = 2131951928;
    	public static final int avsdk_status_error_hang = 2131951929;
    	public static final int backgroud_service_on = 2131951933;
    	public static final int barrier_switch = 2131951934;
    	public static final int bendi_h5_url = 2131951938;
    	public static final int biaoge_sms_register = 2131951939;
    	public static final int bigpipe_base_url = 2131951940;
    	public static final int bottom_sheet_behavior = 2131951951;
    	public static final int bottomsheet_action_expand_halfway = 2131951953;
    	public static final int boughtlist_to_order_detail_keyword = 2131951954;
    	public static final int boughtlist_url_keyword = 2131951955;
    	public static final int btn_account_login = 2131951956;
    	public static final int btn_ea_login = 2131951957;
    	public static final int btn_havana_login = 2131951958;
    	public static final int btn_ssn_taobao_login = 2131951959;
    	public static final int camera_permission_confirmation = 2131951962;
    	public static final int camera_permission_not_granted = 2131951963;
    	/**
    	 * cancel and Cancel are distinct fields and distinct resources, since Java names are
    	 * case-sensitive. Cancel is 2131951617 and cancel is 2131951964, so swapping them selects a
    	 * different string.
    	 */
    	public static final int cancel = 2131951964;
    	public static final int character_counter_content_description = 2131951973;
    	public static final int character_counter_overflowed_content_description = 2131951974;
    	public static final int character_counter_pattern = 2131951975;
    	public static final int chip_text = 2131951976;
    	public static final int clear_text_end_icon_content_description = 2131951981;
    	public static final int click_to_restart = 2131951982;
    	public static final int close_gesture = 2131951984;
    	public static final int cmbchina = 2131951986;
    	public static final int com_ali_qr_nextRegStep = 2131951991;
    	public static final int com_ali_user_account_list_title_string = 2131951992;
    	public static final int com_ali_user_account_security_title = 2131951993;
    	public static final int com_ali_user_add_account = 2131951994;
    	public static final int com_ali_user_gesture_setting_title = 2131951995;
    	public static final int com_ali_user_membercenter_login_confirm = 2131951996;
    	public static final int com_ali_user_multi_change_account = 2131951997;
    	public static final int com_ali_user_multi_current_session_expired = 2131951998;
    	public static final int com_ali_user_multi_delete_all_session = 2131951999;
    	public static final int com_ali_user_multi_delete_current_hint = 2131952000;
    	public static final int com_ali_user_multi_delete_current_session = 2131952001;
    	public static final int com_ali_user_multi_delete_other_hint = 2131952002;
    	public static final int com_ali_user_multi_target_session_expired = 2131952003;
    	public static final int com_ali_user_multi_title = 2131952004;
    	public static final int comm_gg = 2131952005;
    	public static final int compat_uik_icon_message = 2131952007;
    	public static final int compat_uik_icon_more_vertical = 2131952008;
    	public static final int con_ali_multi_account_change = 2131952009;
    	public static final int confirm_back_url_keyword = 2131952010;
    	public static final int confirm_forceupdate_cancel = 2131952011;
    	public static final int confirm_forceupdate_install = 2131952012;
    	public static final int confirm_install_hint = 2131952016;
    	public static final int confirm_install_hint1 = 2131952017;
    	public static final int console_toggle_button_text = 2131952018;
    	public static final int coupon_detail_h5 = 2131952039;
    	public static final int coupon_list_h5 = 2131952040;
    	public static final int cputime_switch = 2131952041;
    	/**
    	 * Switch-like names here still refer to string resources. getString returns their content as
    	 * text, which any caller needing a boolean or number must parse itself.
    	 */
    	public static final int crashHandlerEnabled = 2131952042;
    	public static final int create_code_failed = 2131952043;
    	public static final int crop_size_check_error = 2131952044;
    	public static final int ctc_wap_url = 2131952045;
    	public static final int custom_progress_tip = 2131952046;
    	public static final int custom_progress_title = 2131952047;
    	public static final int daren_square_url = 2131952048;
    	public static final int databoard_switch = 2131952049;
    	public static final int december = 2131952050;
    	public static final int default_account_name = 2131952051;
    	public static final int delete = 2131952052;
    	public static final int deliver_adress_url = 2131952055;
    	public static final int desktop_shortcut = 2131952057;
    	public static final int detail_h5_url = 2131952058;
    	public static final int detail_qst_url = 2131952059;
    	public static final int detail_stock_url = 2131952060;
    	public static final int dialog_message_update_newversion = 2131952062;
    	public static final int dialog_title_update_progress = 2131952063;
    	public static final int dinamic_calendar_fri = 2131952064;
    	public static final int dinamic_calendar_mon = 2131952065;
    	public static final int dinamic_calendar_sat = 2131952066;
    	public static final int dinamic_calendar_sun = 2131952067;
    	public static final int dinamic_calendar_thu = 2131952068;
    	public static final int dinamic_calendar_tue = 2131952069;
    	public static final int dinamic_calendar_wed = 2131952070;
    	public static final int dinamic_string = 2131952071;
    	public static final int duanqu_video_url = 2131952072;
    	public static final int dw_tbavsdk_error_io = 2131952074;
    	public static final int dw_tbavsdk_networktips = 2131952075;
    	public static final int dw_tbavsdk_networktips_cache_available = 2131952076;
    	public static final int dw_tbavsdk_networktips_free = 2131952077;
    	public static final int dw_tbavsdk_networktips_nowifi = 2131952078;
    	public static final int dw_tbavsdk_retry_video = 2131952079;
    	public static final int dw_tbavsdk_video_error_audit_error = 2131952080;
    	public static final int dw_tbavsdk_video_error_for_no_copyright = 2131952081;
    	public static final int dw_tbavsdk_video_error_for_server = 2131952082;
    	public static final int dw_tbavsdk_video_error_noexist = 2131952083;
    	public static final int dynamic_package_switch = 2131952084;
    	public static final int ebook_detail_keyword = 2131952085;
    	public static final int ebook_index_url = 2131952086;
    	public static final int ebook_reader_download_url = 2131952087;
    	public static final int edit_delivery_url = 2131952088;
    	public static final int empty_tip_default = 2131952089;
    	public static final int env_default = 2131952090;
    	public static final int env_switch = 2131952091;
    	public static final int error_check_notify = 2131952092;
    	public static final int error_icon_content_description = 2131952093;
    	public static final int eticket_detail_url = 2131952094;
    	public static final int eticket_pay_url = 2131952095;
    	public static final int eticket_secpay_url = 2131952096;
    	public static final int exit = 2131952097;
    	public static final int exposed_dropdown_menu_content_description = 2131952098;
    	public static final int fab_transformation_scrim_behavior = 2131952099;
    	public static final int fab_transformation_sheet_behavior = 2131952100;
    	public static final int face_auth_announce = 2131952101;
    	public static final int face_detect_action_blink = 2131952102;
    	public static final int face_detect_action_face_in_screen = 2131952103;
    	public static final int face_detect_action_mirror = 2131952104;
    	public static final int face_detect_action_mounth = 2131952105;
    	public static final int face_detect_action_movein_circle = 2131952106;
    	public static final int face_detect_action_pitch_down_head = 2131952107;
    	public static final int face_detect_action_raise_head = 2131952108;
    	public static final int face_detect_action_turn_left = 2131952109;
    	public static final int face_detect_action_turn_right = 2131952110;
    	public static final int face_detect_action_turn_right_or_left = 2131952111;
    	public static final int face_detect_alert_dialog_msg_cancle_text = 2131952112;
    	public static final int face_detect_alert_dialog_msg_exit_text = 2131952113;
    	public static final int face_detect_alert_dialog_msg_light_enough = 2131952114;
    	public static final int face_detect_alert_dialog_msg_not_too_fast = 2131952115;
    	public static final int face_detect_alert_dialog_msg_ok_text = 2131952116;
    	public static final int face_detect_alert_dialog_msg_right_pose = 2131952117;
    	public static final int face_detect_alert_dialog_msg_timeout = 2131952118;
    	public static final int face_detect_auth_begin_cancel = 2131952119;
    	public static final int face_detect_auth_begin_ok = 2131952120;
    	public static final int face_detect_auth_begin_text = 2131952121;
    	public static final int face_detect_auth_begin_title = 2131952122;
    	public static final int face_detect_auth_pass = 2131952123;
    	public static final int face_detect_btn_text = 2131952124;
    	public static final int face_detect_camera_configuration_cpu_low_title = 2131952125;
    	public static final int face_detect_camera_configuration_nofront_text = 2131952126;
    	public static final int face_detect_camera_configuration_nofront_title = 2131952127;
    	public static final int face_detect_camera_no_permission_text = 2131952128;
    	public static final int face_detect_camera_no_permission_title = 2131952129;
    	public static final int face_detect_camera_open_permission_text = 2131952130;
    	public static final int face_detect_camera_unconnect_cancle_text = 2131952131;
    	public static final int face_detect_camera_unconnect_ok_text = 2131952132;
    	public static final int face_detect_camera_unconnect_text = 2131952133;
    	public static final int face_detect_camera_unconnect_title = 2131952134;
    	public static final int face_detect_circle_process_dialog_success = 2131952135;
    	public static final int face_detect_circle_process_dialog_upload = 2131952136;
    	public static final int face_detect_dialog_algorithm_init_error = 2131952137;
    	public static final int face_detect_dialog_btn_cancel = 2131952138;
    	public static final int face_detect_dialog_btn_ok = 2131952139;
    	public static final int face_detect_dialog_btn_retry = 2131952140;
    	public static final int face_detect_dialog_btn_reupload = 2131952141;
    	public static final int face_detect_dialog_btn_sure = 2131952142;
    	public static final int face_detect_dialog_interrupt_error = 2131952143;
    	public static final int face_detect_dialog_network_error = 2131952144;
    	public static final int face_detect_dialog_preview_frame_error = 2131952145;
    	public static final int face_detect_dialog_quality_not_enough_error = 2131952146;
    	public static final int face_detect_dialog_too_much_error = 2131952147;
    	public static final int face_detect_error_upload_retry_text = 2131952148;
    	public static final int face_detect_identify = 2131952149;
    	public static final int face_detect_mine = 2131952150;
    	public static final int face_detect_recap_fail = 2131952151;
    	public static final int face_detect_reflect_fail = 2131952152;
    	public static final int face_detect_sample = 2131952153;
    	public static final int face_detect_toast_action_too_small = 2131952154;
    	public static final int face_detect_toast_face_light = 2131952155;
    	public static final int face_detect_toast_no_dectect_action = 2131952156;
    	public static final int face_detect_toast_not_in_region = 2131952157;
    	public static final int face_detect_toast_pitch_angle_not_suitable = 2131952158;
    	public static final int face_detect_toast_raise_phone = 2131952159;
    	public static final int face_detect_toast_too_close = 2131952160;
    	public static final int face_detect_toast_too_dark = 2131952161;
    	public static final int face_detect_toast_too_far = 2131952162;
    	public static final int face_detect_toast_too_shake = 2131952163;
    	public static final int face_detect_top_back_text = 2131952164;
    	public static final int face_detect_upload_process_text = 2131952165;
    	public static final int face_detect_windows_close = 2131952166;
    	public static final int face_liveness_action_fail = 2131952167;
    	public static final int face_liveness_action_fail_msg = 2131952168;
    	public static final int face_liveness_action_fail_msg_action_wrong = 2131952169;
    	public static final int face_liveness_action_fail_msg_face_error = 2131952170;
    	public static final int face_liveness_action_fail_msg_occlusion = 2131952171;
    	public static final int face_liveness_action_fail_msg_timeout = 2131952172;
    	public static final int face_liveness_action_fail_tip_action_wrong = 2131952173;
    	public static final int face_liveness_action_fail_tip_common = 2131952174;
    	public static final int face_liveness_action_fail_tip_face_error = 2131952175;
    	public static final int face_liveness_action_fail_tip_occlusion = 2131952176;
    	public static final int face_liveness_adjust_fail = 2131952177;
    	public static final int face_liveness_adjust_fail_msg = 2131952178;
    	/**
    	 * Digits sort before letters, so threshold_1 (2131952179) and threshold_2 (2131952180) come
    	 * before threshold_first (2131952181).
    	 */
    	public static final int face_liveness_business_reach_retry_threshold_1 = 2131952179;
    	public static final int face_liveness_business_reach_retry_threshold_2 = 2131952180;
    	public static final int face_liveness_business_reach_retry_threshold_first = 2131952181;
    	public static final int face_liveness_env_too_bright = 2131952182;
    	public static final int face_liveness_nav_button_text = 2131952183;
    	public static final int face_liveness_nav_hint_text = 2131952184;
    	public static final int face_liveness_nav_tip_text = 2131952185;
    	public static final int face_liveness_nav_title = 2131952186;
    	public static final int face_liveness_ok = 2131952187;
    	public static final int face_liveness_reach_retry_threshold = 2131952188;
    	public static final int face_liveness_recognize_fail = 2131952189;
    	public static final int face_liveness_recognize_fail_hint = 2131952190;
    	public static final int face_liveness_recognize_fail_msg = 2131952191;
    	public static final int face_liveness_success = 2131952192;
    	public static final int face_liveness_upload_fail = 2131952193;
    	public static final int face_liveness_upload_fail_msg = 2131952194;
    	public static final int face_nav_btn_video = 2131952195;
    	public static final int february = 2131952197;
    	public static final int fgh_mask_bottom = 2131952199;
    	public static final int fgh_mask_top_pull = 2131952200;
    	public static final int fgh_mask_top_release = 2131952201;
    	public static final int fgh_text_game_over = 2131952202;
    	public static final int fgh_text_loading = 2131952203;
    	public static final int fgh_text_loading_failed = 2131952204;
    	public static final int fgh_text_loading_finish = 2131952205;
    	public static final int flash_auto = 2131952209;
    	public static final int flash_off = 2131952210;
    	public static final int flash_on = 2131952211;
    	public static final int fontsize_item_text = 2131952215;
    	public static final int gamecenter_banner = 2131952216;
    	public static final int gamecenter_ggk = 2131952217;
    	public static final int gesture_tips_hint = 2131952220;
    	public static final int gesture_tips_title = 2131952221;
    	public static final int goldcoin_vip_birthday = 2131952223;
    	public static final int goldcoin_vip_equity = 2131952224;
    	public static final int goldcoin_vip_erweima = 2131952225;
    	public static final int goldcoin_vip_exchange = 2131952226;
    	public static final int goldcoin_vip_index2 = 2131952227;
    	public static final int goldcoin_vip_list = 2131952228;
    	public static final int goldcoin_vip_memberCard = 2131952229;
    	public static final int goldcoin_vip_ttsy = 2131952230;
    	public static final int goldcoin_vip_tuikuan = 2131952231;
    	public static final int gray_feedback = 2131952233;
    	public static final int guaguaka_url_keyword = 2131952234;
    	public static final int h5_add_contact_create = 2131952235;
    	public static final int h5_add_contact_update = 2131952236;
    	public static final int h5_add_contact_wechat = 2131952237;
    	public static final int hide_barcodesech = 2131952238;
    	public static final int hide_bottom_view_on_scroll_behavior = 2131952239;
    	public static final int hide_soundsech = 2131952240;
    	public static final int homepage_preview_switch = 2131952268;
    	public static final int host = 2131952269;
    	public static final int host_X_we_app_jae_m_taobao_com = 2131952270;
    	public static final int host_a_m_taobao_com = 2131952271;
    	public static final int host_a_m_tmall_com = 2131952272;
    	public static final int host_api_s_m_taobao_com = 2131952273;
    	public static final int host_atlas_m_taobao_com = 2131952274;
    	public static final int host_bendi_m_taobao_com = 2131952275;
    	public static final int host_d_m_taobao_com = 2131952276;
    	public static final int host_fav_m_taobao_com = 2131952277;
    	public static final int host_h5_m_taobao_com = 2131952278;
    	public static final int host_im_m_taobao_com = 2131952279;
    	public static final int host_ju_m_taobao_com = 2131952280;
    	public static final int host_m_taobao_com = 2131952281;
    	public static final int host_my_m_taobao_com = 2131952282;
    	public static final int host_q_m_taobao_com = 2131952283;
    	public static final int host_s_m_taobao_com = 2131952284;
    	public static final int host_shop_m_taobao_com = 2131952285;
    	public static final int host_tm_m_taobao_com = 2131952286;
    	public static final int host_u_m_taobao_com = 2131952287;
    	public static final int how_to_apply = 2131952288;
    	public static final int huawei_traffic_prompt = 2131952289;
    	public static final int icon_content_description = 2131952290;
    	public static final int id_hk_back_title = 2131952291;
    	public static final int id_hk_front_title = 2131952292;
    	public static final int id_hk_hint = 2131952293;
    	public static final int id_tw_back_title = 2131952294;
    	public static final int id_tw_front_title = 2131952295;
    	public static final int id_tw_hint = 2131952296;
    	public static final int identity_back_title = 2131952297;
    	public static final int identity_fg_back_title = 2131952298;
    	public static final int identity_fg_front_title = 2131952299;
    	public static final int identity_fg_hint = 2131952300;
    	public static final int identity_front_title = 2131952301;
    	public static final int identity_hint = 2131952302;
    	public static final int identity_hk_back_title = 2131952303;
    	public static final int identity_hk_front_title = 2131952304;
    	public static final int identity_hk_hint = 2131952305;
    	public static final int identity_tw_back_title = 2131952306;
    	public static final int identity_tw_front_title = 2131952307;
    	public static final int identity_tw_hint = 2131952308;
    	public static final int ignore_webview_backward = 2131952309;
    	public static final int image_crop_complete = 2131952310;
    	public static final int image_crop_complete_tips = 2131952311;
    	public static final int image_crop_confirm = 2131952312;
    	public static final int image_crop_swipe_rotate = 2131952313;
    	public static final int image_crop_tips = 2131952314;
    	public static final int image_crop_tips_done = 2131952315;
    	public static final int image_upload_url = 2131952316;
    	public static final int input_account_name_hint = 2131952318;
    	public static final int install = 2131952321;
    	/**
    	 * The is-prefixed names with upper-case letters after "is" sort before isprintlog. For
    	 * example, isAlertAvailableSizeDialog (2131952324) comes before isprintlog (2131952334).
    	 */
    	public static final int isAlertAvailableSizeDialog = 2131952324;
    	public static final int isFlashlightSupported = 2131952325;
    	public static final int isFourSquareSensor = 2131952326;
    	public static final int isKillProcessOnExit = 2131952327;
    	public static final int isLotterySupported = 2131952328;
    	public static final int isMiniPackage = 2131952329;
    	public static final int isMotoDevice = 2131952330;
    	public static final int isNeedFeatureGuide = 2131952331;
    	public static final int isNormalDialogStyle = 2131952332;
    	public static final int isWWMessageServiceEnabled = 2131952333;
    	public static final int isprintlog = 2131952334;
    	public static final int item_collection_count = 2131952335;
    	public static final int item_collection_paid = 2131952336;
    	public static final int item_detail_tmall_url_short = 2131952339;
    	public static final int item_detail_url = 2131952340;
    	public static final int item_detail_url_favorite = 2131952341;
    	public static final int item_detail_url_short = 2131952342;
    	public static final int item_imgdetail_url = 2131952343;
    	public static final int item_view_role_description = 2131952349;
    	public static final int january = 2131952350;
    	public static final int july = 2131952351;
    	public static final int june = 2131952352;
    	public static final int key_search_list_url = 2131952353;
    	public static final int launcher_cart = 2131952358;
    	public static final int launcher_deliver = 2131952359;
    	public static final int launcher_fav = 2131952360;
    	public static final int launcher_search = 2131952361;
    	public static final int limit_11_refresh_operation = 2131952362;
    	public static final int limit_11_refreshing_tip = 2131952363;
    	public static final int limit_11_tips1 = 2131952364;
    	public static final int limit_11_tips2 = 2131952365;
    	public static final int list_categroy_url = 2131952368;
    	public static final int live_count = 2131952371;
    	public static final int live_desc_default = 2131952372;
    	public static final int live_detail_tab_desc = 2131952373;
    	public static final int live_detail_tab_recommend = 2131952374;
    	public static final int live_end = 2131952375;
    	public static final int live_error_desc = 2131952376;
    	public static final int live_error_error_refresh = 2131952377;
    	public static final int live_future = 2131952378;
    	public static final int live_live_desc_error = 2131952379;
    	public static final int live_loading = 2131952380;
    	public static final int live_not_start = 2131952381;
    	public static final int live_not_start_notice = 2131952382;
    	public static final int live_recommend_count = 2131952383;
    	public static final int live_recommend_more = 2131952384;
    	public static final int live_recommend_recent = 2131952385;
    	public static final int live_recommend_recent_less = 2131952386;
    	public static final int live_status_end = 2131952387;
    	public static final int live_title_default = 2131952388;
    	public static final int load_gesture_img_faild = 2131952389;
    	public static final int load_more_no_more_data = 2131952390;
    	public static final int loadingview_empty = 2131952391;
    	public static final int loadingview_error = 2131952392;
    	public static final int loadingview_retry = 2131952393;
    	public static final int login_verify_invitaion_tip = 2131952400;
    	public static final int login_verify_invitation_submit = 2131952401;
    	public static final int login_verify_invitation_title = 2131952402;
    	public static final int loginurl = 2131952403;
    	public static final int logistic_evaluation_url = 2131952404;
    	public static final int lottery_url = 2131952406;
    	public static final int main_account_type = 2131952409;
    	public static final int march = 2131952410;
    	public static final int material_clock_display_divider = 2131952411;
    	public static final int material_clock_toggle_content_description = 2131952412;
    	public static final int material_hour_selection = 2131952413;
    	public static final int material_hour_suffix = 2131952414;
    	public static final int material_minute_selection = 2131952415;
    	public static final int material_minute_suffix = 2131952416;
    	public static final int material_slider_range_end = 2131952417;
    	public static final int material_slider_range_start = 2131952418;
    	public static final int material_timepicker_am = 2131952419;
    	public static final int material_timepicker_clock_mode_description = 2131952420;
    	public static final int material_timepicker_hour = 2131952421;
    	public static final int material_timepicker_minute = 2131952422;
    	public static final int material_timepicker_pm = 2131952423;
    	public static final int material_timepicker_select_time = 2131952424;
    	public static final int material_timepicker_text_input_mode_description = 2131952425;
    	public static final int may = 2131952426;
    	public static final int media_upload_file_url = 2131952427;
    	public static final int mediaplay_defaulttime = 2131952428;
    	public static final int mediaplay_playrate = 2131952429;
    	public static final int mediaplay_playrate_high = 2131952430;
    	public static final int mediaplay_playrate_normal = 2131952431;
    	public static final int mediaplay_playrate_uphigh = 2131952432;
    	public static final int member_sdk_authorize_title = 2131952433;
    	public static final int member_sdk_cancel = 2131952434;
    	public static final int member_sdk_continue_bind = 2131952435;
    	public static final int member_sdk_continue_upgrade = 2131952436;
    	public static final int member_sdk_iknow = 2131952437;
    	/**
    	 * The numbers inside these names are ordered as characters, not as numbers.
    	 * member_sdk_message_1011_message (2131952450) comes after member_sdk_message_10101_message
    	 * (2131952448), because '0' sorts before '1' at the fourth digit.
    	 */
    	public static final int member_sdk_message_10003_message = 2131952438;
    	public static final int member_sdk_message_10003_name = 2131952439;
    	public static final int member_sdk_message_10004_message = 2131952440;
    	public static final int member_sdk_message_10004_name = 2131952441;
    	public static final int member_sdk_message_10005_message = 2131952442;
    	public static final int member_sdk_message_10005_name = 2131952443;
    	public static final int member_sdk_message_10010_message = 2131952444;
    	public static final int member_sdk_message_10010_name = 2131952445;
    	public static final int member_sdk_message_10015_message = 2131952446;
    	public static final int member_sdk_message_10015_name = 2131952447;
    	public static final int member_sdk_message_10101_message = 2131952448;
    	public static final int member_sdk_message_10101_name = 2131952449;
    	public static final int member_sdk_message_1011_message = 2131952450;
    	public static final int member_sdk_message_1011_name = 2131952451;
    	public static final int member_sdk_network_not_available_message = 2131952452;
    	public static final int member_sdk_system_exception = 2131952453;
    	public static final int monkey_mode = 2131952457;
    	public static final int msg_refresh_color = 2131952459;
    	public static final int msg_tips_setting = 2131952460;
    	public static final int msg_title_msg = 2131952461;
    	public static final int msoft_url = 2131952464;
    	public static final int mtaobao_index_url = 2131952465;
    	public static final int mtop_api_host = 2131952466;
    	public static final int mtrl_badge_numberless_content_description = 2131952467;
    	public static final int mtrl_chip_close_icon_content_description = 2131952468;
    	public static final int mtrl_exceed_max_badge_number_content_description = 2131952469;
    	public static final int mtrl_exceed_max_badge_number_suffix = 2131952470;
    	public static final int mtrl_picker_a11y_next_month = 2131952471;
    	public static final int mtrl_picker_a11y_prev_month = 2131952472;
    	public static final int mtrl_picker_announce_current_selection = 2131952473;
    	public static final int mtrl_picker_cancel = 2131952474;
    	public static final int mtrl_picker_confirm = 2131952475;
    	public static final int mtrl_picker_date_header_selected = 2131952476;
    	public static final int mtrl_picker_date_header_title = 2131952477;
    	public static final int mtrl_picker_date_header_unselected = 2131952478;
    	public static final int mtrl_picker_day_of_week_column_header = 2131952479;
    	public static final int mtrl_picker_invalid_format = 2131952480;
    	public static final int mtrl_picker_invalid_format_example = 2131952481;
    	public static final int mtrl_picker_invalid_format_use = 2131952482;
    	public static final int mtrl_picker_invalid_range = 2131952483;
    	public static final int mtrl_picker_navigate_to_year_description = 2131952484;
    	public static final int mtrl_picker_out_of_range = 2131952485;
    	public static final int mtrl_picker_range_header_only_end_selected = 2131952486;
    	public static final int mtrl_picker_range_header_only_start_selected = 2131952487;
    	public static final int mtrl_picker_range_header_selected = 2131952488;
    	public static final int mtrl_picker_range_header_title = 2131952489;
    	public static final int mtrl_picker_range_header_unselected = 2131952490;
    	public static final int mtrl_picker_save = 2131952491;
    	public static final int mtrl_picker_text_input_date_hint = 2131952492;
    	public static final int mtrl_picker_text_input_date_range_end_hint = 2131952493;
    	public static final int mtrl_picker_text_input_date_range_start_hint = 2131952494;
    	public static final int mtrl_picker_text_input_day_abbr = 2131952495;
    	public static final int mtrl_picker_text_input_month_abbr = 2131952496;
    	public static final int mtrl_picker_text_input_year_abbr = 2131952497;
    	public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131952498;
    	public static final int mtrl_picker_toggle_to_day_selection = 2131952499;
    	public static final int mtrl_picker_toggle_to_text_input_mode = 2131952500;
    	public static final int mtrl_picker_toggle_to_year_selection = 2131952501;
    	public static final int muppIntegrationId = 2131952502;
    	public static final int muppProjectId = 2131952503;
    	public static final int myfavorable_ggk_h5_url = 2131952512;
    	public static final int myfavorable_hb_h5_url = 2131952513;
    	public static final int myfavorable_yhq_h5_url = 2131952514;
    	public static final int mytaobao_url = 2131952515;
    	public static final int mytaobao_url_keyword = 2131952516;
    	public static final int navigation_data_file = 2131952518;
    	public static final int net_change_confirm = 2131952520;
    	public static final int net_change_notice = 2131952521;
    	public static final int network_error = 2131952522;
    	public static final int no_more_data = 2131952527;
    	public static final int no_url = 2131952528;
    	public static final int notice_errorupdate = 2131952529;
    	public static final int notice_externbrowser = 2131952530;
    	public static final int notice_noupdate = 2131952531;
    	public static final int notice_un_trust = 2131952532;
    	public static final int notice_undercapacity = 2131952533;
    	public static final int notice_unspport_cardbar_sacn = 2131952534;
    	public static final int notice_update_app = 2131952535;
    	public static final int notice_update_checking = 2131952536;
    	public static final int notice_update_err_io = 2131952537;
    	public static final int notice_update_err_md5 = 2131952538;
    	public static final int notice_update_err_network = 2131952539;
    	public static final int notice_update_err_nonetwork = 2131952540;
    	public static final int notice_update_err_url = 2131952541;
    	public static final int notice_update_service_err = 2131952542;
    	public static final int november = 2131952543;
    	public static final int number_unit_b = 2131952544;
    	public static final int number_unit_hundred_m = 2131952545;
    	public static final int number_unit_k = 2131952546;
    	public static final int number_unit_m = 2131952547;
    	public static final int number_unit_ten_thousand = 2131952548;
    	public static final int october = 2131952549;
    	public static final int oom_switch = 2131952551;
    	public static final int openTaobao = 2131952552;
    	public static final int open_gesture = 2131952553;
    	public static final int open_tbreader_url = 2131952554;
    	public static final int order_detail_url = 2131952556;
    	public static final int order_url_keyword = 2131952557;
    	public static final int orderbaseurl = 2131952558;
    	public static final int orderdetailurl = 2131952559;
    	public static final int packageTag = 2131952563;
    	public static final int packageTime = 2131952564;
    	public static final int package_type = 2131952565;
    	public static final int parse_template_error = 2131952567;
    	public static final int passport_tips_hint = 2131952568;
    	public static final int passport_tips_title = 2131952569;
    	public static final int password_toggle_content_description = 2131952570;
    	public static final int path_password_eye = 2131952571;
    	public static final int path_password_eye_mask_strike_through = 2131952572;
    	public static final int path_password_eye_mask_visible = 2131952573;
    	public static final int path_password_strike_through = 2131952574;
    	public static final int permission_group_alipay_account = 2131952576;
    	public static final int permission_group_alipay_account_desc = 2131952577;
    	public static final int permission_group_taobao_account = 2131952578;
    	public static final int permission_group_taobao_account_desc = 2131952579;
    	public static final int permission_update_alipay_account_credentials = 2131952580;
    	public static final int permission_update_alipay_account_credentials_desc = 2131952581;
    	public static final int permission_update_taobao_account_credentials = 2131952582;
    	public static final int permission_update_taobao_account_credentials_desc = 2131952583;
    	public static final int permission_use_alipay_account_credentials = 2131952584;
    	public static final int permission_use_alipay_account_credentials_desc = 2131952585;
    	public static final int permission_use_taobao_account_credentials = 2131952586;
    	public static final int permission_use_taobao_account_credentials_desc = 2131952587;
    	public static final int phoneNumber = 2131952588;
    	public static final int photopick_tips = 2131952589;
    	public static final int photopick_widthheight_tips = 2131952590;
    	public static final int pic_bottom_count = 2131952591;
    	public static final int pic_transition_name = 2131952592;
    	public static final int picbase_url = 2131952593;
    	public static final int picture_taken = 2131952594;
    	public static final int piossrro_posture_error = 2131952595;
    	public static final int piossrro_posture_init_error = 2131952596;
    	public static final int pissarro_album = 2131952597;
    	public static final int pissarro_album_rational_str = 2131952598;
    	public static final int pissarro_album_total = 2131952599;
    	public static final int pissarro_all_photos = 2131952600;
    	public static final int pissarro_anew = 2131952601;
    	public static final int pissarro_camera_error = 2131952602;
    	public static final int pissarro_camera_permission_denied = 2131952603;
    	public static final int pissarro_camera_rational_str = 2131952604;
    	public static final int pissarro_camera_shared_transition_name = 2131952605;
    	public static final int pissarro_cancel = 2131952606;
    	public static final int pissarro_clip = 2131952607;
    	public static final int pissarro_continue = 2131952608;
    	public static final int pissarro_continue_with_number = 2131952609;
    	public static final int pissarro_edit = 2131952610;
    	public static final int pissarro_edit_photo = 2131952611;
    	public static final int pissarro_ensure = 2131952612;
    	public static final int pissarro_ensure_number = 2131952613;
    	public static final int pissarro_filter = 2131952614;
    	public static final int pissarro_gallery = 2131952615;
    	public static final int pissarro_icon_camera_rotate = 2131952616;
    	public static final int pissarro_icon_check = 2131952617;
    	public static final int pissarro_icon_close = 2131952618;
    	public static final int pissarro_icon_light = 2131952619;
    	public static final int pissarro_icon_light_auto = 2131952620;
    	public static final int pissarro_icon_light_forbid = 2131952621;
    	public static final int pissarro_icon_right = 2131952622;
    	public static final int pissarro_icon_unfold = 2131952623;
    	public static final int pissarro_maximum_pic = 2131952624;
    	public static final int pissarro_maximum_sticker = 2131952625;
    	public static final int pissarro_mosaic = 2131952626;
    	public static final int pissarro_original = 2131952627;
    	public static final int pissarro_pen = 2131952628;
    	public static final int pissarro_permission_dialog_ok = 2131952629;
    	public static final int pissarro_preview = 2131952630;
    	public static final int pissarro_sticker = 2131952631;
    	public static final int pissarro_take_photo = 2131952632;
    	public static final int pissarro_use_photo = 2131952633;
    	public static final int pref_about = 2131952634;
    	public static final int pref_item1 = 2131952635;
    	public static final int pref_item2 = 2131952636;
    	public static final int pref_value1_alipay = 2131952637;
    	public static final int pref_value1_taobao = 2131952638;
    	public static final int pref_value2_alipay = 2131952639;
    	public static final int pref_value2_taobao = 2131952640;
    	public static final int pref_version = 2131952641;
    	/**
    	 * The next id, 2131952644, belongs to privacy_title, assigned in the static block.
    	 */
    	public static final int privacy_link = 2131952643;
    	public static final int promotion_url = 2131952645;
    	public static final int prompt_title = 2131952646;
    	public static final int provision_content = 2131952648;
    	public static final int provision_link = 2131952649;
    	/**
    	 * 2131952650 and 2131952651 belong to no field in this class. 2131952653 belongs to
    	 * provision_title, assigned in the static block.
    	 */
    	public static final int provision_link_highlight_color = 2131952652;
    	public static final int publish_type = 2131952654;
    	/**
    	 * The ids between 2131952662 and 2131952678 are not declared as constants. Three of them
    	 * (2131952669, 2131952672, 2131952673) are assigned to the recommend_ fields in the static
    	 * block.
    	 */
    	public static final int puti_debug_switch = 2131952661;
    	public static final int recommend_url = 2131952679;
    	public static final int registNew = 2131952680;
    	public static final int register_url = 2131952681;
    	public static final int release_type = 2131952682;
    	public static final int remote_debug_exit = 2131952683;
    	public static final int replay = 2131952684;
    	public static final int retrieve_pwd = 2131952693;
    	public static final int room_status_ing = 2131952694;
    	public static final int rp_sdk_version = 2131952695;
    	public static final int samsung_note3_ua1 = 2131952696;
    	public static final int scancode_base_h5_url = 2131952704;
    	public static final int scancode_base_huoyan_mtop_url = 2131952705;
    	public static final int scancode_scanface_result_url = 2131952706;
    	public static final int scancode_scanface_share_url = 2131952707;
    	public static final int sccm_wap_url = 2131952708;
    	public static final int scheme = 2131952709;
    	public static final int searchText = 2131952710;
    	public static final int search_history_get_url = 2131952713;
    	public static final int search_history_removeall_url = 2131952714;
    	public static final int search_history_timestamp_url = 2131952715;
    	public static final int search_logistic_info_url = 2131952717;
    	public static final int search_logistic_url = 2131952718;
    	public static final int search_menu_title = 2131952719;
    	public static final int search_url = 2131952720;
    	public static final int seckill_detail_dynamic_url = 2131952721;
    	public static final int seckill_detail_static_url = 2131952722;
    	public static final int seller_detail_url = 2131952726;
    	public static final int september = 2131952727;
    	public static final int server_busy = 2131952728;
    	public static final int server_url = 2131952729;
    	public static final int settings_url_keyword = 2131952731;
    	public static final int sg_app_store_not_exist = 2131952732;
    	public static final int sg_app_store_select = 2131952733;
    	public static final int sg_dialog_ok = 2131952734;
    	public static final int sg_permission_failed = 2131952735;
    	public static final int share_default_title = 2131952740;
    	public static final int share_detail_url = 2131952743;
    	public static final int share_error_content = 2131952746;
    	public static final int share_promotion_url = 2131952766;
    	public static final int share_title_allspark = 2131952780;
    	public static final int share_title_item = 2131952781;
    	public static final int share_title_shop = 2131952782;
    	public static final int share_title_software = 2131952783;
    	public static final int sharshops_callback_result = 2131952786;
    	public static final int talvario_user_login2reg_protocol = 2131952787;
    	public static final int shenqi_promotion_h5_url = 2131952788;
    	public static final int shenqi_promotion_url_keyword = 2131952789;
    	public static final int shop_detail_url_regularExpression = 2131952790;
    	public static final int shop_url_keywrod = 2131952792;
    	public static final int shoprecommand_url = 2131952794;
    	public static final int sms_login = 2131952796;
    	public static final int soft_download_url = 2131952798;
    	public static final int space_no_delable_bundle = 2131952799;
    	public static final int srl_component_falsify = 2131952801;
    	public static final int srl_content_empty = 2131952802;
    	public static final int srl_footer_failed = 2131952803;
    	public static final int srl_footer_finish = 2131952804;
    	public static final int srl_footer_loading = 2131952805;
    	public static final int srl_footer_nothing = 2131952806;
    	public static final int srl_footer_pulling = 2131952807;
    	public static final int srl_footer_refreshing = 2131952808;
    	public static final int srl_footer_release = 2131952809;
    	public static final int srl_header_failed = 2131952810;
    	public static final int srl_header_finish = 2131952811;
    	public static final int srl_header_loading = 2131952812;
    	public static final int srl_header_pulling = 2131952813;
    	public static final int srl_header_refreshing = 2131952814;
    	public static final int srl_header_release = 2131952815;
    	public static final int srl_header_secondary = 2131952816;
    	public static final int srl_header_update = 2131952817;
    	public static final int sso_version_code_key = 2131952818;
    	public static final int status_bar_notification_info_overflow = 2131952844;
    	public static final int str_web_load_err = 2131952850;
    	public static final int str_web_loading = 2131952851;
    	public static final int str_web_refresh = 2131952852;
    	public static final int svip_fload_url = 2131952855;
    	public static final int svip_main = 2131952856;
    	public static final int switch_camera = 2131952857;
    	public static final int switch_flash = 2131952858;
    	public static final int switch_gesture = 2131952859;
    	public static final int switch_gesture_hint = 2131952860;
    	public static final int tag_ea = 2131952864;
    	public static final int taoapp_for360 = 2131952865;
    	public static final int taoapp_homepage = 2131952866;
    	public static final int taoapp_url_keyword = 2131952867;
    	public static final int taolang_bind_weibo = 2131952868;
    	public static final int tb_linkmanager_2_homepage = 2131952873;
    	public static final int tb_tab_cart_title = 2131952880;
    	public static final int tb_tab_chat_title = 2131952881;
    	public static final int tb_tab_home_title = 2131952882;
    	public static final int tb_tab_mytaobao_title = 2131952883;
    	public static final int tb_tab_weitao_title = 2131952884;
    	public static final int tbavsdk_cancel_play = 2131952885;
    	public static final int tbavsdk_continue_play = 2131952886;
    	public static final int tbavsdk_danmaku_close = 2131952887;
    	public static final int tbavsdk_danmaku_open = 2131952888;
    	public static final int tbavsdk_defaulttime = 2131952889;
    	public static final int tbavsdk_goods = 2131952890;
    	public static final int tbavsdk_network_nowifi = 2131952891;
    	public static final int tbavsdk_network_nowifi_notice = 2131952892;
    	public static final int tbavsdk_nonetwork_error_state = 2131952893;
    	public static final int tbavsdk_playrate = 2131952894;
    	public static final int tbavsdk_playrate_high = 2131952895;
    	public static final int tbavsdk_playrate_low = 2131952896;
    	public static final int tbavsdk_playrate_normal = 2131952897;
    	public static final int tdp_base_url = 2131952899;
    	public static final int tf_alibaba_url = 2131952900;
    	public static final int tickets_url = 2131952901;
    	public static final int time_day_before = 2131952902;
    	public static final int time_hour_before = 2131952903;
    	public static final int time_hour_before_new = 2131952904;
    	public static final int time_minu_before = 2131952905;
    	public static final int time_minu_before_new = 2131952906;
    	public static final int time_one_hour = 2131952907;
    	public static final int time_one_minutes = 2131952908;
    	public static final int tiny_nfc_service_name = 2131952911;
    	public static final int tiny_remote_debug_connect_interrupt = 2131952912;
    	public static final int tiny_remote_debug_connected = 2131952913;
    	public static final int tiny_remote_debug_connecting = 2131952914;
    	public static final int tiny_remote_debug_disconnected = 2131952915;
    	public static final int tiny_remote_debug_exit_cancel = 2131952916;
    	public static final int tiny_remote_debug_exit_confirm = 2131952917;
    	public static final int tiny_remote_debug_exit_dialog_title = 2131952918;
    	public static final int tiny_remote_debug_hit_break_point = 2131952919;
    	public static final int tiny_remote_debug_no_network = 2131952920;
    	public static final int tiny_trace_debug_connect_interrupt = 2131952929;
    	public static final int tiny_trace_debug_connected = 2131952930;
    	public static final int tiny_trace_debug_connecting = 2131952931;
    	public static final int tiny_trace_debug_disconnected = 2131952932;
    	public static final int tips_not_wifi = 2131952940;
    	public static final int tips_not_wifi_cancel = 2131952941;
    	public static final int tips_not_wifi_confirm = 2131952942;
    	public static final int title_rp_h5 = 2131952952;
    	public static final int title_rp_preview_photo = 2131952953;
    	public static final int tlog_auto_close = 2131952955;
    	public static final int tlog_level = 2131952956;
    	public static final int tlog_module = 2131952957;
    	public static final int tlog_pull = 2131952958;
    	public static final int tm_imlab_picker_v2_toast_max_pic_count = 2131952960;
    	public static final int tm_imlab_picker_v2_toast_min_pic_count = 2131952961;
    	public static final int tmall_detail_detail_url = 2131952962;
    	public static final int tmall_item_detail_url = 2131952963;
    	public static final int to_alipay = 2131952964;
    	public static final int to_buy = 2131952965;
    	public static final int to_item_detail = 2131952966;
    	public static final int topdetail_url = 2131952968;
    	public static final int topdetail_url_keyword = 2131952969;
    	public static final int topitem_url_keyword = 2131952970;
    	public static final int topshop_url_regularExpression = 2131952971;
    	public static final int toshop_url_keyword = 2131952972;
    	public static final int tr_cp_cancel = 2131952973;
    	public static final int tr_cp_locate_failed = 2131952974;
    	public static final int tr_cp_locating = 2131952975;
    	public static final int tr_cp_no_result = 2131952976;
    	public static final int tr_cp_search_hint_text = 2131952977;
    	public static final int trace_debug_exit = 2131952978;
    	public static final int trade_detail_keyword = 2131952979;
    	public static final int traffic_prompt = 2131952980;
    	public static final int triver_cart = 2131953032;
    	public static final int triver_core_auth = 2131953036;
    	public static final int triver_core_cancel = 2131953037;
    	public static final int triver_core_grant = 2131953038;
    	public static final int triver_core_shouquan = 2131953040;
    	public static final int triver_core_sure = 2131953042;
    	public static final int triver_core_xuzhi = 2131953043;
    	public static final int triver_core_xz = 2131953044;
    	public static final int triver_disfavor_success_v2 = 2131953047;
    	public static final int triver_favor = 2131953050;
    	public static final int triver_favor_fail_hint = 2131953051;
    	public static final int triver_favor_hint_v2 = 2131953052;
    	public static final int triver_favor_success_hint = 2131953053;
    	public static final int triver_favor_success_subtitle = 2131953055;
    	public static final int triver_favored = 2131953056;
    	public static final int triver_icon_back = 2131953061;
    	public static final int triver_icon_close = 2131953062;
    	public static final int triver_more = 2131953088;
    	public static final int triver_service = 2131953109;
    	public static final int triver_share = 2131953110;
    	public static final int triver_unfavor_fail_hint = 2131953126;
    	public static final int triver_unfavor_success_hint = 2131953127;
    	/**
    	 * The jump from 2131953127 to 2131953161 shows that adjacent fields in this class can be far
    	 * apart in id.
    	 */
    	public static final int ttid = 2131953161;
    	public static final int ttidStore = 2131953162;
    	public static final int tuituiwap_url = 2131953163;
    	public static final int uik_default_empty_subtitle = 2131953164;
    	public static final int uik_default_empty_title = 2131953165;
    	public static final int uik_default_error_subtitle = 2131953166;
    	public static final int uik_default_error_title = 2131953167;
    	public static final int uik_default_rule = 2131953168;
    	public static final int uik_error_subtitle = 2131953169;
    	public static final int uik_error_title = 2131953170;
    	/**
    	 * Digits sort before letters and compare one character at a time. uik_icon_1111 (2131953171)
    	 * and uik_icon_1212 (2131953172) therefore precede uik_icon_38 (2131953173), and all three
    	 * precede uik_icon_activity.
    	 */
    	public static final int uik_icon_1111 = 2131953171;
    	public static final int uik_icon_1212 = 2131953172;
    	public static final int uik_icon_38 = 2131953173;
    	public static final int uik_icon_activity = 2131953174;
    	public static final int uik_icon_activity_fill = 2131953175;
    	public static final int uik_icon_add = 2131953176;
    	public static final int uik_icon_add_light = 2131953177;
    	public static final int uik_icon_address_book = 2131953178;
    	public static final int uik_icon_album = 2131953179;
    	public static final int uik_icon_all = 2131953180;
    	public static final int uik_icon_appreciate = 2131953181;
    	public static final int uik_icon_appreciate_fill = 2131953182;
    	public static final int uik_icon_appreciate_fill_light = 2131953183;
    	public static final int uik_icon_appreciate_light = 2131953184;
    	public static final int uik_icon_appreciated_fill = 2131953185;
    	public static final int uik_icon_apps = 2131953186;
    	public static final int uik_icon_arrow_left_fill = 2131953187;
    	public static final int uik_icon_arrow_up_fill = 2131953188;
    	public static final int uik_icon_ask = 2131953189;
    	public static final int uik_icon_ask_fill = 2131953190;
    	public static final int uik_icon_attention = 2131953191;
    	public static final int uik_icon_attention_favor = 2131953192;
    	public static final int uik_icon_attention_favor_fill = 2131953193;
    	public static final int uik_icon_attention_fill = 2131953194;
    	public static final int uik_icon_attention_forbid = 2131953195;
    	public static final int uik_icon_attention_forbid_fill = 2131953196;
    	public static final int uik_icon_attention_light = 2131953197;
    	public static final int uik_icon_auction = 2131953198;
    	public static final int uik_icon_baby = 2131953199;
    	public static final int uik_icon_baby_fill = 2131953200;
    	public static final int uik_icon_back = 2131953201;
    	public static final int uik_icon_back_android = 2131953202;
    	public static final int uik_icon_back_android_light = 2131953203;
    	public static final int uik_icon_back_delete = 2131953204;
    	public static final int uik_icon_back_light = 2131953205;
    	public static final int uik_icon_backward_fill = 2131953206;
    	public static final int uik_icon_bad = 2131953207;
    	public static final int uik_icon_bar_code = 2131953208;
    	public static final int uik_icon_big = 2131953209;
    	public static final int uik_icon_bomb = 2131953210;
    	public static final int uik_icon_bomb_fill = 2131953211;
    	public static final int uik_icon_brand = 2131953212;
    	public static final int uik_icon_brand_fill = 2131953213;
    	public static final int uik_icon_brand_sale = 2131953214;
    	public static final int uik_icon_brand_sale_fill = 2131953215;
    	public static final int uik_icon_broadcast_fill = 2131953216;
    	public static final int uik_icon_calendar = 2131953217;
    	public static final int uik_icon_camera = 2131953218;
    	public static final int uik_icon_camera_add = 2131953219;
    	public static final int uik_icon_camera_fill = 2131953220;
    	public static final int uik_icon_camera_light = 2131953221;
    	public static final int uik_icon_camera_rotate = 2131953222;
    	public static final int uik_icon_cardboard = 2131953223;
    	public static final int uik_icon_cardboard_fill = 2131953224;
    	public static final int uik_icon_cardboard_forbid = 2131953225;
    	public static final int uik_icon_cart = 2131953226;
    	public static final int uik_icon_cart_fill = 2131953227;
    	public static final int uik_icon_cart_fill_light = 2131953228;
    	public static final int uik_icon_cart_light = 2131953229;
    	public static final int uik_icon_cascades = 2131953230;
    	public static final int uik_icon_change_light = 2131953231;
    	public static final int uik_icon_check = 2131953232;
    	public static final int uik_icon_choiceness = 2131953233;
    	public static final int uik_icon_choiceness_fill = 2131953234;
    	public static final int uik_icon_circle = 2131953235;
    	public static final int uik_icon_circle_fill = 2131953236;
    	public static final int uik_icon_close = 2131953237;
    	public static final int uik_icon_close_light = 2131953238;
    	public static final int uik_icon_clothes = 2131953239;
    	public static final int uik_icon_clothes_fill = 2131953240;
    	public static final int uik_icon_coffee = 2131953241;
    	public static final int uik_icon_coin = 2131953242;
    	public static final int uik_icon_command = 2131953243;
    	public static final int uik_icon_command_fill = 2131953244;
    	public static final int uik_icon_comment = 2131953245;
    	public static final int uik_icon_comment_fill = 2131953246;
    	public static final int uik_icon_comment_fill_light = 2131953247;
    	public static final int uik_icon_comment_light = 2131953248;
    	public static final int uik_icon_community = 2131953249;
    	public static final int uik_icon_community_fill = 2131953250;
    	public static final int uik_icon_community_fill_light = 2131953251;
    	public static final int uik_icon_community_light = 2131953252;
    	public static final int uik_icon_copy = 2131953253;
    	public static final int uik_icon_countdown = 2131953254;
    	public static final int uik_icon_countdown_fill = 2131953255;
    	public static final int uik_icon_crazy = 2131953256;
    	public static final int uik_icon_crazy_fill = 2131953257;
    	public static final int uik_icon_creative = 2131953258;
    	public static final int uik_icon_creative_fill = 2131953259;
    	public static final int uik_icon_crown = 2131953260;
    	public static final int uik_icon_crown_fill = 2131953261;
    	public static final int uik_icon_cut = 2131953262;
    	public static final int uik_icon_delete = 2131953263;
    	public static final int uik_icon_delete_fill = 2131953264;
    	public static final int uik_icon_delete_light = 2131953265;
    	public static final int uik_icon_deliver = 2131953266;
    	public static final int uik_icon_deliver_fill = 2131953267;
    	public static final int uik_icon_discover = 2131953268;
    	public static final int uik_icon_discover_fill = 2131953269;
    	public static final int uik_icon_down = 2131953270;
    	public static final int uik_icon_down_light = 2131953271;
    	public static final int uik_icon_dress = 2131953272;
    	public static final int uik_icon_edit = 2131953273;
    	public static final int uik_icon_edit_light = 2131953274;
    	public static final int uik_icon_emoji = 2131953275;
    	public static final int uik_icon_emoji_add = 2131953276;
    	public static final int uik_icon_emoji_fill = 2131953277;
    	public static final int uik_icon_emoji_flash_fill = 2131953278;
    	public static final int uik_icon_emoji_light = 2131953279;
    	public static final int uik_icon_erase = 2131953280;
    	public static final int uik_icon_evaluate = 2131953281;
    	public static final int uik_icon_evaluate_fill = 2131953282;
    	public static final int uik_icon_exit = 2131953283;
    	public static final int uik_icon_explore = 2131953284;
    	public static final int uik_icon_explore_fill = 2131953285;
    	public static final int uik_icon_expressman = 2131953286;
    	public static final int uik_icon_favor = 2131953287;
    	public static final int uik_icon_favor_fill = 2131953288;
    	public static final int uik_icon_favor_fill_light = 2131953289;
    	public static final int uik_icon_favor_light = 2131953290;
    	public static final int uik_icon_female = 2131953291;
    	public static final int uik_icon_file = 2131953292;
    	public static final int uik_icon_filter = 2131953293;
    	public static final int uik_icon_flash_light_close = 2131953294;
    	public static final int uik_icon_flash_light_open = 2131953295;
    	public static final int uik_icon_flashbuy = 2131953296;
    	public static final int uik_icon_flashbuy_fill = 2131953297;
    	public static final int uik_icon_focus = 2131953298;
    	public static final int uik_icon_fold = 2131953299;
    	public static final int uik_icon_footprint = 2131953300;
    	public static final int uik_icon_form = 2131953301;
    	public static final int uik_icon_form_favor_light = 2131953302;
    	public static final int uik_icon_form_fill = 2131953303;
    	public static final int uik_icon_form_fill_light = 2131953304;
    	public static final int uik_icon_form_light = 2131953305;
    	public static final int uik_icon_forward = 2131953306;
    	public static final int uik_icon_forward_fill = 2131953307;
    	public static final int uik_icon_friend = 2131953308;
    	public static final int uik_icon_friend_add = 2131953309;
    	public static final int uik_icon_friend_add_fill = 2131953310;
    	public static final int uik_icon_friend_add_light = 2131953311;
    	public static final int uik_icon_friend_famous = 2131953312;
    	public static final int uik_icon_friend_favor = 2131953313;
    	public static final int uik_icon_friend_fill = 2131953314;
    	public static final int uik_icon_friend_light = 2131953315;
    	public static final int uik_icon_friend_settings_light = 2131953316;
    	public static final int uik_icon_full = 2131953317;
    	public static final int uik_icon_furniture = 2131953318;
    	public static final int uik_icon_game = 2131953319;
    	public static final int uik_icon_global = 2131953320;
    	public static final int uik_icon_global_light = 2131953321;
    	public static final int uik_icon_goods = 2131953322;
    	public static final int uik_icon_goods_favor = 2131953323;
    	public static final int uik_icon_goods_favor_light = 2131953324;
    	public static final int uik_icon_goods_fill = 2131953325;
    	public static final int uik_icon_goods_hot_fill = 2131953326;
    	public static final int uik_icon_goods_light = 2131953327;
    	public static final int uik_icon_goods_new = 2131953328;
    	public static final int uik_icon_goods_new_fill = 2131953329;
    	public static final int uik_icon_goods_new_fill_light = 2131953330;
    	public static final int uik_icon_goods_new_light = 2131953331;
    	public static final int uik_icon_group = 2131953332;
    	public static final int uik_icon_group_fill = 2131953333;
    	public static final int uik_icon_group_fill_light = 2131953334;
    	public static final int uik_icon_group_light = 2131953335;
    	public static final int uik_icon_haodian = 2131953336;
    	public static final int uik_icon_home = 2131953337;
    	public static final int uik_icon_home_fill = 2131953338;
    	public static final int uik_icon_home_fill_light = 2131953339;
    	public static final int uik_icon_home_light = 2131953340;
    	public static final int uik_icon_hot = 2131953341;
    	public static final int uik_icon_hot_fill = 2131953342;
    	public static final int uik_icon_hot_light = 2131953343;
    	public static final int uik_icon_hua = 2131953344;
    	public static final int uik_icon_info = 2131953345;
    	public static final int uik_icon_info_fill = 2131953346;
    	public static final int uik_icon_ju = 2131953347;
    	public static final int uik_icon_juhuasuan = 2131953348;
    	public static final int uik_icon_keyboard = 2131953349;
    	public static final int uik_icon_keyboard_light = 2131953350;
    	public static final int uik_icon_light = 2131953351;
    	public static final int uik_icon_light_auto = 2131953352;
    	public static final int uik_icon_light_fill = 2131953353;
    	public static final int uik_icon_light_forbid = 2131953354;
    	public static final int uik_icon_like = 2131953355;
    	public static final int uik_icon_like_fill = 2131953356;
    	public static final int uik_icon_link = 2131953357;
    	public static final int uik_icon_list = 2131953358;
    	public static final int uik_icon_living = 2131953359;
    	public static final int uik_icon_loading = 2131953360;
    	public static final int uik_icon_location = 2131953361;
    	public static final int uik_icon_location_fill = 2131953362;
    	public static final int uik_icon_location_light = 2131953363;
    	public static final int uik_icon_lock = 2131953364;
    	public static final int uik_icon_magic = 2131953365;
    	public static final int uik_icon_mail = 2131953366;
    	public static final int uik_icon_male = 2131953367;
    	public static final int uik_icon_mall_fill_light = 2131953368;
    	public static final int uik_icon_mall_light = 2131953369;
    	public static final int uik_icon_mao = 2131953370;
    	public static final int uik_icon_mark = 2131953371;
    	public static final int uik_icon_mark_fill = 2131953372;
    	public static final int uik_icon_medal = 2131953373;
    	public static final int uik_icon_medal_fill = 2131953374;
    	public static final int uik_icon_medal_fill_light = 2131953375;
    	public static final int uik_icon_medal_light = 2131953376;
    	public static final int uik_icon_message = 2131953377;
    	public static final int uik_icon_message_fill = 2131953378;
    	public static final int uik_icon_message_fill_light = 2131953379;
    	public static final int uik_icon_message_light = 2131953380;
    	public static final int uik_icon_mobile = 2131953381;
    	public static final int uik_icon_mobile_fill = 2131953382;
    	public static final int uik_icon_mobile_taobao = 2131953383;
    	public static final int uik_icon_money_bag = 2131953384;
    	public static final int uik_icon_money_bag_fill = 2131953385;
    	public static final int uik_icon_more = 2131953386;
    	public static final int uik_icon_more_android_light = 2131953387;
    	public static final int uik_icon_more_light = 2131953388;
    	public static final int uik_icon_move = 2131953389;
    	public static final int uik_icon_music_fill = 2131953390;
    	public static final int uik_icon_music_forbid_fill = 2131953391;
    	public static final int uik_icon_my = 2131953392;
    	public static final int uik_icon_my_fill = 2131953393;
    	public static final int uik_icon_my_fill_light = 2131953394;
    	public static final int uik_icon_my_light = 2131953395;
    	public static final int uik_icon_new = 2131953396;
    	public static final int uik_icon_new_fill = 2131953397;
    	public static final int uik_icon_news = 2131953398;
    	public static final int uik_icon_news_fill = 2131953399;
    	public static final int uik_icon_news_fill_light = 2131953400;
    	public static final int uik_icon_news_hot = 2131953401;
    	public static final int uik_icon_news_hot_fill = 2131953402;
    	public static final int uik_icon_news_hot_fill_light = 2131953403;
    	public static final int uik_icon_news_hot_light = 2131953404;
    	public static final int uik_icon_news_light = 2131953405;
    	public static final int uik_icon_notice = 2131953406;
    	public static final int uik_icon_notice_fill = 2131953407;
    	public static final int uik_icon_notice_forbid_fill = 2131953408;
    	public static final int uik_icon_notification = 2131953409;
    	public static final int uik_icon_notification_fill = 2131953410;
    	public static final int uik_icon_notification_forbid_fill = 2131953411;
    	public static final int uik_icon_oppose_fill_light = 2131953412;
    	public static final int uik_icon_oppose_light = 2131953413;
    	public static final int uik_icon_order = 2131953414;
    	public static final int uik_icon_paint = 2131953415;
    	public static final int uik_icon_paint_fill = 2131953416;
    	public static final int uik_icon_pay = 2131953417;
    	public static final int uik_icon_people = 2131953418;
    	public static final int uik_icon_people_fill = 2131953419;
    	public static final int uik_icon_people_list = 2131953420;
    	public static final int uik_icon_people_list_light = 2131953421;
    	public static final int uik_icon_phone = 2131953422;
    	public static final int uik_icon_phone_light = 2131953423;
    	public static final int uik_icon_pic = 2131953424;
    	public static final int uik_icon_pic_fill = 2131953425;
    	public static final int uik_icon_pic_light = 2131953426;
    	public static final int uik_icon_pick = 2131953427;
    	public static final int uik_icon_play_fill = 2131953428;
    	public static final int uik_icon_post = 2131953429;
    	public static final int uik_icon_present = 2131953430;
    	public static final int uik_icon_present_fill = 2131953431;
    	public static final int uik_icon_profile = 2131953432;
    	public static final int uik_icon_profile_fill = 2131953433;
    	public static final int uik_icon_profile_light = 2131953434;
    	public static final int uik_icon_pull_down = 2131953435;
    	public static final int uik_icon_pull_left = 2131953436;
    	public static final int uik_icon_pull_right = 2131953437;
    	public static final int uik_icon_pull_up = 2131953438;
    	public static final int uik_icon_punch = 2131953439;
    	public static final int uik_icon_punch_light = 2131953440;
    	public static final int uik_icon_qi = 2131953441;
    	public static final int uik_icon_qiang = 2131953442;
    	public static final int uik_icon_qr_code = 2131953443;
    	public static final int uik_icon_qr_code_light = 2131953444;
    	public static final int uik_icon_question = 2131953445;
    	public static final int uik_icon_question_fill = 2131953446;
    	public static final int uik_icon_radio = 2131953447;
    	public static final int uik_icon_radio_box_fill = 2131953448;
    	public static final int uik_icon_rank = 2131953449;
    	public static final int uik_icon_rank_fill = 2131953450;
    	public static final int uik_icon_read = 2131953451;
    	public static final int uik_icon_recharge = 2131953452;
    	public static final int uik_icon_recharge_fill = 2131953453;
    	public static final int uik_icon_record = 2131953454;
    	public static final int uik_icon_record_fill = 2131953455;
    	public static final int uik_icon_record_light = 2131953456;
    	public static final int uik_icon_redpacket = 2131953457;
    	public static final int uik_icon_redpacket_fill = 2131953458;
    	public static final int uik_icon_refresh = 2131953459;
    	public static final int uik_icon_refresh_light = 2131953460;
    	public static final int uik_icon_refund = 2131953461;
    	public static final int uik_icon_remind = 2131953462;
    	public static final int uik_icon_repair = 2131953463;
    	public static final int uik_icon_repair_fill = 2131953464;
    	public static final int uik_icon_repeal = 2131953465;
    	public static final int uik_icon_return = 2131953466;
    	public static final int uik_icon_reward = 2131953467;
    	public static final int uik_icon_reward_fill = 2131953468;
    	public static final int uik_icon_right = 2131953469;
    	public static final int uik_icon_rob = 2131953470;
    	public static final int uik_icon_rob_fill = 2131953471;
    	public static final int uik_icon_round = 2131953472;
    	public static final int uik_icon_round_add = 2131953473;
    	public static final int uik_icon_round_add_fill = 2131953474;
    	public static final int uik_icon_round_add_light = 2131953475;
    	public static final int uik_icon_round_check = 2131953476;
    	public static final int uik_icon_round_check_fill = 2131953477;
    	public static final int uik_icon_round_close = 2131953478;
    	public static final int uik_icon_round_close_fill = 2131953479;
    	public static final int uik_icon_round_close_fill_light = 2131953480;
    	public static final int uik_icon_round_close_light = 2131953481;
    	public static final int uik_icon_round_comment_light = 2131953482;
    	public static final int uik_icon_round_crown_fill = 2131953483;
    	public static final int uik_icon_round_down = 2131953484;
    	public static final int uik_icon_round_down_light = 2131953485;
    	public static final int uik_icon_round_favor_fill = 2131953486;
    	public static final int uik_icon_round_friend_fill = 2131953487;
    	public static final int uik_icon_round_left_fill = 2131953488;
    	public static final int uik_icon_round_light_fill = 2131953489;
    	public static final int uik_icon_round_like_fill = 2131953490;
    	public static final int uik_icon_round_link_fill = 2131953491;
    	public static final int uik_icon_round_list_light = 2131953492;
    	public static final int uik_icon_round_location_fill = 2131953493;
    	public static final int uik_icon_round_menu_fill = 2131953494;
    	public static final int uik_icon_round_pay = 2131953495;
    	public static final int uik_icon_round_pay_fill = 2131953496;
    	public static final int uik_icon_round_people_fill = 2131953497;
    	public static final int uik_icon_round_rank_fill = 2131953498;
    	public static final int uik_icon_round_record_fill = 2131953499;
    	public static final int uik_icon_round_redpacket = 2131953500;
    	public static final int uik_icon_round_redpacket_fill = 2131953501;
    	public static final int uik_icon_round_right = 2131953502;
    	public static final int uik_icon_round_right_fill = 2131953503;
    	public static final int uik_icon_round_shop_fill = 2131953504;
    	public static final int uik_icon_round_skin_fill = 2131953505;
    	public static final int uik_icon_round_text_fill = 2131953506;
    	public static final int uik_icon_round_ticket = 2131953507;
    	public static final int uik_icon_round_ticket_fill = 2131953508;
    	public static final int uik_icon_round_transfer = 2131953509;
    	public static final int uik_icon_round_transfer_fill = 2131953510;
    	public static final int uik_icon_safe = 2131953511;
    	public static final int uik_icon_same = 2131953512;
    	public static final int uik_icon_same_fill = 2131953513;
    	public static final int uik_icon_scan = 2131953514;
    	public static final int uik_icon_scan_light = 2131953515;
    	public static final int uik_icon_search = 2131953516;
    	public static final int uik_icon_search_light = 2131953517;
    	public static final int uik_icon_search_list = 2131953518;
    	public static final int uik_icon_search_list_light = 2131953519;
    	public static final int uik_icon_selection = 2131953520;
    	public static final int uik_icon_selection_fill = 2131953521;
    	public static final int uik_icon_send = 2131953522;
    	public static final int uik_icon_service = 2131953523;
    	public static final int uik_icon_service_fill = 2131953524;
    	public static final int uik_icon_service_light = 2131953525;
    	public static final int uik_icon_settings = 2131953526;
    	public static final int uik_icon_settings_light = 2131953527;
    	public static final int uik_icon_settlein = 2131953528;
    	public static final int uik_icon_shake = 2131953529;
    	public static final int uik_icon_share = 2131953530;
    	public static final int uik_icon_share_light = 2131953531;
    	public static final int uik_icon_shop = 2131953532;
    	public static final int uik_icon_shop_fill = 2131953533;
    	public static final int uik_icon_shop_light = 2131953534;
    	public static final int uik_icon_similar = 2131953535;
    	public static final int uik_icon_skin = 2131953536;
    	public static final int uik_icon_skin_fill = 2131953537;
    	public static final int uik_icon_skin_light = 2131953538;
    	public static final int uik_icon_sort = 2131953539;
    	public static final int uik_icon_sort_light = 2131953540;
    	public static final int uik_icon_sound = 2131953541;
    	public static final int uik_icon_sound_light = 2131953542;
    	public static final int uik_icon_sponsor = 2131953543;
    	public static final int uik_icon_sponsor_fill = 2131953544;
    	public static final int uik_icon_sports = 2131953545;
    	public static final int uik_icon_square = 2131953546;
    	public static final int uik_icon_square_check = 2131953547;
    	public static final int uik_icon_square_check_fill = 2131953548;
    	public static final int uik_icon_stop = 2131953549;
    	public static final int uik_icon_suan = 2131953550;
    	public static final int uik_icon_subscription = 2131953551;
    	public static final int uik_icon_subscription_light = 2131953552;
    	public static final int uik_icon_subtitle_block_light = 2131953553;
    	public static final int uik_icon_subtitle_unblock_light = 2131953554;
    	public static final int uik_icon_tag = 2131953555;
    	public static final int uik_icon_tag_fill = 2131953556;
    	public static final int uik_icon_tao = 2131953557;
    	public static final int uik_icon_taoqianggou = 2131953558;
    	public static final int uik_icon_taoxiaopu = 2131953559;
    	public static final int uik_icon_taxi = 2131953560;
    	public static final int uik_icon_text = 2131953561;
    	public static final int uik_icon_tian = 2131953562;
    	public static final int uik_icon_tianmao = 2131953563;
    	public static final int uik_icon_ticket = 2131953564;
    	public static final int uik_icon_ticket_fill = 2131953565;
    	public static final int uik_icon_ticket_money_fill = 2131953566;
    	public static final int uik_icon_time = 2131953567;
    	public static final int uik_icon_time_fill = 2131953568;
    	public static final int uik_icon_tmall = 2131953569;
    	public static final int uik_icon_top = 2131953570;
    	public static final int uik_icon_triangle_down_fill = 2131953571;
    	public static final int uik_icon_triangle_up_fill = 2131953572;
    	public static final int uik_icon_unfold = 2131953573;
    	public static final int uik_icon_unlock = 2131953574;
    	public static final int uik_icon_up_block = 2131953575;
    	public static final int uik_icon_upload = 2131953576;
    	public static final int uik_icon_upstage = 2131953577;
    	public static final int uik_icon_upstage_fill = 2131953578;
    	public static final int uik_icon_usefull = 2131953579;
    	public static final int uik_icon_usefull_fill = 2131953580;
    	public static final int uik_icon_video = 2131953581;
    	public static final int uik_icon_video_fill = 2131953582;
    	public static final int uik_icon_video_fill_light = 2131953583;
    	public static final int uik_icon_video_light = 2131953584;
    	public static final int uik_icon_vip = 2131953585;
    	public static final int uik_icon_vip_card = 2131953586;
    	public static final int uik_icon_vip_code_light = 2131953587;
    	public static final int uik_icon_voice = 2131953588;
    	public static final int uik_icon_voice_fill = 2131953589;
    	public static final int uik_icon_voice_light = 2131953590;
    	public static final int uik_icon_wang = 2131953591;
    	public static final int uik_icon_wang_fill = 2131953592;
    	public static final int uik_icon_wang_light = 2131953593;
    	public static final int uik_icon_warn = 2131953594;
    	public static final int uik_icon_warn_fill = 2131953595;
    	public static final int uik_icon_warn_light = 2131953596;
    	public static final int uik_icon_we = 2131953597;
    	public static final int uik_icon_we_block = 2131953598;
    	public static final int uik_icon_we_fill = 2131953599;
    	public static final int uik_icon_we_fill_light = 2131953600;
    	public static final int uik_icon_we_light = 2131953601;
    	public static final int uik_icon_we_unblock = 2131953602;
    	public static final int uik_icon_weibo = 2131953603;
    	public static final int uik_icon_wifi = 2131953604;
    	public static final int uik_icon_write = 2131953605;
    	public static final int uik_icon_write_fill = 2131953606;
    	public static final int uik_icon_xiami = 2131953607;
    	public static final int uik_icon_xiami_forbid = 2131953608;
    	public static final int uik_icon_xiaoheiqun = 2131953609;
    	public static final int uik_icon_ye = 2131953610;
    	public static final int uik_image_load_error = 2131953611;
    	public static final int uik_load_more = 2131953612;
    	public static final int uik_load_more_finished = 2131953613;
    	public static final int uik_loading = 2131953614;
    	public static final int uik_mdBackLabel = 2131953615;
    	public static final int uik_mdCancelLabel = 2131953616;
    	public static final int uik_mdChooseLabel = 2131953617;
    	public static final int uik_mdCustomLabel = 2131953618;
    	public static final int uik_mdDoneLabel = 2131953619;
    	public static final int uik_mdErrorLabel = 2131953620;
    	public static final int uik_mdPresetsLabel = 2131953621;
    	public static final int uik_mdStoragePermError = 2131953622;
    	public static final int uik_network_error_subtitle = 2131953623;
    	public static final int uik_network_error_title = 2131953624;
    	public static final int uik_progressText = 2131953625;
    	public static final int uik_pull_to_refresh = 2131953626;
    	public static final int uik_refresh_arrow = 2131953627;
    	public static final int uik_refresh_finished = 2131953628;
    	public static final int uik_refreshing = 2131953629;
    	public static final int uik_release_to_load = 2131953630;
    	public static final int uik_release_to_refresh = 2131953631;
    	public static final int uik_save_image = 2131953632;
    	public static final int uik_save_image_fail = 2131953633;
    	public static final int uik_save_image_fail_full = 2131953634;
    	public static final int uik_save_image_fail_get = 2131953635;
    	public static final int uik_save_image_success = 2131953636;
    	public static final int uik_see_origin = 2131953637;
    	public static final int uikit_search_text = 2131953638;
    	public static final int updata_lephone_text = 2131953641;
    	public static final int updata_shakira_text = 2131953642;
    	public static final int update_no_network = 2131953647;
    	public static final int update_no_sdcard = 2131953648;
    	public static final int update_no_sdcard_space = 2131953649;
    	public static final int update_notification_downloading = 2131953650;
    	public static final int update_notification_error = 2131953651;
    	public static final int update_notification_fail = 2131953652;
    	public static final int update_notification_finish = 2131953653;
    	public static final int update_notification_start = 2131953654;
    	public static final int upper_body_tips_hint = 2131953655;
    	public static final int upper_body_tips_title = 2131953656;
    	public static final int useJinLiApnUriGetter = 2131953680;
    	public static final int use_own_lauch_activity = 2131953681;
    	public static final int usedticker_url = 2131953682;
    	public static final int userTrackEnabled = 2131953683;
    	public static final int userTrackLoadAssertLib = 2131953684;
    	public static final int userTrackLogEnable = 2131953685;
    	public static final int utdid_url = 2131953691;
    	public static final int utdid_url_new_task = 2131953692;
    	public static final int video_loading_faild = 2131953693;
    	public static final int video_url = 2131953694;
    	public static final int wangwang_h5_url = 2131953695;
    	public static final int wap_buy_url = 2131953696;
    	public static final int weapp_url = 2131953697;
    	public static final int web_load_error = 2131953698;
    	public static final int web_load_refresh = 2131953699;
    	public static final int web_loading_hint = 2131953700;
    	public static final int webview_file_chooser_title = 2131953701;
    	public static final int weex_perf_log_switch = 2131953702;
    	public static final int weibosdk_demo_toast_auth_canceled = 2131953703;
    	public static final int weibosdk_demo_toast_auth_failed = 2131953704;
    	public static final int weibosdk_demo_toast_auth_success = 2131953705;
    	public static final int weitao_cookie_domain = 2131953706;
    	public static final int windmill_image_fail_full = 2131953710;
    	public static final int windmill_save_image = 2131953711;
    	public static final int windmill_save_image_fail = 2131953712;
    	public static final int windmill_save_image_fail_get = 2131953713;
    	public static final int windmill_save_image_success = 2131953714;
    	public static final int windmill_see_origin = 2131953715;
    	public static final int windvaneU4_switch = 2131953716;
    	public static final int wishlist_family_image_url = 2131953717;
    	public static final int wishlist_myfamily_h5_url = 2131953718;
    	public static final int wl_Agree = 2131953721;
    	public static final int wl_AvailableSizeDialogBottonOK = 2131953722;
    	public static final int wl_Disagree = 2131953723;
    	public static final int wl_No = 2131953724;
    	public static final int wl_Yes = 2131953725;
    	public static final int wl_available_size_msg = 2131953726;
    	public static final int wl_available_size_title = 2131953727;
    	public static final int wl_per_ok = 2131953728;
    	public static final int wl_per_set = 2131953729;
    	public static final int wl_tip_title = 2131953730;
    	public static final int ww_massage_url = 2131953734;
    	public static final int ww_url = 2131953735;
    	public static final int ww_url_keyword = 2131953736;
    	public static final int wwwap_url_keyword = 2131953737;
    	public static final int wx_download_url = 2131953738;
    	public static final int yesterday = 2131953739;
    	public static final int zh_helper_url = 2131953740;
    	/**
    	 * This is the highest id in the class: 2131953741 is 0x7F13084D, entry 0x084D of the same type
    	 * 0x13 as Cancel.
    	 */
    	public static final int zhankai = 2131953741;
    	/**
    	 * These fields are blank finals, so the static block below must assign each one exactly once.
    	 * A field left unassigned, or assigned twice, is a compile error.
    	 */
    	public static final int aliuser_SNS_platform_not_supported;
    	/**
    	 * These fields are not constant variables, so they cannot be used as switch case labels or as
    	 * annotation element values. Code that needs one there must use an if/else chain or an id from
    	 * the constant fields above.
    	 */
    	public static final int aliuser_SNS_platform_auth_fail;
    	/**
    	 * Reading any field in this group forces R$string to be initialized first. Reading a constant
    	 * field above does not, because its value is copied into the calling class at compile time.
    	 */
    	public static final int privacy_title;
    	/**
    	 * aliuser_protocal_text sorts before aliuser_protocol_agree because 'a' comes before 'o'. That
    	 * is why its id 2131951778 sits just below 2131951779.
    	 */
    	public static final int aliuser_protocal_text;
    	/**
    	 * The three recommend_ ids (2131952669, 2131952672, 2131952673) lie between puti_debug_switch
    	 * (2131952661) and recommend_url (2131952679). This matches the name order of the rest of the
    	 * table.
    	 */
    	public static final int recommend_commission_at_most;
    	public static final int recommend_price;
    	public static final int recommend_price_default;
    	public static final int provision_title;
    	/**
    	 * aliuser_other_account_login takes 2131951772, between aliuser_onekey_login_fail (2131951771)
    	 * and aliuser_other_login_type (2131951773).
    	 */
    	public static final int aliuser_other_account_login;

    	// Assigned at class initialization, so these are not compile-time constants.
    	static {
    		// 2131951690 and 2131951691 fill the gap between aliuser_SNS_platform_auth_cancel
    		// (2131951689) and aliuser_SNS_twitter_login_fail (2131951692). A gap among the constant
    		// ids above is therefore not always an unused id.
    		aliuser_SNS_platform_auth_fail = 2131951690;
    		aliuser_SNS_platform_not_supported = 2131951691;
    		aliuser_other_account_login = 2131951772;
    		aliuser_protocal_text = 2131951778;
    		// privacy_title (2131952644) follows privacy_link (2131952643) and precedes promotion_url
    		// (2131952645), keeping the same name order as the constants.
    		privacy_title = 2131952644;
    		// provision_title (2131952653) sits between provision_link_highlight_color (2131952652)
    		// and publish_type (2131952654).
    		provision_title = 2131952653;
    		recommend_commission_at_most = 2131952669;
    		recommend_price = 2131952672;
    		recommend_price_default = 2131952673;
    	}
    }
}
