/*
 * Runs the WindVane setup once in each test, then calls DesignerJSBridge through the WindVane
 * bridge singleton the way a page would. A WVCallBackContext subclass records each success or
 * error in answers, and a local broadcast receiver records the actions it gets. Each test can then
 * check both the call's answer and its side effect. The main looper is idled before broadcasts are
 * checked, because LocalBroadcastManager delivers them there.
 */
package com.talvario.launcher.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVJsBridge;
import android.taobao.windvane.jsbridge.WVResult;

import com.talvario.appinfo.AppGlobals;
import com.talvario.launcher.jsbridge.DesignerJSBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A page's bridge call reaches the plugin that the launcher's WindVane task registers. */
@RunWith(RobolectricTestRunner.class)
public class InitWindVaneTest {

    /**
     * Holds the names of the callback methods that were reached, in call order; JUnit builds a new
     * instance for each test, so each test starts with an empty list.
     */
    private final List<String> answers = new ArrayList<>();

    private WVCallBackContext callback() {
        // Built with a null web view. success and error are overridden, so each answer is only
        // recorded and nothing is sent to a page.
        return new WVCallBackContext(null) {
            @Override
            public void success(WVResult result) {
                answers.add("success");
            }

            @Override
            public void error(WVResult result) {
                answers.add("error");
            }
        };
    }

    @Test
    public void authSucceededCallReachesTheRegisteredBridge() {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.setApplication(app);
        List<String> broadcasts = new ArrayList<>();
        // Registered before initWindVane and the bridge call, so the broadcast the bridge sends is
        // caught.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("action_auth_succeed"));

        // An empty parameter map is enough for initWindVane here.
        new InitWindVane().initWindVane(app, new HashMap<>());
        // The return value tells whether a plugin took the action, and the empty JSON object is
        // the call's parameter string.
        boolean taken = WVJsBridge.getInstance().callMethod(null, DesignerJSBridge.TAG,
                DesignerJSBridge.ACTION_AUTH_SUCCEED, "{}", callback());
        // Delivers the queued local broadcast, which sendBroadcast only posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(taken);
        assertEquals(List.of("success"), answers);
        assertEquals(List.of("action_auth_succeed"), broadcasts);
    }

    @Test
    public void unknownActionIsAnsweredWithAnError() {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.setApplication(app);
        new InitWindVane().initWindVane(app, new HashMap<>());
        // An unknown action makes callMethod return false, and the callback still gets an error
        // answer.
        assertFalse(WVJsBridge.getInstance().callMethod(null, DesignerJSBridge.TAG, "noSuchAction", "{}", callback()));
        assertEquals(List.of("error"), answers);
    }
}
