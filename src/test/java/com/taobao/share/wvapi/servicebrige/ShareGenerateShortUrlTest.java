/*
 * Checks the parameter map built for short-link generation from a ShareContent, and that recording
 * a password is refused without an activity context. The first test builds the map twice from one
 * content object, before and after setting a pop type and a message type, to show the fallbacks
 * and when the pop fields are sent.
 */
package com.taobao.share.wvapi.servicebrige;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ut.share.business.ShareContent;
import com.ut.share.business.WWMessageType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShareGenerateShortUrlTest {

    @Test
    public void theShortLinkParametersFallBackToTheSceneAndThePlainMessageType() {
        ShareContent content = new ShareContent();
        content.shareScene = "item";
        content.url = "https://pages.example/item";
        content.popUrl = "https://pages.example/pop";

        // Besides returning the map, buildShareParams writes the chosen content type back onto the
        // content object, which the assertion two lines on checks.
        Map<String, String> params = new ShareGenerateShortUrl().buildShareParams(content);

        // With no content type set, the scene value is used as the content type.
        assertEquals("item", params.get("com.android.taobao.extra.share.contenttype"));
        assertEquals("item", content.contentType);
        // With no message type set, the default type's value is sent.
        assertEquals(WWMessageType.WWMessageTypeDefault.getValue(), params.get("com.android.taobao.action.share.wwmsgtype"));
        // a pop address without a pop type is not sent
        assertNull(params.get("com.android.taobao.action.share.pop_url"));

        // The same object is changed and rebuilt: with a pop type present, the pop type and pop
        // URL are both sent, and the detail message type replaces the default.
        content.popType = ShareContent.TaoPasswordPopType.WEEX;
        content.wwMsgType = WWMessageType.WWMessageTypeDetail;
        params = new ShareGenerateShortUrl().buildShareParams(content);
        assertEquals("weex", params.get("com.android.taobao.action.share.pop_type"));
        assertEquals("https://pages.example/pop", params.get("com.android.taobao.action.share.pop_url"));
        assertEquals("detail", params.get("com.android.taobao.action.share.wwmsgtype"));
    }

    @Test
    public void aPasswordIsRecordedOnlyFromAScreen() {
        // The application context is not an activity, so nothing is recorded and false comes back;
        // a null context is refused too.
        assertFalse(SharePassword.recordPassword(RuntimeEnvironment.getApplication(), "AB12", "title"));
        assertFalse(SharePassword.recordPassword(null, "AB12", "title"));
    }
}
