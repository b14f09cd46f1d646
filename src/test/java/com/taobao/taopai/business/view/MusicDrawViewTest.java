/*
 * Adds a MusicDrawView to an activity's content area, removes it and adds it again. It then lays
 * the view out at 300 by 60 and draws it into a bitmap of the same size. The test passes if
 * nothing throws along the way.
 */
package com.taobao.taopai.business.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MusicDrawViewTest {

    @Test
    public void aWaveAddedAgainDraws() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout area = new FrameLayout(activity);
        activity.setContentView(area);
        MusicDrawView wave = new MusicDrawView(activity);
        area.addView(wave);
        // The view is now detached; the re-attach on the next step is the case under test.
        area.removeView(wave);

        area.addView(wave);
        // An explicit layout gives the view a size, since no layout pass runs between the add and
        // the draw.
        wave.layout(0, 0, 300, 60);
        // The bitmap matches the laid-out size, so the whole view is drawn.
        wave.draw(new Canvas(Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888)));
    }
}
