/*
 * Configures and starts the designer login module. It builds third-party auth settings, a havana
 * account scheme with registration and custom pages, an EA scheme without registration, and a
 * trust-login setup that gets its token from a user-token request and is accepted only during a
 * havana login. These go to DesignerLogin.initWithParams together with an adapter naming the login
 * activity. The login event listener is then registered, and when a umid token arrives, a default
 * login starts if no session is valid.
 */
package com.talvario.android.designerbusiness.login.utils;

import android.app.Application;
import android.text.TextUtils;

import com.ali.user.mobile.info.AppInfo;
import com.talvario.android.designerbusiness.login.DesignerLoginBusiness;
import com.talvario.android.designerbusiness.login.activity.DesignerLoginActivity;
import com.talvario.android.designerbusiness.login.customfragments.CustomDialogHelper;
import com.talvario.android.designerbusiness.login.customfragments.CustomEALoginFragment;
import com.talvario.android.designerbusiness.login.customfragments.CustomEALoginMobileFragment;
import com.talvario.android.designerbusiness.login.customfragments.CustomLoginFragment;
import com.talvario.android.designerbusiness.login.customfragments.CustomLoginMobileFragment;
import com.talvario.android.designerbusiness.login.customfragments.CustomMobileRegisterFragment;
import com.talvario.android.designerbusiness.login.request.LoginBusiness;
import com.talvario.android.designerbusiness.utils.MetaDataUtil;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerlogin.activities.BaseDLoginActivity;
import com.talvario.designerlogin.interfaces.ILoginAdapter;
import com.talvario.designerlogin.param.AliMemberAccountLoginParam;
import com.talvario.designerlogin.param.SNSAuthParam;
import com.talvario.designerlogin.param.TrustLoginParam;
import com.talvario.log.DesignerLog;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InitLogin implements Serializable {
    private static final String TAG = "InitLogin";

    public void init(Application application, HashMap<String, Object> map) {
        DesignerLog.info(TAG, "designer init login");
        // 第三方授权登录配置
        SNSAuthParam snsAuthParam = new SNSAuthParam();
        // Redirect URI and scope are read through MetaDataUtil, while the other three values are
        // literal strings.
        snsAuthParam.setRedirectUri(MetaDataUtil.getMetaData("wx_appid"));
        snsAuthParam.setScope(MetaDataUtil.getMetaData("wx_secret"));
        snsAuthParam.setReserved("YOUR_RESERVED_ID");
        snsAuthParam.setAppId("YOUR_APP_ID");
        snsAuthParam.setAppSecret("YOUR_APP_SECRET");

        // 登录方案相关的配置
        List<AliMemberAccountLoginParam> accountLoginParams = new ArrayList<>();

        // havana 账号配置
        AliMemberAccountLoginParam havanaParam = new AliMemberAccountLoginParam();
        havanaParam.setType("havana");
        havanaParam.setLoginAccount("YOUR_APP_ACCOUNT");
        // The two schemes use different site ids, 46 here and 44 for EA, passed to the login SDK
        // as given.
        havanaParam.setSite(46);
        // Separate hosts for the daily, pre and online environments; the EA scheme sets none.
        havanaParam.setDailyDomain("acs.waptest.app.example");
        havanaParam.setPreDomain("acs.wapa.app.example");
        havanaParam.setOnlineDomain("acs.m.app.example");
        // 是否支持注册功能
        havanaParam.setShowRegister(true);
        // 是否显示登录返回按钮
        havanaParam.setShowLoginBackButton(true);
        // 是否显示 toolbar
        havanaParam.setShowToolbar(true);
        // 是否展示国家区号选择模块
        havanaParam.setShowCountryModule(true);

        // 自定义登录页
        havanaParam.setFullyCustomizeLoginFragment(CustomLoginFragment.class);
        // 自定义手机号登录页
        havanaParam.setFullyCustomizeMobileLoginFragment(CustomLoginMobileFragment.class);
        // 自定义手机快速注册页
        havanaParam.setFullyCustomizeMobileRegisterFragment(CustomMobileRegisterFragment.class);
        // 自定义弹窗
        havanaParam.setDialogHelper(CustomDialogHelper.class);

        // EA 账号配置
        AliMemberAccountLoginParam eaParam = new AliMemberAccountLoginParam();
        eaParam.setType("ea");
        eaParam.setLoginAccount("YOUR_APP_ACCOUNT");
        eaParam.setSite(44);

        // Registration is off for EA, so only havana offers the mobile-register page; EA also sets
        // no country module.
        eaParam.setShowRegister(false);
        eaParam.setShowToolbar(true);
        eaParam.setShowLoginBackButton(true);

        eaParam.setFullyCustomizeLoginFragment(CustomEALoginFragment.class);
        eaParam.setFullyCustomizeMobileLoginFragment(CustomEALoginMobileFragment.class);
        eaParam.setDialogHelper(CustomDialogHelper.class);

        accountLoginParams.add(havanaParam);
        accountLoginParams.add(eaParam);

        // 免登配置
        TrustLoginParam trustLoginParam = new TrustLoginParam();
        // The provider issues the token query and answers the SDK callback once on whichever path
        // the response takes.
        trustLoginParam.setUserTokenProvider(new TrustLoginParam.IUserTokenProvider() {
            @Override
            public void requestToken(final TrustLoginParam.IUserTokenCallback tokenCallback) {
                LoginBusiness.queryUserToken(new IRequestCallback<IMtopResponse>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // With a null callback both paths return silently and the result is
                        // dropped.
                        if (tokenCallback != null) {
                            tokenCallback.onFail(throwable);
                        }
                    }

                    @Override
                    public void onSuccess(IMtopResponse iMtopResponse) {
                        if (tokenCallback == null) {
                            return;
                        }
                        // Success needs a non-null response, a non-null data object and a
                        // non-empty "data" string; for example, data {"data":""} fails with the
                        // userToken-null message, while a missing data object fails with the plain
                        // null message.
                        if (iMtopResponse != null && iMtopResponse.getData() != null) {
                            String userToken = iMtopResponse.getData().getString("data");
                            if (!TextUtils.isEmpty(userToken)) {
                                tokenCallback.onSuccess(userToken);
                            } else {
                                tokenCallback.onFail(new IllegalStateException(
                                        "getUserToken reponse returns userToken null"));
                            }
                        } else {
                            tokenCallback.onFail(new IllegalStateException(
                                    "getUserToken reponse returns null"));
                        }
                    }
                });
            }
        });
        trustLoginParam.setTrustLoginFilter(new TrustLoginParam.ITrustLoginFilter() {
            @Override
            public boolean accept() {
                // Trust login is accepted only while DesignerLoginBusiness reports a havana login;
                // under EA the filter returns false, and every check is logged.
                boolean allowTrustLogin = DesignerLoginBusiness.getInstance().isHavanaLogin();
                DesignerLog.debug("TrustLoginFilter", "<allowTrustLogin> allowTrustLogin = " + allowTrustLogin);
                return allowTrustLogin;
            }
        });
        // 初始化登录
        DesignerLogin.getInstance().initWithParams(snsAuthParam, accountLoginParams, trustLoginParam, new ILoginAdapter() {
            @Override
            public Class<? extends BaseDLoginActivity> getActivityClass() {
                return DesignerLoginActivity.class;
            }
        });
        // 注册登录监听
        DesignerLoginBusiness.getInstance().registerLoginEventListener();
        // An empty umid token means no automatic login, and a still-valid session also skips it,
        // so a user who is already logged in is not sent through login again.
        AppInfo.getInstance().getUmidToken(umidToken -> {
            DesignerLog.info(TAG, "the umid is: " + umidToken);
            if (!TextUtils.isEmpty(umidToken) && !DesignerLogin.getInstance().isSessionValid()) {
                // 拿到 umid 且 session 无效时自动登录
                DesignerLogin.getInstance().startDefaultLogin();
            }
        });
    }
}
