/*
 * Drives the on-screen parts of the face action-detection step: a ring mask with amplitude bars,
 * the main action prompt, short corrective tips, an animated action demonstration and a waiting
 * screen with a scanning line. initWidget looks up each view field from the liveness layout and
 * must run before anything else; fitInActualScreen then rescales their layout params from the real
 * display height. startDetectAction sets the prompt, resets the amplitude bars and schedules the
 * demonstration on a Handler, while showAmplitudeGuidance and showImmediateGuidance update the
 * mask and tips as detection results arrive. Pending runnables and the timestamps lastGuidanceTime
 * and amplitudeStartTime are shared by these paths, and destroyWidget cancels the runnables and
 * drops the scan animation.
 */
package com.alibaba.security.biometrics.face.auth.widget;

import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.security.biometrics.face.auth.FaceLivenessActivity;
import com.alibaba.security.biometrics.face.auth.ThemeManager;
import com.alibaba.security.biometrics.face.auth.service.AuthTracker;
import com.alibaba.security.biometrics.face.auth.util.DetectActionUtil;
import com.alibaba.security.biometrics.face.auth.util.StringUtils2;
import com.alibaba.security.biometrics.face.auth.util.ViewAnimUtil;
import com.alibaba.security.biometrics.face.auth.util.ViewFinder;
import com.alibaba.security.biometrics.face.auth.view.FaceLivenessLayout;
import com.alibaba.security.biometrics.face.auth.view.MaskView;
import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.alibaba.security.biometrics.util.LogUtil;

/**
 * 动作检测Widget
 */
public class DetectActionWidget extends BaseWidget {

    private static final String TAG = "DetectActionWidget";

    /**
     * Constructor-supplied screen size, pushed into the MaskView from initWidget;
     * fitInActualScreen reads the display again and does not use these fields.
     */
    private int      screenHeight;                  // 屏幕高度
    private int      screenWidth;                   // 屏幕宽度
    /**
     * Loaded in initWidget and shared by the scan line and scan mask; clearAnimations sets it to
     * null, so the waiting animation cannot be started again until initWidget reloads it.
     */
    private Animation      scanAnimation;                 // 等待扫描动画
    /**
     * Holds the one pending demonstration task from startDetectAction so it can be removed before
     * a new one is posted or when the widget is destroyed.
     */
    private Runnable       actionGuidanceRunnable;        // 显示动作引导的Runnable
    /**
     * Holds the pending task that hides the demonstration once its animation duration has passed;
     * kept in a field so hideActionGuidance and destroyWidget can cancel it.
     */
    private Runnable       actionGuidanceImageEndRunnable; // 动作效果结束后隐藏动作效果Runnable
    /**
     * Zero at start, so the 1000 ms spacing check in startDetectAction passes on the first
     * demonstration; set to the current time each time a demonstration finishes.
     */
    private long           lastGuidanceTime = 0;          // 上次动作引导结束的时间
    /**
     * new Handler() binds to the Looper of the thread that builds the widget, so the constructor
     * has to run on a thread with a Looper, and every delayed task here runs on that thread.
     */
    private Handler        handler          = new Handler();

    private RelativeLayout detectLayout;                  // Widget总布局

    private RelativeLayout actionGuidanceLayout;          // 这一块布局显示动作引导
    private ImageView      actionGuidanceImage;           // 动作效果图片
    private TextView       actionGuidanceDesc;            // 动作效果描述

    private TextView       mainPrompt;                    // 提示语

    private ImageView      immediateImage;                // 图片瞬时引导

    private RelativeLayout immediateTextLayout;           // 文字瞬时即时引导布局,用于layout
    private TextView       immediateText;                 // 文字瞬时即时引导

    private View           maskBlurView;                  // 遮罩背景View
    private MaskView       maskView;                      // 圆环遮罩

    private RelativeLayout waitingLayout;                 // 等待界面布局
    private ImageView      waitingImage;                  // 等待图片
    private RelativeLayout waitingScanLayout;             // 等待扫描布局
    private View           waitingScanMask;               // 等待扫描时的矩形遮罩
    private ImageView      waitingScanLine;               // 等待扫描线
    private TextView       waitingText;

    /**
     * -1 means no run of zero amplitude is in progress; otherwise the time the current run of zero
     * values began, used to hold back zero updates for 3 seconds.
     */
    private long           amplitudeStartTime = -1;       // 幅度为零开始的时间

    /**
     * Stores the size only; no views are looked up here, so initWidget must follow before any
     * other call.
     */
    public DetectActionWidget(FaceLivenessLayout livenessLayout, WindowManager mWindowManager, int screenHeight,
                              int screenWidth) {
        super(livenessLayout, mWindowManager);
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
    }

