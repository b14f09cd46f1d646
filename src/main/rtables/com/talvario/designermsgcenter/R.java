package com.talvario.designermsgcenter;

public final class R {
    public static final class id {
        public static final int ALT = 2131427328;
        public static final int BOTTOM_END = 2131427329;
        public static final int BOTTOM_START = 2131427330;
        public static final int CTRL = 2131427331;
        public static final int FUNCTION = 2131427332;
        public static final int FixedBehind = 2131427333;
        public static final int FixedFront = 2131427334;
        public static final int HORIZANTAL = 2131427335;
        public static final int META = 2131427337;
        public static final int MatchLayout = 2131427338;
        public static final int NO_DEBUG = 2131427339;
        public static final int SHIFT = 2131427340;
        public static final int SHOW_ALL = 2131427341;
        public static final int SHOW_PATH = 2131427342;
        public static final int SHOW_PROGRESS = 2131427343;
        public static final int SYM = 2131427344;
        public static final int Scale = 2131427345;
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
        public static final int action = 2131427458;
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
        public static final int allsize_textview = 2131427651;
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
        public static final int app_notification_desc;
        public static final int app_notification_icon;
        public static final int app_notification_title;
        public static final int apply = 2131427681;
        public static final int appsize_textview = 2131427682;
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
        public static final int big_pic = 2131427726;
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
        public static final int cancel = 2131427838;
        public static final int cancel_action = 2131427839;
        public static final int cancel_bg = 2131427840;
        public static final int cancel_button = 2131427841;
        public static final int cancel_imageview = 2131427842;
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
        public static final int content_area = 2131427959;
        public static final int content_layout = 2131427961;
        public static final int content_textview = 2131427962;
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
        public static final int cw_0 = 2131428026;
        public static final int cw_180 = 2131428027;
        public static final int cw_270 = 2131428028;
        public static final int cw_90 = 2131428029;
        public static final int dark = 2131428030;
        public static final int date_picker_actions = 2131428032;
        public static final int ddt_address_current = 2131428033;
        public static final int debug_info;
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
        public static final int divider1 = 2131428161;
        public static final int divider2 = 2131428162;
        public static final int divider3 = 2131428163;
        public static final int divider4 = 2131428164;
        public static final int divider5 = 2131428165;
        public static final int dot = 2131428166;
        public static final int downloadBar = 2131428171;
        public static final int downloadImage = 2131428172;
        public static final int downloadText = 2131428173;
        public static final int download_info_progress = 2131428174;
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
        public static final int fl_labs = 2131428425;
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
        public static final int hms_message_text = 2131428557;
        public static final int hms_progress_bar = 2131428558;
        public static final int hms_progress_text = 2131428559;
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
        public static final int icon_back;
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
        public static final int imageview = 2131428647;
        public static final int imageview_tag = 2131428648;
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
        public static final int img_back;
        public static final int img_desc = 2131428676;
        public static final int img_desc_layout = 2131428677;
        public static final int img_icon;
        public static final int img_pic;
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
        public static final int iv_close = 2131428824;
        public static final int iv_courcecount = 2131428827;
        public static final int iv_cover = 2131428828;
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
        public static final int iv_status = 2131428884;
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
        public static final int linear_buttons = 2131428958;
        public static final int linear_icons = 2131428959;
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
        public static final int llOpenPush;
        public static final int llPushSound;
        public static final int ll_bottom = 2131428997;
        public static final int ll_bottom_bar = 2131428998;
        public static final int ll_container = 2131429003;
        public static final int ll_content = 2131429004;
        public static final int ll_dir = 2131429012;
        public static final int ll_filter = 2131429016;
        public static final int ll_index = 2131429020;
        public static final int ll_msg_gif;
        public static final int ll_msg_type = 2131429027;
        public static final int ll_navigation_tab_layout = 2131429029;
        public static final int ll_one = 2131429031;
        public static final int ll_only_commision = 2131429032;
        public static final int ll_pick_content = 2131429034;
        public static final int ll_player_control_top_bar_enter_shop = 2131429035;
        public static final int ll_player_control_video_ext_data_container = 2131429036;
        public static final int ll_pop_content = 2131429037;
        public static final int ll_price_part = 2131429039;
        public static final int ll_render_tag = 2131429042;
        public static final int ll_tips = 2131429052;
        public static final int ll_top = 2131429055;
        public static final int ll_top_title = 2131429056;
        public static final int ll_two = 2131429057;
        public static final int ll_up = 2131429058;
        public static final int ll_week = 2131429061;
        public static final int loading = 2131429062;
        public static final int loadingTitlebar = 2131429064;
        public static final int loadingView;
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
        public static final int name_layout = 2131429213;
        public static final int name_textview = 2131429214;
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
        public static final int recycler = 2131429441;
        public static final int recycler_view;
        public static final int recyclerview = 2131429444;
        public static final int redDot = 2131429450;
        public static final int redEye = 2131429451;
        public static final int refresh_layout;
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
        public static final int rl_container = 2131429519;
        public static final int rl_content = 2131429520;
        public static final int rl_delete = 2131429522;
        public static final int rl_err = 2131429525;
        public static final int rl_label = 2131429533;
        public static final int rl_loading = 2131429534;
        public static final int rl_notification_container;
        public static final int rl_player_control_top_bar_btn_group_container = 2131429541;
        public static final int rl_quanwu = 2131429543;
        public static final int rl_switch_camera_layout = 2131429559;
        public static final int rl_top_bar;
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
        public static final int scroll_layout = 2131429627;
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
        public static final int size_layout = 2131429780;
        public static final int size_selector = 2131429781;
        public static final int slide = 2131429797;
        public static final int smallLabel = 2131429803;
        public static final int small_btn = 2131429804;
        public static final int smallicon = 2131429805;
        public static final int snackbar_action = 2131429810;
        public static final int snackbar_text = 2131429811;
        public static final int snap = 2131429812;
        public static final int sns_area = 2131429839;
        public static final int sort_new = 2131429840;
        public static final int sort_price = 2131429841;
        public static final int sort_xiaoliang = 2131429842;
        public static final int sort_zonghe = 2131429843;
        public static final int soundSetting;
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
        public static final int switch_push;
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
        public static final int third_app_dl_progress_text = 2131430018;
        public static final int third_app_dl_progressbar = 2131430019;
        public static final int third_app_warn_text = 2131430020;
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
        public static final int tvDeviceId;
        public static final int tvErrorMsg = 2131430233;
        public static final int tvHome = 2131430238;
        public static final int tvName = 2131430274;
        public static final int tvPushHint;
        public static final int tvTitle = 2131430326;
        public static final int tvUpdatePercent = 2131430329;
        public static final int tvUserId;
        public static final int tv_action_error = 2131430332;
        public static final int tv_appreciate_text = 2131430335;
        public static final int tv_avatar_name = 2131430341;
        public static final int tv_avtor_name = 2131430344;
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
        public static final int tv_coursecount = 2131430387;
        public static final int tv_cur_month = 2131430388;
        public static final int tv_current = 2131430389;
        public static final int tv_danmaku_send_btn = 2131430395;
        public static final int tv_desc = 2131430398;
        public static final int tv_desc_desc = 2131430399;
        public static final int tv_dir_name = 2131430402;
        public static final int tv_duration = 2131430404;
        public static final int tv_ensure = 2131430406;
        public static final int tv_error_hint = 2131430415;
        public static final int tv_filter = 2131430419;
        public static final int tv_folder_count = 2131430420;
        public static final int tv_folder_name = 2131430421;
        public static final int tv_hours = 2131430430;
        public static final int tv_index = 2131430432;
        public static final int tv_left_back = 2131430446;
        public static final int tv_login_provision = 2131430450;
        public static final int tv_milli = 2131430453;
        public static final int tv_minutes = 2131430454;
        public static final int tv_ms = 2131430456;
        public static final int tv_msg_content;
        public static final int tv_msg_tip;
        public static final int tv_msg_title;
        public static final int tv_msg_type;
        public static final int tv_name = 2131430463;
        public static final int tv_nav_message = 2131430464;
        public static final int tv_nav_title = 2131430465;
        public static final int tv_page_title = 2131430470;
        public static final int tv_pickview = 2131430471;
        public static final int tv_player_control_top_bar_enter_shop = 2131430472;
        public static final int tv_player_control_top_bar_user_nick = 2131430473;
        public static final int tv_price = 2131430474;
        public static final int tv_read_all;
        public static final int tv_rest = 2131430488;
        public static final int tv_right = 2131430489;
        public static final int tv_right_parent = 2131430490;
        public static final int tv_right_search_parent = 2131430491;
        public static final int tv_search = 2131430498;
        public static final int tv_seconds = 2131430501;
        public static final int tv_select = 2131430502;
        public static final int tv_shop_name = 2131430508;
        public static final int tv_status = 2131430515;
        public static final int tv_sub_title = 2131430517;
        public static final int tv_subtitle_one = 2131430519;
        public static final int tv_subtitle_two = 2131430520;
        public static final int tv_switch_gesture = 2131430522;
        public static final int tv_tab = 2131430523;
        public static final int tv_take_photo_hint = 2131430527;
        public static final int tv_tao_xieyi = 2131430528;
        public static final int tv_time;
        public static final int tv_tips = 2131430530;
        public static final int tv_title = 2131430531;
        public static final int tv_title_one = 2131430533;
        public static final int tv_title_two = 2131430537;
        public static final int tv_unread_tip = 2131430548;
        public static final int tv_unreadmsg_num = 2131430549;
        public static final int tv_unreadmsg_point = 2131430550;
        public static final int tv_video_duration = 2131430554;
        public static final int tv_viewcount = 2131430560;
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
        public static final int v_tip;
        public static final int version_layout = 2131430708;
        public static final int version_textview = 2131430709;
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
        public static final int view_notice;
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
        public static final int zhankai = 2131430794;

        // Ids of this module's own views are assigned at class initialization
        // rather than being compile-time constants.
        static {
            app_notification_desc = 2131427676;
            app_notification_icon = 2131427677;
            app_notification_title = 2131427678;
            debug_info = 2131428036;
            icon_back = 2131428598;
            img_back = 2131428670;
            img_icon = 2131428678;
            img_pic = 2131428684;
            llOpenPush = 2131428979;
            llPushSound = 2131428982;
            ll_msg_gif = 2131429026;
            loadingView = 2131429065;
            recycler_view = 2131429443;
            refresh_layout = 2131429453;
            rl_notification_container = 2131429539;
            rl_top_bar = 2131429562;
            soundSetting = 2131429844;
            switch_push = 2131429906;
            tvDeviceId = 2131430229;
            tvPushHint = 2131430291;
            tvUserId = 2131430330;
            tv_msg_content = 2131430457;
            tv_msg_tip = 2131430458;
            tv_msg_title = 2131430459;
            tv_msg_type = 2131430460;
            tv_read_all = 2131430481;
            tv_time = 2131430529;
            v_tip = 2131430704;
            view_notice = 2131430736;
        }
    }

