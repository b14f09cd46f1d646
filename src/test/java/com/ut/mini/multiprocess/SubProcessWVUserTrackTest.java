/*
 * Checks that the turnOnUTRealtimeDebug action of SubProcessWVUserTrack accepts a parameter that
 * is JSON null. execute must return true, the callback must record success, and the debug_api_url
 * value must reach UTTeamWork's real-time debug map.
 */
package com.ut.mini.multiprocess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.ut.mini.internal.UTTeamWork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubProcessWVUserTrackTest {

    @Test
    public void realTimeDebugTurnsOnWhenAParameterIsNull() {
        WVCallBackContext callback = new WVCallBackContext(null);

        // debug_key is an explicit JSON null, not a missing key, and the action must still
        // succeed.
        assertTrue(new SubProcessWVUserTrack().execute("turnOnUTRealtimeDebug",
                "{\"debug_api_url\":\"http://localhost/debug\",\"debug_key\":null}", callback));

        assertEquals(Boolean.TRUE, callback.getLastSuccess());
        assertEquals("http://localhost/debug", UTTeamWork.getInstance().getRealTimeDebug().get("debug_api_url"));
    }
}
