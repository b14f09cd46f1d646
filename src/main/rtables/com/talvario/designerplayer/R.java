package com.talvario.designerplayer;

public final class R {
    /**
     * Every field is static final int set from an int literal, so each is a compile-time constant.
     * javac copies the number into every class that reads it, so a changed value here reaches a reader
     * only after that reader is compiled again. As constants they can serve as case labels in a
     * switch, and being final none can be reassigned. The class holds no state and has no methods, so
     * nothing needs an instance of it.
     */
    public static final class id {
        /**
         * Values rise down the list in the character order of the field names, with capitals before
         * '_' and '_' before small letters. ALT, first in that order, holds the smallest value,
         * 2131427328, and zhankai at the end holds the largest, 2131430794. Each constant is larger
         * than the one above it, so no two names here denote the same id.
         */
        public static final int ALT = 2131427328;
        public static final int BOTTOM_END = 2131427329;
        public static final int BOTTOM_START = 2131427330;
        public static final int CTRL = 2131427331;
        public static final int FUNCTION = 2131427332;
        public static final int FixedBehind = 2131427333;
        public static final int FixedFront = 2131427334;
        public static final int HORIZANTAL = 2131427335;
        /**
         * No constant here names 2131427336, the value between HORIZANTAL and META. Such holes run
         * through the whole list: 2032 names spread over the 3467 values from 2131427328 to
         * 2131430794. This class alone does not show that a missing value is unused, so a new id
         * cannot be chosen from a hole on its evidence.
         */
        public static final int META = 2131427337;
        public static final int MatchLayout = 2131427338;
        public static final int NO_DEBUG = 2131427339;
        public static final int SHIFT = 2131427340;
        public static final int SHOW_ALL = 2131427341;
        public static final int SHOW_PATH = 2131427342;
        public static final int SHOW_PROGRESS = 2131427343;
        public static final int SYM = 2131427344;
        public static final int Scale = 2131427345;
        /**
         * View.setTag(int, Object) throws IllegalArgumentException for a key that is not an
         * application resource id. So any int used with it as a tag key has to be one of these
         * constants, not a hand-written number. Because every value here is distinct, two such keys on
         * the same view never overwrite each other's tag.
         */
        public static final int TAG_STUDIO_ITEMVIEW = 2131427346;
        public static final int TAG_STUDIO_ITEM_DATA = 2131427347;
        public static final int TAG_STUDIO_WATERMARK = 2131427348;
        public static final int TAG_ULTRON_VIEW_HOLDER = 2131427349;
        public static final int TAG_ULTRON_VIEW_ZERO_HEIGHT = 2131427350;
        public static final int TBDialog_buttons = 2131427351;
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
         * VERTICAL (2131427370) and vertical (2131430710) are different ids, as are Scale (2131427345)
         * and scale (2131429614), and HORIZANTAL (2131427335) and horizontal (2131428585). The
         * capitalised names sort into the opening block, far from their lower-case counterparts, so
         * finding one does not put the other nearby.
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
         * The 32 custom action ids run without a gap from 2131427422 to 2131427453, but they follow
         * the names' character order, not the numeric suffix. _0 is 2131427422, _1 is 2131427423, _10
         * is 2131427424 and _2 is 2131427434. So accessibility_custom_action_0 + n gives action n only
         * for n of 0 and 1; for n = 2 it gives the value of _10. An index has to be mapped to an id
         * through the names themselves.
         */
        public static final int accessibility_custom_action_0 = 2131427422;
        public static final int accessibility_custom_action_1 = 2131427423;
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
        /**
         * action_bar_container (2131427464) and actionbar_container (2131427479) differ by one
         * underscore and are separate ids. Because '_' sorts before 'b', every action_ name comes
         * before actionbar_container in both name and value.
         */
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
        public static final int alf_view = 2131427499;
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
        public static final int alix_loading_container = 2131427649;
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
        public static final int btn_agree = 2131427787;
        public static final int btn_back = 2131427789;
        public static final int btn_cancel = 2131427790;
        public static final int btn_click_attention = 2131427792;
        public static final int btn_click_close = 2131427793;
        public static final int btn_click_share = 2131427794;
        public static final int btn_close = 2131427795;
        public static final int btn_collection = 2131427796;
        public static final int btn_copy = 2131427797;
        public static final int btn_one = 2131427802;
        public static final int btn_recommend1 = 2131427803;
        public static final int btn_recommend2 = 2131427804;
        public static final int btn_refresh = 2131427806;
        public static final int btn_retry = 2131427807;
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
        public static final int btn_unagree = 2131427822;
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
        /**
         * cancel, cancel_action, cancel_button and cancel_text sit together here, while btnCancel,
         * btn_cancel, button_cancel and tv_cancel appear elsewhere in the list. Each is its own id and
         * matches only a view that declares that exact one, so code handling a cancel control must use
         * the name its layout uses.
         */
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
        public static final int childrenContainer = 2131427875;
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
         * These four sort as text, so their values rise 0, 180, 270, 90. cw_0 is 2131428026, cw_180 is
         * 2131428027, cw_270 is 2131428028 and cw_90 is 2131428029, the largest. Ordering or comparing
         * these ids yields that sequence, not the order of the angles.
         */
        public static final int cw_0 = 2131428026;
        public static final int cw_180 = 2131428027;
        public static final int cw_270 = 2131428028;
        public static final int cw_90 = 2131428029;
        public static final int dark = 2131428030;
        public static final int dashLine = 2131428031;
        public static final int date_picker_actions = 2131428032;
        public static final int ddt_address_current = 2131428033;
        public static final int debug_container = 2131428035;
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
        public static final int detail_progress = 2131428120;
        public static final int detail_toast_icon = 2131428121;
        public static final int detail_toast_tip = 2131428122;
        public static final int detentResultTitle = 2131428123;
        public static final int detentResultValue = 2131428124;
        public static final int detention_result_List = 2131428125;
        public static final int detile_parent = 2131428126;
        public static final int dialog_btn_close = 2131428128;
        public static final int dialog_btn_positive = 2131428129;
        public static final int dialog_button = 2131428130;
        public static final int dialog_content = 2131428132;
        public static final int dialog_footer = 2131428134;
        public static final int dialog_message = 2131428135;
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
         * divider is 2131428160 and divider1 to divider5 follow at 2131428161 to 2131428165, so
         * divider + n currently gives dividern for n from 1 to 5. The same holds for textView1 to
         * textView4, drawerContent1 to drawerContent4 and progress_dot1 to progress_dot3. It works
         * only because every suffix is a single digit; the accessibility action block, whose suffixes
         * reach two digits, shows the order breaking.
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
        public static final int et_search_input = 2131428320;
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
        public static final int fl_fullscreen_container = 2131428422;
        public static final int fl_hiv_goods_root = 2131428424;
        public static final int fl_labs = 2131428425;
        public static final int fl_low_price_guide = 2131428426;
        public static final int fl_low_price_hint = 2131428427;
        public static final int fl_nav_item = 2131428428;
        public static final int fl_preview = 2131428431;
        public static final int fl_root = 2131428434;
        public static final int fl_rootview = 2131428435;
        public static final int fl_select = 2131428439;
        public static final int fl_text_container = 2131428443;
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
        public static final int footer = 2131428459;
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
        public static final int h5_content_view = 2131428542;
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
        public static final int icon_filter = 2131428602;
        public static final int icon_group = 2131428607;
        public static final int icon_image_search = 2131428609;
        public static final int icon_only_commsionfee = 2131428612;
        public static final int id_image_pick_camera_view = 2131428619;
        public static final int ifRoom = 2131428620;
        public static final int ignore = 2131428621;
        public static final int ignoreRequest = 2131428622;
        public static final int image = 2131428624;
        public static final int imageLabel = 2131428625;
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
        public static final int images_container = 2131428645;
        public static final int imageview = 2131428647;
        public static final int imageview_tag = 2131428648;
        public static final int imageviewtouch = 2131428649;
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
        public static final int img_icon = 2131428678;
        public static final int img_pic = 2131428684;
        public static final int img_player_control_video_ext_data_appreciate = 2131428686;
        public static final int img_player_control_video_ext_data_appreciate_text = 2131428687;
        public static final int img_player_control_video_ext_data_goods_list = 2131428688;
        public static final int img_player_control_video_ext_data_goods_list_text = 2131428689;
        public static final int img_player_control_video_ext_data_share = 2131428690;
        public static final int img_promotion = 2131428691;
        public static final int img_selected = 2131428693;
        public static final int img_tag_one = 2131428694;
        public static final int img_tag_two = 2131428695;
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
        public static final int item_title = 2131428767;
        public static final int item_touch_helper_previous_elevation = 2131428768;
        public static final int ivIcon = 2131428779;
        public static final int iv_360 = 2131428807;
        public static final int iv_appreciate = 2131428811;
        public static final int iv_avatar = 2131428812;
        public static final int iv_avtor_cover = 2131428815;
        public static final int iv_back = 2131428816;
        public static final int iv_bag = 2131428817;
        public static final int iv_banner_cover = 2131428818;
        public static final int iv_camera_switch = 2131428820;
        public static final int iv_capture = 2131428821;
        public static final int iv_cl36ose = 2131428823;
        public static final int iv_close = 2131428824;
        public static final int iv_courcecount = 2131428827;
        public static final int iv_cover = 2131428828;
        public static final int iv_del = 2131428830;
        public static final int iv_disable = 2131428832;
        public static final int iv_gallery_photo = 2131428833;
        public static final int iv_go2top_desc = 2131428834;
        public static final int iv_icon = 2131428838;
        public static final int iv_left = 2131428843;
        public static final int iv_left_parent = 2131428844;
        public static final int iv_loading = 2131428845;
        public static final int iv_login_provision_check = 2131428846;
        public static final int iv_logo = 2131428847;
        public static final int iv_mask = 2131428848;
        public static final int iv_message = 2131428849;
        public static final int iv_mute = 2131428852;
        public static final int iv_nav_icon = 2131428853;
        public static final int iv_normal_container = 2131428854;
        public static final int iv_play = 2131428855;
        public static final int iv_play_btn = 2131428856;
        public static final int iv_ratio_switch = 2131428862;
        public static final int iv_refresh = 2131428863;
        public static final int iv_right = 2131428866;
        public static final int iv_right_parent = 2131428867;
        public static final int iv_right_rss = 2131428868;
        public static final int iv_right_rss_parent = 2131428869;
        public static final int iv_screen_change = 2131428870;
        public static final int iv_search_item = 2131428871;
        public static final int iv_share = 2131428874;
        public static final int iv_simple_mode_close = 2131428880;
        public static final int iv_status = 2131428884;
        public static final int iv_stop = 2131428885;
        public static final int iv_switch_camera = 2131428886;
        public static final int iv_tag = 2131428887;
        public static final int iv_thumbnail = 2131428889;
        public static final int iv_tips = 2131428890;
        public static final int iv_todaylive = 2131428893;
        public static final int iv_view_count = 2131428895;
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
        /**
         * left, leftBottom, leftCenter, leftToRight, leftTop, left_bottom and left_top are all
         * distinct. leftBottom (2131428932) and left_bottom (2131428936) in particular name different
         * ids, and right, rightBottom and right_bottom below follow the same pattern.
         */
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
        /**
         * No line2 constant exists here. line1 is 2131428950, line3 is 2131428956, and no constant in
         * this class names the five values between them, so line1 + 2 is not line3.
         */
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
        public static final int ll_bottom_container = 2131428999;
        public static final int ll_container = 2131429003;
        public static final int ll_content = 2131429004;
        public static final int ll_desc_top_view = 2131429011;
        public static final int ll_dir = 2131429012;
        public static final int ll_filter = 2131429016;
        public static final int ll_index = 2131429020;
        public static final int ll_navigation_tab_layout = 2131429029;
        public static final int ll_one = 2131429031;
        public static final int ll_only_commision = 2131429032;
        public static final int ll_pick_content = 2131429034;
        public static final int ll_player_control_top_bar_enter_shop = 2131429035;
        public static final int ll_player_control_video_ext_data_container = 2131429036;
        public static final int ll_pop_content = 2131429037;
        public static final int ll_price_part = 2131429039;
        public static final int ll_render_tag = 2131429042;
        public static final int ll_same_go = 2131429044;
        public static final int ll_tips = 2131429052;
        public static final int ll_top = 2131429055;
        public static final int ll_top_title = 2131429056;
        public static final int ll_two = 2131429057;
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
        public static final int loopview = 2131429084;
        /**
         * lottieView (2131429085), lottie_layer_name (2131429086) and lottieview (2131429087) differ
         * only by case or an underscore, yet they are three ids. Their order follows 'V' < '_' < 'v'.
         * Java names are case-sensitive, so writing one in place of another compiles and silently
         * refers to a different id.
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
        public static final int max_edit = 2131429124;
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
        public static final int min_edit = 2131429148;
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
        public static final int pb_uploading = 2131429325;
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
        public static final int placeholder = 2131429344;
        public static final int player_root = 2131429345;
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
        public static final int recycler = 2131429441;
        /**
         * recycler (2131429441), recycler_view (2131429443) and recyclerview (2131429444) are three
         * separate ids. A findViewById with one never matches a view declared with another, and it
         * returns null when no view in the searched hierarchy carries that exact id.
         */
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
        public static final int rl_confirm = 2131429516;
        public static final int rl_container = 2131429519;
        public static final int rl_content = 2131429520;
        public static final int rl_control = 2131429521;
        public static final int rl_delete = 2131429522;
        public static final int rl_err = 2131429525;
        public static final int rl_future_notice = 2131429528;
        public static final int rl_gloabl_pause = 2131429529;
        public static final int rl_label = 2131429533;
        public static final int rl_loading = 2131429534;
        public static final int rl_login_confirm = 2131429535;
        public static final int rl_netconfirm_notice = 2131429537;
        public static final int rl_player_control_top_bar_btn_group_container = 2131429541;
        public static final int rl_quanwu = 2131429543;
        public static final int rl_refresh_error = 2131429545;
        public static final int rl_rl_confirm = 2131429546;
        public static final int rl_room_status = 2131429548;
        public static final int rl_starttime = 2131429555;
        public static final int rl_switch_camera_layout = 2131429559;
        public static final int room_status_icon = 2131429569;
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
        public static final int shejijiabanner = 2131429763;
        public static final int shop_area = 2131429765;
        public static final int shortcut = 2131429770;
        public static final int showCustom = 2131429771;
        public static final int showHome = 2131429772;
        public static final int showTitle = 2131429773;
        public static final int sin = 2131429775;
        public static final int single_mode = 2131429777;
        public static final int size_selector = 2131429781;
        public static final int sku_btn_cancel = 2131429783;
        public static final int sku_btn_confirm = 2131429784;
        public static final int sku_child_first_intercept = 2131429785;
        public static final int sku_et_instant_run_input = 2131429786;
        public static final int sku_id_key_board = 2131429787;
        public static final int sku_id_max_length = 2131429788;
        public static final int sku_id_place_holder = 2131429789;
        public static final int sku_id_place_holder_color = 2131429790;
        public static final int sku_id_text = 2131429791;
        public static final int sku_text_watcher = 2131429792;
        public static final int sku_web_content = 2131429793;
        public static final int skucard_content = 2131429794;
        public static final int skucard_top = 2131429795;
        public static final int skucardcard_all = 2131429796;
        public static final int slide = 2131429797;
        public static final int smallLabel = 2131429803;
        public static final int snackbar_action = 2131429810;
        public static final int snackbar_text = 2131429811;
        public static final int snap = 2131429812;
        public static final int sns_area = 2131429839;
        public static final int sort_new = 2131429840;
        public static final int sort_price = 2131429841;
        public static final int sort_xiaoliang = 2131429842;
        public static final int sort_zonghe = 2131429843;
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
        public static final int sv_ocr_content = 2131429903;
        public static final int switch_camera = 2131429904;
        public static final int switch_flash = 2131429905;
        public static final int switchview = 2131429908;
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
        public static final int tcv_collect = 2131429967;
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
         * textView (2131429982) and textview (2131430007) differ only in case and are different ids.
         * The same holds for imageView and imageview, and for scrollView and scroll_view. Swapping one
         * for its look-alike compiles without complaint but looks up a different view.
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
        public static final int text_ocr_content = 2131429995;
        public static final int text_ocr_title = 2131429996;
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
        public static final int top_bg_area = 2131430065;
        public static final int top_divider = 2131430067;
        public static final int top_layout = 2131430068;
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
        public static final int tv_auto_test = 2131430337;
        public static final int tv_auto_test_desc = 2131430338;
        public static final int tv_auto_test_result = 2131430339;
        public static final int tv_avatar_name = 2131430341;
        public static final int tv_avtor_name = 2131430344;
        public static final int tv_bag_text = 2131430345;
        public static final int tv_brightness = 2131430351;
        public static final int tv_cancel = 2131430353;
        public static final int tv_card_tips = 2131430356;
        public static final int tv_category_name = 2131430359;
        public static final int tv_close_desc = 2131430365;
        public static final int tv_close_examples = 2131430366;
        public static final int tv_collection_count = 2131430367;
        public static final int tv_colon1 = 2131430369;
        public static final int tv_colon2 = 2131430370;
        public static final int tv_colon3 = 2131430371;
        public static final int tv_confirm = 2131430376;
        public static final int tv_content = 2131430378;
        public static final int tv_coursecount = 2131430387;
        public static final int tv_cur_month = 2131430388;
        public static final int tv_current = 2131430389;
        public static final int tv_current_index = 2131430390;
        public static final int tv_current_time = 2131430393;
        public static final int tv_danmaku_send_btn = 2131430395;
        public static final int tv_desc = 2131430398;
        public static final int tv_desc_desc = 2131430399;
        public static final int tv_dir_name = 2131430402;
        public static final int tv_duration = 2131430404;
        public static final int tv_ensure = 2131430406;
        public static final int tv_error = 2131430413;
        public static final int tv_error_desc = 2131430414;
        public static final int tv_error_hint = 2131430415;
        public static final int tv_failed = 2131430418;
        public static final int tv_filter = 2131430419;
        public static final int tv_folder_count = 2131430420;
        public static final int tv_folder_name = 2131430421;
        public static final int tv_hours = 2131430430;
        public static final int tv_index = 2131430432;
        public static final int tv_js_engine = 2131430438;
        public static final int tv_left_back = 2131430446;
        public static final int tv_login_notice = 2131430449;
        public static final int tv_login_provision = 2131430450;
        public static final int tv_milli = 2131430453;
        public static final int tv_minutes = 2131430454;
        public static final int tv_ms = 2131430456;
        public static final int tv_name = 2131430463;
        public static final int tv_nav_message = 2131430464;
        public static final int tv_nav_title = 2131430465;
        public static final int tv_netchange_notice = 2131430466;
        public static final int tv_nomore = 2131430467;
        public static final int tv_notice = 2131430468;
        public static final int tv_pickview = 2131430471;
        public static final int tv_player_control_top_bar_enter_shop = 2131430472;
        public static final int tv_player_control_top_bar_user_nick = 2131430473;
        public static final int tv_price = 2131430474;
        public static final int tv_rest = 2131430488;
        public static final int tv_right = 2131430489;
        public static final int tv_right_parent = 2131430490;
        public static final int tv_right_search_parent = 2131430491;
        public static final int tv_search = 2131430498;
        public static final int tv_seconds = 2131430501;
        public static final int tv_select = 2131430502;
        public static final int tv_shop_name = 2131430508;
        public static final int tv_start_time = 2131430514;
        public static final int tv_status = 2131430515;
        public static final int tv_sub_title = 2131430517;
        public static final int tv_subtitle_one = 2131430519;
        public static final int tv_subtitle_two = 2131430520;
        public static final int tv_switch_gesture = 2131430522;
        public static final int tv_tab = 2131430523;
        public static final int tv_tag = 2131430524;
        public static final int tv_take_photo_hint = 2131430527;
        public static final int tv_tao_xieyi = 2131430528;
        public static final int tv_time = 2131430529;
        public static final int tv_tips = 2131430530;
        public static final int tv_title = 2131430531;
        public static final int tv_title_one = 2131430533;
        public static final int tv_title_two = 2131430537;
        public static final int tv_total_size = 2131430543;
        public static final int tv_total_time = 2131430544;
        public static final int tv_unread_tip = 2131430548;
        public static final int tv_unreadmsg_num = 2131430549;
        public static final int tv_unreadmsg_point = 2131430550;
        public static final int tv_video_desc = 2131430553;
        public static final int tv_video_duration = 2131430554;
        public static final int tv_video_title = 2131430556;
        public static final int tv_viewcount = 2131430560;
        public static final int tv_volume = 2131430561;
        public static final int tv_word_count = 2131430564;
        public static final int tv_word_total = 2131430565;
        public static final int txtConfirm = 2131430569;
        public static final int txtContent = 2131430570;
        public static final int txtTitle = 2131430571;
        public static final int txview_popupwindow = 2131430573;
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
        public static final int uik_mdContentScrollView = 2131430598;
        public static final int uik_mdControl = 2131430599;
        public static final int uik_mdCustomViewFrame = 2131430600;
        public static final int uik_mdIcon = 2131430601;
        public static final int uik_mdRoot = 2131430602;
        public static final int uik_mdTitle = 2131430603;
        public static final int uik_mdTitleFrame = 2131430604;
        public static final int uik_md_divider = 2131430605;
        public static final int uik_mdcontentScrollView = 2131430606;
        public static final int uik_menu_feedback = 2131430607;
        public static final int uik_menu_home = 2131430608;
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
        public static final int view_count = 2131430730;
        public static final int view_cover = 2131430731;
        public static final int view_holder_origin_height = 2131430734;
        public static final int view_last_click_time = 2131430735;
        public static final int view_offset_helper = 2131430737;
        public static final int view_overlay = 2131430738;
        public static final int view_pager = 2131430739;
        public static final int viewpager = 2131430743;
        public static final int visible = 2131430745;
        public static final int visible_removing_fragment_view_tag = 2131430746;
        public static final int voice_thinking = 2131430747;
        public static final int volume_image_tip = 2131430748;
        public static final int volume_progressbar = 2131430749;
        public static final int vpBrowseGallery = 2131430750;
        public static final int vp_grallery = 2131430753;
        public static final int vp_month = 2131430754;
        public static final int vv_video_container = 2131430757;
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
        public static final int xsku_activity_root_container = 2131430791;
        public static final int xsku_container_progress = 2131430792;
        public static final int zero_corner_chip = 2131430793;
        /**
         * The largest value, 2131430794, is 16052853 below Integer.MAX_VALUE (2147483647). So every
         * constant here fits in an int without wrapping and is positive, and a check such as id > 0
         * holds for all of them.
         */
        public static final int zhankai = 2131430794;
    }

