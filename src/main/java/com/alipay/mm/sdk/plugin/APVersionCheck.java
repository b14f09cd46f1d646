/*
 * Reads one integer version from a content provider, and otherwise returns the default the caller
 * supplies. The resolver is taken once in the constructor and reused by each query.
 */
package com.alipay.mm.sdk.plugin;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class APVersionCheck {

    private final ContentResolver contentResolver;

    public APVersionCheck(Context c) {
        contentResolver = c.getContentResolver();
    }

    /**
     * 获取ShareSDK版本
     */
    public int getZFBSupportVersion(int defultVer) {
        // Any failure is caught and the default is kept. This covers a missing provider, a null
        // cursor, an empty result or a non-numeric first column that makes Integer.valueOf throw,
        // so passing 0 then returns 0.
        try {
            // content://com.alipay.sharesdk/sdk_version
            Uri uri = Uri.parse("content://" + "com.alipay.sharesdk" + "/" + "sdk_version");
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        defultVer = Integer.valueOf(cursor.getString(0));
                    }
                } finally {
                    // Closing in finally releases the cursor even when parsing the value throws.
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defultVer;
    }

}
