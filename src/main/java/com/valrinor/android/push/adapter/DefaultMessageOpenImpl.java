/*
 * Opens a tapped push message: with no valid login session it asks for login and opens the message
 * only on success; otherwise it opens it right away. Opening goes to the app's index page, then
 * parses the body as a MessageDTO and follows its url when that is non-empty.
 */
package com.valrinor.android.push.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valrinor.android.push.bean.MessageDTO;
import com.talvario.android.common.ApiCenter;
import com.talvario.hsloginapi.IHSLoginApi;
import com.talvario.hsloginapi.ext.SimpleLoginCallback;
import com.taobao.android.nav.Nav;

public class DefaultMessageOpenImpl implements IMessageOpen {

    @Override
    public void onMessageOpen(Context context, String messageId, String messageBody) {
        // Any Throwable from the session check, the login request or an immediate open is printed
        // and swallowed, so the caller never sees it. messageId is not used.
        try {
            if (!ApiCenter.get(IHSLoginApi.class).isSessionValid()) {
                ApiCenter.get(IHSLoginApi.class).login(new SimpleLoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        openMessage(context, messageBody);
                    }
                });
            } else {
                openMessage(context, messageBody);
            }
        } catch (Throwable s) {
            s.printStackTrace();
        }
    }

    public final void openMessage(Context context, String messageBody) {
        Nav.from(context).toUri("talvario://m.talvario.com/index?needLogin=true");
        MessageDTO pushMessage = JSON.parseObject(messageBody, MessageDTO.class);
        if (!TextUtils.isEmpty(pushMessage.url)) {
            Nav.from(context).toUri(pushMessage.url);
        }
    }
}
