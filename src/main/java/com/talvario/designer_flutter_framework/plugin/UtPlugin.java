/*
 * Passes page and click tracking calls from Dart to an IUtBridgeAdapter taken once from
 * DesignerPlatformManager. The constructor binds the handler to the UtPlugin channel, and
 * setActivity supplies the Activity that page events need, held weakly. onMethodCall reads each
 * call's arguments, forwards them to the adapter and replies with null.
 */
package com.talvario.designer_flutter_framework.plugin;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talvario.designer_flutter_framework.DesignerPlatformManager;
import com.talvario.designer_flutter_framework.adapter.IUtBridgeAdapter;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * @className: UtPlugin
 */
public class UtPlugin implements MethodChannel.MethodCallHandler {
    private MethodChannel channel;
    private IUtBridgeAdapter adapter;
    /**
     * Set by setActivity; pageEventTrack reads it on each call, so it must be set before the first
     * page event.
     */
    private WeakReference<Activity> activityRef;

    public UtPlugin(BinaryMessenger messenger) {
        this.channel = new MethodChannel(messenger, "designer_flutter_framework/UtPlugin");
        this.channel.setMethodCallHandler(this);
        this.adapter = DesignerPlatformManager.getInstance().getBridgeAdapter(IUtBridgeAdapter.class);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        if (methodCall == null || TextUtils.isEmpty(methodCall.method)) {
            return;
        }
        // With no adapter, calls return without a reply.
        if (adapter == null) {
            return;
        }
        String method = methodCall.method;
        switch (method) {
            case "pageEventTrack":
                String pageName = methodCall.argument("pageName");
                String spm = methodCall.argument("spm");
                // extra is typed here as a String to String map of whatever Dart sent; enter is a
                // Boolean that may be null and is passed on unchanged.
                Map<String, String> extra = methodCall.argument("extra");
                Boolean enter = methodCall.argument("enter");
                // The page event is dropped when the activity has been collected. A reply is sent
                // either way.
                if (this.activityRef.get() != null) {
                    adapter.pageEventTrack(this.activityRef.get(), pageName, enter, spm, extra);
                }
                result.success(null);
                return;
            case "clickEventTrack":
                // Reuses the pageName and extra variables declared in the case above, reassigned
                // from this call's arguments.
                pageName = methodCall.argument("pageName");
                String clickEvent = methodCall.argument("clickEvent");
                extra = methodCall.argument("extra");
                // Click events need no activity, so this case does not read activityRef.
                adapter.clickEventTrack(pageName, clickEvent, extra);
                result.success(null);
                return;
            default:
                // Unknown methods return without calling result.
                return;
        }
    }

    public void detach(FlutterPlugin.FlutterPluginBinding binding) {
        this.channel.setMethodCallHandler(null);
    }


    /**
     * Each call replaces the reference; the weak reference does not keep the Activity alive.
     */
    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }
}
