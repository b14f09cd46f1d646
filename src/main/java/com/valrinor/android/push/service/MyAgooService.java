/*
 * Receives push messages and shows each one as a notification. The id and body come from the
 * intent's "id" and "body" extras. The body is parsed as JSON for its title and text, which are
 * logged when non-empty, and the raw body is passed along so a tap can open it later. The error
 * and registration callbacks do nothing.
 */
package com.valrinor.android.push.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valrinor.android.push.notification.NotificationUtils;
import com.taobao.agoo.TaobaoBaseIntentService;
import com.tencent.mm.opensdk.utils.Log;

import java.util.HashMap;

public class MyAgooService extends TaobaoBaseIntentService {

    @Override
    public void onMessage(Context context, Intent intent) {
        HashMap<String, Boolean> map = new HashMap<>();
        map.put("force_update", true);
        String messageId = intent.getStringExtra("id");
        String message = intent.getStringExtra("body");
        JSONObject jsonObject = JSON.parseObject(message);
        String title = jsonObject.getString("title");
        String text = jsonObject.getString("text");
        if (!TextUtils.isEmpty(title)) {
            Log.i("TaobaoRegister", "onMessage title:" + title);
        }
        if (!TextUtils.isEmpty(text)) {
            Log.i("TaobaoRegister", "onMessage text:" + text);
        }
        // The service itself is passed as the context, and no large icon is given.
        NotificationUtils.sendNotification(this, message, messageId, title, text, null);
    }

    @Override
    public void onError(Context context, String s) {
    }

    @Override
    public void onRegistered(Context context, String s) {
    }

    @Override
    public void onUnregistered(Context context, String s) {
    }
}
