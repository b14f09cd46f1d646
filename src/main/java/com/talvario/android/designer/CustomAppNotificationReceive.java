/*
 * Turns a pushed JSON message into a notification. onReceive parses the message extra, reads
 * title, text, url and img, and has parseExtParams turn the exts object into
 * AppNotificationExtParams. When exts sets showOnAppActive and the app is active, it shows an
 * in-app notification through AppNotificationBuilder. Otherwise it hands the message to SjjPush to
 * show a system notification. parseExtParams also pushes a refresh or sync update into StateHub
 * for the favourites-sync scene.
 */
package com.talvario.android.designer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvario.android.designerbusiness.user.UserOpManager;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.designermsgcenter.push.SjjPush;
import com.talvario.notification.AppNotificationBuilder;
import com.taobao.android.statehub.StateHub;

/**
 * 自定义app本地消息通知,使用AppNotificationBuilder builder
 */
public class CustomAppNotificationReceive extends BroadcastReceiver {
    public static final String MESSAGE = "message";
    public static final String MESSAGE_ID = "message_id";

    /**
     * Returns null only when exts is null. Keys that are absent leave the defaults of false and
     * null.
     */
    public AppNotificationExtParams parseExtParams(JSONObject exts) {
        if (exts == null) {
            return null;
        }
        AppNotificationExtParams params = new AppNotificationExtParams();
        if (exts.containsKey("showOnAppActive")) {
            params.showOnAppActive = exts.getBoolean("showOnAppActive");
        }
        if (exts.containsKey("image")) {
            params.image = exts.getString("image");
        }
        if (exts.containsKey("sceneId")) {
            if ("ihome_goods_sync_fav".equals(exts.getString("sceneId"))) {

                // hasItems in the nested ext object overrides the top-level one. For example,
                // top-level true with ext false gives false.
                boolean hasItems = false;
                if (exts.containsKey("hasItems")) {
                    hasItems = exts.getBoolean("hasItems");
                }
                if (exts.containsKey("ext")) {
                    JSONObject ext = exts.getJSONObject("ext");
                    if (ext.containsKey("hasItems")) {
                        hasItems = ext.getBoolean("hasItems");
                    }
                }
                // With items, user ops are enabled and the collection state gets a refresh;
                // without items, it only gets syncUpdate.
                if (hasItems) {
                    UserOpManager.getInstance().setEnabled(true);
                    StateHub.getInstance().updateValue("collection", "refresh", null);
                } else {
                    StateHub.getInstance().updateValue("collection", "syncUpdate", null);
                }
                // This is the only place hasItems is set, so it stays false outside this scene.
                params.hasItems = hasItems;
            }
        }
        return params;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String messageId = intent.getStringExtra(MESSAGE_ID);
        String message = intent.getStringExtra(MESSAGE);
        // The named fields may be absent from the JSON, and then they read as null.
        JSONObject messageJson = JSON.parseObject(message);
        String titleJson = messageJson.getString("title");
        String textJson = messageJson.getString("text");
        String urlJson = messageJson.getString("url");
        String imgJson = messageJson.getString("img");

        AppNotificationExtParams params = parseExtParams(messageJson.getJSONObject("exts"));
        // The in-app path needs all three: parsed exts, the showOnAppActive flag, and the app in
        // the foreground.
        if (params != null && params.showOnAppActive && ActivityHelper.isAppActive()) {
            String icon = imgJson;
            // The message's own img takes priority, and the exts image is used only when img is
            // empty.
            if (TextUtils.isEmpty(imgJson)) {
                icon = params.image;
            }
            AppNotificationBuilder appNotificationBuilder = new AppNotificationBuilder();
            appNotificationBuilder.setTitle(titleJson);
            appNotificationBuilder.setDesc(textJson);
            appNotificationBuilder.setClickUrl(urlJson);
            appNotificationBuilder.setShowNotice(params.hasItems);
            appNotificationBuilder.setIconUrl(icon);
            appNotificationBuilder.setMessageId(messageId);
            appNotificationBuilder.setExtra(message);
            appNotificationBuilder.build().show();
        } else {
            // This path passes img directly, without the exts image fallback.
            SjjPush.showNotificationWithImage(context, message, messageId, titleJson, textJson, imgJson);
        }
    }
}
