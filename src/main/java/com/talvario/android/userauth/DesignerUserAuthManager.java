/*
 * Drives user authentication. It queries the profile through UserAuthProvider and decides whether
 * a main account still lacks roles, basic info or confirmation, or whether a sub-account must join
 * a team or wait for its owner, then shows the matching dialog. Synchronous checks such as
 * isUserAuthFinished, isSubAccountInGroup and needsMamaAuth read only the provider's cached
 * profile, so they reflect the last successful query. Until init runs, no broadcast receiver or
 * login callback is registered. The receiver answers auth success by notifying web pages,
 * refreshing the profile and showing a success dialog, and answers a blacklisted role by logging
 * out and showing a throttled toast.
 */
package com.talvario.android.userauth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.taobao.windvane.standardmodal.WVStandardEventCenter;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.designerbusiness.login.DesignerLoginBusiness;
import com.talvario.android.userauth.bean.UserAuthStatus;
import com.talvario.android.userauth.bean.UserAuthSuccessConfig;
import com.talvario.android.userauth.bean.UserProInfoBean;
import com.talvario.android.userauth.dialog.AuthAlertDialogDataSource;
import com.talvario.android.userauth.dialog.AuthSucceedDialogDataSource;
import com.talvario.android.userauth.interfaces.IUserAuthCallBack;
import com.talvario.android.userauth.interfaces.IUserAuthResultCallBack;
import com.talvario.android.userauth.interfaces.IUserMamaAuthResultCallback;
import com.talvario.android.userauth.provider.UserAuthConfigProvider;
import com.talvario.android.userauth.provider.UserAuthProvider;
import com.talvario.android.userauth.util.UserAuthUtil;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerlogin.interfaces.ILoginCallback;
import com.talvario.log.DesignerLog;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.popresource.commonpop.DesignerDialogBuilder;
import com.talvario.popresource.commonpop.DesignerDialogUtil;
import com.talvario.popresource.commonpop.interfaces.BaseDialogInterface;
import com.talvario.utils.DialogUtils;
import com.talvario.utils.MainThreadUtils;
import com.talvario.utils.NavUtils;
import com.talvario.utils.ToastUtils;
import com.taobao.tphome.designeruserauth.R;

/**
 * 用户授权管理类
 */
public class DesignerUserAuthManager {

    /**
     * Log tag shared with AuthStartCallback.
     */
    public static final String TAG = "DesignerUserAuth";

    /**
     * Set while the blacklisted-role toast is showing and reset by a task posted 5000 ms later, so
     * repeated broadcasts in that window show only one toast; volatile makes writes visible across
     * threads.
     */
    public static volatile boolean blackRoleToastShowing = false;

    /**
     * 查询用户信息后检查认证状态
     * 主账号未完成认证的，弹出授权弹框
     * 子账号的，提示子账号不能操作
     */
    public static void doUserAuth() {
        // Hands the freshly queried profile to doUserAuthInner; on error no dialog appears, and
        // the failure is only printed and logged.
        UserAuthProvider.queryUserInfo(new IRequestCallback<UserProInfoBean>() {
            @Override
            public void onSuccess(UserProInfoBean userProInfoBean) {
                DesignerLog.info(TAG, "doUserAuth onSuccess, doUserAuthInner");
                doUserAuthInner(userProInfoBean);
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                DesignerLog.info(TAG, "doUserAuth onError: " + throwable.getMessage());
            }
        });
    }

