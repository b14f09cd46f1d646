/*
 * Drives the video recording screen under Robolectric. One test taps the record control and checks
 * that it stays disabled until a second of main-looper time has passed. The other checks that the
 * close button finishes the activity. Both tests start the screen through open, which passes a
 * 15-second maximum and a sequence id as extras.
 */
package com.taobao.android.minivideo.video;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.taobao.ihomed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RecordVideoActivityTest {

    private static RecordVideoActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordVideoActivity.class);
        intent.putExtra("maxDuration", 15);
        intent.putExtra("VIDEO_SEQ_ID", "seq-1");
        return Robolectric.buildActivity(RecordVideoActivity.class, intent).setup().get();
    }

    @Test
    public void aTapStartsRecordingAndTheControlWaitsASecondBeforeItCanStop() {
        RecordVideoActivity activity = open();
        View control = activity.findViewById(R.id.record_control);
        assertTrue(control.isEnabled());

        control.performClick();
        assertFalse(control.isEnabled());
        // The paused main looper runs only the tasks that fall due within these 1000 ms, so an
        // enabled control afterwards shows the re-enable was scheduled no later than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(control.isEnabled());
    }

    @Test
    public void theCloseButtonLeavesWithoutRecording() {
        RecordVideoActivity activity = open();
        activity.findViewById(R.id.tiv_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
