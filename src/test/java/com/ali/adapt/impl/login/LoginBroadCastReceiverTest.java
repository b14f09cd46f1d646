/*
 * Drives LoginBroadCastReceiver.onReceive with bare login actions and records the int each
 * registered AliTaobaoLoginCallback gets. The tests pin the codes: logout gives 2, a failed
 * sign-in 1, a successful sign-in 0. Each test removes its callbacks in finally, so a throw from
 * onReceive cannot leave one registered on the receiver.
 */
package com.ali.adapt.impl.login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.ali.adapt.api.login.AliTaobaoLoginCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginBroadCastReceiverTest {

    @Test
    public void aLogoutIsReportedAsTwoAndASignInAsZero() {
        List<Integer> results = new ArrayList<>();
        // The method reference appends results in arrival order, so index 0 holds the first
        // broadcast's code.
        AliTaobaoLoginCallback callback = results::add;
        LoginBroadCastReceiver receiver = new LoginBroadCastReceiver();
        receiver.addCallback(callback);
        try {
            // The Intents carry only an action and no extras, so the reported code can follow from
            // the action string alone.
            receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("NOTIFY_LOGOUT"));
            receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("NOTIFY_LOGIN_SUCCESS"));
        } finally {
            receiver.removeCallback(callback);
        }
        assertEquals(2, (int) results.get(0));
        assertEquals(0, (int) results.get(1));
    }

    @Test
    public void aFailedSignInIsNotReportedAsASignIn() {
        List<Integer> results = new ArrayList<>();
        AliTaobaoLoginCallback callback = results::add;
        LoginBroadCastReceiver receiver = new LoginBroadCastReceiver();
        receiver.addCallback(callback);
        try {
            receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("NOTIFY_LOGIN_FAILED"));
        } finally {
            receiver.removeCallback(callback);
        }
        // Exactly one entry, 1; a list such as [1, 0] would mean the failure was also reported as
        // a sign-in.
        assertEquals(Arrays.asList(1), results);
    }

    @Test
    public void aCallbackMayRemoveItselfWhenItHearsTheResult() {
        List<Integer> results = new ArrayList<>();
        LoginBroadCastReceiver receiver = new LoginBroadCastReceiver();
        AliTaobaoLoginCallback other = results::add;
        // This callback removes itself while the receiver is still delivering the first broadcast,
        // and delivery to other must not be disturbed by that.
        AliTaobaoLoginCallback once = new AliTaobaoLoginCallback() {
            @Override
            public void onLoginResult(int result) {
                results.add(result);
                receiver.removeCallback(this);
            }
        };
        receiver.addCallback(once);
        receiver.addCallback(other);
        try {
            receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("NOTIFY_LOGIN_SUCCESS"));
            receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("NOTIFY_LOGOUT"));
        } finally {
            // once has normally removed itself already; this covers a run where the first
            // broadcast never reached it.
            receiver.removeCallback(once);
            receiver.removeCallback(other);
        }
        // Trace: the login reaches once (0) and other (0); once is then gone, so the logout
        // reaches only other (2), giving [0, 0, 2].
        assertEquals(Arrays.asList(0, 0, 2), results);
    }
}
