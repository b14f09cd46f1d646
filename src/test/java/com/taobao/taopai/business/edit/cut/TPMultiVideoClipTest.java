/*
 * Runs a multi-clip cut of two three-second clips and checks the single result the listener
 * reports when the join cannot be done here. Each onFinishCut call is written into a list as one
 * "clipped success path" string. The list is synchronized because the callback may arrive off the
 * test thread. The main looper is idled until the first entry appears, and the whole list is then
 * compared with one expected entry, so a second report would also fail the test.
 */
package com.taobao.taopai.business.edit.cut;

import static org.junit.Assert.assertEquals;

import android.media.MediaMetadataRetriever;

import com.taobao.taopai.TPEditVideoInfo;
import com.taobao.taopai.TPVideo;
import com.talvario.test.MainLooperWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A cut that joins several clips reports its end once, when the join has ended. */
@RunWith(RobolectricTestRunner.class)
public class TPMultiVideoClipTest {

    @Test
    public void aJoinThatFailsReportsOneFailedCutWithTheOriginalVideo() throws Exception {
        TPEditVideoInfo info = new TPEditVideoInfo();
        info.videoPath = "/videos/whole.mp4";
        info.hasDelete = true;
        info.videos = new ArrayList<>();
        for (String path : new String[] {"/videos/first.mp4", "/videos/second.mp4"}) {
            // The shadow retriever answers a duration lookup for each clip path with 3000 ms, so
            // the cut finds a length for both clips.
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
            TPVideo clip = new TPVideo();
            clip.localPath = path;
            info.videos.add(clip);
        }
        // The listener may be called from another thread, so the entries go into a synchronized
        // list.
        List<String> finishes = Collections.synchronizedList(new ArrayList<>());
        TPMultiVideoClip cut = new TPMultiVideoClip(RuntimeEnvironment.getApplication(), info);
        cut.setIVideoClipListener(new TPMultiVideoClip.IVideoClipListener() {
            @Override
            public void onStartCut() {
            }

            @Override
            public void onFinishCut(boolean clipped, boolean clipSuccess, String newPath) {
                // One string per call keeps the order and the number of calls, so the final
                // equality checks both.
                finishes.add(clipped + " " + clipSuccess + " " + newPath);
            }
        });

        // The host has no native joiner, so the join of the two clips fails.
        cut.run();
        // Idles the main looper for up to 5000 ms until a finish is recorded; if none arrives, the
        // list stays empty and the test fails.
        MainLooperWait.idleUntil(5000, () -> !finishes.isEmpty());

        // clipped is true and clipSuccess is false, and the path handed back is the info's own
        // videoPath rather than a joined file.
        assertEquals(Collections.singletonList("true false /videos/whole.mp4"), finishes);
    }
}
