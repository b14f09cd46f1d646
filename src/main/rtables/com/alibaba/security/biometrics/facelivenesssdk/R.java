package com.alibaba.security.biometrics.facelivenesssdk;

public final class R {
    private R() {
    }

    public static final class anim {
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

        private anim() {
        }
    }

    public static final class attr {
        public static final int facelivnesssdk_color = 2130969033;
        public static final int facelivnesssdk_enabled = 2130969034;
        public static final int facelivnesssdk_interval = 2130969035;
        public static final int facelivnesssdk_process_color = 2130969036;
        public static final int facelivnesssdk_process_width = 2130969037;
        public static final int navLeftButtonIcon = 2130969421;
        public static final int navRightButtonIcon = 2130969422;
        public static final int navRightText = 2130969423;
        public static final int navShowBackButton = 2130969424;
        public static final int navShowSoundButton = 2130969425;
        public static final int navTitleText = 2130969426;
        public static final int nav_title_color = 2130969427;
        public static final int navleftText = 2130969433;

        private attr() {
        }
    }

    public static final class color {
        public static final int ab_face_color_alpha40white = 2131099754;
        public static final int ab_face_color_c_white = 2131099755;
        public static final int ab_face_color_red = 2131099756;
        public static final int ab_face_color_white = 2131099757;
        public static final int ab_face_dialog_content = 2131099758;
        public static final int ab_face_dialog_negative = 2131099759;
        public static final int ab_face_dialog_positive = 2131099760;
        public static final int faceCaptchaTip = 2131100096;
        public static final int faceCaptchaTipSuccess = 2131100097;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165297;
        public static final int activity_vertical_margin = 2131165298;
        public static final int title_bar_icon_height = 2131166340;
        public static final int title_bar_icon_width = 2131166341;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int face_blur_circle = 2131231280;
        public static final int face_border_white = 2131231281;
        public static final int face_button_corner = 2131231282;
        public static final int face_confirm_shape_corner = 2131231283;
        public static final int face_detect_human_type = 2131231284;
        public static final int face_guide_anim = 2131231285;
        public static final int face_guide_blink1 = 2131231286;
        public static final int face_guide_blink10 = 2131231287;
        public static final int face_guide_blink2 = 2131231288;
        public static final int face_guide_blink3 = 2131231289;
        public static final int face_guide_blink4 = 2131231290;
        public static final int face_guide_blink5 = 2131231291;
        public static final int face_guide_blink6 = 2131231292;
        public static final int face_guide_blink7 = 2131231293;
        public static final int face_guide_blink8 = 2131231294;
        public static final int face_guide_blink9 = 2131231295;
        public static final int face_guide_blink_anim = 2131231296;
        public static final int face_guide_mouth1 = 2131231297;
        public static final int face_guide_mouth10 = 2131231298;
        public static final int face_guide_mouth11 = 2131231299;
        public static final int face_guide_mouth12 = 2131231300;
        public static final int face_guide_mouth13 = 2131231301;
        public static final int face_guide_mouth2 = 2131231302;
        public static final int face_guide_mouth3 = 2131231303;
        public static final int face_guide_mouth4 = 2131231304;
        public static final int face_guide_mouth5 = 2131231305;
        public static final int face_guide_mouth6 = 2131231306;
        public static final int face_guide_mouth7 = 2131231307;
        public static final int face_guide_mouth8 = 2131231308;
        public static final int face_guide_mouth9 = 2131231309;
        public static final int face_guide_mouth_anim = 2131231310;
        public static final int face_guide_pitch1 = 2131231311;
        public static final int face_guide_pitch10 = 2131231312;
        public static final int face_guide_pitch11 = 2131231313;
        public static final int face_guide_pitch12 = 2131231314;
        public static final int face_guide_pitch13 = 2131231315;
        public static final int face_guide_pitch2 = 2131231316;
        public static final int face_guide_pitch3 = 2131231317;
        public static final int face_guide_pitch4 = 2131231318;
        public static final int face_guide_pitch5 = 2131231319;
        public static final int face_guide_pitch6 = 2131231320;
        public static final int face_guide_pitch7 = 2131231321;
        public static final int face_guide_pitch8 = 2131231322;
        public static final int face_guide_pitch9 = 2131231323;
        public static final int face_guide_pitch_anim = 2131231324;
        public static final int face_guide_point = 2131231325;
        public static final int face_guide_yaw1 = 2131231326;
        public static final int face_guide_yaw10 = 2131231327;
        public static final int face_guide_yaw11 = 2131231328;
        public static final int face_guide_yaw12 = 2131231329;
        public static final int face_guide_yaw13 = 2131231330;
        public static final int face_guide_yaw14 = 2131231331;
        public static final int face_guide_yaw15 = 2131231332;
        public static final int face_guide_yaw16 = 2131231333;
        public static final int face_guide_yaw17 = 2131231334;
        public static final int face_guide_yaw18 = 2131231335;
        public static final int face_guide_yaw2 = 2131231336;
        public static final int face_guide_yaw3 = 2131231337;
        public static final int face_guide_yaw4 = 2131231338;
        public static final int face_guide_yaw5 = 2131231339;
        public static final int face_guide_yaw6 = 2131231340;
        public static final int face_guide_yaw7 = 2131231341;
        public static final int face_guide_yaw8 = 2131231342;
        public static final int face_guide_yaw9 = 2131231343;
        public static final int face_guide_yaw_anim = 2131231344;
        public static final int face_nav_button = 2131231345;
        public static final int face_nav_dialog_button_shape = 2131231346;
        public static final int face_nav_dialog_shape = 2131231347;
        public static final int face_nav_icon = 2131231348;
        public static final int face_result_icon_fail = 2131231349;
        public static final int face_result_icon_ok = 2131231350;
        public static final int face_step_progress_bar = 2131231351;
        public static final int face_title_bar_text_back_color = 2131231352;
        public static final int face_top_back = 2131231353;
        public static final int face_top_sound_off = 2131231354;
        public static final int face_top_sound_on = 2131231355;
        public static final int face_waiting = 2131231356;
        public static final int face_waiting_gray = 2131231357;
        public static final int face_win_bg = 2131231358;

