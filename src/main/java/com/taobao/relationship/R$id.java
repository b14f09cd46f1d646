package com.taobao.relationship;

/**
 * View and item ids, all with package byte 0x7f and type byte 0x0b. Each value must match the
 * packaged resource table. An id with no matching view makes findViewById return null, and an
 * unknown resource id makes Resources throw NotFoundException. The fields are compile-time
 * constants, so they are inlined into callers and can serve as switch case labels.
 */
public final class R$id {
    /**
     * 0x7f0b0017 splits into type 0x0b and entry 0x17, that is 23. The TBDialog_ entries take
     * consecutive indexes from 0x17 to 0x25.
     */
    public static final int TBDialog_buttons  = 0x7f0b0017;
    public static final int TBDialog_buttons_Cancel  = 0x7f0b0018;
    public static final int TBDialog_buttons_Neutral  = 0x7f0b0019;
    public static final int TBDialog_buttons_OK  = 0x7f0b001a;
    public static final int TBDialog_buttons_bg  = 0x7f0b001b;
    public static final int TBDialog_buttons_line  = 0x7f0b001c;
    public static final int TBDialog_content_coustom  = 0x7f0b001d;
    public static final int TBDialog_content_ly  = 0x7f0b001e;
    public static final int TBDialog_content_message  = 0x7f0b001f;
    public static final int TBDialog_icon  = 0x7f0b0020;
    public static final int TBDialog_mobilephone_assistant  = 0x7f0b0021;
    public static final int TBDialog_mobilephone_assistant_pic  = 0x7f0b0022;
    public static final int TBDialog_mobilephone_assistant_relative  = 0x7f0b0023;
    public static final int TBDialog_mobilephone_assistant_text1  = 0x7f0b0024;
    public static final int TBDialog_mobilephone_assistant_text2  = 0x7f0b0025;
    /**
     * The index jumps from 0x25 to 0x83. Throughout this list the values rise with the ASCII order
     * of the names: uppercase sorts before lowercase, and '_' sorts before lowercase letters. The
     * values still have gaps, so position in the list does not give a value.
     */
    public static final int action0  = 0x7f0b0083;
    public static final int action_bar  = 0x7f0b0086;
    public static final int action_bar_activity_content  = 0x7f0b0087;
    public static final int action_bar_container  = 0x7f0b0088;
    public static final int action_bar_root  = 0x7f0b0089;
    public static final int action_bar_spinner  = 0x7f0b008a;
    public static final int action_bar_subtitle  = 0x7f0b008b;
    public static final int action_bar_title  = 0x7f0b008c;
    public static final int action_container  = 0x7f0b008d;
    public static final int action_context_bar  = 0x7f0b008e;
    public static final int action_divider  = 0x7f0b008f;
    public static final int action_image  = 0x7f0b0090;
    public static final int action_menu_divider  = 0x7f0b0091;
    public static final int action_menu_presenter  = 0x7f0b0092;
    public static final int action_mode_bar  = 0x7f0b0093;
    public static final int action_mode_bar_stub  = 0x7f0b0094;
    public static final int action_mode_close_button  = 0x7f0b0095;
    public static final int action_text  = 0x7f0b0096;
    public static final int actions  = 0x7f0b009c;
    public static final int activity_chooser_view_content  = 0x7f0b009e;
    public static final int add  = 0x7f0b00a2;
    public static final int alertTitle  = 0x7f0b00aa;
    public static final int always  = 0x7f0b0149;
    public static final int auto_focus  = 0x7f0b017c;
    public static final int banner_pic  = 0x7f0b0184;
    public static final int bar_search  = 0x7f0b0185;
    public static final int barrier_main  = 0x7f0b0187;
    public static final int beginning  = 0x7f0b018b;
    public static final int big_gallery  = 0x7f0b018c;
    public static final int big_gallery_index  = 0x7f0b018d;
    public static final int bottom  = 0x7f0b0199;
    public static final int bottom_layout  = 0x7f0b01a4;
    public static final int browser_fragment_layout  = 0x7f0b01bd;
    public static final int btn_unread_msg  = 0x7f0b01ef;
    public static final int buttonPanel  = 0x7f0b01f2;
    public static final int cancel_action  = 0x7f0b01ff;
    public static final int center  = 0x7f0b020f;
    public static final int center_horizontal  = 0x7f0b0213;
    public static final int center_vertical  = 0x7f0b0217;
    public static final int checkbox  = 0x7f0b0221;
    public static final int chronometer  = 0x7f0b0237;
    public static final int clip_horizontal  = 0x7f0b0244;
    public static final int clip_vertical  = 0x7f0b0246;
    public static final int collapseActionView  = 0x7f0b024a;
    public static final int contentPanel  = 0x7f0b0276;
    public static final int copy_goto  = 0x7f0b027e;
    public static final int copy_icon_font  = 0x7f0b027f;
    public static final int copy_image  = 0x7f0b0280;
    public static final int copy_right_layout  = 0x7f0b0281;
    public static final int copy_text  = 0x7f0b0282;
    public static final int custom  = 0x7f0b02ab;
    public static final int customPanel  = 0x7f0b02ac;
    public static final int debug_info  = 0x7f0b02c4;
    public static final int debug_scroll  = 0x7f0b02c5;
    public static final int decision_slice  = 0x7f0b02c8;
    /**
     * The decode, decode_failed and decode_succeeded values are distinct ints, so they can be told
     * apart in one switch.
     */
    public static final int decode  = 0x7f0b02c9;
    public static final int decode_failed  = 0x7f0b02ca;
    public static final int decode_succeeded  = 0x7f0b02cb;
    public static final int decor_content_parent  = 0x7f0b02cc;
    public static final int default_activity_button  = 0x7f0b02cd;
    public static final int design_bottom_sheet  = 0x7f0b02d8;
    public static final int design_menu_item_action_area  = 0x7f0b02d9;
    public static final int design_menu_item_action_area_stub  = 0x7f0b02da;
    public static final int design_menu_item_text  = 0x7f0b02db;
    public static final int design_navigation_view  = 0x7f0b02dc;
    public static final int detail_menu_share_id  = 0x7f0b02e0;
    public static final int detentResultTitle  = 0x7f0b031b;
    public static final int detentResultValue  = 0x7f0b031c;
    public static final int detention_result_List  = 0x7f0b031d;
    public static final int disableHome  = 0x7f0b0339;
    public static final int divider  = 0x7f0b0340;
    public static final int edit_del_btn  = 0x7f0b03b4;
    public static final int edit_query  = 0x7f0b03b5;
    public static final int empty  = 0x7f0b03bb;
    public static final int empty_bg_layout  = 0x7f0b03bd;
    public static final int empty_bg_relative  = 0x7f0b03be;
    public static final int empty_bg_tip  = 0x7f0b03bf;
    public static final int empty_image  = 0x7f0b03c0;
    public static final int end  = 0x7f0b03c1;
    public static final int end_padder  = 0x7f0b03c3;
    public static final int enterAlways  = 0x7f0b03c5;
    public static final int enterAlwaysCollapsed  = 0x7f0b03c6;
    public static final int error_view  = 0x7f0b03cc;
    public static final int exitUntilCollapsed  = 0x7f0b03e3;
    public static final int expand_activities_button  = 0x7f0b03e4;
    public static final int expanded_menu  = 0x7f0b03e8;
    public static final int fill  = 0x7f0b03f6;
    public static final int fill_horizontal  = 0x7f0b03f7;
    public static final int fill_vertical  = 0x7f0b03f8;
    public static final int fixed  = 0x7f0b040c;
    public static final int fl_nav_item  = 0x7f0b044c;
    public static final int framework_slice  = 0x7f0b0473;
    public static final int home  = 0x7f0b04d0;
    public static final int homeAsUp  = 0x7f0b04d1;
    public static final int horizontal  = 0x7f0b04e9;
    public static final int icon  = 0x7f0b04f1;
    public static final int icon_group  = 0x7f0b04ff;
    public static final int ifRoom  = 0x7f0b050c;
    public static final int image  = 0x7f0b0510;
    public static final int image_choice  = 0x7f0b0516;
    public static final int img  = 0x7f0b052a;
    public static final int img_desc  = 0x7f0b0544;
    public static final int img_desc_layout  = 0x7f0b0545;
    public static final int indicator  = 0x7f0b0560;
    public static final int info  = 0x7f0b0568;
    public static final int item_touch_helper_previous_elevation  = 0x7f0b05a0;
    public static final int iv_nav_icon  = 0x7f0b05f5;
    /**
     * left, right, top, bottom, center, start and end here are resource ids, not
     * android.view.Gravity flags such as Gravity.LEFT, which is 3. Passing one of these where a
     * gravity is expected compiles but yields an unrelated bit pattern.
     */
    public static final int left  = 0x7f0b0643;
    public static final int limit_11_icon_view  = 0x7f0b064f;
    public static final int limit_11_progressbar  = 0x7f0b0650;
    public static final int limit_11_refresh_view  = 0x7f0b0651;
    public static final int limit_11_tip1_view  = 0x7f0b0652;
    public static final int limit_11_tip2_view  = 0x7f0b0653;
    public static final int limit_default_refresh_view  = 0x7f0b0654;
    public static final int line1  = 0x7f0b0656;
    public static final int line3  = 0x7f0b065c;
    public static final int listMode  = 0x7f0b0661;
    public static final int list_item  = 0x7f0b0664;
    public static final int ll_navigation_tab_layout  = 0x7f0b06a5;
    public static final int lottie_layer_name  = 0x7f0b06de;
    public static final int main_gallerybig  = 0x7f0b06e4;
    public static final int mask  = 0x7f0b06e6;
    public static final int mask_layout  = 0x7f0b06ea;
    public static final int mask_layout_transparent  = 0x7f0b06eb;
    public static final int media_actions  = 0x7f0b0706;
    public static final int middle  = 0x7f0b071b;
    public static final int mini  = 0x7f0b0720;
    public static final int multiply  = 0x7f0b0754;
    public static final int navigation_bg  = 0x7f0b0763;
    public static final int navigation_header_container  = 0x7f0b0764;
    public static final int navigation_line  = 0x7f0b0765;
    public static final int navigation_to_account  = 0x7f0b0766;
    public static final int navigation_to_cart  = 0x7f0b0767;
    public static final int navigation_to_main  = 0x7f0b0768;
    public static final int navigation_to_service  = 0x7f0b0769;
    public static final int navigation_to_weitao  = 0x7f0b076a;
    public static final int never  = 0x7f0b0770;
    public static final int none  = 0x7f0b077b;
    public static final int normal  = 0x7f0b077c;
    public static final int notification_background  = 0x7f0b0782;
    public static final int notification_main_column  = 0x7f0b0783;
    public static final int notification_main_column_container  = 0x7f0b0784;
    public static final int page_num  = 0x7f0b07af;
    public static final int parallax  = 0x7f0b07b3;
    public static final int parentPanel  = 0x7f0b07b6;
    public static final int pika_root_layout  = 0x7f0b07dd;
    public static final int pika_root_mask  = 0x7f0b07de;
    public static final int pin  = 0x7f0b07df;
    public static final int progress  = 0x7f0b07fd;
    public static final int progress_circular  = 0x7f0b080a;
    public static final int progress_horizontal  = 0x7f0b080e;
    public static final int progressbar  = 0x7f0b080f;
    public static final int quit  = 0x7f0b081a;
    public static final int radio  = 0x7f0b081c;
    /**
     * This shares its name with R$anim.relationship_follow_succeed_arrow, which is 0x7f01008a. The
     * two differ in the type byte, 0x0b here against 0x01, so the two constants cannot stand in
     * for each other.
     */
    public static final int relationship_follow_succeed_arrow  = 0x7f0b0856;
    public static final int relationship_follow_succeed_below_toast  = 0x7f0b0857;
    public static final int relationship_follow_succeed_board  = 0x7f0b0858;
    public static final int relationship_follow_succeed_i_know  = 0x7f0b0859;
    public static final int relationship_follow_succeed_img  = 0x7f0b085a;
    public static final int relationship_follow_succeed_toast  = 0x7f0b085b;
    public static final int relationship_follow_succeed_weitao_bar  = 0x7f0b085c;
    public static final int relationship_follow_succeed_where  = 0x7f0b085d;
    /**
     * The names keep their spelling as it stands. A layout or caller that refers to this id must
     * use the identical name, or the id will not resolve.
     */
    public static final int relationship_followed_cancle_follow_tv  = 0x7f0b085e;
    public static final int relationship_followed_cancle_tv  = 0x7f0b085f;
    public static final int relationship_followed_tips  = 0x7f0b0860;
    public static final int relationship_homepage_follow_popupwindow  = 0x7f0b0861;
    public static final int relationship_subscribe_cancel  = 0x7f0b0862;
    public static final int relationship_subscribe_ok  = 0x7f0b0863;
    public static final int relationship_subscribe_popupwindow  = 0x7f0b0864;
    public static final int relationship_subscribe_tv1  = 0x7f0b0865;
    public static final int relationship_subscribe_tv2  = 0x7f0b0866;
    public static final int restart_preview  = 0x7f0b086f;
    public static final int return_scan_result  = 0x7f0b0873;
    public static final int right  = 0x7f0b0877;
    public static final int right_icon  = 0x7f0b0880;
    public static final int right_side  = 0x7f0b0882;
    public static final int roundRectShape  = 0x7f0b08c9;
    public static final int roundShape  = 0x7f0b08ca;
    public static final int screen  = 0x7f0b08f6;
    public static final int scroll  = 0x7f0b08f7;
    public static final int scrollIndicatorDown  = 0x7f0b08f8;
    public static final int scrollIndicatorUp  = 0x7f0b08f9;
    public static final int scrollView  = 0x7f0b08fa;
    public static final int scrollable  = 0x7f0b08fd;
    public static final int search_badge  = 0x7f0b0905;
    public static final int search_bar  = 0x7f0b0906;
    public static final int search_button  = 0x7f0b0907;
    public static final int search_close_btn  = 0x7f0b0908;
    public static final int search_edit_frame  = 0x7f0b0909;
    public static final int search_go_btn  = 0x7f0b090c;
    public static final int search_icon  = 0x7f0b090e;
    public static final int search_mag_icon  = 0x7f0b0910;
    public static final int search_plate  = 0x7f0b0911;
    public static final int search_src_text  = 0x7f0b0914;
    public static final int search_voice_btn  = 0x7f0b0915;
    public static final int searchbar  = 0x7f0b0917;
    public static final int searchedit  = 0x7f0b0918;
    public static final int select_dialog_listview  = 0x7f0b091d;
    public static final int selected_view  = 0x7f0b0923;
    public static final int shortcut  = 0x7f0b098a;
    public static final int showCustom  = 0x7f0b098b;
    public static final int showHome  = 0x7f0b098c;
    public static final int showTitle  = 0x7f0b098d;
    public static final int snackbar_action  = 0x7f0b09b2;
    public static final int snackbar_text  = 0x7f0b09b3;
    public static final int snap  = 0x7f0b09b4;
    public static final int spacer  = 0x7f0b09d8;
    public static final int split_action_bar  = 0x7f0b09dd;
    public static final int src_atop  = 0x7f0b09e1;
    public static final int src_in  = 0x7f0b09e2;
    public static final int src_over  = 0x7f0b09e3;
    public static final int start  = 0x7f0b09ed;
    public static final int status_bar_latest_event_content  = 0x7f0b09f6;
    public static final int submenuarrow  = 0x7f0b0a00;
    public static final int submit_area  = 0x7f0b0a01;
    public static final int tabMode  = 0x7f0b0a17;
    /**
     * The tag_for_ ids have a top byte of 0x7f. That meets the View.setTag(int, Object) rule that
     * a key be an application resource id, and the call throws IllegalArgumentException when key
     * >>> 24 is below 2. A plain small int used as the key would fail there.
     */
    public static final int tag_for_attach_property  = 0x7f0b0a20;
    public static final int tag_for_binding_data_object  = 0x7f0b0a21;
    public static final int tag_for_view_binding  = 0x7f0b0a22;
    public static final int tb_dialog_item_txt  = 0x7f0b0a46;
    public static final int tb_progressbardialog_bar  = 0x7f0b0a47;
    public static final int tb_progressbardialog_message  = 0x7f0b0a48;
    public static final int text  = 0x7f0b0a57;
    public static final int text2  = 0x7f0b0a58;
    public static final int textSpacerNoButtons  = 0x7f0b0a5a;
    public static final int textSpacerNoTitle  = 0x7f0b0a5b;
    /**
     * textView is 0x7f0b0a5e while textView2 is 0x7f0b0a60. The numeric suffix in a name does not
     * mean the values are consecutive.
     */
    public static final int textView  = 0x7f0b0a5e;
    public static final int textView2  = 0x7f0b0a60;
    public static final int textView3  = 0x7f0b0a61;
    public static final int textView4  = 0x7f0b0a62;
    public static final int time  = 0x7f0b0a88;
    public static final int title  = 0x7f0b0a8d;
    public static final int titleDividerNoCustom  = 0x7f0b0a92;
    public static final int title_template  = 0x7f0b0a9e;
    public static final int top  = 0x7f0b0aab;
    public static final int topPanel  = 0x7f0b0aae;
    public static final int touch_outside  = 0x7f0b0ac5;
    public static final int triangle  = 0x7f0b0af0;
    public static final int tvErrorMsg  = 0x7f0b0b59;
    public static final int tv_nav_message  = 0x7f0b0c40;
    public static final int tv_nav_title  = 0x7f0b0c41;
    public static final int tv_unreadmsg_num  = 0x7f0b0c95;
    public static final int tv_unreadmsg_point  = 0x7f0b0c96;
    public static final int uik_action_overflow  = 0x7f0b0caf;
    public static final int uik_circularProgress  = 0x7f0b0cb0;
    public static final int uik_errorButtonNag  = 0x7f0b0cb2;
    public static final int uik_errorButtonPos  = 0x7f0b0cb3;
    public static final int uik_error_button  = 0x7f0b0cb4;
    public static final int uik_error_icon  = 0x7f0b0cb5;
    public static final int uik_error_subTitle  = 0x7f0b0cb6;
    public static final int uik_error_title  = 0x7f0b0cb7;
    public static final int uik_item_pic  = 0x7f0b0cb8;
    public static final int uik_item_title  = 0x7f0b0cb9;
    public static final int uik_load_more_footer_progress  = 0x7f0b0cbc;
    public static final int uik_load_more_footer_text  = 0x7f0b0cbd;
    public static final int uik_mapping_code  = 0x7f0b0cbe;
    public static final int uik_mdButtonClose  = 0x7f0b0cbf;
    public static final int uik_mdButtonDefaultNegative  = 0x7f0b0cc0;
    public static final int uik_mdButtonDefaultNeutral  = 0x7f0b0cc1;
    public static final int uik_mdButtonDefaultPositive  = 0x7f0b0cc2;
    public static final int uik_mdContent  = 0x7f0b0cc3;
    public static final int uik_mdContentListView  = 0x7f0b0cc4;
    public static final int uik_mdContentListViewFrame  = 0x7f0b0cc5;
    public static final int uik_mdContentScrollView  = 0x7f0b0cc6;
    public static final int uik_mdControl  = 0x7f0b0cc7;
    public static final int uik_mdCustomViewFrame  = 0x7f0b0cc8;
    public static final int uik_mdIcon  = 0x7f0b0cc9;
    public static final int uik_mdRoot  = 0x7f0b0cca;
    public static final int uik_mdTitle  = 0x7f0b0ccb;
    public static final int uik_mdTitleFrame  = 0x7f0b0ccc;
    public static final int uik_md_divider  = 0x7f0b0ccd;
    public static final int uik_mdcontentScrollView  = 0x7f0b0cce;
    public static final int uik_menu_feedback  = 0x7f0b0ccf;
    public static final int uik_menu_home  = 0x7f0b0cd0;
    /**
     * uik_menu_message1 to uik_menu_message5 run consecutively from 0x7f0b0cd1 to 0x7f0b0cd5 in
     * this table. Nothing here guarantees that run, so each id should be taken by name rather than
     * as message1 plus n minus 1.
     */
    public static final int uik_menu_message1  = 0x7f0b0cd1;
    public static final int uik_menu_message2  = 0x7f0b0cd2;
    public static final int uik_menu_message3  = 0x7f0b0cd3;
    public static final int uik_menu_message4  = 0x7f0b0cd4;
    public static final int uik_menu_message5  = 0x7f0b0cd5;
    public static final int uik_menu_overflow  = 0x7f0b0cd6;
    public static final int uik_menu_service  = 0x7f0b0cd7;
    public static final int uik_menu_wangxin  = 0x7f0b0cd8;
    public static final int uik_page_progressbar  = 0x7f0b0cda;
    public static final int uik_progressText  = 0x7f0b0cdb;
    public static final int uik_public_menu_action_fr  = 0x7f0b0cdc;
    public static final int uik_public_menu_action_icon  = 0x7f0b0cdd;
    public static final int uik_public_menu_action_image  = 0x7f0b0cde;
    public static final int uik_public_menu_action_message  = 0x7f0b0cdf;
    public static final int uik_public_menu_action_text  = 0x7f0b0ce0;
    /**
     * The two divider ids sit next to each other, 0x7f0b0ce4 and 0x7f0b0ce5. 0x7f0b0ce1 to
     * 0x7f0b0ce3 are absent, and the next id jumps past them as well.
     */
    public static final int uik_public_menu_item_divider  = 0x7f0b0ce4;
    public static final int uik_public_menu_item_divider2  = 0x7f0b0ce5;
    public static final int uik_public_menu_item_fr  = 0x7f0b0ce6;
    public static final int uik_public_menu_item_icon  = 0x7f0b0ce7;
    public static final int uik_public_menu_item_image  = 0x7f0b0ce8;
    public static final int uik_public_menu_item_message  = 0x7f0b0ce9;
    public static final int uik_public_menu_item_title  = 0x7f0b0cea;
    public static final int uik_public_menu_overflow  = 0x7f0b0cec;
    public static final int uik_refresh_header  = 0x7f0b0cf0;
    public static final int uik_refresh_header_fl  = 0x7f0b0cf1;
    /**
     * progress1 to progress3 are consecutive here, 0x7f0b0cf2 to 0x7f0b0cf4, under the same
     * caution as the menu message ids: refer to each by name.
     */
    public static final int uik_refresh_header_progress1  = 0x7f0b0cf2;
    public static final int uik_refresh_header_progress2  = 0x7f0b0cf3;
    public static final int uik_refresh_header_progress3  = 0x7f0b0cf4;
    public static final int uik_refresh_header_second_floor  = 0x7f0b0cf5;
    public static final int uik_refresh_header_view  = 0x7f0b0cf6;
    public static final int uik_refresh_layout  = 0x7f0b0cf7;
    /**
     * uik_toast is 0x7f0b0cf8, while the anim ids uik_toast_in and uik_toast_out are 0x7f0100d9
     * and 0x7f0100da. The shared prefix does not tie their values together.
     */
    public static final int uik_toast  = 0x7f0b0cf8;
    public static final int uik_toast_icon  = 0x7f0b0cf9;
    public static final int uik_toast_message  = 0x7f0b0cfa;
    public static final int uik_toast_message2  = 0x7f0b0cfb;
    public static final int underline  = 0x7f0b0d02;
    public static final int up  = 0x7f0b0d08;
    public static final int useLogo  = 0x7f0b0d11;
    public static final int ut_name  = 0x7f0b0d1c;
    public static final int ut_param  = 0x7f0b0d1d;
    public static final int vertical  = 0x7f0b0d36;
    public static final int view_offset_helper  = 0x7f0b0d51;
    public static final int viewpager  = 0x7f0b0d57;
    public static final int voice_thinking  = 0x7f0b0d5b;
    public static final int withText  = 0x7f0b0d71;
    public static final int wrap_content  = 0x7f0b0d83;
    /**
     * This is the highest entry in the id type shown, 0x0d85, that is 3461, which is well within
     * the 16-bit entry field whose limit is 0xffff.
     */
    public static final int ww_download_btn_id  = 0x7f0b0d85;
  }
