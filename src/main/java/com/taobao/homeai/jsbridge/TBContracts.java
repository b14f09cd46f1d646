/*
 * Overrides the WindVane contacts plugin so that "sendSMS" opens the system SMS composer with the
 * recipients and body filled in; other actions go to WVContacts. A second path sends a text
 * directly through SmsManager. Its delivery status comes back as a SMS_SEND_ACTION broadcast to
 * SMSSendReceiver, while mPaddingCallback holds the waiting callback so onDestroy can fail it.
 */
package com.taobao.homeai.jsbridge;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.api.WVContacts;
import android.telephony.SmsManager;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.taobao.homeai.browser.utils.WVErrorResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TBContracts extends WVContacts {

    /**
     * The callback waiting on a direct send. It is cleared when parsing fails or params are empty,
     * and onDestroy fails it with CLOSED.
     */
    private WVCallBackContext mPaddingCallback;
    private SMSSendReceiver mReceiver = null;


    @Override
    public boolean execute(String action, String params,
                           WVCallBackContext callback) {
        if (TextUtils.equals(action, "sendSMS")) {
            //直接发送短信.
            try {
                JSONObject jsonObject = new JSONObject(params);
                // A missing "phones" array gives null, so phone.length() throws, and the catch
                // answers with "ERROR:" plus the message.
                JSONArray phone = jsonObject.optJSONArray("phones");
                String content = jsonObject.optString("content", "");
                if (mContext != null) {
                    Uri uri ;
                    String phoneList = "";
                    // Joins the numbers with ";", so ["123","456"] becomes "smsto:123;456". An
                    // empty first entry leaves the list empty, so the next number is added without
                    // a separator.
                    for (int i=0 ; i< phone.length(); i++){
                        String p = phone.getString(i);
                        if(TextUtils.isEmpty(phoneList)){
                            phoneList = phoneList + p;
                        }else{
                            phoneList = phoneList + ";" + p;
                        }
                    }
                    uri = Uri.parse("smsto:"+ phoneList);
                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    intent.putExtra("sms_body", content);
                    mContext.startActivity(intent);
                    // Success means only that the composer opened, not that a message was sent.
                    callback.success();
                } else {
                    callback.error(new WVErrorResult("CLOSED"));
                }
            } catch (Throwable t) {
                callback.error(new WVErrorResult("ERROR:" + t.getMessage()));
                ThrowableExtension.printStackTrace(t);
            }
            // Returns true for sendSMS even on error, because the callback has already been
            // answered.
            return true;
        }

        return super.execute(action, params, callback);
    }

    /**
     * Expects a single "phone" and a "content" field; if either is empty, INVALID_PARAMS is
     * reported and nothing is sent.
     */
    private void silenceSendSMS(final String params, final WVCallBackContext callback) {
        if (!TextUtils.isEmpty(params)) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                String phone = jsonObject.optString("phone", null);
                String content = jsonObject.optString("content", null);
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(content)) {
                    mPaddingCallback = callback;
                    if (mContext != null) {
                        // Each call registers a new receiver that holds the callback weakly.
                        mContext.registerReceiver(new SMSSendReceiver(callback), new IntentFilter(SMS_SEND_ACTION));

                        String SENT_SMS = SMS_SEND_ACTION;
                        ArrayList<PendingIntent> sentPendingIntents = new ArrayList<PendingIntent>();
                        SmsManager smsManager = SmsManager.getDefault();
                        Intent itSend = new Intent(SENT_SMS);
                        // One PendingIntent with request code 0 is reused, so every part's sent
                        // status broadcasts the same action.
                        PendingIntent mSendPI = PendingIntent.getBroadcast(mContext, 0, itSend, 0);

                        //短信内容分割成一条一条的
                        ArrayList<String> mSMSMessage = smsManager.divideMessage(content);
                        for (int i = 0; i < mSMSMessage.size(); i++) {
                            sentPendingIntents.add(i, mSendPI);
                        }
                        smsManager.sendMultipartTextMessage(phone, null, mSMSMessage, sentPendingIntents ,null);
                    } else {
                        callback.error(new WVErrorResult("NULL_CONTEXT"));
                    }
                } else {
                    callback.error(new WVErrorResult("INVALID_PARAMS"));
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                callback.error(new WVErrorResult(e.getMessage()));
                mPaddingCallback = null;
            }
        } else {
            callback.error(new WVErrorResult("EMPTY_PARAMS"));
            mPaddingCallback = null;
        }
    }

    public static class SMSSendReceiver extends BroadcastReceiver {
        /**
         * Holds the callback weakly; if the callback has been collected, the result is dropped.
         */
        WeakReference<WVCallBackContext> mCallbackRef;

        public SMSSendReceiver(WVCallBackContext callback) {
            mCallbackRef = new WeakReference<WVCallBackContext>(callback);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only SMS_SEND_ACTION is handled. The callback reference is cleared after the first
            // answer, so a three-part message reports only the first part's status.
            if (intent.getAction() != null && intent.getAction().equals(SMS_SEND_ACTION)) {
                if (mCallbackRef != null) {
                    WVCallBackContext callback = mCallbackRef.get();
                    if (callback != null) {
                        try {
                            // The result code is the one attached to the sent broadcast. RESULT_OK
                            // maps to success, the three known SmsManager errors map to their
                            // names, and any other code becomes "ERROR:<code>".
                            int resultCode = getResultCode();
                            switch (resultCode) {
                                case Activity.RESULT_OK:
                                    callback.success();
                                    break;
                                case SmsManager.RESULT_ERROR_NULL_PDU:
                                    callback.error(new WVErrorResult("NULL_PDU"));
                                    break;
                                case SmsManager.RESULT_ERROR_RADIO_OFF:
                                    callback.error(new WVErrorResult("RADIO_OFF"));
                                    break;
                                case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                                    callback.error(new WVErrorResult("ERROR_GENERIC_FAILURE"));
                                    break;
                                default:
                                    callback.error(new WVErrorResult("ERROR:" + resultCode));
                                    break;
                            }
                        } catch (Exception e) {
                            callback.error(new WVErrorResult(e.getMessage()));
                        }
                        mCallbackRef = null;
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mReceiver is unregistered only when it is set and a context exists; the pending callback
        // is then failed with CLOSED.
        if (mReceiver != null) {
            if (mContext != null) {
                mContext.unregisterReceiver(mReceiver);
                if (mPaddingCallback != null) {
                    mPaddingCallback.error(new WVErrorResult("CLOSED"));
                    mPaddingCallback = null;
                }
            }
        }
    }

    /**
     * Action string used both for the sent-status intent and for the receiver's filter.
     */
    public static final String SMS_SEND_ACTION = "WV_SMS_SEND_ACTION";

}
