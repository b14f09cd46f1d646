/*
 * Exposes app-level information and URL opening to Dart through an IGlobalBridgeAdapter. The
 * constructor registers the handler on the GlobalPlugin channel and fetches the adapter once;
 * onMethodCall forwards each known method to it and replies with the adapter's value, or null for
 * openURL. detach clears the handler.
 */
package com.talvario.designer_flutter_framework.plugin;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talvario.designer_flutter_framework.DesignerPlatformManager;
import com.talvario.designer_flutter_framework.adapter.IGlobalBridgeAdapter;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * @className: GlobalPlugin
 */
public class GlobalPlugin implements MethodChannel.MethodCallHandler {
    private MethodChannel channel;
    private IGlobalBridgeAdapter adapter;

    public GlobalPlugin(BinaryMessenger messenger) {
        this.channel = new MethodChannel(messenger, "designer_flutter_framework/GlobalPlugin");
        this.channel.setMethodCallHandler(this);
        // If no adapter is registered this stays null and onMethodCall returns for every call
        // without a reply.
        this.adapter = DesignerPlatformManager.getInstance()
                .getBridgeAdapter(IGlobalBridgeAdapter.class);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        if (methodCall == null || TextUtils.isEmpty(methodCall.method)) {
            return;
        }
        if (adapter == null) {
            return;
        }
        String method = methodCall.method;
      // Version and package queries send the adapter's return value unchanged, null included.
      switch (method) {
            case "getPlatformVersion":
                result.success(adapter.getPlatformVersion());
                return;
            case "getAppPackage":
                result.success(adapter.getAppPackage());
                return;
            // pageUrl is passed on even when it is missing.
            case "openURL":
                String pageUrl = methodCall.argument("pageUrl");
                adapter.openURL(pageUrl);
                result.success(null);
                return;
           case "getAppVersion":
                result.success(adapter.getAppVersion());
                return;
            // Unknown methods get no reply, not notImplemented.
            default:
                return;
        }
    }

    public void detach(FlutterPlugin.FlutterPluginBinding binding) {
        this.channel.setMethodCallHandler(null);
    }
}
