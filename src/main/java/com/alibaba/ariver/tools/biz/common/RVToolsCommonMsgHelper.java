/*
 * Sends page lifecycle notices to the debugging backend, each carrying the current page URL under
 * "page" in an OperationRequest of type PAGE_EXIT or PAGE_HIDE. notifyServer either serializes the
 * request and writes it to the websocket wrapper on the caller's thread, or hands it to the tools
 * manager's dispatchOperationMessage. Page hide always uses the dispatch path, while page exit
 * lets the caller choose.
 */
package com.alibaba.ariver.tools.biz.common;

import androidx.annotation.Keep;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.ariver.tools.message.OperationRequest;
import com.alibaba.fastjson.JSONObject;

/**
 * 用于发送一些通用的消息给调试后台。
 *
 */
@Keep
public class RVToolsCommonMsgHelper {
    private static final String TAG = "RVTools_RVToolsCommonMsgHelper";

    /**
     * The flag selects the send path. When it is true, the message goes out before this method
     * returns, and any failure is logged instead of thrown.
     */
    private static void notifyServer(MessageType messageType, boolean dispatchMsgOnCurrentThread) {
        RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        JSONObject object = new JSONObject();
        object.put("page", rvToolsManager.getCurrentPageUrl());

        OperationRequest operationRequest = OperationRequest.obtain(messageType, object);
        if (dispatchMsgOnCurrentThread) {
            // Serializing and sending are both inside the try, so an error in either is caught
            // here.
            try {
                String msg = operationRequest.toJsonString();
                RVLogger.d(TAG, "dispatchMsgOnCurrentThread = true, notify server, msg= " + msg);
                rvToolsManager.getWebSocketWrapper().sendMessage(msg);
            } catch (Throwable throwable) {
                RVLogger.e(TAG, "dispatchMsgOnCurrentThread found error", throwable);
            }
        } else {
            RVLogger.d(TAG, "dispatchMsgOnCurrentThread = false, notify server, msg= " + operationRequest.toJsonString());
            // In this branch the request is only passed to the manager, and nothing here catches
            // its errors.
            rvToolsManager.dispatchOperationMessage(operationRequest);
        }
    }

    /**
     * 当退出页面时，调用这个接口通知调试后台当前页面地址。
     *
     */
    public static void notifyServerWhenPageExit(boolean dispatchMsgOnCurrentThread) {
        notifyServer(MessageType.PAGE_EXIT, dispatchMsgOnCurrentThread);
    }

    /**
     * 当页面隐藏时，调用这个接口通知调试后台当前页面地址。
     *
     */
    public static void notifyServerWhenPageHide() {
        notifyServer(MessageType.PAGE_HIDE, false);
    }
}
