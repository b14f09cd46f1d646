package com.alibaba.motu.crashreportadapter.module;

/** Stand-in for the crash report adapter's AdapterBase: marks a module that can be reported. */
public interface AdapterBase {
}
