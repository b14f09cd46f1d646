/** Stand-in for the code-tracking SDK's ReportUtil: notes which methods ran (class and method signature) for the tracking server; there is none here, so nothing is sent. */
package com.taobao.codetrack.sdk.util;

public class ReportUtil {
    public static void addCallTime(String className, String methodSignature) {
    }
}