    /**
     * A main account is checked for roles, then basic info, then confirmation, and the first
     * missing step shows the auth alert and returns; a fully finished main account gets no dialog.
     * A sub-account gets a dismiss-only dialog, either to join a team or because the team's main
     * account has not finished auth.
     */
    private static void doUserAuthInner(final UserProInfoBean userInfoBean) {
        DesignerLog.info(TAG, "doUserAuthInner");

        if (userInfoBean.mainAccount) {
            DesignerLog.info(TAG, "doUserAuthInner is MainAccount");
            // 主账号
            if (!UserAuthUtil.hasRoles(userInfoBean)) {
                DesignerLog.info(TAG, "doUserAuthInner is MainAccount, role not selected");
                // All three unfinished main-account cases show the same dialog, so the order of
                // the checks only decides which log line is written.
                showAuthAlertDialog();
                return;
            } else if (!UserAuthUtil.isBasicFinished(userInfoBean)) {
                //没有完成基础信息
                DesignerLog.info(TAG, "doUserAuthInner is MainAccount, basic not finished!");
                showAuthAlertDialog();
                return;
            } else if (!UserAuthUtil.isConfirmFinished(userInfoBean)) {
                //没有完成认证信息
                DesignerLog.info(TAG, "doUserAuthInner is MainAccount, confirm not finished!");
                showAuthAlertDialog();
                return;
            } else {
                DesignerLog.info(TAG, "doUserAuthInner is MainAccount, auth finished!");
            }

        } else {
            // isAccountHasGroup tells a sub-account already in a team apart from one that still
            // has to join.
            if (userInfoBean.isAccountHasGroup) {
                DesignerLog.info(TAG, "doUserAuthInner is not MainAccount, has group!");
                // isMainAccountEnter being true means the team's main account is done, so nothing
                // is shown.
                if(userInfoBean.isMainAccountEnter) {
                    DesignerLog.info(TAG, "doUserAuthInner is not MainAccount, has group, mainAccount auth finished!");
                } else {
                    DesignerLog.info(TAG, "doUserAuthInner is not MainAccount, has group, mainAccount auth not finished!");
                    String msg1 = AppGlobals.getApplication().getString(R.string.main_account_need_auth_title);
                    String msg2 = AppGlobals.getApplication().getString(R.string.main_account_need_auth_content);
                    String msg3 = AppGlobals.getApplication().getString(R.string.auth_btn_confirm);
                    // Title, content and button text come from application string resources; the
                    // dialog attaches to whatever ActivityHelper reports as the current activity,
                    // and its button only dismisses it.
                    DialogUtils.showDialogWithCancel(ActivityHelper.getCurrentActivity(), msg1, msg2, msg3, (dialog, which) -> dialog.dismiss());
                }
            } else {
                //子账号未加入团队，提示加入团队
                DesignerLog.info(TAG, "doUserAuthInner is not MainAccount, do not has group!");
                String msg1 = AppGlobals.getApplication().getString(R.string.sub_account_join_group_title);
                String msg2 = AppGlobals.getApplication().getString(R.string.sub_account_join_group_content);
                String msg3 = AppGlobals.getApplication().getString(R.string.auth_btn_confirm);
                DialogUtils.showDialogWithCancel(ActivityHelper.getCurrentActivity(), msg1, msg2, msg3, (dialog, which) -> dialog.dismiss());
            }
        }
    }

    /**
     * 获取团队主账号的信息
     */
    public static UserProInfoBean.GroupOwner getGroupOwner() {
        // Cache-only: returns the first group entry just for a sub-account in a team, and null for
        // a main account, a missing profile or an empty group list.
        if (isSubAccountInGroup()) {
            UserProInfoBean userProInfoBean = UserAuthProvider.queryUserInfoFromCache();
            if (userProInfoBean != null
                    && userProInfoBean.groupGetResult != null
                    && userProInfoBean.groupGetResult.groupList != null
                    && userProInfoBean.groupGetResult.groupList.size() > 0) {

                return userProInfoBean.groupGetResult.groupList.get(0);
            }
        }
        return null;
    }

