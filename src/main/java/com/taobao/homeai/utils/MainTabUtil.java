/*
 * Decides whether a Uri is a main tab page: its host must be m.ihome.com and its non-empty path
 * must appear in the remote mainTabUri setting.
 */
package com.taobao.homeai.utils;

import android.net.Uri;

import com.taobao.orange.OrangeConfig;

public class MainTabUtil {

    public static boolean isMainTabURI(Uri uri) {
        if(uri != null && "m.ihome.com".equals(uri.getHost())){
            String path = uri.getPath();
            // A path counts only if it equals a whole entry of the configured string.
            String mainTabUris = OrangeConfig.getInstance().getConfig("ihome_maintab_config", "mainTabUri", "");
            if (path == null || path.isEmpty()) {
                return false;
            }
            // Any run of characters outside letters, digits and _ . ~ / - separates entries, so
            // "/a, /b" yields "/a" and "/b"; an empty setting yields one empty entry, which never
            // matches.
            for (String entry : mainTabUris.split("[^A-Za-z0-9_.~/\\-]+")) {
                if (path.equals(entry)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