    /**
     * Holds one int id per layout name. Every value here is declared public static final, so nothing
     * in this class can change an id at run time. The fields are listed in alphabetical order of name,
     * and the values rise in the same order from top to bottom. A new entry should keep both orders so
     * the list stays easy to scan and to check.
     */
    public static final class layout {
      /**
       * Every value shares the 0x7f0e prefix. Under Android's packed resource id form 0xPPTTEEEE, that
       * prefix is the package byte 0x7f followed by the type byte 0x0e. Only the low 16 bits differ
       * from one layout to the next. For example, 0x7f0e0000 has entry 0, and 0x7f0e0025 further down
       * has entry 0x25, which is 37.
       */
      public static final int _xpopup_attach_popup_view = 0x7f0e0000;

      public static final int _xpopup_bottom_popup_view = 0x7f0e0001;

      /**
       * Fields declared with a literal initializer are compile-time constants. Java copies such a
       * value into any class that reads it, so changing a number here does not reach callers that were
       * compiled against the old value until they are recompiled too.
       */
      public static final int _xpopup_center_impl_confirm = 0x7f0e0002;

      public static final int _xpopup_center_impl_loading = 0x7f0e0003;

      public static final int _xpopup_center_popup_view = 0x7f0e0004;

      public static final int _xpopup_drawer_popup_view = 0x7f0e0005;