    /**
     * 获取认证信息，包括基本信息、实名认证、角色
     */
    public static void queryAuthStatus(final IUserAuthCallBack authCallBack) {
        // Packs the four progress flags and the profile itself into one UserAuthStatus for the
        // callback; a null callback turns the query into a plain refresh.
        UserAuthProvider.queryUserInfo(new IRequestCallback<UserProInfoBean>() {
            @Override
            public void onSuccess(UserProInfoBean rs) {
                if (authCallBack != null) {
                    UserAuthStatus authStatus = new UserAuthStatus();
                    authStatus.basicInfoFinished = UserAuthUtil.isBasicFinished(rs);
                    authStatus.confirmInfoFinished = UserAuthUtil.isConfirmFinished(rs);
                    authStatus.roleSelectFinished = UserAuthUtil.hasRoles(rs);
                    authStatus.userAuthFinished = UserAuthUtil.isAuthenticated(rs);
                    authStatus.userProInfoBean = rs;
                    authCallBack.onAuthStatusChanged(authStatus);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if(authCallBack != null) {
                    // On failure the callback still fires, with a UserAuthStatus from the
                    // no-argument constructor instead of one built from a profile, so callers
                    // cannot assume the query succeeded.
                    authCallBack.onAuthStatusChanged( new UserAuthStatus());
                }
            }
        });
    }

    /**
     * 获取用户信息
     */
    public static UserProInfoBean getUserProInfo() {
        // No network call; may return null, which the other cache readers in this class check for.
        return UserAuthProvider.queryUserInfoFromCache();
    }

    /**
     * 获取用户信息
     * @param callback 包含 onSuccess、onError请求回调
     */
    public static void queryUserInfo(IRequestCallback<UserProInfoBean> callback) {
        // Uses strategy 2, the same value every profile query in this class passes.
        UserAuthProvider.queryUserInfoWithStrategy(callback, 2);
    }

    /**
     * 子账号是否在团队内
     */
    public static boolean isSubAccountInGroup() {
        UserProInfoBean userProInfoBean = UserAuthProvider.queryUserInfoFromCache();
        if (userProInfoBean == null) {
            return false;
        }

        // A sub-account here is a profile whose hasGroup is true and whose userId differs,
        // ignoring case, from the owner of the first group.
        boolean isSubAccount = false;
        if (userProInfoBean.groupGetResult != null) {
            //hasGroup为true，说明账号在团队内
            boolean hasGroup = userProInfoBean.groupGetResult.hasGroup;
            String ownerUserId = null;

            //查找owner的userId，如果和当前账号的userId一致，则表示当前账号是主账号
            if (userProInfoBean.groupGetResult.groupList != null
                    && userProInfoBean.groupGetResult.groupList.size() > 0
                    && userProInfoBean.groupGetResult.groupList.get(0) != null) {

                ownerUserId = userProInfoBean.groupGetResult.groupList.get(0).owner;
            }

            // Example: hasGroup true with an empty group list leaves ownerUserId null,
            // equalsIgnoreCase(null) returns false, and the account counts as a sub-account.
            if (hasGroup
                    && !userProInfoBean.userId.equalsIgnoreCase(ownerUserId)) {
                isSubAccount = true;
            }
        }
        return isSubAccount;
    }

    /**
     * Added through addHavanaLoginCallback in init; on logout it drops the cached profile so the
     * synchronous checks stop answering for the previous user.
     */
    private static final ILoginCallback loginCallback = new ILoginCallback() {
        @Override
        public void onLogout() {
            UserAuthProvider.clearCache();  // 清除用户授权信息缓存
        }
    };

    /**
     * After a trusted login it waits 300 ms through MainThreadUtils, then refreshes the profile
     * with AuthStartCallback, which starts doUserAuth if the cached profile is not authenticated;
     * a failed trusted login is ignored.
     */
    private static final ILoginCallback trustLoginCallback =  new ILoginCallback() {
        @Override
        public void onTrustLoginSuccess() {

            // 登录成功后延迟300ms重新查询用户信息并触发鉴权
            MainThreadUtils.postDelayed(() -> UserAuthProvider.queryUserInfoWithStrategy(new AuthStartCallback(this), 2), 300L);
        }

        @Override
        public void onTrustLoginFailed(String s, int i, String s1) {
            //DO NOTHING
        }
    };

    /**
     * Each call registers another receiver and adds both login callbacks again, so a repeated call
     * makes every broadcast and login event handled more than once.
     */
    public static void init() {
        registerAuthReceiver();
        DesignerLoginBusiness.getInstance().addHavanaLoginCallback(loginCallback);
        DesignerLoginBusiness.getInstance().addLoginCallback(trustLoginCallback);
    }

    /**
     * 命中黑名单角色的广播
     */
    public static void sendBlackRoleBroadcast() {
        // Handled by the receiver from registerAuthReceiver: logout, session and cache clearing,
        // then the throttled toast.
        Intent intent = new Intent("action_black_role_found");
        LocalBroadcastManager.getInstance(AppGlobals.getApplication()).sendBroadcast(intent);
    }

    /**
     * 认证之后的广播
     */
    public static void sendAuthInfoChangedBroadcast(UserProInfoBean userProInfo) {
        // The profile travels as the userinfo extra, so UserProInfoBean has to fit one of
        // Intent.putExtra's object overloads, such as Serializable or Parcelable.
        Intent intent = new Intent("action_auth_info_changed");
        intent.putExtra("userinfo", userProInfo);
        LocalBroadcastManager.getInstance(AppGlobals.getApplication()).sendBroadcast(intent);
    }

    /**
     * 注册认证成功及命中黑名单角色的广播
     */
    private static void registerAuthReceiver() {
        // Both actions go through LocalBroadcastManager, so only broadcasts sent inside this
        // process reach the receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_auth_succeed");
        intentFilter.addAction("action_black_role_found");

        LocalBroadcastManager.getInstance(AppGlobals.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A null intent or action is skipped, since a switch on a null String would throw
                // NullPointerException.
                if (intent != null && intent.getAction() != null) {
                    switch (intent.getAction()) {
                        case "action_auth_succeed": {
                            //接收到授权完成的通知之后，通知前端
                            JSONObject param = new JSONObject();
                            param.put("result", Boolean.TRUE);
                            // Web pages get the authSucceed event with result true before the
                            // profile refresh, so they are told even if the refresh later fails.
                            WVStandardEventCenter.postNotificationToJS("authSucceed", param.toJSONString());
                            //刷新用户信息后弹出认证通过弹框
                            UserAuthProvider.queryUserInfoWithStrategy(new IRequestCallback<UserProInfoBean>() {
                                @Override
                                public void onSuccess(UserProInfoBean userProInfoBean) {
                                    DesignerLog.info(TAG, "in authSucceed broadcast, query user succeed");
                                    // The success config is fetched only after the profile refresh
                                    // succeeds; a null config or null data skips the dialog, and
                                    // either failure is only logged.
                                    UserAuthConfigProvider.queryAuthSuccessConfig(new IRequestCallback<UserAuthSuccessConfig>() {
                                        @Override
                                        public void onSuccess(UserAuthSuccessConfig o) {
                                            if (o == null || o.data == null) {
                                                DesignerLog.info(TAG, "in authSucceed broadcast, query queryAuthSuccessConfig onSuccess, the config is null, just ignore");
                                            } else {
                                                DesignerLog.info(TAG, "in authSucceed broadcast, query queryAuthSuccessConfig onSuccess, alert dialog");
                                                AuthSucceedDialogDataSource.getInstance().showSucceedDialog(o);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            DesignerLog.error(TAG, "in authSucceed broadcast, query queryAuthSuccessConfig onError");
                                        }
                                    });
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    throwable.printStackTrace();
                                    DesignerLog.error(TAG, "in authSucceed broadcast, query user info failed, the message: " + throwable.getMessage());
                                }
                            }, 2);
                        }
                        break;

                        case "action_black_role_found":
                            DesignerLog.info(TAG, "receive ACTION_BLACK_ROLE_FOUND broadcast!");
                            // Logout and the clearing of sessions and cache happen before the
                            // toast check, so the account's state is dropped even when the toast
                            // is suppressed.
                            DesignerLogin.getInstance().logout2();
                            DesignerLogin.getInstance().clearSessions();
                            String msg = "当前账号角色不支持登陆，请切换淘宝账号后重试!";
                            UserAuthProvider.clearCache();

                            // 防止重复提示
                            if(!blackRoleToastShowing) {
                                // Example: broadcasts 2 s apart show one toast, while one arriving
                                // 6 s after the first shows a new toast because the flag was reset
                                // at 5 s.
                                blackRoleToastShowing = true;
                                ToastUtils.showToast(context, msg);
                                MainThreadUtils.postDelayed(() -> blackRoleToastShowing = false, 5000L);
                            }
                            break;

                        default:
                            break;
                    }
                }

            }
        }, intentFilter);
    }

