/*
 * Installs three adapters on the UserOpManager singleton. Each adapter turns the manager's calls
 * into calls on the app's login or user-auth managers and maps their outcomes back onto the
 * manager's callbacks. The designer and alimama checks answer through callbacks with pass or fail.
 * The params map is not read.
 */
package com.talvario.launcher.init;

import android.app.Application;

import com.talvario.android.designerbusiness.user.AuthCallback;
import com.talvario.android.designerbusiness.user.CustomAuthApi;
import com.talvario.android.designerbusiness.user.CustomLoginApi;
import com.talvario.android.designerbusiness.user.CustomeMamaAuthApi;
import com.talvario.android.designerbusiness.user.MamaAuthCallback;
import com.talvario.android.designerbusiness.user.TurstLoginCallback;
import com.talvario.android.designerbusiness.user.UserOpManager;
import com.talvario.android.userauth.DesignerUserAuthManager;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerlogin.interfaces.ILoginCallback;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Gives UserOpManager the app's login (login, then trust login), designer authentication and
 * alimama authentication, so that collect/follow and the other user operations can run.
 */
public class InitUserOp implements Serializable {

    public void init(Application app, HashMap<String, Object> params) {
        UserOpManager manager = UserOpManager.getInstance();
        manager.setLoginApi(new CustomLoginApi() {
            @Override
            public boolean isLoggedIn() {
                // Both must hold: a valid session without trust login enabled still counts as
                // logged out.
                return DesignerLogin.getInstance().isSessionValid() && DesignerLogin.getInstance().isTrustLoginEnabled();
            }

            @Override
            public void login(TurstLoginCallback callback) {
                // Only the trust-login outcome of loginThenTrust is mapped back to the manager's
                // callback.
                DesignerLogin.getInstance().loginThenTrust(new ILoginCallback() {
                    @Override
                    public void onTrustLoginSuccess() {
                        callback.onSuccess();
                    }

                    @Override
                    public void onTrustLoginFailed(String message, int errorCode, String errorCodeMessage) {
                        // Every trust-login failure, whatever its code, reaches the manager as a
                        // cancel; the message and error codes are dropped.
                        callback.onCancel();
                    }
                });
            }
        });
        manager.setAuthApi(new CustomAuthApi() {
            @Override
            public boolean isAuthorized() {
                return DesignerUserAuthManager.isUserAuthFinished();
            }

            @Override
            public void startAuth(AuthCallback callback) {
                // The check answers through a callback with passed: true maps to onSuccess and
                // false to onFailure.
                DesignerUserAuthManager.checkUserAuthFinished(passed -> {
                    if (passed) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure();
                    }
                });
            }

            @Override
            public void cancelAuth() {
                // Cancelling the auth shows the auth alert dialog.
                DesignerUserAuthManager.showAuthAlertDialog();
            }
        });
        manager.setMamaAuthApi(new CustomeMamaAuthApi() {
            @Override
            public boolean isMamaAuthorized() {
                // The user counts as authorized exactly when no alimama auth is needed.
                return !DesignerUserAuthManager.needsMamaAuth();
            }

            @Override
            public void startMamaAuth(MamaAuthCallback callback) {
                // Not yet registered: the error carries the registration address.
                DesignerUserAuthManager.checkMamaAuth((passed, url) -> {
                    if (passed) {
                        callback.onSuccess();
                    } else {
                        // The url from the failed check is handed on as the error argument.
                        callback.onError(url);
                    }
                });
            }

            @Override
            public void showMamaAuthError(String errorMsg) {
                // The error text is passed straight to the union notice shown to the user.
                DesignerUserAuthManager.showTaobaoUnionNotice(errorMsg);
            }
        });
    }
}
