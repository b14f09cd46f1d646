/*
 * Registers a DesignerLoginReceiver with a recording ILoginCallback through LoginBroadcastHelper
 * before each test and unregisters it afterwards. The tests check which login broadcasts reach the
 * callback and in what order.
 */
package com.talvario.designerlogin.receivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.taobao.login4android.api.Login;
import com.taobao.login4android.broadcast.LoginBroadcastHelper;
import com.talvario.designerlogin.interfaces.ILoginCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DesignerLoginReceiverTest {

    /**
     * One entry per callback call, in call order; the assertions compare the whole list.
     */
    private final List<String> events = new ArrayList<>();
    private DesignerLoginReceiver receiver;
    private Application app;

    @Before
    public void register() {
        app = RuntimeEnvironment.getApplication();
        Login.init(app, "ttid", "1.0", null, null);
        receiver = new DesignerLoginReceiver(new ILoginCallback() {
            @Override
            public void onLoginSuccess() {
                events.add("success");
            }

            @Override
            public void onLogout() {
                events.add("logout");
            }

            @Override
            public void onLoginCancel() {
                events.add("cancel");
            }
        });
        // registered the way the SSO login screen registers it
        LoginBroadcastHelper.registerLoginReceiver(app, receiver);
    }

    @After
    public void unregister() {
        LoginBroadcastHelper.unregisterLoginReceiver(app, receiver);
    }

    @Test
    public void signInSignOutAndCancelReachTheCallback() {
        Login.signIn("lin@example.com", "Lin", null);
        Login.logout();
        Login.cancel();
        // Idles the main looper so any delivery posted there has run before events is read. The
        // expected order is the order of the three calls above.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("success", "logout", "cancel"), events);
    }

    @Test
    public void actionsWithoutCallbackEventAreIgnored() {
        // A null intent and an action with no matching event must both return without calling back
        // or throwing.
        receiver.onReceive(app, null);
        receiver.onReceive(app, new Intent("NOTIFY_RESET_STATUS"));

        assertEquals(List.of(), events);
    }
}
