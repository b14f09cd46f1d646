/*
 * Compares two dotted version strings segment by segment as integers, ignoring non-digit
 * characters, and returns 0, 1 or -1.
 */
package com.alibaba.triver.tools.utils;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class ReportUtils {

    /**
     * 版本号比较
     *
     * @param version1 版本1
     * @param version2 版本2
     * @return 相等为 0，版本1较大为 1，版本1较小为 -1
     */
    public static int compareVersions(String version1, String version2) {
        // Identical strings return 0 without splitting or parsing.
        if (version1.equals(version2)) {
            return 0;
        }
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        RVLogger.d("ReportUtils", "version1Array==" + version1Array.length);
        RVLogger.d("ReportUtils", "version2Array==" + version2Array.length);
        int index = 0;
        // 获取最小长度值
        int minLen = Math.min(version1Array.length, version2Array.length);
        RVLogger.d("ReportUtils", "verTag2=2222=" + version1Array[0]);
        int diff = 0;
        // 循环判断每位的大小
        while (index < minLen && (diff = Integer.parseInt("0" + version1Array[index].replaceAll("[^\\d]", "")) - Integer.parseInt("0" + version2Array[index].replaceAll("[^\\d]", ""))) == 0) {
            index++;
        }
        if (diff == 0) {
            // 如果位数不一致，比较多余位数
            for (int i = index; i < version1Array.length; i++) {
                if (Integer.parseInt("0" + version1Array[i].replaceAll("[^\\d]", "")) > 0) {
                    return 1;
                }
            }
            for (int i = index; i < version2Array.length; i++) {
                if (Integer.parseInt("0" + version2Array[i].replaceAll("[^\\d]", "")) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }

}
