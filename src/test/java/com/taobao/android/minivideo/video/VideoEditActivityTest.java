/*
 * Drives the video trim screen with a 30 s clip and a 10 s cap. Each test starts the screen
 * through open and then does one of two things: it drags the range bar with synthetic touches and
 * reads the span label and the preview position, or it feeds fake length and frames to the
 * retriever shadow and checks the frame strip. The clip is an empty file under the app's files
 * directory; a path with no file behind it closes the screen instead.
 */
package com.taobao.android.minivideo.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.ihomed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VideoEditActivityTest {

    /**
     * Builds the launch intent with the path, a 10 s limit as an int and a 30 s length as a long.
     * setup then runs the activity through create, start, resume and visible, so its views exist
     * and are attached when the test reads them.
     */
    private static VideoEditActivity open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoEditActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("maxDuration", 10);
        intent.putExtra("duration", 30L);
        return Robolectric.buildActivity(VideoEditActivity.class, intent).setup().get();
    }

    /**
     * Sends a down, a move and an up at the same height, all sharing one down time and spaced 10
     * ms apart, so the bar sees one continuous gesture from fromX to toX. Both the move and the up
     * end at toX.
     */
    private static void drag(RangeBar bar, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 10, 0));
    }

    @Test
    public void theChosenSpanOfTheClipIsShownAgainstItsWholeLength() throws IOException {
        File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        // Opening and closing the stream creates the empty file; without it the screen finishes at
        // once, as the next test shows.
        new FileOutputStream(clip).close();
        VideoEditActivity activity = open(clip.getAbsolutePath());
        assertFalse(activity.isFinishing());
        TextView duration = activity.findViewById(R.id.tv_duration);
        // The label reads chosen span over whole length, so the initial span is the 10 s maximum
        // of the 30 s clip.
        assertEquals("10s/30s", duration.getText().toString());

        // The right pin starts ten steps in (the longest span); pulling it back to step 6 leaves six.
        RangeBar bar = activity.findViewById(R.id.rangeBar);
        // One step is a fifteenth of the bar's width; pin positions below are given as multiples
        // of it.
        float step = bar.getWidth() / 15f;
        drag(bar, 10 * step, 6 * step);
        assertEquals("6s/30s", duration.getText().toString());
    }

    @Test
    public void aClipThatIsNotThereClosesTheScreen() {
        assertTrue(open("/no/such/clip.mp4").isFinishing());
    }

    @Test
    public void movingTheLeftPinStartsThePreviewAtThatSecond() throws IOException {
        File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        new FileOutputStream(clip).close();
        VideoEditActivity activity = open(clip.getAbsolutePath());

        // Each step of the bar is one second, as the span label counts them.
        RangeBar bar = activity.findViewById(R.id.rangeBar);
        float step = bar.getWidth() / 15f;
        // Moving the left pin from 0 to 2 steps trims two seconds off the front. That leaves 10 −
        // 2 = 8 s, and the preview seeks to 2 s, which VideoView reports as 2000 ms.
        drag(bar, 0, 2 * step);
        assertEquals("8s/30s", ((TextView) activity.findViewById(R.id.tv_duration)).getText().toString());
        assertEquals(2000, ((VideoView) activity.findViewById(R.id.uVideoView)).getCurrentPosition());
    }

    @Test
    public void theFrameStripHasOneFramePerSecondOfTheWholeClip() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        new FileOutputStream(clip).close();
        String path = clip.getAbsolutePath();
        // The shadow reports a length of 10400 ms for this path, and frames are registered at
        // whole seconds 0 to 10. addFrame takes its time in microseconds, hence the factor of
        // 1000000.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "10400");
        for (int second = 0; second <= 10; second++) {
            ShadowMediaMetadataRetriever.addFrame(path, second * 1000000L,
                    Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        }

        VideoEditActivity activity = open(path);
        // shutdown lets the frame jobs already submitted run to completion, while awaitTermination
        // blocks up to 10 s for them. Idling the main looper then delivers whatever they posted
        // back to the UI.
        activity.executor.shutdown();
        assertTrue(activity.executor.awaitTermination(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView strip = activity.findViewById(R.id.recyclerview);
        // A 10.4 s clip gives 10 strip items, so the frame registered at 10 s is expected to be
        // left out.
        assertEquals(10, strip.getAdapter().getItemCount());
        // The tenth frame is the picture at nine seconds, near the clip's end.
        boolean lastFrameSaved = false;
        // The saved frame may sit in any subdirectory of test on external storage, so each one is
        // searched for temp9.jpg.
        for (File dir : new File(Environment.getExternalStorageDirectory(), "test").listFiles()) {
            lastFrameSaved |= new File(dir, "temp9.jpg").exists();
        }
        assertTrue(lastFrameSaved);
    }
}
