package com.taobao.android.mediapick;

public final class R {
    /**
     * Integer ids of view resources, looked up by findViewById. Each value has to equal the id that
     * the packaged resources give that name. A stale value makes findViewById return null or a
     * different view, and the casts in the cell views then fail or bind the wrong widget.
     */
    public static final class id {

    	/**
    	 * Inline constants such as this one are copied into every class that reads them, so a changed
    	 * value also needs those classes rebuilt.
    	 */
    	public static final int action_mode_bar_stub = 2131427476;
    	public static final int forever = 2131428460;
    	public static final int home = 2131428560;

    	public static final int scrollIndicatorDown = 2131429624;
    	public static final int select_dialog_listview = 2131429661;

    	public static final int up = 2131430664;
    	public static final int icon = 2131428593;

    	public static final int alertTitle = 2131427498;

    	public static final int info = 2131428712;
    	public static final int buttonPanel = 2131427826;

    	public static final int parentPanel = 2131429302;
    	public static final int contentPanel = 2131427958;

    	public static final int scrollIndicatorUp = 2131429625;
    	public static final int textSpacerNoTitle = 2131429979;

    	public static final int textSpacerNoButtons = 2131429978;
    	public static final int titleDividerNoCustom = 2131430034;

    	public static final int topPanel = 2131430062;
    	public static final int scrollView = 2131429626;

    	public static final int none = 2131429243;
    	public static final int normal = 2131429244;

    	public static final int edit_query = 2131428277;

    	public static final int expand_activities_button = 2131428324;

    	public static final int image = 2131428624;
    	public static final int default_activity_button = 2131428045;

    	public static final int expanded_menu = 2131428328;

    	public static final int icon_group = 2131428607;
    	public static final int message = 2131429145;

    	public static final int progress_horizontal = 2131429390;

    	public static final int time = 2131430024;
    	public static final int right_icon = 2131429504;

    	public static final int src_over = 2131429859;
    	public static final int src_in = 2131429858;

    	public static final int src_atop = 2131429857;
    	public static final int multiply = 2131429204;

    	public static final int screen = 2131429622;
    	public static final int title = 2131430029;
    	public static final int title_template = 2131430046;

    	public static final int action_bar_title = 2131427468;
    	public static final int action_bar_subtitle = 2131427467;

    	public static final int action_mode_close_button = 2131427477;
    	public static final int search_bar = 2131429638;

    	public static final int search_badge = 2131429637;
    	public static final int search_button = 2131429639;

    	public static final int search_edit_frame = 2131429641;
    	public static final int search_mag_icon = 2131429648;

    	public static final int search_plate = 2131429649;
    	public static final int submit_area = 2131429889;

    	public static final int search_voice_btn = 2131429653;
    	public static final int search_close_btn = 2131429640;

    	public static final int search_src_text = 2131429652;
    	public static final int search_go_btn = 2131429644;

    	public static final int activity_chooser_view_content = 2131427486;
    	public static final int shortcut = 2131429770;

    	public static final int submenuarrow = 2131429888;
    	public static final int checkbox = 2131427873;

    	public static final int customPanel = 2131428012;
    	public static final int custom = 2131428011;

    	public static final int text2 = 2131429976;

    	public static final int line1 = 2131428950;
    	public static final int line3 = 2131428956;

    	public static final int decor_content_parent = 2131428044;
    	public static final int radio = 2131429404;

    	public static final int listMode = 2131428961;
    	public static final int list_item = 2131428964;
    	public static final int tabMode = 2131429911;

    	public static final int item_touch_helper_previous_elevation = 2131428768;

    	public static final int action_divider = 2131427471;
    	public static final int async = 2131427697;

    	public static final int blocking = 2131427730;
    	public static final int left = 2131428931;

    	public static final int start = 2131429869;
    	public static final int progress_circular = 2131429386;

    	public static final int action_bar_activity_content = 2131427463;
    	public static final int end = 2131428289;

    	public static final int top = 2131430059;
    	public static final int right = 2131429495;

    	public static final int spacer = 2131429848;
    	public static final int split_action_bar = 2131429853;

    	public static final int right_side = 2131429506;
    	public static final int text = 2131429975;

    	public static final int notification_background = 2131429250;

    	public static final int action_bar = 2131427462;
    	public static final int action_bar_container = 2131427464;
    	public static final int action_bar_spinner = 2131427466;
    	public static final int action_bar_root = 2131427465;
    	public static final int action_image = 2131427472;
    	public static final int action_text = 2131427478;
    	public static final int action_menu_divider = 2131427473;

