/*
 * Runs the launch screen: onCreate picks an ad splash when a configured image URL exists and the
 * user has agreed to the provision terms, otherwise a frame-animation splash. Both paths post
 * finishRunnable on one main-thread handler, and onSplashTimeout then either proceeds to the intro
 * or home page or shows the provision dialog. Agreeing in that dialog finishes app initialization,
 * replays lifecycle callbacks and proceeds. The clicked flag and the handler's pending callbacks
 * are the shared state that keeps the timeout, countdown and ad click from all navigating.
 */
package com.talvario.splash.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.billy.cc.core.component.CC;
import com.talvario.android.designerbusiness.entertime.EnterTimeReportMananger;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.android.designerbusiness.postdata.PostDataManager;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.KV;
import com.talvario.base.components.BaseActivity;
import com.talvario.designerresource.resource.response.ResourceBean;
import com.talvario.launcher.AppLauncher;
import com.talvario.log.DesignerLog;
import com.talvario.splash.R;
import com.talvario.splash.util.SplashConfig;
import com.talvario.splash.util.SplashUtil;
import com.talvario.tpdesigner.provision.DesignerProvision;
import com.talvario.tpdesigner.provision.beans.IProvisionCallback;
import com.talvario.tpdesigner.provision.dialog.ProvisionDialogFragment;
import com.taobao.android.nav.Nav;
import com.taobao.uikit.extend.feature.features.PhenixOptions;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import hugo.weaving.DebugLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SplashActivity extends BaseActivity {
    /**
     * Created in startSplash, so finishDelayed and every posted runnable depend on startSplash
     * having run first; it stays null when onCreate finishes early.
     */
    private Handler handler;
    private ViewStub splashAdStub = null;
    private ViewStub animationStub = null;
    private ImageView animationImage = null;
    private TUrlImageView adImage = null;
    private View adView = null;
    private View countdownArea = null;
    private View launchArea = null;
    private TextView countdownText = null;
    private CountDownTimer countDownTimer = null;
    /**
     * Loaded by hasSplashAd and read later by the ad listeners; null when no splash config exists.
     */
    private ResourceBean resource = null;
    /**
     * One shared instance, so removeCallbacks on it cancels whichever timeout is pending before a
     * new one is posted or the flow moves on.
     */
    private final Runnable finishRunnable = () -> onSplashTimeout();
    /**
     * Set once the ad target is opened; stops a late image-load success from starting the
     * countdown and stops a second click from navigating again.
     */
    private volatile boolean clicked = false;
    /**
     * Guards initAdViews, because a ViewStub can be inflated only once.
     */
    private boolean adInflated = false;
    private boolean animationInflated = false;

    private void showProvisionDialog() {
        ProvisionDialogFragment dialogFragment = new ProvisionDialogFragment();
        dialogFragment.show(this, null, null, new IProvisionCallback() {
            @Override
            public void exitApp() {
                SplashActivity.this.finish();
                SplashUtil.killAppProcesses(SplashActivity.this);
            }

            @Override
            public void onAgree() {
                // Agreement is recorded before init2 and proceed, so any later onSplashTimeout
                // goes straight to proceed instead of reopening the dialog.
                SplashUtil.setProvisionAgreed();
                AppLauncher.getInstance().init2();
                SplashActivity.this.dispatchLifecycleCallbacks();
                SplashActivity.this.proceed();
                DesignerProvision.getInstance().setSkipDialog(true);
                // Runs only now because onCreate skips the preload while terms are not yet agreed.
                SplashActivity.this.preloadHomeData();
                //将工作台配置的设为非第一次即可
                KV.getInstance().putBoolean("work_resource_intro", false);
            }
        });
    }

    /**
     * Nulled after cancel so repeated calls, from the timeout and again from onDestroy, do
     * nothing.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void finishDelayed() {
        // The 500 ms delay keeps this activity alive briefly after navigation starts instead of
        // finishing at once.
        handler.postDelayed(this::finish, 500);
    }

    // Replays this activity's created/started/resumed events to the application's lifecycle callbacks
    @SuppressLint("DiscouragedPrivateApi")
    private void dispatchLifecycleCallbacks() {
        Method $dispatchActivityCreated ;
        Method $dispatchActivityStarted;
        Method $dispatchActivityResumed;
        try {
            // Looks up Application's hidden dispatch methods; if any is missing, the exception is
            // only printed and the agree flow still goes on to proceed.
            $dispatchActivityCreated = Application.class.getDeclaredMethod("dispatchActivityCreated", Activity.class, Bundle.class);
            $dispatchActivityCreated.setAccessible(true);
            $dispatchActivityStarted = Application.class.getDeclaredMethod("dispatchActivityStarted", Activity.class);
            $dispatchActivityStarted.setAccessible(true);
            $dispatchActivityResumed = Application.class.getDeclaredMethod("dispatchActivityResumed", Activity.class);
            $dispatchActivityResumed.setAccessible(true);
            // Invoked in created, started, resumed order, with the launch intent's extras passed
            // as the saved-state bundle.
            $dispatchActivityCreated.invoke(getApplication(), this, getIntent().getExtras());
            $dispatchActivityStarted.invoke(getApplication(), this);
            $dispatchActivityResumed.invoke(getApplication(), this);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    private void launchIntroNew() {
        Nav nav = Nav.f(this);
        nav.c();
        nav.D(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Passes the intro_new URL to Nav, then finishes after the shared 500 ms delay.
        nav.A("talvario://m.talvario.com/intro_new");
        finishDelayed();
    }

    private void launchHome(Bundle bundle) {
        Nav nav1 = Nav.f(this);
        nav1.C(bundle);
        nav1.c();
        nav1.D(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        nav1.A("talvario://m.talvario.com/homeProxy");
        finishDelayed();
    }

    private void proceed() {
        // First launch goes to the intro page with entry-time reporting turned off; otherwise home
        // opens and the launch end time is recorded.
        if (SplashUtil.isFirstLaunch()) {
            EnterTimeReportMananger.getInstance().setEnabled(false);
            launchIntroNew();
            // Both branches disable the transition animation right after starting the next page.
            overridePendingTransition(0, 0);
        } else {
            Bundle extras = new Bundle();
            // needRedirect is always true on this path; the homeProxy page receives it as an
            // extra.
            extras.putBoolean("needRedirect", true);
            launchHome(extras);
            overridePendingTransition(0, 0);
            EnterTimeReportMananger.getInstance().recordLaunchEnd();
        }
    }

    private void initAdViews() {
        if (adInflated) {
            return;
        }
        splashAdStub = findViewById(R.id.vs_splash_ad);
        adView = splashAdStub.inflate();
        adImage = adView.findViewById(R.id.iv_ad);
        countdownArea = adView.findViewById(R.id.area_cd);
        launchArea = adView.findViewById(R.id.area_launch);
        countdownText = adView.findViewById(R.id.tv_cd);
        adInflated = true;
    }

    private void initAnimationViews() {
        if (animationInflated) {
            return;
        }
        animationStub = findViewById(R.id.vs_splash_animation);
        View animation = animationStub.inflate();
        animationImage = animation.findViewById(R.id.iv_start);
        animationInflated = true;
    }

    @Override
    @DebugLog
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, this activity finishes without a
        // layout, so handler is never created.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Before agreement, no home data is preloaded and entry-time reporting is disabled.
        if (SplashUtil.isProvisionAgreed()) {
            preloadHomeData();
        } else {
            EnterTimeReportMananger.getInstance().setEnabled(false);
        }
        setContentView(R.layout.layout_splash);
        startSplash();
    }

    @DebugLog
    private void startSplash() {
        handler = new Handler(Looper.getMainLooper());
        if (hasSplashAd()) {
            showAdSplash();
        } else {
            showAnimationSplash();
        }
    }

    private boolean hasSplashAd() {
        // The config is stored in resource even when false is returned, so showAdSplash can read
        // it later.
        resource = SplashConfig.loadSplashConfig();
        if (!SplashUtil.isProvisionAgreed()) {
            return false;
        }
        if (resource == null) {
            return false;
        }
        return !TextUtils.isEmpty(resource.imageUrl) && SplashUtil.isProvisionAgreed();
    }

    @DebugLog
    private void onSplashTimeout() {
        cancelCountDown();
        // Every timeout path ends here: cancel the countdown, then proceed or ask for agreement.
        if (SplashUtil.isProvisionAgreed()) {
            proceed();
        } else {
            showProvisionDialog();
        }
    }

    private void preloadHomeData() {
        // Calls the home component's preload action only when the login session is not valid.
        if (!DesignerLogin.getInstance().isSessionValid()) {
            CC.Builder builder = CC.obtainBuilder("home");
            builder.setActionName("preload_home_data");
            builder.build().call();
        }
    }

    private void showAdSplash() {
        // Once the show limit is reached, the splash is skipped: the pending timeout is dropped
        // and the flow continues at once.
        if (SplashUtil.isShowLimitReached()) {
            handler.removeCallbacks(finishRunnable);
            onSplashTimeout();
            return;
        }
        EnterTimeReportMananger.getInstance().setEnabled(false);
        // The shared show counter goes up whether the ad splash or the animation splash is shown.
        SplashUtil.updateAdShowCount();
        initAdViews();
        // Hides the animation view if an earlier animation splash inflated it.
        if (animationImage != null) {
            animationImage.setVisibility(View.GONE);
        }

        adView.setVisibility(View.VISIBLE);
        if (resource != null) {
            PhenixOptions options = new PhenixOptions();
            // Image loading uses options with onlyCache set.
            options.onlyCache(true);
            adImage.setImageUrl(resource.imageUrl, options);
            // On load success, unless the ad was already clicked, the 3 s countdown starts and the
            // timeout is reset to 3 s from that moment.
            adImage.succListener(succEvent -> {
                if (!clicked) {
                    countdownArea.setVisibility(View.VISIBLE);
                    countdownText.setText(String.valueOf(3));
                    startCountdown();
                    handler.removeCallbacks(finishRunnable);
                    handler.postDelayed(finishRunnable, 3000L);
                }
                return false;
            });
            // A failed image load skips straight to the timeout flow.
            adImage.failListener(e -> {
                handler.removeCallbacks(finishRunnable);
                onSplashTimeout();
                return false;
            });
            // The click area is hidden when there is no target URL, and onClick checks for it
            // again.
            if (TextUtils.isEmpty(resource.targetUrl)) {
                launchArea.setVisibility(View.GONE);
            }
            launchArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(SplashActivity.this.resource.targetUrl) && !SplashActivity.this.clicked) {
                        clicked = true;
                        Uri uri = Uri.parse("talvario://talvario.com").buildUpon().appendQueryParameter("targetUrl", SplashActivity.this.resource.targetUrl).build();
                        DesignerLog.info("Splash", "the redirect url is: " + uri.toString());
                        Nav nav = Nav.f(SplashActivity.this.getApplicationContext());
                        nav.x(uri);
                        handler.removeCallbacks(finishRunnable);
                        finishDelayed();
                    }
                }
            });
        }
        // The countdown area also works as a skip button that jumps to the timeout flow.
        countdownArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(finishRunnable);
                onSplashTimeout();
            }
        });
        // The fallback timeout: if the image never reports success or failure, the flow still
        // continues after 3 s.
        handler.postDelayed(finishRunnable, 3000L);
    }

    private void showAnimationSplash() {
        // Nothing is shown once the activity is finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        if (SplashUtil.isShowLimitReached()) {
            handler.removeCallbacks(finishRunnable);
            onSplashTimeout();
            return;
        }

        EnterTimeReportMananger.getInstance().setEnabled(false);
        SplashUtil.updateAdShowCount();

        initAnimationViews();
        animationImage.setVisibility(View.VISIBLE);
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }

        Drawable background = animationImage.getBackground();
        // The background frame animation is played once, and only if it is an AnimationDrawable
        // that is not already running.
        if (background instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) background;
            if (!animationDrawable.isRunning()) {
                animationDrawable.setOneShot(true);
                animationDrawable.start();
            }
        }
        // The animation splash times out after 2.5 s, shorter than the 3 s used for the ad.
        handler.postDelayed(finishRunnable, 2500L);
    }

    private void startCountdown() {
        countDownTimer = new CountDownTimer(3000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds remaining time up to whole seconds: 2999 ms gives 2 + 1 = 3, 1998 ms
                // gives 2, 998 ms gives 1, and onFinish shows 0.
                int seconds = (int) (millisUntilFinished / 1000 + 1);
                // The first tick can arrive with about 3000 ms left, giving 3 + 1 = 4, so the
                // value is capped at 3 to match the initial text.
                if (seconds > 3) {
                    seconds = 3;
                }
                countdownText.setText(String.valueOf(seconds));
            }

            @Override
            public void onFinish() {
                countdownText.setText("0");
            }
        };
        countDownTimer.start();
    }

    public void submitPostData() {
        PostDataManager.getInstance().fetchAdData();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key events are consumed while finishing; any key other than HOME is also reported as
        // handled, and HOME goes to super.onKeyDown.
        if (isFinishing()) return true;
        return keyCode != KeyEvent.KEYCODE_HOME || super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onStop() {
        super.onStop();
        try {
            Window window = getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                // Clears the decor view's background when the activity stops; any exception is
                // only printed.
                decorView.setBackground(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler can be null when onCreate returned early. Clearing all of its messages drops
        // a pending timeout or delayed finish after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        cancelCountDown();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Falls back to the application's resources when the activity's own resources are null.
        if (resources == null) {
            resources = AppGlobals.getApplication().getResources();
        }
        return resources;
    }
}
