package tb;

import android.app.Activity;

import com.ut.mini.UTAnalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells user tracking when a screen shows or leaves, under its page name and spm code.
 */
public class PageTracker {

    public static void setPageVisible(Activity activity, String pageName, boolean visible, String spm) {
        if (visible) {
            UTAnalytics.getInstance().getDefaultTracker().pageAppear(activity, pageName);
            Map<String, String> properties = new HashMap<>();
            properties.put("spm-cnt", spm);
            UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(activity, properties);
        } else {
            UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(activity);
        }
    }
}
