/*
 * Checks the answers AudioRecordBridge sends through a JS invoke context; each test captures them
 * by overriding sendResult to store into a one-slot array. Stopping when nothing is recording must
 * answer with the FAILED status and a fixed message. A start whose permission request ends with
 * empty results must answer with NO_PERMISSION. The tests run against SDK 35.
 */
package com.taobao.android.miniaudio.audiorecord;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.taobao.windmill.module.base.JSInvokeContext;
import com.taobao.windmill.module.base.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.ref.WeakReference;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AudioRecordBridgeTest {

    @Test
    public void stoppingWhenNothingRecordsAnswersFailed() throws Exception {
        // A one-element array lets the anonymous context store the result through a final local.
        // If no result is sent, the slot stays null and the assertion's get throws.
        final Map<String, Object>[] sent = new Map[1];
        JSInvokeContext<Object> context = new JSInvokeContext<Object>() {
            @Override
            protected void sendResult(Map<String, Object> data) {
                sent[0] = data;
            }
        };

        // An empty parameter object, on a bridge that never started recording.
        new AudioRecordBridge().stopRecord(new JSONObject(), context);

        assertEquals(Status.FAILED.statusText(), sent[0].get("status"));
        assertEquals("结束录制", sent[0].get("data"));
    }

    @Test
    public void aPermissionRequestThatEndsWithoutResultsAnswersNoPermission() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Map<String, Object>[] sent = new Map[1];
        JSInvokeContext<Object> context = new JSInvokeContext<Object>() {
            {
                // The instance initializer gives the context the activity through its contextRef
                // field.
                contextRef = new WeakReference<>(activity);
            }

            @Override
            protected void sendResult(Map<String, Object> data) {
                sent[0] = data;
            }
        };

        new AudioRecordBridge().startRecord(new JSONObject(), context);
        // A request that the user leaves without choosing ends with empty results.
        Intent result = new Intent("actionRequestPermissionsResult")
                .putExtra("requestCode", 25)
                .putExtra("permissions", new String[0])
                .putExtra("grantResults", new int[0]);
        // sendBroadcastSync delivers the result immediately, so the answer is in place for the
        // assertion. It reaches the bridge only if this action and request code match what
        // startRecord registered for.
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(result);

        assertEquals(Status.NO_PERMISSION.statusText(), sent[0].get("status"));
    }
}
