/*
 * Relays events between Dart and the app's LocalBroadcastManager in both directions. setContext
 * must be called before observeEvent, unObserveEvent or sendEvent, since each checks contextRef
 * and replies with an error when it is missing or collected. observeEvent adds the action to a
 * filter for the shared receiver and records an action_key string in registeredKeys;
 * unObserveEvent removes one such string and unregisters the receiver once the list is empty. The
 * receiver forwards matching broadcasts to Dart as onEvent through handler, while sendEvent
 * broadcasts an Intent carrying key and value extras.
 */
package com.talvario.designer_flutter_framework.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @className: NotificationPlugin
 */
public class NotificationPlugin implements MethodChannel.MethodCallHandler {
    private MethodChannel channel;
    /**
     * Held weakly so the plugin does not keep the Context alive; the method-call paths check get()
     * for null first.
     */
    private WeakReference<Context> contextRef;
    /**
     * Bound to the looper of the constructing thread; the receiver posts through it before calling
     * into the channel.
     */
    private Handler handler = new Handler();
    /**
     * Holds one action_key string per successful observeEvent call, duplicates included; when it
     * becomes empty the receiver is unregistered.
     */
    private List<String> registeredKeys = new ArrayList<>();

    public NotificationPlugin(BinaryMessenger messenger) {
        this.channel = new MethodChannel(messenger, "designer_flutter_framework/NotificationPlugin");
        this.channel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        if (methodCall == null || TextUtils.isEmpty(methodCall.method)) {
            return;
        }
        String method = methodCall.method;
        String action = (String) methodCall.argument("action");
        String key = (String) methodCall.argument("key");
        switch (method) {
            case "observeEvent":
                if (TextUtils.isEmpty(action) || TextUtils.isEmpty(key) || contextRef == null || contextRef.get() == null) {
                    // The error code carries the message text; message and details are null.
                    result.error("action or key is null", null, null);
                    return;
                }
                // Each call registers the same receiver with a new filter holding only this
                // action.
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(action);
                // The key only separates bookkeeping entries; the filter matches on action alone,
                // so the receiver gets every broadcast for the action whatever its key extra.
                registeredKeys.add(buildKey(action, key));
                LocalBroadcastManager.getInstance(contextRef.get()).registerReceiver(receiver, intentFilter);
                result.success(null);
                return;
            case "unObserveEvent":
                if (TextUtils.isEmpty(action) || TextUtils.isEmpty(key) || contextRef == null || contextRef.get() == null) {
                    result.error("action or key is null", null, null);
                    return;
                }
                // List.remove(Object) deletes only the first equal entry, so a pair observed twice
                // needs two unObserveEvent calls.
                registeredKeys.remove(buildKey(action, key));
                // Unregistering drops the receiver with all its filters, which is why it waits
                // until no entries remain.
                if (registeredKeys.size() == 0) {
                    LocalBroadcastManager.getInstance(contextRef.get()).unregisterReceiver(receiver);
                }
                result.success(null);
                return;
            case "sendEvent":
                if (TextUtils.isEmpty(action) || TextUtils.isEmpty(key) || contextRef == null || contextRef.get() == null) {
                    result.error("action or key is null", null, null);
                    return;
                }
                // This broadcasts action with key and value as extras, then replies to Dart with
                // null.
                String value = (String) methodCall.argument("value");
                Intent intent = new Intent(action);
                intent.putExtra("key", key);
                intent.putExtra("value", value);
                LocalBroadcastManager.getInstance(contextRef.get()).sendBroadcast(intent);
                result.success(null);
                return;
            default:
                return;
        }
    }

    public void detach(FlutterPlugin.FlutterPluginBinding binding) {
        this.channel.setMethodCallHandler(null);
        LocalBroadcastManager.getInstance(contextRef.get()).unregisterReceiver(receiver);
    }

    public void setContext(Context context) {
        // Replaces any earlier reference.
        contextRef = new WeakReference<>(context);
    }


    /**
     * One receiver is shared by all registrations, so a single unregisterReceiver call removes
     * every filter at once.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            try {
                Bundle extraBundle = intent.getExtras();
                String key = extraBundle.getString("key");
                String value = extraBundle.getString("value");
                // Bundle.getString returns null for a missing extra, so a broadcast on an observed
                // action without key or value forwards nulls.
                String action = intent.getAction();

                if (extraBundle != null) {
                    // The channel call is posted to handler so it runs on handler's thread, not
                    // inside onReceive.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Map map = new HashMap();
                            map.put("action", action);
                            map.put("key", key);
                            map.put("value", value);
                            // The empty callbacks ignore Dart's reply.
                            channel.invokeMethod("onEvent", map, new MethodChannel.Result() {
                                @Override
                                public void success(Object result) {
                                }

                                @Override
                                public void error(String errorCode, String errorMessage, Object errorDetails) {
                                }

                                @Override
                                public void notImplemented() {
                                }
                            });
                        }
                    });
                }
            } catch (Exception e) {
                // Any exception while reading the extras is printed and that broadcast is not
                // forwarded.
                e.printStackTrace();
            }
        }
    };

    /**
     * Joins with an underscore; for example action "a" and key "b" give "a_b".
     */
    private String buildKey(String action, String key) {
        return action + "_" + key;
    }
}
