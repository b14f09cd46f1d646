/*
 * Reports whether a URI is a main tab: its host must be m.ihome.com and its path must appear as a
 * substring of the remote mainTabUri setting.
 */
package com.taobao.homeai.utils;

import android.net.Uri;

import com.taobao.orange.OrangeConfig;

public class MainTabUtil {

    public static boolean isMainTabURI(Uri uri) {
        if(uri != null && "m.ihome.com".equals(uri.getHost())){
            String path = uri.getPath();
            String mainTabUris = OrangeConfig.getInstance().getConfig("ihome_maintab_config", "mainTabUri", "");
            return mainTabUris.contains(path);
        }
        return false;
    }
}
