/*
 * Resolves a string resource by first asking the remote config adapter for a value keyed by the
 * resource's entry name in a namespace. When that value is empty, it falls back to the packaged
 * app string.
 */
package com.taobao.android.community.common;

import android.text.TextUtils;

import com.taobao.android.bifrost.protocal.Protocal;

public class ResourceHelper {

    public static final String DEFAULT_ORANGE_NAME_SPACE = "community_photo_browser";

    public static String getString(int resId) {
        return getString(resId, DEFAULT_ORANGE_NAME_SPACE);
    }

    public static String getString(int resId, String degradeOrangeNameSpace) {
        String result = getConfigByResId(resId, degradeOrangeNameSpace);

        // Covers a missing adapter, a blank namespace and an unset key, since all of them yield
        // "".
        if (TextUtils.isEmpty(result)) {
            result = Protocal.getAppAdapter().getApplication().getResources().getString(resId);
        }

        return result;
    }

    private static String getConfigByResId(int resId, String degradeOrangeNameSpace) {
        String config = "";

        if (!TextUtils.isEmpty(degradeOrangeNameSpace)) {
            // For example, R.string.share_title gives the key "share_title".
            String resourceEntryName = Protocal.getAppAdapter().getApplication().getResources().getResourceEntryName(resId);
            config = getRemoteConfig(degradeOrangeNameSpace, resourceEntryName, "");
        }

        return config;
    }

    private static String getRemoteConfig(String orangeNameSpace, String key, String defVal) {
        String config = defVal;

        // Without a config adapter the default comes back, and callers here always pass "".
        if (Protocal.getConfigAdapter() != null) {
            config = Protocal.getConfigAdapter().getConfig(orangeNameSpace, key, defVal);
        }

        return config;
    }

}
