/*
 * Forwards login and session calls from Dart to an ILoginBridgeAdapter found once through
 * DesignerPlatformManager. The constructor binds the handler to the LoginPlugin channel;
 * onMethodCall maps each method name to one adapter call and replies on result, and detach clears
 * the handler.
 */
package com.talvario.designer_flutter_framework.plugin;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talvario.designer_flutter_framework.DesignerPlatformManager;
import com.talvario.designer_flutter_framework.adapter.ILoginBridgeAdapter;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * @className: LoginPlugin
 */
public class LoginPlugin implements MethodChannel.MethodCallHandler {
    /**
     * 插件名称
     */
    private static final String CHANNEL = "designer_flutter_framework/LoginPlugin";

    private MethodChannel channel;
    private ILoginBridgeAdapter adapter;

    public LoginPlugin(BinaryMessenger messenger) {
        this.channel = new MethodChannel(messenger, CHANNEL);
        this.channel.setMethodCallHandler(this);
        // A null here means no adapter is registered; onMethodCall then drops every call.
        this.adapter = DesignerPlatformManager.getInstance()
                .getBridgeAdapter(ILoginBridgeAdapter.class);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        if (methodCall == null || TextUtils.isEmpty(methodCall.method)) {
            return;
        }
        // Without an adapter, calls return with no reply.
        if (adapter == null) {
            return;
        }
        // login, logout, doUserAuth and trustLogin call the adapter and reply with null. The
        // query methods reply through result.success.
        switch (methodCall.method) {
            case "login":
                // needOpenPage is optional; a missing or null value becomes false, so login(false)
                // is the default.
                Boolean needOpenPage = methodCall.argument("needOpenPage");
                if (needOpenPage != null) {
                    adapter.login(needOpenPage);
                } else {
                    adapter.login(false);
                }
                result.success(null);
                return;
            case "logout":
                adapter.logout();
                result.success(null);
                return;
            case "doUserAuth":
                adapter.doUserAuth();
                result.success(null);
                return;
            case "isSessionValid":
                // Each of the three Boolean queries turns a null from the adapter into false, so
                // Dart gets true or false for these.
                Boolean isSessionValid = adapter.isSessionValid();
                if (isSessionValid != null) {
                    result.success(isSessionValid);
                } else {
                    result.success(false);
                }
                return;
            case "isTaoSessionValid":
                Boolean isTaoSessionValid = adapter.isTaoSessionValid();
                if (isTaoSessionValid != null) {
                    result.success(isTaoSessionValid);
                } else {
                    result.success(false);
                }
                return;
            case "trustLogin":
                adapter.trustLogin();
                result.success(null);
                return;
            case "getLoginUid":
                // getLoginUid has no null mapping: a null uid reaches Dart as null.
                result.success(adapter.getLoginUid());
                return;
            case "hasAuth":
                Boolean isHasAuth = adapter.hasAuth();
                if (isHasAuth != null) {
                    result.success(isHasAuth);
                } else {
                    result.success(false);
                }
                return;
            // Unknown methods return without a reply, not notImplemented.
            default:
                return;
        }
    }

    /**
     * binding is not read; only the channel handler is cleared.
     */
    public void detach(FlutterPlugin.FlutterPluginBinding binding) {
        this.channel.setMethodCallHandler(null);
    }
}
