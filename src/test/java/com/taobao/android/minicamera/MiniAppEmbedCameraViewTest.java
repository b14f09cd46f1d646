/*
 * Checks that an embedded camera view whose camera permission is refused hides itself and reports
 * exactly one error event to its page. The view is given a bridge id, a type and a web view whose
 * fireEvent is overridden to record each event as "name data". generateView builds the camera
 * view, and the refusal then arrives as a synchronously delivered local broadcast.
 */
package com.taobao.android.minicamera;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.taobao.windvane.webview.WVWebView;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MiniAppEmbedCameraViewTest {

    @Test
    public void aRefusedCameraHidesTheViewAndTellsThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        WVWebView page = new WVWebView(activity) {
            @Override
            public void fireEvent(String event, String data) {
                events.add(event + " " + data);
            }
        };
        MiniAppEmbedCameraView embed = new MiniAppEmbedCameraView();
        // The last argument is null; only the id, the type and the page are supplied.
        embed.init("bridge-7", "wmlCamera", page, null);
        View camera = embed.generateView(activity);

        // The page's permission screen answers through the local broadcast the view waits for.
        Intent answer = new Intent("actionRequestPermissionsResult");
        answer.putExtra("requestCode", 0x21);
        answer.putExtra("grantResults", new int[]{PackageManager.PERMISSION_DENIED});
        answer.putExtra("permissions", new String[]{Manifest.permission.CAMERA});
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(answer);

        assertEquals(View.INVISIBLE, camera.getVisibility());
        assertEquals(1, events.size());
        // Text before the first space is the event name, and everything after it is the JSON data,
        // which may itself contain spaces.
        assertEquals("embedviewevent", events.get(0).substring(0, events.get(0).indexOf(' ')));
        JSONObject sent = JSON.parseObject(events.get(0).substring(events.get(0).indexOf(' ') + 1));
        assertEquals("bridge-7", sent.getString("bridgeId"));
        assertEquals("error", sent.getString("eventType"));
        assertEquals("USER_DENYED", sent.getString("data"));
    }
}
