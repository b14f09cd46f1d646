/*
 * Checks that the message bridge forwards unread-count changes to the page and stops once it is
 * finalized. The ApiContext stub gives the application as its context and records event names.
 * getTBMessageInfo is called first. An unread broadcast through LocalBroadcastManager must then
 * reach the page as one TBMessageCountChanged event, and after onFinalized a second broadcast must
 * add nothing.
 */
package com.alibaba.triver.taobao.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToRenderCallback;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A page asking for the message badge, and told when the message box's unread count changes. */
@RunWith(RobolectricTestRunner.class)
public class TBMessageBridgeExtensionTest {

    @Test
    public void aChangedUnreadCountIsSentToThePageUntilTheBridgeEnds() {
        final List<String> events = new ArrayList<>();
        ApiContext page = new ApiContext() {
            @Override
            public Activity getActivity() {
                // No activity is given, so the bridge has only the app context.
                return null;
            }

            @Override
            public android.content.Context getAppContext() {
                return RuntimeEnvironment.getApplication();
            }

            @Override
            public void sendEvent(String eventName, JSONObject data, SendToRenderCallback callback) {
                events.add(eventName);
            }
        };
        final List<Object> answers = new ArrayList<>();
        TBMessageBridgeExtension bridge = new TBMessageBridgeExtension();
        // The first argument is null; any answer, whether a bridge response or JSON, would land in
        // answers.
        bridge.getTBMessageInfo(null, new BridgeCallback() {
            @Override
            public void sendBridgeResponse(BridgeResponse response) {
                answers.add(response);
            }

            @Override
            public void sendJSONResponse(JSONObject data) {
                answers.add(data);
            }
        }, page);
        // no message box runs here, so there is no count to answer with
        assertTrue(answers.isEmpty());

        Intent unread = new Intent("msg.action.ACTION_MPM_MESSAGE_BOX_UNREAD");
        // sendBroadcastSync runs matching receivers before it returns, so the event count can be
        // checked at once.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcastSync(unread);
        assertEquals(1, events.size());
        assertEquals("TBMessageCountChanged", events.get(0));

        // After finalizing, the same broadcast must add no event, so the receiver is expected to
        // be gone.
        bridge.onFinalized();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcastSync(unread);
        assertEquals(1, events.size());
    }
}