    /**
     * Holds the int IDs of animation resources, one public static final field per resource name, for
     * Android APIs that take an anim resource ID. Only static members are declared, and nothing here
     * creates an instance.
     */
    public static final class anim {
        /**
         * Every field that gets its value in its declaration is a compile-time constant. The Java
         * compiler copies such values into each class that reads them, so changing a number here has
         * no effect on those classes until they are rebuilt too.
         */
        public static final int abc_fade_in = 2130771968;
        /**
         * Values rise in declaration order and no two fields share one. For example, 2130771968 + 1 =
         * 2130771969 here. Two names with the same value would load the same animation.
         */
        public static final int abc_fade_out = 2130771969;
        /**
         * These are plain ints, so the type system does not stop one from being passed where another
         * kind of resource ID is expected. Pass them only to calls that take an anim ID.
         */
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
        /**
         * This field and the next have no initializer in their declaration. They are assigned in the
         * static block below, so they are not constant expressions: other classes read them at run
         * time, and they cannot be used as switch case labels the way the other fields can.
         */
        public static final int app_notification_in;
        public static final int app_notification_out;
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
        /**
         * Like its neighbours, this is a constant expression, so it can appear in a switch case label.
         */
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
        public static final int slide_in_top = 2130772133;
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
        public static final int zoomin = 2130772195;
        public static final int zoomout = 2130772196;

        static {
            // Runs once, when the class is initialized. Reading either field from another class
            // triggers that initialization first, so a reader never sees the default 0.
            app_notification_in = 2130772006;
            // Both values fall between anim_idle (2130772005) and ariver_fragment_translate_in_left
            // (2130772008), which keeps every ID in this class distinct and in ascending order.
            app_notification_out = 2130772007;
        }
    }

    /**
     * Constant table of drawable resource ids. Every value shares the top bytes 0x7f08, and ids rise
     * in the same order as the sorted field names, so no two fields here share an id. Values follow
     * the Android 0xPPTTEEEE layout: a package byte, a type byte, then a 16-bit entry index. For
     * example, 0x7f080006 splits into package 0x7f, type 0x08 and entry 0x0006.
     */
    public static final class drawable {

      /**
       * Every field with a constant initializer is a compile-time constant in Java. Callers compiled
       * against this class copy the number into their own bytecode, so a changed value reaches them
       * only when they are recompiled.
       */
      public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;

      public static final int abc_action_bar_item_background_material = 0x7f080007;

      public static final int abc_btn_borderless_material = 0x7f080008;

      public static final int abc_btn_check_material = 0x7f080009;

      public static final int abc_btn_check_material_anim = 0x7f08000a;

      /**
       * The frame suffixes are zero-padded (000, 015), so text order and numeric order agree here. The
       * unpadded frame names further down do not have this property.
       */
      public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000b;

      public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000c;

      public static final int abc_btn_colored_material = 0x7f08000d;

      public static final int abc_btn_default_mtrl_shape = 0x7f08000e;

      public static final int abc_btn_radio_material = 0x7f08000f;

      public static final int abc_btn_radio_material_anim = 0x7f080010;

      public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080011;

      public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080012;

      /**
       * Padded suffixes 00001 and 00012 keep these two in numeric order as well: 0x7f080013 comes
       * before 0x7f080014.
       */
      public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080013;

      public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080014;

      public static final int abc_cab_background_internal_bg = 0x7f080015;

      public static final int abc_cab_background_top_material = 0x7f080016;

      public static final int abc_cab_background_top_mtrl_alpha = 0x7f080017;

      public static final int abc_control_background_material = 0x7f080018;

      public static final int abc_dialog_material_background = 0x7f080019;

      public static final int abc_edit_text_material = 0x7f08001a;

      public static final int abc_ic_ab_back_material = 0x7f08001b;

      public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f08001c;

      public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

      public static final int abc_ic_clear_material = 0x7f08001e;

      public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

      public static final int abc_ic_go_search_api_material = 0x7f080020;

      public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

      public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

      public static final int abc_ic_menu_overflow_material = 0x7f080023;

      public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

      public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

      public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

      public static final int abc_ic_search_api_material = 0x7f080027;

      public static final int abc_ic_star_black_16dp = 0x7f080028;

      public static final int abc_ic_star_black_36dp = 0x7f080029;

      public static final int abc_ic_star_black_48dp = 0x7f08002a;

      public static final int abc_ic_star_half_black_16dp = 0x7f08002b;

      public static final int abc_ic_star_half_black_36dp = 0x7f08002c;

      public static final int abc_ic_star_half_black_48dp = 0x7f08002d;

      public static final int abc_ic_voice_search_api_material = 0x7f08002e;

      public static final int abc_item_background_holo_dark = 0x7f08002f;

      public static final int abc_item_background_holo_light = 0x7f080030;

      public static final int abc_list_divider_material = 0x7f080031;

      public static final int abc_list_divider_mtrl_alpha = 0x7f080032;

      public static final int abc_list_focused_holo = 0x7f080033;

      public static final int abc_list_longpressed_holo = 0x7f080034;

      public static final int abc_list_pressed_holo_dark = 0x7f080035;

      public static final int abc_list_pressed_holo_light = 0x7f080036;

      public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;

      public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;

      public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;

      public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;

      public static final int abc_list_selector_holo_dark = 0x7f08003b;

      public static final int abc_list_selector_holo_light = 0x7f08003c;

      public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;

      public static final int abc_popup_background_mtrl_mult = 0x7f08003e;

      public static final int abc_ratingbar_indicator_material = 0x7f08003f;

      public static final int abc_ratingbar_material = 0x7f080040;

      public static final int abc_ratingbar_small_material = 0x7f080041;

      public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;

      public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;

      public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;

      public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;

      public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;

      public static final int abc_seekbar_thumb_material = 0x7f080047;

      public static final int abc_seekbar_tick_mark_material = 0x7f080048;

      public static final int abc_seekbar_track_material = 0x7f080049;

      public static final int abc_spinner_mtrl_am_alpha = 0x7f08004a;

      public static final int abc_spinner_textfield_background_material = 0x7f08004b;

      public static final int abc_switch_thumb_material = 0x7f08004c;

      public static final int abc_switch_track_mtrl_alpha = 0x7f08004d;

      public static final int abc_tab_indicator_material = 0x7f08004e;

      public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;

      public static final int abc_text_cursor_material = 0x7f080050;

      public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080051;

      public static final int abc_text_select_handle_left_mtrl_light = 0x7f080052;

      public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080053;

      public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080054;

      public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080055;

      public static final int abc_text_select_handle_right_mtrl_light = 0x7f080056;

      public static final int abc_textfield_activated_mtrl_alpha = 0x7f080057;

      public static final int abc_textfield_default_mtrl_alpha = 0x7f080058;

      public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;

      public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;

      public static final int abc_textfield_search_material = 0x7f08005b;

      public static final int abc_vector_test = 0x7f08005c;

      public static final int ability_kit_progress_bg = 0x7f08005d;

      /**
       * Ids are not contiguous. ability_kit_progress_bg is 0x7f08005d and this one is 0x7f08005f. Do
       * not derive one drawable from another by adding to or subtracting from an id; refer to each one
       * through its own field.
       */
      public static final int action_dot_num = 0x7f08005f;

      public static final int action_dot_num_bg = 0x7f080060;

      public static final int action_more_num_bg = 0x7f080061;

      public static final int activated_background_indicator = 0x7f080062;

      public static final int add = 0x7f080063;

      public static final int addtofirstpage_bk = 0x7f080064;

      public static final int ali_purchase_core_progress_bg = 0x7f080065;

      public static final int ali_ucc_dialog_close = 0x7f080066;

      public static final int ali_ucc_dialog_xmlbg = 0x7f080067;

      public static final int alimama_ad_sdk_banner_sign_bg = 0x7f080068;

      public static final int alimama_help_notice = 0x7f080069;

      public static final int alipay_auth_dialog_button_bg = 0x7f08006b;

      /**
       * alisuer_ic_edit_text_clear_x (0x7f08006c) and aliuser_ic_edit_text_clear_x (0x7f080084) are
       * separate entries with separate ids. Writing one name in place of the other still compiles but
       * loads the other drawable.
       */
      public static final int alisuer_ic_edit_text_clear_x = 0x7f08006c;

      public static final int aliuser_account_delete_btn_bg = 0x7f08006d;

      public static final int aliuser_account_selected_bg = 0x7f08006e;

      public static final int aliuser_actionbar_white_back = 0x7f08006f;

      public static final int aliuser_ball1 = 0x7f080070;

      public static final int aliuser_ball3 = 0x7f080071;

      public static final int aliuser_bg_btn_round = 0x7f080072;

      public static final int aliuser_bg_btn_round_gray = 0x7f080073;

      public static final int aliuser_bg_send_sms_btn = 0x7f080074;

      public static final int aliuser_bg_send_sms_btn_new = 0x7f080075;

      public static final int aliuser_bottom_menu_top_bg = 0x7f080076;

      public static final int aliuser_btn_main_background = 0x7f080077;

      public static final int aliuser_btn_main_press_background = 0x7f080078;

      public static final int aliuser_btn_shadow = 0x7f080079;

      public static final int aliuser_country_list_item_selector = 0x7f08007a;

      public static final int aliuser_cursor = 0x7f08007b;

      public static final int aliuser_dialog_bg = 0x7f08007c;

      public static final int aliuser_down_arrow = 0x7f08007d;

      public static final int aliuser_edittext_bg = 0x7f08007e;

      public static final int aliuser_guide_close = 0x7f08007f;

      public static final int aliuser_ic_actionbar_back = 0x7f080080;

      public static final int aliuser_ic_actionbar_close = 0x7f080081;

      public static final int aliuser_ic_dialog_close = 0x7f080082;

      public static final int aliuser_ic_down_arrow = 0x7f080083;

      public static final int aliuser_ic_edit_text_clear_x = 0x7f080084;

      public static final int aliuser_ic_right_arrow = 0x7f080085;

      public static final int aliuser_ic_tip = 0x7f080086;

      public static final int aliuser_ic_visibility = 0x7f080087;

      public static final int aliuser_ic_visibility_off = 0x7f080088;

      public static final int aliuser_logo_tao = 0x7f080089;

      public static final int aliuser_main_button = 0x7f08008a;

      public static final int aliuser_main_button_color = 0x7f08008b;

      public static final int aliuser_main_button_ench = 0x7f08008c;

      public static final int aliuser_multi_account_select = 0x7f08008d;

      public static final int aliuser_passport_button_bg = 0x7f08008e;

      public static final int aliuser_passport_close = 0x7f08008f;

      public static final int aliuser_passport_fingerprint_icon = 0x7f080090;

      public static final int aliuser_passport_qrcode_login = 0x7f080091;

      public static final int aliuser_placeholder = 0x7f080092;

      public static final int aliuser_region_background = 0x7f080093;

      public static final int aliuser_region_item_bg = 0x7f080094;

      public static final int aliuser_scan_bg = 0x7f080095;

      public static final int aliuser_scan_bg_en = 0x7f080096;

      public static final int aliuser_scan_line = 0x7f080097;

      public static final int aliuser_send_sms_bg_btn_round = 0x7f080098;

      public static final int aliuser_sso_account_login = 0x7f080099;

      public static final int aliuser_sso_alipay_login = 0x7f08009a;

