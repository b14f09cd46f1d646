/*
 * Checks that laying out a cached GPUView twice at different sizes before any GL pass leaves one
 * entry in its pending attach set, not one per size.
 */
package com.taobao.gpuviewx.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GPUViewTest {

    @Test
    public void aCachedViewResizedBeforeItReachesGlKeepsOnlyItsCurrentTextureWaiting() {
        GPUView view = new GPUView(true);

        view.layout(0, 0, 100, 50, 200, 200);
        view.layout(0, 0, 120, 60, 200, 200);

        assertEquals(1, view.mAttachSet.size());
    }
}
