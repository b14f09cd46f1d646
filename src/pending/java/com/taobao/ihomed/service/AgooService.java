/*
 * Receives Agoo push callbacks and passes each one to x.b along with the context. A message passes
 * its body and id joined by "===>", so body "hi" and id "7" give "hi===>7". Error, register and
 * unregister callbacks pass their string unchanged.
 */
package com.taobao.ihomed.service;

import android.content.Context;
import android.content.Intent;

import com.taobao.agoo.TaobaoBaseIntentService;
import com.taobao.taopai.business.util.x;

/**
 * 消息分发处理
 * 用来接收Agoo推送过来的消息
 */
public class AgooService extends TaobaoBaseIntentService {

    @Override
    protected void onMessage(Context context, Intent intent) {
        String msgId = intent.getStringExtra("id");
        String msgBody = intent.getStringExtra("body");
        x.b(context, msgBody + "===>" + msgId);
    }

    @Override
    protected void onError(Context context, String s) {
        x.b(context, s);
    }

    @Override
    protected void onRegistered(Context context, String s) {
        x.b(context, s);
    }
    @Override
    protected void onUnregistered(Context context, String s) {
        x.b(context, s);
    }
}
