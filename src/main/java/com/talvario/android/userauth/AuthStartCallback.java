/*
 * Handles the result of the user-info query run after a trusted login. On failure it prints the
 * stack trace if there is one and logs the message, using an empty string for a null throwable. On
 * success it calls DesignerUserAuthManager.doUserAuth, but only when the cached profile is not yet
 * authenticated.
 */
package com.talvario.android.userauth;

import com.talvario.android.userauth.bean.UserProInfoBean;
import com.talvario.designerlogin.interfaces.ILoginCallback;
import com.talvario.log.DesignerLog;
import com.talvario.network.interf.IRequestCallback;

class AuthStartCallback extends IRequestCallback<UserProInfoBean> {
    AuthStartCallback (ILoginCallback loginCallback) {
    }

    @Override
    public void onError(Throwable throwable) {
        if(throwable != null) {
            throwable.printStackTrace();
        }
        DesignerLog.error(DesignerUserAuthManager.TAG, "in DesignerUserAuthManager, queryUserInfo failed, the msg is: " + (throwable != null ? throwable.getMessage() : ""));
    }

    @Override
    public void onSuccess(UserProInfoBean userProInfoBean) {
        DesignerLog.error(DesignerUserAuthManager.TAG, "in DesignerUserAuthManager, queryUserInfo succeed ");
        // isUserAuthFinished reads only the cached profile; doUserAuth then runs its own fresh
        // query before choosing which dialog to show.
        if(!DesignerUserAuthManager.isUserAuthFinished()) {
            DesignerLog.info(DesignerUserAuthManager.TAG, "start auth process");
            DesignerUserAuthManager.doUserAuth();
        } else {
            DesignerLog.info(DesignerUserAuthManager.TAG, "auth finished, just ignore");
        }
    }
}
