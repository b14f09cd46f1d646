/*
 * Keeps one shared receiver for connectivity broadcasts, plus a list of observers.
 * registerReceiver and unregisterReceiver, and their short aliases, attach or detach that single
 * instance under its lock, and a flag makes repeated calls return early. Each broadcast reads the
 * connected network's type name and swaps it into lastType. It then notifies a snapshot of the
 * observers: onNetAvailable when the previous broadcast had no connected network, onNetTypeChanged
 * when the type differs from the previous one.
 */
package com.talvario.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to connectivity broadcasts for the whole app and tells the registered observers when
 * the network comes back or its type changes while connected.
 */
public class NetStateChangeReceiver extends BroadcastReceiver {

    /**
     * Every static method locks this one instance, so registration state and observers are shared
     * by all callers.
     */
    private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();

    private final List<NetStateChangeObserver> observers = new ArrayList<>();
    private boolean registered = false;
    private String lastType = null;

    public static void registerReceiver(Context context) {
        synchronized (INSTANCE) {
            if (INSTANCE.registered) {
                return;
            }
            context.registerReceiver(INSTANCE, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            INSTANCE.registered = true;
        }
    }

    public static void unregisterReceiver(Context context) {
        synchronized (INSTANCE) {
            if (!INSTANCE.registered) {
                return;
            }
            try {
                context.unregisterReceiver(INSTANCE);
            } catch (IllegalArgumentException e) {
                // not registered with this context
            }
            // The flag is cleared even when unregistering throws, so a later registerReceiver
            // registers again.
            INSTANCE.registered = false;
        }
    }

    public static void register(Context context) {
        registerReceiver(context);
    }

    public static void unregister(Context context) {
        unregisterReceiver(context);
    }

    public static void registerObserver(NetStateChangeObserver observer) {
        synchronized (INSTANCE) {
            // Null and already-present observers are ignored, so each observer is called at most
            // once per broadcast.
            if (observer != null && !INSTANCE.observers.contains(observer)) {
                INSTANCE.observers.add(observer);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Null means no connected network. A disconnect only records null, so the next connection
        // counts as the network coming back.
        String type = info != null && info.isConnected() ? info.getTypeName() : null;
        List<NetStateChangeObserver> copy;
        String previous;
        // Swapping lastType under the same lock as the observer copy stops two overlapping
        // broadcasts from both seeing the same previous type. Observers are then called outside
        // the lock, on the copy.
        synchronized (this) {
            copy = new ArrayList<>(observers);
            previous = lastType;
            lastType = type;
        }
        if (type == null) {
            return;
        }
        for (NetStateChangeObserver observer : copy) {
            // Example: null then WIFI calls onNetAvailable; WIFI then MOBILE calls
            // onNetTypeChanged("MOBILE"); WIFI then WIFI calls nothing.
            if (previous == null) {
                observer.onNetAvailable();
            } else if (!previous.equals(type)) {
                observer.onNetTypeChanged(type);
            }
        }
    }
}
