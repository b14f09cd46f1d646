package com.alibaba.ariver.commonability.core.util;

import java.util.Locale;

/**
 * Stand-in for the mini-app common abilities' device helpers: a size in bytes written with its
 * unit (B, KB, MB, GB, TB; two decimals above bytes, 1024 to a step).
 */
public class AOMPDeviceUtils {

    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