      public static final int aliuser_sso_tb_login = 0x7f08009b;

      public static final int aliuser_toast_bg = 0x7f08009c;

      public static final int aliuser_verification_frame = 0x7f08009d;

      public static final int aliuser_verification_frame2 = 0x7f08009e;

      public static final int aliuser_visibility = 0x7f08009f;

      public static final int aliuser_youku_avatar = 0x7f0800a0;

      public static final int aliuser_youku_background = 0x7f0800a1;

      public static final int aliuser_youku_logo_mini = 0x7f0800a2;

      /**
       * aluser_ic_visibility_off (0x7f0800a3) is a different entry from aliuser_ic_visibility_off
       * (0x7f080088), for the same reason.
       */
      public static final int aluser_ic_visibility_off = 0x7f0800a3;

      public static final int android_icon_camera = 0x7f0800aa;

      public static final int android_icon_pic = 0x7f0800ab;

      /**
       * Unlike every other field here, app_icon has no initializer and is set in the static block, so
       * it is not a compile-time constant. Callers read it from this class at run time instead of
       * inlining it. It also cannot appear where Java demands a constant expression, such as a switch
       * case label or an annotation value. Any outside read triggers class initialization first, so
       * callers always see the assigned value.
       */
      public static final int app_icon;

      public static final int arrow = 0x7f0800af;

      public static final int arrow3 = 0x7f0800b0;

      public static final int arrow_down_hilight = 0x7f0800b1;

      public static final int arrow_expend = 0x7f0800b2;

      public static final int arrow_expend_right = 0x7f0800b3;

      public static final int arrow_expend_up = 0x7f0800b4;

      public static final int arrow_up = 0x7f0800b7;

      public static final int arrow_up_hilight = 0x7f0800b8;

      public static final int assispay = 0x7f0800b9;

      public static final int avatar_default = 0x7f0800ba;

      public static final int avd_hide_password = 0x7f0800bb;

      public static final int avd_show_password = 0x7f0800bc;

      public static final int avsdk_custom_seekbar = 0x7f0800bd;

      public static final int avsdk_rect_round_white_stoke = 0x7f0800be;

      public static final int avsdk_video_btn_pause = 0x7f0800bf;

      public static final int avsdk_video_btn_start = 0x7f0800c0;

      public static final int avsdk_video_fullscreen = 0x7f0800c1;

      public static final int avsdk_video_play_bg = 0x7f0800c2;

      public static final int avsdk_video_progress_thumb = 0x7f0800c3;

      public static final int avsdk_video_unfullscreen = 0x7f0800c4;

      public static final int b_rate_cap = 0x7f0800c5;

      public static final int b_rate_crown = 0x7f0800c6;

      public static final int b_rate_red = 0x7f0800c7;

      public static final int b_rate_yellow = 0x7f0800c8;

      public static final int background_transparent = 0x7f0800cd;

      public static final int banner_round_normal = 0x7f0800d3;

      public static final int banner_round_select = 0x7f0800d4;

      public static final int bg_base_dialog = 0x7f0800d7;

      public static final int bg_btn_click = 0x7f0800d9;

      public static final int bg_more_frame = 0x7f0800e5;

      public static final int bg_rect_gray = 0x7f0800e9;

      public static final int bg_rect_trans = 0x7f0800ea;

      public static final int bg_self_buy_guide_chara = 0x7f0800eb;

      public static final int btn_background = 0x7f0800f0;

      public static final int btn_checkbox_checked_mtrl = 0x7f0800f1;

      public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800f2;

      public static final int btn_checkbox_unchecked_mtrl = 0x7f0800f3;

      public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800f4;

      public static final int btn_close = 0x7f0800f5;

      public static final int btn_main_disable_background = 0x7f0800f6;

      public static final int btn_main_press_background = 0x7f0800f7;

      public static final int btn_radio_off_mtrl = 0x7f0800f8;

      public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800f9;

      public static final int btn_radio_on_mtrl = 0x7f0800fa;

      public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800fb;

      public static final int btn_share_promotion_link = 0x7f0800fc;

      public static final int btn_sns_alipay = 0x7f0800fd;

      public static final int btn_ssn_qq = 0x7f0800fe;

      public static final int btn_ssn_wechat = 0x7f0800ff;

      public static final int btn_white = 0x7f080101;

      public static final int bundle_bg = 0x7f080103;

      public static final int button = 0x7f080104;

      public static final int button_abc = 0x7f080105;

      public static final int button_abc1 = 0x7f080106;

      public static final int button_abc1_on = 0x7f080107;

      public static final int button_abc_on = 0x7f080108;

      public static final int button_bg_default = 0x7f080109;

      public static final int button_bg_gray = 0x7f08010a;

      public static final int button_bg_green = 0x7f08010b;

      public static final int button_bg_normal = 0x7f08010c;

      public static final int button_bg_normal_gray = 0x7f08010d;

      public static final int button_bg_rect_trans_gray = 0x7f08010e;

      public static final int button_bg_rect_trans_white = 0x7f08010f;

      public static final int button_bg_rect_white_gray = 0x7f080110;

      public static final int button_bg_trans_gray = 0x7f080111;

      public static final int button_del = 0x7f080112;

      public static final int button_del_on = 0x7f080113;

      public static final int button_more1 = 0x7f08011a;

      public static final int button_more2 = 0x7f08011b;

      public static final int button_show = 0x7f08011c;

      public static final int button_space = 0x7f08011d;

      public static final int button_space_on = 0x7f08011e;

      public static final int button_text_normal = 0x7f08011f;

      public static final int calendarsdk_default_icon = 0x7f080120;

      public static final int camera_pictures_no = 0x7f080121;

      public static final int camera_pictures_select_icon = 0x7f080122;

      public static final int camera_select_icon_selected = 0x7f080123;

      public static final int camera_select_icon_unselected = 0x7f080124;

      public static final int cancel = 0x7f080125;

      public static final int check_ok = 0x7f08012a;

      public static final int checkbox = 0x7f08012b;

      public static final int checkbox_cart_goods_on = 0x7f08012c;

      public static final int checkbox_locked = 0x7f08012d;

      public static final int checkbox_locked_unchecked = 0x7f08012e;

      public static final int checkbox_normal = 0x7f08012f;

      public static final int checkbox_on = 0x7f080130;

      public static final int checkcodeerr = 0x7f080131;

      public static final int com_ali_user_listview_divider_layout = 0x7f080132;

      public static final int commission_tip_detail_shape_bg = 0x7f080133;

      public static final int commission_tip_shape_bg = 0x7f080134;

      public static final int common_account_login_shape_bg_custom = 0x7f080135;

      public static final int common_account_login_shape_bg_selected = 0x7f080136;

      public static final int content_bg_envsetting = 0x7f08014b;

      public static final int corner = 0x7f08014f;

      public static final int cs_dw = 0x7f080151;

      public static final int cs_mn = 0x7f080152;

      public static final int custorm_button = 0x7f080155;

      public static final int dark_dinamicx_checked = 0x7f080157;

      public static final int dark_dinamicx_discheck = 0x7f080158;

      public static final int dark_dinamicx_disunchk = 0x7f080159;

      public static final int dark_dinamicx_uncheck = 0x7f08015a;

      public static final int design_bottom_navigation_item_background = 0x7f08015c;

      public static final int design_fab_background = 0x7f08015d;

      public static final int design_ic_visibility = 0x7f08015e;

      public static final int design_ic_visibility_off = 0x7f08015f;

      public static final int design_password_eye = 0x7f080160;

      public static final int design_snackbar_background = 0x7f080161;

      public static final int designer_cover_default = 0x7f080162;

      public static final int designer_main_button_color = 0x7f080163;

      public static final int dialog_background = 0x7f080172;

      public static final int dialog_close = 0x7f080173;

      public static final int dinamicx_arrow_left = 0x7f080174;

      public static final int dinamicx_arrow_right = 0x7f080175;

      public static final int dinamicx_checked = 0x7f080176;

      public static final int dinamicx_discheck = 0x7f080177;

      public static final int dinamicx_disunchk = 0x7f080178;

      public static final int dinamicx_uncheck = 0x7f080179;

      public static final int downloading = 0x7f08017a;

      public static final int drawable_pick_cellview_disable = 0x7f080180;

      public static final int drawable_ugcphoto_record_bg_btn_recorder_normal = 0x7f080183;

      public static final int drawer_shadow = 0x7f080184;

      public static final int dw_anchor_view_shape = 0x7f080185;

      public static final int dw_back_bt = 0x7f080186;

      public static final int dw_backcover_goshop = 0x7f080187;

      public static final int dw_backcover_refresh = 0x7f080188;

      public static final int dw_backcover_replay = 0x7f080189;

      public static final int dw_backcover_round_down = 0x7f08018a;

      public static final int dw_backcover_round_up = 0x7f08018b;

      public static final int dw_backcover_share = 0x7f08018c;

      public static final int dw_bubble_item = 0x7f08018d;

      public static final int dw_close_icon = 0x7f08018e;

      public static final int dw_close_view_shape = 0x7f08018f;

      public static final int dw_comprehension_progress_shape = 0x7f080190;

      public static final int dw_danma_edit_send = 0x7f080191;

      public static final int dw_danmaku_close_icon = 0x7f080192;

      public static final int dw_danmaku_open_icon = 0x7f080193;

      public static final int dw_floatview_close_icon = 0x7f080194;

      public static final int dw_frontcover_playtimes = 0x7f080195;

      public static final int dw_gesture_background_progressbar_shape = 0x7f080196;

      public static final int dw_gesture_bright = 0x7f080197;

      public static final int dw_gesture_progress_decrease = 0x7f080198;

      public static final int dw_gesture_progress_increase = 0x7f080199;

      public static final int dw_gesture_progressbar_shape = 0x7f08019a;

      public static final int dw_gesture_shape = 0x7f08019b;

      public static final int dw_gesture_volume = 0x7f08019c;

      public static final int dw_gif_frontcover_icon = 0x7f08019d;

      public static final int dw_goodslist_addcart_icon = 0x7f08019e;

      public static final int dw_goodslist_close_icon = 0x7f08019f;

      public static final int dw_goodslist_icon = 0x7f0801a0;

      public static final int dw_goodslist_indicator_icon = 0x7f0801a1;

      public static final int dw_goodslist_indicator_selected = 0x7f0801a2;

      public static final int dw_goodslist_indicator_unselected = 0x7f0801a3;

      public static final int dw_goodslist_loadmore = 0x7f0801a4;

      public static final int dw_goshop_background = 0x7f0801a5;

      public static final int dw_goshop_icon = 0x7f0801a6;

      public static final int dw_hiv_appreciate_btn = 0x7f0801a7;

      public static final int dw_hiv_appreciate_light_btn = 0x7f0801a8;

      public static final int dw_hiv_backcover_goods = 0x7f0801a9;

      public static final int dw_hiv_backcover_goshare = 0x7f0801aa;

      public static final int dw_hiv_backcover_goshop = 0x7f0801ab;

      public static final int dw_hiv_backcover_replay = 0x7f0801ac;

      public static final int dw_hiv_danmaku_btn = 0x7f0801ad;

      public static final int dw_hiv_shop_btn = 0x7f0801ae;

