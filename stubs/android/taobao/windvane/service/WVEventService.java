/** Stand-in for the WindVane web container's WVEventService: keeps the registered event listeners. */
package android.taobao.windvane.service;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WVEventService {
    private static final WVEventService INSTANCE = new WVEventService();

    private final List<WVEventListener> listeners = new CopyOnWriteArrayList<>();

    public static WVEventService c() { return INSTANCE; }

    /** Registers a listener. */
    public void a(WVEventListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }
}
