/*
 * Process-wide singleton that caches two kernel queries, whether this is a debug build and whether
 * this is the main process, after their first call, so later checks skip the lookup.
 */
package com.alibaba.ariver.commonability.map.app.utils;

import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.RVKernelUtils;

public final class RuntimeConstants {

    public static final RuntimeConstants INSTANCE = new RuntimeConstants();

    /**
     * -1 means not yet queried, 1 true and 0 false; once set, the cached answer is never
     * refreshed.
     */
    private int debugState = -1;
    private int mainProcessState = -1;

    private RuntimeConstants() {
    }

    public boolean isDebug() {
        if (debugState == -1) {
            debugState = RVKernelUtils.isDebug() ? 1 : 0;
        }
        return debugState == 1;
    }

    public boolean isMainProcess() {
        if (mainProcessState == -1) {
            mainProcessState = ProcessUtils.isMainProcess() ? 1 : 0;
        }
        return mainProcessState == 1;
    }

}