      public static final int dw_ic_enter_shop = 0x7f0801af;

      public static final int dw_ic_muted = 0x7f0801b0;

      public static final int dw_ic_not_muted = 0x7f0801b1;

      public static final int dw_icon_shape = 0x7f0801b2;

      public static final int dw_logo_0 = 0x7f0801b3;

      public static final int dw_logo_1 = 0x7f0801b4;

      public static final int dw_logo_2 = 0x7f0801b5;

      public static final int dw_logo_3 = 0x7f0801b6;

      public static final int dw_logo_big0 = 0x7f0801b7;

      public static final int dw_logo_big1 = 0x7f0801b8;

      public static final int dw_logo_big2 = 0x7f0801b9;

      public static final int dw_logo_big3 = 0x7f0801ba;

      public static final int dw_logo_mask = 0x7f0801bb;

      public static final int dw_mute_open = 0x7f0801bc;

      public static final int dw_netflow_free_draw_icon = 0x7f0801bd;

      public static final int dw_notify_bar_bg = 0x7f0801be;

      public static final int dw_pick_imagecell_checkbox = 0x7f0801bf;

      public static final int dw_pick_videocell_gradient = 0x7f0801c0;

      public static final int dw_playcontroller_textview_background = 0x7f0801c1;

      public static final int dw_scrollbar_vertical_thumb = 0x7f0801c2;

      public static final int dw_sp_rect_round_white_stoke = 0x7f0801c3;

      public static final int dw_sp_rect_round_white_stoke_radius30 = 0x7f0801c4;

      public static final int dw_tag_test_shape = 0x7f0801c5;

      public static final int dw_tbavsdk_custom_seekbar = 0x7f0801c6;

      public static final int dw_video_detail_back_btn_shape = 0x7f0801c7;

      public static final int dw_video_detail_error = 0x7f0801c8;

      public static final int dw_video_frontcover_bottom_background = 0x7f0801c9;

      public static final int dw_video_play_background = 0x7f0801ca;

      public static final int dw_video_progress_thumb = 0x7f0801cb;

      public static final int empty_img = 0x7f0801cc;

      /**
       * f001 to f099 happen to take consecutive ids, 0x7f0801cd through 0x7f08022f (0x1cd + 98 =
       * 0x22f). That holds only for this numbering. A lookup written as f001 + (n - 1) depends on it,
       * and it must be checked whenever these values change.
       */
      public static final int f001 = 0x7f0801cd;

      public static final int f002 = 0x7f0801ce;

      public static final int f003 = 0x7f0801cf;

      public static final int f004 = 0x7f0801d0;

      public static final int f005 = 0x7f0801d1;

      public static final int f006 = 0x7f0801d2;

      public static final int f007 = 0x7f0801d3;

      public static final int f008 = 0x7f0801d4;

      public static final int f009 = 0x7f0801d5;

      public static final int f010 = 0x7f0801d6;

      public static final int f011 = 0x7f0801d7;

      public static final int f012 = 0x7f0801d8;

      public static final int f013 = 0x7f0801d9;

      public static final int f014 = 0x7f0801da;

      public static final int f015 = 0x7f0801db;

      public static final int f016 = 0x7f0801dc;

      public static final int f017 = 0x7f0801dd;

      public static final int f018 = 0x7f0801de;

      public static final int f019 = 0x7f0801df;

      public static final int f020 = 0x7f0801e0;

      public static final int f021 = 0x7f0801e1;

      public static final int f022 = 0x7f0801e2;

      public static final int f023 = 0x7f0801e3;

      public static final int f024 = 0x7f0801e4;

      public static final int f025 = 0x7f0801e5;

      public static final int f026 = 0x7f0801e6;

      public static final int f027 = 0x7f0801e7;

      public static final int f028 = 0x7f0801e8;

      public static final int f029 = 0x7f0801e9;

      public static final int f030 = 0x7f0801ea;

      public static final int f031 = 0x7f0801eb;

      public static final int f032 = 0x7f0801ec;

      public static final int f033 = 0x7f0801ed;

      public static final int f034 = 0x7f0801ee;

      public static final int f035 = 0x7f0801ef;

      public static final int f036 = 0x7f0801f0;

      public static final int f037 = 0x7f0801f1;

      public static final int f038 = 0x7f0801f2;

      public static final int f039 = 0x7f0801f3;

      public static final int f040 = 0x7f0801f4;

      public static final int f041 = 0x7f0801f5;

      public static final int f042 = 0x7f0801f6;

      public static final int f043 = 0x7f0801f7;

      public static final int f044 = 0x7f0801f8;

      public static final int f045 = 0x7f0801f9;

      public static final int f046 = 0x7f0801fa;

      public static final int f047 = 0x7f0801fb;

      public static final int f048 = 0x7f0801fc;

      public static final int f049 = 0x7f0801fd;

      public static final int f050 = 0x7f0801fe;

      public static final int f051 = 0x7f0801ff;

      public static final int f052 = 0x7f080200;

      public static final int f053 = 0x7f080201;

      public static final int f054 = 0x7f080202;

      public static final int f055 = 0x7f080203;

      public static final int f056 = 0x7f080204;

      public static final int f057 = 0x7f080205;

      public static final int f058 = 0x7f080206;

      public static final int f059 = 0x7f080207;

      public static final int f060 = 0x7f080208;

      public static final int f061 = 0x7f080209;

      public static final int f062 = 0x7f08020a;

      public static final int f063 = 0x7f08020b;

      public static final int f064 = 0x7f08020c;

      public static final int f065 = 0x7f08020d;

      public static final int f066 = 0x7f08020e;

      public static final int f067 = 0x7f08020f;

      public static final int f068 = 0x7f080210;

      public static final int f069 = 0x7f080211;

      public static final int f070 = 0x7f080212;

      public static final int f071 = 0x7f080213;

      public static final int f072 = 0x7f080214;

      public static final int f073 = 0x7f080215;

      public static final int f074 = 0x7f080216;

      public static final int f075 = 0x7f080217;

      public static final int f076 = 0x7f080218;

      public static final int f077 = 0x7f080219;

      public static final int f078 = 0x7f08021a;

      public static final int f079 = 0x7f08021b;

      public static final int f080 = 0x7f08021c;

      public static final int f081 = 0x7f08021d;

      public static final int f082 = 0x7f08021e;

      public static final int f083 = 0x7f08021f;

      public static final int f084 = 0x7f080220;

      public static final int f085 = 0x7f080221;

      public static final int f086 = 0x7f080222;

      public static final int f087 = 0x7f080223;

      public static final int f088 = 0x7f080224;

      public static final int f089 = 0x7f080225;

      public static final int f090 = 0x7f080226;

      public static final int f091 = 0x7f080227;

      public static final int f092 = 0x7f080228;

      public static final int f093 = 0x7f080229;

      public static final int f094 = 0x7f08022a;

      public static final int f095 = 0x7f08022b;

      public static final int f096 = 0x7f08022c;

      public static final int f097 = 0x7f08022d;

      public static final int f098 = 0x7f08022e;

      public static final int f099 = 0x7f08022f;

      public static final int face_blur_circle = 0x7f080230;

      public static final int face_border_white = 0x7f080231;

      public static final int face_button_corner = 0x7f080232;

      public static final int face_confirm_shape_corner = 0x7f080233;

      public static final int face_detect_human_type = 0x7f080234;

      public static final int face_guide_anim = 0x7f080235;

      /**
       * Frame names sort as text, not as numbers. blink10 (0x7f080237) therefore falls between blink1
       * (0x7f080236) and blink2 (0x7f080238). Sorting these ids gives the frame order 1, 10, 2, 3, and
       * so on, not 1 to 10.
       */
      public static final int face_guide_blink1 = 0x7f080236;

      public static final int face_guide_blink10 = 0x7f080237;

      public static final int face_guide_blink2 = 0x7f080238;

      public static final int face_guide_blink3 = 0x7f080239;

      public static final int face_guide_blink4 = 0x7f08023a;

      public static final int face_guide_blink5 = 0x7f08023b;

      public static final int face_guide_blink6 = 0x7f08023c;

      public static final int face_guide_blink7 = 0x7f08023d;

      public static final int face_guide_blink8 = 0x7f08023e;

      public static final int face_guide_blink9 = 0x7f08023f;

      public static final int face_guide_blink_anim = 0x7f080240;

      /**
       * Same text ordering for the mouth frames. mouth1 is 0x7f080241, mouth10 to mouth13 take
       * 0x7f080242 to 0x7f080245, and mouth2 only comes at 0x7f080246.
       */
      public static final int face_guide_mouth1 = 0x7f080241;

      public static final int face_guide_mouth10 = 0x7f080242;

      public static final int face_guide_mouth11 = 0x7f080243;

      public static final int face_guide_mouth12 = 0x7f080244;

      public static final int face_guide_mouth13 = 0x7f080245;

      public static final int face_guide_mouth2 = 0x7f080246;

      public static final int face_guide_mouth3 = 0x7f080247;

      public static final int face_guide_mouth4 = 0x7f080248;

      public static final int face_guide_mouth5 = 0x7f080249;

      public static final int face_guide_mouth6 = 0x7f08024a;

      public static final int face_guide_mouth7 = 0x7f08024b;

      public static final int face_guide_mouth8 = 0x7f08024c;

      public static final int face_guide_mouth9 = 0x7f08024d;

      public static final int face_guide_mouth_anim = 0x7f08024e;

      /**
       * Same pattern for pitch. pitch1 is 0x7f08024f, pitch10 to pitch13 take 0x7f080250 to
       * 0x7f080253, and pitch2 is 0x7f080254.
       */
      public static final int face_guide_pitch1 = 0x7f08024f;

      public static final int face_guide_pitch10 = 0x7f080250;

      public static final int face_guide_pitch11 = 0x7f080251;

      public static final int face_guide_pitch12 = 0x7f080252;

      public static final int face_guide_pitch13 = 0x7f080253;

      public static final int face_guide_pitch2 = 0x7f080254;

      public static final int face_guide_pitch3 = 0x7f080255;

      public static final int face_guide_pitch4 = 0x7f080256;

      public static final int face_guide_pitch5 = 0x7f080257;

      public static final int face_guide_pitch6 = 0x7f080258;

      public static final int face_guide_pitch7 = 0x7f080259;

      public static final int face_guide_pitch8 = 0x7f08025a;

      public static final int face_guide_pitch9 = 0x7f08025b;

      public static final int face_guide_pitch_anim = 0x7f08025c;

      public static final int face_guide_point = 0x7f08025d;

      /**
       * Same pattern for yaw. yaw1 is 0x7f08025e, yaw10 to yaw18 fill 0x7f08025f to 0x7f080267, and
       * yaw2 is 0x7f080268. Nine ids separate frame 1 from frame 2.
       */
      public static final int face_guide_yaw1 = 0x7f08025e;

      public static final int face_guide_yaw10 = 0x7f08025f;

      public static final int face_guide_yaw11 = 0x7f080260;

      public static final int face_guide_yaw12 = 0x7f080261;

      public static final int face_guide_yaw13 = 0x7f080262;

      public static final int face_guide_yaw14 = 0x7f080263;

