/*
 * The first test gets the plugin by its bridge name, calls openDraft with a key, and checks that
 * DraftService is started for that key. It then plays the service's reply as a local broadcast
 * carrying the edit info, effect setting and display info. It waits until the plugin starts the
 * publish activity for result with those values in its link. The second test gives three actions a
 * params string that is not JSON and checks that each answers the page with a failure. Each test
 * builds its own Activity host and tears it down in finally.
 */
package com.taobao.taopai.business.module.ihome.windvane.draft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVPluginManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.taobao.taopai.TPEditVideoInfo;
import com.taobao.taopai.business.common.model.EffectSetting;
import com.taobao.taopai.business.draft.DraftDisplayInfo;
import com.taobao.taopai.business.draft.DraftService;
import com.taobao.taopai.business.module.upload.IHomePublishActivity;
import com.talvario.test.MainLooperWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** A page's "WVTaopaiDraftBox" openDraft call reaches the draft plugin through the manifest's bridge service and reopens the draft in the publish page. */
@RunWith(RobolectricTestRunner.class)
public class IHomeDraftPluginTest {

    @Test
    public void openDraftRestoresTheDraftAndOpensThePublishPageWithIt() throws Exception {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        try {
            // The lookup takes the host activity as its context, and the cast fails if the name is
            // registered to another class.
            IHomeDraftPlugin plugin = (IHomeDraftPlugin) WVPluginManager.getPlugin("WVTaopaiDraftBox", host.get(), null);
            assertNotNull(plugin);
            // execute returning true means the action was taken. The draft itself is not read
            // here; it is requested from the service.
            assertTrue(plugin.execute("openDraft", "{\"key\":\"1f\"}", new WVCallBackContext(null)));

            // Pops the first service start recorded by the shadow activity.
            Intent restore = shadowOf(host.get()).getNextStartedService();
            assertEquals(DraftService.class.getName(), restore.getComponent().getClassName());
            assertEquals("1f", restore.getStringExtra(DraftService.K_DRAFT_KEY));

            // The draft service's answer for that key.
            TPEditVideoInfo info = new TPEditVideoInfo();
            info.videoPath = "/sdcard/draft.mp4";
            EffectSetting setting = new EffectSetting();
            setting.width = 720;
            setting.height = 1280;
            DraftDisplayInfo display = new DraftDisplayInfo();
            display.coverPath = "/sdcard/cover.jpg";
            display.desc = "my room";
            // The reply carries the same key "1f" as the request.
            LocalBroadcastManager.getInstance(host.get()).sendBroadcast(new Intent(DraftService.RESULT_ACTION_DRAFT_SINGLE_INFO)
                    .putExtra(DraftService.K_DRAFT_KEY, "1f").putExtra(DraftService.K_INFO, info)
                    .putExtra(DraftService.K_EFFECT_SETTING, setting).putExtra(DraftService.K_DISPLAY_DRAFT, display));
            // The publish page is started after the broadcast, so the looper is idled for up to
            // 5000 ms until a start appears. peek leaves that start in place for the get below.
            MainLooperWait.idleUntil(5000, () -> shadowOf(host.get()).peekNextStartedActivityForResult() != null);

            ShadowActivity.IntentForResult started = shadowOf(host.get()).getNextStartedActivityForResult();
            assertEquals(IHomePublishActivity.class.getName(), started.intent.getComponent().getClassName());
            // The publish page is started for result with request code 101.
            assertEquals(101, started.requestCode);
            // The values travel as query parameters of the Intent's data Uri: videoURL from
            // TPEditVideoInfo.videoPath, desc from DraftDisplayInfo.desc, and fromDraft set to
            // "true".
            Uri data = started.intent.getData();
            assertEquals("/sdcard/draft.mp4", data.getQueryParameter("videoURL"));
            assertEquals("my room", data.getQueryParameter("desc"));
            assertEquals("true", data.getQueryParameter("fromDraft"));
        } finally {
            host.pause().stop().destroy();
        }
    }

    @Test
    public void draftCallsWithUnreadableParamsAnswerThePageWithAnError() {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        try {
            IHomeDraftPlugin plugin = (IHomeDraftPlugin) WVPluginManager.getPlugin("WVTaopaiDraftBox", host.get(), null);
            // The same params string "keys" is given to three actions; it is not a JSON object.
            for (String action : new String[] {"clearDrafts", "deleteDrafts", "openDraft"}) {
                WVCallBackContext page = new WVCallBackContext(null);
                // execute still returns true; the error reaches the page through the callback
                // context, not through the return value.
                assertTrue(plugin.execute(action, "keys", page));
                // The action name is the assertion message, so a failure names the action. FALSE
                // means the last answer sent was an error.
                assertEquals(action, Boolean.FALSE, page.getLastSuccess());
            }
        } finally {
            host.pause().stop().destroy();
        }
    }
}
