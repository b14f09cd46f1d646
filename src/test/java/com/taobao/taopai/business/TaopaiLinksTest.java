/*
 * Starts each video-screen link for result through TBNavAdapterImpl from one plain host activity
 * and checks that it resolves to the expected activity class, keeps request code 257 and carries
 * the boolean extra. An unknown link under the same path must open no screen from the taopai
 * package. A wrong or missing component for a link fails the first test with that link as the
 * message.
 */
package com.taobao.taopai.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.taobao.taopai.TBNavAdapterImpl;
import com.taobao.taopai.business.music2.TPSelectMusicActivity;
import com.taobao.taopai.business.record.videopicker.VideoPickerActivity;
import com.taobao.taopai.social.activity.SocialLivePreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/** The video screens open one another by their links, through the app's Nav adapter and the manifest's filters. */
@RunWith(RobolectricTestRunner.class)
public class TaopaiLinksTest {

    @Test
    public void eachLinkTheScreensFollowOpensItsScreenWithTheExtrasAndRequestCode() {
        // LinkedHashMap keeps insertion order, so the links are tried in the order listed.
        Map<String, Class<?>> links = new LinkedHashMap<>();
        links.put("http://h5.m.taobao.com/taopai/socialrecord.html", SocialRecordVideoActivityV2.class);
        links.put("http://h5.m.taobao.com/taopai/social_preview.html", SocialVideoPreviewActivity.class);
        links.put("http://h5.m.taobao.com/taopai/videoedit.html", TPEditVideoActivity.class);
        links.put("http://h5.m.taobao.com/taopai/publish.html", ShareMainNewActivity.class);
        links.put("http://h5.m.taobao.com/taopai/merge_video.html", TPMergeVideoActivity.class);
        links.put("http://h5.m.taobao.com/taopai/share_video_tags.html", ShareVideoTagsActivity.class);
        links.put("http://h5.m.taobao.com/taopai/live_preview.html", LivePreviewActivity.class);
        links.put("http://h5.m.taobao.com/taopai/social_live_preview.html", SocialLivePreviewActivity.class);
        links.put("http://h5.m.taobao.com/taopai/select.html", VideoPickerActivity.class);
        links.put("http://h5.m.taobao.com/taopai/music.html", TPSelectMusicActivity.class);

        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        try {
            ShadowActivity shadow = shadowOf(host.get());
            // Each start is popped right after it is made, so each check reads only the start it
            // just caused.
            for (Map.Entry<String, Class<?>> link : links.entrySet()) {
                Bundle data = new Bundle();
                // The boolean extra on every start shows that extras reach the target intent.
                data.putBoolean("from_record_page", true);
                // 257 must come back unchanged as the request code of every recorded start.
                new TBNavAdapterImpl().navigation(host.get()).putExtra(data).forResult(257).start(link.getKey());

                ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
                // The link is the assertion message, so a failure names the link that opened
                // nothing or the wrong screen.
                assertNotNull(link.getKey(), started);
                assertEquals(link.getKey(), link.getValue().getName(), started.intent.getComponent().getClassName());
                assertEquals(257, started.requestCode);
                assertTrue(started.intent.getBooleanExtra("from_record_page", false));
            }
        } finally {
            // finally tears the host down even when an assertion fails part way through the loop.
            host.pause().stop().destroy();
        }
    }

    @Test
    public void aLinkNoScreenTakesOpensNothing() {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        try {
            new TBNavAdapterImpl().navigation(host.get()).start("http://h5.m.taobao.com/taopai/no_such_page.html");
            // Passes if nothing started, if the intent has no component, or if it targets a class
            // outside the com.taobao.taopai package.
            Intent started = shadowOf(host.get()).getNextStartedActivity();
            assertTrue(started == null || started.getComponent() == null
                    || !started.getComponent().getClassName().startsWith("com.taobao.taopai"));
        } finally {
            host.pause().stop().destroy();
        }
    }
}
