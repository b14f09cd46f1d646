/*
 * One Robolectric test of the looping animation view. It loads a Lottie file from assets, waits
 * for the composition and counts starts through a listener. It then turns on looping with a 1000
 * ms delay, plays, cancels while the next loop waits, and checks that only the first start
 * happened.
 */
package com.talvario.designercontributionbase.common.widget;

import static org.junit.Assert.assertEquals;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;

import com.talvario.test.MainLooperWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The looping animation view: a cancel while the next loop waits for its delay ends the loop. */
@RunWith(RobolectricTestRunner.class)
public class HPAnimationViewTest {

    @Test
    public void aLoopCancelledWhileWaitingForItsDelayDoesNotStartAgain() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HPAnimationView view = new HPAnimationView(host);
        host.setContentView(view);
        view.setAnimation("animation/loading.json");
        // Loading finishes asynchronously; the looper runs for up to 5000 ms until the composition
        // is set, so playAnimation has something to play.
        MainLooperWait.idleUntil(5000, () -> view.lottieAnimationView.getComposition() != null);
        // A one-element array lets the anonymous listener change the count.
        int[] starts = {0};
        view.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                starts[0]++;
            }
        });
        view.loop(true);
        view.setLoopDelay(1000);
        view.playAnimation();
        // The one-second animation ends, and the next loop waits for its delay.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        view.cancelAnimation();
        // Two more seconds of looper time go past the pending 1000 ms delay. A loop that cancel
        // did not stop would have started again, making the count 2.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(1, starts[0]);
    }
}
