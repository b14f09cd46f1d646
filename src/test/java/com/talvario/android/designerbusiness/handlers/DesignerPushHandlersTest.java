/*
 * Feeds one push intent straight into AgooService's handleIntent, then checks the single
 * notification that is posted and fires its content PendingIntent to see which activity start
 * follows. setUp registers the application with AppGlobals and Globals before the service runs.
 * Idling the main looper after each step lets work posted there finish before the notification
 * manager and the started-activity queue are read.
 */
package com.talvario.android.designerbusiness.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.talvario.android.designer.AgooService;
import com.talvario.appinfo.AppGlobals;
import com.taobao.tao.Globals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * A push reaches the manifest's AgooService, which hands it to the manifest's
 * CustomAppNotificationReceive; the notification it posts opens the message's link through the
 * manifest's NotificationClickReceiver.
 */
@RunWith(RobolectricTestRunner.class)
public class DesignerPushHandlersTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppGlobals.setApplication(app);
        // Globals gets the application and its class loader before the service is built.
        Globals.init(app, app.getClassLoader());
    }

    @Test
    public void pushIsShownAsNotificationWhoseClickOpensTheMessageLink() throws Exception {
        // A "message" command with an id and a JSON body of title, text and url; the title must
        // reach the notification and the url the opened activity.
        Intent push = new Intent(app, AgooService.class);
        push.putExtra("command", "message");
        push.putExtra("id", "m1");
        push.putExtra("body", "{\"title\":\"New reply\",\"text\":\"Someone answered\",\"url\":\"talvario://m.talvario.com/index\"}");
        // handleIntent runs the service's work directly on the test thread.
        Robolectric.buildIntentService(AgooService.class, push).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Exactly one notification is expected for the one message.
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("New reply", notification.extras.getString(Notification.EXTRA_TITLE));

        // Sending the PendingIntent stands for a tap on the notification; the activity start it
        // leads to is read after the looper is idled.
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        // The url from the message body must reach the started intent unchanged.
        assertEquals("talvario://m.talvario.com/index", opened.getDataString());
    }
}
