package com.alibaba.triver.kit.pub;

/**
 * Each field is a static final int set from a constant, so javac copies its value into every class
 * that reads it. Changing a value here only reaches code that is compiled again against this
 * class. Any class built against the old value keeps using that old number.
 */
public final class R$id {
    /**
     * Upper-case names come first because the order goes by character code, and capitals sort
     * before lower-case letters. ALT through SYM take values 2131427328 to 2131427344, below every
     * lower-case entry.
     */
    public static final int ALT = 2131427328;
    public static final int CTRL = 2131427331;
    public static final int FUNCTION = 2131427332;
    public static final int META = 2131427337;
    public static final int SHIFT = 2131427340;
    public static final int SYM = 2131427344;
    /**
     * After SYM at 2131427344 the next value is action0 at 2131427459, a jump of 115. Whether two
     * neighbouring names have neighbouring values cannot be read from the names.
     */
    public static final int action0 = 2131427459;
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
    public static final int actions = 2131427484;
    public static final int activity_chooser_view_content = 2131427486;
    public static final int add = 2131427490;
    public static final int alertTitle = 2131427498;
    public static final int all = 2131427650;
    public static final int already_int_check_img = 2131427653;
    public static final int already_int_dis_check_img = 2131427654;
    public static final int already_int_dis_uncheck_img = 2131427655;
    public static final int already_int_uncheck_img = 2131427656;
    public static final int always = 2131427657;
    /**
     * appLogo (2131427668) and app_logo (2131427674) are separate ids. Writing one where the other
     * is meant targets a different entry without any compile error.
     */
    public static final int appLogo = 2131427668;
    /**
     * appName (2131427669) and app_name (2131427675) are distinct in the same way. The underscore
     * form is not an alias of the camel-case form.
     */
    public static final int appName = 2131427669;
    public static final int app_error_view = 2131427672;
    public static final int app_loading_view = 2131427673;
    public static final int app_logo = 2131427674;
    public static final int app_name = 2131427675;
    public static final int async = 2131427697;
    public static final int attentionBnt = 2131427699;
    public static final int attentionLogo = 2131427700;
    public static final int attentionLogoNew = 2131427701;
    public static final int attentionTxt = 2131427702;
    public static final int auto = 2131427704;
    public static final int back_icon = 2131427712;
    public static final int background = 2131427715;
    public static final int beginning = 2131427723;
    public static final int blocking = 2131427730;
    public static final int bold = 2131427734;
    /**
     * bonusContainer (2131427735) and bonus_container (2131427736) differ by one and are two
     * separate ids.
     */
    public static final int bonusContainer = 2131427735;
    public static final int bonus_container = 2131427736;
    public static final int bottom = 2131427737;
    public static final int bottom_divider = 2131427744;
    public static final int bottom_layout = 2131427748;
    public static final int bottom_line = 2131427749;
    public static final int brand_b_bg = 2131427760;
    public static final int brand_back = 2131427761;
    public static final int brand_enter_shop = 2131427763;
    public static final int brand_f_bg = 2131427764;
    public static final int brand_floating_icon = 2131427765;
    public static final int brand_floating_root = 2131427766;
    public static final int brand_title = 2131427769;
    public static final int brand_title_bar = 2131427770;
    public static final int brand_title_bar_root = 2131427771;
    public static final int btnActionBarMore = 2131427777;
    public static final int btnBonus = 2131427778;
    public static final int btnBonusGiftIcon = 2131427779;
    public static final int btnBonusRed = 2131427780;
    public static final int btnCancel = 2131427781;
    public static final int btnClose = 2131427782;
    public static final int btnHome = 2131427784;
    public static final int btnHomeBg = 2131427785;
    public static final int btnSure = 2131427786;
    public static final int btn_click_attention = 2131427792;
    public static final int btn_click_close = 2131427793;
    public static final int btn_click_share = 2131427794;
    public static final int buttonPanel = 2131427826;
    public static final int cancel = 2131427838;
    public static final int cancel_action = 2131427839;
    public static final int center = 2131427855;
    public static final int centerBottom = 2131427856;
    public static final int centerTop = 2131427858;
    public static final int center_horizontal = 2131427859;
    public static final int center_left_panel = 2131427860;
    public static final int center_panel = 2131427861;
    public static final int center_right_panel = 2131427862;
    public static final int center_vertical = 2131427863;
    public static final int change_with_attribute = 2131427866;
    public static final int checkbox = 2131427873;
    public static final int choose_location_cancel_text = 2131427883;
    public static final int choose_location_close_image = 2131427884;
    public static final int choose_location_confirm_button = 2131427885;
    public static final int choose_location_confirm_layout = 2131427886;
    public static final int choose_location_item_detail = 2131427887;
    public static final int choose_location_item_text = 2131427888;
    public static final int choose_location_list = 2131427889;
    public static final int choose_location_load_progress = 2131427890;
    public static final int choose_location_map = 2131427891;
    public static final int choose_location_search_edit = 2131427892;
    public static final int choose_location_search_layout = 2131427893;
    public static final int choose_location_title_layout = 2131427894;
    public static final int chronometer = 2131427895;
    public static final int clip_horizontal = 2131427908;
    public static final int clip_vertical = 2131427910;
    public static final int close = 2131427912;
    public static final int collapseActionView = 2131427914;
    public static final int common_menu_container = 2131427934;
    /**
     * container (2131427953) and content (2131427956) are similar names with unrelated values.
     */
    public static final int container = 2131427953;
    public static final int content = 2131427956;
    public static final int contentPanel = 2131427958;
    public static final int coordinator = 2131427964;
    public static final int count = 2131427973;
    public static final int count_bg = 2131427974;
    public static final int count_container = 2131427975;
    public static final int count_down_timer_view_container = 2131427976;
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
    public static final int custom = 2131428011;
    public static final int customPanel = 2131428012;
    public static final int custom_menu_container = 2131428023;
    public static final int custom_menu_divider = 2131428024;
    public static final int decision_slice = 2131428040;
    public static final int decor_content_parent = 2131428044;
    public static final int default_activity_button = 2131428045;
    public static final int desc = 2131428055;
    public static final int design_bottom_sheet = 2131428056;
    public static final int design_menu_item_action_area = 2131428057;
    public static final int design_menu_item_action_area_stub = 2131428058;
    public static final int design_menu_item_text = 2131428059;
    public static final int design_navigation_view = 2131428060;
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
    public static final int disableHome = 2131428153;
    public static final int divider = 2131428160;
    /**
     * divider1 to divider5 happen to be consecutive, 2131428161 to 2131428165. Code that relies on
     * that breaks as soon as any entry is added between them.
     */
    public static final int divider1 = 2131428161;
    public static final int divider2 = 2131428162;
    public static final int divider3 = 2131428163;
    public static final int divider4 = 2131428164;
    public static final int divider5 = 2131428165;
    public static final int drawer = 2131428182;
    /**
     * drawerContent1 to drawerContent4 are consecutive here (2131428183 to 2131428186), but that
     * holds only for this listing.
     */
    public static final int drawerContent1 = 2131428183;
    public static final int drawerContent2 = 2131428184;
    public static final int drawerContent3 = 2131428185;
    public static final int drawerContent4 = 2131428186;
    public static final int dx_recycler_view_has_scroll_listener = 2131428259;
    public static final int dx_switch_background_off_color = 2131428260;
    public static final int dx_switch_background_on_color = 2131428261;
    public static final int dx_switch_set_background_on_view = 2131428262;
    public static final int dx_tag_animation_expanded_widget_on_view = 2131428263;
    public static final int dx_tag_expanded_widget_on_view = 2131428264;
    public static final int dx_tag_flatten_widget_on_view = 2131428265;
    public static final int dxc_expose_model = 2131428267;
    public static final int dxc_native_component_type = 2131428268;
    public static final int dxc_viewpager_background_color = 2131428269;
    public static final int dxc_viewpager_index = 2131428270;
    public static final int edit_query = 2131428277;
    public static final int end = 2131428289;
    public static final int end_padder = 2131428291;
    public static final int enterAlways = 2131428293;
    public static final int enterAlwaysCollapsed = 2131428294;
    public static final int error_view = 2131428300;
    public static final int etAppId = 2131428301;
    public static final int etDeployVersion = 2131428302;
    public static final int etDevelopVersion = 2131428304;
    public static final int etIPAddress = 2131428307;
    public static final int exit = 2131428322;
    public static final int exitUntilCollapsed = 2131428323;
    public static final int expand_activities_button = 2131428324;
    public static final int expanded_menu = 2131428328;
    public static final int f = 2131428329;
    public static final int favorBackView = 2131428334;
    public static final int favorGiftIcon = 2131428335;
    public static final int favorView = 2131428336;
    public static final int fill = 2131428342;
    public static final int fill_horizontal = 2131428343;
    public static final int fill_vertical = 2131428344;
    public static final int fixed = 2131428364;
    public static final int fl_nav_item = 2131428428;
    public static final int follow = 2131428452;
    public static final int forever = 2131428460;
    public static final int framework_slice = 2131428467;
    public static final int ghost_view = 2131428517;
    public static final int grant_layout = 2131428528;
    public static final int home = 2131428560;
    public static final int homeAsUp = 2131428561;
    public static final int horizontal = 2131428585;
    public static final int icon = 2131428593;
    public static final int icon_group = 2131428607;
    public static final int ifRoom = 2131428620;
    public static final int image = 2131428624;
    public static final int image_choice = 2131428630;
    public static final int image_tip = 2131428642;
    public static final int img = 2131428650;
    public static final int imgHomeIcon = 2131428658;
    public static final int imgTitleBg = 2131428665;
    public static final int img_desc = 2131428676;
    public static final int img_desc_layout = 2131428677;
    public static final int indicator = 2131428704;
    public static final int info = 2131428712;
    public static final int italic = 2131428727;
    /**
     * item1 to item5 are not consecutive. item3 is 2131428730 and item4 is 2131428732, so item3 +
     * 1 does not give item4. Index this series through an explicit array of the fields.
     */
    public static final int item1 = 2131428728;
    public static final int item2 = 2131428729;
    public static final int item3 = 2131428730;
    public static final int item4 = 2131428732;
    public static final int item5 = 2131428733;
    /**
     * The itemBottom series starts at 2, with no itemBottom1 field. A loop from 1 finds nothing to
     * read for its first step.
     */
    public static final int itemBottom2 = 2131428737;
    public static final int itemBottom3 = 2131428738;
    public static final int itemBottom4 = 2131428739;
    public static final int itemBottom5 = 2131428740;
    /**
     * itemTop likewise runs only from 2 to 5 (2131428757 to 2131428760).
     */
    public static final int itemTop2 = 2131428757;
    public static final int itemTop3 = 2131428758;
    public static final int itemTop4 = 2131428759;
    public static final int itemTop5 = 2131428760;
    public static final int item_icon = 2131428765;
    public static final int item_touch_helper_previous_elevation = 2131428768;
    public static final int ivIcon = 2131428779;
    public static final int iv_nav_icon = 2131428853;
    public static final int largeLabel = 2131428919;
    public static final int left = 2131428931;
    public static final int leftBottom = 2131428932;
    public static final int leftCenter = 2131428933;
    public static final int leftTop = 2131428935;
    public static final int left_panel = 2131428937;
    /**
     * line1 and line3 exist but there is no line2. Numbered names here do not form complete runs.
     */
    public static final int line1 = 2131428950;
    public static final int line3 = 2131428956;
    public static final int listMode = 2131428961;
    public static final int list_item = 2131428964;
    public static final int llAppId = 2131428967;
    public static final int llButton = 2131428969;
    public static final int llDeployVersion = 2131428972;
    public static final int llDevelopVersion = 2131428973;
    public static final int llIPAddress = 2131428975;
    public static final int loading = 2131429062;
    public static final int loadingTitlebar = 2131429064;
    public static final int loading_background = 2131429066;
    public static final int loading_f = 2131429067;
    public static final int loading_logo = 2131429068;
    public static final int loading_str = 2131429071;
    public static final int loading_text = 2131429072;
    public static final int loading_title = 2131429073;
    public static final int logo = 2131429083;
    public static final int lottieView = 2131429085;
    public static final int lottie_layer_name = 2131429086;
    public static final int mask = 2131429094;
    public static final int masked = 2131429104;
    public static final int media_actions = 2131429126;
    public static final int menu = 2131429133;
    public static final int menu_button = 2131429134;
    public static final int menu_close = 2131429135;
    public static final int menu_content_div = 2131429136;
    public static final int menu_divider = 2131429137;
    public static final int menu_item_about = 2131429138;
    public static final int menu_item_auth_setting = 2131429139;
    public static final int menu_item_debug_panel = 2131429140;
    public static final int menu_item_open_proxy = 2131429141;
    public static final int menu_item_share = 2131429142;
    public static final int menu_line = 2131429143;
    public static final int menu_text = 2131429144;
    public static final int message = 2131429145;
    public static final int middle = 2131429147;
    public static final int mini = 2131429152;
    public static final int more_close_div = 2131429164;
    public static final int multilSelectData = 2131429199;
    public static final int multilSelectTextContent = 2131429200;
    public static final int multilSelectTextContent_data = 2131429201;
    public static final int multilSelectTextContent_item_data = 2131429202;
    public static final int multilSelectTitle = 2131429203;
    public static final int multiply = 2131429204;
    public static final int navigationBarSubText = 2131429216;
    public static final int navigationBarTag = 2131429217;
    public static final int navigationBarTitleText = 2131429218;
    public static final int navigation_header_container = 2131429220;
    public static final int need_int_check_img = 2131429227;
    public static final int need_int_dis_check_img = 2131429228;
    public static final int need_int_dis_uncheck_img = 2131429229;
    public static final int need_int_uncheck_img = 2131429230;
    public static final int never = 2131429232;
    public static final int none = 2131429243;
    public static final int normal = 2131429244;
    public static final int notification_background = 2131429250;
    public static final int notification_main_column = 2131429251;
    public static final int notification_main_column_container = 2131429252;
    public static final int ok_button = 2131429258;
    public static final int open_auth_app_icon = 2131429263;
    public static final int open_auth_btn_cancel = 2131429264;
    public static final int open_auth_btn_grant = 2131429265;
    public static final int open_auth_desc = 2131429266;
    public static final int open_auth_desc_cancel_btn = 2131429267;
    public static final int open_auth_desc_layout = 2131429268;
    public static final int open_auth_grant_simple_title = 2131429269;
    public static final int open_auth_grant_title = 2131429270;
    public static final int open_auth_keep = 2131429271;
    public static final int open_auth_pop_desc_header = 2131429272;
    public static final int open_auth_pop_sep = 2131429273;
    public static final int open_auth_see_more_btn = 2131429274;
    public static final int open_auth_text = 2131429275;
    public static final int open_auth_title = 2131429276;
    public static final int open_auth_title_line = 2131429277;
    public static final int open_auth_webview = 2131429278;
    public static final int page_num = 2131429295;
    public static final int parallax = 2131429299;
    public static final int parentPanel = 2131429302;
    public static final int parent_matrix = 2131429304;
    public static final int picker_cancel = 2131429334;
    public static final int picker_confirm = 2131429335;
    public static final int picker_container = 2131429336;
    public static final int picker_title = 2131429337;
    public static final int pin = 2131429343;
    public static final int previous_error_view = 2131429371;
    public static final int progressView = 2131429384;
    public static final int progress_circular = 2131429386;
    /**
     * progress_dot1 to progress_dot3 are consecutive (2131429387 to 2131429389), but as elsewhere
     * that is a fact of this listing, not a rule.
     */
    public static final int progress_dot1 = 2131429387;
    public static final int progress_dot2 = 2131429388;
    public static final int progress_dot3 = 2131429389;
    public static final int progress_horizontal = 2131429390;
    public static final int progressbar = 2131429391;
    public static final int protocol_list_layout = 2131429393;
    public static final int radio = 2131429404;
    /**
     * react1 to react6 are consecutive (2131429422 to 2131429427).
     */
    public static final int react1 = 2131429422;
    public static final int react2 = 2131429423;
    public static final int react3 = 2131429424;
    public static final int react4 = 2131429425;
    public static final int react5 = 2131429426;
    public static final int react6 = 2131429427;
    public static final int remote_debug_exit = 2131429479;
    public static final int remote_debug_text = 2131429480;
    public static final int right = 2131429495;
    public static final int rightBottom = 2131429497;
    public static final int rightCenter = 2131429498;
    public static final int rightTop = 2131429500;
    public static final int right_close = 2131429503;
    public static final int right_icon = 2131429504;
    public static final int right_panel = 2131429505;
    public static final int right_side = 2131429506;
    public static final int ring = 2131429508;
    public static final int rlContent = 2131429509;
    public static final int roundRectShape = 2131429577;
    public static final int roundShape = 2131429578;
    public static final int rv_main_container = 2131429596;
    public static final int save_non_transition_alpha = 2131429607;
    public static final int screen = 2131429622;
    public static final int scroll = 2131429623;
    public static final int scrollIndicatorDown = 2131429624;
    public static final int scrollIndicatorUp = 2131429625;
    /**
     * scrollView (2131429626) and scroll_view (2131429628) are two ids. scrollable at 2131429629
     * is a third.
     */
    public static final int scrollView = 2131429626;
    public static final int scroll_view = 2131429628;
    public static final int scrollable = 2131429629;
    public static final int search = 2131429633;
    public static final int search_badge = 2131429637;
    public static final int search_bar = 2131429638;
    public static final int search_button = 2131429639;
    public static final int search_close_btn = 2131429640;
    public static final int search_edit_frame = 2131429641;
    public static final int search_go_btn = 2131429644;
    public static final int search_mag_icon = 2131429648;
    public static final int search_plate = 2131429649;
    public static final int search_src_text = 2131429652;
    public static final int search_voice_btn = 2131429653;
    public static final int see_more_default = 2131429657;
    public static final int select_dialog_listview = 2131429661;
    public static final int setting_content = 2131429671;
    public static final int setting_desc = 2131429672;
    public static final int share = 2131429675;
    public static final int share_element_bone = 2131429707;
    public static final int share_element_img = 2131429708;
    public static final int share_element_img_bg = 2131429709;
    public static final int shop_loading_content = 2131429767;
    public static final int shortcut = 2131429770;
    public static final int showCustom = 2131429771;
    public static final int showHome = 2131429772;
    public static final int showTitle = 2131429773;
    public static final int smallLabel = 2131429803;
    public static final int snackbar_action = 2131429810;
    public static final int snackbar_text = 2131429811;
    public static final int snap = 2131429812;
    public static final int spacer = 2131429848;
    public static final int split_action_bar = 2131429853;
    public static final int src_atop = 2131429857;
    public static final int src_in = 2131429858;
    public static final int src_over = 2131429859;
    public static final int start = 2131429869;
    public static final int status_bar_latest_event_content = 2131429878;
    /**
     * subTitle (2131429886) and subtitle (2131429890) differ only by letter case. Java treats them
     * as two fields with different values.
     */
    public static final int subTitle = 2131429886;
    public static final int submenuarrow = 2131429888;
    public static final int submit_area = 2131429889;
    public static final int subtitle = 2131429890;
    /**
     * svContent (2131429898) and sv_content (2131429901) are separate ids.
     */
    public static final int svContent = 2131429898;
    public static final int sv_content = 2131429901;
    public static final int tabMode = 2131429911;
    public static final int tabbar = 2131429914;
    public static final int tag_layout_helper_bg = 2131429923;
    public static final int tag_no_template_view_type = 2131429925;
    public static final int task_content = 2131429955;
    public static final int task_icon = 2131429956;
    public static final int text = 2131429975;
    public static final int text2 = 2131429976;
    public static final int textSpacerNoButtons = 2131429978;
    public static final int textSpacerNoTitle = 2131429979;
    public static final int textinput_counter = 2131429999;
    public static final int textinput_error = 2131430000;
    public static final int time = 2131430024;
    /**
     * tipIcon (2131430026) and tip_icon (2131430027) are adjacent but distinct ids.
     */
    public static final int tipIcon = 2131430026;
    public static final int tip_icon = 2131430027;
    public static final int tips = 2131430028;
    /**
     * title, title2, title3 and title4 run from 2131430029 to 2131430032. There is no title1.
     */
    public static final int title = 2131430029;
    public static final int title2 = 2131430030;
    public static final int title3 = 2131430031;
    public static final int title4 = 2131430032;
    public static final int titleBarBottom = 2131430033;
    public static final int titleDividerNoCustom = 2131430034;
    /**
     * title_bar (2131430040) and titlebar (2131430049) are different ids, and so is
     * triver_title_bar_view further down.
     */
    public static final int title_bar = 2131430040;
    public static final int title_extra_div = 2131430041;
    public static final int title_template = 2131430046;
    public static final int titlebar = 2131430049;
    public static final int top = 2131430059;
    public static final int topPanel = 2131430062;
    public static final int top_divider = 2131430067;
    public static final int top_line = 2131430070;
    public static final int touch_outside = 2131430085;
    public static final int transition_current_scene = 2131430122;
    public static final int transition_layout_save = 2131430123;
    public static final int transition_position = 2131430124;
    public static final int transition_scene_layoutid_cache = 2131430125;
    public static final int transition_transform = 2131430126;
    public static final int triangle = 2131430128;
    public static final int triver_back_view = 2131430129;
    public static final int triver_icon = 2131430130;
    public static final int triver_line = 2131430131;
    public static final int triver_loading_container = 2131430132;
    public static final int triver_message_view = 2131430133;
    public static final int triver_progress = 2131430135;
    public static final int triver_scope_name = 2131430136;
    public static final int triver_setting_content = 2131430137;
    public static final int triver_setting_title = 2131430138;
    public static final int triver_subscribe_name = 2131430139;
    public static final int triver_switch_view = 2131430140;
    public static final int triver_tab_image = 2131430141;
    public static final int triver_tab_name = 2131430142;
    public static final int triver_tb_option_select_button = 2131430143;
    public static final int triver_tb_option_select_close_button = 2131430144;
    public static final int triver_tb_option_select_list_container = 2131430145;
    public static final int triver_tb_option_select_list_container_1 = 2131430146;
    public static final int triver_tb_option_select_list_container_2 = 2131430147;
    public static final int triver_tb_option_select_title = 2131430148;
    public static final int triver_tb_option_select_title_container = 2131430149;
    public static final int triver_temp_view = 2131430150;
    public static final int triver_text = 2131430151;
    public static final int triver_tip = 2131430152;
    public static final int triver_title_bar_view = 2131430153;
    public static final int triver_title_bar_view_container = 2131430154;
    public static final int triver_top_split = 2131430155;
    public static final int triver_webview_id = 2131430156;
    public static final int trv_expand_list = 2131430169;
    public static final int trv_fragment_container = 2131430170;
    public static final int trv_no_setting_desc = 2131430178;
    public static final int trv_tab_container = 2131430190;
    public static final int tvAppId = 2131430212;
    /**
     * tvContent (2131430216) and tv_content (2131430378) are distinct, far apart in value.
     */
    public static final int tvContent = 2131430216;
    public static final int tvDeployVersion = 2131430226;
    public static final int tvDevelopVersion = 2131430228;
    public static final int tvHome = 2131430238;
    public static final int tvIPAddress = 2131430239;
    public static final int tvName = 2131430274;
    public static final int tvTitle = 2131430326;
    /**
     * tv_colon1 to tv_colon3 are consecutive (2131430369 to 2131430371). The tv_hours, tv_minutes,
     * tv_seconds and tv_milli ids are not next to them.
     */
    public static final int tv_colon1 = 2131430369;
    public static final int tv_colon2 = 2131430370;
    public static final int tv_colon3 = 2131430371;
    public static final int tv_content = 2131430378;
    public static final int tv_hours = 2131430430;
    public static final int tv_milli = 2131430453;
    public static final int tv_minutes = 2131430454;
    public static final int tv_nav_message = 2131430464;
    public static final int tv_nav_title = 2131430465;
    public static final int tv_seconds = 2131430501;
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
     * uik_mdContentScrollView (2131430598) and uik_mdcontentScrollView (2131430606) differ only in
     * the case of one letter. Pick by exact spelling, since they are two ids.
     */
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
    /**
     * uik_menu_message1 to uik_menu_message5 are consecutive (2131430609 to 2131430613).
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
    public static final int uniform = 2131430662;
    public static final int up = 2131430664;
    public static final int useLogo = 2131430673;
    public static final int vArrow = 2131430690;
    public static final int vertical = 2131430710;
    public static final int view_offset_helper = 2131430737;
    public static final int viewpager = 2131430743;
    public static final int visible = 2131430745;
    public static final int voice_thinking = 2131430747;
    public static final int withText = 2131430769;
    public static final int wml_auth_check = 2131430773;
    public static final int wml_auth_left = 2131430774;
    /**
     * wml_icon1 to wml_icon4 (2131430775 to 2131430778) are followed directly by wml_text1 to
     * wml_text4 (2131430779 to 2131430782). For each n, wml_textN is wml_iconN + 4, but only while
     * nothing is added between them.
     */
    public static final int wml_icon1 = 2131430775;
    public static final int wml_icon2 = 2131430776;
    public static final int wml_icon3 = 2131430777;
    public static final int wml_icon4 = 2131430778;
    public static final int wml_text1 = 2131430779;
    public static final int wml_text2 = 2131430780;
    public static final int wml_text3 = 2131430781;
    public static final int wml_text4 = 2131430782;
    public static final int wml_title = 2131430783;
    /**
     * This is the largest value, 2131430787, still below the int limit of 2147483647. Every value
     * in the class is therefore positive, and a check such as id > 0 holds for all of them.
     */
    public static final int wrap_content = 2131430787;

    /**
     * Every member is static, so an instance holds no state. Creating one does nothing beyond the
     * Object constructor.
     */
    public R$id() {
        super();
    }
}
