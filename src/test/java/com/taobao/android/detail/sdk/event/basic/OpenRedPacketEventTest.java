/*
 * Checks that an OpenRedPacketEvent built from null data and a bundle wrapping an empty JSON
 * object leaves its params field null.
 */
package com.taobao.android.detail.sdk.event.basic;

import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.model.node.NodeBundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpenRedPacketEventTest {

    @Test
    public void aRedPacketEventWithoutDataButWithAPageBundleHasNoParams() {
        OpenRedPacketEvent event = new OpenRedPacketEvent(null, new NodeBundle(new JSONObject()));

        assertNull(event.params);
    }
}
