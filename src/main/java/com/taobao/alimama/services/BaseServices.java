/*
 * Process-wide registry of services, keyed by the name each service reports. The single instance
 * is created lazily through the holder class and registers the defaults in its constructor. The
 * location service is added only when EnvironmentUtils.isInTaobao() is true. Typed getters look a
 * service up by enum name and cast it, returning null when nothing is registered.
 */
package com.taobao.alimama.services;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.alimama.services.impl.DefaultConfigService;
import com.taobao.alimama.services.impl.DefaultImageDownloadService;
import com.taobao.alimama.services.impl.DefaultLoginInfoService;
import com.taobao.alimama.services.impl.DefaultTimeService;
import com.taobao.alimama.services.impl.DefaultUrlNavService;
import com.taobao.alimama.services.impl.DefaultUserTrackService;
import com.taobao.alimama.services.impl.TaobaoLocationService;
import com.taobao.alimama.utils.EnvironmentUtils;

import java.util.HashMap;
import java.util.Map;

public class BaseServices {
    /**
     * Registering a service under a name already present replaces the earlier entry, so a caller's
     * registerService overrides a default with the same name.
     */
    private Map<String, IBaseService> services = new HashMap<>();

    public static BaseServices getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Holder idiom: JVM class initialization builds the instance once, on the first getInstance
     * call.
     */
    private static class SingletonHolder {
        public static BaseServices instance = new BaseServices();

        private SingletonHolder() {
        }
    }

    private void registerDefaultServices() {
        registerService(new DefaultConfigService());
        registerService(new DefaultImageDownloadService());
        registerService(new DefaultLoginInfoService());
        registerService(new DefaultUserTrackService());
        registerService(new DefaultTimeService());
        registerService(new DefaultUrlNavService());
        if (EnvironmentUtils.isInTaobao()) {
            registerService(new TaobaoLocationService());
        }
    }

    public IBaseService getService(String key) {
        return this.services.get(key);
    }

    @Nullable
    public ITaobaoLocationService getLocationService() {
        // Returns null when the environment check skipped registration and nothing was registered
        // later. An entry of another type under this name makes the cast throw ClassCastException.
        return (ITaobaoLocationService) getService(IBaseService.Names.SERVICE_TAOBAO_LOCATION.name());
    }

    public ITimeService getTimeService() {
        return (ITimeService) getService(IBaseService.Names.SERVICE_TIME.name());
    }

    public IUserTrackService getUserTrackService() {
        return (IUserTrackService) getService(IBaseService.Names.SERVICE_USER_TRACK.name());
    }

    public void registerService(@NonNull IBaseService iBaseService) {
        this.services.put(iBaseService.getServiceName(), iBaseService);
    }

    private BaseServices() {
        registerDefaultServices();
    }
}
