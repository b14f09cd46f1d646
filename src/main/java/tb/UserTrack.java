/*
 * Builds a control hit from the page and control names and sends it through UT's default tracker;
 * the single shared instance keeps no fields, so each call stands alone.
 */
package tb;

import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.Map;

/**
 * Sends the user's taps on a screen's controls to user tracking.
 */
public class UserTrack {

    private static final UserTrack INSTANCE = new UserTrack();

    public static UserTrack getInstance() {
        return INSTANCE;
    }

    public void trackClick(String pageName, String controlName, Map<String, String> args) {
        UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(pageName, controlName);
        // A null map sends the hit with only the page and control names.
        if (args != null) {
            builder.setProperties(args);
        }
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }
}
