package com.taobao.accs;

import android.content.Context;

import com.taobao.accs.base.AccsAbstractDataListener;
import com.taobao.accs.base.TaoBaseService;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the push SDK's ACCSManager, with no push server: keeps the app key and each service's data listener; binding a service is answered at once (error code 0). */
public class ACCSManager {
    private static final Map<String, AccsAbstractDataListener> listeners = new HashMap<>();
    private static volatile String appKey;

    public static void setAppkey(Context context, String key, int env) {
        appKey = key;
    }

    public static String[] getAppkey(Context context) {
        return appKey == null ? new String[0] : new String[]{appKey};
    }

    public static synchronized void registerDataListener(Context context, String serviceId, AccsAbstractDataListener listener) {
        listeners.put(serviceId, listener);
    }

    public static synchronized void unRegisterDataListener(Context context, String serviceId) {
        listeners.remove(serviceId);
    }

    public static void bindService(Context context, String serviceId) {
        AccsAbstractDataListener l;
        synchronized (ACCSManager.class) {
            l = listeners.get(serviceId);
        }
        if (l != null) {
            l.onBind(serviceId, 0, new TaoBaseService.ExtraInfo());
        }
    }

    public static void unbindService(Context context, String serviceId) {
        AccsAbstractDataListener l;
        synchronized (ACCSManager.class) {
            l = listeners.get(serviceId);
        }
        if (l != null) {
            l.onUnbind(serviceId, 0, new TaoBaseService.ExtraInfo());
        }
    }
}
