/** Stand-in for the contacts SDK's ContactUtils: keeps, per user, whether the user agreed to upload the phone's contacts. */
package com.taobao.contacts.common;

import android.content.Context;

public class ContactUtils {
    private static final String PREFS = "contacts_upload_tag";

    /** Records the user's answer, kept in the app's preferences under the user id. */
    public static void recordUserUploadTag(Context context, String userId, boolean agreed) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(String.valueOf(userId), agreed).apply();
    }
}
