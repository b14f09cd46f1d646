package com.taobao.relationship;

/**
 * Animation resource ids, with each value read as 0xPPTTEEEE: package byte 0x7f, type byte 0x01
 * for every entry here, then a 16-bit entry index. The fields are static final int compile-time
 * constants, so javac copies the number into every class that reads them. Changing a value here
 * alters only classes compiled afterwards, and it must still match the packaged resource table.
 */
public final class R$anim {
    /**
     * For example, 0x7f010000 splits into package 0x7f, type 0x01 and entry 0x0000, the first
     * index in this type.
     */
    public static final int abc_fade_in  = 0x7f010000;
    public static final int abc_fade_out  = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom  = 0x7f010002;
    public static final int abc_popup_enter  = 0x7f010003;
    public static final int abc_popup_exit  = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom  = 0x7f010005;
    public static final int abc_slide_in_bottom  = 0x7f010006;
    public static final int abc_slide_in_top  = 0x7f010007;
    public static final int abc_slide_out_bottom  = 0x7f010008;
    public static final int abc_slide_out_top  = 0x7f010009;
    /**
     * Entry indexes jump from 0x0009 to 0x000c here, and gaps recur further down. The entries are
     * not contiguous, so no id can be computed by adding an offset to another.
     */
    public static final int activity_push_left_in  = 0x7f01000c;
    public static final int activity_push_left_out  = 0x7f01000d;
    public static final int activity_push_right_in  = 0x7f01000e;
    public static final int activity_push_right_out  = 0x7f01000f;
    public static final int alpha_show  = 0x7f010013;
    public static final int bottomleft_to_center_out  = 0x7f010037;
    public static final int bottomright_to_center_out  = 0x7f010038;
    public static final int cycle_7  = 0x7f010047;
    public static final int design_bottom_sheet_slide_in  = 0x7f010048;
    public static final int design_bottom_sheet_slide_out  = 0x7f010049;
    public static final int design_snackbar_in  = 0x7f01004a;
    public static final int design_snackbar_out  = 0x7f01004b;
    public static final int fade_in  = 0x7f010054;
    public static final int fade_out  = 0x7f010055;
    public static final int fly_in_from_bottom  = 0x7f010057;
    public static final int fly_in_from_top  = 0x7f010058;
    public static final int fly_top_out  = 0x7f010059;
    public static final int img_fade_in  = 0x7f010068;
    public static final int popup_about_hide  = 0x7f010075;
    public static final int popup_about_show  = 0x7f010076;
    public static final int popup_hide_left_bottom  = 0x7f010077;
    public static final int popup_hide_right_top  = 0x7f010078;
    public static final int popup_search_hide  = 0x7f010079;
    public static final int popup_search_show  = 0x7f01007a;
    public static final int popup_show_left_bottom  = 0x7f01007b;
    public static final int popup_show_right_top  = 0x7f01007c;
    public static final int push_down_out  = 0x7f01007d;
    public static final int push_left_in  = 0x7f01007e;
    public static final int push_left_out  = 0x7f01007f;
    public static final int push_right_in  = 0x7f010080;
    public static final int push_right_out  = 0x7f010081;
    public static final int push_up_in  = 0x7f010082;
    public static final int push_up_in_for_menu  = 0x7f010083;
    public static final int quick_smart_show  = 0x7f010084;
    /**
     * 0x7f010085 is entry 0x85, that is 133, within the anim type.
     */
    public static final int relationship_follow_i_know  = 0x7f010085;
    /**
     * The constant name must equal the resource name exactly as it stands. Renaming only one side
     * breaks the lookup.
     */
    public static final int relationship_follow_i_konw_gone  = 0x7f010086;
    public static final int relationship_follow_new_guide  = 0x7f010087;
    public static final int relationship_follow_new_guide_board  = 0x7f010088;
    public static final int relationship_follow_new_guide_gone  = 0x7f010089;
    /**
     * The same name exists in R$id with the value 0x7f0b0856. Both are plain ints, so passing one
     * where the other belongs compiles and fails only at run time.
     */
    public static final int relationship_follow_succeed_arrow  = 0x7f01008a;
    public static final int relationship_follow_succeed_dongtai_in  = 0x7f01008b;
    public static final int relationship_follow_succeed_gone  = 0x7f01008c;
    public static final int relationship_follow_succeed_i_know_in  = 0x7f01008d;
    public static final int relationship_follow_succeed_img_gone  = 0x7f01008e;
    public static final int relationship_follow_succeed_img_in  = 0x7f01008f;
    public static final int relationship_follow_succeed_to_see  = 0x7f010090;
    public static final int relationship_follow_succeed_toast_in  = 0x7f010091;
    public static final int relationship_follow_succeed_tosee_gone  = 0x7f010092;
    public static final int relationship_follow_weitao_bar  = 0x7f010093;
    public static final int shake  = 0x7f01009a;
    public static final int sharewishlist_record_anim1  = 0x7f01009f;
    public static final int sharewishlist_record_anim2  = 0x7f0100a0;
    public static final int shortcut_popup_enter  = 0x7f0100a1;
    public static final int shortcut_popup_exit  = 0x7f0100a2;
    public static final int slide_in_top  = 0x7f0100a5;
    public static final int slide_out_top  = 0x7f0100a8;
    public static final int smart_center_to_bottomleft  = 0x7f0100a9;
    public static final int smart_center_to_bottomright  = 0x7f0100aa;
    public static final int smart_center_to_topleft  = 0x7f0100ab;
    public static final int smart_center_to_topright  = 0x7f0100ac;
    public static final int smart_show  = 0x7f0100ad;
    public static final int spen_btns_down_in  = 0x7f0100ae;
    public static final int spen_btns_down_out  = 0x7f0100af;
    public static final int tf_slide_in_top  = 0x7f0100b0;
    public static final int tf_slide_out_top  = 0x7f0100b1;
    public static final int topleft_to_center_out  = 0x7f0100b6;
    public static final int topright_to_center_out  = 0x7f0100b7;
    public static final int uik_dialog_accelerate_cubic  = 0x7f0100ce;
    public static final int uik_dialog_decelerate_cubic  = 0x7f0100cf;
    public static final int uik_dialog_popup_enter  = 0x7f0100d0;
    public static final int uik_dialog_popup_exit  = 0x7f0100d1;
    public static final int uik_material_bottom_entrance  = 0x7f0100d2;
    public static final int uik_material_bottom_exit  = 0x7f0100d3;
    public static final int uik_md_dialog_card_in  = 0x7f0100d4;
    public static final int uik_md_dialog_card_out  = 0x7f0100d5;
    public static final int uik_nav_icon_selected  = 0x7f0100d6;
    public static final int uik_toast_in  = 0x7f0100d9;
    public static final int uik_toast_out  = 0x7f0100da;
    public static final int voiceinput_asr_loading  = 0x7f0100db;
    public static final int voiceinput_push_voicedialog_down_out  = 0x7f0100dc;
    public static final int voiceinput_push_voicedialog_up_in  = 0x7f0100dd;
    public static final int voiceinput_wave_alpha  = 0x7f0100de;
    public static final int wishlist_scare  = 0x7f0100e0;
    public static final int zoomin  = 0x7f0100e3;
    public static final int zoomout  = 0x7f0100e4;
  }
