package com.alibaba.triver.kit.api.common;

import android.os.Debug;
import android.os.Process;

/**
 * Stand-in for the mini-app container's memory-size helper: the proportional set size (in KB)
 * of this process; another process's size cannot be read and is 0.
 */
public class TRVMSizeUtil {

    public static int getMemorySize(int pid) {
        if (pid != Process.myPid()) {
            return 0;
        }
        return (int) Debug.getPss();
    }
}
