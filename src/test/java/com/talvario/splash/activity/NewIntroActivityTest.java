/*
 * Walks NewIntroActivity through its three fragments by calling onIntroFlowFinished directly, as
 * each step would when it is done. shown idles the main looper before reading the container,
 * because fragment transactions committed with commit run later. The first-launch flag stays set
 * through the second and third steps and clears only on the call that leaves the third.
 */
package com.talvario.splash.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.taobao.ihomed.R;
import com.talvario.appinfo.AppGlobals;
import com.talvario.splash.fragments.IntroStepOneFragment;
import com.talvario.splash.fragments.IntroStepThreeFragment;
import com.talvario.splash.fragments.IntroStepTwoFragment;
import com.talvario.splash.util.SplashUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewIntroActivityTest {

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns the fragment that sits in fragment_container once pending transactions have run.
     */
    private static Fragment shown(NewIntroActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void theThreeIntroPagesFollowEachOtherAndTheLastLeavesForGood() {
        // Turns the intro on, so isFirstLaunch starts out true.
        SplashUtil.setShowIntro(true);
        NewIntroActivity activity = Robolectric.buildActivity(NewIntroActivity.class).setup().get();
        assertTrue(shown(activity) instanceof IntroStepOneFragment);

        activity.onIntroFlowFinished();
        assertTrue(shown(activity) instanceof IntroStepTwoFragment);
        activity.onIntroFlowFinished();
        assertTrue(shown(activity) instanceof IntroStepThreeFragment);
        // Reaching the last step doesn't end the first launch yet.
        assertTrue(SplashUtil.isFirstLaunch());

        activity.onIntroFlowFinished();
        // The intro is not shown again on later starts; the page closes once home has opened.
        assertFalse(SplashUtil.isFirstLaunch());
        // Advances the main looper's clock by 300 ms so work posted with a delay can run before
        // isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(activity.isFinishing());
    }
}
