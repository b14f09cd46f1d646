/*
 * Calls the bridge singleton before any native side is set up and expects invokeAndEncode to
 * return null.
 */
package com.taobao.windmill.bridge;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WMLBridgeManagerTest {

    @Test
    public void aCallBeforeTheNativeSideIsThereAnswersNothing() {
        assertNull(WMLBridgeManager.getInstance().invokeAndEncode("storage", "getItem", "{\"key\":\"a\"}"));
    }
}
