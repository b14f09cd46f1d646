package com.taobao.android.detail.alicom;

public final class R {
    /**
     * Drawable ids for the contract-phone and phone-number screens. They are static final ints and are
     * inlined into code that uses them, so that code keeps an old value until it is rebuilt.
     */
    public static final class drawable
    {
      public static final int detail_contractphone_back_icon = 2131231076;
      public static final int detail_contractphone_city_selected = 2131231077;
      public static final int detail_contractphone_dash_line = 2131231078;
      public static final int detail_contractphone_gray_corners_bg = 2131231079;
      public static final int detail_contractphone_red_corners_bg = 2131231080;
      public static final int detail_contractphone_refush = 2131231081;
      public static final int detail_contractphone_vertiacal_dash_line = 2131231082;
      public static final int detail_contractphone_white_corners_bg = 2131231083;
      public static final int detail_contractphone_white_corners_selected_bg = 2131231084;
      public static final int detail_phonenum_arrow_right = 2131231085;
      public static final int detail_phonenum_gray_bg = 2131231086;
      public static final int detail_phonenum_number_edit_bg = 2131231087;
      public static final int detail_phonenum_number_search_bg = 2131231088;
      public static final int detail_phonenum_red_bg = 2131231089;
    }

    /**
     * View ids for this module's layouts. Each name maps to a single id shared by every layout that
     * uses it. Generic ones such as title, container and content therefore need lookups scoped to the
     * right root view, because findViewById returns the first match in the tree.
     */
    public static final class id
    {
      /**
       * Fields are sorted by name and their values rise with them, but the values need not be
       * consecutive. As static final ints they are inlined into callers, so a changed value takes
       * effect only after those callers are rebuilt.
       */
      public static final int background = 2131427715;
      public static final int childrenContainer = 2131427875;
      public static final int chronometer = 2131427895;
      public static final int container = 2131427953;
      public static final int content = 2131427956;
      public static final int dashLine = 2131428031;
      public static final int desc = 2131428055;
      public static final int detail_phonenum_city_arrow = 2131428065;
      public static final int detail_phonenum_city_item_catagory = 2131428066;
      public static final int detail_phonenum_city_item_divider = 2131428067;
      public static final int detail_phonenum_city_item_name = 2131428068;
      public static final int detail_phonenum_city_item_select = 2131428069;
      public static final int detail_phonenum_diaog_mask = 2131428070;
      public static final int detail_phonenum_network_arrow = 2131428071;
      public static final int detail_phonenum_number_arrow = 2131428072;
      public static final int detail_phonenum_number_item_tv = 2131428073;
      public static final int detail_phonenum_plan_arrow = 2131428074;
      public static final int detail_phonenum_plan_item_descrip = 2131428075;
      public static final int detail_phonenum_plan_item_name = 2131428076;
      public static final int detail_phonenumber_area_back_iv = 2131428077;
      public static final int detail_phonenumber_area_dialog_title_tv = 2131428078;
      public static final int detail_phonenumber_area_fl = 2131428079;
      public static final int detail_phonenumber_area_letter_sidebar = 2131428080;
      public static final int detail_phonenumber_area_letter_text = 2131428081;
      public static final int detail_phonenumber_area_list = 2131428082;
      public static final int detail_phonenumber_back_iv = 2131428083;
      public static final int detail_phonenumber_city_title_tv = 2131428084;
      public static final int detail_phonenumber_city_tv = 2131428085;
      public static final int detail_phonenumber_dialog_progressBar = 2131428086;
      public static final int detail_phonenumber_ll = 2131428087;
      public static final int detail_phonenumber_network_back_iv = 2131428088;
      public static final int detail_phonenumber_network_dialog_title_tv = 2131428089;
      public static final int detail_phonenumber_network_item_tv = 2131428090;
      public static final int detail_phonenumber_network_list = 2131428091;
      public static final int detail_phonenumber_network_ll = 2131428092;
      public static final int detail_phonenumber_network_rl = 2131428093;
      public static final int detail_phonenumber_network_title_tv = 2131428094;
      public static final int detail_phonenumber_network_tv = 2131428095;
      public static final int detail_phonenumber_number_ed = 2131428096;
      public static final int detail_phonenumber_number_empty_tv = 2131428097;
      public static final int detail_phonenumber_number_fl = 2131428098;
      public static final int detail_phonenumber_number_gv = 2131428099;
      public static final int detail_phonenumber_number_mask = 2131428100;
      public static final int detail_phonenumber_number_query_progressBar = 2131428101;
      public static final int detail_phonenumber_number_refush_btn = 2131428102;
      public static final int detail_phonenumber_number_search_bn = 2131428103;
      public static final int detail_phonenumber_number_title_tv = 2131428104;
      public static final int detail_phonenumber_number_tv = 2131428105;
      public static final int detail_phonenumber_phone_back_iv = 2131428106;
      public static final int detail_phonenumber_phone_dialog_title_tv = 2131428107;
      public static final int detail_phonenumber_phone_rl = 2131428108;
      public static final int detail_phonenumber_plan_back_iv = 2131428109;
      public static final int detail_phonenumber_plan_descrip_tv = 2131428110;
      public static final int detail_phonenumber_plan_dialog_title_tv = 2131428111;
      public static final int detail_phonenumber_plan_list = 2131428112;
      public static final int detail_phonenumber_plan_ll = 2131428113;
      public static final int detail_phonenumber_plan_ok_btn = 2131428114;
      public static final int detail_phonenumber_plan_rl = 2131428115;
      public static final int detail_phonenumber_plan_title_tv = 2131428116;
      public static final int detail_phonenumber_plan_tv = 2131428117;
      public static final int detail_phonenumber_region_rl = 2131428118;
      public static final int detail_phonenumber_title_tv = 2131428119;
      public static final int divider = 2131428160;
      public static final int icon = 2131428593;
      public static final int image = 2131428624;
      public static final int item_icon = 2131428765;
      public static final int item_title = 2131428767;
      public static final int iv_appreciate = 2131428811;
      public static final int iv_logo = 2131428847;
      public static final int iv_tag = 2131428887;
      public static final int ll_bottom_bar = 2131428998;
      public static final int ll_container = 2131429003;
      public static final int mask_layout = 2131429098;
      public static final int name = 2131429212;
      public static final int progress = 2131429373;
      public static final int recycler_view = 2131429443;
      public static final int right = 2131429495;
      public static final int right_icon = 2131429504;
      public static final int subtitle = 2131429890;
      public static final int text = 2131429975;
      public static final int tips = 2131430028;
      public static final int title = 2131430029;
      public static final int title_bar = 2131430040;
      public static final int tvTitle = 2131430326;
      public static final int tv_title = 2131430531;
    }

    /**
     * Layout ids for the phone-number dialogs: city, network, number, plan and sale. Each dialog
     * except sale has a matching item layout.
     */
    public static final class layout
    {
      public static final int detail_phonenum_city_dialog = 2131624119;
      public static final int detail_phonenum_city_item = 2131624120;
      public static final int detail_phonenum_network_dialog = 2131624121;
      public static final int detail_phonenum_network_item = 2131624122;
      public static final int detail_phonenum_number_dialog = 2131624123;
      public static final int detail_phonenum_number_item = 2131624124;
      public static final int detail_phonenum_plan_dialog = 2131624125;
      public static final int detail_phonenum_plan_item = 2131624126;
      public static final int detail_phonenum_sale_dialog = 2131624127;
    }
}
