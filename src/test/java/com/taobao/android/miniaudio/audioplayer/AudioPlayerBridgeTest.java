/*
 * Checks that when the audio player bridge is asked to play a clip and the storage read permission
 * is then refused, it answers the script side with the no-permission status and message. The test
 * builds a real activity and gives the bridge a context whose replies are captured in a one-slot
 * array. It then plays the refusal back through a local broadcast, which must come after playVoice
 * so the bridge has had its chance to listen for it.
 */
package com.taobao.android.miniaudio.audioplayer;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.taobao.windmill.module.base.JSInvokeContext;
import com.taobao.windmill.module.base.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.ref.WeakReference;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AudioPlayerBridgeTest {

    @Test
    public void playingWithoutStoragePermissionAnswersNoPermission() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        // One-slot array so the anonymous context can hand its reply out to the test; it stays
        // null if nothing is sent, and the asserts would then fail with a null pointer.
        final Map<String, Object>[] sent = new Map[1];
        JSInvokeContext<Object> context = new JSInvokeContext<Object>() {
            {
                // Instance initializer fills the context's activity reference before the bridge
                // ever sees the context.
                contextRef = new WeakReference<>(activity);
            }

            @Override
            protected void sendResult(Map<String, Object> data) {
                sent[0] = data;
            }
        };
        JSONObject params = new JSONObject();
        params.put("src", "tmp/voice.aac");

        new AudioPlayerBridge().playVoice(params, context);
        Intent result = new Intent("actionRequestPermissionsResult")
                .putExtra("requestCode", 34)
                .putExtra("permissions", new String[]{"android.permission.READ_EXTERNAL_STORAGE"})
                .putExtra("grantResults", new int[]{PackageManager.PERMISSION_DENIED});
        // sendBroadcastSync delivers to registered receivers on this thread before returning, so
        // any reply is already in sent[0] when the asserts run.
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(result);

        assertEquals(Status.NO_PERMISSION.statusText(), sent[0].get("status"));
        assertEquals("AudioPlayerBridge,用户拒绝了权限", sent[0].get("msg"));
        // Takes the activity through the rest of its lifecycle so it does not linger into later
        // tests.
        controller.pause().stop().destroy();
    }
}
