/*
 * Walks the intro, opened from the intro_new link, through its three steps. Each step's action
 * button is tapped and its animation allowed to run before the test checks which fragment the
 * container holds. The last step's action must start MainActivity. The application is
 * StartTest.AgreedApplication, and after each test StartTest.newBus resets the shared bus as a new
 * process would.
 */
package com.talvario.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.talvario.splash.activity.NewIntroActivity;
import com.talvario.splash.fragments.IntroStepThreeFragment;
import com.talvario.splash.fragments.IntroStepTwoFragment;
import com.valrinor.hshomepage.MainActivity;
import com.valrinor.hshomepage.StartTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The intro of a first start: each step's animation plays to its end and leads on, the last to the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class IntroStartTest {

    @After
    public void newProcess() {
        StartTest.newBus();
    }

    @Test
    public void theIntroStepsLeadToTheMainScreen() throws InterruptedException {
        NewIntroActivity intro = Robolectric.buildActivity(NewIntroActivity.class,
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("talvario://m.talvario.com/intro_new"))).setup().get();
        // A short idle lets the first step settle before its button is tapped.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        // The first step's button is found on the activity and later ones on the shown fragment's
        // view. The third step's button has the id action, not intro_action.
        intro.findViewById(R.id.intro_action).performClick();
        play();
        assertTrue(shown(intro) instanceof IntroStepTwoFragment);
        shown(intro).requireView().findViewById(R.id.intro_action).performClick();
        play();
        assertTrue(shown(intro) instanceof IntroStepThreeFragment);
        shown(intro).requireView().findViewById(R.id.action).performClick();
        play();

        // Takes the start recorded by the intro activity itself.
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Lets the animations load (off the main thread) and play to their end. */
    private static void play() throws InterruptedException {
        // 60 rounds of a 50 ms idle plus a 10 ms sleep give 3 s of looper time and about 0.6 s of
        // wall time for loading off the main thread.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    private static Fragment shown(NewIntroActivity intro) {
        // The step now shown is the fragment held in fragment_container.
        return intro.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
