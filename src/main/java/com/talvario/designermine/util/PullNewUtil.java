/*
 * Keeps whether the pull-new red dot shows in shared preferences; it shows by default until
 * clearRedDot writes false.
 */
package com.talvario.designermine.util;

import com.talvario.utils.SharePreferenceUtil;

public class PullNewUtil {

    public static boolean isShowRedDot() {
        return SharePreferenceUtil.getBoolean2("pull_new", "show_pull_new_red_dot", true);
    }

    public static void clearRedDot() {
        SharePreferenceUtil.putBoolean("pull_new", "show_pull_new_red_dot", false);
    }
}
