package com.taobao.homeai.browser.utils;

import android.net.Uri;

/**
 * Builds the app's own navigation addresses.
 */
public class NavHelper {

    /** The message tab of the index page, the same address as the menu's message entry. */
    private static final String MESSAGE_TAB_URI = "ihome://m.ihome.com/index?tab=message";

    /** The message tab, opened at the notice of the given id. */
    public static String getNoticeUri(String noticeId) {
        return Uri.parse(MESSAGE_TAB_URI).buildUpon()
                .appendQueryParameter("noticeId", noticeId)
                .build().toString();
    }
}
