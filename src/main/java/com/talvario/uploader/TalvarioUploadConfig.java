/*
 * Holds a process-wide default bizCode in a static field, which each new UploadRequest.Builder
 * reads.
 */
package com.talvario.uploader;

public class TalvarioUploadConfig {
    private static String bizCode;

    public static void setBizCode(String bizCode) {
        TalvarioUploadConfig.bizCode = bizCode;
    }

    public static String getBizCode() {
        return bizCode;
    }
}
