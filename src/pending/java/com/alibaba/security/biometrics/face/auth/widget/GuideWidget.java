/*
 * Runs the guide screen shown before face liveness capture. showWithUsername fills the subtitle,
 * makes the layout visible and builds parallel text and icon arrays from the detect config. It
 * then loops each action's frame animation and starts a once-per-second countdown that clicks the
 * start button when it reaches zero. A tap or that automatic click forwards to
 * GuideCallback.onVerifyClick. The countdown, currentIndex/lastIndex and the animating flag are
 * shared between the public methods and the posted runnables. initWidget must run before show,
 * showWithUsername, applyTheme or fitInActualScreen, because every view field stays null until
 * then.
 */
package com.alibaba.security.biometrics.face.auth.widget;

import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.security.biometrics.face.auth.FaceContextHolder;
import com.alibaba.security.biometrics.face.auth.ThemeManager;
import com.alibaba.security.biometrics.face.auth.util.DetectActionUtil;
import com.alibaba.security.biometrics.face.auth.util.ViewFinder;
import com.alibaba.security.biometrics.face.auth.view.FaceLivenessLayout;
import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.alibaba.security.biometrics.util.LogUtil;
import com.alibaba.security.biometrics.face.auth.service.AuthTracker;

import java.util.List;

/**
 * 新手引导页面的ui组件和action controller
 */
public class GuideWidget extends BaseWidget {

    private static final String _TAG = "GuideWidget";

    /**
     * Read by the frame-check runnable: while false, reaching the last frame no longer advances to
     * the next action. showWithUsername sets it back to true.
     */
    private boolean animating = true;
    /**
     * Created with the widget, so it is bound to the constructing thread's looper; stopCountdown
     * can only cancel countdown ticks posted through this same handler.
     */
    private final Handler handler = new Handler();
    private GuideCallback callback;
    /**
     * Seconds left on the button label; each countdown tick decrements it, and it can go below
     * zero if it starts at zero.
     */
    private int countdown;
    /**
     * Keeps the constructor value so each showWithUsername can restart from it after an earlier
     * countdown ran down.
     */
    private final int countdownStart;

    /**
     * Holds the most recently created tick runnable, the one stopCountdown removes; each
     * startCountdown call replaces it.
     */
    private Runnable countdownTask;


    /**
     * Only stores its arguments; views are looked up later by initWidget.
     */
    public GuideWidget(final FaceLivenessLayout livenessLayout, WindowManager windowManager,
                       GuideCallback guideCallback, int countDown) {
        super(livenessLayout, windowManager);
        callback = guideCallback;
        countdown = countDown;
        countdownStart = countDown;
    }

    /**
     * 挑战引导图+文
     */
    private RelativeLayout guideLayout;
    private ImageView iconView;
    private TextView iconTextView;
    private Button backButton;

    /**
     * 开始倒计时确认
     */
    private Button startButton;

    /**
     * 主标题和副标题
     */
    private TextView textView;
    private TextView subTextView;
    /**
     * Copyright
     */
    private TextView copyrightView;

    /**
     * 引导页动画控制，中间通过Runnable检测当前动画是否播放结束并切换到下一个动画
     */
    private int[] guideIcons;
    /**
     * guideTexts and guideIcons are parallel arrays indexed by currentIndex, which wraps back to 0
     * after lastIndex.
     */
    private String[] guideTexts;
    private int currentIndex;
    private int lastIndex;

    /**
     * The first tick runs one second after the call. With countdown 3, the label shows 2, then 1,
     * then 0, and at 0 the button is clicked with no repost. Starting at 0, the first tick makes
     * it -1, leaves the label alone and clicks at once.
     */
    private void startCountdown() {
        countdownTask = new Runnable() {
            @Override
            public void run() {
                try {
                    // Pre-decrement, so the label is updated only while the new value is not
                    // negative.
                    if (--countdown >= 0) {
                        startButton.setText("点击验证 (" + countdown + ")");
                    }
                    if (countdown <= 0) {
                        LogUtil.debug(_TAG, "[initGuideButtonTimer] ... currentStartButtonTimer: " + countdown);
                        // performClick runs the listener set in initWidget, which calls
                        // callback.onVerifyClick; because nothing is reposted here, ticking ends.
                        startButton.performClick();
                    } else {
                        handler.postDelayed(this, 1000);
                    }
                } catch (Throwable e) {
                    // An exception skips the repost as well, so the countdown stops silently after
                    // logging.
                    LogUtil.error(_TAG, e);
                }

            }
        };

        handler.postDelayed(countdownTask, 1000);
    }

