package com.talvario.android.designerbusiness;

/**
 * Holds the view and tag ID constants for this package, one public static final int per name. Each
 * field is a compile-time constant, so javac copies its value into every class that refers to it.
 * A class compiled against other values keeps the old numbers until it is recompiled too, so
 * callers must be rebuilt together with this class.
 */
public final class R$id {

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
