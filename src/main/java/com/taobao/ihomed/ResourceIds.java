/*
 * Gathers copies of selected ids from the app's R into nested classes that carry R's own group
 * names, so code can reach them through one class. Each field reads its value straight from R, so
 * renaming or deleting the resource breaks the build here rather than at run time. Most fields
 * keep their R name; the camera ratio icons and one dialog item layout go by shorter names.
 */
package com.taobao.ihomed;

/**
 * The resource ids that the modules look up by name, each the app's own id from R.
 */
public final class ResourceIds {

    /**
     * The class holds only constants, so the private constructor keeps it from being instantiated.
     */
    private ResourceIds() {
    }

    /**
     * This is an animation resource id, not an Animation object. It must be loaded first, for
     * example with android.view.animation.AnimationUtils.loadAnimation.
     */
    public static final class anim {
        public static final int taopai_fragment_out_bottom = R.anim.taopai_fragment_out_bottom;
    }

    /**
     * This is an attribute id, not a drawable id. The drawable it stands for depends on the theme,
     * so resolve it against a theme (Theme.resolveAttribute or obtainStyledAttributes) before
     * using it as a background.
     */
    public static final class attr {
        public static final int selectableItemBackgroundBorderless = R.attr.selectableItemBackgroundBorderless;
    }

    /**
     * These are color resource ids, not ARGB values. Passed straight to setTextColor, the id
     * number itself would be drawn as a color, so resolve it with ContextCompat.getColor first.
     */
    public static final class color {
        public static final int my_home_button_border = R.color.my_home_button_border;
        public static final int tab_unselect = R.color.tab_unselect;
    }

    /**
     * This is a dimension id; getDimensionPixelSize turns it into pixels for the current screen
     * density.
     */
    public static final class dimen {
        public static final int taopai_editor_preview_image_width = R.dimen.taopai_editor_preview_image_width;
    }

    /**
     * Drawable ids, for getDrawable or setImageResource.
     */
    public static final class drawable {
        public static final int picture_history_earth = R.drawable.picture_history_earth;
        public static final int picture_history_text = R.drawable.picture_history_text;
        /**
         * The three camera ratio icons go by shorter names than in R. For example,
         * icon_camera_ratio_1_1 holds R.drawable.icon_photo_record_camera_ratio_1_1, and likewise
         * for 3_4 and 4_3, so a search by the R name will not find these fields.
         */
        public static final int icon_camera_ratio_1_1 = R.drawable.icon_photo_record_camera_ratio_1_1;
        public static final int icon_camera_ratio_3_4 = R.drawable.icon_photo_record_camera_ratio_3_4;
        public static final int icon_camera_ratio_4_3 = R.drawable.icon_photo_record_camera_ratio_4_3;
        public static final int home_msg_bg_unread_bubble = R.drawable.home_msg_bg_unread_bubble;
        public static final int home_msg_reddot_bg = R.drawable.home_msg_reddot_bg;
        public static final int taopai_icon_edittool_cover = R.drawable.taopai_icon_edittool_cover;
        public static final int taopai_icon_edittool_cut = R.drawable.taopai_icon_edittool_cut;
        public static final int taopai_icon_edittool_effect = R.drawable.taopai_icon_edittool_effect;
        public static final int taopai_icon_edittool_filter = R.drawable.taopai_icon_edittool_filter;
        public static final int taopai_icon_edittool_font = R.drawable.taopai_icon_edittool_font;
        public static final int taopai_icon_edittool_music = R.drawable.taopai_icon_edittool_music;
        public static final int taopai_music_wave_frame = R.drawable.taopai_music_wave_frame;
        public static final int taopai_music_wave_frame_gray = R.drawable.taopai_music_wave_frame_gray;
    }

