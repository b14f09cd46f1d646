package com.alibaba.motu.crashreportadapter.module;

/** Stand-in for the crash report adapter's BusinessType: the kind of business error reported. */
public enum BusinessType {
    LAUNCHER_ERROR, IMAGE_ERROR, WEEX_ERROR, H5_ERROR, NATIVE_ERROR
}