      public static final int _xpopup_fullscreen_popup_view = 0x7f0e0006;

      /**
       * The names part_shadow here and partshadow on the next entry differ only by an underscore, but
       * their ids differ (0x7f0e0007 and 0x7f0e0008). Picking the wrong one inflates a different
       * layout with no error.
       */
      public static final int _xpopup_part_shadow_popup_view = 0x7f0e0007;

      public static final int _xpopup_partshadow_popup_view = 0x7f0e0008;

      public static final int abc_action_bar_title_item = 0x7f0e0009;

      public static final int abc_action_bar_up_container = 0x7f0e000a;

      public static final int abc_action_menu_item_layout = 0x7f0e000b;

      public static final int abc_action_menu_layout = 0x7f0e000c;

      public static final int abc_action_mode_bar = 0x7f0e000d;

      public static final int abc_action_mode_close_item_material = 0x7f0e000e;

      public static final int abc_activity_chooser_view = 0x7f0e000f;

      public static final int abc_activity_chooser_view_list_item = 0x7f0e0010;

      public static final int abc_alert_dialog_button_bar_material = 0x7f0e0011;

      public static final int abc_alert_dialog_material = 0x7f0e0012;

      public static final int abc_alert_dialog_title_material = 0x7f0e0013;

      public static final int abc_cascading_menu_item_layout = 0x7f0e0014;

      public static final int abc_dialog_title_material = 0x7f0e0015;

      public static final int abc_expanded_menu_layout = 0x7f0e0016;

      public static final int abc_list_menu_item_checkbox = 0x7f0e0017;

      public static final int abc_list_menu_item_icon = 0x7f0e0018;

      public static final int abc_list_menu_item_layout = 0x7f0e0019;

      public static final int abc_list_menu_item_radio = 0x7f0e001a;

      public static final int abc_popup_menu_header_item_layout = 0x7f0e001b;

      public static final int abc_popup_menu_item_layout = 0x7f0e001c;

      public static final int abc_screen_content_include = 0x7f0e001d;

      public static final int abc_screen_simple = 0x7f0e001e;

      public static final int abc_screen_simple_overlay_action_mode = 0x7f0e001f;

      public static final int abc_screen_toolbar = 0x7f0e0020;

      public static final int abc_search_dropdown_item_icons_2line = 0x7f0e0021;

      public static final int abc_search_view = 0x7f0e0022;

      public static final int abc_select_dialog_material = 0x7f0e0023;

      public static final int abc_tooltip = 0x7f0e0024;

      /**
       * The entry numbers are not contiguous: this one is 0x25 and the next is 0x2c. No id can be
       * worked out by adding an offset to a neighbour, so always refer to each id by its field.
       */
      public static final int ability_kit_loading = 0x7f0e0025;

      public static final int activity_designer_login = 0x7f0e002c;

      public static final int activity_edit_video = 0x7f0e002d;

      public static final int activity_main_mini_app = 0x7f0e0033;

      public static final int activity_rp_preview_photo = 0x7f0e003b;

      public static final int activity_rp_take_photo = 0x7f0e003c;

      public static final int activity_rph5 = 0x7f0e003d;

      public static final int activity_select_video = 0x7f0e003f;

      public static final int activity_template_mock = 0x7f0e0042;

      public static final int activity_template_preview = 0x7f0e0043;

      public static final int activity_video = 0x7f0e0045;

      public static final int ali_user_multi_login_fragment = 0x7f0e0046;

      public static final int ali_user_scan_fragment = 0x7f0e0047;

      public static final int ali_user_sso_guide_activity = 0x7f0e0048;

      public static final int aliuser_activity_container = 0x7f0e0049;

      public static final int aliuser_activity_frame_content = 0x7f0e004a;

      public static final int aliuser_activity_parent_default_content = 0x7f0e004b;

      public static final int aliuser_activity_permission = 0x7f0e004c;

      public static final int aliuser_activity_webview = 0x7f0e004d;

      public static final int aliuser_alert_confirm_dialog = 0x7f0e004e;

      public static final int aliuser_auth_fragment = 0x7f0e004f;

      public static final int aliuser_cbu_register_dialog = 0x7f0e0050;

      public static final int aliuser_contact_list_head = 0x7f0e0051;

      public static final int aliuser_face_fragment = 0x7f0e0052;

      public static final int aliuser_fragment_bottom_menu = 0x7f0e0053;

      public static final int aliuser_fragment_check_auth = 0x7f0e0054;

      public static final int aliuser_fragment_ea_mobile_login = 0x7f0e0055;

      public static final int aliuser_fragment_ea_user_login = 0x7f0e0056;

      public static final int aliuser_fragment_fingerprint_dialog = 0x7f0e0057;

      public static final int aliuser_fragment_mobile_login = 0x7f0e0058;