      public static final int face_guide_yaw15 = 0x7f080264;

      public static final int face_guide_yaw16 = 0x7f080265;

      public static final int face_guide_yaw17 = 0x7f080266;

      public static final int face_guide_yaw18 = 0x7f080267;

      public static final int face_guide_yaw2 = 0x7f080268;

      public static final int face_guide_yaw3 = 0x7f080269;

      public static final int face_guide_yaw4 = 0x7f08026a;

      public static final int face_guide_yaw5 = 0x7f08026b;

      public static final int face_guide_yaw6 = 0x7f08026c;

      public static final int face_guide_yaw7 = 0x7f08026d;

      public static final int face_guide_yaw8 = 0x7f08026e;

      public static final int face_guide_yaw9 = 0x7f08026f;

      public static final int face_guide_yaw_anim = 0x7f080270;

      public static final int face_nav_button = 0x7f080271;

      public static final int face_nav_dialog_button_shape = 0x7f080272;

      public static final int face_nav_dialog_shape = 0x7f080273;

      public static final int face_nav_icon = 0x7f080274;

      public static final int face_result_icon_fail = 0x7f080275;

      public static final int face_result_icon_ok = 0x7f080276;

      public static final int face_step_progress_bar = 0x7f080277;

      public static final int face_title_bar_text_back_color = 0x7f080278;

      public static final int face_top_back = 0x7f080279;

      public static final int face_top_sound_off = 0x7f08027a;

      public static final int face_top_sound_on = 0x7f08027b;

      public static final int face_waiting = 0x7f08027c;

      public static final int face_waiting_gray = 0x7f08027d;

      public static final int face_win_bg = 0x7f08027e;

      public static final int fresh_blue = 0x7f08027f;

      public static final int gallery_combtn_click = 0x7f080280;

      public static final int gloabl_back = 0x7f080281;

      public static final int gloabl_back_wihte = 0x7f080282;

      public static final int gloabl_close = 0x7f080283;

      public static final int gloabl_close_black = 0x7f080284;

      public static final int gloabl_course_duration = 0x7f080285;

      public static final int gloabl_coursecount = 0x7f080286;

      public static final int gloabl_empty = 0x7f080287;

      public static final int gloabl_error = 0x7f080288;

      public static final int gloabl_logo = 0x7f08028c;

      public static final int gloabl_more = 0x7f08028d;

      public static final int gloabl_right_jiantou = 0x7f080292;

      public static final int gloabl_right_jiantou_black = 0x7f080293;

      public static final int gloabl_share = 0x7f080295;

      public static final int gloabl_top_list = 0x7f080296;

      public static final int gloadb_viewcount = 0x7f080297;

      public static final int global_collected = 0x7f080298;

      public static final int global_share_dark = 0x7f080299;

      public static final int global_uncollect_dark = 0x7f08029a;

      public static final int global_uncollect_light = 0x7f08029b;

      public static final int gradient_yellow_bg = 0x7f08029c;

      public static final int guide_account_nm = 0x7f08029d;

      public static final int guide_account_on = 0x7f08029e;

      public static final int guide_cart_nm = 0x7f08029f;

      public static final int guide_cart_on = 0x7f0802a0;

      public static final int guide_discover_nm = 0x7f0802a1;

      public static final int guide_discover_on = 0x7f0802a2;

      public static final int guide_home_nm = 0x7f0802a3;

      public static final int guide_home_on = 0x7f0802a4;

      public static final int guide_nearby_nm = 0x7f0802a5;

      public static final int guide_nearby_on = 0x7f0802a6;

      public static final int guide_tfaccount_nm = 0x7f0802a9;

      public static final int guide_tfaccount_on = 0x7f0802aa;

      public static final int hiv_alarm_icon = 0x7f0802ab;

      public static final int hiv_danmaku_input_edittext_bg = 0x7f0802ac;

      public static final int hiv_danmaku_input_exittext_normal = 0x7f0802ad;

      public static final int hiv_menu_icon = 0x7f0802ae;

      public static final int hiv_menu_window_bg = 0x7f0802af;

      public static final int hiv_share_icon = 0x7f0802b0;

      public static final int home_message_unread_flow_bg = 0x7f0802b1;

      public static final int home_message_unread_nums_bg = 0x7f0802b2;

      public static final int ic_auth_succeed = 0x7f0802b4;

      public static final int ic_clock_black_24dp = 0x7f0802b6;

      public static final int ic_collection_normal = 0x7f0802b7;

      public static final int ic_collection_selected = 0x7f0802b8;

      public static final int ic_crop_simple_mode_close = 0x7f0802bb;

      public static final int ic_drawer = 0x7f0802bc;

      public static final int ic_keyboard_black_24dp = 0x7f0802c2;

      public static final int ic_launcher = 0x7f0802c4;

      public static final int ic_launcher_background = 0x7f0802c5;

      public static final int ic_login_provision_checked = 0x7f0802c6;

      public static final int ic_login_provision_uncheck = 0x7f0802c7;

      public static final int ic_mtrl_checked_circle = 0x7f0802cd;

      public static final int ic_mtrl_chip_checked_black = 0x7f0802ce;

      public static final int ic_mtrl_chip_checked_circle = 0x7f0802cf;

      public static final int ic_mtrl_chip_close_circle = 0x7f0802d0;

      public static final int ic_panel_share_copy = 0x7f0802d6;

      public static final int ic_shop = 0x7f0802e6;

      public static final int ic_sso_alipay_account = 0x7f0802e8;

      public static final int ic_sso_taobao_account = 0x7f0802e9;

      public static final int ic_web_load_error = 0x7f0802f3;

      public static final int ic_web_loading = 0x7f0802f4;

      public static final int icon = 0x7f0802f5;

      public static final int icon_add_follow = 0x7f0802f9;

      public static final int icon_auth_confirm_tao = 0x7f0802fc;

      public static final int icon_common_arrow_down_dark = 0x7f080307;

      public static final int icon_common_pick_arrow = 0x7f080309;

      /**
       * Aspect-ratio suffixes sort as text: 16_9, 1_1, 3_4, 4_3, 9_16 (0x7f080311 to 0x7f080315). Id
       * order says nothing about the ratio's value.
       */
      public static final int icon_crop_aspectratio_16_9 = 0x7f080311;

      public static final int icon_crop_aspectratio_1_1 = 0x7f080312;

      public static final int icon_crop_aspectratio_3_4 = 0x7f080313;

      public static final int icon_crop_aspectratio_4_3 = 0x7f080314;

      public static final int icon_crop_aspectratio_9_16 = 0x7f080315;

      public static final int icon_crop_complete_tip = 0x7f080316;

      public static final int icon_dxc_default_loadmore = 0x7f080318;

      public static final int icon_gallery_common_back = 0x7f080327;

      public static final int icon_h5_more = 0x7f080328;

      public static final int icon_image_crop_tips = 0x7f08033c;

      public static final int icon_image_pick_camera = 0x7f08033f;

      public static final int icon_imagesearch = 0x7f080343;

      public static final int icon_item_unclick = 0x7f08034a;

      public static final int icon_launcher_bg = 0x7f08034b;

      public static final int icon_launcher_bottom_bg = 0x7f08034c;

      public static final int icon_new_delete = 0x7f080357;

      public static final int icon_new_item_tag = 0x7f080358;

      public static final int icon_notice_imagesearch = 0x7f08035d;

      public static final int icon_only_commision_default = 0x7f08035e;

      public static final int icon_only_commision_selected = 0x7f08035f;

      public static final int icon_photo_record_camera_ratio_1_1 = 0x7f080360;

      public static final int icon_photo_record_camera_ratio_3_4 = 0x7f080361;

      public static final int icon_photo_record_camera_ratio_4_3 = 0x7f080362;

      public static final int icon_photo_record_camera_swtich = 0x7f080363;

      public static final int icon_photopick_bottom_del = 0x7f080364;

      public static final int icon_photopick_floder_selected = 0x7f080365;

      public static final int icon_photopick_tips = 0x7f080366;

      public static final int icon_pick_cameracell_close = 0x7f080367;

      public static final int icon_pick_cameracell_open = 0x7f080368;

      public static final int icon_pick_imagecell_uncheck = 0x7f080369;

      public static final int icon_pop_dialog_close = 0x7f08036d;

      public static final int icon_quanwu_big = 0x7f080370;

      public static final int icon_remove_follow = 0x7f080371;

      public static final int icon_right = 0x7f080373;

      public static final int icon_search_little = 0x7f08037d;

      public static final int icon_search_result_filter = 0x7f08037e;

      public static final int icon_search_result_filter_sel = 0x7f08037f;

      public static final int icon_songzhuang = 0x7f08038a;

      public static final int icon_wangwang = 0x7f0803a6;

      public static final int infowindow_bg = 0x7f0803b3;

      public static final int input_delete = 0x7f0803b4;

      public static final int item_bg = 0x7f0803be;

      public static final int item_place_holder = 0x7f0803bf;

      public static final int iv_alipay_auth_failed = 0x7f0803c2;

      public static final int iv_alipay_auth_success = 0x7f0803c3;

      public static final int iv_dialog = 0x7f0803c4;

      public static final int iv_image_pick_close = 0x7f0803c5;

      public static final int iv_message = 0x7f0803c7;

      public static final int iv_message_gray = 0x7f0803c8;

      public static final int jz_bottom_bg = 0x7f0803ca;

      public static final int jz_bottom_progress = 0x7f0803cb;

      public static final int jz_bottom_seek_progress = 0x7f0803cc;

      public static final int jz_bottom_seek_thumb = 0x7f0803cd;

      public static final int jz_clarity_popwindow_bg = 0x7f0803ce;

      public static final int jz_click_back_selector = 0x7f0803cf;

      public static final int jz_click_back_tiny_selector = 0x7f0803d0;

      public static final int jz_click_pause_selector = 0x7f0803d1;

      public static final int jz_click_play_selector = 0x7f0803d2;

      public static final int jz_click_replay_selector = 0x7f0803d3;

      public static final int jz_dialog_progress = 0x7f0803d4;

      public static final int jz_dialog_progress_bg = 0x7f0803d5;

      public static final int jz_loading = 0x7f0803d6;

      public static final int jz_seek_thumb_normal = 0x7f0803d7;

      public static final int jz_seek_thumb_pressed = 0x7f0803d8;

      public static final int jz_title_bg = 0x7f0803d9;

      public static final int label_down = 0x7f0803da;

      public static final int label_up = 0x7f0803db;

      public static final int laiwang_activity = 0x7f0803dc;

      public static final int laiwang_chat = 0x7f0803dd;

      public static final int laiwang_share = 0x7f0803de;

      public static final int layer_launcher = 0x7f0803e0;

      public static final int light_yellow_bg = 0x7f0803e3;

      public static final int limit_icon_default = 0x7f0803e4;

      public static final int limit_icon_erronetwork_h = 0x7f0803e5;

      public static final int list_item_bg = 0x7f0803e7;

      /**
       * live_starting (0x7f0803e8) sorts before its numbered frames. live_starting_10 (0x7f0803ea)
       * lies between live_starting_1 (0x7f0803e9) and live_starting_2 (0x7f0803eb).
       */
      public static final int live_starting = 0x7f0803e8;

