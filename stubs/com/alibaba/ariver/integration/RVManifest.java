package com.alibaba.ariver.integration;

import com.alibaba.ariver.kernel.api.extension.ExtensionManager;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeDSL;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.extension.registry.EmbedViewMetaInfo;
import com.alibaba.ariver.kernel.api.extension.registry.ExtensionMetaInfo;
import com.alibaba.ariver.kernel.api.remote.RemoteController;
import com.alibaba.ariver.kernel.api.security.AccessController;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.resource.api.appinfo.AppUpdaterFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the mini-app runtime's manifest: what a host or kit hands the runtime (bridge
 * extensions with their aliases, extensions, proxies, updater rules).
 */
public interface RVManifest {

    List<BridgeExtensionManifest> getBridgeExtensions();

    List<ExtensionMetaInfo> getExtensions();

    List<IProxyManifest> getProxies();

    List<AppUpdaterFactory.Rule> getAppUpdaterRules();

    /** Aliases that stand apart from any extension's list (none unless a manifest gives them). */
    default List<BridgeDSL> getBridgeDSLs() {
        return null;
    }

    default AccessController getAccessController() {
        return null;
    }

    default Map<String, EmbedViewMetaInfo> getEmbedViews() {
        return null;
    }

    default List<ServiceBeanManifest> getServiceBeans(ExtensionManager manager) {
        return null;
    }

    default RemoteController getRemoteController() {
        return null;
    }

    /** A service bean a module hands the runtime (the stand-in runtime starts none). */
    class ServiceBeanManifest {
    }

    /** A bridge extension class, the node types its actions bind to, and its aliases. */
    class BridgeExtensionManifest {

        private final Class<? extends BridgeExtension> mExtensionClass;
        private final List<Class<?>> mScopes;
        private final List<BridgeDSL> mBridgeDSLs = new ArrayList<>();

        private BridgeExtensionManifest(Class<? extends BridgeExtension> extensionClass, Class<?>... scopes) {
            mExtensionClass = extensionClass;
            mScopes = Arrays.asList(scopes);
        }

        public static BridgeExtensionManifest make(Class<? extends BridgeExtension> extensionClass, Class<?>... scopes) {
            return new BridgeExtensionManifest(extensionClass, scopes);
        }

        public void addBridgeExtensionDSL(BridgeDSL bridgeDSL) {
            mBridgeDSLs.add(bridgeDSL);
        }

        public Class<? extends BridgeExtension> getExtensionClass() {
            return mExtensionClass;
        }

        public List<Class<?>> getScopes() {
            return mScopes;
        }

        public List<BridgeDSL> getBridgeDSLs() {
            return mBridgeDSLs;
        }
    }

    /** One proxy: registers its implementation with the proxy registry. */
    interface IProxyManifest {
        void register();
    }

    /** A proxy whose implementation is built by its getter on first use. */
    class LazyProxyManifest<T> implements IProxyManifest {

        private final Class<T> mProxyClass;
        private final RVProxy.LazyGetter<? extends T> mGetter;

        public LazyProxyManifest(Class<T> proxyClass, RVProxy.LazyGetter<? extends T> getter) {
            mProxyClass = proxyClass;
            mGetter = getter;
        }

        @Override
        public void register() {
            RVProxy.setLazy(mProxyClass, mGetter);
        }
    }
}
