/*
 * Forwards protocol-layer tracking: exposure and click events go to UTUtils with the page name,
 * event name and properties unchanged, and alarms go to AlarmUtil's xflush commit.
 */
package com.taobao.android.cmykit.protocal;

import com.taobao.android.bifrost.protocal.core.IUserTrackAdapter;
import com.taobao.android.cmykit.utils.UTUtils;
import com.taobao.homeai.foundation.alarm.AlarmUtil;

import java.util.HashMap;
import java.util.Map;

public class UserTrackAdapter implements IUserTrackAdapter {
    @Override
    public void exposureTrack(String pageName, String traceEvent, Map<String, String> properties) {
        // Exposure events map to the show-event tracker.
        UTUtils.showEventTrack(pageName, traceEvent, properties);
    }

    @Override
    public void clickTarck(String pageName, String traceEvent, Map<String, String> properties) {
        UTUtils.clickEventTrack(pageName, traceEvent, properties);
    }

    @Override
    public void commitXflushAlarm(String module, String point, HashMap<String, String> properties) {
        AlarmUtil.commitXflushAlarm(module, point, properties);
    }
}