      public static final int live_starting_1 = 0x7f0803e9;

      public static final int live_starting_10 = 0x7f0803ea;

      public static final int live_starting_2 = 0x7f0803eb;

      public static final int live_starting_3 = 0x7f0803ec;

      public static final int live_starting_4 = 0x7f0803ed;

      public static final int live_starting_5 = 0x7f0803ee;

      public static final int live_starting_6 = 0x7f0803ef;

      public static final int live_starting_7 = 0x7f0803f0;

      public static final int live_starting_8 = 0x7f0803f1;

      public static final int live_starting_9 = 0x7f0803f2;

      /**
       * The suffixes step by three (1, 4, 7, 10, 13, 16, 19), but ids follow text order: 1, 10, 13,
       * 16, 19, 4, 7, at 0x7f0803f3 to 0x7f0803f9. Frames 4 and 7 come last.
       */
      public static final int loading_a_1 = 0x7f0803f3;

      public static final int loading_a_10 = 0x7f0803f4;

      public static final int loading_a_13 = 0x7f0803f5;

      public static final int loading_a_16 = 0x7f0803f6;

      public static final int loading_a_19 = 0x7f0803f7;

      public static final int loading_a_4 = 0x7f0803f8;

      public static final int loading_a_7 = 0x7f0803f9;

      /**
       * The dark set repeats that order. loading_a_dark_4 is 0x7f0803ff and loading_a_dark_7 is
       * 0x7f080400, after loading_a_dark_19 at 0x7f0803fe.
       */
      public static final int loading_a_dark_1 = 0x7f0803fa;

      public static final int loading_a_dark_10 = 0x7f0803fb;

      public static final int loading_a_dark_13 = 0x7f0803fc;

      public static final int loading_a_dark_16 = 0x7f0803fd;

      public static final int loading_a_dark_19 = 0x7f0803fe;

      public static final int loading_a_dark_4 = 0x7f0803ff;

      public static final int loading_a_dark_7 = 0x7f080400;

      public static final int loading_b_color = 0x7f080401;

      public static final int loading_b_dark = 0x7f080402;

      public static final int loading_b_light = 0x7f080403;

      public static final int loading_bg = 0x7f080404;

      /**
       * Same order for the big set. loading_big_4 (0x7f08040a) and loading_big_7 (0x7f08040b) follow
       * loading_big_19 (0x7f080409).
       */
      public static final int loading_big_1 = 0x7f080405;

      public static final int loading_big_10 = 0x7f080406;

      public static final int loading_big_13 = 0x7f080407;

      public static final int loading_big_16 = 0x7f080408;

      public static final int loading_big_19 = 0x7f080409;

      public static final int loading_big_4 = 0x7f08040a;

      public static final int loading_big_7 = 0x7f08040b;

      public static final int loading_empty_action_button = 0x7f08040c;

      public static final int loading_error_action_button = 0x7f08040d;

      public static final int login_back = 0x7f08040f;

      public static final int logo_valrinor = 0x7f080410;

      public static final int mask_invalid = 0x7f080416;

      public static final int material_cursor_drawable = 0x7f080417;

      public static final int material_ic_calendar_black_24dp = 0x7f080418;

      public static final int material_ic_clear_black_24dp = 0x7f080419;

      public static final int material_ic_edit_black_24dp = 0x7f08041a;

      public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08041b;

      public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08041c;

      public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08041d;

      public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08041e;

      public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08041f;

      public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080420;

      public static final int media_play_bottom_controller_background = 0x7f080421;

      public static final int mediaplay_sdk_fullscreen = 0x7f080422;

      public static final int mediaplay_sdk_pause = 0x7f080423;

      public static final int mediaplay_sdk_play = 0x7f080424;

      public static final int mediaplay_sdk_unfullscreen = 0x7f080425;

      public static final int member_sdk_auth_back = 0x7f080426;

      public static final int member_sdk_toast_bg = 0x7f080427;

      public static final int menu_state = 0x7f080428;

      public static final int more_android_light = 0x7f080433;

      public static final int mtrl_dialog_background = 0x7f080435;

      public static final int mtrl_dropdown_arrow = 0x7f080436;

      public static final int mtrl_ic_arrow_drop_down = 0x7f080437;

      public static final int mtrl_ic_arrow_drop_up = 0x7f080438;

      public static final int mtrl_ic_cancel = 0x7f080439;

      public static final int mtrl_ic_error = 0x7f08043a;

      public static final int mtrl_popupmenu_background = 0x7f08043b;

      public static final int mtrl_popupmenu_background_dark = 0x7f08043c;

      public static final int mtrl_tabs_default_indicator = 0x7f08043d;

      public static final int nav_back = 0x7f08043f;

      public static final int navigation_empty_icon = 0x7f080441;

      public static final int nopic = 0x7f080443;

      public static final int notification_action_background = 0x7f080445;

      public static final int notification_bg = 0x7f080446;

      public static final int notification_bg_low = 0x7f080447;

      public static final int notification_bg_low_normal = 0x7f080448;

      public static final int notification_bg_low_pressed = 0x7f080449;

      public static final int notification_bg_normal = 0x7f08044a;

      public static final int notification_bg_normal_pressed = 0x7f08044b;

      public static final int notification_icon_background = 0x7f08044c;

      public static final int notification_template_icon_bg = 0x7f08044d;

      public static final int notification_template_icon_low_bg = 0x7f08044e;

      public static final int notification_tile_bg = 0x7f08044f;

      public static final int notify_panel_notification_icon_bg = 0x7f080450;

      public static final int panel_bg = 0x7f080453;

      public static final int passport_dialog_lb_bg_pressed = 0x7f080454;

      public static final int passport_dialog_lb_selector = 0x7f080455;

      public static final int passport_dialog_rb_bg_pressed = 0x7f080456;

      public static final int passport_dialog_rb_selector = 0x7f080457;

      public static final int passport_popup_bg = 0x7f080458;

      public static final int picture_load = 0x7f08045c;

      public static final int pika_space = 0x7f080460;

      public static final int pissarro_actionbar_gradient = 0x7f080461;

      public static final int pissarro_as_bottom = 0x7f080462;

      public static final int pissarro_as_bottom_normal = 0x7f080463;

      public static final int pissarro_as_bottom_pressed = 0x7f080464;

      public static final int pissarro_as_cancel = 0x7f080465;

      public static final int pissarro_as_middle = 0x7f080466;

      public static final int pissarro_as_middle_normal = 0x7f080467;

      public static final int pissarro_as_middle_pressed = 0x7f080468;

      public static final int pissarro_as_single = 0x7f080469;

      public static final int pissarro_as_single_normal = 0x7f08046a;

      public static final int pissarro_as_single_pressed = 0x7f08046b;

      public static final int pissarro_as_top = 0x7f08046c;

      public static final int pissarro_as_top_normal = 0x7f08046d;

      public static final int pissarro_as_top_pressed = 0x7f08046e;

      public static final int pissarro_capture = 0x7f08046f;

      public static final int pissarro_capture_normal = 0x7f080470;

      public static final int pissarro_capture_pressed = 0x7f080471;

      public static final int pissarro_check = 0x7f080472;

      public static final int pissarro_checked_bg = 0x7f080473;

      public static final int pissarro_close = 0x7f080474;

      public static final int pissarro_effect_checked = 0x7f080475;

      public static final int pissarro_ensure = 0x7f080476;

      public static final int pissarro_ensure_disabled = 0x7f080477;

      public static final int pissarro_ensure_enabled = 0x7f080478;

      public static final int pissarro_filter_name_bg = 0x7f080479;

      public static final int pissarro_filter_origin = 0x7f08047a;

      public static final int pissarro_gray_drawable = 0x7f08047b;

      public static final int pissarro_ic_cut = 0x7f08047c;

      public static final int pissarro_ic_edit = 0x7f08047d;

      public static final int pissarro_ic_filter = 0x7f08047e;

      public static final int pissarro_ic_mosaic = 0x7f08047f;

      public static final int pissarro_ic_pen = 0x7f080480;

      public static final int pissarro_ic_pose = 0x7f080481;

      public static final int pissarro_ic_sticker = 0x7f080482;

      public static final int pissarro_ic_up = 0x7f080483;

      public static final int pissarro_icon_delete = 0x7f080484;

      public static final int pissarro_icon_scale = 0x7f080485;

      public static final int pissarro_mixtrue_camera = 0x7f080486;

      public static final int pissarro_multiple_bottombar_button_selector = 0x7f080487;

      public static final int pissarro_multiple_bottombar_selected = 0x7f080488;

      public static final int pissarro_orange_drawable = 0x7f080489;

      public static final int pissarro_original_checked = 0x7f08048a;

      public static final int pissarro_original_normal = 0x7f08048b;

      public static final int pissarro_original_selector = 0x7f08048c;

      public static final int pissarro_oval_shape = 0x7f08048d;

      public static final int pissarro_placeholder = 0x7f08048e;

      public static final int pissarro_pose_tag = 0x7f08048f;

      public static final int pissarro_posture_ring = 0x7f080490;

      public static final int pissarro_rotation = 0x7f080491;

      public static final int pissarro_toast_bg = 0x7f080492;

      public static final int pissarro_top_corner = 0x7f080493;

      public static final int pissarro_undo = 0x7f080494;

      public static final int pissarro_up = 0x7f080495;

      public static final int pop_delete_bg = 0x7f080496;

      public static final int pop_dialog_button_bg = 0x7f080497;

      public static final int pop_dialog_button_nagative_bg = 0x7f080498;

      public static final int progress = 0x7f080499;

      public static final int progress_bg = 0x7f08049a;

      public static final int progress_circle_color = 0x7f08049b;

      public static final int progress_circle_dark = 0x7f08049c;

      public static final int progress_circle_light = 0x7f08049d;

      public static final int progress_drawable = 0x7f08049e;

      public static final int progress_horizontal_bg = 0x7f08049f;

      public static final int progress_wave = 0x7f0804a2;

      public static final int progress_wave_gray = 0x7f0804a3;

      public static final int progress_wave_large = 0x7f0804a4;

      public static final int progressbar_mini = 0x7f0804a5;

      public static final int qrcode_share_icon = 0x7f0804a6;

      public static final int radiobutton = 0x7f0804a8;

      public static final int radiobutton_nm = 0x7f0804a9;

      public static final int radiobutton_on = 0x7f0804aa;

      public static final int rate_bad = 0x7f0804ab;

      public static final int rate_good = 0x7f0804ac;

      public static final int rate_mid = 0x7f0804ad;

      public static final int red_dot = 0x7f0804ae;

      public static final int red_dot_6 = 0x7f0804af;

      public static final int relationship_follow_background_white = 0x7f0804b1;

      public static final int relationship_follow_i_know = 0x7f0804b2;

      public static final int relationship_follow_new_guide = 0x7f0804b3;

      public static final int relationship_follow_subsribe_cancel_bg = 0x7f0804b4;

      public static final int relationship_follow_subsribe_ok_bg = 0x7f0804b5;

      public static final int relationship_follow_succeed_arrow = 0x7f0804b6;

