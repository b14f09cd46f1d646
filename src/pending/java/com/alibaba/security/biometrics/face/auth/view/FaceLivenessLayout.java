/*
 * Hosts the face liveness screen as a RelativeLayout that builds six widgets in initWidgets and
 * forwards the activity's lifecycle, prompt and result calls to them. initWidgets must run first:
 * it measures the display, derives one circle center and radius, creates every widget, applies the
 * theme, then sizes all widgets around that circle. Title bar and guide widget events return to
 * the caller through LivenessListener, which destroy clears together with the activity. A static
 * error code is shared by all instances and overwritten by the timeout, failure and action-text
 * paths, and an action lock throttles onAction.
 */
package com.alibaba.security.biometrics.face.auth.view;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.alibaba.security.biometrics.face.auth.FaceLivenessActivity;
import com.alibaba.security.biometrics.face.auth.ThemeManager;
import com.alibaba.security.biometrics.face.auth.widget.CameraWidget;
import com.alibaba.security.biometrics.face.auth.widget.DetectActionResultWidget;
import com.alibaba.security.biometrics.face.auth.widget.DetectActionWidget;
import com.alibaba.security.biometrics.face.auth.widget.GuideWidget;
import com.alibaba.security.biometrics.face.auth.widget.PreDetectActionWidget;
import com.alibaba.security.biometrics.face.auth.widget.TitleBarWidget;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.alibaba.security.biometrics.util.LogUtil;

public class FaceLivenessLayout extends RelativeLayout {

    /**
     * The widget fields stay null until initWidgets assigns them, which is why almost every method
     * null-checks before forwarding.
     */
    protected CameraWidget previewController;
    protected DetectActionWidget maskController;
    protected GuideWidget actionController;
    protected PreDetectActionWidget guideController;
    protected TitleBarWidget titleBarController;
    protected DetectActionResultWidget tipController;
    /**
     * Static, so the value is shared by every instance and outlives destroy; it stays "-1" until
     * onTimeout, onFailed, setActionText or setTipWithCallback overwrites it.
     */
    private static String lastErrorCode = "-1";
    /**
     * Set by onAction for 1000 ms to drop repeated guidance; resetDetection also clears it.
     */
    private boolean actionLocked = false;
    /**
     * Assigned in initWidgets from the SDK level (M or later); in this class it only picks between
     * the scaled mask animation and a plain showWidget after the verify click.
     */
    private boolean soundSwitchSupported = true;
    protected FaceLivenessActivity activity;
    protected LivenessListener listener;

    public FaceLivenessLayout(Context context) {
        super(context);
    }

    /**
     * pausePreview
     */
    public void pausePreview() {
        if (previewController != null) {
            previewController.pause();
        }
    }

    /**
     * Loads the theme before the widgets apply it, so each picks up the current theme; called once
     * from initWidgets after every widget exists and before fitInScreen.
     */
    private void startControllers() {
        ThemeManager.getInstance().loadTheme();
        if (previewController != null) {
            previewController.pause();
        }
        if (titleBarController != null) {
            titleBarController.applyTheme();
        }
        if (actionController != null) {
            actionController.applyTheme();
        }
        if (guideController != null) {
            guideController.resume();
        }
        if (maskController != null) {
            maskController.applyTheme();
        }
        if (tipController != null) {
            tipController.applyThemeColors();
        }
    }

    /**
     * onDestroy
     */
    public void destroy() {
        // Releases each widget, then drops listener and activity so later listener callbacks are
        // skipped and postToUi does nothing.
        LogUtil.debug("FaceLivenessLayout", "[onDestroy] start ...");
        if (previewController != null) {
            previewController.destroyWidget();
        }
        if (titleBarController != null) {
            titleBarController.pause();
        }
        if (actionController != null) {
            actionController.destroy();
        }
        if (guideController != null) {
            guideController.pause();
        }
        if (maskController != null) {
            maskController.destroyWidget();
        }
        if (tipController != null) {
            tipController.clearLayoutAnimation();
        }
        listener = null;
        activity = null;
        LogUtil.debug("FaceLivenessLayout", "[onDestroy] ... end");
    }

