/*
 * Registers JSDynamicBridge, calls its getDynamicInfo method by name through WVJsBridge with an
 * empty JSON object, and checks what the callback context recorded.
 */
package com.taobao.update.test;

import static org.junit.Assert.assertTrue;

import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVJsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JSDynamicBridgeTest {

    @Test
    public void theBridgeReportsThatNoDynamicUpdateHappened() {
        // Registration comes first so that the bridge name can be found by callMethod.
        JSDynamicBridge.init();
        WVCallBackContext callback = new WVCallBackContext(null);

        // callMethod must report that it dispatched the call.
        assertTrue(WVJsBridge.getInstance().callMethod(null, "JSDynamicBridge", "getDynamicInfo", "{}", callback));
        assertTrue(callback.getLastSuccess());
        // The result text also serves as the failure message, and it must contain the no-update
        // marker.
        assertTrue(callback.getLastResult(), callback.getLastResult().contains("no update!"));
    }
}
