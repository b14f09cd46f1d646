package com.taobao.android.mediapick;

/**
 * Integer ids of layout resources passed to LayoutInflater.inflate. A value that matches no
 * packaged layout makes inflate throw a resource-not-found exception.
 */
public final class R$layout {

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
