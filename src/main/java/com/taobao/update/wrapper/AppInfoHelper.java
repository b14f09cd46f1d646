/*
 * Reads app identity values from the Android Context. The display name comes from the
 * non-localized label, or else from the label resource. The ttid string is looked up by name at
 * runtime.
 */
package com.taobao.update.wrapper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * 获取app 信息，如 ttid，appDispName 等
 */
public class AppInfoHelper {

    public static String getAppDispName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        CharSequence charseq = applicationInfo.nonLocalizedLabel;
        String appDisName = (String)charseq;
        if (appDisName == null) {
            appDisName = context.getString(applicationInfo.labelRes);
        }

        return appDisName;
    }

    public static String getTTID(Context context) {
        int resImgId = context.getResources().getIdentifier("ttid", "string", context.getPackageName());
        // getIdentifier returns 0 when this package has no string resource named ttid, so a
        // missing ttid gives an empty string, not an exception.
        if(resImgId <= 0) {
            Log.w("Update", "can not find valid ttid");
            return "";
        }
        return context.getString(resImgId);
    }

}
