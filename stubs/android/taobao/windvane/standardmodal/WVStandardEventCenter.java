/** Stand-in for the WindVane web container's WVStandardEventCenter: sends a named event with its data to one web page, or to every open container web view. */
package android.taobao.windvane.standardmodal;

import android.taobao.windvane.webview.IWVWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class WVStandardEventCenter {
    private static final Map<IWVWebView, Boolean> sViews = Collections.synchronizedMap(new WeakHashMap<>());

    /** Called by the container's web views as they are made. */
    public static void register(IWVWebView view) {
        if (view != null) sViews.put(view, Boolean.TRUE);
    }

    public static void postNotificationToJS(IWVWebView view, String event, String data) {
        if (view != null) view.fireEvent(event, data == null ? "{}" : data);
    }

    /** A web view given as any object: only a container web view gets the event. */
    public static void postNotificationToJS(Object view, String event, String data) {
        if (view instanceof IWVWebView) postNotificationToJS((IWVWebView) view, event, data);
    }

    public static void postNotificationToJS(String event, String data) {
        List<IWVWebView> all;
        synchronized (sViews) {
            all = new ArrayList<>(sViews.keySet());
        }
        for (IWVWebView v : all) postNotificationToJS(v, event, data);
    }
}