    /**
     * Removes only pending posts of the current task and leaves countdown unchanged, so
     * isCountdownFinished reports the value where it stopped.
     */
    private void stopCountdown() {
        if (countdownTask != null) {
            handler.removeCallbacks(countdownTask);
        }
    }


    private void playGuideAnimation() {
        try {
            // Throws if the arrays are empty or were never built (an empty detect list gives
            // lastIndex -1). The catch then falls back to the static icon with empty text.
            iconView.setBackgroundResource(guideIcons[currentIndex]);
            iconTextView.setText(guideTexts[currentIndex]);
            Animation anim = android.view.animation.AnimationUtils.loadAnimation(livenessLayout.getContext(),
                    R.anim.anim_face_step_alpha);
            iconTextView.startAnimation(anim);
            // The cast fails when the icon resource is not a frame animation, which also lands in
            // the fallback below.
            AnimationDrawable animationDrawable = (AnimationDrawable) iconView
                    .getBackground();
            animationDrawable.start();
            // 检测当前动画的所有帧播放完成，切换到下一个动画
            scheduleFrameCheck(animationDrawable);
        } catch (Throwable e) {
            // Fallback shows a static icon, and no frame check is scheduled, so the cycle stops
            // here.
            iconView.setBackgroundResource(R.drawable.face_nav_icon);
            iconTextView.setText("");
            LogUtil.error(_TAG, e);
        }
    }


    /**
     * 停止动画，显示静态图片
     */
    private void stopAnimation() {
        // Replacing the background ends polling for the old drawable, because scheduleFrameCheck
        // reschedules only while that drawable is still the background.
        iconView.setBackgroundResource(R.drawable.face_nav_icon);
        animating = false;
    }


    /**
     * 初始化抓拍动画图片
     *
     */
    private void initGuideAnimations() {
        LogUtil.debug(_TAG, "[initNavImageViewAnimationFromFaceState] start ...");
        try {
            // Reads detect types from the FaceContextHolder singleton's config. If this or a later
            // step throws, the arrays keep whatever state they reached and the error is only
            // logged.
            List<LivenessDetector.DetectType> detectTypeList = FaceContextHolder.getInstance().getDetectConfig().getDetectTypes();
            guideTexts = new String[detectTypeList.size()];
            guideIcons = new int[detectTypeList.size()];
            currentIndex = 0;
            // One entry gives lastIndex 0, so the single action simply replays.
            lastIndex = detectTypeList.size() - 1;
            LivenessDetector.DetectType type;
            for (int index = 0; index < detectTypeList.size(); index++) {
                type = detectTypeList.get(index);
                LogUtil.debug(_TAG, "... detectType: " + type.name());
                guideTexts[index] = DetectActionUtil.getActionText(livenessLayout, type);
                guideIcons[index] = DetectActionUtil.getActionIcon(type);
            }
        } catch (Throwable e) {
            LogUtil.error(_TAG, e);
        }
        LogUtil.debug(_TAG, "[initNavImageViewAnimationFromFaceState] ... end");
    }

    @Override
    public void show() {
        LogUtil.debug(_TAG, "[showWidget] start ...");
        // Only changes visibility; animation and countdown are started by showWithUsername.
        guideLayout.setVisibility(View.VISIBLE);
        LogUtil.debug(_TAG, "[showWidget] ... end");
    }

    @Override
    public void hide() {
        LogUtil.debug(_TAG, "[hideWidget] start ...");
        // Stops timers and animation before hiding, so no tick can click the button on a hidden
        // screen.
        destroy();
        guideLayout.setVisibility(View.GONE);
        LogUtil.debug(_TAG, "[hideWidget] ... end");
    }

