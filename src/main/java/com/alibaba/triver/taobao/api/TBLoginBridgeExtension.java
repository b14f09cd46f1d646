package com.alibaba.triver.taobao.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.fastjson.JSONObject;
import com.taobao.login4android.api.Login;
import com.taobao.login4android.broadcast.LoginAction;
import com.taobao.login4android.broadcast.LoginBroadcastHelper;

public class TBLoginBridgeExtension implements BridgeExtension {

    @ActionFilter
    public void tbIsLogin(@BindingCallback BridgeCallback bridgeCallback) {
        JSONObject result = new JSONObject();
        // Uses the same sid test as tbLogin, so both actions agree on the login state.
        result.put("isLogin", isLogin());
        bridgeCallback.sendJSONResponse(result);
    }

    @ActionFilter
    public void tbLogin(@BindingNode(App.class) App app,
                        @BindingCallback BridgeCallback bridgeCallback) {
        JSONObject result = new JSONObject();
        // When already logged in, it replies at once with userId and nick. Otherwise the reply is
        // deferred until a login broadcast arrives.
        if (isLogin()) {
            result.put("userId", Login.getUserId());
            result.put("nick", Login.getNick());
            bridgeCallback.sendJSONResponse(result);
        } else {
            LoginReceiver receiver = new LoginReceiver(bridgeCallback);
            // The receiver is registered before Login.login starts, so a result broadcast cannot
            // arrive before anything is listening for it.
            LoginBroadcastHelper.registerLoginReceiver(app.getAppContext().getContext(), receiver);
            Login.login(true);
        }
    }

    /**
     * Logged in here means only that Login.getSid() is non-null. userId and nick are not
     * consulted.
     */
    protected boolean isLogin() {
        return Login.getSid() != null;
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    @Override
    public Permission permit() {
        return null;
    }

    /**
     * One receiver serves one pending tbLogin call. It unregisters itself on success, cancel or
     * failure, so that callback gets exactly one response.
     */
    private static class LoginReceiver extends BroadcastReceiver {

        private BridgeCallback callback;

        LoginReceiver(BridgeCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            LoginAction loginAction = LoginAction.valueOf(action);

            switch (loginAction) {
                case NOTIFY_LOGIN_SUCCESS:
                    LoginBroadcastHelper.unregisterLoginReceiver(context, this);
                    JSONObject result = new JSONObject();
                    result.put("userId", Login.getUserId());
                    result.put("nick", Login.getNick());
                    callback.sendJSONResponse(result);
                    break;
                case NOTIFY_LOGIN_CANCEL:
                case NOTIFY_LOGIN_FAILED:
                    LoginBroadcastHelper.unregisterLoginReceiver(context, this);
                    JSONObject error = new JSONObject();
                    // Cancel reports error 12 and failure reports error 11.
                    error.put("error", loginAction == LoginAction.NOTIFY_LOGIN_CANCEL ?
                        12 : 11);
                    error.put("errorMessage", loginAction == LoginAction.NOTIFY_LOGIN_CANCEL ?
                        "登录取消" : "登录失败");
                    callback.sendJSONResponse(error);
                    break;
                // Any other login action leaves the receiver registered and the call still
                // waiting.
                default:
                    break;
            }
        }
    }
}