      public static final int aliuser_fragment_mobile_register = 0x7f0e0059;

      public static final int aliuser_fragment_num_auth_register = 0x7f0e005a;

      public static final int aliuser_fragment_register_sms_verification = 0x7f0e005b;

      public static final int aliuser_fragment_sns_choose = 0x7f0e005c;

      public static final int aliuser_fragment_sns_sms_login = 0x7f0e005d;

      public static final int aliuser_fragment_user_login = 0x7f0e005e;

      public static final int aliuser_fragment_verification = 0x7f0e005f;

      public static final int aliuser_letter_popupwindow = 0x7f0e0060;

      public static final int aliuser_login_toolbar = 0x7f0e0061;

      public static final int aliuser_menu_item = 0x7f0e0062;

      /**
       * This id, 0x7f0e0063, is a different value from com_ali_user_multiaccount_list_item_layout,
       * 0x7f0e008f, despite the near-identical name. Each name is bound to its own id.
       */
      public static final int aliuser_multiaccount_list_item_layout = 0x7f0e0063;

      public static final int aliuser_multiaccount_list_layout = 0x7f0e0064;

      public static final int aliuser_progress_dialog = 0x7f0e0065;

      public static final int aliuser_protocol = 0x7f0e0066;

      public static final int aliuser_reg_toolbar = 0x7f0e0067;

      public static final int aliuser_region = 0x7f0e0068;

      public static final int aliuser_register_region = 0x7f0e0069;

      public static final int aliuser_register_region_fragment = 0x7f0e006a;

      public static final int aliuser_scan_youku_auth_qrlogin = 0x7f0e006b;

      public static final int aliuser_toolbar = 0x7f0e006c;

      public static final int aliuser_transient_notification = 0x7f0e006d;

      public static final int aliuser_web_protocol = 0x7f0e006e;

      public static final int avsdk_video_bottom_controller = 0x7f0e0070;

      public static final int banner_item = 0x7f0e0071;

      public static final int barrier_detail_main = 0x7f0e0072;

      public static final int big_banner = 0x7f0e0074;

      public static final int block_good_work = 0x7f0e0075;

      public static final int block_onetitle = 0x7f0e0076;

      public static final int block_stack_banner = 0x7f0e0077;

      public static final int block_today_live_notice = 0x7f0e0078;

      public static final int block_today_toutiao_notice = 0x7f0e0079;

      public static final int block_two_card_enter_notitle = 0x7f0e007a;

      public static final int block_two_card_enter_title = 0x7f0e007b;

      public static final int bundle_line_layout = 0x7f0e007c;

      public static final int camera_imgfileadapter = 0x7f0e007d;

      public static final int camera_imgfilelist = 0x7f0e007e;

      public static final int camera_imgsitem = 0x7f0e007f;

      public static final int camera_photogrally = 0x7f0e0080;

      public static final int com_ali_user_activity_account_list = 0x7f0e008a;

      public static final int com_ali_user_activity_qr_register = 0x7f0e008b;

      public static final int com_ali_user_activity_security_layout = 0x7f0e008c;

      public static final int com_ali_user_delete_dialog = 0x7f0e008d;

      public static final int com_ali_user_item_account_list = 0x7f0e008e;

      public static final int com_ali_user_multiaccount_list_item_layout = 0x7f0e008f;

      public static final int com_ali_user_multiaccount_list_layout = 0x7f0e0090;

      /**
       * count_down_timer_view (0x7f0e009a) and homepage_component_count_down_timer_view (0x7f0e0169)
       * are separate ids, so one cannot stand in for the other.
       */
      public static final int count_down_timer_view = 0x7f0e009a;

      public static final int custom_aliuser_protocal = 0x7f0e009b;

      public static final int custom_dialog = 0x7f0e009f;

      public static final int custom_update_dialog = 0x7f0e00a0;

      public static final int datepicker_layout_calendar_view = 0x7f0e00a1;

      public static final int datepicker_week_bar = 0x7f0e00a2;

      public static final int datepicker_widget = 0x7f0e00a3;

      public static final int design_bottom_navigation_item = 0x7f0e00a5;

      public static final int design_bottom_sheet_dialog = 0x7f0e00a6;

      public static final int design_layout_snackbar = 0x7f0e00a7;

      public static final int design_layout_snackbar_include = 0x7f0e00a8;

      public static final int design_layout_tab_icon = 0x7f0e00a9;

      public static final int design_layout_tab_text = 0x7f0e00aa;

      public static final int design_menu_item_action_area = 0x7f0e00ab;

      public static final int design_navigation_item = 0x7f0e00ac;

      public static final int design_navigation_item_header = 0x7f0e00ad;

      public static final int design_navigation_item_separator = 0x7f0e00ae;

      public static final int design_navigation_item_subheader = 0x7f0e00af;

      public static final int design_navigation_menu = 0x7f0e00b0;

      public static final int design_navigation_menu_item = 0x7f0e00b1;

      public static final int design_text_input_end_icon = 0x7f0e00b2;

      public static final int design_text_input_start_icon = 0x7f0e00b3;

      public static final int designer_dialog_base = 0x7f0e00b4;

      public static final int detail_ocr_dialog = 0x7f0e00b6;

      public static final int detail_phonenum_city_dialog = 0x7f0e00b7;

      public static final int detail_phonenum_city_item = 0x7f0e00b8;

      public static final int detail_phonenum_network_dialog = 0x7f0e00b9;

      public static final int detail_phonenum_network_item = 0x7f0e00ba;

      public static final int detail_phonenum_number_dialog = 0x7f0e00bb;

      public static final int detail_phonenum_number_item = 0x7f0e00bc;

      public static final int detail_phonenum_plan_dialog = 0x7f0e00bd;

      public static final int detail_phonenum_plan_item = 0x7f0e00be;

      public static final int detail_phonenum_sale_dialog = 0x7f0e00bf;

      public static final int detention_result_listunit_layout = 0x7f0e00c0;

      public static final int detention_result_view = 0x7f0e00c1;

      public static final int dialog_fragment_filter = 0x7f0e00c2;

      public static final int dinamic = 0x7f0e00cb;

      public static final int dw_anchor_view_layout = 0x7f0e00cc;

      public static final int dw_backcover_function_layout = 0x7f0e00cd;

      public static final int dw_backcover_refresh_item = 0x7f0e00ce;

      public static final int dw_backcover_video_detail_layout = 0x7f0e00cf;

      public static final int dw_backcover_video_item = 0x7f0e00d0;

      public static final int dw_danma_normal_edit_layout = 0x7f0e00d1;

      public static final int dw_danma_write_layout = 0x7f0e00d2;

      public static final int dw_gesture_bright_layout = 0x7f0e00d3;

      public static final int dw_gesture_progress_layout = 0x7f0e00d4;

      public static final int dw_gesture_volume_layout = 0x7f0e00d5;

      public static final int dw_gif_frontcover = 0x7f0e00d6;

      public static final int dw_goodslist_icon_layout = 0x7f0e00d7;

      public static final int dw_goodslist_indicator_layout = 0x7f0e00d8;

      public static final int dw_goodslist_item_landscape_layout = 0x7f0e00d9;

      public static final int dw_goodslist_item_portrait_layout = 0x7f0e00da;

      public static final int dw_goodslist_layout = 0x7f0e00db;

      public static final int dw_goodslist_loadmore_layout = 0x7f0e00dc;

      public static final int dw_goodslist_portriatfull_layout = 0x7f0e00dd;

      public static final int dw_hiv_player_control_ext_data_bar = 0x7f0e00de;

      public static final int dw_hiv_player_control_top_bar_full_screen = 0x7f0e00df;

      public static final int dw_hiv_pop_goods = 0x7f0e00e0;

      public static final int dw_hiv_pop_goods_item = 0x7f0e00e1;

      public static final int dw_hiv_pop_goods_portrait = 0x7f0e00e2;

      public static final int dw_interactive_frontcover = 0x7f0e00e3;

      public static final int dw_tag_text_layout = 0x7f0e00e4;

      public static final int dw_tbavsdk_video_notice = 0x7f0e00e5;

      public static final int dw_tbavsdk_video_silence = 0x7f0e00e6;

      public static final int dw_toast = 0x7f0e00e7;

      public static final int dw_video_detail_layout = 0x7f0e00e8;

      public static final int dx_scrollable_load_more_bottom = 0x7f0e00e9;

      public static final int empty_bg_layout = 0x7f0e00ea;

      public static final int face_dialog = 0x7f0e00eb;

      public static final int face_liveness_activity = 0x7f0e00ec;

      public static final int face_widget_detectaction = 0x7f0e00ed;

      public static final int face_widget_detectactionresult = 0x7f0e00ee;

      public static final int face_widget_guide = 0x7f0e00ef;

      public static final int face_widget_predetectaction = 0x7f0e00f0;

      public static final int face_widget_titlebar = 0x7f0e00f1;

      public static final int fontsize_spinner_item = 0x7f0e00f2;

      public static final int fragment_dxc_feeds = 0x7f0e0111;

      public static final int fragment_fake_activity = 0x7f0e0114;

      public static final int fragment_navigation_bar = 0x7f0e0137;

      public static final int gallary_viewpage = 0x7f0e0151;

      public static final int gallery_activity_image_crop = 0x7f0e0152;

      public static final int gallery_activity_photo_image_gallery = 0x7f0e0153;

      public static final int gallery_activity_photo_image_pick = 0x7f0e0154;

      public static final int gallery_activity_photopick_image_preview = 0x7f0e0155;

      public static final int gallery_activity_photopick_record = 0x7f0e0156;

      public static final int gallery_fragment_imagecrop_item = 0x7f0e0157;

