/*
 * Receives push callbacks from its base intent service and shows each one as a long toast. A
 * message shows its body and id, an error shows its error id, registration shows the device id,
 * and unregistration shows the string it receives. No state is kept between calls.
 */
package com.talvario.android.service;

import android.content.Context;
import android.content.Intent;

import com.taobao.agoo.TaobaoBaseIntentService;
import com.taobao.taopai.business.util.ToastUtil;

public class AgooService extends TaobaoBaseIntentService {

    /**
     * @brief：当消息到达的触发该函数
     */
    @Override
    protected void onMessage(Context context, Intent intent) {
        // If the "id" or "body" extra is missing, getStringExtra returns null and the
        // concatenation below shows the text "null" in its place.
        String messageId = intent.getStringExtra("id");
        String message = intent.getStringExtra("body");
        // For example, body "hi" and id "7" show "hi===>7".
        ToastUtil.toastLongShow(context, message + "===>" + messageId);
    }

    public AgooService() {
        super();
    }

    /**
     * @brief：当发生错误时调用的函数
     */
    @Override
    protected void onError(Context context, String errorId) {
        ToastUtil.toastLongShow(context, errorId);
    }

    /**
     * @brief：当注册成功的时候调用的函数
     */
    @Override
    protected void onRegistered(Context context, String agooDeviceId) {
        ToastUtil.toastLongShow(context, agooDeviceId);
    }

    /**
     * @brief：当取消注册成功的时候调用的函数
     */
    @Override
    protected void onUnregistered(Context context, String s) {
        ToastUtil.toastLongShow(context, s);
    }
}
