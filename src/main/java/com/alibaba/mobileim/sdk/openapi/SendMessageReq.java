/*
 * Wraps one WWMessage as a send request of type 2 and carries it through a Bundle. toBundle writes
 * the base fields, the message's runtime class name and the message's own fields. fromBundle
 * reverses this: it loads that class by name, creates it with its no-argument constructor and lets
 * it read its own fields.
 */
package com.alibaba.mobileim.sdk.openapi;

import android.os.Bundle;
import android.util.Log;

/**
 * 此接口为发送消息给阿里旺旺客户端使用
 */
public class SendMessageReq extends BaseReq implements WWConstants {
    private static final String OBJECT_IDENTIFY = "object_identify";
    private static final String TAG = SendMessageReq.class.getSimpleName();
    private WWMessage mMessage;

    public SendMessageReq() {

    }

    public SendMessageReq(WWMessage message) {
        mMessage = message;
    }

    public SendMessageReq(Bundle bundle) {
        fromBundle(bundle);
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        String identify = bundle.getString(OBJECT_IDENTIFY);
        Class<?> clazz = null;
        try {
            // The class is loaded without being initialized. A missing key, an unknown name or a
            // class without a public no-argument constructor throws, and the catch only prints the
            // exception, leaving mMessage unset.
            clazz = Class.forName(identify, false, SendMessageReq.class.getClassLoader());
            if (!WWMessage.class.isAssignableFrom(clazz)) {
                Log.w(TAG, "unsupported message type: " + identify);
                return;
            }
            mMessage = clazz.asSubclass(WWMessage.class).newInstance();
            mMessage.fromBundle(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void toBundle(Bundle bundle) {
        if (mMessage == null)
            throw new IllegalArgumentException("message is null");
        super.toBundle(bundle);
        bundle.putString(OBJECT_IDENTIFY, mMessage.getClass().getName());
        mMessage.toBundle(bundle);
    }

    @Override
    protected boolean checkArgs() {
        if (mMessage == null) {
            Log.d(TAG, "message is null");
            return false;
        }
        return mMessage.checkArgs();
    }
}
