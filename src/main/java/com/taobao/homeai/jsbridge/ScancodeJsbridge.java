/*
 * Gives web pages a "scan" JavaScript bridge method that opens the app's scan page and returns the
 * result asynchronously. openScancode registers a one-shot broadcast receiver on the webview's
 * context, then navigates to the scan route with an extra marking the launch as coming from the
 * bridge. The scan result arrives as a broadcast carrying code and type extras, which the receiver
 * forwards to the page callback before unregistering itself. The current receiver and the context
 * it was registered on are kept in fields so that a new scan or onDestroy can unregister it.
 */
package com.taobao.homeai.jsbridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.text.TextUtils;
import android.util.Log;

import com.taobao.android.nav.Nav;
import com.taobao.homeai.foundation.utils.LtLogUtils;

public class ScancodeJsbridge extends WVApiPlugin {

    private static final String TAG = "ScancodeJsbridge";

    /** 扫一扫 function name */
    private static final String KEY_WVSCAN_METHOD = "scan";


    /**
     * 广播全局的action. 用于接收扫码结果结果.
     */
    public static final String ACTION_SCANJSB = "ihome.action.SCANCODE";
    public static final String KEY_SCANJSB_INTENT = "scanjsb_intent";
    public static final String KEY_SCAN_CODE_RESULT = "key_scan_code_result";
    public static final String KEY_SCAN_TYPE_RESULT = "key_scan_type_result";


    public static final String PATH_SCANCODE = "ihome://m.ihome.com/scancode";

    /**
     * Receiver waiting for the pending scan and the context it was registered with. Both are null
     * when no scan is pending and are always set and cleared together.
     */
    private BroadcastReceiver mScanReceiver;
    private Context mScanReceiverContext;

    @Override
    public void onDestroy() {
        unregisterScanReceiver();
        super.onDestroy();
    }

    /**
     * Clears both fields even when nothing was registered, so it is safe to call repeatedly.
     */
    private void unregisterScanReceiver() {
        if (mScanReceiver != null && mScanReceiverContext != null) {
            mScanReceiverContext.unregisterReceiver(mScanReceiver);
        }
        mScanReceiver = null;
        mScanReceiverContext = null;
    }

    @Override
    public boolean execute(String action, String params, final WVCallBackContext wvCallBackContext) {
        try {
            if (KEY_WVSCAN_METHOD.equals(action)) {
                openScancode(params, wvCallBackContext);
            } else {
                wvCallBackContext.error();
                return false;
            }
        } catch (Throwable t) {
            LtLogUtils.Loge(TAG, String.format("execute jsb error, method = %s, error =  %s", action, Log.getStackTraceString(t)));
            return false;
        }
        return true;
    }


    private void openScancode(String param, final WVCallBackContext wvCallBackContext) {
        //利用广播发送二维码信息
        final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //接收扫码结果广播.
                String code = intent.getStringExtra(KEY_SCAN_CODE_RESULT);
                String type = intent.getStringExtra(KEY_SCAN_TYPE_RESULT);
                WVResult wvResult = new WVResult();
                // The page callback is invoked only when both code and type are non-empty, so an
                // incomplete result leaves it unanswered.
                if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(type)) {
                    wvResult.addData("code", code);
                    wvResult.addData("type", type);
                    wvCallBackContext.success(wvResult);
                }

                // 注销广播.
                if (mScanReceiver == this) {
                    mScanReceiver = null;
                    mScanReceiverContext = null;
                }
                context.unregisterReceiver(this);
            }
        };

        IntentFilter intentFilter = new IntentFilter(ACTION_SCANJSB);

        // 注册广播.
        unregisterScanReceiver();
        wvCallBackContext.getWebview().getContext().registerReceiver(broadcastReceiver, intentFilter);
        mScanReceiver = broadcastReceiver;
        mScanReceiverContext = wvCallBackContext.getWebview().getContext();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_SCANJSB_INTENT, true);

        // The bundle extra marks the launch as coming from the bridge, and the result must come
        // back as an ACTION_SCANJSB broadcast with the two result keys.
        Nav.from(wvCallBackContext.getWebview().getContext()).withExtras(bundle).toUri(PATH_SCANCODE);

    }
}
