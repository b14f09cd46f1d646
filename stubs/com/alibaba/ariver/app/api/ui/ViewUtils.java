package com.alibaba.ariver.app.api.ui;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * Stand-in for the mini-app runtime's view helpers: whether a page's title bar is transparent,
 * from its "transparentTitle" value ("always" or "auto", the transparent modes the title bars
 * read).
 */
public class ViewUtils {

    public static boolean isTransparentTitle(Bundle startParams, String transparentTitle) {
        return TextUtils.equals(transparentTitle, "always") || TextUtils.equals(transparentTitle, "auto");
    }
}
