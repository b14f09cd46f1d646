/** Stand-in for the MTOP gateway SDK's MtopSetting: static settings of the named gateway instances (app key, version, domains, cache, stats listener). */
package mtopsdk.mtop.intf;

import anetwork.network.cache.Cache;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import mtopsdk.config.MtopConfigOrangeListenerImpl;
import mtopsdk.mtop.common.MtopStatsListener;
import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.global.MtopConfig;

public class MtopSetting {

    private static final Map<String, Cache> CACHES = new ConcurrentHashMap<>();
    private static final Map<String, List<MtopStatsListener>> STATS_LISTENERS = new ConcurrentHashMap<>();
    private static volatile MtopConfigOrangeListenerImpl configListener;

    private static MtopConfig config(String instanceId) {
        return Mtop.instance(instanceId, null).getMtopConfig();
    }

    public static void setAppKey(String instanceId, String appKey) {
        config(instanceId).appKey = appKey;
        config(instanceId).j = appKey;
    }

    public static void setAppKeyIndex(String instanceId, int onlineIndex, int dailyIndex) {
        config(instanceId).onlineAppKeyIndex = onlineIndex;
        config(instanceId).dailyAppkeyIndex = dailyIndex;
    }

    public static void setAppVersion(String instanceId, String appVersion) {
        config(instanceId).appVersion = appVersion;
    }

    /** Records the gateway domains; this stand-in answers from local files and calls none of them. */
    public static void setMtopDomain(String instanceId, String onlineDomain, String preDomain, String dailyDomain) {
        MtopConfig config = config(instanceId);
        config.domains.put(EnvModeEnum.ONLINE, onlineDomain);
        config.domains.put(EnvModeEnum.PREPARE, preDomain);
        config.domains.put(EnvModeEnum.TEST, dailyDomain);
    }

    public static void setCacheImpl(String instanceId, Cache cache) {
        CACHES.put(instanceId, cache);
    }

    public static Cache getCacheImpl(String instanceId) {
        return CACHES.get(instanceId);
    }

    public static void setMtopConfigListener(MtopConfigOrangeListenerImpl listener) {
        configListener = listener;
    }

    public static void addMtopStatisListener(String instanceId, MtopStatsListener listener) {
        List<MtopStatsListener> listeners = STATS_LISTENERS.get(instanceId);
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
            STATS_LISTENERS.put(instanceId, listeners);
        }
        listeners.add(listener);
    }

    static List<MtopStatsListener> statsListeners(String instanceId) {
        return STATS_LISTENERS.get(instanceId);
    }
}
