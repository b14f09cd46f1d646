package com.alibaba.ariver.integration;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.ExtensionManager;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeDSL;
import com.alibaba.ariver.kernel.api.extension.registry.EmbedViewMetaInfo;
import com.alibaba.ariver.kernel.api.extension.registry.ExtensionMetaInfo;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVExtensionService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.mtop.monitor.RVCountDispatcher;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the mini-app runtime's initializer: takes the host's manifests and, on init,
 * registers their proxies with the proxy registry, their bridge actions (by action name and by
 * namespace.alias), their extensions (by the interface name each serves) and their embedded views
 * (by type; the first manifest to name a type keeps it). The container
 * kit's modules that bring their own manifest (e-commerce, zcache, weex) are registered too when
 * their manifest class is on the class path. The runtime's extension service (the extension
 * manager on which a node's extension objects are registered), its executor service (the main
 * thread for UI and URGENT_DISPLAY, a background pool for the other kinds) and its count
 * dispatcher (which logs each event) are set up where the host set none. An extension class is registered once for an interface, however often a manifest is added.
 * The engine that runs mini-apps is not present.
 */
public class RVInitializer {

    private static final List<RVManifest> sManifests = new ArrayList<>();
    private static final Map<String, RVManifest.BridgeExtensionManifest> sBridgeActions = new HashMap<>();
    private static final Map<String, List<ExtensionMetaInfo>> sExtensions = new HashMap<>();
    private static final Map<String, EmbedViewMetaInfo> sEmbedViews = new HashMap<>();
    private static Context sContext;

    /**
     * The container kit's module manifests, taken when the module is part of the program; the alibaba kit's gives the
     * image proxy that the kit's title bars ask for.
     */
    private static final String[] MODULE_MANIFESTS = {
            "com.alibaba.triver.kit.alibaba.AlibabaManifest",
            "com.alibaba.triver.ebiz.EbizManifest",
            "com.alibaba.triver.kit.zcache.ZcacheManifest",
            "com.alibaba.triver.triver_weex.WeexManifest",
    };

    public static synchronized void addManifest(RVManifest manifest) {
        sManifests.add(manifest);
        if (sContext != null) {
            register(manifest);
        }
    }

    public static synchronized void init(Context context) {
        if (RVProxy.get(RVExecutorService.class) == null) {
            final Handler main = new Handler(Looper.getMainLooper());
            final ExecutorService background = Executors.newCachedThreadPool();
            RVProxy.set(RVExecutorService.class, new RVExecutorService() {
                @Override
                public Executor getExecutor(ExecutorType type) {
                    return type == ExecutorType.UI || type == ExecutorType.URGENT_DISPLAY ? main::post : background;
                }
            });
        }
        if (RVProxy.get(RVCountDispatcher.class) == null) {
            RVProxy.set(RVCountDispatcher.class, new RVCountDispatcher() {
                @Override
                public void dispatch(MtopEvent event) {
                    RVLogger.d("RVCountDispatcher", "mtop event " + event.b + ", " + event.c + " ms");
                }
            });
        }
        if (sContext != null) {
            return;
        }
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (RVProxy.get(RVExtensionService.class) == null) {
            final ExtensionManager extensionManager = new ExtensionManager();
            RVProxy.set(RVExtensionService.class, new RVExtensionService() {
                @Override
                public ExtensionManager getExtensionManager() {
                    return extensionManager;
                }
            });
        }
        for (String name : MODULE_MANIFESTS) {
            try {
                sManifests.add((RVManifest) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (Throwable e) {
                // the module is not part of the program
            }
        }
        for (RVManifest manifest : sManifests) {
            register(manifest);
        }
    }

    public static synchronized RVManifest.BridgeExtensionManifest findBridgeExtension(String action) {
        return sBridgeActions.get(action);
    }

    /** The embedded view registered for a type; null where no manifest names it. */
    public static synchronized EmbedViewMetaInfo findEmbedView(String type) {
        return sEmbedViews.get(type);
    }

    public static synchronized List<ExtensionMetaInfo> findExtensions(String extensionInterface) {
        List<ExtensionMetaInfo> found = sExtensions.get(extensionInterface);
        return found == null ? new ArrayList<ExtensionMetaInfo>() : new ArrayList<>(found);
    }

    /** An extension class is registered once for an interface, however often its manifest is added. */
    private static boolean hasExtension(List<ExtensionMetaInfo> list, String extensionClass) {
        for (ExtensionMetaInfo info : list) {
            if (info.extensionClass.equals(extensionClass)) {
                return true;
            }
        }
        return false;
    }

    private static void register(RVManifest manifest) {
        List<RVManifest.IProxyManifest> proxies = manifest.getProxies();
        if (proxies != null) {
            for (RVManifest.IProxyManifest proxy : proxies) {
                proxy.register();
            }
        }
        List<RVManifest.BridgeExtensionManifest> bridges = manifest.getBridgeExtensions();
        if (bridges != null) {
            for (RVManifest.BridgeExtensionManifest bridge : bridges) {
                for (Method method : bridge.getExtensionClass().getMethods()) {
                    ActionFilter filter = method.getAnnotation(ActionFilter.class);
                    if (filter != null) {
                        sBridgeActions.put(filter.value().isEmpty() ? method.getName() : filter.value(), bridge);
                    }
                }
                for (BridgeDSL dsl : bridge.getBridgeDSLs()) {
                    sBridgeActions.put(dsl.getNamespace() + "." + dsl.getName(), bridge);
                }
            }
        }
        Map<String, EmbedViewMetaInfo> embedViews = manifest.getEmbedViews();
        if (embedViews != null) {
            for (Map.Entry<String, EmbedViewMetaInfo> entry : embedViews.entrySet()) {
                if (!sEmbedViews.containsKey(entry.getKey())) {
                    sEmbedViews.put(entry.getKey(), entry.getValue());
                }
            }
        }
        List<ExtensionMetaInfo> extensions = manifest.getExtensions();
        if (extensions != null) {
            for (ExtensionMetaInfo info : extensions) {
                if (info.filter == null) {
                    continue;
                }
                for (String name : info.filter) {
                    List<ExtensionMetaInfo> list = sExtensions.get(name);
                    if (list == null) {
                        list = new ArrayList<>();
                        sExtensions.put(name, list);
                    }
                    if (!hasExtension(list, info.extensionClass)) {
                        list.add(info);
                    }
                }
            }
        }
    }
}
