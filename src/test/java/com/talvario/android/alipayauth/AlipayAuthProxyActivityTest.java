/*
 * Starts AlipayAuthProxyActivity with no further setup and checks that it finishes itself. It must
 * also send a failed AliPayAuthResult with result code 4001 as a local broadcast on
 * action_alipay_auth_result.
 */
package com.talvario.android.alipayauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvario.android.alipayauth.bean.AliPayAuthResult;
import com.talvario.appinfo.AppGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlipayAuthProxyActivityTest {

    @Test
    public void withoutAlipayTheAuthFailsAndTheProxyCloses() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        final AliPayAuthResult[] received = new AliPayAuthResult[1];
        // Registered before the activity starts, so a broadcast sent during setup is caught; the
        // result travels as a Serializable extra named result.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0] = (AliPayAuthResult) intent.getSerializableExtra("result");
            }
        }, new IntentFilter("action_alipay_auth_result"));

        AlipayAuthProxyActivity activity = Robolectric.buildActivity(AlipayAuthProxyActivity.class).setup().get();
        // Idling runs any finish or broadcast that the activity posted during setup.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        // received[0] would be null if no broadcast came, so this line also proves that one was
        // sent.
        assertFalse(received[0].success);
        assertEquals("4001", received[0].resultCode);
    }
}