    /**
     * 动作示意是否显示
     *
     * @return
     */
    private boolean isActionGuidanceVisible() {
        // Used as the gate for the fade-out in hideActionGuidance, so an already hidden
        // demonstration is not animated again.
        return actionGuidanceLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * 释放动作效果动画结束Runnable
     */
    private void destroyActionGuidanceImageEndRunnable() {
        LogUtil.debug(TAG, "[destroyActionGuidanceImageEndRunable] start ...");
        try {
            // The null check makes repeated calls harmless; nulling the field afterwards marks
            // that no end task is pending.
            if (actionGuidanceImageEndRunnable != null) {
                handler.removeCallbacks(actionGuidanceImageEndRunnable);
                actionGuidanceImageEndRunnable = null;
            }
        } catch (Throwable t) {
            LogUtil.error(TAG, t);
        }
        LogUtil.debug(TAG, "[destroyActionGuidanceImageEndRunable] ... end");
    }

    /**
     * 释放动作效果加载Runnable
     */
    private void destroyActionGuidanceRunnable() {
        LogUtil.debug(TAG, "[destroyActionGuidanceRunable] start ...");
        try {
            // Removing the callback only stops a run that has not started yet; a demonstration
            // already on screen is hidden separately by hideActionGuidance.
            if (actionGuidanceRunnable != null) {
                handler.removeCallbacks(actionGuidanceRunnable);
                actionGuidanceRunnable = null;
            }
        } catch (Throwable t) {
            LogUtil.error(TAG, t);
        }
        LogUtil.debug(TAG, "[destroyActionGuidanceRunable] ... end");
    }

    /**
     * 显示几何图片
     */
    private void showImmediateImage() {
        immediateImage.setVisibility(View.VISIBLE);
    }

    /**
     * 等待扫描界面是否显示
     *
     * @return true：显示，false：不显示
     */
    private boolean isWaitingVisible() {
        // Only VISIBLE counts, so both INVISIBLE (set by hideWaitingView) and GONE let the fade-in
        // run again.
        return waitingLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * 播放等待扫描渐显动画
     */
    private void showWaitingViewWithAnimation() {
        LogUtil.debug(TAG, "[showDetectActionWaitingViewWithAnimation] start ...");
        // The early return avoids restarting the fade and scan animations while the waiting screen
        // is already showing.
        if (isWaitingVisible()) {
            LogUtil.debug(TAG, "... waitingLayout already visible");
            return;
        }
        ViewAnimUtil.fadeIn(waitingLayout, 50);
        // Clearing before starting makes the shared scanAnimation begin again from its first frame
        // on both views.
        waitingScanLine.clearAnimation();
        waitingScanMask.clearAnimation();
        waitingScanLine.startAnimation(scanAnimation);
        waitingScanMask.startAnimation(scanAnimation);
        LogUtil.debug(TAG, "[showDetectActionWaitingViewWithAnimation] ... end");
    }

    /**
     * 清除动画
     */
    private void clearAnimations() {
        // Each field is checked for null because destroyWidget may run before initWidget has
        // assigned the views.
        if (waitingScanLine != null) {
            waitingScanLine.clearAnimation();
        }

        if (waitingScanMask != null) {
            waitingScanMask.clearAnimation();
        }

        if (scanAnimation != null) {
            scanAnimation.cancel();
            // Dropping the listener and the reference lets the animation be released with the
            // views; after this the waiting screen needs a fresh initWidget before showWaitingView
            // is called.
            scanAnimation.setAnimationListener(null);
            scanAnimation = null;
        }
    }

    //----------------------------------------------- implement of BaseWidget
    @Override
    public boolean isWidgetVisible() {
        // Reports only the top-level layout; child views such as the prompt or the waiting screen
        // can be hidden while this still returns true.
        return detectLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void destroyWidget() {
        // Order matters: the demonstration is hidden first, then both pending tasks are removed so
        // neither can show or hide it again, and the scan animation is released last.
        LogUtil.debug(TAG, "[destroyWidget] start ...");
        hideActionGuidance();
        destroyActionGuidanceRunnable();
        destroyActionGuidanceImageEndRunnable();
        clearAnimations();
        LogUtil.debug(TAG, "[destroyWidget] ... end");
    }

    @Override
    public void applyTheme() {
        LogUtil.debug(TAG, "[applyTheme] start ...");
        // Styles come from the shared ThemeManager singleton, so the same styles are applied
        // wherever that instance is used.
        ThemeManager.getInstance().applyStyle(mainPrompt, ThemeManager.mainPromptStyle);
        ThemeManager.getInstance().applyStyle(immediateText, ThemeManager.immediateTextStyle);
        LogUtil.debug(TAG, "[applyTheme] ... end");
    }

    @Override
    public void hideActionGuidance() {
        LogUtil.debug(TAG, "[hideActionGuidance] start ...");

        // actionGuidanceImage is null only before initWidget, so this check makes the call a no-op
        // on an uninitialised widget.
        if (actionGuidanceImage != null) {
            // The image is reset and both views have their animations cleared so a fade-in still
            // running from showActionGuidanceWithResourceId cannot overlap the fade-out.
            ViewAnimUtil.resetView(actionGuidanceImage);
            actionGuidanceImage.clearAnimation();
            actionGuidanceDesc.clearAnimation();

            if (isActionGuidanceVisible()) {
                // Fades the image from full to zero alpha over 100 ms and only then marks the
                // whole layout GONE, so the description vanishes at the end of the fade rather
                // than fading with the image.
                ViewAnimUtil.animateAlpha(actionGuidanceImage, 1.0f, 0.0f, 100, new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        actionGuidanceLayout.setVisibility(View.GONE);
                    }
                });
            }
        }
        // Runs whether or not a fade was started; when called from the end task itself it just
        // clears the field.
        destroyActionGuidanceImageEndRunnable();

        LogUtil.debug(TAG, "[hideActionGuidance] ... end");
    }

    @Override
    public void hideMainPrompt() {
        LogUtil.debug(TAG, "[hideMainPrompt] start ...");
        // The text is cleared as well as hidden so a later setVisibility alone does not show a
        // stale prompt.
        mainPrompt.setText("");
        // INVISIBLE keeps the prompt's layout space, so views positioned against it do not move.
        mainPrompt.setVisibility(View.INVISIBLE);
        LogUtil.debug(TAG, "[hideMainPrompt] ... end");
    }

    @Override
    public void hideImmediateImage() {
        immediateImage.setVisibility(View.GONE);
    }

    @Override
    public void hideTextImmediateGuidance() {
        LogUtil.debug(TAG, "[hideTextImmediateGuidance] start ...");
        // GONE is used here, unlike the prompt, so the tip layout takes no space while hidden.
        immediateTextLayout.setVisibility(View.GONE);
        immediateText.setText("");
        LogUtil.debug(TAG, "[hideTextImmediateGuidance] ... end");
    }

    @Override
    public void hideWaitingView() {
        LogUtil.debug(TAG, "[hideDetectActionWaitingView] start ...");
        // 隐藏等待界面
        waitingLayout.setVisibility(View.INVISIBLE);
        LogUtil.debug(TAG, "[hideDetectActionWaitingView] ... end");
    }

    /**
     * 调整提示语
     *
     * @param screenHeight
     */
    private void resizeMainPrompt(int screenHeight) {
        // Layout params are read back and changed in place, so each call scales the values left by
        // the previous call; the same holds for every resize method here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainPrompt.getLayoutParams();

        // 调整提示语位置
        layoutParams.topMargin = (int) ((120 - mainPrompt.getTextSize() / 4) * screenHeight / 1334);
        // With the same 40 px text and 1920 screen height, 40 * 1.5 * 1920 / 1334 gives a height
        // of 86 px, one and a half lines of the scaled text.
        layoutParams.height = (int) (mainPrompt.getTextSize() * 1.5 * screenHeight / 1334);
        // Margin and height are set first because they read the unscaled text size; setting the
        // text size first would scale it twice in these formulas.
        mainPrompt.setLayoutParams(layoutParams);
        // 调整提示语字体大小
        mainPrompt.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainPrompt.getTextSize() * screenHeight / 1334);
    }