    /**
     * resumeAnimation
     */
    public void resumeAnimation() {
        if (titleBarController != null) {
            titleBarController.hide();
        }
    }

    /**
     * isFaceDetected
     *
     * @return true if the action widget is showing
     */
    public boolean isFaceDetected() {
        return actionController != null && actionController.isShowing();
    }

    /**
     * isStarted
     *
     * @return true if the action widget countdown has finished
     */
    public boolean isStarted() {
        // Reads actionController without a null check, so it needs initWidgets to have run first.
        return actionController.isCountdownFinished();
    }

    /**
     * resetDetection
     */
    public void resetDetection() {
        // The lock is cleared only when the mask widget exists; the four hide calls remove every
        // kind of guidance before a new prompt or result is shown.
        if (maskController != null) {
            actionLocked = false;
            maskController.hideTextImmediateGuidance();
            maskController.hideImmediateImage();
            maskController.hideMainPrompt();
            maskController.hideActionGuidance();
        }
    }

    /**
     * onBackPressed and onSoundSwitchChanged come from the title bar, onFinish from the end of the
     * start sequence after the verify click.
     */
    public interface LivenessListener {

        void onSizeChanged(int width, int height);

        void onSoundSwitchChanged(boolean soundEnabled);

        void onBackPressed();

        void onFinish();
    }

    /**
     * getActivity
     *
     * @return activity
     */
    public FaceLivenessActivity getActivity() {
        return activity;
    }

    /**
     * nextAction
     */
    public void nextAction() {
        if (maskController != null) {
            maskController.hideWaitingView();
        }
    }

    /**
     * onTimeout
     */
    public void onTimeout() {
        if (maskController != null) {
            maskController.showWidget();
        }
        lastErrorCode = "10003";
    }

    /**
     * onFailed
     */
    public void onFailed() {
        if (tipController != null) {
            tipController.showSuccessResult();
        }
        // Records the same code as setTipWithCallback.
        lastErrorCode = "10041";
    }

    /**
     * setCameraSurfaceViewListener
     *
     * @param surfaceViewListener listener
     */
    public void setCameraSurfaceViewListener(
        CameraSurfaceView.SurfaceViewListener surfaceViewListener) {
        if (previewController != null) {
            previewController.setCameraSurfaceViewListener(surfaceViewListener);
        }
    }

    /**
     * setCallback
     *
     * @param listener listener
     */
    public void setListener(LivenessListener listener) {
        LogUtil.debug("FaceLivenessLayout", "[setCallback] start ...");
        this.listener = listener;
        LogUtil.debug("FaceLivenessLayout", "[setCallback] ... end");
    }

    /**
     * setTitleBarSoundEnable
     *
     * @param soundEnable soundEnable
     */
    public void setTitleBarSoundEnable(boolean soundEnable) {
        if (titleBarController != null) {
            titleBarController.setSoundEnable(soundEnable);
        }
    }

    /**
     * getErrorCode
     *
     * @return error code
     */
    public static String getErrorCode() {
        return lastErrorCode;
    }

    /**
     * setMaskVisible
     *
     * @param visible visible
     */
    public void setMaskVisible(final boolean visible) {
        // Only acts while the mask widget is visible; resumeAnimation then hides the title bar.
        if (maskController != null && maskController.isWidgetVisible()) {
            maskController.showWaitingView(visible);
            resumeAnimation();
        }
    }

    /**
     * Every widget gets the same center and radius so they stay aligned around the same circle.
     */
    private void fitInScreen(Point centerPoint, int radius) {
        LogUtil.debug("FaceLivenessLayout", "[fitInScreen] start ...");
        if (previewController != null) {
            previewController.updateSize(centerPoint, radius);
        }
        if (titleBarController != null) {
            titleBarController.fitInActualScreen(centerPoint, radius);
        }
        if (actionController != null) {
            actionController.fitInActualScreen(centerPoint, radius);
        }
        if (guideController != null) {
            guideController.fitInActualScreen(centerPoint, radius);
        }
        if (maskController != null) {
            maskController.fitInActualScreen(centerPoint, radius);
        }
        if (tipController != null) {
            tipController.fitToScreen(centerPoint, radius);
        }
    }

