/*
 * Supplies the Alibaba kit's registrations to the ariver integration layer: three bridge
 * extensions with their JS API DSL entries, lazily built proxy implementations, and extension
 * meta-infos bound to extension points. getProxies also has a side effect: in the main process it
 * initializes AppInfoSyncCenter with the application context fetched through RVProxy. The
 * remaining manifest categories return null, so this manifest contributes nothing to them.
 */
package com.alibaba.triver.kit.alibaba;

import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.extensions.CustomServerMsgExtension;
import com.alibaba.ariver.commonability.file.proxy.RVFileAbilityProxy;
import com.alibaba.ariver.integration.RVManifest;
import com.alibaba.ariver.jsapi.logging.TRVMonitor;
import com.alibaba.ariver.kernel.api.extension.ExtensionManager;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeDSL;
import com.alibaba.ariver.kernel.api.extension.registry.EmbedViewMetaInfo;
import com.alibaba.ariver.kernel.api.extension.registry.ExtensionMetaInfo;
import com.alibaba.ariver.kernel.api.remote.RemoteController;
import com.alibaba.ariver.kernel.api.security.AccessController;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.network.RVTransportService;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.resource.api.appinfo.AppUpdaterFactory;
import com.alibaba.ariver.v8worker.JSApiCachePoint;
import com.alibaba.triver.appinfo.core.AppInfoSyncCenter;
import com.alibaba.triver.appinfo.storage.TriverDBProxy;
import com.alibaba.triver.extensions.CustomServerMessageImpl;
import com.alibaba.triver.inside.impl.TriverAppMonitorProxyImpl;
import com.alibaba.triver.kit.alibaba.api.AlibabaPriTitleBarBridge;
import com.alibaba.triver.kit.alibaba.deviceCache.TRSystemInfoCachePoint;
import com.alibaba.triver.kit.alibaba.prefetch.dataprefetch.TriverDataPrefetchBridge;
import com.alibaba.triver.kit.alibaba.proxy.ConfigProxy;
import com.alibaba.triver.kit.alibaba.proxy.ImageProxyImpl;
import com.alibaba.triver.kit.alibaba.proxy.RVFileAbilityProviderImpl;
import com.alibaba.triver.kit.alibaba.proxy.RemoteLogProxyImpl;
import com.alibaba.triver.kit.alibaba.proxy.TBDBProxyImpl;
import com.alibaba.triver.kit.alibaba.proxy.TriverRVConfigService;
import com.alibaba.triver.kit.alibaba.proxy.TriverTransportImpl;
import com.alibaba.triver.kit.alibaba.proxy.UserInfoExtensionImpl;
import com.alibaba.triver.kit.alibaba.templatesnapshot.TRTemplateSnapshotPointImpl;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.kit.api.proxy.IImageProxy;
import com.alibaba.triver.kit.api.proxy.IUserInfoExtension;
import com.alibaba.triver.kit.bridge.NewContentBridge;
import com.alibaba.triver.trace.IRemoteLogProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AlibabaManifest implements RVManifest, Serializable {
    @Override
    public List<BridgeExtensionManifest> getBridgeExtensions() {
        // Each bridge class is wrapped in a manifest and given one BridgeDSL whose first two
        // arguments repeat the API name, for example "showMenuTip", while the third and fourth are
        // "tb" and "invoke" for all three bridges.
        List<BridgeExtensionManifest> bridgeExtensionManifestList = new ArrayList<>();
        BridgeExtensionManifest alibabaPriTitleBarBridge = BridgeExtensionManifest.make(AlibabaPriTitleBarBridge.class);
        alibabaPriTitleBarBridge.addBridgeExtensionDSL(new BridgeDSL("showMenuTip", "showMenuTip", "tb", "invoke"));
        bridgeExtensionManifestList.add(alibabaPriTitleBarBridge);
        BridgeExtensionManifest triverDataPrefetchBridge = BridgeExtensionManifest.make(TriverDataPrefetchBridge.class);
        triverDataPrefetchBridge.addBridgeExtensionDSL(new BridgeDSL("getPrefetchData", "getPrefetchData", "tb", "invoke"));
        bridgeExtensionManifestList.add(triverDataPrefetchBridge);
        final BridgeExtensionManifest triverWelfareBridge = BridgeExtensionManifest.make(NewContentBridge.class);
        triverWelfareBridge.addBridgeExtensionDSL(new BridgeDSL("getSwitchValue", "getSwitchValue", "tb", "invoke"));
        bridgeExtensionManifestList.add(triverWelfareBridge);
        return bridgeExtensionManifestList;
    }

    @Override
    public List<IProxyManifest> getProxies() {
        // Each LazyProxyManifest pairs a proxy interface with an RVProxy.LazyGetter; no
        // implementation is constructed while this list is built, each is created only when its
        // getter's get() is called.
        List<IProxyManifest> proxies = new ArrayList<>();
        proxies.add(new LazyProxyManifest(IConfigProxy.class, new RVProxy.LazyGetter<IConfigProxy>() {
            @Override
            public IConfigProxy get() {
                return new ConfigProxy();
            }
        }));
        // RVConfigService and IConfigProxy are distinct interfaces here, each with its own
        // implementation class.
        proxies.add(new LazyProxyManifest(RVConfigService.class, new RVProxy.LazyGetter<RVConfigService>() {
            @Override
            public RVConfigService get() {
                return new TriverRVConfigService();
            }
        }));
        proxies.add(new LazyProxyManifest(IImageProxy.class, new RVProxy.LazyGetter<IImageProxy>() {
            @Override
            public IImageProxy get() {
                return new ImageProxyImpl();
            }
        }));

        proxies.add(new LazyProxyManifest(RVTransportService.class, new RVProxy.LazyGetter<RVTransportService>() {
            @Override
            public RVTransportService get() {
                return new TriverTransportImpl();
            }
        }));
        proxies.add(new LazyProxyManifest(TriverDBProxy.class, new RVProxy.LazyGetter<TriverDBProxy>() {
            @Override
            public TriverDBProxy get() {
                return new TBDBProxyImpl();
            }
        }));
        proxies.add(new LazyProxyManifest(RVFileAbilityProxy.class, new RVProxy.LazyGetter<RVFileAbilityProxy>() {
            @Override
            public RVFileAbilityProxy get() {
                return new RVFileAbilityProviderImpl();
            }
        }));
        proxies.add(new LazyProxyManifest(RVFileAbilityProxy.class, new RVProxy.LazyGetter<RVFileAbilityProxy>() {
            @Override
            public RVFileAbilityProxy get() {
                return new RVFileAbilityProviderImpl();
            }
        }));
        proxies.add(new LazyProxyManifest(IRemoteLogProxy.class, new RVProxy.LazyGetter<IRemoteLogProxy>() {
            @Override
            public IRemoteLogProxy get() {
                return new RemoteLogProxyImpl();
            }
        }));

        proxies.add(new LazyProxyManifest(TRVMonitor.class, new RVProxy.LazyGetter<TRVMonitor>() {
            @Override
            public TRVMonitor get() {
                return new TriverAppMonitorProxyImpl();
            }
        }));

        // Runs while the proxy list is being returned, so every call to getProxies in the main
        // process calls AppInfoSyncCenter.init again, and other processes never initialize it
        // here. The application context is read from RVEnvironmentService via RVProxy, a proxy
        // that this list does not register.
        if (ProcessUtils.isMainProcess()) {
            AppInfoSyncCenter.init(RVProxy.get(RVEnvironmentService.class).getApplicationContext());
        }
        return proxies;
    }

    @Override
    public List<ExtensionMetaInfo> getExtensions() {
        // Each ExtensionMetaInfo takes a string tag, the implementation's class name and a list of
        // extension-point interface names; classes are referred to by name strings rather than
        // class literals.
        List<ExtensionMetaInfo> extensions = new ArrayList<>();
        ExtensionMetaInfo userInfoExtensionMetaInfo = new ExtensionMetaInfo("ariver", UserInfoExtensionImpl.class.getName(),
            Collections.singletonList(IUserInfoExtension.class.getName()));
        extensions.add(userInfoExtensionMetaInfo);

        // This entry and the template snapshot entry also pass App.class as a fourth argument,
        // which the user-info and server-message entries omit.
        ExtensionMetaInfo tpsSystemInfoCachePointExtensionMetaInfo = new ExtensionMetaInfo("ariver",
            TRSystemInfoCachePoint.class.getName(), Collections.singletonList(JSApiCachePoint.class.getName()), App.class);
        extensions.add(tpsSystemInfoCachePointExtensionMetaInfo);

        ExtensionMetaInfo customServerMessageImpl = new ExtensionMetaInfo("ariver",
            CustomServerMessageImpl.class.getName(), Collections.singletonList(CustomServerMsgExtension.class.getName()));
        extensions.add(customServerMessageImpl);

        // The snapshot implementation binds to two points given as literal class-name strings, so
        // renaming either point interface would not be caught at compile time; it also uses a
        // different tag from the other three entries.
        List<String> templateBindPoint = Arrays.asList("com.alibaba.ariver.app.api.point.app.AppStartPoint",
            "com.alibaba.ariver.app.api.point.app.AppDestroyPoint");
        ExtensionMetaInfo tpsSnapshotPointExtensionMetaInfo = new ExtensionMetaInfo("com-alibaba-ariver-ariver",
            TRTemplateSnapshotPointImpl.class.getName(), templateBindPoint, App.class);
        extensions.add(tpsSnapshotPointExtensionMetaInfo);

        return extensions;
    }

    /**
     * Returning null rather than an empty list declares no service beans; the extension manager
     * argument is unused.
     */
    @Override
    public List<ServiceBeanManifest> getServiceBeans(ExtensionManager extensionManager) {
        return null;
    }

    @Override
    public List<AppUpdaterFactory.Rule> getAppUpdaterRules() {
        return null;
    }

    /**
     * Embed views, the access controller and the remote controller are likewise declared as null.
     */
    @Nullable
    @Override
    public Map<String, EmbedViewMetaInfo> getEmbedViews() {
        return null;
    }

    @Nullable
    @Override
    public AccessController getAccessController() {
        return null;
    }

    @Nullable
    @Override
    public RemoteController getRemoteController() {
        return null;
    }

    /**
     * Returns null; the DSL entries for this kit's bridges are set on each BridgeExtensionManifest
     * in getBridgeExtensions.
     */
    @Override
    public List<BridgeDSL> getBridgeDSLs() {
        return null;
    }
}