      public static final int relationship_follow_succeed_below_toast = 0x7f0804b7;

      public static final int relationship_follow_succeed_img = 0x7f0804b8;

      public static final int relationship_follow_succeed_toast = 0x7f0804b9;

      public static final int relationship_follow_succeed_weitao_bar = 0x7f0804ba;

      public static final int relationship_follow_succeed_where = 0x7f0804bb;

      public static final int remote_debug_exit_btn_bg = 0x7f0804bc;

      public static final int retry_bg = 0x7f0804bd;

      public static final int room_rating_bar = 0x7f0804bf;

      public static final int room_select = 0x7f0804c0;

      public static final int room_unselect = 0x7f0804c1;

      public static final int rp_backcardhk = 0x7f0804c2;

      public static final int rp_backcardpic = 0x7f0804c3;

      public static final int rp_backward = 0x7f0804c4;

      public static final int rp_frontcardpic = 0x7f0804c5;

      public static final int rp_hkpassport_bg = 0x7f0804c6;

      public static final int rp_ic_switch_camera = 0x7f0804c7;

      public static final int rp_paizhao = 0x7f0804c8;

      public static final int rp_passport_bg = 0x7f0804c9;

      public static final int rp_upperbodypic = 0x7f0804ca;

      public static final int s_rate_blue = 0x7f0804cb;

      public static final int s_rate_cap = 0x7f0804cc;

      public static final int s_rate_crown = 0x7f0804cd;

      public static final int s_rate_red = 0x7f0804ce;

      public static final int search_layout_fragment_background = 0x7f0804d5;

      public static final int search_layout_fragment_edit_background = 0x7f0804d6;

      public static final int seekbar = 0x7f0804d7;

      public static final int seekbar_thumb = 0x7f0804d9;

      public static final int shape_app_notification_bg = 0x7f0804e1;

      public static final int shape_app_notification_icon = 0x7f0804e2;

      public static final int shape_auth_confirm_bg = 0x7f0804e3;

      public static final int shape_bg_guide_i_know = 0x7f0804e5;

      public static final int shape_bg_recommend = 0x7f0804e7;

      public static final int shape_bg_recommend_btn = 0x7f0804e8;

      public static final int shape_bg_recommend_btn_disabled = 0x7f0804e9;

      public static final int shape_bg_recommend_small = 0x7f0804ea;

      public static final int shape_bg_recommend_small_btn = 0x7f0804eb;

      public static final int shape_bg_recommend_small_btn_disabled = 0x7f0804ec;

      public static final int shape_bg_self_buy = 0x7f0804ed;

      public static final int shape_bg_self_buy_btn = 0x7f0804ee;

      public static final int shape_bg_self_buy_btn_disabled = 0x7f0804ef;

      public static final int shape_bg_toast = 0x7f0804f0;

      public static final int shape_bg_top_bar = 0x7f0804f1;

      public static final int shape_bg_web_load_refresh_btn = 0x7f0804f2;

      public static final int shape_block_toady_notice = 0x7f080500;

      public static final int shape_blue_tip = 0x7f080501;

      public static final int shape_btn_auth_confirm_agre = 0x7f080503;

      public static final int shape_btn_auth_confirm_unagree = 0x7f080504;

      public static final int shape_btn_bg_soild_black = 0x7f080507;

      public static final int shape_btn_bg_soild_black_designer = 0x7f080508;

      public static final int shape_btn_bg_stroke_grey = 0x7f080509;

      public static final int shape_btn_bg_stroke_grey_designer = 0x7f08050a;

      public static final int shape_button = 0x7f080515;

      public static final int shape_button_click = 0x7f080516;

      public static final int shape_button_gray_dw = 0x7f080517;

      public static final int shape_button_gray_nm = 0x7f080518;

      public static final int shape_button_green_dw = 0x7f080519;

      public static final int shape_button_green_nm = 0x7f08051a;

      public static final int shape_button_limit_disalbe = 0x7f08051b;

      public static final int shape_button_limit_enalbe = 0x7f08051c;

      public static final int shape_button_normal_ds = 0x7f08051d;

      public static final int shape_button_normal_dw = 0x7f08051e;

      public static final int shape_button_normal_gray_ds = 0x7f08051f;

      public static final int shape_button_normal_gray_dw = 0x7f080520;

      public static final int shape_button_normal_gray_nm = 0x7f080521;

      public static final int shape_button_normal_green_dw = 0x7f080522;

      public static final int shape_button_normal_green_nm = 0x7f080523;

      public static final int shape_button_normal_nm = 0x7f080524;

      public static final int shape_button_trans_nm = 0x7f080525;

      public static final int shape_common_dialog_bg = 0x7f080532;

      public static final int shape_common_dialog_bg_else = 0x7f080533;

      public static final int shape_common_dialog_left_btn_bg = 0x7f080534;

      public static final int shape_common_dialog_right_btn_bg = 0x7f080535;

      public static final int shape_custom_toast_bg = 0x7f080540;

      public static final int shape_custome_follow_view = 0x7f080541;

      public static final int shape_custome_unfollow_view = 0x7f080542;

      public static final int shape_dialog_bg = 0x7f080543;

      public static final int shape_dialog_fragment = 0x7f080544;

      public static final int shape_edit_bg = 0x7f080546;

      public static final int shape_edittext_bg_nm = 0x7f080548;

      public static final int shape_ensure_bg = 0x7f080549;

      public static final int shape_hours_anzhuang_bg = 0x7f080554;

      public static final int shape_image_placeholder = 0x7f080556;

      public static final int shape_item_work_categorybg = 0x7f08055d;

      public static final int shape_navigation_bar_icon = 0x7f080565;

      public static final int shape_navigation_bar_icon_selected = 0x7f080566;

      public static final int shape_permission_bottom = 0x7f080569;

      public static final int shape_permission_button = 0x7f08056a;

      public static final int shape_red_filled_circle = 0x7f08056e;

      public static final int shape_red_tag_halfround = 0x7f08056f;

      public static final int shape_rende_tag = 0x7f080570;

      public static final int shape_reset_bg = 0x7f080571;

      public static final int shape_round_solid_grey = 0x7f080574;

      public static final int shape_scroll_card_tag = 0x7f080579;

      public static final int shape_stack_banner_tag = 0x7f080580;

      public static final int shape_tv_unread_bg = 0x7f080588;

      public static final int shape_view_covwe = 0x7f08058b;

      public static final int shape_view_notice_bg = 0x7f08058d;

      public static final int share_btn_nor = 0x7f08059b;

      public static final int share_btn_press = 0x7f08059c;

      public static final int share_copy = 0x7f08059f;

      public static final int share_refresh = 0x7f0805b4;

      public static final int share_selector = 0x7f0805bb;

      public static final int share_sms = 0x7f0805c0;

      public static final int share_weibo = 0x7f0805cb;

      public static final int share_weixin = 0x7f0805cc;

      public static final int share_weixin_pengyou = 0x7f0805cd;

      public static final int sharetao = 0x7f0805d2;

      public static final int shop_shape_circle_head = 0x7f0805d3;

      public static final int shophead_wangwang_icon = 0x7f0805d8;

      public static final int sjj_pop_round_bg = 0x7f0805e7;

      public static final int slogo_hdpi = 0x7f0805ed;

      public static final int spinner_item_bg = 0x7f0805f0;

      public static final int spinner_item_text_color = 0x7f0805f1;

      public static final int split_dot = 0x7f0805f5;

      public static final int star_bad = 0x7f0805f6;

      public static final int star_good = 0x7f0805f7;

      public static final int star_null = 0x7f0805f8;

      public static final int switch_bg = 0x7f08062c;

      public static final int switch_bg_cheked = 0x7f08062d;

      public static final int switch_bg_uncheked = 0x7f08062e;

      public static final int switch_thumb = 0x7f08062f;

      public static final int tao_mag_icon = 0x7f080639;

      public static final int tao_mag_icon_white = 0x7f08063a;

      public static final int taoapp_icon_alpha0 = 0x7f08063b;

      public static final int taobaocompat_navigation_dot_num = 0x7f08063c;

      public static final int tb_abc_background = 0x7f080641;

      public static final int tb_bg_actionbar = 0x7f080642;

      public static final int tb_btn_login_orange_normal = 0x7f080643;

      public static final int tb_btn_login_white_normal = 0x7f080644;

      public static final int tb_btn_login_white_press = 0x7f080645;

      public static final int tb_icon_actionbar_back = 0x7f080646;

      public static final int tb_icon_actionbar_more = 0x7f080647;

      public static final int tb_icon_home_message_icon = 0x7f080648;

      public static final int tb_icon_home_qrcode_normal = 0x7f080649;

      public static final int tb_icon_more_cart_56 = 0x7f08064a;

      public static final int tb_icon_more_home_56 = 0x7f08064b;

      public static final int tb_icon_more_msg_56 = 0x7f08064c;

      public static final int tb_icon_more_my_56 = 0x7f08064d;

      public static final int tb_icon_more_nearby_56 = 0x7f08064e;

      public static final int tb_icon_more_servers_56 = 0x7f08064f;

      public static final int tb_icon_more_wangwang_56 = 0x7f080650;

      public static final int tb_icon_more_weitao_56 = 0x7f080651;

      public static final int tb_shadow_overflow = 0x7f080654;

      public static final int tbavsdk_video_fullscreen = 0x7f08065f;

      public static final int tbavsdk_video_loading = 0x7f080660;

      public static final int tbavsdk_video_pause = 0x7f080661;

      public static final int tbavsdk_video_play = 0x7f080662;

      public static final int tbavsdk_video_unfullscreen = 0x7f080663;

      public static final int test_custom_background = 0x7f080664;

      public static final int text_1111 = 0x7f080665;

      public static final int text_1111_selected = 0x7f080666;

      public static final int tf_qrcode_close = 0x7f080667;

      public static final int toast_bg = 0x7f08066b;

      public static final int today_live_bg = 0x7f08066c;

      public static final int tooltip_frame_dark = 0x7f08066d;

      public static final int tooltip_frame_light = 0x7f08066e;

      public static final int top_alert = 0x7f08066f;

      public static final int top_set = 0x7f080670;

      public static final int tph_arrow_down_black = 0x7f080674;

      public static final int tph_arrow_up_black = 0x7f080675;

      public static final int tph_filter_arrow_down_light = 0x7f080676;

      public static final int tph_filter_arrow_up_light = 0x7f080677;

      public static final int tph_icon_checked_black = 0x7f080678;

      public static final int tph_select_pop_item_checked_icon = 0x7f080679;

      public static final int tph_shape_fitler_bg = 0x7f08067a;

      public static final int tph_shape_fitler_bg_dark = 0x7f08067b;

      public static final int tr_cp_grid_item_bg = 0x7f08067c;

      public static final int tr_cp_overlay_bg = 0x7f08067d;

      public static final int trace_debug_exit_btn_bg = 0x7f08067e;

      public static final int transparent = 0x7f08067f;

      public static final int triver_amap_bus = 0x7f08068c;

      public static final int triver_amap_car = 0x7f08068d;

      public static final int triver_amap_end = 0x7f08068e;

      public static final int triver_amap_man = 0x7f08068f;

