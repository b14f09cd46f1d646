/*
 * Holds two static flags: whether item syncing is enabled and whether the new consent dialog has
 * been shown. The switch is cached per user id and hid, and the dialog flag under one fixed KV
 * key. initTaoItemSwitch seeds both from cache when trust login is enabled and then queries the
 * server, whose mainUserTags enable syncing when they contain TAOITEM_TAG. A login listener
 * reloads the switch on trust-login success and clears it on logout. showSyncConfirmDialog submits
 * true on agree and false on decline, but the decline submit happens only if syncing is currently
 * on.
 */
package com.talvario.android.userauth.taoitem;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.talvario.android.designerbusiness.login.DesignerLoginBusiness;
import com.talvario.android.designerbusiness.utils.TextBlodColorSpan;
import com.talvario.android.userauth.bean.UserProInfoBean;
import com.talvario.android.userauth.provider.UserAuthProvider;
import com.talvario.base.KV;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerlogin.interfaces.ILoginCallback;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.popresource.commonpop.DesignerDialogBuilder;
import com.talvario.popresource.commonpop.DesignerDialogUtil;
import com.talvario.popresource.commonpop.interfaces.BaseDialogInterface;

/**
 * 淘宝同步设置
 */
public class TaoItemSettings {

    /**
     * onConfirm fires only after the server accepts the agree submit, not when the button is
     * tapped; onCancel fires at once on decline.
     */
    public interface OnSyncConfirm {
        void onConfirm();
        void onCancel();
    }

    /** 开启淘宝同步标志，数据包含此字段代表开启同步 */
    public static final String TAOITEM_TAG = "USER_APP_SYNC_AVAILABLE";

    /**
     * Prefix of the per-user cache key, giving "taoitem_switch_<userId>_<hid>".
     */
    public static final String KEY_TAOITEM = "taoitem_switch";

    /**
     * This key holds no user id or hid, so the value written after one account answers the dialog
     * is read for any account on the device.
     */
    public static final String TAG_HAS_NEW_CONFIRM = "has_new_confirm";

    /** 淘宝同步开关开启 */
    private static boolean taoItemEnabled;

    /** 新版本的授权确认已展示 */
    private static boolean newConfirmShown;

    /**
     * Package-level entry point that re-reads the switch from the server.
     */
    static void refreshTaoItemSwitch() {
        queryTaoItemSwitch();
    }

    /**
     * Builds and shows the consent dialog. syncConfirm may be null, in which case the outcome
     * still updates the flags but nobody is notified.
     */
    public static void showSyncConfirmDialog(final Context context, final OnSyncConfirm syncConfirm) {
        SpannableStringBuilder descBuilder = new SpannableStringBuilder();
        // The description is three newline-separated numbered lines, and the middle phrase of the
        // first line carries a TextBlodColorSpan.
        descBuilder.append("1.为方便您查看预期分佣信息，我们将单向同步您【淘宝】购物车和收藏夹中")
                .append("家居装修类", new TextBlodColorSpan(Color.TRANSPARENT), Spannable.SPAN_INCLUSIVE_EXCLUSIVE).append(" 的商品信息；").append("\n")
                .append("2.本次授权后，我们将自动同步更新上述信息；").append("\n")
                .append("3.此授权后可在【我的-设置】中随时中止。");

        DesignerDialogBuilder dialogBuilder = new DesignerDialogBuilder();
        dialogBuilder.setTitle("同意获取并自动同步您【淘宝】购物车和收藏夹中的商品信息");
        dialogBuilder.setDesc(descBuilder);
        dialogBuilder.setConfirmButton("同意", new BaseDialogInterface() {
            @Override
            public void bindView(DialogFragment fragment, View root) {
                // The submit is asynchronous and its failure is ignored, so on error syncConfirm
                // receives neither callback even though the dialog has closed.
                submitTaoItemSwitch(true, new IRequestCallback<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        if (syncConfirm != null) {
                            syncConfirm.onConfirm();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // ignore
                    }
                });
                // Dismisses at once without waiting for the submit. dismissAllowingStateLoss lets
                // this work even after the host has saved its state.
                fragment.dismissAllowingStateLoss();
                // The dialog counts as shown whatever the submit later returns.
                newConfirmShown = true;
                KV.getDefault().putBoolean2(TAG_HAS_NEW_CONFIRM, true);
            }
        });
        dialogBuilder.setCancelButton("暂时不要", new BaseDialogInterface() {
            @Override
            public void bindView(DialogFragment fragment, View root) {
                if (syncConfirm != null) {
                    syncConfirm.onCancel();
                }
                fragment.dismissAllowingStateLoss();
                newConfirmShown = true;
                KV.getDefault().putBoolean2(TAG_HAS_NEW_CONFIRM, true);
                // Sends false only when syncing is currently on, which avoids a needless request.
                // With a null callback the caller sees no result, but a success still updates the
                // flag and cache.
                if (taoItemEnabled) {
                    submitTaoItemSwitch(false, null);
                }
            }
        });

