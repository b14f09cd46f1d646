/*
 * Returns a fragment's class name, fully qualified or simple, and an empty string for null, so
 * callers never receive null.
 */
package com.taobao.monitor.impl.util;

import androidx.fragment.app.Fragment;

public class FragmentUtils {
    public static String getFragmentName(Fragment fragment) {
        if (fragment == null) {
            return "";
        }
        return fragment.getClass().getName();
    }

    public static String getFragmentSimpleName(Fragment fragment) {
        if (fragment == null) {
            return "";
        }
        return fragment.getClass().getSimpleName();
    }


}
