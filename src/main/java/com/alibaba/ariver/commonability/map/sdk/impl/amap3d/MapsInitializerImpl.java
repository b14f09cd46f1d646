/*
 * Routes global map SDK settings either to static MapsInitializer calls or to optional invokers
 * obtained from MapSDKProxyPool. The instance wraps no SDK object, so every setting acts on static
 * or external state and applies process-wide rather than to a single map. Exception logging, cache
 * use and world vector loading go to a limited-map or MapBox invoker. When the factory or invoker
 * is absent the call is ignored, and any Throwable from an invoker is logged through RVLogger
 * instead of propagating. Version, network and privacy calls go straight to MapsInitializer.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d;

import com.alibaba.ariver.commonability.map.MapSDKProxyPool;
import com.alibaba.ariver.commonability.map.api.sdk.alipay.ILimitedMapSDKFactory;
import com.alibaba.ariver.commonability.map.api.sdk.alipay.ILimitedMapsInitializerInvoker;
import com.alibaba.ariver.commonability.map.api.sdk.mapbox.IMapBoxMapsInitializerInvoker;
import com.alibaba.ariver.commonability.map.api.sdk.mapbox.IMapBoxSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.api.IMapsInitializer;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.amap.api.maps.MapsInitializer;

public class MapsInitializerImpl extends AMap3DSDKNode<MapsInitializer> implements IMapsInitializer<MapsInitializer>{
    /**
     * Passes null to the superclass because MapsInitializer is used here only through static
     * methods, so no instance is needed.
     */
    public MapsInitializerImpl() {
        super(null);
    }

    @Override
    public void setLogEnabled(boolean isConf) {
        MapsInitializer.setDownloadCoordinateConvertLibrary(isConf);
    }

    @Override
    public void setExceptionLogger(IMapsInitializer.IExceptionLogger exceptionLogger) {
        // The factory and invoker are looked up on each call, and a missing factory or invoker
        // makes this method a no-op.
        ILimitedMapSDKFactory limitedMapSDKFactory = MapSDKProxyPool.INSTANCE.limitedMapProxy.get();
        if(null != limitedMapSDKFactory){
            ILimitedMapsInitializerInvoker mapsInitializerInvoker = limitedMapSDKFactory.getMapsInitializerInvoker();
            if(null != mapsInitializerInvoker){
                try{
                    mapsInitializerInvoker.initialize(this, exceptionLogger);
                }catch (Throwable e){
                    RVLogger.e("MapsInitializerImpl", e);
                }
            }
        }
    }

    @Override
    public void setDebugEnabled(boolean isOpen) {
        MapsInitializer.loadWorldGridMap(isOpen);
    }

    @Override
    public void setSafeMode(boolean isUseCache) {
        ILimitedMapSDKFactory limitedMapSDKFactory = MapSDKProxyPool.INSTANCE.limitedMapProxy.get();
        if(null != limitedMapSDKFactory){
            ILimitedMapsInitializerInvoker mapsInitializerInvoker = limitedMapSDKFactory.getMapsInitializerInvoker();
            if(null != mapsInitializerInvoker){
                try{
                    // Uses the same lookup and catch-all handling as setExceptionLogger; the flag
                    // is handed over unchanged together with this wrapper.
                    mapsInitializerInvoker.setUseCache(this, isUseCache);
                }catch (Throwable e){
                    RVLogger.e("MapsInitializerImpl", e);
                }
            }
        }
    }

    @Override
    public String getVersion() {
        return MapsInitializer.getVersion();
    }

    @Override
    public void loadWorldVectorMap(boolean isLoad) {
        // Goes through the MapBox factory rather than the limited-map one, but invoker errors are
        // logged and swallowed in the same way.
        IMapBoxSDKFactory mapBoxSDKFactory = MapSDKProxyPool.INSTANCE.mapBoxProxy.get();
        if(null != mapBoxSDKFactory){
            IMapBoxMapsInitializerInvoker mapsInitializerInvoker = mapBoxSDKFactory.getMapsInitializerInvoker();
            if(null != mapsInitializerInvoker){
                try{
                    mapsInitializerInvoker.invokeMapsInitializer(this, isLoad);
                }catch (Throwable e){
                    RVLogger.e("MapsInitializerImpl", e);
                }
            }
        }
    }

    @Override
    public void setNetworkEnabled(boolean networkEnabled) {
        // A static SDK switch, so it affects the whole process and not only maps created through
        // this wrapper.
        MapsInitializer.setNetWorkEnable(networkEnabled);
    }

    @Override
    public void setPrivacyEnabled(boolean privacyEnabled) {
        // Also static, so the flag applies to every map in the process.
        MapsInitializer.setPrivacyAgreed(privacyEnabled);
    }
}
