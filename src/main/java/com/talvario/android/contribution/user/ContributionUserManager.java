/*
 * Shows a guidance dialog based on a user's account status, and fetches that status from the
 * server. checkAccountStatus picks the host the same way the component does. For a main account it
 * checks registration, basic info and authorization in that order, and shows a dialog for the
 * first missing step whose button passes the matching page to Nav. Sub-accounts get an explanatory
 * dialog instead. fetchUserProInfo sends the typed request and passes the data on only when the
 * code is SUCCESS, in any letter case.
 */
package com.talvario.android.contribution.user;

import android.app.Activity;
import android.taobao.mulitenv.EnvironmentSwitcher;

import com.talvario.android.contribution.user.model.ContributionUserProInfo;
import com.talvario.android.contribution.user.model.ContributionUserProInfoResponse;
import com.talvario.android.contribution.user.request.ContributionUserProInfoRequest;
import com.talvario.android.contribution.utils.ContributionRequestUtil;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.utils.DialogUtils;
import com.taobao.android.nav.Nav;

public class ContributionUserManager {

    /**
     * Any environment value other than the online one selects the pre host; the paths below are
     * appended to it.
     */
    public static final String HOST_ONLINE = "https://pages.online.example";
    public static final String HOST_PRE = "https://pages.pre.example";

    /**
     * URL_ROAL serves users not yet registered, URL_BASIC those with incomplete basic info and
     * URL_AUTH those with incomplete authorization.
     */
    public static final String URL_AUTH = "/app/topping/topping-weex-apply/pages/pages_Register?page=auth";
    public static final String URL_BASIC = "/app/topping/topping-weex-apply/pages/pages_Register";
    public static final String URL_ROAL = "/app/topping/topping-weex-apply/pages/pages_Role?full=true";

    /**
     * 根据账号状态弹窗引导用户完成入驻或认证
     */
    public static void checkAccountStatus(Activity activity, ContributionUserProInfo userProInfo) {
        String host;
        if (EnvironmentSwitcher.a() == EnvironmentSwitcher.EnvType.OnLINE.getValue()) {
            host = HOST_ONLINE;
        } else {
            host = HOST_PRE;
        }
        // The checks stop at the first unmet step, so at most one dialog shows; a main account
        // with all three steps done gets none.
        if (userProInfo.mainAccount) {
            if (!userProInfo.isUserRegistered()) {
                DialogUtils.showDialogWithCancel(activity, "立即前往认证身份", "选品中心、设计投稿、服务设计等平台功能，需对您的身份进行认证方可使用",
                        "立即入驻", (dialog, which) -> {
                            dialog.dismiss();
                            // The dialog is dismissed before host plus path is handed to
                            // Nav.f(activity).A.
                            Nav.f(activity).A(host + URL_ROAL);
                        });
            } else if (!userProInfo.isBasicFinished()) {
                DialogUtils.showDialogWithCancel(activity, "请完善个人资料", "选品中心、设计投稿、服务设计等平台功能，需对您的身份进行认证方可使用",
                        "前往完善", (dialog, which) -> {
                            dialog.dismiss();
                            Nav.f(activity).A(host + URL_BASIC);
                        });
            } else if (!userProInfo.isAuthFinished()) {
                DialogUtils.showDialogWithCancel(activity, "请完善认证资料", "选品中心、设计投稿、服务设计等平台功能，需对您的身份进行认证方可使用",
                        "立即完善", (dialog, which) -> {
                            dialog.dismiss();
                            Nav.f(activity).A(host + URL_AUTH);
                        });
            }
        } else {
            // A grouped sub-account is prompted only while its main account has not entered; an
            // account in no group is always prompted.
            if (userProInfo.isAccountHasGroup) {
                // 附属子账号
                if (!userProInfo.isMainAccountEnter) {
                    DialogUtils.showDialogWithCancel(activity, "商家子账号需主账号先行入驻",
                            "您的账号是商家子账号，请先联系主账号完成平台入驻后再进行登录",
                            "我知道了", (dialog, which) -> dialog.dismiss());
                }
            } else {
                // 普通账号
                DialogUtils.showDialogWithCancel(activity, "未加入组织", "请联系您的主账号把您拉入相关组织",
                        "我知道了", (dialog, which) -> dialog.dismiss());
            }
        }
    }

    /**
     * 获取用户的一些状态判断: 主账号子账号状态和标识, 身份认证相关.
     */
    public static void fetchUserProInfo(IRequestCallback<ContributionUserProInfo> callback) {
        ContributionUserProInfoRequest request = new ContributionUserProInfoRequest();
        ContributionRequestUtil.sendRequestTyped(request, new IRequestCallback<ContributionUserProInfoResponse>() {
            @Override
            public void onSuccess(ContributionUserProInfoResponse result) {
                // A non-SUCCESS code reaches the caller as onError with a null throwable, so
                // callers must allow null there.
                if ("SUCCESS".equalsIgnoreCase(result.code)) {
                    callback.onSuccess(result.data);
                } else {
                    callback.onError(null);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Request failures pass through with their throwable.
                callback.onError(throwable);
            }
        });
    }

}
