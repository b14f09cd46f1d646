/*
 * Produces the commission hint text for an item, or null when no hint applies. getCommissionTip
 * runs a chain of guards over trust login, finished authentication, the stored UserProInfoBean,
 * group sub-accounts, maximum grade and the next-grade fee. It then picks one of its three fee
 * arguments by grade state and formats it with ItemUtils.formatPriceWan. Each fee arrives as a
 * string holding a whole number and is parsed by parsePriceToLong.
 */
package com.talvario.android.usergrade;

import android.text.TextUtils;

import com.talvario.android.userauth.DesignerUserAuthManager;
import com.talvario.android.userauth.bean.UserProInfoBean;
import com.talvario.android.userauth.util.UserGradeUtil;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.log.DesignerLog;
import com.talvario.utils.ItemUtils;

/**
 * Description: 佣金相关的工具类
 */
public class CommissionUtil {

    public static final String TAG = "CommissionUtil";

    /**
     * 获取佣金提示，即“升级可赚”或“含限时补贴”提示
     * @param nextGradeCommissionFee 升级后对应的佣金
     * @param nextGradeProtectionCommissionFee 升级后保护期内的佣金，最低一级时使用
     * @param protectionExtraCommissionFee 保护期内的额外收益
     * @return 不展示提示则返回null, 否则返回提示文案
     */
    public static String getCommissionTip(String nextGradeCommissionFee,
                                          String nextGradeProtectionCommissionFee,
                                          String protectionExtraCommissionFee) {
        DesignerLog.error(TAG, "the nextGradeCommissionFee is: " + nextGradeCommissionFee
                + ", nextGradeProtectionCommissionFee is: " + nextGradeProtectionCommissionFee
                + ", protectionExtraCommissionFee is: " + protectionExtraCommissionFee);
        if (!DesignerLogin.getInstance().isTrustLoginEnabled()) {
            DesignerLog.error(TAG, "need login info, return null");
            return null;
        }
        if (!DesignerUserAuthManager.isUserAuthFinished()) {
            DesignerLog.error(TAG, "need login info, return null");
            return null;
        }
        UserProInfoBean userInfo = DesignerUserAuthManager.getUserProInfo();
        if (userInfo == null) {
            DesignerLog.error(TAG, "userinfo is null, return null");
            return null; // 认证模块的用户信息是null，不展示信息
        }
        if (DesignerUserAuthManager.isSubAccountInGroup()) {
            DesignerLog.error(TAG, "has group info, return null");
            return null;
        }
        if (UserGradeUtil.isMaxGrade(userInfo)) { // 最高级直接不展示升级赚的钱
            DesignerLog.error(TAG, "level max, return null");
            return null;
        }
        // This runs before the protection branch, so an empty or "0" next-grade fee suppresses the
        // hint even when only the extra fee would be shown.
        if (TextUtils.isEmpty(nextGradeCommissionFee) || "0".equalsIgnoreCase(nextGradeCommissionFee)) {
            DesignerLog.error(TAG, "nextGradeCommissionFee is null or 0, return null");
            return null;
        }
        // 是否显示的是补贴的钱
        if (UserGradeUtil.isInProtection(userInfo)) {
            long price = parsePriceToLong(protectionExtraCommissionFee);
            if (price <= 0) {
                DesignerLog.error(TAG, "extra price is null or zero, return null");
                return null;
            }
            return String.format("含限时补贴¥%s", ItemUtils.formatPriceWan(price));
        }
        long price;
        // At the lowest grade, the next grade's protection-period fee is used instead of the plain
        // next-grade fee.
        if (UserGradeUtil.isMinGrade(userInfo)) {
            price = parsePriceToLong(nextGradeProtectionCommissionFee);
        } else {
            price = parsePriceToLong(nextGradeCommissionFee);
        }
        if (price <= 0) {
            DesignerLog.error(TAG, "upgrade price is null or zero, return null");
            return null;
        }
        return String.format("升级可赚¥%s", ItemUtils.formatPriceWan(price)); // "升级可赚¥"
    }


    /**
     * Returns -1 for null, empty, decimal or out-of-range text such as "12.5", so callers' price
     * <= 0 checks reject it.
     */
    private static long parsePriceToLong(String price) {
        long value = -1;
        try {
            value = Long.parseLong(price);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return value;
    }

}
