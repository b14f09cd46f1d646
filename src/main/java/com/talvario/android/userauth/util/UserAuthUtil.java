/*
 * Null-safe checks on UserProInfoBean for authentication progress: whether it has roles, the
 * confirmed flag, the roleStage text and alimamaStage. isAuthenticated builds on hasRoles.
 * isBasicFinished also treats any confirm-finished stage as basic-finished.
 */
package com.talvario.android.userauth.util;

import com.talvario.android.userauth.bean.UserProInfoBean;

public class UserAuthUtil {

    /**
     * 是否已经认证过了
     */
    public static boolean isAuthenticated(UserProInfoBean userProInfo) {
        return userProInfo != null && hasRoles(userProInfo) && userProInfo.confirmed;
    }

    public static boolean isBasicFinished(UserProInfoBean userProInfo) {
        // Matching ignores case, so "BASICFINISHED" also passes; a null roleStage matches nothing.
        return userProInfo != null && ("basicFinished".equalsIgnoreCase(userProInfo.roleStage)
                || "wirelessBasicFinished".equalsIgnoreCase(userProInfo.roleStage)
        || isConfirmFinished(userProInfo));
    }

    public static boolean isConfirmFinished(UserProInfoBean userProInfo) {
        return userProInfo != null && ("confirmFinished".equalsIgnoreCase(userProInfo.roleStage)
                || "wirelessConfirmFinished".equalsIgnoreCase(userProInfo.roleStage)
        );
    }

    public static boolean hasRoles(UserProInfoBean userProInfo) {
        return userProInfo != null && userProInfo.roleList != null && userProInfo.roleList.size() > 0;
    }

    /**
     * alimamaStage is boxed; null or any value other than 1 gives false.
     */
    public static boolean isAlimamaStageOne(UserProInfoBean userProInfoBean) {
        return userProInfoBean != null
                && userProInfoBean.alimamaStage != null
                && userProInfoBean.alimamaStage == 1;
    }

}
