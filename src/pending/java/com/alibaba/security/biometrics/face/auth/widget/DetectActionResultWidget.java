/*
 * Shows the result panel of a face liveness check, either a success screen or a failure screen
 * with a title, an optional message and buttons, inside the given FaceLivenessLayout. bindViews
 * must run first, because it fills the view fields that every other method except
 * clearLayoutAnimation uses without a null check. fitToScreen then rescales those views from a
 * 750x1334 design grid to the real display. showErrorResult maps a raw result code to texts and an
 * outgoing code and hands them to showFailResult. showFailResult wires the buttons to the
 * LivenessListener and hides the panel 200 ms after a tap.
 */
package com.alibaba.security.biometrics.face.auth.widget;

import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.face.auth.FaceContextHolder;
import com.alibaba.security.biometrics.face.auth.FaceLivenessActivity;
import com.alibaba.security.biometrics.face.auth.ThemeManager;
import com.alibaba.security.biometrics.face.auth.service.AuthTracker;
import com.alibaba.security.biometrics.face.auth.util.StringUtils2;
import com.alibaba.security.biometrics.face.auth.util.ViewAnimUtil;
import com.alibaba.security.biometrics.face.auth.util.ViewFinder;
import com.alibaba.security.biometrics.face.auth.view.FaceLivenessLayout;
import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.alibaba.security.biometrics.util.LogUtil;

public class DetectActionResultWidget extends BaseWidget {
    private RelativeLayout            resultLayout;
    private ImageView                 iconView;
    private TextView                  titleView;
    private TextView                  contentView;
    private ImageView                 backButton;
    private Button                    confirmButton;
    private Button                    otherButton;
    /**
     * Name shown highlighted in the face-recognition failure message (case 1057); null or empty
     * selects the plain message instead.
     */
    private String                    userName = "";
    /**
     * HTML color put into the font tag around userName in the 1057 message.
     */
    private final String              highlightColor = "#E76057";
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds the widget; the delayed hide runnables from the button clicks run there.
     */
    private Handler                   handler = new Handler();
    
    public DetectActionResultWidget(FaceLivenessLayout livenessLayout, WindowManager windowManager) {
        super(livenessLayout, windowManager);
    }
    
    @Override
    public void clearLayoutAnimation() {
        LogUtil.debug("DetectActionResultWidget", "[destroyWidget] start ...");
        if (resultLayout != null) {
            resultLayout.clearAnimation();
        }
        LogUtil.debug("DetectActionResultWidget", "[destroyWidget] ... end");
    }
    
    /**
     * Applies ThemeManager colors to the back icon tint, the title and content text and the
     * confirm button text; views must already be bound by bindViews.
     */
    public void applyThemeColors() {
        LogUtil.debug("DetectActionResultWidget", "[applyTheme] start ...");
        ThemeManager.getInstance().setTint(backButton, ThemeManager.ICON_COLOR);
        ThemeManager.getInstance().setTextColor(titleView, ThemeManager.TEXT_COLOR);
        ThemeManager.getInstance().setTextColor(contentView, ThemeManager.TEXT_COLOR);
        ThemeManager.getInstance().setTextColor(confirmButton, ThemeManager.BUTTON_TEXT_COLOR);
        LogUtil.debug("DetectActionResultWidget", "[applyTheme] ... end");
    }
    
    /**
     * Success path: switches the icon and title to the success resources and hides every other
     * control, then makes the panel visible.
     */
    public void showSuccessResult() {
        LogUtil.debug("DetectActionResultWidget", "[showSuccessDetectActionResult] start ...");
        iconView.setImageResource(R.drawable.face_result_icon_ok);
        titleView.setText(R.string.face_liveness_success);
        // INVISIBLE rather than GONE keeps these views' space in the RelativeLayout, so the icon
        // and title stay where the failure layout puts them.
        contentView.setVisibility(View.INVISIBLE);
        confirmButton.setVisibility(View.INVISIBLE);
        backButton.setVisibility(View.INVISIBLE);
        otherButton.setVisibility(View.INVISIBLE);
        showResultLayout();
        // Forces full opacity so the panel is fully shown whatever alpha the view had before.
        resultLayout.setAlpha(1.0f);
        Bundle extra = new Bundle();
        // res_type 1 marks success on event 10041; showErrorResult sends the same event with
        // res_type 0.
        extra.putInt("res_type", 1);
        AuthTracker.getInstance().track("10041", extra);
        LogUtil.debug("DetectActionResultWidget", "[showSuccessDetectActionResult] ... end");
    }
    
