/** Stand-in for the app-update SDK's BundleUpdateManager: the listeners of a bundle update, and the state updates passed on to them. */
package com.taobao.update.bundle;

import com.taobao.update.result.BundleUpdateStep;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BundleUpdateManager {
    private static final List<BundleUpdateListener> LISTENERS = new CopyOnWriteArrayList<>();

    public interface BundleUpdateListener {
        void onStateUpdated(BundleUpdateStep step, boolean success, String message);

        void onUpdateFinish(Boolean success);
    }

    public static void registUpdateLister(BundleUpdateListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void unRegistUpdateLister(BundleUpdateListener listener) {
        LISTENERS.remove(listener);
    }

    public static void notifyUpdateState(BundleUpdateStep step, boolean success, String message) {
        for (BundleUpdateListener listener : LISTENERS) {
            listener.onStateUpdated(step, success, message);
        }
    }

    public static void notifyUpdateFinish(boolean success) {
        for (BundleUpdateListener listener : LISTENERS) {
            listener.onUpdateFinish(success);
        }
    }
}
