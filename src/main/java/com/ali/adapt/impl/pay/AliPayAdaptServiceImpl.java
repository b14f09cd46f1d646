/*
 * Starts a cashier payment for an order and reacts to its outcome. boot(order, listener) passes
 * the order number, token and callback URL to Cashdesk.invokeAlipay, then registers a one-shot
 * local receiver for the pay success and failure actions. When one arrives, the receiver parses
 * the intent extras into an AliPayPaymentResult. If PayPasswrdValidateBridge has a wvCallBack set,
 * the result goes there; otherwise the user is navigated to a redirect URL, or to an order page
 * built from the order number.
 */
package com.ali.adapt.impl.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ali.adapt.api.pay.AliPayAdaptService;
import com.ali.adapt.api.pay.AliPayOrder;
import com.ali.adapt.api.pay.AliPayPaymentResult;
import com.ali.adapt.api.pay.AliPayResultListener;
import com.taobao.android.nav.Nav;
import com.taobao.tao.Globals;
import com.taobao.tao.alipay.export.Cashdesk;
import com.taobao.tao.alipay.export.PayPasswrdValidateBridge;

import java.util.HashMap;
import java.util.Map;

public class AliPayAdaptServiceImpl implements AliPayAdaptService {

    /**
     * Copies only the memo, result and openTime extras onto a new result object; the result code
     * and callback URL are not set here.
     */
    private static AliPayPaymentResult parseResult(Intent intent) {
        AliPayPaymentResult paymentResult = new AliPayPaymentResult();
        intent.getStringExtra("resultStatus");
        String memo = intent.getStringExtra("memo");
        String result = intent.getStringExtra("result");
        String openTime = intent.getStringExtra("openTime");
        paymentResult.setMemo(memo);
        paymentResult.setResult(result);
        paymentResult.setOpenTime(openTime);
        return paymentResult;
    }

    @NonNull
    private static String resultToJson(AliPayPaymentResult alipayResult) {
        // Values are inserted verbatim: result "r1", memo "paid" and code "1" give
        // {"result":"r1","memo":"paid","ResultStatus":"1"}.
        return "{\"result\":\"" + alipayResult.getResult() + "\",\"memo\":\"" + alipayResult.getMemo()
                + "\",\"ResultStatus\":\"" + alipayResult.getResultCode() + "\"}";
    }

    private void navigateAfterPay(String orderId, String redirectUrl, AliPayPaymentResult paymentAlipayResult) {
        if(!TextUtils.isEmpty(redirectUrl)){
            Uri uri = Uri.parse(redirectUrl);
            if(paymentAlipayResult != null){
                Uri.Builder builder = uri.buildUpon();
                String path = uri.getPath();
                // A URL with no path first gets an empty segment, so a host-only URL gains a "/"
                // path before the query is appended.
                if (path == null || path.length() == 0) {
                    builder.appendPath("");
                }
                // The JSON is encoded by Uri.encode here and encoded again by
                // appendQueryParameter, so a reader of alipayResult has to decode it twice.
                builder.appendQueryParameter("alipayResult", Uri.encode(resultToJson(paymentAlipayResult)));
                redirectUrl = builder.toString();
            }
            navigateTo(redirectUrl);
        }else{
            navigateTo(buildOrderUrl(orderId));
        }

    }

    private static void navigateTo(String uri) {
        Nav.f(Globals.getApplication()).A(uri);//open url
    }

    private static String buildOrderUrl(String orderId) {
        if (orderId == null) {
            return "http://tm.m.taobao.com/list.htm?OrderListType=wait_to_pay";
        } else {
            // A single id such as "123" yields the detail page with 123 as both order ids; a
            // comma-separated list such as "1,2" falls back to the pending-payment list, as null
            // does.
            if (orderId.indexOf(",") == -1) {
                return String.format("http://tm.m.taobao.com/order/order_detail.htm?bizOrderId=%s&archive=0&payOrderId=%s", orderId, orderId);
            } else {
                return "http://tm.m.taobao.com/list.htm?OrderListType=wait_to_pay";
            }
        }
    }

    @Override
    public void boot(String tokenId, final AliPayResultListener resultListener) {

    }

    @Override
    public void boot(final AliPayOrder order, final AliPayResultListener listener) {
        try {
            Map<String, String> map = new HashMap();
            map.put("orderids", order.getOrderNo());
            map.put("signStr", order.getOrderToken());
            map.put("backURL", order.getCallbackUrl());
            map.put("singleTop", "true");
            Cashdesk.invokeAlipay(Globals.getApplication(),map);

            // 注册广播接收器
            final LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(Globals.getApplication());
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.alipay.android.app.pay.ACTION_PAY_SUCCESS");
            filter.addAction("com.alipay.android.app.pay.ACTION_PAY_FAILED");
            BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Unregisters first, so the receiver handles exactly one broadcast even when
                    // the intent turns out to be null or has no action.
                    broadcastManager.unregisterReceiver(this);
                    if (intent == null) {
                        Log.e("AliPayAdaptServiceImpl", "null intent back Receiver!");
                        return;
                    }
                    String action = intent.getAction();
                    if (action == null) {
                        Log.e("AliPayAdaptServiceImpl", "null intent action back Receiver!");
                        return;
                    }

                    AliPayPaymentResult paymentResult = parseResult(intent);
                    // A set bridge callback takes precedence: the result goes to the bridge and no
                    // navigation happens for either action.
                    if (PayPasswrdValidateBridge.wvCallBack != null) {
                        PayPasswrdValidateBridge.handleAlipayResult(paymentResult.getResult(), paymentResult.getMemo(), paymentResult.getOpenTime(), resultToJson(paymentResult));
                    } else if (TextUtils.equals(action, "com.alipay.android.app.pay.ACTION_PAY_SUCCESS")) {
                        // On success null is passed as the result, so the redirect carries no
                        // alipayResult parameter; on failure the parsed result is appended to it.
                        navigateAfterPay(order.getOrderNo(), paymentResult.getCallBackUrl(), null);
                    } else if (TextUtils.equals(action, "com.alipay.android.app.pay.ACTION_PAY_FAILED")) {
                        navigateAfterPay(order.getOrderNo(), paymentResult.getCallBackUrl(), paymentResult);
                    }
                }
            };
            // The receiver is registered with LocalBroadcastManager after invokeAlipay returns, so
            // only broadcasts sent through this process's local manager reach it.
            broadcastManager.registerReceiver(broadcastReceiver,
                    filter);
        } catch (Exception e) {
        }
    }
}
