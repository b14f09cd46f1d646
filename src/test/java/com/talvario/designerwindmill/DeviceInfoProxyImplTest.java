/*
 * Checks how the device info proxy turns values stored in the app preferences into its level and
 * score: a stored level maps to a DeviceLevel ordinal, and the stored float score comes back as an
 * int.
 */
package com.talvario.designerwindmill;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import com.alibaba.triver.utils.CommonUtils;
import com.taobao.application.common.ApmManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoProxyImplTest {

    @Test
    public void theMeasuredLevelGivesItsGradeAndAnyOtherValueUnknown() {
        SharedPreferences preferences = ApmManager.getAppPreferences();
        DeviceInfoProxyImpl proxy = new DeviceInfoProxyImpl();
        // With no "deviceLevel" entry stored yet, the proxy reports UNKNOWN.
        assertEquals(CommonUtils.DeviceLevel.UNKNOWN.ordinal(), proxy.getDeviceLevel());

        // commit() writes synchronously, so the proxy's next read sees 3.
        preferences.edit().putInt("deviceLevel", 3).commit();
        assertEquals(CommonUtils.DeviceLevel.Level3.ordinal(), proxy.getDeviceLevel());

        // 6 lies past the levels the proxy maps, so it falls back to UNKNOWN just as if nothing
        // were stored.
        preferences.edit().putInt("deviceLevel", 6).commit();
        assertEquals(CommonUtils.DeviceLevel.UNKNOWN.ordinal(), proxy.getDeviceLevel());
    }

    @Test
    public void theScoreIsCutToWholePoints() {
        // 87.9 comes back as 87, so the score is truncated rather than rounded; rounding would
        // give 88.
        ApmManager.getAppPreferences().edit().putFloat("newDeviceScore", 87.9f).commit();

        assertEquals(87, new DeviceInfoProxyImpl().getDeviceScore());
    }
}
