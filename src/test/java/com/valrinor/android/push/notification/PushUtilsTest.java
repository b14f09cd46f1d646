/*
 * Checks that two PushUtils.sendNotification calls with different message ids give two
 * notifications. Each notification's content intent and delete intent must carry its own
 * message_id extra. Notifications are matched to ids by title, so the test does not rely on the
 * order getAllNotifications returns.
 */
package com.valrinor.android.push.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushUtilsTest {

    @Test
    public void twoMessagesAreTwoNotificationsEachOpeningItsOwnMessage() {
        Context context = RuntimeEnvironment.getApplication();
        PushUtils.sendNotification(context, "{}", "m1", "first", "one", null);
        PushUtils.sendNotification(context, "{}", "m2", "second", "two", null);

        List<Notification> shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(2, shown.size());
        for (Notification n : shown) {
            String expected = "first".equals(n.extras.getString(Notification.EXTRA_TITLE)) ? "m1" : "m2";
            // Both the tap intent and the dismiss intent are checked, so neither may carry the
            // other notification's message_id.
            assertEquals(expected, shadowOf(n.contentIntent).getSavedIntent().getStringExtra("message_id"));
            assertEquals(expected, shadowOf(n.deleteIntent).getSavedIntent().getStringExtra("message_id"));
        }
    }
}