    public FaceLivenessLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceLivenessLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * initWidgets
     *
     * @param livenessActivity activity
     */
    public void initWidgets(FaceLivenessActivity livenessActivity) {
        LogUtil.debug("FaceLivenessLayout", "[initWidgets] start ...");
        this.activity = livenessActivity;
        // The application context is used to look up the window manager, which is then passed on
        // to each widget.
        WindowManager windowManager = (WindowManager)getContext().getApplicationContext()
            .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        // Integer math scaled from a 750x1334 reference: a 750x1334 screen gives radius 540 and
        // center (375, 498); 1080x1920 gives radius 777 (583200/750 truncated) and center (540,
        // 716).
        int radius = screenWidth * 540 / 750;
        Point centerPoint = new Point(screenWidth / 2, screenHeight * 498 / 1334);
        previewController = new CameraWidget(this, windowManager);
        previewController.initWidget();
        // The listener may not be set yet or may be cleared by destroy, so both title bar
        // callbacks check it first.
        titleBarController = new TitleBarWidget(this, windowManager, new TitleBarWidget.TitleBarListener() {
            @Override
            public void onExit() {
                if (listener != null) {
                    listener.onBackPressed();
                }
            }

            @Override
            public void onSoundChanged(boolean sound) {
                if (listener != null) {
                    listener.onSoundSwitchChanged(sound);
                }
            }
        });
        titleBarController.initWidget();
        guideController = new PreDetectActionWidget(this, windowManager);
        guideController.initWidget();
        // The mask widget takes screen height before width.
        maskController = new DetectActionWidget(this, windowManager, screenHeight, screenWidth);
        maskController.initWidget();
        tipController = new DetectActionResultWidget(this, windowManager);
        tipController.bindViews();
        // A missing KEY_USERNAME yields the empty string as the shown name.
        tipController.setUserName(getActivity().getAuthContext().getParams()
            .getString("KEY_USERNAME", ""));
        // KEY_ACTION_COUNT defaults to 2; only a value of exactly 1 passes 5 to the guide widget,
        // any other value passes 10.
        int count = getActivity().getAuthContext().getParams().getInt("KEY_ACTION_COUNT",
            2) == 1
            ? 5 : 10;
        soundSwitchSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        // Verify click: hide the guide widget, show the pre-detect widget, and 500 ms later hide
        // it and start detection; onFinish fires either at the end of the mask scale or right
        // after showWidget.
        actionController = new GuideWidget(this, windowManager, new GuideWidget.GuideCallback() {
            @Override
            public void onVerifyClick() {
                LogUtil.debug("FaceLivenessLayout", "... run onStartButtonClick");
                actionController.hide();
                guideController.show();
                try {
                    // new Handler() binds to the calling thread's Looper; if it throws, the error
                    // is only logged and the delayed step, including onFinish, never runs.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.debug("FaceLivenessLayout", "... run startScale ...");
                            guideController.hide();
                            if (soundSwitchSupported) {
                                // The mask scales from 2.5 down to 1 over 280 ms; the camera
                                // preview is scaled to 0.85 when the animation starts.
                                maskController.startScaleMaskView(2.5f, 1f, 280L, new MaskView.ScaleAnimationListener() {
                                    @Override
                                    public void onAnimationStart() {
                                        previewController.scaleCamera(0.85f);
                                    }

                                    @Override
                                    public void onAnimationEnd() {
                                        if (listener != null) {
                                            listener.onFinish();
                                        }
                                    }
                                });
                            } else {
                                maskController.showWidget();
                                if (listener != null) {
                                    listener.onFinish();
                                }
                            }
                        }
                    }, 500);
                } catch (Throwable e) {
                    LogUtil.error("FaceLivenessLayout", e);
                }
            }
        }, count);
        actionController.initWidget();
        startControllers();
        fitInScreen(centerPoint, radius);
        LogUtil.debug("FaceLivenessLayout", "[initWidgets] ... end");
    }

    /**
     * updateSoundSwitch
     *
     * @param soundEnable soundEnable
     */
    public void updateSoundSwitch(boolean soundEnable) {
        // The title bar is shown before the try, so it appears even if the parameter lookup below
        // fails, for example when activity was cleared by destroy.
        if (titleBarController != null) {
            titleBarController.show();
        }
        try {
            // K_SHOW_SOUND_SWITCH defaults to true when absent.
            if (activity.getAuthContext()
                .getParams()
                .getBoolean("K_SHOW_SOUND_SWITCH", true)) {
                titleBarController.showSoundSwitch();
            } else {
                titleBarController.hideSoundSwitch();
            }
            setTitleBarSoundEnable(soundEnable);
        } catch (Throwable e) {
            LogUtil.error("FaceLivenessLayout", e);
        }
    }

    /**
     * setTip
     *
     * @param prompt prompt
     */
    public void setTip(final String prompt) {
        // resetDetection runs first so old guidance and the action lock are cleared before the new
        // main prompt shows.
        if (maskController != null && maskController.isWidgetVisible()) {
            resetDetection();
            maskController.showMainPrompt(prompt);
        }
    }

    /**
     * setCameraPreviewVisible
     *
     * @param visible visible
     */
    public void setCameraPreviewVisible(boolean visible) {
        if (previewController != null) {
            previewController.startCamera(visible);
        }
    }

    /**
     * setActionText
     *
     * @param text text
     */
    public void setActionText(String text) {
        if (actionController != null) {
            actionController.showWithUsername(text);
        }
        // Records 10001 whether or not the guide widget exists.
        lastErrorCode = "10001";
    }

    /**
     * onAction
     *
     * @param resId resid
     */
    public void onAction(final int resId) {
        // Calls arriving while locked are dropped, not queued: calls at 0, 400 and 1100 ms show
        // guidance at 0 and 1100 only, because the lock taken at 0 is released at 1000.
        if (maskController != null) {
            if (actionLocked) {
                return;
            }
            actionLocked = true;
            // 1000ms后解除锁定
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    actionLocked = false;
                }
            }, 1000);

            maskController.showImmediateGuidance(resId);
        }
    }

    /**
     * onDetectResult
     *
     * @param currentType currentType
     * @param value1 value1
     * @param value2 value2
     */
    public void onDetectResult(LivenessDetector.DetectType currentType, int value1, int value2) {
        // Unlike setDetectType and setTip, this forwards without checking that the mask widget is
        // visible.
        if (maskController != null) {
            maskController.showAmplitudeGuidance(currentType, value1, value2);
        }
    }

    /**
     * setDetectType
     *
     * @param detectType detectType
     */
    public void setDetectType(LivenessDetector.DetectType detectType) {
        // The detect action starts only while the mask widget is visible; otherwise the call is
        // ignored.
        if (maskController != null && maskController.isWidgetVisible()) {
            maskController.startDetectAction(detectType);
        }
    }

    /**
     * setTipWithCallback
     *
     * @param resId resid
     * @param callback callback
     */
    public void setTipWithCallback(int resId, LivenessListener callback) {
        // The error result is shown with the caller's callback, and detection is reset; code 10041
        // is recorded even when the tip widget is null.
        if (tipController != null) {
            tipController.showErrorResult(resId, callback);
            resetDetection();
        }
        lastErrorCode = "10041";
    }

    /**
     * postToUi
     *
     * @param runnable runnable
     */
    public void postToUi(Runnable runnable) {
        // Does nothing before initWidgets or after destroy because activity is null then; any
        // exception from runOnUiThread is logged.
        if (activity != null) {
            try {
                activity.runOnUiThread(runnable);
            } catch (Throwable e) {
                LogUtil.error("FaceLivenessLayout", e);
            }
        }
    }
}