      public static final int gallery_gallery_activity_browse_gallery = 0x7f0e0158;

      public static final int gallery_item_crop_preview = 0x7f0e0159;

      public static final int gallery_item_photopick_bottom = 0x7f0e015a;

      public static final int gallery_layout_image_crop_aspect_ratio_item = 0x7f0e015b;

      public static final int gallery_layout_image_crop_view = 0x7f0e015c;

      public static final int gallery_layout_photo_pick_bottom = 0x7f0e015d;

      public static final int gallery_layout_photo_record_actionbar = 0x7f0e015e;

      public static final int gallery_layout_photopick_cellview_camera = 0x7f0e015f;

      public static final int gallery_layout_photopick_cellview_folder = 0x7f0e0160;

      public static final int gallery_layout_photopick_cellview_image = 0x7f0e0161;

      public static final int gallery_layout_pick_image_gallery_actionbar = 0x7f0e0162;

      public static final int gallery_layout_pick_image_gallery_image_item = 0x7f0e0163;

      public static final int gallery_layout_pick_image_preview_image_item = 0x7f0e0164;

      /**
       * gridview_item (0x7f0e0165) and triver_gridview_item (0x7f0e0395) are distinct ids. The same
       * holds for item_per_image and triver_item_per_image.
       */
      public static final int gridview_item = 0x7f0e0165;

      public static final int hiv_danmaku_input_dialog = 0x7f0e0166;

      public static final int hiv_video_fullscreen = 0x7f0e0167;

      public static final int homepage_component_count_down_timer_view = 0x7f0e0169;

      public static final int item_collapsible_textview = 0x7f0e0174;

      public static final int item_course_collection = 0x7f0e017b;

      public static final int item_course_smallcard = 0x7f0e017c;

      public static final int item_filter_edit = 0x7f0e0184;

      public static final int item_filter_image_label = 0x7f0e0185;

      public static final int item_filter_label = 0x7f0e0186;

      public static final int item_live_bigcard = 0x7f0e018a;

      public static final int item_normal_banner = 0x7f0e0192;

      public static final int item_per_image = 0x7f0e0194;

      public static final int item_stack_banner = 0x7f0e01a1;

      public static final int item_tab = 0x7f0e01a4;

      public static final int item_today_live_notice = 0x7f0e01a7;

      public static final int item_today_toutiao_notice = 0x7f0e01a8;

      public static final int item_top_fullimage_banner = 0x7f0e01aa;

      public static final int item_work_bigcard = 0x7f0e01ad;

      public static final int item_work_category = 0x7f0e01ae;

      /**
       * The jz_ entries here and the triver_jz_ entries further down share names after the prefix, but
       * every pair has different values. For example, jz_dialog_brightness is 0x7f0e01b3 and
       * triver_jz_dialog_brightness is 0x7f0e0397.
       */
      public static final int jz_dialog_brightness = 0x7f0e01b3;

      public static final int jz_dialog_progress = 0x7f0e01b4;

      public static final int jz_dialog_volume = 0x7f0e01b5;

      public static final int jz_layout_clarity = 0x7f0e01b6;

      public static final int jz_layout_clarity_item = 0x7f0e01b7;

      public static final int jz_layout_standard = 0x7f0e01b8;

      public static final int jz_layout_standard_mp3 = 0x7f0e01b9;

      /**
       * Unlike the fields above, this one and the other layer_ fields below have no initializer. They
       * are blank finals, and the static block at the end of the class must assign each of them
       * exactly once, or the class does not compile. Because they are not constant variables, they
       * cannot be used as switch case labels, as annotation element values, or in another constant
       * expression. Reading one triggers initialization of this class, whereas reading a
       * literal-initialized field does not.
       */
      public static final int layer_live_control;

      public static final int layer_live_error;

      public static final int layer_live_gloabl;

      public static final int layer_live_loading;

      public static final int layer_live_netchange;

      public static final int layer_live_nostart;

      public static final int layer_login;

      /**
       * layer_video_control is the last blank final in this group. Its value, 0x7f0e01c2, is set in
       * the static block and sits below layout_activity_login_portal at 0x7f0e01c4, which keeps the
       * rising order.
       */
      public static final int layer_video_control;

      public static final int layout_activity_login_portal = 0x7f0e01c4;

      public static final int layout_alipay_auth_result = 0x7f0e01c5;

      public static final int layout_auth_succeed_dialog = 0x7f0e01cb;

      public static final int layout_bottom_bar = 0x7f0e01cd;

      public static final int layout_browser = 0x7f0e01cf;

      public static final int layout_browser_fragment = 0x7f0e01d0;

      public static final int layout_browser_overlay = 0x7f0e01d1;

      public static final int layout_custome_follow_view = 0x7f0e01db;

      public static final int layout_custome_toast = 0x7f0e01dd;

      public static final int layout_default_shejijiabanner = 0x7f0e01df;

      public static final int layout_delete_pop = 0x7f0e01e0;

      public static final int layout_designer_action_bar = 0x7f0e01e1;

      public static final int layout_designer_common_dialog = 0x7f0e01e2;

      public static final int layout_designer_error = 0x7f0e01e3;

      public static final int layout_designer_loading = 0x7f0e01e4;

      public static final int layout_dialog_auth_confirm = 0x7f0e01e6;

      public static final int layout_footer_empty = 0x7f0e0204;

      public static final int layout_footer_view = 0x7f0e0205;

      public static final int layout_guide_same_item = 0x7f0e020f;

      public static final int layout_image_search = 0x7f0e0217;

      public static final int layout_item_tag = 0x7f0e0223;

      public static final int layout_loadmore_view = 0x7f0e0224;

      public static final int layout_mama_custom_notice = 0x7f0e0226;

      public static final int layout_mini_camera_embed = 0x7f0e0229;

      public static final int layout_msg_icon = 0x7f0e022c;

      public static final int layout_pop_dialog = 0x7f0e0245;

      public static final int layout_pop_dialog_style1 = 0x7f0e0246;

      public static final int layout_pop_dx_dialog = 0x7f0e0247;

      public static final int layout_privacy_checkbox = 0x7f0e0248;

      public static final int layout_refresh_footer = 0x7f0e024d;

      public static final int layout_refresh_header = 0x7f0e024e;

      public static final int layout_sameitem = 0x7f0e024f;

      public static final int layout_search_result_filterview = 0x7f0e0251;

      public static final int layout_self_buy_cash_back_guide_pop = 0x7f0e0256;

      public static final int layout_self_buy_low_price_guide_pop = 0x7f0e0257;

      public static final int layout_talvario_browser = 0x7f0e025c;

      public static final int layout_talvario_empty = 0x7f0e025d;

      public static final int layout_talvario_error = 0x7f0e025e;

      public static final int layout_shop_tag = 0x7f0e025f;

      /**
       * This field is also a blank final, set in the static block to 0x7f0e0260. That value lies
       * between layout_shop_tag (0x7f0e025f) and layout_standard_fresco (0x7f0e0264), so the ascending
       * order still holds across the assigned fields.
       */
      public static final int layout_sjj_player;

      public static final int layout_standard_fresco = 0x7f0e0264;

      public static final int layout_standard_with_share_button = 0x7f0e0265;

      public static final int layout_state_view = 0x7f0e0266;

      public static final int limit_11_view = 0x7f0e0273;

      public static final int limit_default_view = 0x7f0e0274;

      public static final int loading_layout = 0x7f0e0275;

      public static final int loading_mask_layout = 0x7f0e0276;

      public static final int loading_mask_layout_transparent = 0x7f0e0277;

      public static final int main_fragment = 0x7f0e0279;

      public static final int material_chip_input_combo = 0x7f0e027c;

      public static final int material_clock_display = 0x7f0e027d;

      public static final int material_clock_display_divider = 0x7f0e027e;

      public static final int material_clock_period_toggle = 0x7f0e027f;

      public static final int material_clock_period_toggle_land = 0x7f0e0280;

      public static final int material_clockface_textview = 0x7f0e0281;

      public static final int material_clockface_view = 0x7f0e0282;

      public static final int material_radial_view_group = 0x7f0e0283;

      public static final int material_textinput_timepicker = 0x7f0e0284;

      public static final int material_time_chip = 0x7f0e0285;

      public static final int material_time_input = 0x7f0e0286;

      public static final int material_timepicker = 0x7f0e0287;

      public static final int material_timepicker_dialog = 0x7f0e0288;

      public static final int material_timepicker_textinput_display = 0x7f0e0289;

      public static final int media_play_bottom_controller = 0x7f0e028a;

      public static final int member_sdk_activity_webview = 0x7f0e028b;

      public static final int member_sdk_progress_dialog = 0x7f0e028c;

      public static final int member_sdk_ucc_dialog_layout = 0x7f0e028d;

      public static final int member_sdk_ucc_pop_layout = 0x7f0e028e;

      public static final int member_sdk_ucc_webview = 0x7f0e028f;

      public static final int mtrl_alert_dialog = 0x7f0e0294;

      public static final int mtrl_alert_dialog_actions = 0x7f0e0295;

      public static final int mtrl_alert_dialog_title = 0x7f0e0296;

      public static final int mtrl_alert_select_dialog_item = 0x7f0e0297;

      public static final int mtrl_alert_select_dialog_multichoice = 0x7f0e0298;

      public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0e0299;

      public static final int mtrl_calendar_day = 0x7f0e029a;

      public static final int mtrl_calendar_day_of_week = 0x7f0e029b;

      public static final int mtrl_calendar_days_of_week = 0x7f0e029c;

      public static final int mtrl_calendar_horizontal = 0x7f0e029d;

      public static final int mtrl_calendar_month = 0x7f0e029e;

