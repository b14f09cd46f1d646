/*
 * Connects Dart to the StateHub state store over a method channel, both for sending values and for
 * listening to them. observeEvent registers this object as a StateHub listener, either
 * namespace-wide on key when no namespace is given or on a namespace and key pair, and records the
 * pair in observed so detach can undo it. StateHub then calls onStateUpdate, which posts to
 * handler and forwards key and value to Dart as onEvent. unObserveEvent and detach go through
 * removeListener, which picks the remove call by the same empty-namespace rule.
 */
package com.talvario.designer_flutter_framework.plugin;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.taobao.android.statehub.StateHub;
import com.taobao.android.statehub.listener.StateListener;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @className: EventBusPlugin
 */
public class EventBusPlugin implements MethodChannel.MethodCallHandler, StateListener {
    public static final String TAG = "EventBusPlugin";
    /**
     * 插件名称
     */
    public static final String CHANNEL = "designer_flutter_framework/EventBusPlugin";
    private MethodChannel channel;

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that builds the
     * plugin, so posted work runs there.
     */
    private Handler handler = new Handler();

    /**
     * Namespace and key pairs registered through observeEvent.
     */
    private final List<String[]> observed = new ArrayList<>();

    public EventBusPlugin(BinaryMessenger messenger) {
        this.channel = new MethodChannel(messenger, CHANNEL);
        this.channel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        if (methodCall == null || TextUtils.isEmpty(methodCall.method)) {
            return;
        }
        String method = methodCall.method;
        // Both arguments may be null; an empty namespace selects the namespace-wide StateHub
        // calls, with key as their argument.
        String namespace = (String) methodCall.argument("namespace");
        String key = (String) methodCall.argument("key");
        switch (method) {
            case "observeEvent":
                Log.d(TAG, "ACTION_OBSERVE_EVENT:" + this);
                if (TextUtils.isEmpty(namespace)) {
                    StateHub.getInstance().addNameSpaceListener(key, this);
                } else {
                    StateHub.getInstance().addStateListener(namespace, key, this);
                }
                // Pairs are appended even when already present, so observing twice adds two
                // entries; forget later removes all matching ones at once.
                observed.add(new String[]{namespace, key});
                result.success(null);
                return;
            case "unObserveEvent":
                Log.d(TAG, "ACTION_UNOBSERVE_EVENT:");
                // The StateHub listener is removed before the bookkeeping entry, using the same
                // empty-namespace rule as observeEvent.
                removeListener(namespace, key);
                forget(namespace, key);
                result.success(null);
                return;
            case "sendEvent":
                Log.d(TAG, "ACTION_SEND_EVENT:" + this);
                String value = (String) methodCall.argument("value");
                if (TextUtils.isEmpty(namespace)) {
                    // Without a namespace the value is stored through setRetainedValue under key;
                    // otherwise updateValue targets the namespace and key.
                    StateHub.getInstance().setRetainedValue(key, value);
                } else {
                    StateHub.getInstance().updateValue(namespace, key, value);
                }
                result.success(null);
                return;
            default:
                // Unknown methods return without calling result.
                return;
        }
    }

    private void removeListener(String namespace, String key) {
        if (TextUtils.isEmpty(namespace)) {
            StateHub.getInstance().removeNameSpaceListener(key, this);
        } else {
            StateHub.getInstance().removeStateListener(namespace, key, this);
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a pair stored with a null namespace or key
     * still matches. Iterator.remove allows deleting entries while looping.
     */
    private void forget(String namespace, String key) {
        Iterator<String[]> it = observed.iterator();
        while (it.hasNext()) {
            String[] entry = it.next();
            if (TextUtils.equals(entry[0], namespace) && TextUtils.equals(entry[1], key)) {
                it.remove();
            }
        }
    }

    /**
     * The handler is cleared, listeners added through observeEvent are removed and pending
     * updates are dropped.
     */
    public void detach(FlutterPlugin.FlutterPluginBinding binding) {
        this.channel.setMethodCallHandler(null);
        for (String[] entry : observed) {
            removeListener(entry[0], entry[1]);
        }
        observed.clear();
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStateUpdate(final String key, final Object value) {
        // The channel call is posted to handler rather than made here, so it runs on handler's
        // thread whatever thread StateHub calls from.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "onStateUpdate:" + key);
                // value is put in the map as a raw Object, so it must be a type the channel's
                // codec can encode.
                Map map = new HashMap();
                map.put("key", key);
                map.put("value", value);
                // The reply callbacks are empty, so Dart's answer or error is ignored.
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
}
