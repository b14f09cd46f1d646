/*
 * Tests that drive PlayIndicatorView directly, with no host activity. The view gets a slot width
 * of 100 and three empty tags, and taps are sent as a single ACTION_DOWN event. The first test
 * taps inside the first slot, then moves playback to slot 2 and expects the press highlight to
 * carry an animation. The second taps a view whose slots were never sized and passes as long as
 * nothing throws.
 */
package com.taobao.taopai.business.record.widget;

import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.project.VideoTagInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The edit screen's tag strip: a tap picks a slot, playback moves the highlight. */
@RunWith(RobolectricTestRunner.class)
public class PlayIndicatorViewTest {

    /**
     * Sends only ACTION_DOWN at height 10 with no meta state; no ACTION_UP follows.
     */
    private static void tap(PlayIndicatorView view, float x) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
    }

    @Test
    public void aTapOnTheCurrentSlotLeavesPlaybackDrivingTheHighlight() {
        PlayIndicatorView view = new PlayIndicatorView(RuntimeEnvironment.getApplication());
        view.setSingTagWidth(100);
        ArrayList<VideoTagInfo> tags = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            tags.add(new VideoTagInfo());
        }
        view.fillContainer(tags);

        // With slots 100 wide, x of 50 falls inside the first slot.
        tap(view, 50);
        view.updateIndicator(2);

        // A non-null animation on the highlight shows the playback update still moved it after the
        // tap.
        assertNotNull("the highlight slides to slot 2", view.findViewById(R.id.view_press_indicator).getAnimation());
    }

    @Test
    public void aTapBeforeTheSlotsAreSizedIsIgnored() {
        // No assertion: the test passes if onTouchEvent does not throw when no slot width or tags
        // were set.
        tap(new PlayIndicatorView(RuntimeEnvironment.getApplication()), 50);
    }
}