    @Override
    public void bindViews() {
        LogUtil.debug("DetectActionResultWidget", "[initWidget] start ...");
        resultLayout = ViewFinder.find(livenessLayout,
            com.alibaba.security.biometrics.facelivenesssdk.R.id.abfl_widget_detectactionresult,
            RelativeLayout.class);
        iconView = ViewFinder.find(livenessLayout,
            com.alibaba.security.biometrics.facelivenesssdk.R.id.abfl_widget_dar_icon,
            ImageView.class);
        titleView = ViewFinder.find(livenessLayout,
            com.alibaba.security.biometrics.facelivenesssdk.R.id.abfl_widget_dar_title,
            TextView.class);
        contentView = ViewFinder.find(livenessLayout,
            com.alibaba.security.biometrics.facelivenesssdk.R.id.abfl_widget_dar_content,
            TextView.class);
        backButton = ViewFinder.find(livenessLayout,
            com.alibaba.security.biometrics.facelivenesssdk.R.id.abfl_widget_dar_back_btn,
            ImageView.class);
        confirmButton = ViewFinder.find(livenessLayout,
            com.alibaba.security.biometrics.facelivenesssdk.R.id.abfl_widget_dar_btn,
            Button.class);
        otherButton = ViewFinder.find(livenessLayout,
            com.alibaba.security.biometrics.facelivenesssdk.R.id.abfl_widget_dar_other_btn,
            Button.class);
        
        LogUtil.debug("DetectActionResultWidget", "[initWidget] ... end");
    }
    
    /**
     * Only sets resultLayout to VISIBLE; it does not change the child views, so callers set the
     * icon, texts and buttons first.
     */
    public void showResultLayout() {
        LogUtil.debug("DetectActionResultWidget", "[showWidget] start ...");
        resultLayout.setVisibility(View.VISIBLE);
        LogUtil.debug("DetectActionResultWidget", "[showWidget] ... end");
    }
    
    public void hideResultLayout() {
        LogUtil.debug("DetectActionResultWidget", "[hideWidget] start ...");
        // GONE removes the panel from layout entirely, unlike the INVISIBLE used for child views.
        resultLayout.setVisibility(View.GONE);
        // Every hide, including the delayed ones after a button tap, records event 10042 with no
        // extras.
        AuthTracker.getInstance().track("10042", null);
        LogUtil.debug("DetectActionResultWidget", "[hideWidget] ... end");
    }
    
