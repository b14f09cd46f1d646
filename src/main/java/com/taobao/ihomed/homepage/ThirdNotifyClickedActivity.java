/*
 * Handles a tap on a push notification delivered through the base notify-click activity. onMessage
 * turns the incoming intent into a Bundle with convertMsgExtras. If the message body is JSON
 * carrying a non-empty "url", it opens that URL; otherwise it falls back to a notice page URI.
 * Both paths end in gotoUrl, which opens a fixed index URI and passes the real target as the
 * "targetUrl" extra. convertMsgExtras is static and keeps no state, so other code can call it
 * without an activity.
 */
package com.taobao.ihomed.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.taobao.accs.utl.ALog;
import com.taobao.agoo.BaseNotifyClickActivity;
import com.taobao.android.nav.Nav;
import com.taobao.homeai.browser.utils.NavHelper;
import com.taobao.tao.Globals;

import org.json.JSONObject;

public class ThirdNotifyClickedActivity extends BaseNotifyClickActivity {
    private static final String TAG = "ThirdNotifyClickedActivity";

    public static final String IHOME_MSG_IMBA_NOTICE = "1543990458509";

    public static final String NOTIFY_CONTENT_INTENT_BODY = "notifyContentIntentBody";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ALog.e(TAG, "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onMessage(Intent intent) {
        ALog.e(TAG, "onMessage");
        // The base class handles the message first; the navigation below runs after that call
        // returns.
        super.onMessage(intent);
        String url = "";
        if (intent != null) {
            ALog.e(TAG, intent.getExtras() + "");
            Bundle msgExtras = convertMsgExtras(intent);
            if (msgExtras != null) {
                ALog.e(TAG, msgExtras.getString("body"));
                // A URL is present only when convertMsgExtras found a non-empty "url" in a JSON
                // body. Returning here skips the notice-page fallback.
                if (!TextUtils.isEmpty(msgExtras.getString("message_uri"))) {
                    url = msgExtras.getString("message_uri");
                    ALog.e(TAG, url);
                    Bundle extras = new Bundle();
                    extras.putString(NOTIFY_CONTENT_INTENT_BODY, msgExtras.getString("body"));
                    ALog.e(TAG, "valid url: " + url);
                    gotoUrl(url);
                    return;
                }

            }
        }

        // 没有可用的跳转地址时，打开通知页
        if (TextUtils.isEmpty(url)) {
            url = NavHelper.getNoticeUri(IHOME_MSG_IMBA_NOTICE);
        }
        gotoUrl(url);


    }

    /**
     * Never opens the URL directly: it always opens the index URI and lets the page read
     * "targetUrl" from the extras.
     */
    private void gotoUrl(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("targetUrl", url);
        Nav.from(Globals.getApplication()).withExtras(bundle).toUri("app://m.shop.example/index");
    }

    /**
     * Returns null when the intent is null, "id" is empty, or "body" is empty. "task_id" is copied
     * only when present. "message_uri" is added only when the body parses as JSON with a non-empty
     * "url". For example, body {"url":"a"} gives message_uri "a", while body "hello" gives a
     * bundle without it.
     */
    public static Bundle convertMsgExtras(Intent msg) {
        if (msg == null) {
            return null;
        }
        Bundle extras = null;
        try {
            String messageId = msg.getStringExtra("id");
            if (TextUtils.isEmpty(messageId)) {
                return null;
            }
            extras = new Bundle();
            extras.putString("id", messageId);
            String body = msg.getStringExtra("body");
            String taskId = msg.getStringExtra("task_id");
            if (!TextUtils.isEmpty(taskId)) {
                extras.putString("task_id", taskId);
            }
            // This check comes after id and task_id are stored, but an empty body still discards
            // that bundle and returns null.
            if (TextUtils.isEmpty(body)) {
                return null;
            }
            extras.putString("body", body);
            // A JSON parse failure or a missing "url" key is swallowed here, so the bundle still
            // comes back with id and body.
            try {
                JSONObject json = new JSONObject(body);
                String url = json.getString("url");
                if (!TextUtils.isEmpty(url)) {
                    extras.putString("message_uri", url);
                }
            } catch (Throwable e) {

            }
            return extras;
        } catch (Throwable e) {
            // The outer catch logs and falls through, returning whatever bundle was built before
            // the failure.
            ALog.e("agoo_push", Log.getStackTraceString(e));
        }
        return extras;
    }
}
