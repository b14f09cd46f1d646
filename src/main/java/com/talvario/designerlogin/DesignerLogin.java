/*
 * Process-wide entry point for signing in: it configures the Login, AliMemberSDK/UccService and
 * SNSAuth libraries from the settings held in a DLoginContext, starts logins and trust logins, and
 * fans their outcomes out to callers. Callers first call initWithParams, which stores the
 * parameters and adapter and then runs initSdk. The sign-in methods for each platform set a login
 * type in the context and repeat that init synchronously before they open the platform's flow.
 * Login events arrive through the ILoginCallback methods this class implements, and the
 * constructor hands this same instance to the broadcast receiver it registers. Each event goes
 * first to the single per-request callback, then to every listener added with addLoginCallback.
 */
package com.talvario.designerlogin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.Log;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.open.core.AliMemberSDK;
import com.ali.user.open.core.callback.InitResultCallback;
import com.ali.user.open.core.callback.MemberCallback;
import com.ali.user.open.core.config.ConfigManager;
import com.ali.user.open.service.SessionService;
import com.ali.user.open.ucc.UccCallback;
import com.ali.user.open.ucc.UccDataProvider;
import com.ali.user.open.ucc.UccService;
import com.talvario.appinfo.AppGlobals;
import com.talvario.appinfo.AppPackageInfo;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.designerlogin.contexts.DLoginContext;
import com.talvario.designerlogin.interfaces.ILoginAdapter;
import com.talvario.designerlogin.interfaces.ILoginCallback;
import com.talvario.designerlogin.interfaces.LoginCallbackNotifier;
import com.talvario.designerlogin.param.AliMemberAccountLoginParam;
import com.talvario.designerlogin.param.LoginType;
import com.talvario.designerlogin.param.SNSAuthParam;
import com.talvario.designerlogin.param.TrustLoginParam;
import com.talvario.designerlogin.receivers.DesignerLoginReceiver;
import com.talvario.designerlogin.utils.TrustLoginHelper;
import com.talvario.log.DesignerLog;
import com.taobao.android.sns4android.SNSAuth;
import com.taobao.android.sns4android.SNSConfig;
import com.taobao.android.sns4android.SNSPlatform;
import com.taobao.login4android.Login;
import com.taobao.login4android.broadcast.LoginBroadcastHelper;
import com.taobao.login4android.constants.LoginStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ILoginCallback so that one object can both receive login events and forward them to
 * the per-request callback and to the registered listeners.
 */
public class DesignerLogin implements ILoginCallback {

    /**
     * Lazily created by getInstance; there is only one per process, so its broadcast receiver is
     * registered only once.
     */
    private static DesignerLogin instance;
    /**
     * Single slot for the callback of the latest startLogin call. Each call overwrites it,
     * clearLoginCallback empties it, and delivering an event leaves it in place.
     */
    private ILoginCallback loginCallback = null;

    /**
     * Supplies the activity class that startLogin(true, …) launches, so initWithParams must set it
     * before any silent login.
     */
    private ILoginAdapter loginAdapter = null;
    /**
     * Listeners for every login and trust-login event. Adding the same listener twice means it is
     * notified twice, and remove drops only the first copy.
     */
    private final List<ILoginCallback> callbacks = new ArrayList<ILoginCallback>();
    /**
     * Holds the configured parameters, login type, environment and site values that every init
     * step reads.
     */
    private final DLoginContext context = new DLoginContext();

    /**
     * Private constructor so that getInstance stays the only way to create this class.
     */
    private DesignerLogin() {
        // The receiver is given this instance, and it is registered on the application context so
        // that it is not tied to any activity.
        BroadcastReceiver receiver = new DesignerLoginReceiver(this);
        LoginBroadcastHelper.registerLoginReceiver(AppGlobals.getApplication(), receiver);

    }

