package com.alibaba.ariver.commonability.map;

import com.alibaba.ariver.app.api.AppManager;
import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.commonability.map.api.bundle.RVMapBundleService;
import com.alibaba.ariver.commonability.map.api.log.RVMapSpmTracker;
import com.alibaba.ariver.commonability.map.api.sdk.alipay.ILimitedMapSDKFactory;
import com.alibaba.ariver.commonability.map.api.sdk.amap3d.IAMap3DSDKFactoryV7;
import com.alibaba.ariver.commonability.map.api.sdk.mapbox.IMapBoxSDKFactory;
import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

/**
 * Stand-in for the mini-app map component's proxy pool: where the map layer finds its services
 * (config, monitor, exposure tracker, app manager, map bundle) and its engine factories. A service
 * is whatever the runtime's proxy registry holds for its interface; an engine factory is the one
 * set there or, when none is, the class that the factory interface's DefaultImpl names (made once).
 */
public class MapSDKProxyPool {

    public static final MapSDKProxyPool INSTANCE = new MapSDKProxyPool();

    public final FactoryProxy aMap2DSDKFactory = new FactoryProxy(
            "com.alibaba.ariver.commonability.map.api.sdk.amap2d.IAMap2DSDKFactory");
    public final FactoryProxy aMap3DSDKFactory = new FactoryProxy(
            "com.alibaba.ariver.commonability.map.api.sdk.amap3d.IAMap3DSDKFactory");
    public final FactoryProxy googleSDKFactory = new FactoryProxy(
            "com.alibaba.ariver.commonability.map.api.sdk.google.IGoogleSDKFactory");
    public final FactoryProxy webMapSDKFactory = new FactoryProxy(
            "com.alibaba.ariver.commonability.map.api.sdk.web.IWebMapSDKFactory");

    public final ServiceProxy<ILimitedMapSDKFactory> limitedMapProxy = new ServiceProxy<>(ILimitedMapSDKFactory.class);
    public final ServiceProxy<IMapBoxSDKFactory> mapBoxProxy = new ServiceProxy<>(IMapBoxSDKFactory.class);
    public final ServiceProxy<IAMap3DSDKFactoryV7> amap3DFactoryV7Proxy = new ServiceProxy<>(IAMap3DSDKFactoryV7.class);
    public final ServiceProxy<AppManager> appManagerProxy = new ServiceProxy<>(AppManager.class);
    public final ServiceProxy<RVConfigService> configServiceProxy = new ServiceProxy<>(RVConfigService.class);
    public final ServiceProxy<RVMonitor> rvMonitor = new ServiceProxy<>(RVMonitor.class);
    public final ServiceProxy<RVMapSpmTracker> spmTracker = new ServiceProxy<>(RVMapSpmTracker.class);
    public final MapBundleServiceProxy mapBundleServiceProxy = new MapBundleServiceProxy();

    /** A service: what the proxy registry holds for its interface, or null. */
    public static class ServiceProxy<T> {

        private final Class<T> mClass;

        ServiceProxy(Class<T> clazz) {
            mClass = clazz;
        }

        public T get() {
            return RVProxy.get(mClass);
        }
    }

    /** The map bundle service, when the runtime has one. */
    public static class MapBundleServiceProxy {

        public RVMapBundleService getMapBundleService() {
            return RVProxy.get(RVMapBundleService.class);
        }
    }

    /** An engine factory, named by its interface. */
    public static class FactoryProxy {

        private final String mInterfaceName;
        private Object mDefault;

        FactoryProxy(String interfaceName) {
            mInterfaceName = interfaceName;
        }

        /**
         * The factory set in the proxy registry, else the DefaultImpl class; null (logged when
         * required) where neither is there.
         */
        @SuppressWarnings("unchecked")
        public synchronized <T> T obtain(boolean required) {
            try {
                Class<?> type = Class.forName(mInterfaceName);
                Object set = RVProxy.get(type);
                if (set != null) {
                    return (T) set;
                }
                if (mDefault == null) {
                    DefaultImpl defaultImpl = type.getAnnotation(DefaultImpl.class);
                    if (defaultImpl != null) {
                        mDefault = Class.forName(defaultImpl.value()).getDeclaredConstructor().newInstance();
                    }
                }
            } catch (Exception | LinkageError e) {
                if (required) {
                    RVLogger.e("MapSDKProxyPool", "no factory for " + mInterfaceName, e);
                }
            }
            return (T) mDefault;
        }
    }
}
