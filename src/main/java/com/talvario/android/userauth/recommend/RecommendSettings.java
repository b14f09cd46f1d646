/*
 * Tracks whether product recommendation is switched on for the signed-in user, holding it in a
 * static flag that is also cached in the default KV store under a key built from the user id and
 * hid. initRecommendSwitch sets the flag at startup (false without trust login, otherwise a server
 * query) and registers a login listener that reloads the cached value on trust-login success and
 * then re-queries. The query reads userTags, where the presence of RECOMMEND_TAG means
 * recommendation is off. submitRecommendSwitch sends a new value and updates the flag and cache
 * only after a non-null response.
 */
package com.talvario.android.userauth.recommend;

import com.talvario.android.designerbusiness.login.DesignerLoginBusiness;
import com.talvario.android.userauth.bean.UserProInfoBean;
import com.talvario.android.userauth.provider.UserAuthProvider;
import com.talvario.base.KV;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerlogin.interfaces.ILoginCallback;
import com.talvario.log.DesignerLog;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IRequestCallback;

/**
 * 推品设置工具类
 */
public class RecommendSettings {

    public static final String TAG = "RecommendSettings";

    /** 关闭推品标志，数据包含此字段代表关闭推品 */
    public static final String RECOMMEND_TAG = "USER_APP_CUSTOMIZED_DISABLE";

    /**
     * Prefix of the cache key; buildSwitchKey turns it into "recommend_switch_<userId>_<hid>".
     */
    public static final String KEY_RECOMMEND = "recommend_switch";

    /**
     * Starts false, the Java default, and changes only through query results, successful submits,
     * trust-login success and logout.
     */
    private static boolean recommendEnabled;

    /**
     * Package-level entry point that re-reads the switch from the server.
     */
    static void refreshRecommendSwitch() {
        queryRecommendSwitch();
    }

    private static void queryRecommendSwitch() {
        UserAuthProvider.queryUserInfoWithStrategy(new IRequestCallback<UserProInfoBean>() {
            @Override
            public void onSuccess(UserProInfoBean userProInfoBean) {
                DesignerLog.error(TAG, "doQueryRecommendSwitch onSuccess");
                // A null bean or null tag list leaves both the flag and the cache as they were.
                if (userProInfoBean != null && userProInfoBean.userTags != null) {
                    // Tags ["A", RECOMMEND_TAG] give false, tags ["A"] give true, and an empty
                    // list also gives true.
                    boolean enabled = !userProInfoBean.userTags.contains(RECOMMEND_TAG);
                    KV.getDefault().putBoolean2(buildSwitchKey(), enabled);
                    recommendEnabled = enabled;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Failures are only logged, and the flag keeps its previous value.
                DesignerLog.error(TAG, "doQueryRecommendSwitch onError: " + throwable.getMessage());
            }
        }, 2);
    }

    /**
     * Fire-and-forget when requestCallback is null; the local flag and cache follow the server
     * only after a successful, non-null reply.
     */
    public static void submitRecommendSwitch(final boolean enabled,
                                             final IRequestCallback<Object> requestCallback) {
        TalvarioMtopfit.sendRequest(new SubmitRecommendSwitchRequest(enabled),
            new IRequestCallback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    DesignerLog.error(TAG, "doSubmitRecommendSwitch onSuccess");
                    // A null response counts as failure: the flag and cache stay unchanged, and
                    // the caller receives onError with a "response is null" exception.
                    if (o != null) {
                        recommendEnabled = enabled;
                        KV.getDefault().putBoolean2(buildSwitchKey(), enabled);
                        if (requestCallback != null) {
                            requestCallback.onSuccess(o);
                        }
                    } else {
                        if (requestCallback != null) {
                            requestCallback.onError(new Exception("response is null"));
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (requestCallback != null) {
                        requestCallback.onError(throwable);
                    }
                }
            });
    }

    private static String buildSwitchKey() {
        // Scoped per user and hid, so each account keeps its own cached value.
        return KEY_RECOMMEND + "_" + DesignerLogin.getInstance().getUserId() + "_" + DesignerLogin.getInstance().getHid();
    }

    public static void initRecommendSwitch() {
        // With trust login enabled, the flag is not seeded from cache here, so it keeps its
        // current value until the query returns.
        if (!DesignerLogin.getInstance().isTrustLoginEnabled()) {
            recommendEnabled = false;
        } else {
            queryRecommendSwitch();
        }

        // Each call adds another listener to the login business.
        DesignerLoginBusiness.getInstance().addHavanaLoginCallback(new ILoginCallback() {
            @Override
            public void onTrustLoginFailed(String s, int i, String s1) {
                ILoginCallback.super.onTrustLoginFailed(s, i, s1);
            }

            @Override
            public void onTrustLoginSuccess() {
                // The cache default is true, so an account with no cached value reads as enabled
                // until the refresh answers.
                recommendEnabled = KV.getDefault().getBoolean(buildSwitchKey(), true);
                refreshRecommendSwitch();
            }

            @Override
            public void onLoginSuccess() {

            }

            @Override
            public void onLoginFailed() {
                ILoginCallback.super.onLoginFailed();
            }

            @Override
            public void onLogout() {
                // Logout clears only the in-memory flag; the cached per-user value survives for
                // the next trust login.
                recommendEnabled = false;
            }

            @Override
            public void onLoginCancel() {
                ILoginCallback.super.onLoginCancel();
            }

            @Override
            public void onRegisterSuccess() {
                ILoginCallback.super.onRegisterSuccess();
            }
        });
    }

    /**
     * Returns the last known value, which can lag behind the server while a query or submit is in
     * flight.
     */
    public static boolean isRecommendEnabled() {
        return recommendEnabled;
    }
}
