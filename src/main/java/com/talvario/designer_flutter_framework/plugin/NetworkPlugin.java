/*
 * Passes Flutter network requests straight through to the INetworkBridgeAdapter registered with
 * DesignerPlatformManager. The raw channel arguments go to the adapter unparsed, together with an
 * MtopResult that wraps the channel's Result. The adapter then replies to Flutter through that
 * wrapper, and this class never replies itself.
 */
package com.talvario.designer_flutter_framework.plugin;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talvario.designer_flutter_framework.DesignerPlatformManager;
import com.talvario.designer_flutter_framework.MtopResult;
import com.talvario.designer_flutter_framework.adapter.INetworkBridgeAdapter;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * @className: NetworkPlugin
 */
public class NetworkPlugin implements MethodChannel.MethodCallHandler {
    private MethodChannel channel;
    private INetworkBridgeAdapter adapter;

    public NetworkPlugin(BinaryMessenger messenger) {
        this.channel = new MethodChannel(messenger, "designer_flutter_framework/NetworkPlugin");
        this.channel.setMethodCallHandler(this);
        this.adapter = DesignerPlatformManager.getInstance().getBridgeAdapter(INetworkBridgeAdapter.class);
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
        Object arguments = methodCall.arguments;
        // A new wrapper is made for each call because each Result answers only its own call. It is
        // also created for unknown methods, which then get no reply.
        MtopResult mtopResult = new MtopResult(result);
        switch (method) {
            case "mtopRequest":
                adapter.mtopRequest(arguments, mtopResult);
                return;
            case "mtopTaoRequest":
                adapter.mtopTaoRequest(arguments, mtopResult);
                return;
            default:
                return;
        }
    }

    /**
     * Stops calls on the channel from reaching this handler.
     */
    public void detach(FlutterPlugin.FlutterPluginBinding binding) {
        this.channel.setMethodCallHandler(null);
    }
}
