package com.alibaba.ariver.resource.api;

/**
 * Stand-in for the mini-app runtime's resource helpers: compares dotted version strings.
 */
public class RVResourceUtils {

    /**
     * Compares part by part as numbers ("7.10" is above "7.9"); a missing part counts as 0 and a
     * part that is no number counts as 0. Negative, 0 or positive as v1 is below, equal to or above v2.
     */
    public static int compareVersion(String v1, String v2) {
        String[] a = v1 == null ? new String[0] : v1.trim().split("\\.");
        String[] b = v2 == null ? new String[0] : v2.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? part(a[i]) : 0;
            int y = i < b.length ? part(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int part(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