    /**
     * Scales margins, sizes and text sizes of the bound views from the 750x1334 design grid to the
     * real display. Each call reads the current layout params and text sizes and scales them
     * again, so a second call would compound the factor.
     */
    public void fitToScreen(Point previewFrameSize, int circleDiameter) {
        LogUtil.debug("DetectActionResultWidget",
            "[fitInActualScreen] start ... --circleDiameter: " + circleDiameter);
        
        // 获取实际屏幕信息
        Display display = windowManager.getDefaultDisplay();
        // Display width and height in pixels; the vertical ratio drives most values, the
        // horizontal ratio only widths and side margins.
        int actualWidth = display.getWidth();
        int actualHeight = display.getHeight();
        // 基准坐标系 750*1334
        int baseScreenHeight = 1334;
        int baseScreenWidth = 750;
        
        // 图标
        RelativeLayout.LayoutParams iconParams =
                (RelativeLayout.LayoutParams) iconView.getLayoutParams();
        // Integer math multiplies before dividing to keep precision and then truncates: for a
        // display 2668 px high, a topMargin of 40 becomes 40 * 2668 / 1334 = 80.
        iconParams.topMargin = iconParams.topMargin * actualHeight / baseScreenHeight;
        iconParams.height = iconParams.height * actualHeight / baseScreenHeight;
        // Width is scaled by the height ratio as well, so the icon keeps its aspect ratio on
        // displays with a different shape.
        iconParams.width = iconParams.width * actualHeight / baseScreenHeight;
        iconView.setLayoutParams(iconParams);
        
        // 标题
        RelativeLayout.LayoutParams titleParams =
                (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        titleParams.topMargin = titleParams.topMargin * actualHeight / baseScreenHeight;
        // Height is 1.5 times the text size scaled by the height ratio, taken before the text size
        // itself is changed below, so it equals 1.5 times the new text size.
        titleParams.height = (int) (titleView.getTextSize() * 1.5 * actualHeight / (double) baseScreenHeight);
        // Title width is 610/750 of the display width: on a 1080 px wide display, 1080 * 610 / 750
        // = 878.4, truncated to 878.
        int titleWidth = actualWidth * 610 / baseScreenWidth;
        titleParams.width = titleWidth;
        titleView.setLayoutParams(titleParams);
        
        // 变更字体大小
        float textSize = titleView.getTextSize();
        textSize = textSize * actualHeight / (float) baseScreenHeight;
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        
        // 内容
        RelativeLayout.LayoutParams contentParams =
                (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        contentParams.topMargin = contentParams.topMargin * actualHeight / baseScreenHeight;
        // Content is a bit wider than the title, 650/750 of the display width: 1080 px gives 936.
        int contentWidth = actualWidth * 650 / baseScreenWidth;
        contentParams.width = contentWidth;
        contentView.setLayoutParams(contentParams);
        
        // 变更字体大小
        textSize = contentView.getTextSize();
        textSize = textSize * actualHeight / (float) baseScreenHeight;
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        
        // 返回
        RelativeLayout.LayoutParams backParams =
                (RelativeLayout.LayoutParams) backButton.getLayoutParams();
        backParams.height = backParams.height * actualHeight / baseScreenHeight;
        backParams.leftMargin = backParams.leftMargin * actualWidth / baseScreenWidth;
        // The right margin copies the already-scaled left margin, so both sides match after the
        // horizontal scaling.
        backParams.rightMargin = backParams.leftMargin;
        backParams.topMargin =
                backParams.topMargin * actualHeight / baseScreenHeight - 0;
        backButton.setLayoutParams(backParams);
        
        // 确认按钮布局
        RelativeLayout.LayoutParams buttonParams =
                (RelativeLayout.LayoutParams) confirmButton.getLayoutParams();
        // Only the confirm button height is scaled; its width comes from the layout as it stands.
        buttonParams.height = buttonParams.height * actualHeight / baseScreenHeight;
        confirmButton.setLayoutParams(buttonParams);
        
        // 字体大小
        textSize = confirmButton.getTextSize();
        textSize = textSize * actualHeight / (float) baseScreenHeight;
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        
        RelativeLayout.LayoutParams otherParams =
                (RelativeLayout.LayoutParams) otherButton.getLayoutParams();
        // The other button gets only its top margin scaled by the height ratio; its text size is
        // scaled below like the other buttons.
        otherParams.topMargin = otherParams.topMargin * actualHeight / baseScreenHeight;
        otherButton.setLayoutParams(otherParams);
        
        // 字体大小
        textSize = otherButton.getTextSize();
        textSize = textSize * actualHeight / (float) baseScreenHeight;
        otherButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        
        LogUtil.debug("DetectActionResultWidget", "[fitInActualScreen] ... end");
    }
    
    /**
     * Fills and shows the failure panel and binds the confirm and other buttons to the listener.
     * Everything runs inside one try, so a failure at any step is logged and tracked, and the
     * remaining steps are skipped.
     */
    private void showFailResult(int resultCode, String title, CharSequence content, String btnText,
                                final FaceLivenessLayout.LivenessListener callback, boolean needShowOtherBtn) {
        
        try {
            titleView.setText(title);
            confirmButton.setText(btnText);
            iconView.setImageResource(R.drawable.face_result_icon_fail);
            confirmButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
            
            // 展示布局动画
            ViewAnimUtil.startAnimation(resultLayout, 500,
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                    
                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }
                    
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            
            // null and an empty string both show empty text, but only null hides the view;
            // showErrorResult starts content as "", so its cases without a message show a visible
            // but empty content view.
            if (content != null) {
                contentView.setText(content);
            } else {
                contentView.setText("");
            }
            contentView.setVisibility(content == null ? View.INVISIBLE : View.VISIBLE);
            
            // A new listener replaces any earlier one, so showing the panel again rebinds the
            // confirm button to the latest code and callback.
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Clearing its own listener first makes the tap one-shot, so a double tap
                        // cannot report the result twice before the panel hides.
                        confirmButton.setOnClickListener(null);
                        // Passes the outgoing code chosen by showErrorResult with 0 as the second
                        // argument; the other button sends 1 instead.
                        callback.onSizeChanged(resultCode, 0);
                        
                        // The hide is posted 200 ms after the listener call instead of running at
                        // once; a throw from the callback skips it, leaving the panel visible.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideResultLayout();
                            }
                        }, 200);
                    } catch (Throwable e) {
                        LogUtil.error("DetectActionResultWidget", e);
                        AuthTracker.getInstance().trackError(e);
                    }
                }
            });
            
            // The flag comes from the config parameter showOtherButton, read as false when absent.
            if (needShowOtherBtn) {
                otherButton.setVisibility(View.VISIBLE);
                otherButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            otherButton.setOnClickListener(null);
                            // The other button always reports code 157 with 1, whatever result
                            // code the panel shows.
                            callback.onSizeChanged(157, 1);
                            
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    hideResultLayout();
                                }
                            }, 200);
                        } catch (Throwable e) {
                            LogUtil.error("DetectActionResultWidget", e);
                            AuthTracker.getInstance().trackError(e);
                        }
                    }
                });
            } else {
                // INVISIBLE keeps the button's space, so the rest of the panel does not move when
                // the other button is hidden.
                otherButton.setVisibility(View.INVISIBLE);
            }
        } catch (Throwable e) {
            LogUtil.error("DetectActionResultWidget", e);
            AuthTracker.getInstance().trackError(e);
        }
    }
    
    /**
     * Turns a detection result code into a title, optional content, button text and outgoing code,
     * then shows the failure panel if a title was chosen. It runs in three steps whose order
     * matters: ask the auth callback about retrying, apply the retry-count threshold, then pick
     * strings in the switch.
     */
    public void showErrorResult(int resultCode, FaceLivenessLayout.LivenessListener callback) {
        LogUtil.debug("DetectActionResultWidget",
            "[showErrorDetectActionResult] start ... --detectError: " + resultCode);
        
        FaceLivenessActivity activity = livenessLayout.getActivity();
        AuthContext authContext = activity.getAuthContext();
        Resources res = activity.getResources();
        
        // title stays empty for codes the switch does not handle, and that empty title later
        // suppresses the panel.
        String title = "";
        CharSequence content = "";
        // Defaults to the retry label; cases that do not set btnText, such as 1012, 1059 or 1056,
        // keep it.
        String btnText = res.getString(
            com.alibaba.security.biometrics.facelivenesssdk.R.string.face_detect_dialog_btn_retry);
        int code;
        
        // 先回调外部业务方是否需要再次验证，再决定返回检测错误或是自定义重试提示
        if (resultCode == 1059 ||
            resultCode == 1058 ||
            resultCode == 1057 ||
            resultCode == 1061 ||
            resultCode == 1063 ||
            resultCode == 1062 ||
            resultCode == 1012) {
            // For the retryable failure codes the host app's onBeforeRetry decides first: 0 keeps
            // the code, 1 turns it into 1071, and any other non-zero value into 1072.
            try {
                int checkStatus = authContext.getAuthCallback().onBeforeRetry(authContext, new Bundle());
                if (checkStatus != 0) {
                    if (checkStatus == 1) {
                        resultCode = 1071;
                    } else {
                        resultCode = 1072;
                    }
                }
            } catch (Throwable e) {
                // If the callback throws, the error is logged and tracked and resultCode stays
                // unchanged, so the normal failure screen is shown.
                LogUtil.error("DetectActionResultWidget", e);
                AuthTracker.getInstance().trackError(e);
            }
        }
        
        // Retry threshold from config key K_RT_THRESHOLD: with a retry count of 3 and a threshold
        // of 3, a 1059 becomes 1024 and shows the reached-retry-limit title.
        if (FaceContextHolder.getInstance().getRetryCount() >=
            activity.getConfig().getParams().getInt("K_RT_THRESHOLD")) {
            // Only 1059, 1058 and 1012 are remapped; codes already turned into 1071 or 1072 above
            // fall outside this set and keep their business message.
            if ((resultCode == 1059 ||
                resultCode == 1058 ||
                resultCode == 1012)) {
                resultCode = 1024;
            }
        }
    
        // Several input codes can share one branch and one outgoing code, and the outgoing code
        // can differ from the input, e.g. 1059 and 1058 both send 10002.
        switch (resultCode) {
            // Camera-permission failures are the only branch that sets title, content and button
            // text together.
            case 102:
            case 1014:
            case 1015:
                title = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_detect_camera_no_permission_title);
                code = 10012;
                content = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_detect_camera_open_permission_text);
                btnText = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_detect_alert_dialog_msg_ok_text);
                break;
            
            case 103:
            case 1016:
                title = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_detect_camera_configuration_nofront_title);
                code = 10013;
                btnText = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_detect_dialog_btn_ok);
                break;
            
            case 154:
            case 1017:
                title = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_detect_camera_configuration_cpu_low_title);
                btnText = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_detect_dialog_btn_ok);
                code = 10014;
                break;
            
            // 170 reuses the low-CPU title of 154/1017 but passes 170 through unchanged instead of
            // 10014.
            case 170:
                title = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_detect_camera_configuration_cpu_low_title);
                btnText = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_detect_dialog_btn_ok);
                code = 170;
                break;
    
            case 1005:
                title = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_detect_dialog_quality_not_enough_error);
                btnText = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_detect_dialog_btn_retry);
                code = 10009;
                break;
            
            // 1073 and 1009 show different titles but both send 10010.
            case 1073:
                title = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_detect_dialog_preview_frame_error);
                code = 10010;
                btnText = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_detect_dialog_btn_ok);
                break;
            
            case 1009:
                title = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_detect_dialog_algorithm_init_error);
                code = 10010;
                btnText = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_detect_dialog_btn_ok);
                break;
            
            case 10007:
                title = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_detect_dialog_network_error);
                code = 10007;
                btnText = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_detect_dialog_btn_reupload);
                break;
    
                
            case 10020:
                title = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_detect_windows_close);
                btnText = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_detect_dialog_btn_sure);
                code = 10020;
                break;
    
            // For 1012 the content depends on the failure type stored in FaceContextHolder:
            // action-blend, not-video and occlusion each have their own tip, and any other type
            // gets the common tip.
            case 1012:
                title = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_liveness_action_fail);
                res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_liveness_action_fail_msg);
                code = 1012;
                
                if (FaceContextHolder.getInstance().getFailedType() ==
                    LivenessDetector.DetectFailedType.ACTIONBLEND.getValue()) {
                    content = res.getString(
                        com.alibaba.security.biometrics.facelivenesssdk.R.string.face_liveness_action_fail_tip_action_wrong);
                } else {
                    if (FaceContextHolder.getInstance().getFailedType() ==
                        LivenessDetector.DetectFailedType.NOTVIDEO.getValue()) {
                        content = res.getString(
                            com.alibaba.security.biometrics.facelivenesssdk.R.string.face_liveness_action_fail_tip_face_error);
                    } else if (FaceContextHolder.getInstance().getFailedType() ==
                        LivenessDetector.DetectFailedType.OCCLUSION.getValue()) {
                        content = res.getString(
                            com.alibaba.security.biometrics.facelivenesssdk.R.string.face_liveness_action_fail_tip_occlusion);
                    } else {
                        content = res.getString(
                            com.alibaba.security.biometrics.facelivenesssdk.R.string.face_liveness_action_fail_tip_common);
                    }
                }
                break;
    
            case 1059:
                title = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_liveness_action_fail);
                content = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_liveness_action_fail_msg_timeout);
                code = 10002;
                break;
            
            case 1058:
                title = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_liveness_action_fail);
                content = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_liveness_adjust_fail_msg);
                code = 10002;
                break;
                
                
            case 1056:
                title = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_liveness_upload_fail);
                content = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_liveness_upload_fail_msg);
                code = 1056;
                break;
                
            
            // 1070, 1071 and 1072 all send code 162 and differ only in title; 1071 and 1072 arise
            // from the onBeforeRetry result above.
            case 1070:
                title = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_liveness_business_reach_retry_threshold_first);
                btnText = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_liveness_ok);
                code = 162;
                break;
    
            case 1071:
                title = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_liveness_business_reach_retry_threshold_1);
                btnText = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_liveness_ok);
                code = 162;
                break;
    
            case 1072:
                title = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_liveness_business_reach_retry_threshold_2);
                btnText = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_liveness_ok);
                code = 162;
                break;
                
            // Reached only through the threshold remap above or when the caller passes 1024
            // directly.
            case 1024:
                title = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_liveness_reach_retry_threshold);
                btnText = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_liveness_ok);
                code = 1024;
                break;
                
            case 1063:
                title = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_detect_recap_fail);
                btnText = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_detect_dialog_btn_retry);
                
                code = 1063;
                break;
                
            // Both reflect-failure codes collapse into outgoing code 1061.
            case 1061:
            case 1062:
                title = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_detect_reflect_fail);
                btnText = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_detect_dialog_btn_retry);
                
                code = 1061;
                break;
                
            // 1051 is reported as 10004, the same as a direct 10004.
            case 1051:
            case 10004:
                title = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_detect_dialog_interrupt_error);
                code = 10004;
                break;
                
            case 1057:
                title = res.getString(
                    com.alibaba.security.biometrics.facelivenesssdk.R.string.face_liveness_recognize_fail);
    
                // Without a user name the plain recognize-fail message is shown; otherwise the
                // content becomes styled HTML.
                if (userName == null || userName.isEmpty()) {
                    content = res.getString(
                        com.alibaba.security.biometrics.facelivenesssdk.R.string.face_liveness_recognize_fail_msg);
                } else {
                    String tempStr = res.getString(
                        com.alibaba.security.biometrics.facelivenesssdk.R.string.face_liveness_recognize_fail_hint);
                    // Html.fromHtml returns a Spanned, which is why content is a CharSequence;
                    // userName is inserted as-is between the font tags in highlightColor.
                    content = Html.fromHtml("请确保是 <font color=\"" + highlightColor + "\">" +
                            userName + "</font> 本人操作，" + tempStr);
                }
                code = 1057;
                break;
            
            // Unknown codes set code 0 and leave title empty, so no panel is shown, but the
            // tracking event below still fires.
            default:
                code = 0;
                break;
        }
        
        // 标题为空时不显示弹框
        if (!StringUtils2.isEmpty(title)) {
            // The code passed on is the mapped outgoing code, not the resultCode received, and it
            // is what the confirm button later reports.
            showFailResult(code, title, content, btnText, callback,
                activity.getConfig().getParams().getBoolean(
                    "showOtherButton", false));
        }
        // Tracked after the switch even when no panel was shown, with res_type 0 for failure.
        Bundle extra = new Bundle();
        extra.putInt("res_type", 0);
        AuthTracker.getInstance().track("10041", extra);
        LogUtil.debug("DetectActionResultWidget", "[showErrorDetectActionResult] ... end");
    }

    /**
     * Read only when a 1057 failure is shown, so it must be set before showErrorResult runs; null
     * is accepted and treated like empty.
     */
    public void setUserName(String name) {
        this.userName = name;
    }
    
}
