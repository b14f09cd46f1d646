/*
 * Checks how HSLogin turns local broadcasts into calls on its one pending login callback and on
 * its registered state listeners. Each test replaces the process singleton with a fresh instance
 * and registers that instance's receiver. Broadcasts are queued on the main looper, so every test
 * idles the looper before asserting. Afterwards the receivers this test added are removed and the
 * original singleton is put back.
 */
package com.talvario.valrinor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvario.test.DesignerLoginReset;
import com.talvario.hsloginapi.ILoginCallback;
import com.talvario.hsloginapi.ILoginStateChangeListener;
import com.talvario.valrinor.utils.HSLoginBroadcastUtil;

import java.util.ArrayList;
import java.util.List;

import com.talvario.appinfo.AppGlobals;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HSLoginTest {

    /**
     * HSLogin registers its receiver with the process-wide LocalBroadcastManager, and the launcher sets up its
     * HSLogin once per process: after each test, the test's receivers go and the process's HSLogin is back.
     */
    private final HSLogin processLogin = HSLogin.mInstance;
    /**
     * JUnit builds a new instance for each test, so this snapshot is taken before setUp registers
     * anything and holds only receivers that belong to the process.
     */
    private final List<Object> processReceivers = DesignerLoginReset.receivers(RuntimeEnvironment.getApplication());

    @After
    public void dropLoginReceiver() throws Exception {
        // Removes only the HSLoginReceivers missing from the snapshot, so the process's own
        // registrations stay in place.
        DesignerLoginReset.unregister(RuntimeEnvironment.getApplication(),
                receiver -> receiver instanceof HSLoginReceiver && !processReceivers.contains(receiver));
        HSLogin.mInstance = processLogin;
    }


    /**
     * Records each callback and listener call by name, in order, so a test can assert both which
     * events arrived and how many times they arrived.
     */
    static class Recorder implements ILoginCallback, ILoginStateChangeListener {
        final List<String> calls = new ArrayList<>();

        @Override public void onLoginSuccess() { calls.add("success"); }
        @Override public void onLogout() { calls.add("logout"); }
        @Override public void onLoginCancel() { calls.add("cancel"); }
        @Override public void onLoginFailed() { calls.add("failed"); }
        @Override public void onRegisterSuccess() { calls.add("register"); }
        @Override public void onLoginSucceed() { calls.add("succeed"); }
    }

    private HSLogin login;

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // Clearing the singleton makes getInstance build a new HSLogin, so a callback or listener
        // left behind by another test cannot receive these broadcasts.
        HSLogin.mInstance = null;
        login = HSLogin.getInstance();
        login.registerLoginReceiver();
    }

    @Test
    public void failedBroadcastReachesThePendingCallbackOnce() {
        Recorder callback = new Recorder();
        login.mLoginCallback = callback;
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        // The second failure broadcast must not reach the callback again: after the first delivery
        // the callback is no longer pending.
        manager.sendBroadcast(new Intent("hs_login_failed"));
        manager.sendBroadcast(new Intent("hs_login_failed"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("failed"), callback.calls);
    }

    @Test
    public void logoutReachesCallbackAndListenersAndKeepsTheCallback() {
        Recorder callback = new Recorder();
        Recorder listener = new Recorder();
        login.mLoginCallback = callback;
        login.registerLoginListener(listener);
        // Unlike a failure, a logout keeps the callback, so two broadcasts give two calls to the
        // callback and two to the listener.
        HSLoginBroadcastUtil.sendLogoutBroadcast();
        HSLoginBroadcastUtil.sendLogoutBroadcast();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("logout", "logout"), callback.calls);
        assertEquals(List.of("logout", "logout"), listener.calls);
    }

    @Test
    public void aListenerThatLeavesOnLogoutLetsTheNextListenerHearIt() {
        // This listener unregisters itself from inside the dispatch; the test checks that the
        // removal neither throws nor makes the listener after it miss the event.
        Recorder leaving = new Recorder() {
            @Override public void onLogout() {
                super.onLogout();
                login.unregisterLoginListener(this);
            }
        };
        Recorder staying = new Recorder();
        login.registerLoginListener(leaving);
        login.registerLoginListener(staying);
        HSLoginBroadcastUtil.sendLogoutBroadcast();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("logout"), leaving.calls);
        assertEquals(List.of("logout"), staying.calls);
    }

    @Test
    public void unregisteredListenerHearsNothing() {
        Recorder listener = new Recorder();
        login.registerLoginListener(listener);
        login.unregisterLoginListener(listener);
        HSLoginBroadcastUtil.sendLogoutBroadcast();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), listener.calls);
    }
}
