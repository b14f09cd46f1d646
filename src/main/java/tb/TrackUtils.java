package tb;

import android.app.Activity;

import com.taobao.android.publisher.util.UTUtil;

import java.util.Map;

/**
 * Page and click hits of the publisher screens, sent through the publisher's UTUtil.
 */
public class TrackUtils {

    public static void trackPage(Activity activity, String pageName, String spm) {
        UTUtil.pageAppear(activity, pageName, spm);
    }

    public static void trackClick(String pageName, String controlType, String name, Map<String, String> args) {
        UTUtil.commit(pageName, controlType, name, args);
    }
}