    @Override
    public void showWidget() {
        LogUtil.debug(TAG, "[showWidget] start ...");
        // Only the outer layout is shown; each child view keeps the visibility it was last given.
        detectLayout.setVisibility(View.VISIBLE);
        LogUtil.debug(TAG, "[showWidget] ... end");
    }

    @Override
    public void initWidget() {
        LogUtil.debug(TAG, "[initWidget] start ...");
        // 显示动作层
        detectLayout = ViewFinder.find(livenessLayout, R.id.abfl_widget_detectaction, RelativeLayout.class);

        // 动作引导
        actionGuidanceLayout = ViewFinder.find(livenessLayout, R.id.abfl_widget_da_actionGuidance,
            RelativeLayout.class);
        actionGuidanceImage = ViewFinder.find(livenessLayout, R.id.abfl_widget_da_actionGuidance_image,
            ImageView.class);
        actionGuidanceDesc = ViewFinder.find(livenessLayout, R.id.abfl_widget_da_actionGuidance_desc,
            TextView.class);

        // 动作阶段动作提示
        mainPrompt = ViewFinder.find(livenessLayout, R.id.abfl_widget_da_mainPrompt, TextView.class);

        // 瞬时提示语
        immediateImage = ViewFinder.find(livenessLayout, R.id.abfl_widget_da_imageImmediateGuidance,
            ImageView.class);

        // 文字瞬时引导
        immediateTextLayout = ViewFinder.find(livenessLayout, R.id.abfl_widget_da_textImmediateGuidance,
            RelativeLayout.class);
        immediateText = ViewFinder.find(livenessLayout, R.id.abfl_widget_da_textImmediateGuidance_text,
            TextView.class);

        // 遮罩背景块
        maskBlurView = ViewFinder.find(livenessLayout, R.id.abfl_widget_da_maskview_blurview, ImageView.class);

        // 圆环MaskView
        maskView = ViewFinder.find(livenessLayout, R.id.abfl_widget_da_maskview, MaskView.class);
        // The mask size is set inside a UI-thread post so the custom view is updated and redrawn
        // from the UI thread, whatever thread initWidget runs on.
        livenessLayout.postToUi(new Runnable() {
            @Override
            public void run() {
                maskView.setScreenHeight(screenHeight);
                maskView.setScreenWidth(screenWidth);
                maskView.invalidate();
            }
        });
        // 等待界面
        waitingLayout = ViewFinder.find(livenessLayout, R.id.abfl_widget_da_waiting, RelativeLayout.class);
        waitingImage = ViewFinder.find(livenessLayout, R.id.abfl_widget_da_waiting_image, ImageView.class);

        // 等待加载扫描动画
        waitingScanLayout = ViewFinder.find(livenessLayout, R.id.abfl_widget_da_waiting_scan, RelativeLayout.class);
        waitingScanMask = ViewFinder.find(livenessLayout, R.id.abfl_widget_da_waiting_scan_mask, View.class);
        waitingScanLine = ViewFinder.find(livenessLayout, R.id.abfl_widget_da_waiting_scan_line, ImageView.class);
        waitingText = ViewFinder.find(livenessLayout, R.id.abfl_widget_da_waiting_text, TextView.class);

        // 从XML中加载动画
        scanAnimation = AnimationUtils.loadAnimation(livenessLayout.getContext(), R.anim.anim_face_scan_line_trans);
        LogUtil.debug(TAG, "[initWidget] ... end");
    }

