/*
 * Lets Flutter read remote configuration through the IRemoteConfigBridgeAdapter that
 * DesignerPlatformManager returns at construction. getGroupConfig replies with the adapter's whole
 * map for a group, and getConfig replies with a single value, passing Flutter's defaultValue on to
 * the adapter. When no adapter exists, every call is dropped unanswered.
 */
package com.talvario.designer_flutter_framework.plugin;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talvario.designer_flutter_framework.DesignerPlatformManager;
import com.talvario.designer_flutter_framework.adapter.IRemoteConfigBridgeAdapter;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

/**
 * @className: RemoteConfigPlugin
 */
public class RemoteConfigPlugin implements MethodChannel.MethodCallHandler {
    private MethodChannel channel;
    private IRemoteConfigBridgeAdapter adapter;

    public RemoteConfigPlugin(BinaryMessenger messenger) {
        this.channel = new MethodChannel(messenger, "designer_flutter_framework/RemoteConfigPlugin");
        this.channel.setMethodCallHandler(this);
        this.adapter = DesignerPlatformManager.getInstance()
                .getBridgeAdapter(IRemoteConfigBridgeAdapter.class);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        if (methodCall == null || TextUtils.isEmpty(methodCall.method)) {
            return;
        }
        if (this.adapter == null) {
            return;
        }
        String method = methodCall.method;
        switch (method) {
            case "getGroupConfig":
                String groupName = methodCall.argument("groupName");
                // The map is sent back as returned, so its String keys and values reach Flutter as
                // a map; a null map is sent as null.
                Map configMap = adapter.getGroupConfig(groupName);
                result.success(configMap);
                return;
            case "getConfig":
                // Reuses the local declared in the previous case, which stays in scope across the
                // switch. All three arguments are passed through even when null.
                groupName = methodCall.argument("groupName");
                String key = methodCall.argument("key");
                String defaultValue = methodCall.argument("defaultValue");
                String value = adapter.getConfig(groupName, key, defaultValue);
                result.success(value);
                return;
            default:
                return;
        }
    }

    public void detach(FlutterPlugin.FlutterPluginBinding binding) {
        this.channel.setMethodCallHandler(null);
    }
}