    public boolean isShowing() {
        // True only for VISIBLE; GONE and INVISIBLE both count as not showing.
        return guideLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * 清理定时器和动画
     */
    public void destroy() {
        LogUtil.debug(_TAG, "[destroyWidget] start ...");
        try {
            // Wrapped so a failure, such as a call before initWidget, is logged instead of thrown
            // to hide.
            stopCountdown();
            stopAnimation();
        } catch (Throwable e) {
            LogUtil.error(_TAG, e);
        }
        LogUtil.debug(_TAG, "[destroyWidget] ... end");
    }

    /**
     * 应用主题
     */
    public void applyTheme() {
        LogUtil.debug(_TAG, "[applyTheme] start ...");
        // Needs initWidget first; both buttons are null until then.
        ThemeManager.getInstance().applyDrawable(backButton, ThemeManager.GUIDE_BACK_BUTTON);
        ThemeManager.getInstance().applyButtonStyle(startButton, ThemeManager.GUIDE_START_BUTTON);
        LogUtil.debug(_TAG, "[applyTheme] ... end");
    }


    /**
     * 倒计时是否已完成
     */
    public boolean isCountdownFinished() {
        // Also true if the initial value was zero or negative; a user tap before zero leaves it
        // false.
        return countdown <= 0;
    }

    /**
     * 初始化UI组件和事件监听
     *
     */
    @Override
    public void initWidget() {
        LogUtil.debug(_TAG, "[initWidget] start ...");
        guideLayout = ViewFinder.findView(livenessLayout, R.id.abfl_widget_guide, RelativeLayout.class);
        iconView = ViewFinder.findView(livenessLayout, R.id.abfl_widget_guide_icon, ImageView.class);
        iconTextView = ViewFinder.findView(livenessLayout, R.id.abfl_widget_guide_icon_text, TextView.class);
        iconTextView.getPaint().setFakeBoldText(true);
        textView = ViewFinder.findView(livenessLayout, R.id.abfl_widget_guide_text, TextView.class);
        textView.getPaint().setFakeBoldText(true);
        subTextView = ViewFinder.findView(livenessLayout, R.id.abfl_widget_guide_subtext, TextView.class);
        startButton = ViewFinder.findView(livenessLayout, R.id.abfl_widget_guide_btn, Button.class);
        // The label reflects the constructor value until showWithUsername resets it.
        startButton.setText("点击验证 (" + countdown + ")");
        backButton = ViewFinder.findView(livenessLayout, R.id.abfl_widget_guide_back_btn, Button.class);
        // Both a user tap and the countdown's performClick reach this listener.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onVerifyClick();
            }
        });
        copyrightView = ViewFinder.findView(livenessLayout,R.id.abfl_widget_guide_copyright,TextView.class);
        LogUtil.debug(_TAG, "[initWidget] ... end");
    }

    @Override
    public void fitInActualScreen(Point circlePosition, int circleDiameter) {
        LogUtil.debug(_TAG, "[fitInActualScreen] start ...");
        // Uses the raw display size in pixels; each view's current layout params are read and
        // rewritten in place.
        Display defaultDisplay = windowManager.getDefaultDisplay();
        int w = defaultDisplay.getWidth();
        int h = defaultDisplay.getHeight();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        params.topMargin = scaleHeight(params.topMargin, h);
        params.width = scaleWidth(params.width, w);
        params.height = scaleHeight(params.height, h);
        textView.setLayoutParams(params);
        // Scaled inline instead of through scaleTextSize: a 40 px title on a 667 px tall display
        // becomes 40 * 667 / 1334 = 20 px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * h / 1334);

        params = (RelativeLayout.LayoutParams) subTextView.getLayoutParams();
        params.topMargin = scaleHeight(params.topMargin, h);
        params.width = scaleWidth(params.width, w);
        params.height = scaleHeight(params.height, h);
        subTextView.setLayoutParams(params);
        subTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(subTextView.getTextSize(), h));

        params = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
        params.height = scaleHeight(params.height, h);
        params.width = scaleWidth(params.width, w);
        iconView.setLayoutParams(params);

        params = (RelativeLayout.LayoutParams) iconTextView.getLayoutParams();
        params.topMargin = scaleHeight(params.topMargin, h);
        params.width = scaleWidth(params.width, w);
        params.height = scaleHeight(params.height, h);
        iconTextView.setLayoutParams(params);
        iconTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(iconTextView.getTextSize(), h));

        // Only height is scaled for both buttons, so their widths keep the layout values.
        params = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
        params.height = scaleHeight(params.height, h);
        backButton.setLayoutParams(params);

        params = (RelativeLayout.LayoutParams) startButton.getLayoutParams();
        params.height = scaleHeight(params.height, h);
        startButton.setLayoutParams(params);
        startButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(startButton.getTextSize(), h));

        // Both margins are scaled here, unlike the other views, which scale only topMargin.
        params = (RelativeLayout.LayoutParams) copyrightView.getLayoutParams();
        params.bottomMargin = scaleHeight(params.bottomMargin, h);
        params.topMargin = scaleHeight(params.topMargin, h);
        params.width = scaleWidth(params.width, w);
        params.height = scaleHeight(params.height, h);
        copyrightView.setLayoutParams(params);
        copyrightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(copyrightView.getTextSize(), h));
        LogUtil.debug(_TAG, "[fitInActualScreen] ... end");
    }


    /**
     * Implemented by the owner to start verification; it is called on the click, whether that
     * click is manual or automatic.
     */
    public interface GuideCallback {
        void onVerifyClick();
    }


    /**
     * Polls every 300 ms by checking whether the current frame is the same object as the last
     * frame. Each call creates a Handler on the calling thread's looper. Once animating is false,
     * the last-frame check stops the polling, and it also stops once the drawable is no longer the
     * icon's background (after a hide or a new animation).
     */
    private void scheduleFrameCheck(final AnimationDrawable animationDrawable) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Drawable drawable = animationDrawable.getCurrent();
                Drawable lastFrame = animationDrawable
                        .getFrame(animationDrawable.getNumberOfFrames() - 1);
                // Identity check against the last frame drawable, sampled every 300 ms, to detect
                // that the current animation has reached its end.
                if (drawable == lastFrame) {
                    if (animating) {
                        //当前动画播放完
                        animationDrawable.stop();
                        // With three actions (lastIndex 2), finishing index 2 makes currentIndex
                        // 3, which exceeds lastIndex and wraps to 0.
                        currentIndex++;
                        if (currentIndex <= lastIndex) {
                            //下个动作动画
                            playGuideAnimation();
                        } else {
                            // 播放第一个动作
                            currentIndex = 0;
                            playGuideAnimation();
                        }
                    }
                } else if (iconView.getBackground() == animationDrawable) {
                    // Keeps polling only while this drawable is still the icon background, so
                    // replaced or stopped animations drop out.
                    scheduleFrameCheck(animationDrawable);
                }
            }
        }, 300);
    }

    public  void showWithUsername(String username) {
        LogUtil.debug(_TAG, "[showWidgetWithUsername] start ...");
        // 埋点
        AuthTracker.getInstance().trackEvent("10001", null);
        String str = "需您本人完成如下动作";
        if (username != null) {
            // The username is HTML-escaped before being inserted into markup that Html.fromHtml
            // parses, so characters such as < appear literally. A null username keeps the plain
            // sentence.
            str = "需 <font color=\"#4E6AF0\">" + TextUtils.htmlEncode(username) + "</font> 本人完成如下动作";
        }
        // Guarded, but show() below still reads guideLayout, so initWidget must already have run.
        if (subTextView != null) {
            subTextView.setText(Html.fromHtml(str));
        }
        show();
        // 重置拍摄界面状态
        initGuideAnimations();
        // Must be true before playGuideAnimation so the frame check advances after an earlier
        // destroy cleared it; the arrays are rebuilt first because playback reads them.
        animating = true;
        playGuideAnimation();
        // The countdown field is reset here, so each showing counts down from the configured value.
        countdown = countdownStart;
        // Shows the full count right away, since the first tick only runs one second later.
        startButton.setText("点击验证 (" + countdown + ")");
        startCountdown();
        LogUtil.debug(_TAG, "[showWidgetWithUsername] ... end");
    }

}