        DesignerDialogUtil.show(dialogBuilder.build());
    }

    private static void queryTaoItemSwitch() {
        UserAuthProvider.queryUserInfoWithStrategy(new IRequestCallback<UserProInfoBean>() {
            @Override
            public void onSuccess(UserProInfoBean userProInfoBean) {
                // A null bean or null mainUserTags leaves both the flag and the cache untouched.
                if (userProInfoBean != null && userProInfoBean.mainUserTags != null) {
                    // This check is the reverse of the recommendation tag: tags ["B", TAOITEM_TAG]
                    // give true, while ["B"] or an empty list give false.
                    boolean enabled = userProInfoBean.mainUserTags.contains(TAOITEM_TAG);
                    KV.getDefault().putBoolean2(buildTaoItemSwitchKey(), enabled);
                    taoItemEnabled = enabled;
                }
            }

            // Errors are dropped silently, and the flag keeps its cached value.
            @Override
            public void onError(Throwable throwable) {
            }
        }, 2);
    }

    /**
     * Same contract as the recommendation submit: the flag and cache change only on a non-null
     * success, and a null requestCallback makes this fire-and-forget.
     */
    public static void submitTaoItemSwitch(final boolean enabled,
                                           final IRequestCallback<Object> requestCallback) {
        TalvarioMtopfit.sendRequest(new SubmitTaoItemSwitchRequest(enabled),
            new IRequestCallback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    // A null response is reported to the caller as an error and leaves the state
                    // unchanged.
                    if (o != null) {
                        taoItemEnabled = enabled;
                        KV.getDefault().putBoolean2(buildTaoItemSwitchKey(), taoItemEnabled);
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

    private static String buildTaoItemSwitchKey() {
        return KEY_TAOITEM + "_" + DesignerLogin.getInstance().getUserId() + "_" + DesignerLogin.getInstance().getHid();
    }

    /**
     * Mirrors the fixed-key KV value as loaded at init or set by either dialog button.
     */
    public static boolean isNewConfirmShown() {
        return newConfirmShown;
    }

    public static void initTaoItemSwitch() {
        // Without trust login, both flags reset to false with no cache read and no query.
        if (!DesignerLogin.getInstance().isTrustLoginEnabled()) {
            taoItemEnabled = false;
            newConfirmShown = false;
        } else {
            // The defaults are true for the switch and false for the dialog flag, so a first run
            // for an account reads as enabled and not yet confirmed until the query returns.
            taoItemEnabled = KV.getDefault().getBoolean(buildTaoItemSwitchKey(), true);
            newConfirmShown = KV.getDefault().getBoolean(TAG_HAS_NEW_CONFIRM, false);
            queryTaoItemSwitch();
        }

        // Each call registers a further listener.
        DesignerLoginBusiness.getInstance().addHavanaLoginCallback(new ILoginCallback() {
            @Override
            public void onTrustLoginFailed(String s, int i, String s1) {
                ILoginCallback.super.onTrustLoginFailed(s, i, s1);
            }

            @Override
            public void onTrustLoginSuccess() {
                // Reloads only the switch from cache; newConfirmShown keeps whatever it already
                // holds.
                taoItemEnabled = KV.getDefault().getBoolean(buildTaoItemSwitchKey(), true);
                refreshTaoItemSwitch();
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
                // Logout clears the in-memory switch only; both KV entries and newConfirmShown
                // stay as they are.
                taoItemEnabled = false;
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
     * Returns the last known value, which may lag the server while a query or submit is pending.
     */
    public static boolean isTaoItemEnabled() {
        return taoItemEnabled;
    }

    /**
     * 淘宝同步功能是否可用
     * @return 始终为 true
     */
    public static boolean isTaoItemAvailable() {
        return true;
    }
}
