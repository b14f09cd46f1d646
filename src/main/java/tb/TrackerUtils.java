package tb;

import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.Map;

/**
 * Click hits of the code-scan screens, sent to the default UT tracker.
 */
public class TrackerUtils {

    /** Sends a click of the control on the page, with the extra keys when there are any. */
    public static void clickEvent(String pageName, String controlName, Map<String, String> args) {
        UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(pageName, controlName);
        if (args != null) {
            builder.setProperties(args);
        }
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }
}
