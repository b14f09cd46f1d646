/*
 * Process-wide registry of bridge adapter implementations, keyed by their interface class. The app
 * fills a Builder with six adapters and calls build, which creates the single instance, registers
 * each adapter and only then marks it initialized. Other code then calls getInstance and
 * getBridgeAdapter to find the implementation for an interface, and the Flutter plugin checks
 * isInitialized before creating its channel plugins.
 */
package com.talvario.designer_flutter_framework;

import android.util.ArrayMap;

import com.talvario.designer_flutter_framework.adapter.ICacheBridgeAdapter;
import com.talvario.designer_flutter_framework.adapter.IGlobalBridgeAdapter;
import com.talvario.designer_flutter_framework.adapter.ILoginBridgeAdapter;
import com.talvario.designer_flutter_framework.adapter.INetworkBridgeAdapter;
import com.talvario.designer_flutter_framework.adapter.IRemoteConfigBridgeAdapter;
import com.talvario.designer_flutter_framework.adapter.IUtBridgeAdapter;
import com.talvario.designer_flutter_framework.utils.LKPreconditions;

import java.util.Map;

/**
 * app 功能协调员
 */
public class DesignerPlatformManager {
    /**
     * Volatile so a thread reading the singleton sees the instance written by build.
     */
    private static volatile DesignerPlatformManager instance;

    /**
     * Keys are interface classes such as IGlobalBridgeAdapter.class; the value is the registered
     * implementation.
     */
    private final Map<Class<?>, Object> bridgeAdapters = new ArrayMap<>();

    /**
     * There is no lazy creation: before build runs, the instance is null and
     * LKPreconditions.checkArgument is called with false and the message.
     */
    public static DesignerPlatformManager getInstance() {
        if (instance == null) {
            LKPreconditions.checkArgument(false, "DesignerPlatformManager must call DesignerPlatformManager.Builder.build() first");
        }
        return instance;
    }

    /**
     * Returns null for an unregistered class; otherwise the stored object is cast to the requested
     * type.
     */
    public <T> T getBridgeAdapter(Class<T> adapterClass) {
        Object adapter = bridgeAdapters.get(adapterClass);
        return adapter == null ? null : adapterClass.cast(adapter);
    }

    /**
     * Set only at the end of Builder.build, after all six adapters are registered.
     */
    private boolean initialized;

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * @param adapterClass 被注册实现类的 class 类型
     * @param adapter      实现类
     * @param <T>          被注册实现类的 class 类型
     */
    public <T> void registerBridgeAdapter(Class<T> adapterClass, T adapter) {
        // A second registration for the same class replaces the first.
        bridgeAdapters.put(adapterClass, adapter);
    }

    private DesignerPlatformManager() {
    }


    /**
     * builder
     */
    public static class Builder {
        /**
         * Each of the six adapters must be set before build, or its null check there fails.
         */
        private IGlobalBridgeAdapter globalBridgeAdapter;
        private ILoginBridgeAdapter loginBridgeAdapter;
        private INetworkBridgeAdapter networkBridgeAdapter;
        private IRemoteConfigBridgeAdapter remoteConfigBridgeAdapter;
        private IUtBridgeAdapter utBridgeAdapter;
        private ICacheBridgeAdapter cacheBridgeAdapter;

        public Builder() {
        }

        /**
         * Each call replaces the singleton with a fresh manager and registers the adapters in a
         * fixed order. The instance is assigned before the checks, so if a check stops the build,
         * getInstance returns a manager whose isInitialized is false and that holds only the
         * adapters registered so far.
         */
        public void build() {
            instance = new DesignerPlatformManager();
            LKPreconditions.checkNotNull(globalBridgeAdapter, "must call globalBridgeAdapter first");
            instance.registerBridgeAdapter(IGlobalBridgeAdapter.class, globalBridgeAdapter);
            LKPreconditions.checkNotNull(loginBridgeAdapter, "must call loginBridgeAdapter first");
            instance.registerBridgeAdapter(ILoginBridgeAdapter.class, loginBridgeAdapter);
            LKPreconditions.checkNotNull(networkBridgeAdapter, "must call networkBridgeAdapter first");
            instance.registerBridgeAdapter(INetworkBridgeAdapter.class, networkBridgeAdapter);
            LKPreconditions.checkNotNull(remoteConfigBridgeAdapter, "must call remoteConfigBridgeAdapter first");
            instance.registerBridgeAdapter(IRemoteConfigBridgeAdapter.class, remoteConfigBridgeAdapter);
            LKPreconditions.checkNotNull(utBridgeAdapter, "must call utBridgeAdapter first");
            instance.registerBridgeAdapter(IUtBridgeAdapter.class, utBridgeAdapter);
            LKPreconditions.checkNotNull(cacheBridgeAdapter, "must call cachelBridgeAdapter first");
            instance.registerBridgeAdapter(ICacheBridgeAdapter.class, cacheBridgeAdapter);

            // Placed last so isInitialized turns true only once every adapter is in the map.
            instance.initialized = true;
        }

        /**
         * Each setter returns the builder for chaining; set order does not matter, since build
         * registers in its own order.
         */
        public Builder setCacheBridgeAdapter(ICacheBridgeAdapter cacheBridgeAdapter) {
            this.cacheBridgeAdapter = cacheBridgeAdapter;
            return this;
        }

        public Builder setGlobalBridgeAdapter(IGlobalBridgeAdapter globalBridgeAdapter) {
            this.globalBridgeAdapter = globalBridgeAdapter;
            return this;
        }

        public Builder setLoginBridgeAdapter(ILoginBridgeAdapter loginBridgeAdapter) {
            this.loginBridgeAdapter = loginBridgeAdapter;
            return this;
        }

        public Builder setNetworkBridgeAdapter(INetworkBridgeAdapter networkBridgeAdapter) {
            this.networkBridgeAdapter = networkBridgeAdapter;
            return this;
        }

        public Builder setRemoteConfigBridgeAdapter(IRemoteConfigBridgeAdapter remoteConfigBridgeAdapter) {
            this.remoteConfigBridgeAdapter = remoteConfigBridgeAdapter;
            return this;
        }

        public Builder setUtBridgeAdapter(IUtBridgeAdapter utBridgeAdapter) {
            this.utBridgeAdapter = utBridgeAdapter;
            return this;
        }
    }
}
