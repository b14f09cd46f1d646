package com.talvario.designer_flutter_framework;

import androidx.annotation.NonNull;

import com.talvario.designer_flutter_framework.plugin.CachePlugin;
import com.talvario.designer_flutter_framework.plugin.EventBusPlugin;
import com.talvario.designer_flutter_framework.plugin.GlobalPlugin;
import com.talvario.designer_flutter_framework.plugin.LoginPlugin;
import com.talvario.designer_flutter_framework.plugin.NetworkPlugin;
import com.talvario.designer_flutter_framework.plugin.NotificationPlugin;
import com.talvario.designer_flutter_framework.plugin.RemoteConfigPlugin;
import com.talvario.designer_flutter_framework.plugin.UtPlugin;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

/**
 * DesignerPlatformFrameworkPlugin
 */
public class DesginerPlatformFrameworkPlugin implements FlutterPlugin, ActivityAware {
    /**
     * All eight stay null unless onAttachedToEngine() runs with the manager initialized. Every
     * other callback null-checks them, so onAttachedToActivity, onDetachedFromActivity and
     * onDetachedFromEngine then do nothing.
     */
    private LoginPlugin loginPlugin;
    private GlobalPlugin globalPlugin;
    private NetworkPlugin networkPlugin;
    private RemoteConfigPlugin remoteConfigPlugin;
    private UtPlugin utPlugin;
    private EventBusPlugin eventBusPlugin;
    private NotificationPlugin notificationPlugin;
    private CachePlugin cachePlugin;

    // An activity became available: hand it to the plugins that need it.
    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        // Only the ut and notification plugins take the activity; the others are built from the
        // engine binding alone.
        if (utPlugin != null) utPlugin.setActivity(binding.getActivity());
        if (notificationPlugin != null) notificationPlugin.setContext(binding.getActivity());
    }

    // Engine attached: create the channel plugins once the platform manager is initialized.
    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        // If the manager was not built first, no plugin is created for this engine, and later
        // calls here are no-ops.
        if (DesignerPlatformManager.getInstance().isInitialized()) {
            loginPlugin = new LoginPlugin(flutterPluginBinding.getBinaryMessenger());
            globalPlugin = new GlobalPlugin(flutterPluginBinding.getBinaryMessenger());
            networkPlugin = new NetworkPlugin(flutterPluginBinding.getBinaryMessenger());
            remoteConfigPlugin = new RemoteConfigPlugin(flutterPluginBinding.getBinaryMessenger());
            utPlugin = new UtPlugin(flutterPluginBinding.getBinaryMessenger());
            eventBusPlugin = new EventBusPlugin(flutterPluginBinding.getBinaryMessenger());
            notificationPlugin = new NotificationPlugin(flutterPluginBinding.getBinaryMessenger());
            cachePlugin = new CachePlugin(flutterPluginBinding.getBinaryMessenger());
        }
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
    }

    // The activity went away: drop the references held by the plugins.
    @Override
    public void onDetachedFromActivity() {
        // Passing null clears the activity reference handed over in onAttachedToActivity().
        if (utPlugin != null) utPlugin.setActivity(null);
        if (notificationPlugin != null) notificationPlugin.setContext(null);
    }

    // Engine detached: let every plugin release its binding.
    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        // The fields are not cleared after detach, so a second call detaches the same instances
        // again.
        if (loginPlugin != null) loginPlugin.detach(binding);
        if (globalPlugin != null) globalPlugin.detach(binding);
        if (networkPlugin != null) networkPlugin.detach(binding);
        if (remoteConfigPlugin != null) remoteConfigPlugin.detach(binding);
        if (utPlugin != null) utPlugin.detach(binding);
        if (eventBusPlugin != null) eventBusPlugin.detach(binding);
        if (notificationPlugin != null) notificationPlugin.detach(binding);
        if (cachePlugin != null) cachePlugin.detach(binding);
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        onAttachedToActivity(binding);
    }
}