    /**
     * View ids. findViewById returns null for any of them on a view hierarchy whose layout does
     * not declare that id, so each lookup depends on the matching layout having been inflated.
     */
    public static final class id {
        public static final int iv_history = R.id.iv_history;
        public static final int ll_empty_history = R.id.ll_empty_history;
        public static final int btn_delete = R.id.btn_delete;
        public static final int btn_more = R.id.btn_more;
        public static final int iv_scan_type_icon = R.id.iv_scan_type_icon;
        public static final int tv_history_title = R.id.tv_history_title;
        public static final int tv_history_url = R.id.tv_history_url;
        public static final int tv_scan_time = R.id.tv_scan_time;
        public static final int tv_scanchoose_goods = R.id.tv_scanchoose_goods;
        public static final int tv_scanchoose_express = R.id.tv_scanchoose_express;
        public static final int dailog_qr_content = R.id.dailog_qr_content;
        public static final int qr_text_copy = R.id.qr_text_copy;
        public static final int action_back = R.id.action_back;
        public static final int action_done = R.id.action_done;
        public static final int curtain_bottom = R.id.curtain_bottom;
        public static final int curtain_top = R.id.curtain_top;
        public static final int fl_crop_container = R.id.fl_crop_container;
        public static final int include_actionbar = R.id.include_actionbar;
        public static final int iv_camera_switch = R.id.iv_camera_switch;
        public static final int iv_capture = R.id.iv_capture;
        public static final int iv_photo = R.id.iv_photo;
        public static final int iv_ratio_switch = R.id.iv_ratio_switch;
        public static final int sv_camera_preview = R.id.sv_camera_preview;
        public static final int v_camera_curtain = R.id.v_camera_curtain;
        public static final int et_input = R.id.et_input;
        public static final int iv_do_search = R.id.iv_do_search;
        public static final int iv_input_delete = R.id.iv_input_delete;
        public static final int ll_edit_container = R.id.ll_edit_container;
        public static final int btn_back = R.id.btn_back;
        public static final int btn_share_publish = R.id.btn_share_publish;
        public static final int container = R.id.container;
        /**
         * This is the app's own content id, a different number from android.R.id.content, the
         * activity content frame that IHomeToast looks up.
         */
        public static final int content = R.id.content;
        public static final int edit_music_seeklinelayout = R.id.edit_music_seeklinelayout;
        public static final int exit_template_recorder = R.id.exit_template_recorder;
        public static final int follow_recorder_button = R.id.follow_recorder_button;
        public static final int id_image = R.id.id_image;
        public static final int img_share_back = R.id.img_share_back;
        public static final int item_footer = R.id.item_footer;
        public static final int item_header = R.id.item_header;
        public static final int item_text = R.id.item_text;
        public static final int iv_guide_border = R.id.iv_guide_border;
        public static final int light_poster_img = R.id.light_poster_img;
        public static final int light_video_container = R.id.light_video_container;
        public static final int option_line = R.id.option_line;
        public static final int pink_frame = R.id.pink_frame;
        public static final int play_parent = R.id.play_parent;
        public static final int pose_list_container = R.id.pose_list_container;
        public static final int pose_list_rv = R.id.pose_list_rv;
        public static final int post_item = R.id.post_item;
        public static final int record_player = R.id.record_player;
        public static final int rl_no_music = R.id.rl_no_music;
        public static final int rl_with_music = R.id.rl_with_music;
        public static final int seek_music_sound = R.id.seek_music_sound;
        public static final int seek_original_sound = R.id.seek_original_sound;
        public static final int seek_timeline_choose_imageview = R.id.seek_timeline_choose_imageview;
        public static final int seek_timeline_choose_layout = R.id.seek_timeline_choose_layout;
        public static final int seek_timeline_choose_recycleview = R.id.seek_timeline_choose_recycleview;
        public static final int seek_timeline_choose_seekBarLayout = R.id.seek_timeline_choose_seekBarLayout;
        public static final int share_save_textview = R.id.share_save_textview;
        public static final int share_to_edit_cut = R.id.share_to_edit_cut;
        public static final int share_to_edit_effect = R.id.share_to_edit_effect;
        public static final int share_to_edit_filter = R.id.share_to_edit_filter;
        public static final int share_to_edit_selectmusic = R.id.share_to_edit_selectmusic;
        public static final int share_to_select_cover = R.id.share_to_select_cover;
        public static final int tab_one_textview = R.id.tab_one_textview;
        public static final int tab_three_textview = R.id.tab_three_textview;
        public static final int tab_two_textview = R.id.tab_two_textview;
        public static final int taopai_discrete_scroll_view = R.id.taopai_discrete_scroll_view;
        public static final int taopai_segment_video_ok_img = R.id.taopai_segment_video_ok_img;
        public static final int taopai_social_close = R.id.taopai_social_close;
        public static final int taopai_social_index = R.id.taopai_social_index;
        public static final int taopai_social_recorder_tips = R.id.taopai_social_recorder_tips;
        public static final int taopai_social_recorder_tips_container = R.id.taopai_social_recorder_tips_container;
        public static final int template_container = R.id.template_container;
        public static final int template_list_layout = R.id.template_list_layout;
        public static final int template_list_progress = R.id.template_list_progress;
        public static final int template_out_container = R.id.template_out_container;
        public static final int template_out_show_view = R.id.template_out_show_view;
        public static final int template_show_layout = R.id.template_show_layout;
        public static final int text_music_sound = R.id.text_music_sound;
        public static final int text_original_sound = R.id.text_original_sound;
        public static final int tp_edit_video_filter = R.id.tp_edit_video_filter;
        public static final int tp_template_none = R.id.tp_template_none;
        public static final int tv_add_music = R.id.tv_add_music;
        public static final int tv_end_time = R.id.tv_end_time;
        public static final int tv_message = R.id.tv_message;
        public static final int tv_music_change = R.id.tv_music_change;
        public static final int tv_music_delete = R.id.tv_music_delete;
        public static final int tv_option = R.id.tv_option;
        public static final int tv_start_time = R.id.tv_start_time;
        public static final int viewpager = R.id.viewpager;
        public static final int weex_container = R.id.weex_container;
    }