        private drawable() {
        }
    }

    public static final class id {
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

        private id() {
        }
    }

    public static final class layout {
        public static final int face_dialog = 2131624171;
        public static final int face_liveness_activity = 2131624172;
        public static final int face_widget_detectaction = 2131624173;
        public static final int face_widget_detectactionresult = 2131624174;
        public static final int face_widget_guide = 2131624175;
        public static final int face_widget_predetectaction = 2131624176;
        public static final int face_widget_titlebar = 2131624177;

        private layout() {
        }
    }

    public static final class raw {
        public static final int face_blink = 2131886091;
        public static final int face_ding = 2131886092;
        public static final int face_open_mouth = 2131886093;
        public static final int face_pitch_up = 2131886094;
        public static final int face_yaw_left_right = 2131886095;

        private raw() {
        }
    }

    public static final class string {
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

        private string() {
        }
    }

    public static final class style {
        public static final int FaceNoAnimation = 2132017449;
        public static final int Theme_Face_NoAnimation = 2132017771;
        public static final int text_20 = 2132018187;
        public static final int text_28 = 2132018188;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] NavTitleBar = new int[]{2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969433};
        public static final int NavTitleBar_navLeftButtonIcon = 0;
        public static final int NavTitleBar_navRightButtonIcon = 1;
        public static final int NavTitleBar_navRightText = 2;
        public static final int NavTitleBar_navShowBackButton = 3;
        public static final int NavTitleBar_navShowSoundButton = 4;
        public static final int NavTitleBar_navTitleText = 5;
        public static final int NavTitleBar_nav_title_color = 6;
        public static final int NavTitleBar_navleftText = 7;
        public static final int[] circle = new int[]{2130969033, 2130969035, 2130969036, 2130969037};
        public static final int circleFrameLayout_facelivnesssdk_enabled = 0;
        public static final int[] circleFrameLayout = new int[]{2130969034};
        public static final int circle_facelivnesssdk_color = 0;
        public static final int circle_facelivnesssdk_interval = 1;
        public static final int circle_facelivnesssdk_process_color = 2;
        public static final int circle_facelivnesssdk_process_width = 3;

        private styleable() {
        }
    }
}
