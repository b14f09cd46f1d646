/*
 * Reads one string entry from the application's manifest meta-data through
 * PackageManager.getApplicationInfo with GET_META_DATA.
 */
package com.talvario.android.designerbusiness.utils;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.talvario.appinfo.AppGlobals;

public class MetaDataUtil {
    public static String getMetaData( String metaName) {
        // Returned unchanged when the app has no meta-data bundle or its own package cannot be
        // resolved.
        String mValue = "";
        try {
            PackageManager manager = AppGlobals.getApplication().getPackageManager();
            Bundle meta = manager.getApplicationInfo(AppGlobals.getApplication()
                    .getPackageName(), PackageManager.GET_META_DATA).metaData;
            if(meta!=null) {
                // Bundle.getString yields null when the key is absent.
                mValue = meta.getString(metaName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return mValue;
    }
}
