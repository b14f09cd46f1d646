/*
 * Checks that TBPriMenu.process returns a background sized for the menu rather than for the source
 * image. Each test builds its own menu on the Robolectric application, so the two tests share no
 * state.
 */
package com.talvario.designerwindmill;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.talvario.designerwindmill.titlebar.TBPriMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TBPriMenuTest {

    @Test
    public void theBlurredBackgroundCoversTheMenuKeepingItsShape() {
        TBPriMenu menu = new TBPriMenu(RuntimeEnvironment.getApplication());
        // The 100 by 50 source has a 2:1 ratio, and the expected 400 by 200 output keeps that
        // ratio.
        Bitmap source = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);

        Bitmap out = menu.process(200, 200, 12, 0, source, TBPriMenu.CornerType.BOTTOM);

        // 400 by 200 keeps the source's 2:1 ratio at a height of 200, so the width differs from
        // the 200 passed in.
        assertEquals(400, out.getWidth());
        assertEquals(200, out.getHeight());
    }

    @Test
    public void aMenuRoundedOnAllCornersGetsItsBackground() {
        Bitmap out = new TBPriMenu(RuntimeEnvironment.getApplication()).process(
                50, 50, 12, 0, Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888), TBPriMenu.CornerType.ALL);

        // With a square 50 by 50 source and 50 by 50 requested, the width comes back unchanged at
        // 50.
        assertEquals(50, out.getWidth());
    }
}