    /**
     * Runs only after AliMemberSDK has initialised successfully, because UccService must be
     * available here.
     */
    private void registerUccDataProvider() {
        UccService uccService = AliMemberSDK.getService(UccService.class);
        uccService.setUccDataProvider(new UccDataProvider() {
            @Override
            public void getUserToken(String entryUrl, final MemberCallback<String> callback) {
                // Without a trust login param or a userTokenProvider, the callback is told of
                // failure 1109.
                if (DesignerLogin.this.context.getTrustLoginParam()!=null && DesignerLogin.this.context.getTrustLoginParam().userTokenProvider != null) {
                    // The token is requested asynchronously from the caller-supplied provider, and
                    // the UCC callback is completed from inside that provider's callback.
                    DesignerLogin.this.context.getTrustLoginParam().userTokenProvider.requestToken(
                            new TrustLoginParam.IUserTokenCallback() {
                                @Override
                                public void onFail(Throwable t) {
                                    if (callback != null) {
                                        // The throwable's message is passed on as is, so it may be
                                        // null.
                                        callback.onFailure(1109, t.getMessage());
                                    }
                                }

                                @Override
                                public void onSuccess(final String s) {
                                    if (callback != null) {

                                        // TextUtils.isEmpty catches both null and "", so either
                                        // one becomes failure 1109 and not a successful empty
                                        // token.
                                        if(!TextUtils.isEmpty(s)) {
                                            callback.onSuccess(s);
                                        }else{
                                            callback.onFailure(1109,"getUserToken return null");
                                        }

                                    }
                                }
                            }
                    );

                } else if (callback != null) {
                    callback.onFailure(1109, "no userTokenProvider");
                }
            }
        });
    }


    /**
     * Shared path for silent and interactive trust login. The param map is passed straight to
     * UccService.trustLogin for the "taobao" site.
     */
    private void doTrustLogin(final Activity activity, Map<String, String> param, final ILoginCallback callback) {

        // The filter is optional: it comes from the trust login param only when one has been
        // configured.
        TrustLoginParam.ITrustLoginFilter filter = null;

        if(this.context.getTrustLoginParam()!=null)
            filter = this.context.getTrustLoginParam().trustLoginFilter;

        if (filter != null) {
            // A rejecting filter ends the attempt with no event at all, so neither the callback
            // nor the listeners learn that nothing happened.
            if (!filter.accept())
                return;
        }

        UccService uccService = AliMemberSDK.getService(UccService.class);
        // The outcome goes to the given callback first, then to every registered listener.
        uccService.trustLogin(activity, "taobao", param, new UccCallback() {
            @Override
            public void onFail(String site, int errorCode, String msg) {
                if (callback != null) {
                    callback.onTrustLoginFailed(site, errorCode, msg);
                }
                DesignerLogin.this.notifyTrustLoginFailed(site, errorCode, msg);
            }

            @Override
            public void onSuccess(String site, Map session) {
                if (callback != null) {
                    callback.onTrustLoginSuccess();
                }
                DesignerLogin.this.notifyTrustLoginSuccess();
            }
        });
    }

