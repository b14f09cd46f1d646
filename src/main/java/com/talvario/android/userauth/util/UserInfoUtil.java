/*
 * Tests whether the userTags string of UserProInfoBean contains a given tag; two public checks use
 * it with fixed tags.
 */
package com.talvario.android.userauth.util;

import android.text.TextUtils;

import com.talvario.android.userauth.bean.UserProInfoBean;

/**
 * Description: 用户信息工具类
 */
public class UserInfoUtil {



    private static boolean hasUserTag(UserProInfoBean userProInfo, String tag) {
        if (userProInfo != null && !TextUtils.isEmpty(tag)) {
            String userTags = userProInfo.userTags;
            if (!TextUtils.isEmpty(userTags)) {
                // A plain substring search with no separators, so a tag that sits inside a longer
                // tag also matches.
                return userTags.contains(tag);
            }
        }
        return false;
    }

    public static boolean hasNewUserAwardTag(UserProInfoBean userProInfo) {
        return hasUserTag(userProInfo, "fill_newuser_task_award_form");
    }

    public static boolean hasPullNewTag(UserProInfoBean userProInfo) {
        return hasUserTag(userProInfo, "DESIGNER_PULL_NEW");
    }


}