    /**
     * 弹出授权弹框
     */
    public static void showAuthAlertDialog() {
        // Delegates to the singleton alert data source; every unfinished main-account step in
        // doUserAuthInner lands here.
        AuthAlertDialogDataSource.getInstance().showDialog();
    }

    /**
     * 检查用户认证有没有通过
     */
    public static void checkUserAuthFinished(final IUserAuthResultCallBack resultCallBack) {
        // Reduces the full status to its userAuthFinished flag; after a failed query it reports
        // whatever flag the default UserAuthStatus holds.
        queryAuthStatus(new IUserAuthCallBack() {
            @Override
            public void onAuthStatusChanged(UserAuthStatus authStatus) {
                if (resultCallBack != null) {
                    resultCallBack.onResult(authStatus.userAuthFinished);
                }
            }
        });
    }

    /**
     * 同步返回认证结果
     */
    public static boolean isUserAuthFinished() {
        // Cache-only: with no cached profile it answers false, even for a user who is
        // authenticated but whose profile has not been loaded yet.
        UserProInfoBean userProInfoBean = UserAuthProvider.queryUserInfoFromCache();
        if (userProInfoBean != null) {
            return UserAuthUtil.isAuthenticated(userProInfoBean);
        } else {
            return false;
        }
    }

    /**
     * 查询阿里妈妈认证结果，返回是否完成认证，以及链接地址
     */
    public static void checkMamaAuth(final IUserMamaAuthResultCallback callback) {
        // When the provider reports auth finished, a profile refresh with a null callback is
        // started before the caller is notified, so the caller cannot tell when the cache has been
        // updated.
        UserAuthProvider.queryMamaAuthStatus(new IUserMamaAuthResultCallback() {
            @Override
            public void onMamaAuthResult(boolean authFinished, String url) {
                // 如果授权完成，则刷新用户信息

                if (authFinished) {
                    UserAuthProvider.queryUserInfoWithStrategy(null, 2);
                }

                if (callback != null) {
                    callback.onMamaAuthResult(authFinished, url);
                }
            }
        });
    }

