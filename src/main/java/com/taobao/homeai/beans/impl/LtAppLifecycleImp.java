/*
 * Implements IAppLifecycle for BeanFactory, which gets the single instance from the static create
 * method. Each caller's callback is wrapped in a Proxy that forwards all four events, and the
 * proxy is registered only when the application is a PanguApplication. storedCallbacks maps each
 * callback to its proxy, so unregistering can hand back the exact object that was registered.
 */
package com.taobao.homeai.beans.impl;

import android.app.Activity;
import android.app.Application;
import android.support.annotation.Keep;

import com.taobao.android.lifecycle.PanguApplication;
import com.taobao.homeai.AppGlobals;
import com.taobao.homeai.beans.IAppLifecycle;

import java.util.HashMap;

/**
 * Keeps the class from being removed or renamed by shrinking, since BeanFactory loads it by name.
 */
@Keep
public class LtAppLifecycleImp implements IAppLifecycle {
    private static final String TAG = "common.LtAppLifecycleImp";

    private LtAppLifecycleImp() {

    }

    private static class SingletonHolder {
        private static LtAppLifecycleImp singleton = new LtAppLifecycleImp();
    }

    /**
     * The static no-argument create that BeanFactory looks up and invokes.
     */
    public static IAppLifecycle create(){
        return LtAppLifecycleImp.SingletonHolder.singleton;
    }

    /**
     * Keyed by the caller's callback. Registering the same callback twice replaces its entry with
     * a new proxy, while the first proxy stays registered with the application and can no longer
     * be looked up to unregister it.
     */
    protected final HashMap<CrossActivityLifecycleCallback, Proxy> storedCallbacks = new HashMap<>(8);

    public void registerCrossActivityLifecycleCallback(CrossActivityLifecycleCallback crossActivityLifecycleCallback) {
        if(crossActivityLifecycleCallback != null) {
            Application application = AppGlobals.getApplication();
            // When the application is not a PanguApplication, nothing is registered or stored.
            if(application instanceof PanguApplication) {
                PanguApplication app = (PanguApplication) application;
                Proxy proxy = new Proxy(crossActivityLifecycleCallback);
                storedCallbacks.put(crossActivityLifecycleCallback, proxy);
                app.registerCrossActivityLifecycleCallback(proxy);
            }
        }
    }

    public void unregisterCrossActivityLifecycleCallback(CrossActivityLifecycleCallback crossActivityLifecycleCallback) {
        if(crossActivityLifecycleCallback != null) {
            Application application = AppGlobals.getApplication();
            if (application instanceof PanguApplication) {
                PanguApplication app = (PanguApplication) application;
                // Removing first means a callback that was never registered gives null and leads
                // to no unregister call.
                Proxy proxy = storedCallbacks.remove(crossActivityLifecycleCallback);
                if (proxy != null) {
                    app.unregisterCrossActivityLifecycleCallback(proxy);
                }
            }
        }
    }

    /**
     * Adapts the app's callback interface to PanguApplication's callback type by forwarding each
     * event unchanged.
     */
    class Proxy implements PanguApplication.CrossActivityLifecycleCallback {
        CrossActivityLifecycleCallback callback;

        Proxy(CrossActivityLifecycleCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onCreated(Activity activity) {
            callback.onCreated(activity);
        }

        @Override
        public void onStarted(Activity activity) {
            callback.onStarted(activity);
        }

        @Override
        public void onStopped(Activity activity) {
            callback.onStopped(activity);
        }

        @Override
        public void onDestroyed(Activity activity) {
            callback.onDestroyed(activity);
        }
    }
}
