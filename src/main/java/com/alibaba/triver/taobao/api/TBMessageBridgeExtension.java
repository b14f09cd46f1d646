package com.alibaba.triver.taobao.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.Remote;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.fastjson.JSONObject;
import com.taobao.message.biz.contacts.MessageBoxService;
import com.taobao.message.kit.core.GlobalContainer;

/**
 * Holds at most one unread-count receiver per extension instance. It is registered on the first
 * getTBMessageInfo call and released in onFinalized.
 */
public class TBMessageBridgeExtension implements BridgeExtension {

    private Context context;
    private TBMessageCountReceiver receiver;

    @ActionFilter
    @Remote
    public void getTBMessageInfo(@BindingNode(App.class) App app,
        @BindingCallback BridgeCallback bridgeCallback,
        @BindingApiContext ApiContext apiContext) {
        // This is overwritten on every call, and onFinalized unregisters through the last stored
        // context.
        context = apiContext.getAppContext();
        // Only the first call registers. Later calls reuse the receiver, which stays bound to the
        // first call's apiContext.
        if (null == receiver) {
            receiver = new TBMessageCountReceiver(apiContext);
            LocalBroadcastManager.getInstance(context)
                .registerReceiver(receiver, new IntentFilter("msg.action.ACTION_MPM_MESSAGE_BOX_UNREAD"));
        }
        MessageBoxService messageBoxService = (MessageBoxService) GlobalContainer.getInstance().get(MessageBoxService.class);
        // When the service or its unread info is absent, no response is sent.
        if (null != messageBoxService && null != messageBoxService.getUnreadInfo()) {
            int tipNumber = messageBoxService.getUnreadInfo().getTipNumber();
            JSONObject msgInfo = new JSONObject();
            msgInfo.put("badgeCount", tipNumber);
            bridgeCallback.sendJSONResponse(msgInfo);
        }
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {
        // The receiver is unregistered first and then detached. A broadcast already being
        // delivered then finds a null apiContext and sends nothing.
        if (null != receiver) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            receiver.detach();
            receiver = null;
        }
    }

    @Override
    public Permission permit() {
        return null;
    }

    /**
     * Turns each unread-count broadcast into a TBMessageCountChanged event with an empty payload.
     * The count itself comes only from getTBMessageInfo.
     */
    private static class TBMessageCountReceiver extends BroadcastReceiver {

        private ApiContext apiContext;

        TBMessageCountReceiver(ApiContext apiContext) {
            this.apiContext = apiContext;
        }

        public void detach() {
            apiContext = null;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (apiContext != null) {
                    JSONObject value = new JSONObject();
                    // Exceptions from sending the event are swallowed, so a failed send never
                    // reaches the broadcast dispatcher.
                    apiContext.sendEvent("TBMessageCountChanged", value, null);
                }
            } catch (Exception e) {
                //ignore
            }
        }
    }
}
