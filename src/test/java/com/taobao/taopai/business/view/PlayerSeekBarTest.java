/*
 * Builds a PlayerSeekBar from an empty attribute set, sets a color drawable as its thumb and
 * expects getThumb to return that same instance.
 */
package com.taobao.taopai.business.view;

import static org.junit.Assert.assertSame;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerSeekBarTest {

    @Test
    public void theSeekBarShowsTheThumbLastSet() {
        PlayerSeekBar bar = new PlayerSeekBar(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        // Any distinct drawable works here; only its identity is checked.
        Drawable thumb = new ColorDrawable(0xffff0000);

        bar.setThumb(thumb);

        // assertSame checks identity, so a copy or a wrapped drawable would fail.
        assertSame(thumb, bar.getThumb());
    }
}
