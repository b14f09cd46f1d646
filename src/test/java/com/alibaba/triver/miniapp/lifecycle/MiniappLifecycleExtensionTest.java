/*
 * Checks that an app start blocks render preloading that was allowed before it.
 */
package com.alibaba.triver.miniapp.lifecycle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.triver.miniapp.preload.render.WVRenderPreLoadJob;

import org.junit.After;
import org.junit.Test;

public class MiniappLifecycleExtensionTest {

    @After
    public void tearDown() {
        // Resets the static fail time and render flag so the next test again starts with
        // preloading allowed.
        WVRenderPreLoadJob.setLastFailTime(0L);
        WVRenderPreLoadJob.setRenderAllowed(true);
    }

    @Test
    public void anAppStartHoldsOffRenderPreloadForAWhile() {
        assertTrue(WVRenderPreLoadJob.canDoRenderPreload());

        new MiniappLifecycleExtension().onAppStart(null);

        assertFalse(WVRenderPreLoadJob.canDoRenderPreload());
    }
}