    /**
     * Layout ids for LayoutInflater.inflate or setContentView. Like every R id here, the number is
     * assigned when the app is built and can change between builds, so refer to the field and
     * never save the number itself.
     */
    public static final class layout {
        public static final int activity_scan_history = R.layout.activity_scan_history;
        public static final int layout_history_item = R.layout.layout_history_item;
        public static final int layout_scanbarcode_choose = R.layout.layout_scanbarcode_choose;
        public static final int layout_toast_maresult = R.layout.layout_toast_maresult;
        public static final int activity_avatar_crop = R.layout.activity_avatar_crop;
        public static final int activity_ugcgallery = R.layout.activity_ugcgallery;
        public static final int activity_ugcphoto_record = R.layout.activity_ugcphoto_record;
        /**
         * This is the only layout under a different name: the field item holds
         * R.layout.layout_bottom_dialog_item, so code using layout.item inflates that file.
         */
        public static final int item = R.layout.layout_bottom_dialog_item;
        public static final int layout_edit_tag = R.layout.layout_edit_tag;
        public static final int layout_single_edit_tag = R.layout.layout_single_edit_tag;
        public static final int float_weex_fragment_main = R.layout.float_weex_fragment_main;
        public static final int fragment_showtemplate_container_inside = R.layout.fragment_showtemplate_container_inside;
        public static final int fragment_templatepose_inside = R.layout.fragment_templatepose_inside;
        public static final int fragment_templatepose_outside = R.layout.fragment_templatepose_outside;
        public static final int item_tp_clip_frame = R.layout.item_tp_clip_frame;
        public static final int layout_bf_tabbar = R.layout.layout_bf_tabbar;
        public static final int layout_seek_timeline = R.layout.layout_seek_timeline;
        public static final int ly_filter_panel = R.layout.ly_filter_panel;
        public static final int ly_music_panel = R.layout.ly_music_panel;
        public static final int pose_item = R.layout.pose_item;
        public static final int taopai_light_video_layout = R.layout.taopai_light_video_layout;
        public static final int taopai_option_dialog_container = R.layout.taopai_option_dialog_container;
        public static final int taopai_option_dialog_item = R.layout.taopai_option_dialog_item;
        public static final int taopai_social_show_template_fragment = R.layout.taopai_social_show_template_fragment;
    }

    /**
     * String ids; getString resolves them for the current locale.
     */
    public static final class string {
        public static final int gallery_empty_photos_tip = R.string.gallery_empty_photos_tip;
        public static final int taopai_recorder_loading = R.string.taopai_recorder_loading;
        public static final int taopai_recorder_loading_template = R.string.taopai_recorder_loading_template;
        public static final int taopai_recorder_videofile_fail = R.string.taopai_recorder_videofile_fail;
    }

    /**
     * RoundLayout is the attribute array passed to obtainStyledAttributes. The four ints after it
     * are positions in the resulting TypedArray and are valid only for a TypedArray obtained with
     * this same array.
     */
    public static final class styleable {
        public static final int[] RoundLayout = R.styleable.RoundLayout;
        /**
         * Following R's styleable naming, each index name is the array name, an underscore and the
         * attribute name; for example, RoundLayout_round_radius is where round_radius sits in
         * RoundLayout.
         */
        public static final int RoundLayout_round_mode = R.styleable.RoundLayout_round_mode;
        public static final int RoundLayout_round_radius = R.styleable.RoundLayout_round_radius;
        public static final int RoundLayout_stroke_color = R.styleable.RoundLayout_stroke_color;
        public static final int RoundLayout_stroke_width = R.styleable.RoundLayout_stroke_width;
    }
}
