/*
 * Builds a request task with only a name and a response class, then checks its defaults: it uses
 * the shared no-retry policy, treats only the exact code SUCCESS as success, and treats the two
 * no-network codes, but not a service timeout, as network errors.
 */
package com.taobao.alimama.net.core.task;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.taobao.alimama.net.core.state.NetRequestRetryPolicy;

import org.junit.Test;

public class MtopRequestTaskTest {

    @Test
    public void onlyExactSuccessSucceedsAndOnlyTheTwoNoNetworkCodesAreNetworkErrors() {
        MtopRequestTask task = new MtopRequestTask("ad", null, null, Object.class);

        assertSame(NetRequestRetryPolicy.DEFAULT_NO_RETRY, task.getRetryPolicy());
        assertTrue(task.isSuccessCode("SUCCESS"));
        // Case matters here: lower-case success is rejected, and a null code gives false rather
        // than an exception.
        assertFalse(task.isSuccessCode("success"));
        assertFalse(task.isSuccessCode(null));
        assertTrue(task.isNetworkError("ANDROID_SYS_NO_NETWORK"));
        assertTrue(task.isNetworkError("ANDROID_SYS_NETWORK_ERROR"));
        assertFalse(task.isNetworkError("FAIL_SYS_SERVICE_TIMEOUT"));
    }
}
