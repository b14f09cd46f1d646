/*
 * Bridges cache reads and writes from Dart to an ICacheBridgeAdapter over one method channel. The
 * constructor registers this object as the channel's handler and looks the adapter up once from
 * DesignerPlatformManager. onMethodCall checks the key, then sends each set or get method to the
 * system, file or DB store on that adapter. detach clears the handler so later channel calls no
 * longer reach this object.
 */
package com.talvario.designer_flutter_framework.plugin;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talvario.designer_flutter_framework.DesignerPlatformManager;
import com.talvario.designer_flutter_framework.adapter.ICacheBridgeAdapter;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * @className: CachePlugin
 */
public class CachePlugin implements MethodChannel.MethodCallHandler {
    /**
     * 插件名称
     */
    public static final String CHANNEL = "designer_flutter_framework/CachePlugin";

    private MethodChannel channel;
    private ICacheBridgeAdapter cacheAdapter;

    public CachePlugin(BinaryMessenger messenger) {
        this.channel = new MethodChannel(messenger, CHANNEL);
        this.channel.setMethodCallHandler(this);
        // The adapter is fetched once here; if none is registered it stays null and onMethodCall
        // drops every call.
        this.cacheAdapter = DesignerPlatformManager.getInstance()
                .getBridgeAdapter(ICacheBridgeAdapter.class);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        if (methodCall == null || TextUtils.isEmpty(methodCall.method)) {
            return;
        }
        // Returns without calling result, as the empty-method check above also does.
        if (cacheAdapter == null) {
            return;
        }
        String method = methodCall.method;
        // Both arguments are read before dispatch; value may be null and only the set methods use
        // it.
        String key = methodCall.argument("key");
        String value = methodCall.argument("value");
        // The key check runs before the switch, so an unknown method with no key gets
        // INVALID_ARGUMENT rather than notImplemented.
        if (TextUtils.isEmpty(key)){
            result.error("INVALID_ARGUMENT", "key is empty", null);
            return;
        }
        switch (method) {
            case "setSystemCache":
                // A null value skips the write; the reply is success(null) either way.
                if (value != null) {
                    cacheAdapter.saveSystemCache(key, value);
                }
                result.success(null);
                return;
            case "getSystemCache":
                // Whatever the adapter returns, null included, is sent back unchanged.
                result.success(cacheAdapter.getSystemCache(key));
                return;
            case "setFileCache":
                if (value != null) {
                    cacheAdapter.saveFileCache(key, value);
                }
                result.success(null);
                return;
            case "getFlieCache":
                result.success(cacheAdapter.getFileCache(key));
                return;
            case "setDBCache":
                if (value != null) {
                    cacheAdapter.saveDbCache(key, value);
                }
                result.success(null);
                return;
            case "getDBCache":
                result.success(cacheAdapter.getDbCache(key));
                return;
            // Only names that pass the key check reach this branch and get notImplemented.
            default:
                result.notImplemented();
                return;
        }
    }

    /**
     * binding is not read; only the handler is cleared and the adapter reference is kept.
     */
    public void detach(FlutterPlugin.FlutterPluginBinding binding) {
        this.channel.setMethodCallHandler(null);
    }
}