    /**
     * Sets the type before re-running init so that the context the SDKs read already reflects it.
     * The init is synchronous (false), so SNSAuth is ready before the caller's SNSAuth.signIn on
     * the next line.
     */
    private void setLoginTypeAndInit(LoginType loginType) {
        this.context.setLoginType(loginType);
        initSdk(false);
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists.
     */
    public static DesignerLogin getInstance() {

        if (instance == null) {
            synchronized (DesignerLogin.class) {
                if (instance == null)
                    instance = new DesignerLogin();
            }
        }

        return instance;
    }

    /**
     * The notify methods walk the listener list directly. A listener must not add or remove
     * callbacks while it is being notified, because the ArrayList iterator would throw
     * ConcurrentModificationException.
     */
    private void notifyLoginCancel() {

        for (ILoginCallback callback : this.callbacks) {
            callback.onLoginCancel();
        }
    }

    private void notifyLoginFailed() {

        for (ILoginCallback callback : this.callbacks) {
            callback.onLoginFailed();
        }
    }

    private void notifyLoginSuccess() {

        for (ILoginCallback callback : this.callbacks) {
            callback.onLoginSuccess();
        }
    }

    private void notifyLogout() {

        for (ILoginCallback callback : this.callbacks) {
            callback.onLogout();
        }
    }

    private void notifyRegisterSuccess() {

        for (ILoginCallback callback : this.callbacks) {
            callback.onRegisterSuccess();
        }
    }

    private void notifyTrustLoginFailed(String source, int code, String message) {

        for (ILoginCallback callback : this.callbacks) {
            callback.onTrustLoginFailed(source, code, message);
        }
    }

    private void notifyTrustLoginSuccess() {

        for (ILoginCallback callback : this.callbacks) {
            callback.onTrustLoginSuccess();
        }
    }

    /**
     * Order matters: Login is set up before the UCC and SNS layers. asynInit only decides whether
     * the SNS setup waits for the main looper to go idle.
     */
    private void initSdk(boolean asynInit) {

        DesignerLog.debug("DesignerLogin", "<init> DesignerLogin init asynInit = " + asynInit);

        initUserLogin();
        initUcc(asynInit);
    }

    private void initSNSAuth() {

        DesignerLog.debug("DesignerLogin", "<initSNSAuth> DesignerLogin initSNSAuth");

        // Clears any earlier SNS registrations so that a repeated init does not stack on top of
        // the previous setup.
        SNSAuth.clean();

         SNSAuthParam param = this.context.getSnsAuthParam();

         // With no SNS parameters configured, all three platforms stay uninitialised after the
         // clean above.
         if (param != null) {
             SNSAuth.init( SNSPlatform.PLATFORM_WEIXIN, param.redirectUri, param.scope);

             SNSAuth.init( SNSPlatform.PLATFORM_TAOBAO, "", "", "");

             SNSConfig alipayConfig = new SNSConfig();
             alipayConfig.app_id = param.appId;
             alipayConfig.pid = param.appSecret;
             alipayConfig.sign_type = "RSA2";
             // The target id is simply the current time in milliseconds as a decimal string, for
             // example "1700000000000", so every init gets a new one.
             alipayConfig.target_id = String.valueOf(System.currentTimeMillis());
             alipayConfig.platform = SNSPlatform.PLATFORM_ALIPAY3;
             SNSAuth.init(alipayConfig);
         }
    }

    private void initUcc(boolean asynInit) {

        DesignerLog.debug("DesignerLogin", "<initUCC> DesignerLogin initUCC asynInit = " + asynInit);

        // The environment must be set before AliMemberSDK.init so that init uses it.
        AliMemberSDK.setEnvironment(this.context.getEnvironment());

        ConfigManager.setAppKeyIndex(0, 2);

        ConfigManager.getInstance().setRegisterSidToMtopDefault(false);

        // init reports its result through the callback. setMasterSite below runs right after this
        // call returns and does not wait for that result.
        AliMemberSDK.init(AppGlobals.getApplication(), String.valueOf(this.context.getSite2()), new InitResultCallback() {
            @Override
            public void onSuccess() {
                DesignerLog.debug( "DesignerLogin", "AliMemberSDK init succeed!");

                registerUccDataProvider();

                // After a successful init, an existing valid Login session triggers a silent trust
                // login on the current activity with no callback, so only the listeners hear the
                // result.
                if (isSessionValid()) {
                    trustLoginSilently(ActivityHelper.getCurrentActivity(), null);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                DesignerLog.debug( "DesignerLogin", "AliMemberSDK init failed!");
            }
        });

        AliMemberSDK.setMasterSite(this.context.getLoginAccount());

        if (asynInit) {

            // Returning false from queueIdle removes the handler, so SNS init runs once, at the
            // first moment the calling thread's queue is idle. This requires the calling thread to
            // have a Looper.
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    DesignerLogin.this.initSNSAuth();
                    return false;
                }
            });

        } else {
            initSNSAuth();
        }
    }

    private void initUserLogin() {

        DesignerLog.debug("DesignerLogin", "<initUserLogin> DesignerLogin initUserLogin");

        DataProviderFactory.setDataProvider(null);

        // Login is initialised with the app's identity and version, plus the environment type and
        // app provider taken from the context.
        Login.init(AppGlobals.getApplication(), AppPackageInfo.getIdentity(), AppPackageInfo.getVersionName(), this.context.getLoginEnvType(), this.context.createTaobaoAppProvider());
        AliUserLogin.setLoginAppreanceExtions(this.context.createLoginAppearance());
    }

    public boolean isLoginUrl(String paramString) {
        return Login.isLoginUrl(paramString);
    }

    public boolean isLogining() {
        return LoginStatus.isLogining();
    }

    public boolean isLogoutUrl(String paramString) {
        return Login.isLogoutUrl(paramString);
    }

    public boolean isSessionValid() {
        return Login.checkSessionValid();
    }

    public boolean isTrustLoginEnabled() {
        return TrustLoginHelper.isTaobaoSessionValid();
    }

    public void login(boolean silent) {
        startLogin(silent, null);
    }

    public void login(boolean silent, Bundle params) {
        startLogin(silent, null);
    }

    public void login(boolean silent, Bundle params, ILoginCallback callback) {
        startLogin(silent, callback);
    }

    /**
     * Replaces any earlier per-request callback. When silent is true, the adapter's activity is
     * started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is needed. When it
     * is false, Login.login(false) is called.
     */
    public void startLogin(boolean silent, ILoginCallback callback) {

        this.loginCallback = callback;

        if (silent) {
            Intent intent = new Intent(AppGlobals.getApplication(), this.loginAdapter.getActivityClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppGlobals.getApplication().startActivity(intent);
        } else {
            Login.login(false);
        }
    }


    /**
     * Signs out of Login first, then clears the "taobao" sessions held by the member SDK.
     */
    public void logout2() {
       Login.logout();
       clearSessions();
    }

    /**
     * Any throwable from either logout is printed and swallowed, so the second logout is skipped
     * if the first one throws.
     */
    public void clearSessions() {

        try {
            AliMemberSDK.getService(SessionService.class).logout("taobao");
            AliMemberSDK.getService(UccService.class).logout(AppGlobals.getApplication(), "taobao");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    public void clearLoginCallback() {
        this.loginCallback = null;
    }

    public void refreshCookies() {
        Login.refreshCookies();
    }

    /**
     * Listeners stay registered until removeLoginCallback is called, and each one hears every
     * event from then on.
     */
    public void addLoginCallback(ILoginCallback callback) {
        this.callbacks.add(callback);
    }

    public void startDefaultLogin() {
        login(false);
    }

    public void trustLoginSilently(Activity activity, ILoginCallback callback) {

        // trust login without showing any UI
        Map<String, String> param = new HashMap<>();
        param.put("needUI", "0");

        doTrustLogin(activity, param, callback);
    }

    /**
     * Re-runs the full init with the Taobao login type before the SNS sign-in, as signInWeixin and
     * signInAlipay also do.
     */
    public void signInTaobao(Activity activity) {
        setLoginTypeAndInit(LoginType.taobao());
        SNSAuth.signIn(SNSPlatform.PLATFORM_TAOBAO, activity);
    }

    /**
     * An empty map, with no "needUI" entry, is the only difference from trustLoginSilently.
     */
    public void trustLoginWithCallback(Activity activity, ILoginCallback callback) {
        doTrustLogin(activity, new HashMap<>(), callback);
    }

    public void loginAndTrust() {
        loginThenTrust(null);
    }

    /**
     * Without a current activity the method returns at once and never calls back. With a valid
     * session it skips straight to trust login.
     */
    public void loginThenTrust(final ILoginCallback callback) {

        final Activity activity = ActivityHelper.getCurrentActivity();

        if (activity == null) {
            return;
        }

        if (this.isSessionValid()) {
            trustLoginWithCallback(activity, callback);
        } else {
            // Only a successful login moves on to trust login. Cancel and failure also reach the
            // caller's callback; all events are passed to LoginCallbackNotifier with this wrapper.
            startLogin(true, new ILoginCallback() {
                @Override
                public void onLoginCancel() {
                    if (callback != null) {
                        callback.onLoginCancel();
                    }
                    LoginCallbackNotifier.notifyLoginCancel(this);
                }

                @Override
                public void onLoginFailed() {
                    if (callback != null) {
                        callback.onLoginFailed();
                    }
                    LoginCallbackNotifier.notifyLoginFailed(this);
                }

                @Override
                public void onLoginSuccess() {
                   // The caller's callback then hears the trust-login outcome.
                   trustLoginWithCallback(activity, callback);
                }

                // The login events below go only to LoginCallbackNotifier with this wrapper as the
                // source; the caller's callback does not hear them.
                @Override
                public void onLogout() {
                    LoginCallbackNotifier.notifyLogout(this);
                }

                @Override
                public void onRegisterSuccess() {
                    LoginCallbackNotifier.notifyRegisterSuccess(this);
                }

                @Override
                public void onTrustLoginFailed(String source, int code, String message) {
                    LoginCallbackNotifier.notifyTrustLoginFailed(this, source, code, message);
                }

                @Override
                public void onTrustLoginSuccess() {
                    LoginCallbackNotifier.notifyTrustLoginSuccess(this);
                }
            });
        }
    }

    public void unbindTaobao() {
        UccService uccService = AliMemberSDK.getService(UccService.class);
        // Unbinding is asynchronous. A success also logs out the member SDK's "taobao" session,
        // while a failure is only logged.
        uccService.unbind("taobao", new UccCallback() {
            @Override
            public void onFail(String site, int errorCode, String errorMsg) {
                Log.v("trustlogin", "unbind taobao failed: the code is: " + errorCode + ", the message is: " + errorMsg);
            }

            @Override
            public void onSuccess(String site, Map session) {
                Log.v("trustlogin", "unbind taobao success");
                AliMemberSDK.getService(UccService.class).logout(AppGlobals.getApplication(), "taobao");
            }
        });
    }

    public void removeLoginCallback(ILoginCallback callback) {
        this.callbacks.remove(callback);
    }

    public void signInWeixin(Activity activity) {
        setLoginTypeAndInit(LoginType.weixin());
        SNSAuth.signIn(SNSPlatform.PLATFORM_WEIXIN, activity);
    }

    /**
     * Unlike the SNS methods, this goes through Login.login(true) after init, using the given
     * account in the login type.
     */
    public void loginAliMember(String loginAccount) {
        setLoginTypeAndInit(LoginType.aliMember(loginAccount));
        Login.login(true);
    }

    public void signInAlipay(Activity activity) {
        setLoginTypeAndInit(LoginType.alipay());
        SNSAuth.signIn(SNSPlatform.PLATFORM_ALIPAY3, activity);
    }

    public DLoginContext getLoginContext() {
        return this.context;
    }

    public String getNick() {
        return Login.getNick();
    }

    public String getSid() {
        return Login.getSid();
    }

    /**
     * Any throwable, for example from a null session, leaves the result as "" and not null.
     */
    public String getHid() {
        String hid = "";

        try {
            hid = AliMemberSDK.getService(SessionService.class).getSession("taobao").hid;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return hid;
    }

    public String getHeadPicLink() {
        return Login.getHeadPicLink();
    }

    public String getUserId() {
        return Login.getUserId();
    }

    /** The account name the user signed in with. */
    public String getEmail() {
        return Login.getUserName();
    }

    /**
     * When the signed-in session ends, in ms since the epoch: a valid session of the sign-in SDK
     * lasts until it is signed out (Long.MAX_VALUE); 0 when nobody is signed in.
     */
    public long getExpired() {
        return isSessionValid() ? Long.MAX_VALUE : 0L;
    }


    /**
     * Each login event below goes to the per-request callback, if one is set, and then to all
     * listeners.
     */
    @Override
    public void onLoginCancel() {

        if (this.loginCallback != null) {
            this.loginCallback.onLoginCancel();
        }

        notifyLoginCancel();
    }

    @Override
    public void onLoginFailed() {

        if (this.loginCallback != null) {
            this.loginCallback.onLoginFailed();
        }

        notifyLoginFailed();
    }

    @Override
    public void onLoginSuccess() {

        // The login type is saved before anyone is notified, so listeners already see the type
        // that succeeded.
        this.context.saveLoginType();

        if (this.loginCallback != null) {
            this.loginCallback.onLoginSuccess();
        }

        notifyLoginSuccess();
    }

    @Override
    public void onLogout() {

        if (this.loginCallback != null) {
            this.loginCallback.onLogout();
        }

        notifyLogout();
    }

    @Override
    public void onRegisterSuccess() {

        if (this.loginCallback != null) {
            this.loginCallback.onRegisterSuccess();
        }

        notifyRegisterSuccess();
    }

    /**
     * Must be called before any login. It stores the configuration and adapter, then runs init
     * with SNS setup deferred until the looper is idle.
     */
    public void initWithParams(SNSAuthParam snsAuthParam, List<AliMemberAccountLoginParam> accountLoginParam, TrustLoginParam trustLoginParam, ILoginAdapter loginAdapter) {

        DesignerLog.debug("DesignerLogin", "<init> DesignerLogin first init");

        this.context.configure(snsAuthParam, accountLoginParam, trustLoginParam);
        this.loginAdapter = loginAdapter;

        initSdk(true);
    }

    /**
     * Trust-login events that reach this instance go only to LoginCallbackNotifier, with this
     * instance as the source. The per-request callback and listeners hear trust-login results
     * through doTrustLogin.
     */
    @Override
    public void onTrustLoginFailed(String source, int code, String message) {
        LoginCallbackNotifier.notifyTrustLoginFailed(this, source, code, message);
    }

    @Override
    public void onTrustLoginSuccess() {
        LoginCallbackNotifier.notifyTrustLoginSuccess(this);
    }


}
