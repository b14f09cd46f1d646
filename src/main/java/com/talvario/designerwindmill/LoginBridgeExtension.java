/*
 * Gives mini-apps two bridge actions. tbIsLogin reports whether the DesignerLogin session is
 * valid. tbLogin returns the user id and nick, and when the session is not valid it first starts
 * an interactive login. Each answer is sent as a JSON object through the BridgeCallback.
 */
package com.talvario.designerwindmill;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.fastjson.JSONObject;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerlogin.interfaces.ILoginCallback;
import com.talvario.designerlogin.interfaces.LoginCallbackNotifier;

public class LoginBridgeExtension implements BridgeExtension {


    @Override
    public Permission permit() {
        return null;
    }

    @Override
    public void onInitialized() {
    }

    @Override
    public void onFinalized() {
    }


    /**
     * 是否登录
     */
    @ActionFilter
    public void tbIsLogin(@BindingCallback BridgeCallback callback) {
        JSONObject jsonObject = new JSONObject();
        // The reply carries a single key, isLogin, holding the session check's result.
        jsonObject.put("isLogin", DesignerLogin.getInstance().isSessionValid());
        callback.sendJSONResponse(jsonObject);
    }

    /**
     * 登录接口
     */
    @ActionFilter
    public void tbLogin(@BindingNode(App.class) App app, @BindingCallback BridgeCallback callback) {
        // This one object is filled only by whichever branch runs, either at once or later inside
        // a login callback, so each reply holds only that outcome's fields.
        JSONObject response = new JSONObject();
        //验证
        if (DesignerLogin.getInstance().isSessionValid()) {
            response.put("userId", DesignerLogin.getInstance().getUserId());
            response.put("nick", DesignerLogin.getInstance().getNick());
            callback.sendJSONResponse(response);
        } else {
            // After a successful login, the id and nick are read again from DesignerLogin. A
            // failed login replies with error 11 and the message for "login failed", and a
            // cancelled login replies with error 12 and the message for "login cancelled".
            DesignerLogin.getInstance().startLogin(true, new ILoginCallback() {
                @Override
                public void onLoginSuccess() {

                    response.put("userId", DesignerLogin.getInstance().getUserId());
                    response.put("nick", DesignerLogin.getInstance().getNick());
                    callback.sendJSONResponse(response);
                }

                @Override
                public void onLoginFailed() {
                    response.put("error", 11);
                    response.put("errorMessage", "登录失败");
                    callback.sendJSONResponse(response);
                }

                @Override
                public void onLoginCancel() {
                    response.put("error", 12);
                    response.put("errorMessage", "登录取消");
                    callback.sendJSONResponse(response);
                }

                // The remaining four events send no bridge reply. They are passed to
                // LoginCallbackNotifier together with this callback and any arguments the event
                // carries.
                @Override
                public void onLogout() {
                    LoginCallbackNotifier.notifyLogout(this);
                }

                @Override
                public void onRegisterSuccess() {
                    LoginCallbackNotifier.notifyRegisterSuccess(this);
                }

                @Override
                public void onTrustLoginSuccess() {
                    LoginCallbackNotifier.notifyTrustLoginSuccess(this);
                }

                @Override
                public void onTrustLoginFailed(String s, int i, String s1) {
                    LoginCallbackNotifier.notifyTrustLoginFailed(this, s, i, s1);
                }
            });
        }
    }
}