      public static final int triver_amap_start = 0x7f080690;

      public static final int triver_auth_cancel_bg = 0x7f080691;

      public static final int triver_auth_desc_hint = 0x7f080695;

      public static final int triver_auth_dialog_bg = 0x7f080696;

      public static final int triver_auth_grant_bg = 0x7f080699;

      public static final int triver_authorize_set_off = 0x7f08069c;

      public static final int triver_authorize_set_on = 0x7f08069d;

      public static final int triver_bar_pub_home = 0x7f08069e;

      public static final int triver_bg_map_info_window = 0x7f08069f;

      public static final int triver_bonus_new = 0x7f0806a0;

      public static final int triver_brand_zone_attention = 0x7f0806a1;

      public static final int triver_brand_zone_attention_dark = 0x7f0806a2;

      public static final int triver_brand_zone_attention_done = 0x7f0806a3;

      public static final int triver_brand_zone_attention_done_dark = 0x7f0806a4;

      public static final int triver_brand_zone_close = 0x7f0806a9;

      public static final int triver_brand_zone_close_dark = 0x7f0806aa;

      public static final int triver_brand_zone_loading_f = 0x7f0806ae;

      public static final int triver_brand_zone_title_bar_bg_black = 0x7f0806af;

      public static final int triver_close_grey = 0x7f0806b0;

      public static final int triver_common_button_bg = 0x7f0806b1;

      public static final int triver_common_content_bg = 0x7f0806b2;

      public static final int triver_common_loading_bg = 0x7f0806b3;

      public static final int triver_enter_shop_bg = 0x7f0806b4;

      public static final int triver_favor_bg2 = 0x7f0806b6;

      public static final int triver_favor_border_dark = 0x7f0806b8;

      public static final int triver_favor_border_light = 0x7f0806ba;

      public static final int triver_favor_tip_close = 0x7f0806c0;

      public static final int triver_favor_tip_icon = 0x7f0806c1;

      public static final int triver_favor_tip_task = 0x7f0806c2;

      public static final int triver_ic_map_location_point = 0x7f0806c8;

      public static final int triver_loading_close = 0x7f0806ca;

      public static final int triver_miaobi_bg_new = 0x7f0806ce;

      public static final int triver_miaobi_exit = 0x7f0806cf;

      public static final int triver_miniapp_bar_close_dark = 0x7f0806d0;

      public static final int triver_miniapp_bar_close_light = 0x7f0806d1;

      public static final int triver_miniapp_bar_location_dark = 0x7f0806d3;

      public static final int triver_miniapp_bar_location_light = 0x7f0806d4;

      public static final int triver_miniapp_bar_more_dark = 0x7f0806d5;

      public static final int triver_miniapp_bar_more_light = 0x7f0806d6;

      public static final int triver_miniapp_bar_return_dark = 0x7f0806d7;

      public static final int triver_miniapp_bar_return_light = 0x7f0806d8;

      public static final int triver_miniapp_default = 0x7f0806d9;

      public static final int triver_navbar_loading = 0x7f0806e6;

      public static final int triver_navbar_loading_anim = 0x7f0806e7;

      public static final int triver_open_wopc_auth_default = 0x7f0806ef;

      public static final int triver_pri_menu_about = 0x7f0806f0;

      public static final int triver_pri_menu_auth = 0x7f0806f1;

      public static final int triver_pri_menu_feedback = 0x7f0806f3;

      public static final int triver_pri_menu_share = 0x7f0806f4;

      public static final int triver_pri_menu_to_home = 0x7f0806f5;

      public static final int triver_progress_view_bg = 0x7f0806f6;

      public static final int triver_progress_view_bg_black = 0x7f0806f7;

      public static final int triver_progress_view_bg_default = 0x7f0806f8;

      public static final int triver_progress_view_bg_gold = 0x7f0806f9;

      public static final int triver_progress_view_bg_grey = 0x7f0806fa;

      public static final int triver_progress_view_bg_red = 0x7f0806fb;

      public static final int triver_progress_view_bg_white = 0x7f0806fc;

      public static final int triver_pub_back = 0x7f0806fe;

      public static final int triver_pub_bonus_red_package = 0x7f0806ff;

      public static final int triver_pub_favor_dark = 0x7f080700;

      public static final int triver_pub_favor_gift_icon = 0x7f080701;

      public static final int triver_pub_favor_light = 0x7f080702;

      public static final int triver_pub_menu_auth = 0x7f080704;

      public static final int triver_pub_task_black = 0x7f080705;

      public static final int triver_pub_task_red = 0x7f080706;

      public static final int triver_pub_task_white = 0x7f080707;

      public static final int triver_pub_title_back_bg_dark = 0x7f080708;

      public static final int triver_pub_title_back_bg_light = 0x7f080709;

      public static final int triver_pub_weex_bottom = 0x7f08070a;

      public static final int triver_pub_white = 0x7f08070b;

      public static final int triver_recently_more = 0x7f08070c;

      public static final int triver_round_border = 0x7f080711;

      public static final int triver_round_border_dark = 0x7f080714;

      public static final int triver_round_horizon_border = 0x7f080716;

      public static final int triver_round_horizon_border_dark = 0x7f080717;

      public static final int triver_round_horizon_border_more = 0x7f080718;

      public static final int triver_shop_corner_top = 0x7f08071a;

      public static final int triver_shop_menu_close_bnt_background = 0x7f080722;

      public static final int triver_shop_radius_24 = 0x7f080723;

      public static final int triver_shop_share_dark = 0x7f080724;

      public static final int triver_shop_share_light = 0x7f080725;

      public static final int triver_shop_weit = 0x7f080726;

      public static final int triver_shop_weit_dark = 0x7f080727;

      public static final int triver_tabbar_message_dot_bg = 0x7f08072d;

      public static final int triver_tabbar_message_more_bg = 0x7f08072e;

      public static final int triver_unfavor_border_dark = 0x7f080739;

      public static final int triver_unfavor_border_light = 0x7f08073a;

      public static final int triver_window_favor_guide_bg_arrow = 0x7f08073b;

      public static final int triver_window_favor_guide_round_bg = 0x7f08073c;

      public static final int triverl_view_pub_favor_toast = 0x7f08073d;

      public static final int tupian_bg = 0x7f080741;

      public static final int tupian_bg1 = 0x7f080742;

      public static final int tupian_bg_tmall = 0x7f080743;

      public static final int uik_action_message_dot_bg = 0x7f080747;

      public static final int uik_action_message_more_bg = 0x7f080748;

      public static final int uik_arrow = 0x7f080749;

      public static final int uik_avatar_apass = 0x7f08074a;

      public static final int uik_avatar_normal = 0x7f08074b;

      public static final int uik_avatar_super = 0x7f08074c;

      public static final int uik_button_error = 0x7f08074d;

      public static final int uik_error_icon = 0x7f08074e;

      public static final int uik_framework_slice_mask_default = 0x7f08074f;

      public static final int uik_imagesave_btn = 0x7f080750;

      public static final int uik_limit_error_icon = 0x7f080751;

      public static final int uik_list_logo = 0x7f080752;

      public static final int uik_md_btn_selected = 0x7f080753;

      public static final int uik_md_btn_selected_dark = 0x7f080754;

      public static final int uik_md_btn_selector = 0x7f080755;

      public static final int uik_md_btn_selector_dark = 0x7f080756;

      public static final int uik_md_close = 0x7f080757;

      public static final int uik_md_item_selected = 0x7f080758;

      public static final int uik_md_item_selected_dark = 0x7f080759;

      public static final int uik_md_list_divider = 0x7f08075a;

      public static final int uik_md_list_item_selector = 0x7f08075b;

      public static final int uik_md_list_item_selector_dark = 0x7f08075c;

      public static final int uik_md_transparent = 0x7f08075d;

      public static final int uik_nav_cart_normal = 0x7f08075e;

      public static final int uik_nav_cart_selected = 0x7f08075f;

      public static final int uik_nav_home_normal = 0x7f080760;

      public static final int uik_nav_home_selected = 0x7f080761;

      public static final int uik_nav_message_normal = 0x7f080762;

      public static final int uik_nav_message_selected = 0x7f080763;

      public static final int uik_nav_my_normal = 0x7f080764;

      public static final int uik_nav_my_selected = 0x7f080765;

      public static final int uik_nav_weitao_normal = 0x7f080766;

      public static final int uik_nav_weitao_selected = 0x7f080767;

      public static final int uik_nav_weitao_tip_bg = 0x7f080768;

      public static final int uik_navigation_message_dot_bg = 0x7f080769;

      public static final int uik_navigation_message_more_bg = 0x7f08076a;

      public static final int uik_progress_drawable = 0x7f08076b;

      public static final int uik_progress_light = 0x7f08076c;

      public static final int uik_public_menu_bg = 0x7f08076d;

      public static final int uik_public_menu_item_bg_new = 0x7f08076e;

      public static final int uik_shape_waitview = 0x7f08076f;

      public static final int uik_simplelist_gray_circle = 0x7f080770;

      public static final int uik_sys_error_icon = 0x7f080771;

      public static final int uik_toast_bg = 0x7f080772;

      public static final int uiki_public_menu_item_selector = 0x7f080773;

      public static final int ultron_common_dialog_bg = 0x7f080774;

      public static final int ultron_dialog_btn_bg = 0x7f080775;

      public static final int ultron_dialog_err = 0x7f080776;

      public static final int ultron_dialog_loading = 0x7f080777;

      public static final int ultron_dialog_progress = 0x7f080778;

      public static final int update_logo = 0x7f08077c;

      public static final int upsdk_btn_emphasis_normal_layer = 0x7f08077d;

      public static final int upsdk_cancel_bg = 0x7f08077e;

      public static final int upsdk_cancel_normal = 0x7f08077f;

      public static final int upsdk_cancel_pressed_bg = 0x7f080780;

      public static final int upsdk_third_download_bg = 0x7f080781;

      public static final int upsdk_update_all_button = 0x7f080782;

      public static final int vpi__tab_indicator = 0x7f08078e;

      public static final int vpi__tab_selected_focused_holo = 0x7f08078f;

      public static final int vpi__tab_selected_holo = 0x7f080790;

      public static final int vpi__tab_selected_pressed_holo = 0x7f080791;

      public static final int vpi__tab_unselected_focused_holo = 0x7f080792;

      public static final int vpi__tab_unselected_holo = 0x7f080793;

      public static final int vpi__tab_unselected_pressed_holo = 0x7f080794;

      public static final int windmill_imagesave_btn = 0x7f080797;

      public static final int wv_icon_actionbar_refresh_48 = 0x7f08079f;

      public static final int wxshare = 0x7f0807a0;

      /**
       * This is the highest id shown, 0x7f0807b1. Its entry part, 0x07b1 = 1969, is well below the
       * 16-bit entry limit of 0xffff.
       */
      public static final int yw_1222 = 0x7f0807b1;

      static {
        // This places app_icon in sorted position, between android_icon_pic (0x7f0800ab) and arrow
        // (0x7f0800af). Because app_icon is a blank final, it must be assigned exactly once in this
        // block; removing this line or adding a second assignment does not compile.
        app_icon = 0x7f0800ac;
      }
    }
}
