/*
 * Checks how the Wangxin share executor reports results through its callback. With no app id
 * registered, a share fails at once with one ERR_FAIL response for the Wangxin platform. Once
 * register supplies an appId, the share gets as far as starting, then fails with ERR_START because
 * no Wangxin app is installed. APP_ID is static, so each test leaves it null for the other.
 */
package com.ut.share.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.ut.share.SharePlatform;
import com.ut.share.ShareResponse;
import com.ut.share.data.ShareData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WangxinExecutorTest {

    @Test
    public void sharingWithoutARegisteredAppIdFails() {
        // Cleared first, since a registration left in the static field by another test would carry
        // over.
        WangxinExecutor.APP_ID = null;
        List<ShareResponse> responses = new ArrayList<>();
        ShareData data = new ShareData();
        data.setType(ShareData.MessageType.TEXT);
        data.setText("hi");
        // responses::add collects every callback, so the size check shows that exactly one
        // response came back.
        new WangxinExecutor().share(RuntimeEnvironment.getApplication(), data, responses::add);
        assertEquals(1, responses.size());
        assertEquals(SharePlatform.Wangxin, responses.get(0).platform);
        assertEquals(ShareResponse.ErrorCode.ERR_FAIL, responses.get(0).errorCode);
    }

    @Test
    public void aRegisteredExecutorStartsTheShareAndFindsNoAppInstalled() {
        WangxinExecutor executor = new WangxinExecutor();
        HashMap<String, String> info = new HashMap<>();
        // Registering this appId fills the static APP_ID, hence the reset at the end of the test.
        info.put("appId", "app");
        executor.register(info);
        Context context = RuntimeEnvironment.getApplication();
        // The Robolectric environment has no Wangxin app installed.
        assertFalse(executor.isAppAvailable(context));
        List<ShareResponse> responses = new ArrayList<>();
        ShareData data = new ShareData();
        data.setType(ShareData.MessageType.TEXT);
        data.setText("hi");
        executor.share(context, data, responses::add);
        // The share starts but cannot reach an app, so the error is ERR_START rather than
        // ERR_FAIL.
        assertEquals(ShareResponse.ErrorCode.ERR_START, responses.get(0).errorCode);
        WangxinExecutor.APP_ID = null;
    }
}