      public static final int mtrl_calendar_month_labeled = 0x7f0e029f;

      public static final int mtrl_calendar_month_navigation = 0x7f0e02a0;

      public static final int mtrl_calendar_months = 0x7f0e02a1;

      public static final int mtrl_calendar_vertical = 0x7f0e02a2;

      public static final int mtrl_calendar_year = 0x7f0e02a3;

      public static final int mtrl_layout_snackbar = 0x7f0e02a4;

      public static final int mtrl_layout_snackbar_include = 0x7f0e02a5;

      public static final int mtrl_picker_actions = 0x7f0e02a6;

      public static final int mtrl_picker_dialog = 0x7f0e02a7;

      public static final int mtrl_picker_fullscreen = 0x7f0e02a8;

      public static final int mtrl_picker_header_dialog = 0x7f0e02a9;

      public static final int mtrl_picker_header_fullscreen = 0x7f0e02aa;

      public static final int mtrl_picker_header_selection_text = 0x7f0e02ab;

      public static final int mtrl_picker_header_title_text = 0x7f0e02ac;

      public static final int mtrl_picker_header_toggle = 0x7f0e02ad;

      public static final int mtrl_picker_text_input_date = 0x7f0e02ae;

      public static final int mtrl_picker_text_input_date_range = 0x7f0e02af;

      public static final int multi_line_input_view = 0x7f0e02b1;

      public static final int my_scroll_picker_item_layout = 0x7f0e02b2;

      public static final int normal_banner = 0x7f0e02b4;

      public static final int notification_action = 0x7f0e02b5;

      public static final int notification_action_tombstone = 0x7f0e02b6;

      public static final int notification_media_action = 0x7f0e02b7;

      public static final int notification_media_cancel_action = 0x7f0e02b8;

      public static final int notification_template_big_media = 0x7f0e02b9;

      public static final int notification_template_big_media_custom = 0x7f0e02ba;

      public static final int notification_template_big_media_narrow = 0x7f0e02bb;

      public static final int notification_template_big_media_narrow_custom = 0x7f0e02bc;

      public static final int notification_template_custom_big = 0x7f0e02bd;

      public static final int notification_template_icon_group = 0x7f0e02be;

      public static final int notification_template_lines_media = 0x7f0e02bf;

      public static final int notification_template_media = 0x7f0e02c0;

      public static final int notification_template_media_custom = 0x7f0e02c1;

      public static final int notification_template_part_chronometer = 0x7f0e02c2;

      public static final int notification_template_part_time = 0x7f0e02c3;

      public static final int now_media_controller = 0x7f0e02c4;

      public static final int permission_alert_dialog = 0x7f0e02c6;

      public static final int permission_setting_dialog = 0x7f0e02c7;

      public static final int pika_main_layout = 0x7f0e02c8;

      public static final int pissarro_activity_main = 0x7f0e02c9;

      public static final int pissarro_album_activity = 0x7f0e02ca;

      public static final int pissarro_album_fragment = 0x7f0e02cb;

      public static final int pissarro_album_item = 0x7f0e02cc;

      public static final int pissarro_album_popup_window = 0x7f0e02cd;

      public static final int pissarro_album_preview_bottom = 0x7f0e02ce;

      public static final int pissarro_atlas_fragment = 0x7f0e02cf;

      public static final int pissarro_bottom_adsorb_fragment = 0x7f0e02d0;

      public static final int pissarro_bottom_color_fragment = 0x7f0e02d1;

      public static final int pissarro_bottom_edit_panel = 0x7f0e02d2;

      public static final int pissarro_bottom_filter_fragment = 0x7f0e02d3;

      public static final int pissarro_bottom_filter_item = 0x7f0e02d4;

      public static final int pissarro_bottom_fold_layout = 0x7f0e02d5;

      public static final int pissarro_bottom_item = 0x7f0e02d6;

      public static final int pissarro_bottom_mosaic_fragment = 0x7f0e02d7;

      public static final int pissarro_bottom_multiple_bar = 0x7f0e02d8;

      public static final int pissarro_bottom_paster_fragment = 0x7f0e02d9;

      public static final int pissarro_bottom_sticker_fragment = 0x7f0e02da;

      public static final int pissarro_bottom_sticker_group_item = 0x7f0e02db;

      public static final int pissarro_bottom_sticker_item = 0x7f0e02dc;

      public static final int pissarro_camera_bottom_fragment = 0x7f0e02dd;

      public static final int pissarro_camera_countdown = 0x7f0e02de;

      public static final int pissarro_camera_fragment = 0x7f0e02df;

      public static final int pissarro_camera_mask_layer = 0x7f0e02e0;

      public static final int pissarro_camera_pose_fragment = 0x7f0e02e1;

      public static final int pissarro_camera_preview_activity = 0x7f0e02e2;

      public static final int pissarro_camera_toolbar = 0x7f0e02e3;

      public static final int pissarro_choice_dialog = 0x7f0e02e4;

      public static final int pissarro_color_selector = 0x7f0e02e5;

      public static final int pissarro_crop_view = 0x7f0e02e6;

      public static final int pissarro_image_clip_activity = 0x7f0e02e7;

      public static final int pissarro_image_clip_fragment = 0x7f0e02e8;

      public static final int pissarro_image_effects_bottombar = 0x7f0e02e9;

      public static final int pissarro_image_effects_fragment = 0x7f0e02ea;

      public static final int pissarro_image_gallery_bottom = 0x7f0e02eb;

      public static final int pissarro_image_gallery_fragment = 0x7f0e02ec;

      public static final int pissarro_image_gallery_item = 0x7f0e02ed;

      public static final int pissarro_image_grid_fragment = 0x7f0e02ee;

      public static final int pissarro_image_preview_fragment = 0x7f0e02ef;

      public static final int pissarro_mixture_activity = 0x7f0e02f0;

      public static final int pissarro_multiple_edit_bottom_bar = 0x7f0e02f1;

      public static final int pissarro_multiple_edit_fragment = 0x7f0e02f2;

      public static final int pissarro_multiple_edit_item = 0x7f0e02f3;

      public static final int pissarro_paster_grid = 0x7f0e02f4;

      public static final int pissarro_posture_item = 0x7f0e02f5;

      public static final int pissarro_progress_dialog = 0x7f0e02f6;

      public static final int pissarro_size_selector = 0x7f0e02f7;

      public static final int pissarro_texture_view = 0x7f0e02f8;

      public static final int preview_layout = 0x7f0e02fa;

      public static final int relationship_follow_cancel_view = 0x7f0e02ff;

      public static final int relationship_follow_first_time = 0x7f0e0300;

      public static final int relationship_follow_subscribe_view = 0x7f0e0301;

      public static final int remote_debug_modal = 0x7f0e0302;

      public static final int rv_item_media_bucket = 0x7f0e0303;

      public static final int rv_item_media_image = 0x7f0e0304;

      public static final int rv_item_media_video = 0x7f0e0305;

      public static final int scroll_picker_default_item_layout = 0x7f0e0307;

      public static final int search_error = 0x7f0e0308;

      public static final int search_layout_fragment = 0x7f0e0309;

      public static final int search_progress = 0x7f0e030a;

      public static final int select_dialog_item_material = 0x7f0e030b;

      public static final int select_dialog_multichoice_material = 0x7f0e030c;

      public static final int select_dialog_singlechoice_material = 0x7f0e030d;

      public static final int share_copy_guide_dialog = 0x7f0e0312;

      public static final int srl_classics_footer = 0x7f0e0331;

      public static final int srl_classics_header = 0x7f0e0332;

      public static final int support_simple_spinner_dropdown_item = 0x7f0e0333;

      public static final int taosku_fragment_hybrid = 0x7f0e0335;

      public static final int tb_activity_main = 0x7f0e0336;

      public static final int tb_copy_guide_dialog = 0x7f0e0337;

      public static final int tb_dialog_frame = 0x7f0e0338;

      public static final int tb_dialog_item = 0x7f0e0339;

      public static final int tb_dialog_list_item_single_choice = 0x7f0e033a;

      public static final int tb_dialog_list_item_single_choice_cancel_order = 0x7f0e033b;

      public static final int tb_dialog_progress = 0x7f0e033c;

      public static final int tbavsdk_hiv_video_top_controller = 0x7f0e033d;

      public static final int tbavsdk_video_bottom_controller = 0x7f0e033e;

      public static final int tbavsdk_video_top_controller = 0x7f0e033f;

      public static final int test_action_chip = 0x7f0e0340;

      public static final int test_chip_zero_corner_radius = 0x7f0e0341;

      public static final int test_design_checkbox = 0x7f0e0342;

      public static final int test_design_radiobutton = 0x7f0e0343;

      public static final int test_reflow_chipgroup = 0x7f0e0344;

      public static final int test_toolbar = 0x7f0e0345;

      public static final int test_toolbar_custom_background = 0x7f0e0346;

      public static final int test_toolbar_elevation = 0x7f0e0347;

      public static final int test_toolbar_surface = 0x7f0e0348;

      public static final int text_view_with_line_height_from_appearance = 0x7f0e0349;

      public static final int text_view_with_line_height_from_layout = 0x7f0e034a;

      public static final int text_view_with_line_height_from_style = 0x7f0e034b;

      public static final int text_view_with_theme_line_height = 0x7f0e034c;

      public static final int text_view_without_line_height = 0x7f0e034d;

      public static final int toast_custom = 0x7f0e034e;

      public static final int top_bar = 0x7f0e034f;

      public static final int tph_layout_selectable_lineartext = 0x7f0e0351;

      public static final int tph_layout_selectable_tag = 0x7f0e0352;

      public static final int tph_layout_selectable_tag_78 = 0x7f0e0353;

      public static final int tph_pop_selector = 0x7f0e0354;

