/*
 * Login callback wrapper that lets events reach its delegate only while the DesignerLogin context
 * reports the "ea" login type. When no login type is set, it dispatches nothing.
 */
package com.talvario.android.designerbusiness.login.callback;

import android.text.TextUtils;

import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerlogin.interfaces.ILoginCallback;
import com.talvario.designerlogin.param.LoginType;

public class EALoginCallback extends WrappedLoginCallback {
    public EALoginCallback(ILoginCallback delegate) {
        super(delegate);
    }

    @Override
    public boolean shouldDispatch() {
        LoginType loginType = DesignerLogin.getInstance().getLoginContext().getLoginType();
        if (loginType != null) {
            return TextUtils.equals(loginType.getType(), "ea");
        }
        return false;
    }
}
