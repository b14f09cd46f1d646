/*
 * Registers this module's ZCache extension and three lazily built proxies with the runtime's
 * manifest mechanism. Only getExtensions and getProxies contribute anything, and the proxy
 * implementations are built inside getter callbacks rather than when the manifest is read. The
 * resource-manager proxy wires a TriverResourceManager to a ZCache manager and a fallback manager.
 * The plugin proxy wraps a ZCache plugin delegate. All other hooks return an empty list or null.
 */
package com.alibaba.triver.kit.zcache;

import androidx.annotation.Nullable;

import com.alibaba.ariver.integration.RVManifest;
import com.alibaba.ariver.kernel.api.extension.ExtensionManager;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeDSL;
import com.alibaba.ariver.kernel.api.extension.registry.EmbedViewMetaInfo;
import com.alibaba.ariver.kernel.api.extension.registry.ExtensionMetaInfo;
import com.alibaba.ariver.kernel.api.remote.RemoteController;
import com.alibaba.ariver.kernel.api.security.AccessController;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.resource.api.appinfo.AppUpdaterFactory;
import com.alibaba.ariver.resource.api.proxy.RVPluginResourceManager;
import com.alibaba.ariver.resource.api.proxy.RVResourceManager;
import com.alibaba.triver.kit.api.proxy.IZCacheProxy;
import com.alibaba.triver.kit.zcache.resource.TriverPluginResourceManager;
import com.alibaba.triver.kit.zcache.resource.TriverResourceManager;
import com.alibaba.triver.kit.zcache.resource.ZCacheFallbackResourceManager;
import com.alibaba.triver.kit.zcache.resource.ZCachePluginResourceDelegateImpl;
import com.alibaba.triver.kit.zcache.resource.ZCacheProxyImpl;
import com.alibaba.triver.kit.zcache.resource.ZCacheResourceManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ZcacheManifest implements RVManifest, Serializable {
    @Override
    public List<BridgeExtensionManifest> getBridgeExtensions() {
        // Contributes no bridge extensions, as an empty list rather than null.
        return new ArrayList<BridgeExtensionManifest>();
    }

    @Override
    public List<ServiceBeanManifest> getServiceBeans(ExtensionManager extensionManager) {
        // Null here, as in the other unused hooks below, contributes nothing for that category.
        return null;
    }

    @Override
    public List<ExtensionMetaInfo> getExtensions() {
        List<ExtensionMetaInfo> extensionMetaInfos = new ArrayList<ExtensionMetaInfo>();

        // Binds ZCacheProxyImpl under the name "ZCache" as the implementation of exactly one
        // extension point, IZCacheProxy.ZCachePointRemote.
        extensionMetaInfos.add(new ExtensionMetaInfo(
                "ZCache",
                ZCacheProxyImpl.class.getName(),
                Collections.singletonList(IZCacheProxy.ZCachePointRemote.class.getName())));

        return extensionMetaInfos;
    }

    @Override
    public List<BridgeDSL> getBridgeDSLs() {
        return null;
    }

    @Override
    public List<IProxyManifest> getProxies() {
        List<IProxyManifest> proxies = new ArrayList<IProxyManifest>();

        // Each run of this getter builds a fresh TriverResourceManager with its own ZCache and
        // fallback managers.
        proxies.add(new RVManifest.LazyProxyManifest(RVResourceManager.class, new RVProxy.LazyGetter<RVResourceManager>() {
            @Override
            public RVResourceManager get() {
                TriverResourceManager triverResourceManager = new TriverResourceManager();
                ZCacheResourceManager zCacheResourceManager = new ZCacheResourceManager();
                ZCacheFallbackResourceManager zCacheFallbackResourceManager = new ZCacheFallbackResourceManager();
                // The two collaborators are attached before the manager is returned, so callers
                // never receive a manager without them.
                triverResourceManager.setZcacheProxy(zCacheResourceManager, zCacheFallbackResourceManager);
                return triverResourceManager;
            }
        }));

        proxies.add(new RVManifest.LazyProxyManifest(RVPluginResourceManager.class, new RVProxy.LazyGetter<RVPluginResourceManager>() {
            @Override
            public RVPluginResourceManager get() {
                // The ZCache plugin delegate becomes the PluginResourceDelegate that
                // TriverPluginResourceManager falls back to when a plugin is not served from a
                // ZCache pack.
                return new TriverPluginResourceManager(new ZCachePluginResourceDelegateImpl());
            }
        }));

        proxies.add(new LazyProxyManifest(IZCacheProxy.class, new RVProxy.LazyGetter<IZCacheProxy>() {
            @Override
            public IZCacheProxy get() {
                // This is the IZCacheProxy that TriverPluginResourceManager reaches through
                // RVProxy.get(IZCacheProxy.class) for pack updates and per-app ZCache checks.
                return new com.alibaba.triver.kit.zcache.ipc.ZCacheProxy();
            }
        }));

        return proxies;
    }

    @Override
    public List<AppUpdaterFactory.Rule> getAppUpdaterRules() {
        return null;
    }

    @Override
    public AccessController getAccessController() {
        return null;
    }

    @Override
    public RemoteController getRemoteController() {
        return null;
    }

    @Override
    @Nullable
    public Map<String, EmbedViewMetaInfo> getEmbedViews() {
        return null;
    }
}