      public static final int tph_spiner = 0x7f0e0355;

      public static final int tph_spiner_group = 0x7f0e0356;

      public static final int tr_cp_dialog_city_picker = 0x7f0e0357;

      public static final int tr_cp_empty_view = 0x7f0e0358;

      public static final int tr_cp_grid_item_layout = 0x7f0e0359;

      public static final int tr_cp_list_item_default_layout = 0x7f0e035a;

      public static final int tr_cp_list_item_hot_layout = 0x7f0e035b;

      public static final int tr_cp_list_item_location_layout = 0x7f0e035c;

      public static final int tr_cp_search_view = 0x7f0e035d;

      public static final int trace_debug_modal = 0x7f0e035e;

      public static final int triver_activity_debug_hot_change = 0x7f0e035f;

      public static final int triver_activity_main = 0x7f0e0360;

      public static final int triver_activity_select_video = 0x7f0e0361;

      public static final int triver_activity_video = 0x7f0e0363;

      public static final int triver_attention_pri = 0x7f0e036a;

      public static final int triver_attention_pub = 0x7f0e036b;

      public static final int triver_auth_desc_text = 0x7f0e036c;

      public static final int triver_auth_pop_window = 0x7f0e036e;

      public static final int triver_back_to_home = 0x7f0e036f;

      public static final int triver_bonus_guide = 0x7f0e0370;

      public static final int triver_bonus_pub = 0x7f0e0371;

      public static final int triver_brand_zone_left = 0x7f0e0373;

      public static final int triver_brand_zone_loading = 0x7f0e0374;

      public static final int triver_brand_zone_title_view = 0x7f0e0375;

      public static final int triver_close_more_div = 0x7f0e0376;

      public static final int triver_dialog_auth = 0x7f0e0378;

      public static final int triver_favor_component_view = 0x7f0e037c;

      public static final int triver_frame_home_view = 0x7f0e0382;

      public static final int triver_gridview_item = 0x7f0e0395;

      public static final int triver_item_per_image = 0x7f0e0396;

      public static final int triver_jz_dialog_brightness = 0x7f0e0397;

      public static final int triver_jz_dialog_progress = 0x7f0e0398;

      public static final int triver_jz_dialog_volume = 0x7f0e0399;

      public static final int triver_jz_layout_clarity = 0x7f0e039a;

      public static final int triver_jz_layout_clarity_item = 0x7f0e039b;

      public static final int triver_jz_layout_standard = 0x7f0e039c;

      public static final int triver_map_default_info_window = 0x7f0e039e;

      public static final int triver_menu_layout = 0x7f0e039f;

      public static final int triver_navigationbar = 0x7f0e03a3;

      public static final int triver_navigatorbar_bottom = 0x7f0e03a4;

      public static final int triver_page_menu = 0x7f0e03a8;

      public static final int triver_page_menu_item = 0x7f0e03a9;

      public static final int triver_promotion_entrance = 0x7f0e03ac;

      public static final int triver_pub_bonus_list = 0x7f0e03ad;

      public static final int triver_pub_favor_success = 0x7f0e03ae;

      public static final int triver_pub_loading_view = 0x7f0e03af;

      public static final int triver_pub_title = 0x7f0e03b0;

      public static final int triver_pub_unfavor_success = 0x7f0e03b1;

      public static final int triver_sec_loading_view = 0x7f0e03b2;

      public static final int triver_surface_view = 0x7f0e03b7;

      public static final int triver_tb_more_view = 0x7f0e03b8;

      public static final int triver_texture_view = 0x7f0e03b9;

      public static final int triver_view_authorize_item = 0x7f0e03bc;

      public static final int triver_view_authorize_setting = 0x7f0e03be;

      public static final int triver_view_progress_dot = 0x7f0e03c0;

      public static final int triver_view_progress_dot_v2 = 0x7f0e03c1;

      public static final int triver_view_pub_index_badge = 0x7f0e03c2;

      public static final int triver_view_tabbar = 0x7f0e03c4;

      public static final int triver_window_favor_guide = 0x7f0e03c6;

      public static final int triver_window_first_favor_lottie = 0x7f0e03c7;

      public static final int triver_window_simple_favor_guide = 0x7f0e03c8;

      public static final int triver_window_simple_share_guide = 0x7f0e03c9;

      public static final int uik_banner = 0x7f0e03cb;

      public static final int uik_choice_divider = 0x7f0e03cc;

      public static final int uik_circular_progress = 0x7f0e03cd;

      public static final int uik_error = 0x7f0e03ce;

      public static final int uik_error_button = 0x7f0e03cf;

      public static final int uik_grid_base_item = 0x7f0e03d0;

      /**
       * uik_image_save_choice and windmill_image_save_choice are separate ids (0x7f0e03d1 and
       * 0x7f0e0404), as are the two image_save_dialog entries. Each prefix keeps its own layout.
       */
      public static final int uik_image_save_choice = 0x7f0e03d1;

      public static final int uik_image_save_dialog = 0x7f0e03d2;

      public static final int uik_imageviewer_dialog = 0x7f0e03d3;

      public static final int uik_list_base_item = 0x7f0e03d4;

      public static final int uik_lite_program_item = 0x7f0e03d5;

      public static final int uik_md_dialog_basic = 0x7f0e03d6;

      public static final int uik_md_dialog_custom = 0x7f0e03d7;

      public static final int uik_md_dialog_list = 0x7f0e03d8;

      public static final int uik_md_listitem = 0x7f0e03d9;

      public static final int uik_md_listitem_multichoice = 0x7f0e03da;

      public static final int uik_md_listitem_singlechoice = 0x7f0e03db;

      public static final int uik_md_simplelist_item = 0x7f0e03dc;

      public static final int uik_md_stub_actionbuttons = 0x7f0e03dd;

      public static final int uik_md_stub_titleframe = 0x7f0e03de;

      public static final int uik_md_stub_titleframe_lesspadding = 0x7f0e03df;

      public static final int uik_navigation_bar_icon = 0x7f0e03e0;

      public static final int uik_public_menu_action_view = 0x7f0e03e1;

      public static final int uik_public_menu_item = 0x7f0e03e2;

      public static final int uik_public_menu_item_new = 0x7f0e03e3;

      public static final int uik_public_menu_new = 0x7f0e03e4;

      public static final int uik_public_menu_overflow = 0x7f0e03e5;

      public static final int uik_swipe_refresh_footer = 0x7f0e03e6;

      public static final int uik_swipe_refresh_header = 0x7f0e03e7;

      public static final int uik_swipe_refresh_header_old = 0x7f0e03e8;

      public static final int uik_toast = 0x7f0e03e9;

      public static final int uik_zoom_page_item = 0x7f0e03ea;

      public static final int ultron_loading = 0x7f0e03eb;

      public static final int ultron_mask_view_state = 0x7f0e03ec;

      public static final int ultron_popop_window = 0x7f0e03ed;

      public static final int update_coerce = 0x7f0e03ee;

      public static final int update_dialog = 0x7f0e03ef;

      public static final int update_manage_dialog = 0x7f0e03f0;

      public static final int update_notification = 0x7f0e03f1;

      public static final int user_login_fragment = 0x7f0e03f4;

      public static final int user_scan_activity = 0x7f0e03f5;

      public static final int view_picker_layout = 0x7f0e03fc;

      public static final int windmill_basic_pager_layout = 0x7f0e0400;

      public static final int windmill_basic_preview_image_layout = 0x7f0e0401;

      public static final int windmill_basic_preview_pager_layout = 0x7f0e0402;

      public static final int windmill_header_view = 0x7f0e0403;

      public static final int windmill_image_save_choice = 0x7f0e0404;

      public static final int windmill_image_save_dialog = 0x7f0e0405;

      public static final int wvfragementcontainer = 0x7f0e0406;

      public static final int xsku_activity_tbxsku = 0x7f0e0407;

      public static final int xsku_activity_tbxsku_auto_test = 0x7f0e0408;

      public static final int xsku_desc_indicator_tips = 0x7f0e0409;

      public static final int xsku_desc_scaleimage = 0x7f0e040a;

      public static final int xsku_desc_video_container = 0x7f0e040b;

      public static final int xsku_desc_video_dialog = 0x7f0e040c;

      public static final int xsku_head_desc_container = 0x7f0e040d;

      public static final int xsku_head_desc_image = 0x7f0e040e;

      public static final int xsku_image_container = 0x7f0e040f;

      public static final int xsku_instant_run_layout = 0x7f0e0410;

      public static final int xsku_layout = 0x7f0e0411;

      public static final int xsku_scaleimage = 0x7f0e0412;

      public static final int xsku_text_input = 0x7f0e0413;

      /**
       * This is the highest id in the class, 0x7f0e0414, entry 0x414, which is 1044. No two fields
       * share a value, and that must stay so, or two names would resolve to the same layout.
       */
      public static final int xsku_view_toast = 0x7f0e0414;

      // Assigned at class initialization, so these are not compile-time constants.
      static {
        // Each assignment here gives a blank final its only value. Dropping a line is a compile error,
        // and assigning a field twice is also rejected. The order of these lines does not matter
        // because no assignment reads another field. Any code that reads these fields always sees the
        // set values, since the class finishes initializing before the read returns.
        layer_live_control = 0x7f0e01bb;
        layer_live_error = 0x7f0e01bc;
        layer_live_gloabl = 0x7f0e01bd;
        layer_live_loading = 0x7f0e01be;
        layer_live_netchange = 0x7f0e01bf;
        layer_live_nostart = 0x7f0e01c0;
        layer_login = 0x7f0e01c1;
        layer_video_control = 0x7f0e01c2;
        // This is the one assigned field outside the layer_ group. Its value, 0x7f0e0260, keeps the
        // same 0x7f0e prefix as every literal-initialized field above.
        layout_sjj_player = 0x7f0e0260;
      }
    }

