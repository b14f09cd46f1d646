/*
 * Reads grade flags from the userSelectionGradeInfo part of UserProInfoBean and returns false
 * whenever the bean or that part is null. The protection check combines a day count held as a
 * string with a boolean flag.
 */
package com.talvario.android.userauth.util;

import com.talvario.android.userauth.bean.UserProInfoBean;

/**
 * Description: 用户等级相关的util
 */
public class UserGradeUtil {


    /**
     * 是否付费保护期内
     */
    public static boolean isInProtection(UserProInfoBean userProInfo) {
        boolean isInPro = false;
        if (userProInfo != null && userProInfo.userSelectionGradeInfo != null) {
            int countDownDays = 0;
            boolean inProtection = false;
            // If parsing throws, the inProtection line never runs and the flag stays false. So a
            // count such as "abc" or null gives false even when the bean's flag is set.
            try {
                countDownDays = Integer.parseInt(userProInfo.userSelectionGradeInfo.countDownDays);
                inProtection = userProInfo.userSelectionGradeInfo.inProtection;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            // Both conditions must hold: a set flag with "0" days left still gives false.
            if (countDownDays > 0 && inProtection) {
                isInPro = true;
            }
        }
        return isInPro;
    }

    /**
     * 是否最高一级
     */
    public static boolean isMaxGrade(UserProInfoBean userProInfo) {
        if (userProInfo != null
                && userProInfo.userSelectionGradeInfo != null) {
            return userProInfo.userSelectionGradeInfo.maxGrade;
        }
        return false;
    }

    /**
     * 是否最低一级
     */
    public static boolean isMinGrade(UserProInfoBean userProInfo) {
        if (userProInfo != null
                && userProInfo.userSelectionGradeInfo != null) {
            return userProInfo.userSelectionGradeInfo.minGrade;
        }
        return false;
    }

}
