/*
 * Web view subclass that consumes one handler message code itself and passes every other message
 * to the base class's handleMessage; the constructors only forward to the base.
 */
package com.talvario.commonview;

import android.content.Context;
import android.os.Message;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.util.AttributeSet;

/**
 * wvebView
 */

public class TalvarioWebview extends WVUCWebView {

    public TalvarioWebview(Context context) {
        super(context);
    }
    public TalvarioWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public TalvarioWebview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean handleMessage(Message msg) {
        int evType = msg.what;
        // message 402 is swallowed here instead of being handled by the base class
        if (evType == 402) {
            // Returning true reports the message as handled.
            return true;
        } else {
            return super.handleMessage(msg);
        }
    }
}