    /**
     * 收缩动作说明
     *
     * @param circleCenter
     * @param screenHeight
     */
    private void resizeActionGuidance(Point circleCenter, int screenHeight) {
        // Width and height are multiplied by the height ratio only, keeping the image's aspect
        // ratio; integer math multiplies first, so 262 * 1920 / 1334 gives 377.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) actionGuidanceImage.getLayoutParams();
        layoutParams.height = layoutParams.height * screenHeight / 1334;
        layoutParams.width = layoutParams.width * screenHeight / 1334;
        // The image top is placed a scaled 131 units above the circle centre; with centre y 700
        // and screen height 1920 the offset is 131 * 1920 / 1334 = 188, so topMargin is 512.
        layoutParams.topMargin = circleCenter.y - 131 * screenHeight / 1334;
        actionGuidanceImage.setLayoutParams(layoutParams);

        layoutParams = (RelativeLayout.LayoutParams) actionGuidanceDesc.getLayoutParams();
        // The description keeps its layout-defined margin, raised by half the text size, and the
        // whole value is scaled in floats before the int cast.
        layoutParams.topMargin = (int) ((layoutParams.topMargin - actionGuidanceDesc.getTextSize() / 2) * screenHeight
            / 1334);
        layoutParams.height = (int) (actionGuidanceDesc.getTextSize() * 1.5 * screenHeight / 1334);
        actionGuidanceDesc.setLayoutParams(layoutParams);
        // 调整提示语字体大小
        actionGuidanceDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionGuidanceDesc.getTextSize() * screenHeight
            / 1334);
    }

    /**
     * 调整圆环位置和大小
     *
     * @param circleCenter
     * @param circleDiameter
     */
    private void updateMaskCircle(Point circleCenter, int circleDiameter) {
        // Only the centre's y coordinate is passed; the mask takes the diameter as given, with no
        // screen-height scaling.
        maskView.setCircleCenterY(circleCenter.y);
        maskView.setCircleDiameter(circleDiameter);
    }

    /**
     * 调整瞬时提示语的位置和大小
     *
     * @param circleDiameter
     */
    private void resizeImmediateImage(Point circleCenter, int circleDiameter) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) immediateImage.getLayoutParams();
        // 设置适应本设备的高度，宽度
        int height = circleDiameter + 40;
        layoutParams.topMargin = circleCenter.y - height / 2;
        layoutParams.width = height;
        layoutParams.height = height;
        immediateImage.setLayoutParams(layoutParams);
    }

    /**
     * 更新等待提示文字和进度条大小
     *
     * @param screenHeight
     */
    private void resizeWaitingViews(int screenHeight) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) waitingImage.getLayoutParams();
        // Top margin, height and width of the waiting image are all scaled by the same height
        // ratio, so it keeps its shape while moving down or up with the screen.
        layoutParams.topMargin = layoutParams.topMargin * screenHeight / 1334;
        layoutParams.height = layoutParams.height * screenHeight / 1334;
        layoutParams.width = layoutParams.width * screenHeight / 1334;
        waitingImage.setLayoutParams(layoutParams);

        layoutParams = (RelativeLayout.LayoutParams) waitingScanLayout.getLayoutParams();
        layoutParams.topMargin = layoutParams.topMargin * screenHeight / 1334;
        layoutParams.height = layoutParams.height * screenHeight / 1334;
        layoutParams.width = layoutParams.width * screenHeight / 1334;
        waitingScanLayout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams scanLineLayoutParams = (RelativeLayout.LayoutParams) waitingScanLine.getLayoutParams();
        // Only the heights of the scan line and scan mask are scaled; their widths stay as the
        // layout defines them.
        scanLineLayoutParams.height = scanLineLayoutParams.height * screenHeight / 1334;
        waitingScanLine.setLayoutParams(scanLineLayoutParams);

        RelativeLayout.LayoutParams scanMaskLayoutParams = (RelativeLayout.LayoutParams) waitingScanMask.getLayoutParams();
        scanMaskLayoutParams.height = scanMaskLayoutParams.height * screenHeight / 1334;
        waitingScanMask.setLayoutParams(scanMaskLayoutParams);

        RelativeLayout.LayoutParams waitingTextLayoutParams = (RelativeLayout.LayoutParams) waitingText.getLayoutParams();
        // The waiting text height and size are fixed values scaled from scratch rather than read
        // back, so repeat calls give the same result here; at height 1920 they are 71 px and 57
        // px.
        waitingTextLayoutParams.height = 50 * screenHeight / 1334;
        waitingText.setLayoutParams(waitingTextLayoutParams);

        waitingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40 * screenHeight / 1334);
    }

    /**
     * 根据动作类型展示相关动作引导的资源文件
     *
     * @param resourceId 动作引导资源文件Id
     */
    private void showActionGuidanceWithResourceId(int resourceId) {
        LogUtil.debug(TAG, "[showActionGuidanceWithResouceId] start ... --resouceId: " + resourceId);

        try {

            // A null image means initWidget has not run, and the call then does nothing.
            if (actionGuidanceImage != null) {
                // The layout is made visible before the fade-ins start, since hideActionGuidance
                // leaves it GONE.
                actionGuidanceLayout.setVisibility(View.VISIBLE);
                ViewAnimUtil.fadeIn(actionGuidanceImage, 100);
                ViewAnimUtil.fadeIn(actionGuidanceDesc, 100);
                ViewAnimUtil.resetView(actionGuidanceImage);
                // setImageResource decodes the drawable, which can throw OutOfMemoryError; the
                // surrounding catch logs it instead of letting it end the process.
                actionGuidanceImage.setImageResource(resourceId);

                // After 100 ms, once the new image is in place, its animation length is read; this
                // short task is not kept in a field, so the destroy methods cannot remove it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            int animDuration = ViewAnimUtil.getAnimationDuration(actionGuidanceImage);

                            // Only a positive duration schedules the hide; otherwise the
                            // demonstration stays on screen and lastGuidanceTime is not updated.
                            if (animDuration > 0) {
                                actionGuidanceImageEndRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // Hiding and stamping lastGuidanceTime together is what
                                        // lets startDetectAction keep one second between the end
                                        // of one demonstration and the start of the next.
                                        hideActionGuidance();
                                        lastGuidanceTime = System.currentTimeMillis();
                                    }
                                };
                                handler.postDelayed(actionGuidanceImageEndRunnable, animDuration);
                            }
                        } catch (OutOfMemoryError e) {
                            LogUtil.error(TAG, e);
                        }
                    }
                }, 100);

            }
        } catch (OutOfMemoryError e) {
            LogUtil.error(TAG, e);
        }

        LogUtil.debug(TAG, "[showActionGuidanceWithResouceId] ... end");
    }

    /**
     * 根据实际屏幕尺寸调整各视图的位置和大小
     *
     * @param circleCenter
     * @param circleDiameter
     */
    public void fitInActualScreen(Point circleCenter, int circleDiameter) {
        LogUtil.debug(TAG, "[fitInActualScreen] start ... --circleCenter.y: " + circleCenter.y + " circleDiameter: "
            + circleDiameter);

        // The live display size is read here and shadows the fields, so positions follow the
        // actual window rather than the constructor values.
        Display display = mWindowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        // 圆环位置
        updateMaskCircle(circleCenter, circleDiameter);

        // 主提示语位置，大小
        resizeMainPrompt(screenHeight);

        // 动作引导
        resizeActionGuidance(circleCenter, screenHeight);

        // 瞬时提示语
        resizeImmediateImage(circleCenter, circleDiameter);

        // 文字瞬时引导
        layoutImmediateText(circleCenter, circleDiameter, screenWidth, screenHeight);

        // 等待界面位置,大小
        resizeWaitingViews(screenHeight);
        LogUtil.debug(TAG, "[fitInActualScreen] ... end");
    }

    /**
     * 提示瞬时提示语
     *
     * @param toast 提示语
     */
    private void showTextImmediateGuidance(String toast) {

        LogUtil.debug(TAG, "[showTextImmediateGuidance] start ... --toast: " + toast);
        // Text is set before the layout is shown so the old tip never flashes.
        immediateText.setText(toast);
        immediateTextLayout.setVisibility(View.VISIBLE);
        LogUtil.debug(TAG, "[showTextImmediateGuidance] ... end");
    }

    /**
     * 根据动作类型重置幅度引导
     *
     * @param type
     */
    private void showAmplitudeGuidanceWithType(final LivenessDetector.DetectType type) {

        LogUtil.debug(TAG, "[showAmplitudeGuidanceWithType] start ... --type: " + type);

        // Runs on the UI thread because it redraws the MaskView; amplitudeStartTime is reset
        // inside that task, not on the calling thread.
        livenessLayout.postToUi(new Runnable() {
            @Override
            public void run() {
                maskView.resetAmplitudeGuidance();
                amplitudeStartTime = -1;
                // Pitch, blink and mouth types use a single lower bar; yaw types use left and
                // right bars; any other type only has its bars cleared.
                if (type == LivenessDetector.DetectType.POS_PITCH_UP || type == LivenessDetector.DetectType.POS_PITCH_DOWN
                    || type == LivenessDetector.DetectType.PITCH_STILL || type == LivenessDetector.DetectType.BLINK ||
                    type == LivenessDetector.DetectType.BLINK_STILL || type == LivenessDetector.DetectType.MOUTH
                    || type == LivenessDetector.DetectType.MOUTH_STILL) {
                    // Starting the bar at zero shows the guide empty until showAmplitudeGuidance
                    // sends a range.
                    maskView.setDownAmplitudeGuidance(0);
                } else if (type == LivenessDetector.DetectType.POS_YAW || type == LivenessDetector.DetectType.POS_YAW_LEFT
                    || type == LivenessDetector.DetectType.POS_YAW_RIGHT || type == LivenessDetector.DetectType.YAW_STILL) {
                    maskView.setLeftAmplitudeGuidance(0);
                    maskView.setRightAmplitudeGuidance(0);
                }
                // One invalidate covers the reset and the new zero values.
                maskView.invalidate();
            }
        });
    }

    /**
     * 设置主要提示语，通常只有动作检测的时候才显示主要提示语
     */
    public void showMainPrompt(String toast) {
        LogUtil.debug(TAG, "[showMainPrompt] start ... --prompt: " + toast);
        // The prompt is reported to AuthTracker under event "10007" with key "hint_c", the same
        // event showImmediateGuidance uses for tips.
        Bundle args = new Bundle();
        args.putString("hint_c", toast);
        AuthTracker.getInstance().report("10007", args);
        mainPrompt.setText(toast);
        mainPrompt.setVisibility(View.VISIBLE);
        LogUtil.debug(TAG, "[showMainPrompt] ... end");
    }


    /**
     * layout自定义文字瞬时引导
     *
     * @param circleCenter 圆心位置
     * @param circleDiameter 圆环直径
     * @param screenWidth 屏幕宽
     * @param screenHeight 屏幕高
     */
    private void layoutImmediateText(Point circleCenter, int circleDiameter, int screenWidth, int screenHeight) {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) immediateTextLayout.getLayoutParams();

        // The height is scaled by the screen ratio while the width is set to the full screen
        // width, so the tip band spans the screen at any size.
        layoutParams.height = layoutParams.height * screenHeight / 1334;
        layoutParams.width = screenWidth; // 使layout充满整个屏幕
        // The band's top lines up with the top of the ring: centre y minus half the diameter, e.g.
        // 700 - 600 / 2 = 400.
        layoutParams.topMargin = circleCenter.y - circleDiameter / 2;
        immediateTextLayout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams textLayoutParams = (RelativeLayout.LayoutParams) immediateText.getLayoutParams();
        // 文字高度以布局缩放后的高度为基准
        textLayoutParams.height = layoutParams.height * screenHeight / 1334;
        // The text's own margin is scaled once, in integer math.
        textLayoutParams.topMargin = textLayoutParams.topMargin * screenHeight / 1334;

        immediateText.setLayoutParams(textLayoutParams);
    }

    public void showAmplitudeGuidance(final LivenessDetector.DetectType type, final int range, int position) {
        // Positions 0 and 2 are both mapped to 4, so for yaw types every call below updates the
        // left and right bars together.
        if (position == 0 || position == 2) { // SUPPRESS CHECKSTYLE
            position = 4; // SUPPRESS CHECKSTYLE
        }
        LogUtil.debug(TAG, "[showAmplitudeGuidance] start ... --type: " + type + " range: " + range
            + " position: " + position);

        // The first zero in a run records its start time; later zeros keep that time.
        if (range == 0 && amplitudeStartTime < 0) {
            amplitudeStartTime = System.currentTimeMillis();
        }

        // 幅度为零持续不足3秒时不更新
        if (range == 0 && (System.currentTimeMillis() - amplitudeStartTime) < 3000) {
            return;
        }
        // A positive range ends the zero run; negative values neither start nor end it and are
        // drawn as given.
        if (range > 0) {
            amplitudeStartTime = -1;
        }

        // The type sets mirror those in showAmplitudeGuidanceWithType, so the bar that was reset
        // there is the one updated here; other types draw nothing.
        if (type == LivenessDetector.DetectType.POS_PITCH_UP || type == LivenessDetector.DetectType.POS_PITCH_DOWN
            || type == LivenessDetector.DetectType.PITCH_STILL || type == LivenessDetector.DetectType.BLINK ||
            type == LivenessDetector.DetectType.BLINK_STILL || type == LivenessDetector.DetectType.MOUTH
            || type == LivenessDetector.DetectType.MOUTH_STILL) {
            // range and type are final so the posted task can read them; the MaskView is only
            // touched on the UI thread.
            livenessLayout.postToUi(new Runnable() {
                @Override
                public void run() {
                    maskView.setDownAmplitudeGuidance(range);
                    maskView.invalidate();
                }
            });
        } else if (type == LivenessDetector.DetectType.POS_YAW || type == LivenessDetector.DetectType.POS_YAW_LEFT
            || type == LivenessDetector.DetectType.POS_YAW_RIGHT || type == LivenessDetector.DetectType.YAW_STILL) {
            if (position == 2) { // SUPPRESS CHECKSTYLE
                livenessLayout.postToUi(new Runnable() {
                    @Override
                    public void run() {
                        maskView.setLeftAmplitudeGuidance(range);
                        maskView.invalidate();
                    }
                });
            } else if (position == 0) { // SUPPRESS CHECKSTYLE
                livenessLayout.postToUi(new Runnable() {
                    @Override
                    public void run() {
                        maskView.setRightAmplitudeGuidance(range);
                        maskView.invalidate();
                    }
                });
            } else if (position == 4) { // SUPPRESS CHECKSTYLE
                livenessLayout.postToUi(new Runnable() {
                    @Override
                    public void run() {
                        maskView.setLeftAmplitudeGuidance(range);
                        maskView.setRightAmplitudeGuidance(range);
                        maskView.invalidate();
                    }
                });
            }
        }
        LogUtil.debug(TAG, "[showAmplitudeGuidance] ... end");
    }

    public void startScaleMaskView(float fromScale, final float toScale, long duration, final MaskView.ScaleAnimationListener listener) {
        LogUtil.debug(TAG, "[startScaleMaskView] start ... --startScale: " + fromScale + " endScale: " + toScale + " duration: " + duration);

        // The widget is shown before the scale starts so the mask is visible for the whole
        // animation.
        showWidget();
        // The blur view covers the screen only while the mask scales and is hidden again on scale
        // end.
        maskBlurView.setVisibility(View.VISIBLE);
        // The caller's listener is wrapped so it may be null; its onScaleEnd runs before the blur
        // view is hidden.
        maskView.startScale(fromScale, toScale, duration, new MaskView.ScaleAnimationListener() {
            @Override
            public void onScaleStart() {
                if (listener != null) {
                    listener.onScaleStart();
                }
            }

            @Override
            public void onScaleEnd() {
                if (listener != null) {
                    listener.onScaleEnd();
                }

                maskBlurView.setVisibility(View.GONE);
            }
        });
        LogUtil.debug(TAG, "[startScaleMaskView] ... end");
    }

    public void showWaitingView(boolean isDarkTheme) {
        LogUtil.debug(TAG, "[showDetectActionWaitingView] start ... --isDarkTheme: " + isDarkTheme);

        // Any running scan animation is stopped before the colours change.
        waitingScanLine.clearAnimation();
        waitingScanMask.clearAnimation();

        // The dark and light branches set the same five properties, so the last call's theme fully
        // replaces the previous one.
        if (isDarkTheme) { // dark
            waitingLayout.setBackgroundColor(0xff2c2c2c);
            waitingImage.setImageResource(R.drawable.face_waiting);
            waitingText.setTextColor(0xffcfcfcf);
            waitingScanLine.setBackgroundColor(0xffffffff);
            waitingScanMask.setBackgroundColor(0xbb2c2c2c);
        } else { // light
            waitingLayout.setBackgroundColor(0xffdfdfdf);
            waitingImage.setImageResource(R.drawable.face_waiting_gray);
            waitingText.setTextColor(0xff5f5f5f);
            waitingScanLine.setBackgroundColor(0xffb5b5b5);
            waitingScanMask.setBackgroundColor(0xbbdfdfdf);
        }

        // The scan mask is made visible here; the surrounding layout becomes visible through the
        // fade-in that follows.
        waitingScanMask.setVisibility(View.VISIBLE);

        showWaitingViewWithAnimation();
        LogUtil.debug(TAG, "[showDetectActionWaitingView] ... end");
    }

    @Override
    public void showImmediateGuidance(int code) {
        LogUtil.debug(TAG, "[showImmediateGuidance] start ... --detectError: " + code);

        // Starts empty so an unknown code, or a tip turned off by isTipEnabled, leads to no report
        // and no change on screen.
        String toast = "";
        FaceLivenessActivity activity = livenessLayout.getActivity();
        Resources resources = activity.getResources();
        switch (code) {
            case 1001:                                              // 光线太暗
                toast = resources.getString(R.string.face_detect_toast_too_dark);
                break;
            case 1002:                                              // 不在框内
                // The not-in-region and raise-phone tips show only when the activity has tips
                // enabled; the other codes always produce text.
                if (activity.isTipEnabled()) {
                    toast = resources.getString(R.string.face_detect_toast_not_in_region);
                }
                break;
            case 1004:                                              // 手机晃动太大
                toast = resources.getString(R.string.face_detect_toast_too_shake);
                break;
            case 1006:                                              // 未检测到动作
                toast = resources.getString(R.string.face_detect_toast_no_dectect_action);
                break;
            case 1007:                                              // 移远一点
                toast = resources.getString(R.string.face_detect_toast_too_close);
                break;
            case 1008:                                              // 移近一点
                toast = resources.getString(R.string.face_detect_toast_too_far);
                break;
            case 1013:                                              // 俯仰角度不合适
                toast = resources.getString(R.string.face_detect_toast_pitch_angle_not_suitable);
                break;
            case 1053:                                              // 动作幅度太小
                toast = resources.getString(R.string.face_detect_toast_action_too_small);
                break;
            case 1054:                                              // 请把手机稍微举高点
                if (activity.isTipEnabled()) {
                    toast = resources.getString(R.string.face_detect_toast_raise_phone);
                }
                break;
            case 1055:                                              // 请让脸部曝光充分
                toast = resources.getString(R.string.face_detect_toast_face_light);
                break;
            case 1060:                                              // 环境太亮
                toast = resources.getString(R.string.face_liveness_env_too_bright);
                break;
            default:
                break;
        }

        // Only a non-empty tip is reported to AuthTracker and shown.
        if (!StringUtils2.isEmpty(toast)) {
            Bundle args = new Bundle();
            args.putString("hint_c", toast);
            AuthTracker.getInstance().report("10007", args);
            // Code 1002 uses the image around the ring instead of text, so the text tip is hidden
            // first; every other code hides the image and shows text, keeping only one kind of tip
            // on screen.
            if (code == 1002) {
                hideTextImmediateGuidance();
                showImmediateImage();
            } else {
                hideImmediateImage();
                showTextImmediateGuidance(toast);
            }
        }
        LogUtil.debug(TAG, "[showImmediateGuidance] ... end --toast: " + toast);
    }

    @Override
    public void startDetectAction(final LivenessDetector.DetectType curDetectType) {
        LogUtil.debug(TAG, "[startDetectAction] start ... --type: " + curDetectType);

        // The prompt is shown and reported at once, while the demonstration waits for the
        // scheduled task below.
        String prompt = DetectActionUtil.getPrompt(livenessLayout, curDetectType);
        showMainPrompt(prompt);
        // 显示变化幅度提示
        showAmplitudeGuidanceWithType(curDetectType);
        // The icon is read before the old task is removed, and any task left from an earlier
        // action is cancelled so only one demonstration is pending at a time.
        final int iconId = DetectActionUtil.getActionIcon(curDetectType);
        destroyActionGuidanceRunnable();
        // Only a positive image resource id schedules the guidance.
        if (iconId > 0) {
            actionGuidanceRunnable = new Runnable() {
                @Override
                public void run() {
                    // If a demonstration ended less than one second ago, the task checks again
                    // every 500 ms until the gap has passed. Example: one ending at t = 4600 ms
                    // delays a task due at 5000 until 5600.
                    if (System.currentTimeMillis() - lastGuidanceTime < 1000) {
                        handler.postDelayed(actionGuidanceRunnable, 500);
                        return;
                    }

                    // Both immediate tips are hidden so they do not overlap the demonstration.
                    hideTextImmediateGuidance();
                    hideImmediateImage();

                    showActionGuidanceWithResourceId(iconId);
                }
            };
            // The demonstration appears only if the action has not changed within 5 seconds; a new
            // startDetectAction or destroyWidget removes the pending task.
            handler.postDelayed(actionGuidanceRunnable, 5000);
        }
        LogUtil.debug(TAG, "[startDetectAction] ... end");
    }
}