    /**
     * 是否需要完成阿里妈妈认证
     *
     * @return boolean
     */
    public static boolean needsMamaAuth() {
        boolean needsMamaAuth = false;

        UserProInfoBean userProInfoBean = UserAuthProvider.queryUserInfoFromCache();
        if(userProInfoBean != null) {
            // Depends only on the cached profile, so it answers false when nothing is cached.
            needsMamaAuth = UserAuthUtil.isAlimamaStageOne(userProInfoBean);
        }

        return needsMamaAuth;
    }

    /**
     * Builds a two-button dialog with a custom layout; cancel only dismisses, while confirm hands
     * the given URL to NavUtils and then dismisses.
     */
    public static void showTaobaoUnionNotice(final String taobaoUnionUrl) {
        // Inflated from the application context with no parent, so the layout root's own layout
        // parameters are not applied at inflation.
        View customView = LayoutInflater.from(AppGlobals.getApplication()).inflate(R.layout.layout_mama_custom_notice, null);
        DesignerDialogBuilder builder = new DesignerDialogBuilder();
        builder.setTitle("当前选品属于/含淘宝联盟商品，开通淘宝客查看更多佣金品推荐赚佣");
        builder.setDesc("请确保手淘登录账号与您在栖木家绑定的淘宝账号一致");
        builder.setCancelButton("暂不开通", new BaseDialogInterface() {
            @Override
            public void bindView(DialogFragment dialogFragment, View view) {
                // dismissAllowingStateLoss lets the dialog close even after the host activity has
                // saved its state.
                dialogFragment.dismissAllowingStateLoss();
            }
        });
        builder.setConfirmButton("立即开通", new BaseDialogInterface() {
            @Override
            public void bindView(DialogFragment dialogFragment, View view) {
                NavUtils.openTaobaoWithDownload(dialogFragment.getContext(), taobaoUnionUrl);
                dialogFragment.dismissAllowingStateLoss();
            }
        });
        builder.setCustomView(customView);

        DesignerDialogUtil.show(builder.build());
    }
}
