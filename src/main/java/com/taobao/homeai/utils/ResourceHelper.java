/*
 * Reads a boolean resource that a remote config can override: the key is the resource's entry name
 * inside the given namespace, and an empty namespace or an empty remote value falls back to the
 * packaged resource.
 */
package com.taobao.homeai.utils;

import android.taobao.atlas.util.StringUtils;

import com.taobao.android.bifrost.protocal.Protocal;
import com.taobao.homeai.AppGlobals;
import com.taobao.tao.util.StringUtil;

public class ResourceHelper {
    public static final String DEFAULT_ORANGE_NAME_SPACE = "ihome_android_resource_config";


    public static boolean getBoolean(int resId, String degradeOrangeNameSpace) {
        String configValue = getOrangeConfigByResId(resId, degradeOrangeNameSpace);
        boolean result;
        if (StringUtils.isEmpty(configValue)) {
            result = AppGlobals.getApplication().getResources().getBoolean(resId);
        } else {
            // Any non-empty remote value other than the exact string "true" yields false, e.g.
            // "TRUE" or "1" both give false.
            result = "true".equals(configValue);
        }
        return result;
    }


    private static String getOrangeConfigByResId(int resId, String degradeOrangeNameSpace) {
        String confignValue = "";
        // With no namespace the remote lookup is skipped, and the empty result sends getBoolean to
        // the local resource.
        if (StringUtil.isEmpty(degradeOrangeNameSpace)) {
            return confignValue;
        }
        String resName = AppGlobals.getApplication().getResources().getResourceEntryName(resId);
        confignValue = getRemoteConfig(degradeOrangeNameSpace, resName, "");
        return confignValue;
    }

    private static String getRemoteConfig(String orangeNameSpace, String key, String defaultValue) {
        return Protocal.getConfigAdapter().getConfig(orangeNameSpace, key, defaultValue);
    }
}
