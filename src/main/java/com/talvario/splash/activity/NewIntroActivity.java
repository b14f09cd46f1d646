/*
 * Runs a three-step intro built from fragments and then leads to the home route. onCreate sets the
 * layout, records a page-track event and puts step one into the fragment container. Each call to
 * onIntroFlowFinished shows the next step fragment with slide animations, and the third call runs
 * goHome. The step counter is the only state, and it must advance together with the fragment on
 * screen. In debug builds, holding a volume key passes a debug or scan address to Nav.
 */
package com.talvario.splash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talvario.appinfo.AppConfig;
import com.talvario.base.components.BaseActivity;
import com.talvario.splash.R;
import com.talvario.splash.fragments.IntroStepOneFragment;
import com.talvario.splash.fragments.IntroStepThreeFragment;
import com.talvario.splash.fragments.IntroStepTwoFragment;
import com.talvario.splash.interfaces.IIntroFlowController;
import com.talvario.splash.util.SplashUtil;
import com.talvario.utils.MainThreadUtils;
import com.talvario.utils.PageTrackHelper;
import com.taobao.android.nav.Nav;

public class NewIntroActivity extends BaseActivity implements IIntroFlowController {
    /**
     * Number of the step fragment on screen, from 1 to 3. It stops at 3, so any later
     * onIntroFlowFinished call runs goHome again.
     */
    private int step = 1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_intro_new);
        PageTrackHelper.trackActivityPage(this, "Page_launchscreen", "a2157c.26981855");
        init();
    }

    /**
     * Unlike IntroActivity, finish is posted to the main thread 300 ms later instead of running at
     * once.
     */
    private void goHome() {
        SplashUtil.setShowIntro(false);
        Bundle extras = new Bundle();
        extras.putBoolean("needRedirect", true);
        Nav nav = Nav.f(this);
        nav.C(extras);
        nav.D(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        nav.A("talvario://m.talvario.com/homeProxy");
        MainThreadUtils.runOnMainThreadDelayed(() -> finish(), 300L);
    }

    private void showFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Enters from the right and exits to the left, with the reverse pair set for pops. The
        // transaction is never added to the back stack.
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        transaction.replace(R.id.fragment_container, fragment);
        // Lets the swap run even after the activity's state has been saved; such a change can be
        // lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }


    private void init() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Enter animation 0 makes the first step appear without sliding in. The other three
        // animations match showFragment.
        transaction.setCustomAnimations(0, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        transaction.replace(R.id.fragment_container, IntroStepOneFragment.newInstance(null));
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void onIntroFlowFinished() {
        // Example starting at 1: the first call shows step two and sets step to 2, the second
        // shows step three and sets 3, and the third calls goHome without changing step.
        switch (step) {
            case 1:
                showFragment(IntroStepTwoFragment.newInstance(null));
                step++;
                break;
            case 2:
                showFragment(IntroStepThreeFragment.newInstance(null));
                step++;
                break;
            case 3:
                goHome();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once finishing has begun, key events are consumed and ignored.
        if (isFinishing()) {
            return true;
        }
        // Only a repeated event, meaning a held key, in a debug build is intercepted. Any
        // Throwable from the Nav call is printed, and the key is still consumed.
        if (event.getRepeatCount() > 0 && keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && AppConfig.isDebug) {
            try {
                Nav nav = Nav.f(this);
                nav.A("talvario://m.talvario.com/debug");
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return true;
        }
        if (event.getRepeatCount() > 0 && keyCode == KeyEvent.KEYCODE_VOLUME_UP && AppConfig.isDebug) {
            try {
                Nav nav = Nav.f(this);
                nav.A("talvario://m.talvario.com/scanCode");
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return true;
        }
        // Every other key gets the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
