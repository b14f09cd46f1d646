/*
 * Starts PullUpActivity through the full setup lifecycle and checks that it has already called
 * finish by the time setup returns.
 */
package com.taobao.xiaomi;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PullUpActivityTest {

    @Test
    public void thePushPullUpScreenOnlyWakesTheAppAndCloses() {
        ActivityController<PullUpActivity> controller = Robolectric.buildActivity(PullUpActivity.class).setup();

        // isFinishing is true once finish has been called, even before destroy runs.
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }
}
