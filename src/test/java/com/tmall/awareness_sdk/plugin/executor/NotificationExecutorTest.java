/*
 * Runs two executors named NotificationExecutor, one from the SDK and one from the API package, on
 * the same application. Each gets a title, content and url JSON payload, and both execute calls
 * must return true. The shadow NotificationManager must then hold two notifications, so the second
 * post did not replace the first.
 */
package com.tmall.awareness_sdk.plugin.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.tmall.awareness_sdk.rule.datatype.ExecutorInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationExecutorTest {

    @Test
    public void bothNotificationExecutorsReportAShownNotificationAsDone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ExecutorInfo shop = new ExecutorInfo();
        // The two payloads differ in content and url, so two notifications mean each executor
        // posted its own.
        shop.businessJsonData = new JSONObject("{\"title\":\"Nearby\",\"content\":\"A shop is close\",\"url\":\"http://localhost/shop\"}");
        ExecutorInfo sale = new ExecutorInfo();
        sale.businessJsonData = new JSONObject("{\"title\":\"Nearby\",\"content\":\"A sale is on\",\"url\":\"http://localhost/sale\"}");

        NotificationExecutor executor = new NotificationExecutor();
        executor.setup(app);
        assertTrue(executor.execute(shop));
        com.tmall.wireless.awareness_api.awareness.plugin.executor.NotificationExecutor apiExecutor =
                new com.tmall.wireless.awareness_api.awareness.plugin.executor.NotificationExecutor();
        apiExecutor.setup(app);
        assertTrue(apiExecutor.execute(sale));

        assertEquals(2, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
