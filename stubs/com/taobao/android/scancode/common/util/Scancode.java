package com.taobao.android.scancode.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;

import com.taobao.android.scancode.common.object.ScancodeResult;
import com.taobao.android.scancode.common.object.ScancodeType;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the scan component's entry: opens the host's scan screen with a callback action
 * in the "callback_action" extra, and hands the ScancodeResult that screen broadcasts back under
 * "callback_result" to the callback, once. The kinds asked for are not passed on: the host's
 * scanner decodes what it can.
 */
public class Scancode {

    private static final String SCAN_URL = "talvario://m.talvario.com/scanCode";
    private static final AtomicInteger sRequestCounter = new AtomicInteger();

    public interface ScanCallback {
        void onScanResult(ScancodeResult result);
    }

    public static void scan(Context context, final ScanCallback callback, ScancodeType... types) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String action = appContext.getPackageName() + ".scancode.callback." + sRequestCounter.incrementAndGet();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                appContext.unregisterReceiver(this);
                Serializable result = intent.getSerializableExtra("callback_result");
                if (callback != null && result instanceof ScancodeResult) {
                    callback.onScanResult((ScancodeResult) result);
                }
            }
        };
        IntentFilter filter = new IntentFilter(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, filter);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SCAN_URL));
        intent.setPackage(appContext.getPackageName());
        intent.putExtra("callback_action", action);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
