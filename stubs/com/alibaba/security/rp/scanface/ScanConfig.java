/** Stand-in for the identity-verification SDK's ScanConfig: its constants (the numbers that name the actions in a result, the model folder used when the app has none). */
package com.alibaba.security.rp.scanface;

public class ScanConfig {
    public static final String[] NUMERIC_STR_ARRAY = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};

    /** No face model is packaged here: an empty path. */
    public static final String DEFAULT_LOCAL_MODEL_PATH = "";
}
