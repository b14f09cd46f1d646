/*
 * Checks a text message request round-trips through a Bundle. The bundle names the message type by
 * a class name ending in WWTextMessage, and the request read back passes checkArgs. A request
 * built with no message fails checkArgs.
 */
package com.alibaba.mobileim.sdk.openapi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SendMessageReqTest {

    @Test
    public void aTextMessageSurvivesTheBundle() {
        WWTextMessage message = new WWTextMessage();
        message.setText("hello");
        SendMessageReq req = new SendMessageReq(message);
        req.setId("1");
        Bundle bundle = new Bundle();
        // toBundle fills the given bundle, and the Bundle constructor below reads it back.
        req.toBundle(bundle);

        SendMessageReq back = new SendMessageReq(bundle);
        assertTrue(back.checkArgs());
        // The type key holds a class name ending in WWTextMessage, which is what lets the message
        // be rebuilt.
        assertTrue(bundle.getString("object_identify").endsWith("WWTextMessage"));
    }

    @Test
    public void aRequestWithoutMessageFailsItsCheck() {
        assertFalse(new SendMessageReq().checkArgs());
    }
}
