/*
 * Compares dotted numeric version strings such as "1.10.2" segment by segment, with greater, less
 * and equal checks built on one private comparison. compareVersions splits both strings on dots,
 * parses each segment as an int and returns 1, 0 or -1, treating a shorter version as if padded
 * with zero segments. The greater and less checks catch any exception from parsing and then answer
 * false, while the equality check lets such exceptions reach the caller.
 */
package com.talvario.utils;

import android.text.TextUtils;

/**
 * 版本号对比工具
 */
public class VersionCompareUtils {

    /**
     * Return codes of compareVersions; the boolean checks test for these exact values rather than
     * the sign.
     */
    private static int RESULT_GREATER = 1;
    private static int RESULT_EQUAL = 0;
    private static int RESULT_LESS = -1;

    /**
     * Returns false both when version1 is not greater and when either string cannot be parsed, for
     * example a null or a segment like "2a".
     */
    public static boolean isVersionGreater(String version1, String version2) {
        boolean result = false;
        try {
            result = checkVersionGreater(version1, version2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 第一个版本号版本>第二个版本号
     */
    private static boolean checkVersionGreater(String version1, String version2) {
        boolean result = false;
        int ret = compareVersions(version1, version2);
        if (ret == RESULT_GREATER) {
            result = true;
        }
        return result;
    }

    /**
     * 第一个版本号版本<第二个版本号
     */
    public static boolean isVersionLess(String version1, String version2) {
        boolean result = false;
        try {
            result = checkVersionLess(version1, version2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static boolean checkVersionLess(String version1, String version2) {
        // Swapping the arguments turns "less than" into "greater than"; equal versions give false
        // either way.
        return checkVersionGreater(version2, version1);
    }


    /**
     * Numeric per segment, not textual: "1.10" against "1.9" compares 10 with 9 and returns
     * GREATER. Throws if either argument is null or a segment is not a plain integer.
     */
    private static int compareVersions(String version1, String version2) {
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        if(version1Array.length == version2Array.length){
            for (int i = 0; i < version1Array.length; i++) {
                String version1Str = version1Array[i];
                String version2Str = version2Array[i];
                int versionInt1 = Integer.parseInt(version1Str);
                int versionInt2 = Integer.parseInt(version2Str);
                if (versionInt1 != versionInt2) {
                    if (versionInt1 > versionInt2) {
                        return RESULT_GREATER;
                    } else {
                        return RESULT_LESS;
                    }
                }
            }
        }else if(version1Array.length < version2Array.length){
            for (int i = 0; i < version1Array.length; i++) {
                String version1Str = version1Array[i];
                String version2Str = version2Array[i];
                int versionInt1 = Integer.parseInt(version1Str);
                int versionInt2 = Integer.parseInt(version2Str);
                if (versionInt1 != versionInt2) {
                    if (versionInt1 > versionInt2) {
                        return RESULT_GREATER;
                    } else {
                        return RESULT_LESS;
                    }
                }
            }
            // When all shared parts are equal, the extra parts of the longer version decide:
            // "1.2" against "1.2.0" is EQUAL, "1.2" against "1.2.3" is LESS.
            for (int i = version1Array.length; i < version2Array.length; i++) {
                if (Integer.parseInt(version2Array[i]) != 0) {
                    return RESULT_LESS;
                }
            }
            return RESULT_EQUAL;
        }else{
            for (int i = 0; i < version2Array.length; i++) {
                String version1Str = version1Array[i];
                String version2Str = version2Array[i];
                int versionInt1 = Integer.parseInt(version1Str);
                int versionInt2 = Integer.parseInt(version2Str);
                if (versionInt1 != versionInt2) {
                    if (versionInt1 > versionInt2) {
                        return RESULT_GREATER;
                    } else {
                        return RESULT_LESS;
                    }
                }
            }
            // Mirror of the padding loop above: "1.2.3" against "1.2" finds 3 != 0 and returns
            // GREATER, while "1.2.0" against "1.2" ends EQUAL.
            for (int i = version2Array.length; i < version1Array.length; i++) {
                if (Integer.parseInt(version1Array[i]) != 0) {
                    return RESULT_GREATER;
                }
            }
            return RESULT_EQUAL;
        }
        // Reached only when both have the same number of segments and every pair matched.
        return RESULT_EQUAL;
    }

    /**
     * 版本号是否相等
     */
    public static boolean isVersionEqual(String version1, String version2) {
        // TextUtils.equals treats two nulls as equal, so that case returns here before
        // compareVersions, which would throw on null.
        boolean isTextEquls = TextUtils.equals(version1, version2);
        if (isTextEquls) {
            return true;
        }
        // Catches strings that differ as text but are numerically equal, such as "1.02" and "1.2",
        // or "1.0" and "1".
        int ret = compareVersions(version1, version2);
        if (ret != RESULT_EQUAL) {
            return false;
        } else {
            return true;
        }
    }
}