    /**
     * Each field is an Android string resource id, an int handle that is resolved to text through
     * Resources or Context.getString; the constant itself never holds the text.
     */
    public static final class string {
        /**
         * Upper-case names sort before all lower-case ones (0x43 'C' < 0x61 'a'), which is why this
         * block comes first, and Cancel here and cancel further down are two separate ids (2131951617
         * and 2131951964).
         */
        public static final int Cancel = 2131951617;
        public static final int CancelNow = 2131951618;
        public static final int DATA_ERROR = 2131951619;
        public static final int Ensure = 2131951620;
        public static final int LoadUrlFromTms = 2131951621;
        public static final int MIDDLEWARE_CONFIG_PHENIX_DECODER = 2131951622;
        public static final int MIDDLEWARE_CONFIG_UIKIT_DECIDEURL = 2131951623;
        public static final int NET_ERROR = 2131951624;
        /**
         * The values are not contiguous, so neighbours cannot be derived by adding 1; this block
         * starts at 2131951625 = 0x7F130009, eight entries after Cancel.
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
         * The values step from 2131951651 to 2131951653 here, one more place where id + 1 is not the
         * next name.
         */
        public static final int account_label_alipay = 2131951653;
        public static final int account_label_taobao = 2131951654;
        public static final int account_password_login = 2131951655;
        public static final int action_alipay_got_it = 2131951656;
        public static final int action_bar_title = 2131951657;
        public static final int action_to_alipay_auth = 2131951658;
        public static final int action_to_alipay_cert = 2131951659;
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
         * aliuser_SNS_* sorts before aliuser_account* because 'S' (0x53) is lower than 'a' (0x61) in
         * ASCII, not because of any meaning in the names.
         */
        public static final int aliuser_SNS_bind_alipay = 2131951683;
        public static final int aliuser_SNS_cancel = 2131951684;
        public static final int aliuser_SNS_change_alipay = 2131951685;
        public static final int aliuser_SNS_facebook_login_fail = 2131951686;
        public static final int aliuser_SNS_google_login_fail = 2131951687;
        public static final int aliuser_SNS_linkedin_login_fail = 2131951688;
        public static final int aliuser_SNS_platform_auth_cancel = 2131951689;
        public static final int aliuser_SNS_platform_auth_fail = 2131951690;
        public static final int aliuser_SNS_platform_not_supported = 2131951691;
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
        public static final int aliuser_other_account_login = 2131951772;
        public static final int aliuser_other_login_type = 2131951773;
        public static final int aliuser_passport_qrcode_auth_desc = 2131951774;
        public static final int aliuser_phone_number_invalidate = 2131951775;
        public static final int aliuser_policy_protocal = 2131951776;
        public static final int aliuser_policy_protocal_url = 2131951777;
        public static final int aliuser_protocal_text = 2131951778;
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
        /**
         * Names ending in _url or _base_url still hold resource ids; the address comes only from
         * looking the id up at run time.
         */
        public static final int api3_base_secure_url = 2131951862;
        public static final int api3_base_url = 2131951863;
        public static final int api_base_url = 2131951864;
        public static final int appCenter_url = 2131951866;
        public static final int app_name = 2131951867;
        public static final int appbar_scrolling_view_behavior = 2131951869;
        public static final int appcompat_feedback_url = 2131951870;
        public static final int appkey = 2131951871;
        /**
         * Month names are spread through the table in alphabetical order, so february (2131952197) has
         * a lower id than january (2131952350); map months by name, not by comparing or offsetting
         * ids.
         */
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
        public static final int auth_btn_confirm = 2131951916;
        public static final int auth_confirm = 2131951917;
        public static final int auth_message = 2131951919;
        public static final int auth_succeed_btn_close = 2131951920;
        public static final int auth_succeed_btn_confirm = 2131951921;
        public static final int auth_succeed_close_tips = 2131951922;
        public static final int auth_succeed_content = 2131951923;
        public static final int auth_succeed_title = 2131951924;
        public static final int auth_title = 2131951925;
        public static final int avsdk_defaulttime = 2131951927;
        public static final int avsdk_mobile_network_hint = 2131951928;
        public static final int avsdk_status_error_hang = 2131951929;
        public static final int backgroud_service_on = 2131951933;
        public static final int barrier_switch = 2131951934;
        public static final int basic_info_btn_confirm = 2131951935;
        public static final int basic_info_content = 2131951936;
        public static final int basic_info_title = 2131951937;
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
         * cancel is different from Cancel at the top (2131951964 = 0x7F13015C against 0x7F130001);
         * Java names are case-sensitive, so one cannot be swapped for the other by accident without
         * the compiler accepting it.
         */
        public static final int cancel = 2131951964;
        public static final int character_counter_content_description = 2131951973;
        public static final int character_counter_overflowed_content_description = 2131951974;
        public static final int character_counter_pattern = 2131951975;
        public static final int chip_text = 2131951976;
        public static final int clear_text_end_icon_content_description = 2131951981;
        public static final int click_to_restart = 2131951982;
        public static final int close = 2131951983;
        public static final int close_gesture = 2131951984;
        public static final int cmbchina = 2131951986;
        public static final int college_catory_count = 2131951988;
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
        public static final int confirm_info_btn_confirm = 2131952013;
        public static final int confirm_info_content = 2131952014;
        public static final int confirm_info_title = 2131952015;
        public static final int confirm_install_hint = 2131952016;
        public static final int confirm_install_hint1 = 2131952017;
        public static final int console_toggle_button_text = 2131952018;
        public static final int coupon_detail_h5 = 2131952039;
        public static final int coupon_list_h5 = 2131952040;
        public static final int cputime_switch = 2131952041;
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
        /**
         * The weekday entries are consecutive but ordered fri, mon, sat, sun, thu, tue, wed by name,
         * so id order is not week order.
         */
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
        /**
         * The values jump by 28 here, from 2131952240 to 2131952268 (entry 0x28C), so range checks
         * between two named ids may not cover every id in between.
         */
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
         * isAlertAvailableSizeDialog comes after install because 'n' < 's', and isprintlog comes after
         * isWWMessageServiceEnabled because lower-case 'p' sorts after every upper-case letter.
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
        public static final int live_card_desc = 2131952370;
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
        public static final int login_confirm = 2131952397;
        public static final int login_notice = 2131952399;
        public static final int login_verify_invitaion_tip = 2131952400;
        public static final int login_verify_invitation_submit = 2131952401;
        public static final int login_verify_invitation_title = 2131952402;
        public static final int loginurl = 2131952403;
        public static final int logistic_evaluation_url = 2131952404;
        public static final int lottery_url = 2131952406;
        public static final int main_account_need_auth_content = 2131952407;
        public static final int main_account_need_auth_title = 2131952408;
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
         * Numeric codes in these names sort as text, not as numbers: member_sdk_message_10101_*
         * (2131952448) precedes member_sdk_message_1011_* (2131952450) because '0' < '1' at the fifth
         * character.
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
        public static final int message_alipay_need_auth = 2131952454;
        public static final int message_alipay_need_cert = 2131952455;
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
        /**
         * network_error, NET_ERROR, aliuser_network_error and aliusersdk_network_error are four
         * distinct ids; choosing one does not bring in the text of the others.
         */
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
        /**
         * The number_unit_* entries are ordered b, hundred_m, k, m, ten_thousand by name, so their ids
         * say nothing about the size of each unit.
         */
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
        public static final int privacy_link = 2131952643;
        public static final int privacy_title = 2131952644;
        public static final int promotion_url = 2131952645;
        public static final int prompt_title = 2131952646;
        public static final int provision_content = 2131952648;
        public static final int provision_link = 2131952649;
        public static final int provision_link_highlight_color = 2131952652;
        public static final int provision_title = 2131952653;
        public static final int publish_type = 2131952654;
        public static final int puti_debug_switch = 2131952661;
        public static final int recommend_commission_at_most = 2131952669;
        public static final int recommend_price = 2131952672;
        public static final int recommend_price_default = 2131952673;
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
        public static final int search_item_total = 2131952716;
        public static final int search_logistic_info_url = 2131952717;
        public static final int search_logistic_url = 2131952718;
        public static final int search_menu_title = 2131952719;
        public static final int search_url = 2131952720;
        public static final int seckill_detail_dynamic_url = 2131952721;
        public static final int seckill_detail_static_url = 2131952722;
        public static final int select_role_btn_confirm = 2131952723;
        public static final int select_role_content = 2131952724;
        public static final int select_role_title = 2131952725;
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
        public static final int sub_account_join_group_content = 2131952853;
        public static final int sub_account_join_group_title = 2131952854;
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
        /**
         * The time_* entries are ordered by name, so time_day_before has a lower id than
         * time_hour_before or time_minu_before even though it is the largest span.
         */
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
        public static final int title_alipay_auth_failed = 2131952944;
        public static final int title_alipay_auth_success = 2131952945;
        public static final int title_alipay_need_auth = 2131952946;
        public static final int title_alipay_need_cert = 2131952947;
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
        /**
         * The values jump by 52 here, from 2131952980 to 2131953032 (entry 0x588).
         */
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
         * The values jump by 34 here, from 2131953127 to 2131953161.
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
         * uik_icon_1111, uik_icon_1212 and uik_icon_38 sort as text, so 38 comes after 1212 although
         * it is the smaller number.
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
         * This is the highest value in the table, 2131953741 = 0x7F13084D, entry 0x84D = 2125 under
         * type 0x13.
         */
        public static final int zhankai = 2131953741;
    }
}