    	public static final int tag_transition_group = 2131429931;
    	public static final int action_menu_presenter = 2131427474;
    	public static final int action_container = 2131427469;
    	public static final int action_mode_bar = 2131427475;

    	public static final int notification_main_column = 2131429251;
    	public static final int notification_main_column_container = 2131429252;
    	public static final int chronometer = 2131427895;
    	public static final int action_context_bar = 2131427470;
    	public static final int actions = 2131427484;
    	public static final int italic = 2131428727;
    	public static final int bottom = 2131427737;
    	public static final int uniform = 2131430662;

    	public static final int add = 2131427490;

    	/**
    	 * The ids used by the cell views are blank finals set in the static block instead of inline.
    	 * They are not constant expressions, so other classes read the field at run time instead of
    	 * holding a copied number. A new value here reaches them without rebuilding them, but these
    	 * ids cannot be used as switch case labels.
    	 */
    	public static final int tv_pickview;
    	public static final int tv_folder_count;

    	public static final int wrap_content = 2131430787;
    	public static final int tv_folder_name;

    	public static final int tv_video_duration;
    	public static final int iv_disable;

    	public static final int iv_thumbnail;

    	static {
    		// Every blank final above must be assigned exactly once in this block, or the class does
    		// not compile. Reading any of them runs this block first.
    		iv_disable = 2131428832;
    		iv_thumbnail = 2131428889;
    		tv_folder_count = 2131430420;
    		tv_folder_name = 2131430421;
    		tv_pickview = 2131430471;
    		tv_video_duration = 2131430554;
    	}
    }

    /**
     * Integer ids of layout resources passed to LayoutInflater.inflate. A value that matches no
     * packaged layout makes inflate throw a resource-not-found exception.
     */
    public static final class layout {

    	/**
    	 * The three item layouts of the picker cells are blank finals set in the static block, so
    	 * other classes read them at run time instead of holding a copied number.
    	 */
    	public static final int rv_item_media_video;
    	public static final int rv_item_media_image;
    	public static final int rv_item_media_bucket;

    	public static final int support_simple_spinner_dropdown_item = 2131624755;

    	public static final int abc_action_bar_title_item = 2131623945;
    	public static final int abc_action_bar_up_container = 2131623946;
    	public static final int abc_action_menu_layout = 2131623948;
    	public static final int abc_action_menu_item_layout = 2131623947;

    	public static final int abc_screen_simple = 2131623966;
    	public static final int abc_search_dropdown_item_icons_2line = 2131623969;
    	public static final int abc_dialog_title_material = 2131623957;

    	public static final int abc_alert_dialog_material = 2131623954;
    	public static final int abc_screen_toolbar = 2131623968;
    	public static final int abc_screen_content_include = 2131623965;

    	public static final int abc_list_menu_item_layout = 2131623961;
    	public static final int abc_expanded_menu_layout = 2131623958;

    	public static final int abc_popup_menu_item_layout = 2131623964;
    	public static final int abc_alert_dialog_title_material = 2131623955;

    	public static final int abc_activity_chooser_view = 2131623951;
    	public static final int abc_activity_chooser_view_list_item = 2131623952;
    	public static final int abc_action_mode_bar = 2131623949;
    	public static final int abc_action_mode_close_item_material = 2131623950;

    	public static final int abc_screen_simple_overlay_action_mode = 2131623967;
    	public static final int abc_popup_menu_header_item_layout = 2131623963;

    	public static final int abc_search_view = 2131623970;

    	public static final int abc_list_menu_item_checkbox = 2131623959;

    	public static final int abc_list_menu_item_radio = 2131623962;

    	public static final int abc_list_menu_item_icon = 2131623960;

    	public static final int abc_alert_dialog_button_bar_material = 2131623953;

    	public static final int notification_template_custom_big = 2131624637;
    	public static final int notification_action = 2131624629;
    	public static final int notification_template_icon_group = 2131624638;

    	public static final int notification_action_tombstone = 2131624630;

    	public static final int notification_template_part_chronometer = 2131624642;
    	public static final int notification_template_part_time = 2131624643;

    	public static final int abc_select_dialog_material = 2131623971;
    	public static final int abc_tooltip = 2131623972;

    	public static final int select_dialog_multichoice_material = 2131624716;
    	public static final int select_dialog_singlechoice_material = 2131624717;

    	public static final int select_dialog_item_material = 2131624715;

    	static {
    		// Each blank final must be assigned exactly once here. The bucket, image and video cells
    		// inflate these three.
    		rv_item_media_bucket = 2131624707;
    		rv_item_media_image = 2131624708;
    		rv_item_media_video = 2131624709;
    	}

    }
}
