/*
 * Counterpart of the EA wrapper: events reach the delegate whenever the login type is not "ea".
 * This includes the case where no login type is set yet, so a null type counts as Havana.
 */
package com.talvario.android.designerbusiness.login.callback;

import android.text.TextUtils;

import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerlogin.interfaces.ILoginCallback;
import com.talvario.designerlogin.param.LoginType;

public class HavanaLoginCallback extends WrappedLoginCallback {
    public HavanaLoginCallback(ILoginCallback delegate) {
        super(delegate);
    }

    @Override
    public boolean shouldDispatch() {
        LoginType loginType = DesignerLogin.getInstance().getLoginContext().getLoginType();
        if (loginType != null) {
            return !TextUtils.equals(loginType.getType(), "ea");
        }
        return true;
    }
}
